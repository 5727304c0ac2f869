/*
 * Shows text in a title-less Dialog whose only content is a centred white TextView on a rounded,
 * translucent black drawable, then posts its own dismissal to the main looper; each call builds a
 * new dialog.
 */
package com.cynemex.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A short message in a dark box in the middle of the screen that goes away by itself.
 */
public class PromptDialog {

    /**
     * How long the box stays up, in milliseconds, before the posted dismiss runs.
     */
    private static final long SHOW_MILLIS = 1500;

    public void showText(Context context, String text) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        TextView tv = new TextView(context);
        int pad = DensityUtil.dip2px(context, 16);
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(DensityUtil.dip2px(context, 6));
        tv.setBackground(bg);
        dialog.setContentView(tv);
        // Transparent window background so only the rounded drawable shows; a dim amount of zero
        // leaves the screen behind undimmed.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setDimAmount(0f);
        }
        dialog.show();
        // The isShowing check skips a dialog already closed, e.g. by the back key.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }, SHOW_MILLIS);
    }
}
