/*
 * A scroll listener for a RecyclerView that uses a LinearLayoutManager; it calls onLoadMore when
 * scrolling settles with the last item fully visible. onScrolled records whether the latest dy was
 * positive, and onScrollStateChanged reads that flag when scrolling goes idle.
 */
package com.cynemex.lx.control;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener{

    /**
     * 滚动到底部
     */
    public abstract void onLoadMore();

    private boolean isSlidingUpward = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The cast throws ClassCastException if the list uses any other layout manager.
        LinearLayoutManager manager = (LinearLayoutManager)recyclerView.getLayoutManager();
        // 当不滚动时
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            //获取最后一个完全显示的itemPosition
            int lastItemPosition = manager.findLastCompletelyVisibleItemPosition();
            int itemCount = manager.getItemCount();


            // 判断是否滚动到底部，并且是向上滑动
            if (lastItemPosition == (itemCount - 1) && isSlidingUpward) {
                //加载更多功能的代码
                onLoadMore();
            }

        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        isSlidingUpward = dy > 0;
        //dy大于零的时候，向下滑动
    }
}
