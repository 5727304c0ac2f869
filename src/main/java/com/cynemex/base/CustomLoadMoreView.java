/*
 * Subclasses the library's load-more view, returning zero for its layout id and for each state
 * view id.
 */
package com.cynemex.base;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

public class CustomLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getLoadFailViewId() {
        return 0;
    }

    @Override
    protected int getLoadEndViewId() {
        return 0;
    }

}
