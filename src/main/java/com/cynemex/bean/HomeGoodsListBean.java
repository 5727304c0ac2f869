/*
 * One home goods entry held in public fields: strings for code, title, image, prices, tags and
 * rebate, and ints for spuId and isList. The getters just return fields; bonus and salesChannel
 * have none and are read directly.
 */
package com.cynemex.bean;

public class HomeGoodsListBean {
    public String bonus;
    public int isList;
    public String originalPrice;
    public String price;
    public String spuImage;
    public int spuId;
    public String spuTitle;
    public String spucode;
    public String tags;
    public String rebateAmount;
    public String salesChannel;//"1" 代表品速

    public int getSpuId() {
        return spuId;
    }

    public String getSpucode() {
        return spucode;
    }

    public String getSpuTitle() {
        return spuTitle;
    }

    public String getSpuImage() {
        return spuImage;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getPrice() {
        return price;
    }

    public String getTags() {
        return tags;
    }

    public int getIsList() {
        return isList;
    }

    public String getRebateAmount() {
        return rebateAmount;
    }
}
