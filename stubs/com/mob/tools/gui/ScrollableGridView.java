package com.mob.tools.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** Stand-in for MobTools' ScrollableGridView: a GridView. */
public class ScrollableGridView extends GridView {
    public ScrollableGridView(Context context) {
        super(context);
    }

    public ScrollableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
