package com.cynemex.utils.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing for a plain grid: edge (px) at the screen sides, space (px) between columns, between
 * rows and above the first row.
 */
public class NewSpaceItemDecoration1 extends RecyclerView.ItemDecoration {

    private final int edge;
    private final int space;

    public NewSpaceItemDecoration1(int edge, int space) {
        this.edge = edge;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        SpaceHelper.gridCell(outRect, position % spanCount, spanCount, edge, space);
        outRect.top = position < spanCount ? space : 0;
        outRect.bottom = space;
    }
}
