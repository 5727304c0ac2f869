package com.cynemex.utils.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A vertical list with space (px) between items and none after the last one.
 */
public class CusSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public CusSpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        outRect.bottom = position < count - 1 ? space : 0;
    }
}
