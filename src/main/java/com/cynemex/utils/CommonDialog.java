/*
 * Builds, in code, a rounded white dialog with a centred message above two equal-width buttons,
 * negative on the left and positive on the right. The texts are read only when onCreate builds the
 * views, so setters called after the first show do not change what is on screen. showingSingle is
 * a static slot holding the single-mode dialog currently visible; show fills it and dismiss clears
 * it.
 */
package com.cynemex.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message with a positive and a negative button underneath. With setSingle(true) only one such
 * dialog shows at a time: show() does nothing while another single one is on screen. The setters
 * chain; call show() last.
 */
public class CommonDialog extends Dialog {

    private String message;
    /**
     * Default button texts (confirm and cancel), used unless setPositive or setNegtive replaces
     * them before the first show.
     */
    private String positive = "确定";
    private String negtive = "取消";
    private boolean single;
    private OnClickBottomListener onClickBottomListener;
    /**
     * Static, so it is shared by every CommonDialog in the process, and it holds only a dialog
     * shown with setSingle(true).
     */
    private static CommonDialog showingSingle;

    public CommonDialog(Context context) {
        super(context);
    }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView below, since window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        int pad = DensityUtil.dip2px(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(DensityUtil.dip2px(context, 8));
        root.setBackground(bg);

        TextView tvMessage = new TextView(context);
        tvMessage.setText(message);
        tvMessage.setTextColor(0xFF333333);
        tvMessage.setGravity(Gravity.CENTER);
        tvMessage.setPadding(pad, pad * 2, pad, pad * 2);
        root.addView(tvMessage);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // The listener is read at click time, so it may be set after show; neither button
        // dismisses the dialog, so the listener has to do that.
        buttons.addView(button(context, negtive, 0xFF999999, v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onNegtiveClick();
            }
        }), new LinearLayout.LayoutParams(0, DensityUtil.dip2px(context, 44), 1));
        buttons.addView(button(context, positive, 0xFFE5322D, v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onPositiveClick();
            }
        }), new LinearLayout.LayoutParams(0, DensityUtil.dip2px(context, 44), 1));
        root.addView(buttons);
        // 280 dp wide, with a height that follows the message and the 44 dp button row.
        setContentView(root, new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 280), LinearLayout.LayoutParams.WRAP_CONTENT));
        if (getWindow() != null) {
            // A transparent window background leaves only the rounded bg shape visible, without
            // the default frame behind its corners.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    @Override
    public void show() {
        if (single) {
            // Checks isShowing as well, so a recorded dialog that is no longer visible does not
            // block the next one.
            if (showingSingle != null && showingSingle.isShowing()) {
                return;
            }
            // Recorded before super.show so the slot is taken even while this dialog is still
            // appearing.
            showingSingle = this;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clears the slot only if this dialog owns it, so dismissing a non-single dialog, or one
        // whose show was refused, leaves the visible single dialog recorded.
        if (showingSingle == this) {
            showingSingle = null;
        }
    }

    /**
     * The button is a plain TextView; the caller's layout params give it the equal width and 44 dp
     * height.
     */
    private static TextView button(Context context, String text, int color, View.OnClickListener listener) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setOnClickListener(listener);
        return tv;
    }

    public CommonDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public CommonDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public CommonDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    public CommonDialog setSingle(boolean single) {
        this.single = single;
        return this;
    }

    public CommonDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }
}
