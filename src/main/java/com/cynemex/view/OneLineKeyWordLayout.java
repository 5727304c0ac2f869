/*
 * Fills a horizontal row with styled keyword tags built in code, and stops at the first tag that
 * would go past the set width. The setters only store styling and the width limit, and they take
 * effect at the next setKeywordsData, which rebuilds every tag; call them before it. Each tag is
 * measured on its own before it is added, and a running total of widths and gaps decides where the
 * row is cut.
 */
package com.cynemex.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * One row of keyword tags. Tags are added in order while they fit in canUserScreenWidth pixels;
 * the rest are left out.
 */
public class OneLineKeyWordLayout extends LinearLayout {
    private float textSize = 12f;
    /**
     * Integer.MAX_VALUE means no limit, so every keyword is added until a width is set.
     */
    private int canUserScreenWidth = Integer.MAX_VALUE;
    private int itemMarginHorizontal;
    /**
     * Padding inside each tag, in pixels as given.
     */
    private int paddingLeft, paddingTop, paddingRight, paddingBottom;

    public OneLineKeyWordLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public OneLineKeyWordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Text size of the tags, in sp.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setCanUserScreenWidth(int canUserScreenWidth) {
        this.canUserScreenWidth = canUserScreenWidth;
    }

    public void setItemMarginHorizontal(int itemMarginHorizontal) {
        this.itemMarginHorizontal = itemMarginHorizontal;
    }

    public void setItemPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    public void setKeywordsData(List<String> keywords) {
        // Removes the tags from any earlier call, so repeated calls replace the row instead of
        // adding to it.
        removeAllViews();
        int used = 0;
        float density = getResources().getDisplayMetrics().density;
        for (String keyword : keywords) {
            TextView tv = new TextView(getContext());
            tv.setText(keyword);
            tv.setSingleLine(true);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            tv.setTextColor(0xffff3333);
            tv.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            GradientDrawable bg = new GradientDrawable();
            // The stroke is at least 1px so the border still shows on low-density screens, where
            // 0.5dp would round down to 0.
            bg.setStroke(Math.max(1, (int) (0.5f * density)), 0xffff3333);
            bg.setCornerRadius(2 * density);
            tv.setBackground(bg);
            // Measuring with UNSPECIFIED gives the tag's natural width before it is placed.
            tv.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // Only tags after the first get the gap, so the row starts flush with its left edge.
            int margin = getChildCount() > 0 ? itemMarginHorizontal : 0;
            // Stops at the first tag that doesn't fit, even if a later, shorter one would fit.
            // With width 100, used 80, gap 8 and a 20px tag, 108 > 100 ends the row.
            if (used + margin + tv.getMeasuredWidth() > canUserScreenWidth) {
                break;
            }
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = margin;
            addView(tv, lp);
            used += margin + tv.getMeasuredWidth();
        }
    }
}
