/*
 * Holds a flat list of income records. Each record has an orderNo, productName, productNumber, a
 * double obtainAmount, a profitType and a cTime string.
 */
package com.cynemex.bean;

import java.util.List;

public class InComeBean extends ResultBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String orderNo;
        private String productName;
        private int productNumber;
        /**
         * A double here, whereas IncomeListBean keeps obtainAmount as a string.
         */
        private double obtainAmount;
        private String profitType;
        private String cTime;

        public String getOrderNo() {
            return orderNo;
        }

        public String getProductName() {
            return productName;
        }

        public int getProductNumber() {
            return productNumber;
        }

        public double getObtainAmount() {
            return obtainAmount;
        }

        public String getProfitType() {
            return profitType;
        }

        /**
         * The getter is named getCTime, with a capital C, for the field cTime.
         */
        public String getCTime() {
            return cTime;
        }
    }
}
