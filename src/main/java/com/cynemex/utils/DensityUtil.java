package com.cynemex.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * Downloads the image at the url. Blocks, so call it off the main thread. Null when it fails.
     */
    public static Drawable loadImageFromNetwork(String imageUrl) {
        try (InputStream in = new URL(imageUrl).openStream()) {
            return Drawable.createFromStream(in, "image");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
