/*
 * Flat record of an int user id, an int count, an avatar reference and a sale value kept as a
 * String, with plain accessors. It has no ResultBean base. Unset ints read 0 and unset Strings
 * read null.
 */
package com.cynemex.bean;

public class ShopTotleBean {

    private int userId;
    private int num;
    private String headimgurl;
    private String sale;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getSale() {
        return sale;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }
}
