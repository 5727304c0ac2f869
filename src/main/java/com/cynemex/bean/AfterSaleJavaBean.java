/*
 * Holds a shop name and a title as public strings, with matching accessors and a toString that
 * prints both quoted.
 */
package com.cynemex.bean;

public class AfterSaleJavaBean {

    public String shopname;
    public String mTitle;

    /**
     * A null field prints as shopname='null', because string concatenation turns null into that
     * text.
     */
    @Override
    public String toString() {
        return "AfterSaleJavaBean{" +
                "shopname='" + shopname + '\'' +
                ", mTitle='" + mTitle + '\'' +
                '}';
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }
}
