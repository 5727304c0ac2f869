/*
 * Describes one refund request for an order. It holds refundType, refundReason, userRemark,
 * imageUrls as one string, refundNum, refundAmount and goldNum, plus a list of the items involved.
 * Each item carries a productId, skuname, productProperty, imageUrl, price and tatolAmount as
 * strings, and an int productNum. Nothing here has setters.
 */
package com.cynemex.bean;

import java.util.List;

public class ModifyReturnGoodsBean extends ResultBean {
    private DataBean data;

    /**
     * Reads the status field inherited from ResultBean.
     */
    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String orderno;
        private int refundType;
        private String refundReason;
        private String userRemark;
        private String imageUrls;
        private int refundNum;
        /**
         * refundAmount is a double while each item's price and tatolAmount are strings, so
         * comparing them needs parsing. The class does not check that the item totals match
         * refundAmount.
         */
        private double refundAmount;
        private int goldNum;
        private List<ListBean> list;

        public String getOrderno() {
            return orderno;
        }

        public int getRefundType() {
            return refundType;
        }

        public String getRefundReason() {
            return refundReason;
        }

        public String getUserRemark() {
            return userRemark;
        }

        public String getImageUrls() {
            return imageUrls;
        }

        public int getRefundNum() {
            return refundNum;
        }

        public double getRefundAmount() {
            return refundAmount;
        }

        public int getGoldNum() {
            return goldNum;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int productId;
            private String skuname;
            private String productProperty;
            private String imageUrl;
            private String price;
            /**
             * The field and its getter both keep the spelling tatolAmount.
             */
            private String tatolAmount;
            private int productNum;

            public int getProductId() {
                return productId;
            }

            public String getSkuname() {
                return skuname;
            }

            public String getProductProperty() {
                return productProperty;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getPrice() {
                return price;
            }

            public String getTatolAmount() {
                return tatolAmount;
            }

            public int getProductNum() {
                return productNum;
            }
        }
    }
}
