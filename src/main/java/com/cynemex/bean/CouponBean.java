/*
 * Holds the status from ResultBean plus a list of coupon entries. Each entry has couponId,
 * couponName, a double couponAmount, a double useCondition, a description, an expireTimeStr string
 * and a reachReceiveLimit int.
 */
package com.cynemex.bean;

import java.util.List;

public class CouponBean extends ResultBean {
    private List<DataBean> data;

    /**
     * Reads the status field inherited from ResultBean, since this class declares no status of its
     * own.
     */
    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String couponId;
        private String couponName;
        private double couponAmount;
        private double useCondition;
        private String description;
        /**
         * Public with no getter, so callers read expireTimeStr directly.
         */
        public String expireTimeStr;
        private int reachReceiveLimit;

        public String getCouponId() {
            return couponId;
        }

        public String getCouponName() {
            return couponName;
        }

        public double getCouponAmount() {
            return couponAmount;
        }

        public double getUseCondition() {
            return useCondition;
        }

        public String getDescription() {
            return description;
        }

        public int getReachReceiveLimit() {
            return reachReceiveLimit;
        }

        /**
         * reachReceiveLimit is the only field in the entry that has a setter.
         */
        public void setReachReceiveLimit(int reachReceiveLimit) {
            this.reachReceiveLimit = reachReceiveLimit;
        }
    }
}
