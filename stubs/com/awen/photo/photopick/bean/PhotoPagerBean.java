package com.awen.photo.photopick.bean;

import java.io.Serializable;
import java.util.ArrayList;

/** Stand-in for awen photo's PhotoPagerBean: what the photo pager shows. */
public class PhotoPagerBean implements Serializable {
    private ArrayList<String> bigImgUrls = new ArrayList<>();
    private int pagePosition;

    public ArrayList<String> getBigImgUrls() {
        return bigImgUrls;
    }

    public void setBigImgUrls(ArrayList<String> bigImgUrls) {
        this.bigImgUrls = bigImgUrls;
    }

    public int getPagePosition() {
        return pagePosition;
    }

    public void setPagePosition(int pagePosition) {
        this.pagePosition = pagePosition;
    }
}
