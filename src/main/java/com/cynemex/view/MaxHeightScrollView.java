package com.cynemex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.cynemex.R;

public class MaxHeightScrollView extends ScrollView {

    private int mMaxHeight;

    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context,attrs);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context,attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
        // mMaxHeight defaults to 0 when the attribute is absent. The one-argument constructor
        // never reads attributes, so it stays 0 there.
        mMaxHeight = arr.getLayoutDimension(0, mMaxHeight);

        arr.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only a positive maximum applies, and it replaces the parent's spec with AT_MOST unless
        // the parent's own limit is already no larger. A maximum of 300 caps the height at 300
        // even inside an unbounded parent.
        heightMeasureSpec = mMaxHeight > 0
                && (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                    || MeasureSpec.getSize(heightMeasureSpec) > mMaxHeight)
                ? MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST)
                : heightMeasureSpec;

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
