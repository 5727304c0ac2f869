/*
 * Holds two double amounts, a refund amount and a gold count, under a ResultBean; unlike its
 * sibling beans it declares no getStatus of its own.
 */
package com.cynemex.bean;

public class NumberBean extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private double refundAmount;
        private double goldNum;

        public double getRefundAmount() {
            return refundAmount;
        }

        public double getGoldNum() {
            return goldNum;
        }
    }
}
