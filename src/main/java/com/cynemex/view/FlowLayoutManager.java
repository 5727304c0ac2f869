package com.cynemex.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lays the items out left to right and starts a new row when the next one does not fit. All
 * items are laid out at once (tag lists are short) and the list does not scroll; with
 * wrap_content the RecyclerView takes the height of all rows.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        if (count == 0) {
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < count; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            if (x + w > right && x > left) {
                x = left;
                y += rowHeight;
                rowHeight = 0;
            }
            layoutDecorated(child, x + lp.leftMargin, y + lp.topMargin,
                    x + lp.leftMargin + getDecoratedMeasuredWidth(child), y + lp.topMargin + getDecoratedMeasuredHeight(child));
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
