package com.cynemex.utils.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Fixed gaps (px) around each item of a flowing list of tags: right of it, above and below it.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int right;
    private final int top;
    private final int bottom;

    public SpaceItemDecoration(int right, int top, int bottom) {
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, top, right, bottom);
    }
}
