/*
 * Gives the same end-of-list trigger for a StaggeredGridLayoutManager. When scrolling goes idle,
 * it takes the last visible position in every span and keeps the largest. It calls onLoadMore when
 * that position is the final index and the last scroll delta was positive.
 */
package com.cynemex.lx.control;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

public abstract class EndlessRecyclerOnScrollListener1 extends RecyclerView.OnScrollListener{

    /**
     * 滚动到底部
     */
    public abstract void onLoadMore();

    private boolean isSlidingUpward = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        // 当不滚动时
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            //获取每一列最后一个可见的item position
            int[] lastItemPosition= new int[manager.getSpanCount()];
            manager.findLastVisibleItemPositions(lastItemPosition);
            int max=findMax(lastItemPosition);

            int itemCount = manager.getItemCount();

            // 判断是否滚动到底部，并且是向上滑动
            if (max==(itemCount - 1) && isSlidingUpward) {
                //加载更多功能的代码
                onLoadMore();
            }

        }
    }

    /**
     * Returns the largest element, starting from the value at index 0.
     */
    private int findMax(int[] lastPositions) {
        //获取最后一个item的position
        int max = lastPositions[0];
        int length = lastPositions.length;
        for (int i = 0; i < length; i++) {
            if (lastPositions[i] > max) {
                max = lastPositions[i];
            }
        }
        return max;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        isSlidingUpward = dy > 0;
        //dy大于零的时候，向下滑动
    }
}
