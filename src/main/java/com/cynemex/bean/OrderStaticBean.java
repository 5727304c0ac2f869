/*
 * Holds a list of orders, each with status and type codes, payment and count text, shop and member
 * details, and a list of display lines for its products. An order and each of its lines carry
 * their own orderType, sendMember and rechargeAccount, so the two levels can hold different
 * values, and nothing here keeps them in step. Numeric codes are ints that default to 0, while
 * money and counts are strings that callers must parse.
 */
package com.cynemex.bean;

import java.util.List;

public class OrderStaticBean extends ResultBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Plain int code with no validation; it reads 0 when never set.
         */
        private int orderStatus;
        private String sendMember;
        /**
         * Public and also reachable through getOrderType and setOrderType, so direct access and
         * the accessors read and write the same value.
         */
        public int orderType;
        private List<OrderDisplayListBean> orderDisplayList;
        private String realPayment;
        private String orderNo;
        private String orderClient;
        /**
         * cardState is an int code that defaults to 0, with no range check.
         */
        private int cardState;
        /**
         * The count is kept as a string, so adding or comparing totals needs parsing; a null or
         * non-numeric value passes through unchanged.
         */
        private String totalNum;
        private String shopName;
        /**
         * Public with no accessor; it is read and written directly and is null until assigned.
         */
        public String rechargeAccount;
        private String userRole;
        private String failReason;

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getSendMember() {
            return sendMember;
        }

        public void setSendMember(String sendMember) {
            this.sendMember = sendMember;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made by the caller alter this
         * order; it is null when no list was set.
         */
        public List<OrderDisplayListBean> getOrderDisplayList() {
            return orderDisplayList;
        }

        public void setOrderDisplayList(List<OrderDisplayListBean> orderDisplayList) {
            this.orderDisplayList = orderDisplayList;
        }

        public String getRealPayment() {
            return realPayment;
        }

        public void setRealPayment(String realPayment) {
            this.realPayment = realPayment;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getOrderClient() {
            return orderClient;
        }

        public void setOrderClient(String orderClient) {
            this.orderClient = orderClient;
        }

        public int getCardState() {
            return cardState;
        }

        public void setCardState(int cardState) {
            this.cardState = cardState;
        }

        public String getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(String totalNum) {
            this.totalNum = totalNum;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getUserRole() {
            return userRole;
        }

        public void setUserRole(String userRole) {
            this.userRole = userRole;
        }

        public String getFailReason() {
            return failReason;
        }

        public void setFailReason(String failReason) {
            this.failReason = failReason;
        }

        public static class OrderDisplayListBean {

            /**
             * Per-line status code, separate from the order-level orderStatus.
             */
            private int detailsStatus;
            private String productImageUrl;
            private String productId;
            private String productNum;
            private String productName;
            private String productPrice;
            private String productProperty;
            private String sendMember;
            /**
             * refundNum and productNum are strings, so a line with productNum "3" and refundNum
             * "1" must be parsed before working out the 2 not refunded.
             */
            private String refundNum;
            public String salesChannel;
            /**
             * Line-level status whose accessors are named getmOrderStatus and setmOrderStatus; it
             * is independent of the outer orderStatus.
             */
            private int mOrderStatus;
            /**
             * orderType and rechargeAccount are public with no accessors here, unlike the outer
             * DataBean, where orderType also has a getter and setter.
             */
            public int orderType;
            public String rechargeAccount;

            public int getDetailsStatus() {
                return detailsStatus;
            }

            public void setDetailsStatus(int detailsStatus) {
                this.detailsStatus = detailsStatus;
            }

            public String getProductImageUrl() {
                return productImageUrl;
            }

            public void setProductImageUrl(String productImageUrl) {
                this.productImageUrl = productImageUrl;
            }

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public String getProductNum() {
                return productNum;
            }

            public void setProductNum(String productNum) {
                this.productNum = productNum;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getProductPrice() {
                return productPrice;
            }

            public void setProductPrice(String productPrice) {
                this.productPrice = productPrice;
            }

            public String getProductProperty() {
                return productProperty;
            }

            public void setProductProperty(String productProperty) {
                this.productProperty = productProperty;
            }

            public String getSendMember() {
                return sendMember;
            }

            public void setSendMember(String sendMember) {
                this.sendMember = sendMember;
            }

            public String getRefundNum() {
                return refundNum;
            }

            public void setRefundNum(String refundNum) {
                this.refundNum = refundNum;
            }

            public int getmOrderStatus() {
                return mOrderStatus;
            }

            public void setmOrderStatus(int mOrderStatus) {
                this.mOrderStatus = mOrderStatus;
            }
        }
    }
}
