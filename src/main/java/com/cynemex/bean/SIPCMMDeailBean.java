/*
 * Holds four values in one nested record: a price, a balance, a maximum and a further String,
 * mixing numeric and text types.
 */
package com.cynemex.bean;

public class SIPCMMDeailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A primitive double defaulting to 0.0, whereas balance below is a boxed Double that stays
         * null when unset; unboxing a null balance into a double throws NullPointerException.
         */
        private double price;
        private Double balance;
        private String maxNum;
        private String wechat;

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public Double getBalance() {
            return balance;
        }

        public void setBalance(Double balance) {
            this.balance = balance;
        }

        public String getMaxNum() {
            return maxNum;
        }

        public void setMaxNum(String maxNum) {
            this.maxNum = maxNum;
        }

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }
    }
}
