package com.cynemex.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Holds one scrolling view. Pulled down while that view is at its top, it refreshes; pulled up
 * while the view is at its bottom, it loads more. The listener is told, and the page calls
 * refreshFinish / loadMoreFinish when its data is in. The head and foot texts are made here.
 */
public class PullToRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private static final int INIT = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;
    private static final int DONE = 3;
    private static final long DONE_SHOW_MILLIS = 600;

    private final TextView headView;
    private final TextView footView;
    private final int triggerDistance;
    private final int touchSlop;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRefreshListener listener;
    private int state = INIT;
    private float downY;
    private float lastY;
    /** How far the content is pulled: positive down (refresh), negative up (load more). */
    private float pullDistance;
    private boolean dragging;
    private int extraHeight;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        triggerDistance = DensityUtil.dip2px(context, 60);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headView = makeText(context, Gravity.TOP);
        footView = makeText(context, Gravity.BOTTOM);
    }

    private TextView makeText(Context context, int gravity) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.GRAY);
        tv.setVisibility(INVISIBLE);
        addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, triggerDistance, gravity));
        return tv;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * The view shown in the gap above the pulled content, e.g. to give it a background.
     */
    public View getRefreshHeaderView() {
        return headView;
    }

    /**
     * Makes the head view reach this many px under the content's top edge, so its background
     * shows behind the content's rounded or transparent top.
     */
    public void setExtraHeight(int extraHeight) {
        this.extraHeight = extraHeight;
    }

    /**
     * The page's data is in; succeed tells whether the refresh worked.
     */
    public void refreshFinish(boolean succeed) {
        finish(headView, succeed ? "刷新成功" : "刷新失败");
    }

    /**
     * The next page is in; succeed tells whether loading worked.
     */
    public void loadMoreFinish(boolean succeed) {
        finish(footView, succeed ? "加载成功" : "加载失败");
    }

    private void finish(TextView tv, String text) {
        if (state != REFRESHING && state != LOADING) {
            return;
        }
        state = DONE;
        tv.setText(text);
        handler.postDelayed(() -> {
            state = INIT;
            moveContent(0);
        }, DONE_SHOW_MILLIS);
    }

    private View content() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child != headView && child != footView) {
                return child;
            }
        }
        return null;
    }

    /**
     * The first list or scroll view in the content (the content itself when it is one); null when
     * there is none.
     */
    private static View findScroller(View view) {
        if (view instanceof AbsListView || view instanceof ScrollView || view instanceof RecyclerView
                || view instanceof NestedScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScroller(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        // Whether a pull may start depends on the scroll position of the list inside.
        View scroller = content == null ? null : findScroller(content);
        if (scroller != null) {
            content = scroller;
        }
        if (content == null || state != INIT) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if ((dy > touchSlop && !content.canScrollVertically(-1))
                        || (dy < -touchSlop && !content.canScrollVertically(1))) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Resistance: the content follows the finger at half speed.
                moveContent(pullDistance + (ev.getY() - lastY) / 2);
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                release();
                break;
            default:
                break;
        }
        return true;
    }

    private void release() {
        if (pullDistance >= triggerDistance && listener != null) {
            state = REFRESHING;
            moveContent(triggerDistance);
            headView.setText("正在刷新...");
            listener.onRefresh(this);
        } else if (pullDistance <= -triggerDistance && listener != null) {
            state = LOADING;
            moveContent(-triggerDistance);
            footView.setText("正在加载...");
            listener.onLoadMore(this);
        } else {
            moveContent(0);
        }
    }

    private void moveContent(float distance) {
        pullDistance = distance;
        View content = content();
        if (content != null) {
            content.setTranslationY(distance);
        }
        if (distance > 0) {
            headView.getLayoutParams().height = (int) distance + extraHeight;
            headView.requestLayout();
        }
        headView.setVisibility(distance > 0 ? VISIBLE : INVISIBLE);
        footView.setVisibility(distance < 0 ? VISIBLE : INVISIBLE);
        if (state == INIT) {
            headView.setText(distance >= triggerDistance ? "释放立即刷新" : "下拉刷新");
            footView.setText(distance <= -triggerDistance ? "释放立即加载" : "上拉加载更多");
        }
    }
}
