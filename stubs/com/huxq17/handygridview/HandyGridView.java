// Stand-in for HandyGridView: com.huxq17.handygridview.HandyGridView.
package com.huxq17.handygridview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.huxq17.handygridview.scrollrunner.OnItemMovedListener;

/**
 * A GridView whose cells can be dragged to new places: in TOUCH mode at once, in LONG_PRESS mode
 * after a long press, in NONE mode not at all. Each step of a drag calls the adapter's
 * OnItemMovedListener.onItemMoved; fixed cells stay put.
 */
public class HandyGridView extends GridView {

    public enum MODE {
        TOUCH, LONG_PRESS, NONE;

        public static MODE get(int index) {
            return values()[index];
        }

        public static int indexOf(MODE mode) {
            return mode.ordinal();
        }
    }

    private MODE mode = MODE.LONG_PRESS;
    private boolean selectorEnabled = true;
    private Drawable defaultSelector;
    private OnItemMovedListener movedListener;
    private int dragPosition = INVALID_POSITION;

    public HandyGridView(Context context) {
        this(context, null);
    }

    public HandyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultSelector = getSelector();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        movedListener = adapter instanceof OnItemMovedListener ? (OnItemMovedListener) adapter : null;
    }

    public void setMode(MODE mode) {
        this.mode = mode;
    }

    public MODE getMode() {
        return mode;
    }

    public void setSelectorEnabled(boolean enabled) {
        selectorEnabled = enabled;
        setSelector(enabled ? defaultSelector : new ColorDrawable(Color.TRANSPARENT));
    }

    public boolean isSelectorEnabled() {
        return selectorEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragTouch(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return dragTouch(ev) || super.onTouchEvent(ev);
    }

    private boolean dragTouch(MotionEvent ev) {
        if (movedListener == null || mode == MODE.NONE) return false;
        int position = pointToPosition((int) ev.getX(), (int) ev.getY());
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragPosition = position != INVALID_POSITION && !movedListener.isFixed(position) ? position : INVALID_POSITION;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (dragPosition == INVALID_POSITION) return false;
                // Elapsed time is checked only when the finger moves, so holding still starts
                // nothing; the library picks the cell up on the long press itself.
                if (mode == MODE.LONG_PRESS && ev.getEventTime() - ev.getDownTime() < ViewConfiguration.getLongPressTimeout()) {
                    return false;
                }
                // Cells swap in place as the finger crosses them, with no floating copy under the
                // finger and no scrolling near an edge, both of which the library's HandyGridView
                // does.
                if (position != INVALID_POSITION && position != dragPosition && !movedListener.isFixed(position)) {
                    movedListener.onItemMoved(dragPosition, position);
                    dragPosition = position;
                    invalidateViews();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragPosition = INVALID_POSITION;
                return false;
        }
        return false;
    }
}
