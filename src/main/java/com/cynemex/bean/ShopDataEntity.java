/*
 * Serializable holder for a shop or product listing entry: title, type name, a time string, a show
 * flag and four separate int codes, each read and written through plain accessors with no checks
 * or links between them.
 */
package com.cynemex.bean;

import java.io.Serializable;

public class ShopDataEntity implements Serializable {
    private String typename;
    private String title;
    private String time;
    private int goodtype;
    private int shoptype;
    /**
     * Unchecked int, so values outside 0–3 are stored as given, and the default 0 means
     * self-operated per the code list.
     */
    private int type; //0 自营  1 官方  2 品牌 3 店铺
    private boolean Isshow;
    private int typeflag;
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public int getShoptype() {
        return shoptype;
    }
    public void setShoptype(int shoptype) {
        this.shoptype = shoptype;
    }

    public int getGoodtype() {
        return goodtype;
    }
    public void setGoodtype(int goodtype) {
        this.goodtype = goodtype;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTypeflag() {
        return typeflag;
    }

    public void setTypeflag(int typeflag) {
        this.typeflag = typeflag;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * The boolean field is named Isshow, so its getter becomes isIsshow and the setter assigns it
     * without this.
     */
    public boolean isIsshow() {
        return Isshow;
    }

    public void setIsshow(boolean isshow) {
        Isshow = isshow;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }
}
