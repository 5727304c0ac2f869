/*
 * Stores one shop owner's profile and money figures as a flat set of fields with getter and setter
 * pairs and no nested types. Amounts such as settlement totals are held as Strings, so the bean
 * does no arithmetic or formatting and callers parse them when they need numbers. Flags and
 * counters are ints that read 0 when never set, and no setter validates its input.
 */
package com.cynemex.bean;

public class ShopBean {

    /**
     * A never-set id reads as 0, which callers cannot tell apart from an explicit 0.
     */
    private int userId;
    private String ownerName;
    /**
     * The all-lowercase spelling carries into the accessor names getHeadimgurl and setHeadimgurl,
     * unlike getHeadImgUrl in InformationBean.DataBean.
     */
    private String headimgurl;
    /**
     * The amount and settlement fields from here are Strings: a value such as "12.50" stays text
     * until a caller parses it, and null means unset.
     */
    private String unSettlement;
    private String saleAllAmount;
    private String transactionTotalAmount;//累计交易金额
    private String settlement;
    private String shopNumber;
    private String nowDaySettlement;
    private String sevenDaySettlement;
    /**
     * Held as an unparsed String; the bean does no date or format handling on it.
     */
    private String gmtLicense;
    /**
     * An int rather than a boolean, so it can hold any value; this class attaches no meaning to
     * particular numbers.
     */
    private int blackList;
    private String userMemberRole;
    private String memberExpiredTime;
    /**
     * ifOver, show and gzshow are ints with no range check in this class, and each reads 0 when
     * never set.
     */
    private int ifOver;
    private int show;
    private int gzshow;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getShopNumber() {
        return shopNumber;
    }

    public void setShopNumber(String shopNumber) {
        this.shopNumber = shopNumber;
    }

    public String getUserMemberRole() {
        return userMemberRole;
    }

    public void setUserMemberRole(String userMemberRole) {
        this.userMemberRole = userMemberRole;
    }

    public String getTransactionTotalAmount() {
        return transactionTotalAmount;
    }

    public void setTransactionTotalAmount(String transactionTotalAmount) {
        this.transactionTotalAmount = transactionTotalAmount;
    }

    public String getSettlement() {
        return settlement;
    }

    public void setSettlement(String settlement) {
        this.settlement = settlement;
    }

    public String getUnSettlement() {
        return unSettlement;
    }

    public void setUnSettlement(String unSettlement) {
        this.unSettlement = unSettlement;
    }

    public String getNowDaySettlement() {
        return nowDaySettlement;
    }

    public void setNowDaySettlement(String nowDaySettlement) {
        this.nowDaySettlement = nowDaySettlement;
    }

    public String getSevenDaySettlement() {
        return sevenDaySettlement;
    }

    public void setSevenDaySettlement(String sevenDaySettlement) {
        this.sevenDaySettlement = sevenDaySettlement;
    }

    public String getSaleAllAmount() {
        return saleAllAmount;
    }

    public void setSaleAllAmount(String saleAllAmount) {
        this.saleAllAmount = saleAllAmount;
    }

    public String getGmtLicense() {
        return gmtLicense;
    }

    public void setGmtLicense(String gmtLicense) {
        this.gmtLicense = gmtLicense;
    }

    public int getBlackList() {
        return blackList;
    }

    public void setBlackList(int blackList) {
        this.blackList = blackList;
    }

    public String getMemberExpiredTime() {
        return memberExpiredTime;
    }

    public void setMemberExpiredTime(String memberExpiredTime) {
        this.memberExpiredTime = memberExpiredTime;
    }

    public int getIfOver() {
        return ifOver;
    }

    public void setIfOver(int ifOver) {
        this.ifOver = ifOver;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public int getGzshow() {
        return gzshow;
    }

    public void setGzshow(int gzshow) {
        this.gzshow = gzshow;
    }
}
