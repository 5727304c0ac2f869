/*
 * Holds one page of orders. The outer object extends ResultBean and exposes its inherited status,
 * DataBean pairs the order list with a flag saying whether a further page exists, and each
 * ListBean order holds its own list of line items. Values pass through plain accessors with no
 * checks, and lists are returned as the same references that were set.
 */
package com.cynemex.bean;

import java.util.List;

public class PopOrderListBean extends ResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Returns the status field inherited from ResultBean rather than declaring its own; no setter
     * for it is declared here.
     */
    public int getStatus() {
        return status;
    }

    public static class DataBean {

        /**
         * Defaults to false, so an unset flag reports that no further page exists.
         */
        private boolean hasNextPage;
        /**
         * Null until set, not an empty list; the getter returns this exact reference, so changes
         * made through it alter the bean.
         */
        private List<ListBean> list;

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String gmtCreate;
            /**
             * Order state as an int, defaulting to 0 when unset; the meaning of each value is not
             * defined in this class.
             */
            private int orderStatus;
            private List<MyOrderDetailListBean> myOrderDetailList;
            /**
             * The line items below carry their own orderNo, separate from this one, and nothing
             * here checks that the two agree.
             */
            private String orderNo;

            public String getGmtCreate() {
                return gmtCreate;
            }

            public void setGmtCreate(String gmtCreate) {
                this.gmtCreate = gmtCreate;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(int orderStatus) {
                this.orderStatus = orderStatus;
            }

            public List<MyOrderDetailListBean> getMyOrderDetailList() {
                return myOrderDetailList;
            }

            public void setMyOrderDetailList(List<MyOrderDetailListBean> myOrderDetailList) {
                this.myOrderDetailList = myOrderDetailList;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public static class MyOrderDetailListBean {

                private String productImageUrl;
                private String productName;
                private String orderNo;
                private String productProperty;
                /**
                 * Price is a double and quantity an int here, unlike the same-named nested class
                 * in PopSubmitBean, which keeps both as Strings; the two types are not
                 * interchangeable.
                 */
                private double productPrice;
                private int productNum;

                public String getProductImageUrl() {
                    return productImageUrl;
                }

                public void setProductImageUrl(String productImageUrl) {
                    this.productImageUrl = productImageUrl;
                }

                public String getProductName() {
                    return productName;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }

                public String getOrderNo() {
                    return orderNo;
                }

                public void setOrderNo(String orderNo) {
                    this.orderNo = orderNo;
                }

                public String getProductProperty() {
                    return productProperty;
                }

                public void setProductProperty(String productProperty) {
                    this.productProperty = productProperty;
                }

                public double getProductPrice() {
                    return productPrice;
                }

                public void setProductPrice(double productPrice) {
                    this.productPrice = productPrice;
                }

                public int getProductNum() {
                    return productNum;
                }

                public void setProductNum(int productNum) {
                    this.productNum = productNum;
                }
            }
        }
    }
}
