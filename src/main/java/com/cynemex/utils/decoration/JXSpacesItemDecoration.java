package com.cynemex.utils.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The same space (px) on all four sides of every item of a menu grid.
 */
public class JXSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public JXSpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
