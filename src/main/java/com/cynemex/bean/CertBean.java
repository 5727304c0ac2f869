/*
 * Standalone model of one cert entry, not a reply type, since it does not extend ResultBean. It is
 * filled through setters, and certType is the only field with a getter. The other values can be
 * set but not read back through this class.
 */
package com.cynemex.bean;

public class CertBean {
    private String certId;
    private String certName;
    private String certNum;
    private String certValue;
    /**
     * The one value exposed for reading, as an int code.
     */
    private int certType;
    private String ableExchangeSku;
    private int isGiftGiving;
    private String redeemCode;
    private String certStatus;
    private String certStatusName;
    /**
     * Count stored as given; the setter accepts any int, zero or negative included.
     */
    private int count;

    public void setCertId(String certId) {
        this.certId = certId;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }

    public void setCertNum(String certNum) {
        this.certNum = certNum;
    }

    public void setCertValue(String certValue) {
        this.certValue = certValue;
    }

    public int getCertType() {
        return certType;
    }

    public void setCertType(int certType) {
        this.certType = certType;
    }

    public void setAbleExchangeSku(String ableExchangeSku) {
        this.ableExchangeSku = ableExchangeSku;
    }

    public void setIsGiftGiving(int isGiftGiving) {
        this.isGiftGiving = isGiftGiving;
    }

    public void setRedeemCode(String redeemCode) {
        this.redeemCode = redeemCode;
    }

    public void setCertStatus(String certStatus) {
        this.certStatus = certStatus;
    }

    public void setCertStatusName(String certStatusName) {
        this.certStatusName = certStatusName;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
