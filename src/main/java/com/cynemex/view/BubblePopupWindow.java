/*
 * The content is a vertical LinearLayout with an up arrow at index 0 and a down arrow last;
 * setBubbleView puts the caller's view between them. show() makes visible only the arrow that
 * points at the anchor, measures the whole bubble, and places it on screen from the anchor's
 * screen position. setBubbleView needs to be called before show so that the measured size includes
 * the content.
 */
package com.cynemex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * A small dark bubble with an arrow, shown above (Gravity.TOP) or below an anchor view, e.g. a
 * "copy" action on a long-pressed text.
 */
public class BubblePopupWindow extends PopupWindow {
    private final Context context;
    private final LinearLayout bubbleLayout;
    private final ArrowView arrowUp;
    private final ArrowView arrowDown;

    public BubblePopupWindow(Context context) {
        super(context);
        this.context = context;
        float dp = context.getResources().getDisplayMetrics().density;
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable, with a transparent background drawable, lets a
        // tap outside the bubble or the back key close it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        bubbleLayout = new LinearLayout(context);
        bubbleLayout.setOrientation(LinearLayout.VERTICAL);
        bubbleLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        arrowUp = new ArrowView(context, true);
        arrowDown = new ArrowView(context, false);
        // Each arrow is 12 by 6 dp. Their index order matters because setBubbleView inserts
        // content at index 1.
        bubbleLayout.addView(arrowUp, new LinearLayout.LayoutParams(Math.round(12 * dp), Math.round(6 * dp)));
        bubbleLayout.addView(arrowDown, new LinearLayout.LayoutParams(Math.round(12 * dp), Math.round(6 * dp)));
        setContentView(bubbleLayout);
    }

    /**
     * Puts view into the bubble, replacing the previous content.
     */
    public void setBubbleView(View view) {
        float dp = context.getResources().getDisplayMetrics().density;
        // Removes whatever sits between the two arrows, which stay at the first and last index.
        while (bubbleLayout.getChildCount() > 2) {
            bubbleLayout.removeViewAt(1);
        }
        // A new rounded background in the same translucent black as the arrows replaces any
        // background the view had.
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xcc000000);
        bg.setCornerRadius(4 * dp);
        view.setBackground(bg);
        bubbleLayout.addView(view, 1);
    }

    /**
     * Shows the bubble centred on the anchor, above it for Gravity.TOP and below it otherwise,
     * moved horizontally by offset pixels.
     */
    public void show(View anchor, int gravity, int offset) {
        boolean above = gravity == Gravity.TOP;
        // Above the anchor, the down arrow at the bottom points at it; below the anchor, the up
        // arrow at the top does.
        arrowUp.setVisibility(above ? View.GONE : View.VISIBLE);
        arrowDown.setVisibility(above ? View.VISIBLE : View.GONE);
        // Passing the mode constant UNSPECIFIED as the whole spec means size 0 with no limit, so
        // the bubble measures at its natural size.
        bubbleLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Centres the bubble on the anchor. An anchor at x 100 and 200 wide, with a bubble 80
        // wide, gives 100 + 60 + offset.
        int x = location[0] + (anchor.getWidth() - bubbleLayout.getMeasuredWidth()) / 2 + offset;
        // Above the anchor, the bubble's bottom sits on the anchor's top; below it, the bubble's
        // top sits on the anchor's bottom.
        int y = above ? location[1] - bubbleLayout.getMeasuredHeight() : location[1] + anchor.getHeight();
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    private static class ArrowView extends View {
        private final boolean up;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        ArrowView(Context context, boolean up) {
            super(context);
            this.up = up;
            // Same colour as the bubble background, so the arrow and the body look like one shape.
            paint.setColor(0xcc000000);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth();
            int h = getHeight();
            path.reset();
            if (up) {
                // A triangle that fills the view, with its tip at the top centre for up and at the
                // bottom centre otherwise.
                path.moveTo(0, h);
                path.lineTo(w / 2f, 0);
                path.lineTo(w, h);
            } else {
                path.moveTo(0, 0);
                path.lineTo(w / 2f, h);
                path.lineTo(w, 0);
            }
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
