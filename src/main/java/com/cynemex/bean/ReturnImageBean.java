package com.cynemex.bean;

import android.graphics.Bitmap;

/**
 * One cell of the after-sales photo grid: a picked bitmap and, once uploaded, its url.
 */
public class ReturnImageBean {

    private int position;
    private String imgUrl;
    private Bitmap bitmap;

    public ReturnImageBean(int position, String imgUrl) {
        this.position = position;
        this.imgUrl = imgUrl;
    }

    public ReturnImageBean(int position, String imgUrl, Bitmap bitmap) {
        this(position, imgUrl);
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
