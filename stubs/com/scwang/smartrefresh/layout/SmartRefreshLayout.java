// Stand-in for SmartRefreshLayout 1.x: com.scwang.smartrefresh.layout.SmartRefreshLayout.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds its content; pulling the content down past the header's height and releasing refreshes,
 * pulling it up past the footer's height loads more. Listeners run once per refresh/load until
 * finishRefresh()/finishLoadMore(). Load-more runs only on a pull, not on reaching the bottom.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    /**
     * With no setRefreshHeader call there is no header and a pull down is never caught; the
     * library falls back to a default header instead.
     */
    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RefreshState state = RefreshState.None;
    private boolean enableLoadMore = true;
    private int[] primaryColors;
    private final int touchSlop;
    private float downY;
    private boolean dragging;
    private int spinner;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader newHeader) {
        header = (RefreshHeader) replace(header, newHeader);
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter newFooter) {
        footer = (RefreshFooter) replace(footer, newFooter);
        return this;
    }

    private RefreshInternal replace(RefreshInternal old, RefreshInternal now) {
        if (old != null) removeView(old.getView());
        if (primaryColors != null) now.setPrimaryColors(primaryColors);
        addView(now.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return now;
    }

    public SmartRefreshLayout setPrimaryColors(int... colors) {
        primaryColors = colors;
        if (header != null) header.setPrimaryColors(colors);
        if (footer != null) footer.setPrimaryColors(colors);
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** Only false is supported: loading more always needs a pull here. */
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        return this;
    }

    /** Starts a refresh shortly, as if the user had pulled (listeners set meanwhile are used). */
    public boolean autoRefresh() {
        if (state != RefreshState.None) return false;
        postDelayed(() -> {
            if (state == RefreshState.None) startRefresh();
        }, 100);
        return true;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) finish(header);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) finish(footer);
        return this;
    }

    private void finish(RefreshInternal internal) {
        // This goes straight back to None; the library first enters RefreshFinish or LoadFinish
        // and lets the header or footer show the finish before it closes.
        state = RefreshState.None;
        if (internal != null) internal.onRunning(false);
        animateSpinner(0);
    }

    private void startRefresh() {
        state = RefreshState.Refreshing;
        if (header != null) header.onRunning(true);
        animateSpinner(headerHeight());
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        state = RefreshState.Loading;
        if (footer != null) footer.onRunning(true);
        animateSpinner(-footerHeight());
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
    }

    private int headerHeight() {
        return header == null ? 0 : Math.max(header.getView().getMeasuredHeight(), header.getView().getMinimumHeight());
    }

    private int footerHeight() {
        return footer == null ? 0 : Math.max(footer.getView().getMeasuredHeight(), footer.getView().getMinimumHeight());
    }

    private boolean isExtra(View child) {
        return (header != null && child == header.getView()) || (footer != null && child == footer.getView());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int height = bottom - top;
        if (header != null) {
            View v = header.getView();
            v.layout(0, -v.getMeasuredHeight(), v.getMeasuredWidth(), 0);
        }
        if (footer != null) {
            View v = footer.getView();
            v.layout(0, height, v.getMeasuredWidth(), height + v.getMeasuredHeight());
        }
        moveSpinner(spinner);
    }

    private void moveSpinner(int offset) {
        spinner = offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationY(offset);
            if (footer != null && child == footer.getView() && footer.getSpinnerStyle() == SpinnerStyle.Scale) {
                float fraction = Math.min(1f, -offset / (float) Math.max(1, footerHeight()));
                child.setScaleX(Math.max(0f, fraction));
                child.setScaleY(Math.max(0f, fraction));
            }
        }
    }

    private void animateSpinner(int to) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(spinner, to);
        animator.setDuration(250);
        animator.addUpdateListener(a -> moveSpinner((Integer) a.getAnimatedValue()));
        animator.start();
    }

    private boolean contentCanScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE || isExtra(view)) return false;
        if (view.canScrollVertically(direction)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (contentCanScroll(group.getChildAt(i), direction)) return true;
            }
        }
        return false;
    }

    private boolean canScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            if (contentCanScroll(getChildAt(i), direction)) return true;
        }
        return false;
    }

    /**
     * Unlike the library, which also takes pulls through nested scrolling, this catches a pull
     * only by intercepting touches before a child scrolls with them.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (state == RefreshState.Refreshing || state == RefreshState.Loading) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && header != null && !canScroll(-1)) dragging = true;
                else if (dy < -touchSlop && footer != null && enableLoadMore && !canScroll(1)) dragging = true;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return state == RefreshState.None;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) return false;
                // The content follows half the finger's travel with no upper limit; the library
                // damps the drag and stops it at a multiple of the header's height.
                int offset = (int) ((ev.getY() - downY) / 2);
                if (offset > 0 && header == null || offset < 0 && (footer == null || !enableLoadMore)) offset = 0;
                // The state never becomes ReleaseToRefresh or ReleaseToLoad, which the library
                // enters once the pull passes the header or footer height.
                state = offset > 0 ? RefreshState.PullDownToRefresh : offset < 0 ? RefreshState.PullUpToLoad : RefreshState.None;
                moveSpinner(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) return false;
                dragging = false;
                if (state == RefreshState.PullDownToRefresh && spinner >= headerHeight()) {
                    startRefresh();
                } else if (state == RefreshState.PullUpToLoad && -spinner >= footerHeight()) {
                    startLoadMore();
                } else {
                    state = RefreshState.None;
                    animateSpinner(0);
                }
                return true;
        }
        return false;
    }
}
