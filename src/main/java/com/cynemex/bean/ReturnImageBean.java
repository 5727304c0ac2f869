package com.cynemex.bean;

import android.graphics.Bitmap;

public class ReturnImageBean {

    private Bitmap bitmap;
    private String imgUrl;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
    public ReturnImageBean(int position, String imgUrl) { this.position = position; this.imgUrl = imgUrl; }
    public ReturnImageBean(int position, String imgUrl, Bitmap bitmap) { this(position, imgUrl); this.bitmap = bitmap; }
    private int position;
}
