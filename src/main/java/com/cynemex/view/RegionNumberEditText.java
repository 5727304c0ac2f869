package com.cynemex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A quantity field kept between a minimum and a maximum. Typing past a bound puts the bound back
 * and tells AbnormalPrompt "max" or "min"; every accepted text goes to the NumChange listener, or
 * to the hosting activity when it implements NumChange and no listener was set.
 */
@SuppressLint("AppCompatCustomView")
public class RegionNumberEditText extends EditText {
    private int max = Integer.MAX_VALUE;
    private int min = 0;
    private AbnormalPrompt mAbnormalPrompt;
    private NumChange change;
    private TextWatcher watcher;

    public RegionNumberEditText(Context context) {
        super(context);
    }

    public RegionNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RegionNumberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRegion(int max, int min) {
        this.max = max;
        this.min = min;
    }

    public void setmAbnormalPrompt(AbnormalPrompt abnormalPrompt) {
        this.mAbnormalPrompt = abnormalPrompt;
    }

    public void setChange(NumChange change) {
        this.change = change;
    }

    /**
     * Starts checking the typed number against the region. Repeated calls keep one watcher.
     */
    public void setTextWatcher() {
        if (watcher != null) {
            return;
        }
        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (!TextUtils.isEmpty(text)) {
                    long n;
                    try {
                        n = Long.parseLong(text);
                    } catch (NumberFormatException e) {
                        n = text.startsWith("-") ? Long.MIN_VALUE : Long.MAX_VALUE;
                    }
                    long clamped = Math.max(min, Math.min(n, max));
                    if (clamped != n) {
                        // The replaced text comes back through this watcher and is reported then.
                        s.replace(0, s.length(), String.valueOf(clamped));
                        setSelection(s.length());
                        if (mAbnormalPrompt != null) {
                            mAbnormalPrompt.promptMessage(n > max ? "max" : "min");
                        }
                        return;
                    }
                }
                NumChange target = change;
                if (target == null && getContext() instanceof NumChange) {
                    target = (NumChange) getContext();
                }
                if (target != null) {
                    target.numChange(text);
                }
            }
        };
        addTextChangedListener(watcher);
    }

    public interface AbnormalPrompt {
        void promptMessage(String promptmessage);
    }

    public interface NumChange {
        void numChange(String num);
    }
}
