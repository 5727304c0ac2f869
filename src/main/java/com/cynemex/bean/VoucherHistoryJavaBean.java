/*
 * Holds a public list `data` of PageList entries, with no accessor methods at the outer level,
 * next to what ResultBean contributes. Each PageList has private fields with get/set pairs except
 * endTime, which is public and read or written directly. Int fields read 0 when unset and string
 * fields read null.
 */
package com.cynemex.bean;

import java.util.List;

public class VoucherHistoryJavaBean extends ResultBean {

    /**
     * Public with no getter or setter, so callers read bean.data directly; it is null until
     * assigned.
     */
    public List<PageList> data;

    public static class PageList {

        private String certId;
        private String certName;
        private String certNum;
        private String certValue;
        /**
         * certType, isGiftGiving and count are ints, so an unset entry cannot be told apart from
         * one holding 0; isGiftGiving is an int rather than a boolean, and this class gives no
         * meaning to its values.
         */
        private int certType;
        private String ableExchangeSku;
        private int isGiftGiving;
        private String redeemCode;
        /**
         * certStatus and certStatusName are stored separately; nothing here keeps one in step with
         * the other when either setter runs.
         */
        private String certStatus;
        private String certStatusName;
        private int count;
        /**
         * endTime alone is public with no get/set pair, so code that reaches fields only through
         * getters and setters will not see it.
         */
        public String endTime;
        private String useTime;
        private String user;

        public String getCertId() {
            return certId;
        }

        public void setCertId(String certId) {
            this.certId = certId;
        }

        public String getCertName() {
            return certName;
        }

        public void setCertName(String certName) {
            this.certName = certName;
        }

        public String getCertNum() {
            return certNum;
        }

        public void setCertNum(String certNum) {
            this.certNum = certNum;
        }

        public String getCertValue() {
            return certValue;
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

        public String getAbleExchangeSku() {
            return ableExchangeSku;
        }

        public void setAbleExchangeSku(String ableExchangeSku) {
            this.ableExchangeSku = ableExchangeSku;
        }

        public int getIsGiftGiving() {
            return isGiftGiving;
        }

        public void setIsGiftGiving(int isGiftGiving) {
            this.isGiftGiving = isGiftGiving;
        }

        public String getRedeemCode() {
            return redeemCode;
        }

        public void setRedeemCode(String redeemCode) {
            this.redeemCode = redeemCode;
        }

        public String getCertStatus() {
            return certStatus;
        }

        public void setCertStatus(String certStatus) {
            this.certStatus = certStatus;
        }

        public String getCertStatusName() {
            return certStatusName;
        }

        public void setCertStatusName(String certStatusName) {
            this.certStatusName = certStatusName;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getUseTime() {
            return useTime;
        }

        public void setUseTime(String useTime) {
            this.useTime = useTime;
        }

        public String getUser() {
            return user;
        }

        public void setUser(String user) {
            this.user = user;
        }
    }
}
