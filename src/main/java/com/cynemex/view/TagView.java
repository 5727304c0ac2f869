package com.cynemex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A tag label; OnTagDeleteListener is told which tag view is being deleted.
 */
@SuppressLint("AppCompatCustomView")
public class TagView extends TextView {

    public TagView(Context context) {
        super(context);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnTagDeleteListener {
        void onDelete(View view);
    }
}
