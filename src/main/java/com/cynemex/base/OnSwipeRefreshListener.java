package com.cynemex.base;

/**
 * A page's refresh state, reported by its fragments to the host that draws the refresh indicator.
 */
public interface OnSwipeRefreshListener {

    void onRefreshing();

    void onRefreshFinish();
}
