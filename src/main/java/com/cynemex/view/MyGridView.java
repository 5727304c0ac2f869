package com.cynemex.view;

import android.content.Context;
import android.util.AttributeSet;
import com.mob.tools.gui.ScrollableGridView;

/**
 * A GridView that takes the height of all its rows, for use inside scrolling parents. Some screens
 * cast the same grid to ScrollableGridView, hence the parent.
 */
public class MyGridView extends ScrollableGridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A huge AT_MOST height makes the grid measure every row; `>> 2` keeps the mode bits free.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
