// Stand-in for Android-PickerView 4.1.x: com.bigkoo.pickerview.view.BasePickerView.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * A picker in a bottom dialog: a bar with cancel, title and confirm over a row of wheels
 * (NumberPickers) that subclasses add. Confirm reports the choice through onSubmit and closes.
 */
public abstract class BasePickerView {

    protected final Context context;
    private final Dialog dialog;
    private final LinearLayout contentContainer;
    protected final LinearLayout wheels;
    private View clickView;
    private final int textColorCenter;
    private final int contentTextSize;

    protected BasePickerView(Context context, String title, int cancelColor, int submitColor, int dividerColor,
                             int textColorCenter, int contentTextSize) {
        this.context = context;
        this.textColorCenter = textColorCenter;
        this.contentTextSize = contentTextSize;
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout root = new FrameLayout(context);
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(Color.WHITE);
        root.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * density);
        bar.setPadding(pad, pad, pad, pad);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setTextColor(cancelColor);
        cancel.setOnClickListener(v -> dismiss());
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        TextView submit = new TextView(context);
        submit.setText("确定");
        submit.setTextColor(submitColor);
        submit.setOnClickListener(v -> {
            onSubmit(clickView);
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        contentContainer.addView(bar);
        View divider = new View(context);
        divider.setBackgroundColor(dividerColor);
        contentContainer.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));
        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        contentContainer.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /** Adds a wheel to the row, styled with the centre text colour and size when the platform allows. */
    protected NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        // Below API 29 the wheel keeps the platform's own text colour and size, because
        // NumberPicker has no setters for them there. Android-PickerView's own wheels apply both
        // on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextColor(textColorCenter);
            wheel.setTextSize(contentTextSize * context.getResources().getDisplayMetrics().scaledDensity);
        }
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    protected abstract void onSubmit(View clickView);

    public void show() {
        dialog.show();
    }

    /** Shows the picker; v is passed back to the select listener. */
    public void show(View v) {
        this.clickView = v;
        show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public Dialog getDialog() {
        // This is never null here, since the stub always builds a dialog; in Android-PickerView it
        // is null unless the picker was set to show as a dialog.
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }
}
