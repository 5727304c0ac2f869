package com.cynemex.utils;

import android.content.Context;
import android.net.Uri;

/**
 * Turns a picture's uri, as an album or picker hands it back, into a file path.
 */
public class getPhotoFromPhotoAlbum {

    public static String getRealPathFromUri(Context context, Uri uri) {
        return UriUtils.getImageAbsolutePath(context, uri);
    }
}
