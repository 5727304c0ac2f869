/*
 * Adapter list laid out in one horizontal row; it scrolls by moving its children, not the view
 * itself. Data changes set dataChanged and request a layout. onMeasure then rebuilds every child
 * from the adapter, and onLayout places them side by side and reapplies the offset. Touches run
 * through a GestureDetector that drags with scrollTo or flings with the Scroller, which
 * computeScroll advances each frame. scrollX and maxScrollX are the state these steps share.
 */
package com.cynemex.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A list whose items stand side by side and scroll horizontally. All item views are made when the
 * data changes (these lists are short) and moved as the list scrolls; a tap on an item goes to the
 * OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    /**
     * Starts true so the first measure builds the children.
     */
    private boolean dataChanged = true;
    /**
     * Offset in pixels from the start of the content, between 0 and maxScrollX; children sit this
     * far left of their laid-out place.
     */
    private int scrollX;
    private int maxScrollX;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final Rect hitRect = new Rect();

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // A change keeps the scroll offset, which the next layout clamps; an invalidation goes
            // back to the start.
            dataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            dataChanged = true;
            scrollX = 0;
            requestLayout();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops a running fling so that touching the list halts it. Returning true lets
                // onTouchEvent accept the down event and receive the rest of the gesture.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // A mostly horizontal drag keeps ancestors, such as a vertical scroll view, from
                // taking the gesture.
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // distanceX is the previous x minus the current one, so dragging left raises
                // scrollX and shows later items.
                scrollTo((int) (scrollX + distanceX));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The velocity is negated for the same reason, and the fling is bounded to
                // 0..maxScrollX.
                scroller.fling(scrollX, 0, (int) -velocityX, 0, 0, maxScrollX, 0, 0);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.getHitRect(hitRect);
                    if (hitRect.contains((int) e.getX(), (int) e.getY())) {
                        // Children are added in adapter order, so the child index is the item
                        // position.
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        scrollX = 0;
        dataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    private void fillChildren() {
        // Every view is created anew with no convertView. Items without params get wrap_content
        // width and match_parent height.
        removeAllViewsInLayout();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View child = adapter.getView(i, null, this);
            LayoutParams params = child.getLayoutParams();
            if (params == null) {
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            // preventRequestLayout is true so that adding a child during onMeasure does not
            // request another layout.
            addViewInLayout(child, -1, params, true);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (dataChanged) {
            fillChildren();
            dataChanged = false;
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Children get the exact inner height when the height is exact; otherwise their height is
        // left unconstrained.
        int childHeightSpec = heightMode == MeasureSpec.EXACTLY
                ? MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // Only a positive fixed width is imposed; wrap_content and match_parent both measure
            // unconstrained, giving the natural width.
            int childWidthSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int heightSpec = heightMode != MeasureSpec.EXACTLY && lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY) : childHeightSpec;
            child.measure(childWidthSpec, heightSpec);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        // Height wraps the tallest child: children 80 and 120 high with 10 padding top and bottom
        // give 140, limited by the spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // Three 150-wide children with no padding in a 300-wide view end at x = 450, so maxScrollX
        // = 150.
        maxScrollX = Math.max(0, x + getPaddingRight() - (right - left));
        int wanted = scrollX;
        // The children were just placed unscrolled, so scrollX is zeroed before scrollTo reapplies
        // the old offset, clamped to the new maximum. Otherwise dx would be worked out from a
        // stale offset.
        scrollX = 0;
        scrollTo(wanted);
    }

    /**
     * Moves the children so that the list shows from pixel x of its content, kept within bounds.
     */
    private void scrollTo(int x) {
        x = Math.max(0, Math.min(x, maxScrollX));
        int dx = scrollX - x;
        if (dx != 0) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).offsetLeftAndRight(dx);
            }
            scrollX = x;
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // While a fling runs, its position is applied and another frame is requested.
            scrollTo(scroller.getCurrX());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taps are handled here too (onSingleTapUp), so children never take the gesture.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
