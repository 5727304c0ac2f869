/*
 * Detail of one after-sales record: one data object with the refund state, the reasons, the
 * remarks, the timing texts, the amounts and the goods lines. The outer class, DataBean and
 * ListBean all implement Serializable, so a whole response object can go through Java
 * serialization. Any nested member type that is not serializable would make that fail. Apart from
 * the public orderClient and list, fields are read through getters only.
 */
package com.cynemex.bean;

import java.io.Serializable;
import java.util.List;

public class AferSalesStaticBean extends ResultBean implements Serializable {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Must stay Serializable because the outer object's data field is written with it.
     */
    public static class DataBean implements Serializable {
        public String orderClient;
        /**
         * Public, so callers can read or replace it directly as well as through getList.
         */
        public List<ListBean> list;
        private int refundType;
        private int refundStatus;
        private int orderStatus;
        private String rejectReason;
        private String dateMsg;
        /**
         * The remaining time and date message are plain strings, shown as given; no time
         * arithmetic happens here.
         */
        private String remainTime;
        private String serviceRemark;
        private String serviceReviewRemark;
        private String refundReason;
        private int refundNum;
        /**
         * The amount is a string, while the counts refundNum and goldNum are ints.
         */
        private String refundAmount;
        private int goldNum;
        private String createTime;
        private String refundNo;
        private String orderNo;

        public List<ListBean> getList() {
            return list;
        }

        public int getRefundType() {
            return refundType;
        }

        public int getRefundStatus() {
            return refundStatus;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getRejectReason() {
            return rejectReason;
        }

        public String getDateMsg() {
            return dateMsg;
        }

        public String getRemainTime() {
            return remainTime;
        }

        public String getServiceRemark() {
            return serviceRemark;
        }

        public String getServiceReviewRemark() {
            return serviceReviewRemark;
        }

        public String getRefundReason() {
            return refundReason;
        }

        public int getRefundNum() {
            return refundNum;
        }

        public String getRefundAmount() {
            return refundAmount;
        }

        public int getGoldNum() {
            return goldNum;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getRefundNo() {
            return refundNo;
        }

        public String getOrderNo() {
            return orderNo;
        }

        /**
         * Same shape as the line in AferSalesBean, plus tatolAmount and productId; the two classes
         * are separate and do not share code.
         */
        public static class ListBean implements Serializable {
            public String salesChannel;
            private String warhousCode;
            private String imageUrl;
            private String skuname;
            private String productProperty;
            private String price;
            private String tatolAmount;
            private int productNum;
            private int productId;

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

            public String getTatolAmount() {
                return tatolAmount;
            }

            public int getProductNum() {
                return productNum;
            }

            public int getProductId() {
                return productId;
            }
        }
    }
}
