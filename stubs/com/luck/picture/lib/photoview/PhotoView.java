package com.luck.picture.lib.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Stand-in for PictureSelector 2.2.x's PhotoView: an ImageView. */
public class PhotoView extends ImageView {
    /**
     * Plain ImageView: no pinch or double-tap zoom, unlike the library's PhotoView.
     */
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
