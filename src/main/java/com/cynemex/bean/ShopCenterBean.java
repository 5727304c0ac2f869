/*
 * Flat record of a licence time, a sale sum, an avatar reference, a nickname and an invitee type,
 * with plain accessors and no ResultBean base.
 */
package com.cynemex.bean;

public class ShopCenterBean {

    private String gmtLicense;
    /**
     * Typed as Object, so it holds whatever was set, whether a number, a String or null. Readers
     * must check the runtime type before casting, or a ClassCastException follows.
     */
    private Object saleSum;
    private String headimgurl;
    private String nickname;
    private String inviteeType;

    public String getGmtLicense() {
        return gmtLicense;
    }

    public void setGmtLicense(String gmtLicense) {
        this.gmtLicense = gmtLicense;
    }

    public Object getSaleSum() {
        return saleSum;
    }

    public void setSaleSum(Object saleSum) {
        this.saleSum = saleSum;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getInviteeType() {
        return inviteeType;
    }

    public void setInviteeType(String inviteeType) {
        this.inviteeType = inviteeType;
    }
}
