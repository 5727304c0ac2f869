/*
 * Shows a title and an hours:minutes:seconds countdown built from six TextViews, and counts down
 * on the main thread. init sets the title and the seconds and schedules the tick runnable. Each
 * tick decrements the count, redraws through show, and then either reposts itself a second later
 * or calls the listener at zero. init and destroy both remove any pending tick, so only one
 * countdown runs at a time.
 */
package com.cynemex.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The countdown of a goods activity: "距开始" or "距结束" followed by hours, minutes and seconds in
 * small boxes ("12 : 05 : 09"; hours are not wrapped at a day). It ticks once a second and tells
 * the EndCountdownListener when it reaches zero.
 */
public class CountdownTextViewGoods extends LinearLayout {
    private TextView tvTitle;
    private TextView tvHour;
    private TextView tvMinute;
    private TextView tvSecond;
    private TextView tvColon1;
    private TextView tvColon2;
    /**
     * Remaining seconds; it can be zero or negative, and show then displays zeros.
     */
    private long seconds;
    private CountdownTextView.EndCountdownListener endCountdownListener;
    /**
     * Bound to the main looper, so ticks update the TextViews on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds--;
            show();
            // The listener is called once, on the tick that reaches zero or below. A countdown
            // started at zero or less never ticks and never calls it.
            if (seconds <= 0) {
                if (endCountdownListener != null) {
                    endCountdownListener.onEnd();
                }
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public CountdownTextViewGoods(Context context) {
        super(context);
        initUI(context);
    }

    public CountdownTextViewGoods(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    private void initUI(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Each newText call adds its view at once, so this order is the on-screen order: title,
        // hour, colon, minute, colon, second.
        tvTitle = newText(context, false);
        tvHour = newText(context, true);
        tvColon1 = newText(context, false);
        tvMinute = newText(context, true);
        tvColon2 = newText(context, false);
        tvSecond = newText(context, true);
        tvColon1.setText(" : ");
        tvColon2.setText(" : ");
        // The cast holds because newText added the title with LinearLayout.LayoutParams.
        LayoutParams titleParams = (LayoutParams) tvTitle.getLayoutParams();
        titleParams.rightMargin = (int) (4 * getResources().getDisplayMetrics().density);
    }

    private TextView newText(Context context, boolean box) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv.setGravity(Gravity.CENTER);
        if (box) {
            float dp = getResources().getDisplayMetrics().density;
            tv.setMinWidth((int) (18 * dp));
            tv.setPadding((int) (2 * dp), 0, (int) (2 * dp), 0);
        }
        addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return tv;
    }

    public void setEndCountdownListener(CountdownTextView.EndCountdownListener endCountdownListener) {
        this.endCountdownListener = endCountdownListener;
    }

    /**
     * Colour of the "距开始/距结束" text and the colons.
     */
    public void setTitleColor(int color) {
        tvTitle.setTextColor(color);
        tvColon1.setTextColor(color);
        tvColon2.setTextColor(color);
    }

    public void setTimeColor(int color) {
        tvHour.setTextColor(color);
        tvMinute.setTextColor(color);
        tvSecond.setTextColor(color);
    }

    public void setTimeBgResId(int resId) {
        tvHour.setBackgroundResource(resId);
        tvMinute.setBackgroundResource(resId);
        tvSecond.setBackgroundResource(resId);
    }

    /**
     * Starts counting down seconds; isStart chooses "距结束" (the activity is on) or "距开始".
     * A new call replaces the running countdown.
     */
    public void init(boolean isStart, long seconds) {
        handler.removeCallbacks(tick);
        tvTitle.setText(isStart ? "距结束" : "距开始");
        this.seconds = seconds;
        show();
        // A non-positive start shows 00 : 00 : 00 and schedules no tick.
        if (seconds > 0) {
            handler.postDelayed(tick, 1000);
        }
    }

    private void show() {
        long s = Math.max(seconds, 0);
        // 43509 s shows 43509 / 3600 = 12, then 309 / 60 = 5 as "05", and 43509 % 60 = 9 as "09".
        tvHour.setText(two(s / 3600));
        tvMinute.setText(two(s % 3600 / 60));
        tvSecond.setText(two(s % 60));
    }

    private static String two(long n) {
        // Pads single digits with a leading zero; 100 or more hours print all their digits.
        return n < 10 ? "0" + n : String.valueOf(n);
    }

    public void destroy() {
        // Stops the self-reposting tick; without this call it keeps running every second until it
        // reaches zero.
        handler.removeCallbacks(tick);
    }
}
