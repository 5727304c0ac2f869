package com.luck.picture.lib.widget.longimage;

import android.graphics.Bitmap;

/** Stand-in for PictureSelector 2.2.x's ImageSource: hands on to subsampling-scale-image-view's (served). */
public final class ImageSource {
    public static com.davemorrissey.labs.subscaleview.ImageSource cachedBitmap(Bitmap bitmap) {
        return com.davemorrissey.labs.subscaleview.ImageSource.cachedBitmap(bitmap);
    }
}
