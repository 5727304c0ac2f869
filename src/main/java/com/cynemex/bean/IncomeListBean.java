/*
 * Holds a list of income entries like InComeBean, but with obtainAmount as a string. It adds
 * content, productImageUrl, and public orderType, orderClient and salesChannel fields.
 */
package com.cynemex.bean;

import java.util.List;

public class IncomeListBean extends ResultBean {
    /**
     * Public as well as exposed through getData, so callers can replace the list directly.
     */
    public List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Public fields with no getters. orderType is an int whose values are not named here.
         */
        public int orderType;
        public String orderClient;
        public String salesChannel;
        private String orderNo;
        private String content;
        private String productName;
        private String productImageUrl;
        private int productNumber;
        /**
         * A string, so any sum of amounts needs parsing.
         */
        private String obtainAmount;
        private String profitType;
        private String cTime;

        public String getOrderNo() {
            return orderNo;
        }

        public String getContent() {
            return content;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductImageUrl() {
            return productImageUrl;
        }

        public int getProductNumber() {
            return productNumber;
        }

        public String getObtainAmount() {
            return obtainAmount;
        }

        public String getProfitType() {
            return profitType;
        }

        public String getCTime() {
            return cTime;
        }
    }
}
