/*
 * While the view is attached, a Runnable posted every 16 ms scrolls it 2 px to the right, about
 * 125 px per second, unless a finger is down. At the right end it jumps back to position 0.
 * Attaching starts the loop, detaching stops it, and onTouchEvent sets the flag that pauses it.
 */
package com.cynemex.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A horizontal RecyclerView that scrolls itself slowly while attached and untouched, and goes back
 * to the start when it reaches the end.
 */
public class AutoPollRecyclerView extends RecyclerView {
    private static final long TICK = 16;
    private boolean touching;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (!touching) {
                if (canScrollHorizontally(1)) {
                    scrollBy(2, 0);
                } else if (canScrollHorizontally(-1)) {
                    // Jumps back only when there is content to the left. If everything fits,
                    // neither test passes and nothing moves.
                    scrollToPosition(0);
                }
            }
            // Reposts itself even while paused, so the loop keeps ticking until
            // onDetachedFromWindow removes it.
            postDelayed(this, TICK);
        }
    };

    public AutoPollRecyclerView(Context context) {
        super(context);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first stops a second attach from running two loops at once.
        removeCallbacks(poll);
        postDelayed(poll, TICK);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(poll);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        // Any other action, such as UP or CANCEL, clears the flag, and scrolling resumes on the
        // next tick.
        touching = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
        return super.onTouchEvent(e);
    }
}
