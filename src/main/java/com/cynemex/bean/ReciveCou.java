/*
 * Holds a list of coupon records under a ResultBean subclass that also returns the inherited
 * status; unlike most beans here, data is a list of DataBean rather than a single record.
 */
package com.cynemex.bean;

import java.util.List;

public class ReciveCou extends ResultBean {

    /**
     * Null until set, and returned by reference, so edits through getData change this bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public static class DataBean {

        /**
         * Primitive int defaulting to 0 when unset; the values it takes are not defined here.
         */
        private int reachReceiveLimit;
        private String couponId;
        /**
         * Amount and use condition are Strings, so any comparison with an order total needs
         * parsing first.
         */
        private String couponAmount;
        private String useCondition;
        private String couponName;
        private String description;
        /**
         * Public with no accessor, unlike the private fields above, so callers read and write it
         * directly.
         */
        public String expireTimeStr;

        public int getReachReceiveLimit() {
            return reachReceiveLimit;
        }

        public void setReachReceiveLimit(int reachReceiveLimit) {
            this.reachReceiveLimit = reachReceiveLimit;
        }

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getCouponAmount() {
            return couponAmount;
        }

        public void setCouponAmount(String couponAmount) {
            this.couponAmount = couponAmount;
        }

        public String getUseCondition() {
            return useCondition;
        }

        public void setUseCondition(String useCondition) {
            this.useCondition = useCondition;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
