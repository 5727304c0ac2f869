/*
 * Describes one large button tile: a type code, a title, an optional description and its color, an
 * image resource id, and an optional count text. The fields are public, and the three constructors
 * differ only in how many of them they set.
 */
package com.cynemex.bean;

public class MyBigBtnBean {
    public int type;
    public String title;
    public String desc;
    public int imgResId;
    public int descColor;//* :订单的描述信息的颜色 0x333333
    public String countText;  //不为空的时候 显示，为空的时候 隐藏

    /**
     * Here desc stays null and descColor stays 0.
     */
    public MyBigBtnBean(int type, String title, int imgResId) {
        this.type = type;
        this.title = title;
        this.imgResId = imgResId;
    }

    public MyBigBtnBean(int type, String title, String desc, int imgResId) {
        this.type = type;
        this.title = title;
        this.desc = desc;
        this.imgResId = imgResId;
    }

    public MyBigBtnBean(int type, String title, String desc, int imgResId, int descColor) {
        this.type = type;
        this.title = title;
        this.desc = desc;
        this.imgResId = imgResId;
        this.descColor = descColor;
    }

}
