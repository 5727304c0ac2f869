/*
 * Gives each card of a staggered grid left and right gaps from SpaceHelper, using one pixel value
 * both at the outer sides and between the columns, plus that value below the card. Full-span items
 * get nothing. The dp size is turned into pixels once, when the decoration is built.
 */
package com.cynemex.utils.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.cynemex.utils.DensityUtil;

/**
 * Spacing for a two-column staggered list (live rooms): the same gap, given in dp, at the sides,
 * between the columns and below each card.
 */
public class NewSpaceItemDecoration3 extends RecyclerView.ItemDecoration {

    private final int space;

    public NewSpaceItemDecoration3(Context context, int spaceDp) {
        // Stored in pixels, so getItemOffsets needs no Context.
        this.space = DensityUtil.dip2px(context, spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)
                || !(parent.getLayoutManager() instanceof StaggeredGridLayoutManager)) {
            return;
        }
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        // Full-span items, such as a header, keep whatever outRect already held; this decoration
        // adds no gaps to them.
        if (lp.isFullSpan()) {
            return;
        }
        int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
        // With two columns and space 10 px, total is 30 and perCell is 15. Column 0 gets left 10
        // and right 5, and column 1 gets left 5 and right 10, so both sides and the middle gap are
        // 10 px.
        SpaceHelper.gridCell(outRect, lp.getSpanIndex(), spanCount, space, space);
        outRect.bottom = space;
    }
}
