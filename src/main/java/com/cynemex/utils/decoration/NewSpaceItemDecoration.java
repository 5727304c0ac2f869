package com.cynemex.utils.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing for a goods grid that also holds full-width rows (headers, section titles): those get
 * none. Grid cells get edge (px) at the screen sides, space (px) between columns and below.
 */
public class NewSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int edge;
    private final int space;

    public NewSpaceItemDecoration(int edge, int space) {
        this.edge = edge;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)
                || !(view.getLayoutParams() instanceof GridLayoutManager.LayoutParams)) {
            return;
        }
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        if (lp.getSpanSize() >= spanCount) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        SpaceHelper.gridCell(outRect, lp.getSpanIndex(), spanCount, edge, space);
        outRect.bottom = space;
    }
}
