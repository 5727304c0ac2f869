/*
 * Six public String fields with no accessors, read and written directly; all start as null.
 */
package com.cynemex.bean;

public class ShopSettingBean {

    public String headimgurl;
    public String ownerName;
    public String loginMobile;
    public String weixinNumber;
    public String shopName;
    public String shopDesc;
}
