/*
 * Holds a list of coupons, each with a numeric id and type, a coupon id string, a double amount
 * and text for name, description, use condition and dates. Every field has a getter and setter,
 * and nothing checks values, so an amount of 0, a null date or a start date after outDate is
 * stored as given. The dates stay as strings, so comparing them means parsing first.
 */
package com.cynemex.bean;

import java.util.List;

public class OrderCouBean extends ResultBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * id is an int and couponId is a String; they are separate values, and setting one leaves
         * the other unchanged.
         */
        private int id;
        /**
         * ctype is 0 when never set, so an unset type cannot be told apart from a stored 0.
         */
        private int ctype;
        private String couponId;
        private double amount;
        private String couponName;
        private String description;
        private String useCondition;
        private String startDate;
        private String outDate;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCtype() {
            return ctype;
        }

        public void setCtype(int ctype) {
            this.ctype = ctype;
        }

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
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

        public String getUseCondition() {
            return useCondition;
        }

        public void setUseCondition(String useCondition) {
            this.useCondition = useCondition;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getOutDate() {
            return outDate;
        }

        public void setOutDate(String outDate) {
            this.outDate = outDate;
        }
    }
}
