package com.luck.picture.lib.widget.longimage;

import android.graphics.PointF;

/** Stand-in for PictureSelector 2.2.x's ImageViewState: hands on to subsampling-scale-image-view's (served). */
public class ImageViewState extends com.davemorrissey.labs.subscaleview.ImageViewState {
    public ImageViewState(float scale, PointF center, int orientation) {
        super(scale, center, orientation);
    }
}
