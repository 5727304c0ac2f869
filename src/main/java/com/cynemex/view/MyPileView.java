/*
 * Lays out its visible children left to right in one row, each shifted left over the previous one
 * by a third of its own measured width, so later children cover part of earlier ones. onMeasure
 * and onLayout apply the same rule: measuring sums the widths minus the overlaps, and layout moves
 * an x cursor back by the same amount before each child after the first. Children need
 * MarginLayoutParams, which the generate and check overrides supply, because both passes read
 * their margins.
 */
package com.cynemex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Piles its children (avatars) in one row, each one overlapping the previous by a third of its
 * width; later children are drawn on top.
 */
public class MyPileView extends ViewGroup {

    public MyPileView(Context context) {
        super(context);
    }

    public MyPileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children take no space and do not count as the first child.
            if (child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // The first child counts in full, and each later one adds its width minus a third of
            // itself; three 30px children with no margins give 30 + 20 + 20 = 70.
            width += width == 0 ? w : w - child.getMeasuredWidth() / 3;
            height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        // resolveSize fits the padded content size to the parent's limits.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        boolean first = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Skipped here for the same reason as in onMeasure, so both passes see the same
            // children.
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            if (!first) {
                // The same overlap as in onMeasure, based on this child's own width; in the 70px
                // example the children start at 0, 20 and 40.
                x -= child.getMeasuredWidth() / 3;
            }
            int cl = x + lp.leftMargin;
            int ct = getPaddingTop() + lp.topMargin;
            child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
            // The cursor moves to this child's right edge plus its right margin, and the next
            // child is placed from there.
            x = cl + child.getMeasuredWidth() + lp.rightMargin;
            first = false;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Plain LayoutParams are rejected so addView converts them through
        // generateLayoutParams(p), which keeps the MarginLayoutParams casts above valid.
        return p instanceof MarginLayoutParams;
    }
}
