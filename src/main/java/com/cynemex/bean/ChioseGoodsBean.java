/*
 * Serializable goods entry with id, title, image, price and old price. Both prices are strings.
 * salesChannel is public and has no accessor, so it is read and written directly.
 */
package com.cynemex.bean;

import java.io.Serializable;

public class ChioseGoodsBean implements Serializable {
    public String salesChannel;
    private String id;
    private String goodstitle;
    private String imageurl;
    private String price;
    private String oldprice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodstitle() {
        return goodstitle;
    }

    public void setGoodstitle(String goodstitle) {
        this.goodstitle = goodstitle;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOldprice() {
        return oldprice;
    }

    public void setOldprice(String oldprice) {
        this.oldprice = oldprice;
    }
}
