/*
 * Fills a grid with one center-cropped ImageView per URL, loaded through Glide, and reuses
 * recycled cells. A tap opens the image viewer with the whole URL list and the tapped index, so
 * viewing starts at that picture.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.cynemex.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 发现动态里多张图片的九宫格，点一张按顺序打开大图浏览。
 */
public class FindImageAdapter extends BaseAdapter {
    private Context context;
    private String[] imgUrls;

    public FindImageAdapter(Context context, String[] imgUrls) {
        this.context = context;
        this.imgUrls = imgUrls;
    }

    @Override
    public int getCount() {
        return imgUrls == null ? 0 : imgUrls.length;
    }

    @Override
    public Object getItem(int position) {
        return imgUrls[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled views come from this method, so the cast to ImageView holds.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Square cells: the grid's column width is used for the height as well.
            int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : AbsListView.LayoutParams.WRAP_CONTENT;
            // The size is applied only when a cell is created. Before the grid has been measured
            // its width is 0, and the height falls back to wrap content.
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
        }
        Glide.with(context).load(imgUrls[position]).centerCrop().into(imageView);
        // Each tap copies the array into a fresh list for the viewer.
        imageView.setOnClickListener(v -> CommonUtils.goShowImage(context, new ArrayList<>(Arrays.asList(imgUrls)), position));
        return imageView;
    }
}
