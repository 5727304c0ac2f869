/*
 * Response shape of a list of after-sales entries. data holds one entry per shop and refund, each
 * with its refund fields and the goods lines under it. status comes from ResultBean. The private
 * fields have no setters, so only reflection-based parsing can fill them.
 */
package com.cynemex.bean;

import java.util.List;

public class AferSalesBean extends ResultBean {
    public List<DataBean> data;

    /**
     * Reads status, which is inherited from ResultBean.
     */
    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String orderClient;
        private String shopName;
        private int refundStatus;
        /**
         * The refund amount and the line prices are kept as strings, exactly as received; nothing
         * here parses or rounds them.
         */
        private String refundAmount;
        private String refundNo;
        /**
         * Stays null when the reply has no list, so callers must check before iterating.
         */
        private List<ListBean> list;

        public String getShopName() {
            return shopName;
        }

        public int getRefundStatus() {
            return refundStatus;
        }

        public String getRefundAmount() {
            return refundAmount;
        }

        public String getRefundNo() {
            return refundNo;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            public String salesChannel;
            private String warhousCode;
            private String imageUrl;
            private String skuname;
            private String productProperty;
            private String price;
            /**
             * The only numeric field of a line, unlike price, which is a string.
             */
            private int productNum;

            public String getWarhousCode() {
                return warhousCode;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getSkuname() {
                return skuname;
            }

            public String getProductProperty() {
                return productProperty;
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
