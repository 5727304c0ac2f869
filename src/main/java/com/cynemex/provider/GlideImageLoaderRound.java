/*
 * Each call turns radiusDp into pixels for the current context, then has Glide center-crop the
 * picture and round its corners before showing it.
 */
package com.cynemex.provider;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cynemex.utils.DensityUtil;
import com.youth.banner.loader.ImageLoader;

/**
 * Like GlideImageLoader, with the picture's corners rounded by the given radius in dp.
 */
public class GlideImageLoaderRound extends ImageLoader {

    private final int radiusDp;

    public GlideImageLoaderRound(int radiusDp) {
        this.radiusDp = radiusDp;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // CenterCrop comes before RoundedCorners, so the corners are cut on the cropped image that
        // fills the view, not on parts that cropping later removes.
        RequestOptions options = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(DensityUtil.dip2px(context, radiusDp)));
        Glide.with(context).load(path).apply(options).into(imageView);
    }
}
