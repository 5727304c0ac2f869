/*
 * Holds a list of sales orders, each with its order number, status, creation time, total amount
 * and a nested list of product lines. Amounts, prices and times are kept as text, so callers parse
 * them before doing arithmetic or comparisons. A few fields are public with no getter and are read
 * directly.
 */
package com.cynemex.bean;

import java.util.List;

public class NocomSalesBean extends ResultBean {
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Public fields with no accessor; they hold 0 and null until assigned.
         */
        public int orderTypeRel;
        public String orderClient;
        private String orderNo;
        private String orderStatus;
        private String gmtCreate;
        private String totalSaleAmount;
        /**
         * The getter returns this same list reference, so changes a caller makes to it show in the
         * bean; it is null until assigned.
         */
        private List<PrductListBean> prductList;

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public String getTotalSaleAmount() {
            return totalSaleAmount;
        }

        public List<PrductListBean> getPrductList() {
            return prductList;
        }

        public static class PrductListBean {
            public int orderType;
            public String salesChannel;
            private String productName;
            private String productImageUrl;
            private String price;
            private int productNum;

            public String getProductName() {
                return productName;
            }

            public String getProductImageUrl() {
                return productImageUrl;
            }

            public String getPrice() {
                return price;
            }

            public int getProductNum() {
                return productNum;
            }
        }
    }
}
