package com.luck.picture.lib.widget.longimage;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for PictureSelector 2.2.x's long-image view, which is a copy of
 * subsampling-scale-image-view: hands on to that library (served).
 */
public class SubsamplingScaleImageView extends com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView {
    public SubsamplingScaleImageView(Context context) {
        super(context);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
