package com.luck.picture.lib.config;

/** Stand-in for PictureSelector 2.2.x's PictureMimeType: the kind of media a picker shows. */
public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
