/*
 * Decides per gesture whether a drag is horizontal before SwipeRefreshLayout may intercept it. The
 * down point is recorded; once a move goes past the touch slop with more sideways than vertical
 * travel, the gesture is marked horizontal and is not intercepted again. Otherwise the parent's
 * pull-to-refresh logic decides as usual.
 */
package com.cynemex.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A SwipeRefreshLayout that leaves mostly horizontal drags to the pagers and lists inside it.
 */
public class SwipeRefreshPagerLayout extends SwipeRefreshLayout {
    /**
     * Scaled touch slop in pixels: the distance a finger must move before it counts as a drag.
     */
    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean dragHorizontal;

    public SwipeRefreshPagerLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshPagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                dragHorizontal = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is marked sideways, every later move of it passes through.
                if (dragHorizontal) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // Once the drag is clearly sideways it stays with the child until the finger lifts.
                if (dx > touchSlop && dx > dy) {
                    dragHorizontal = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resets the flag for the next gesture.
                dragHorizontal = false;
                break;
        }
        // Down events, vertical moves and short moves go to SwipeRefreshLayout as usual.
        return super.onInterceptTouchEvent(ev);
    }
}
