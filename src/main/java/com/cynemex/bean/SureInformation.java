/*
 * Keeps nine independent string fields in one flat object with no nesting and no superclass. They
 * fall into two groups, the unprefixed ones plus selfHeadimgurl and the shop-prefixed ones, and
 * nothing here links the groups or checks one against the other.
 */
package com.cynemex.bean;

public class SureInformation {

    /**
     * Every field stays null until its setter runs; each setter stores the reference as given,
     * with no trimming or validation, so an empty string and null stay distinct.
     */
    private String selfHeadimgurl;
    private String ownerName;
    private String weixinNumber;
    private String loginMobile;
    /**
     * gender is free text here, not an enum or a number, so any comparison against it must use
     * string equality.
     */
    private String gender;
    private String shopHeadimgurl;
    private String shopName;
    private String shopOwnerName;
    private String shopLoginMobile;

    public String getSelfHeadimgurl() {
        return selfHeadimgurl;
    }

    public void setSelfHeadimgurl(String selfHeadimgurl) {
        this.selfHeadimgurl = selfHeadimgurl;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getWeixinNumber() {
        return weixinNumber;
    }

    public void setWeixinNumber(String weixinNumber) {
        this.weixinNumber = weixinNumber;
    }

    public String getLoginMobile() {
        return loginMobile;
    }

    public void setLoginMobile(String loginMobile) {
        this.loginMobile = loginMobile;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getShopHeadimgurl() {
        return shopHeadimgurl;
    }

    public void setShopHeadimgurl(String shopHeadimgurl) {
        this.shopHeadimgurl = shopHeadimgurl;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopOwnerName() {
        return shopOwnerName;
    }

    public void setShopOwnerName(String shopOwnerName) {
        this.shopOwnerName = shopOwnerName;
    }

    public String getShopLoginMobile() {
        return shopLoginMobile;
    }

    public void setShopLoginMobile(String shopLoginMobile) {
        this.shopLoginMobile = shopLoginMobile;
    }
}
