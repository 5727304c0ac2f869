/*
 * Holds a receiver's contact and address fields together with a list of line items, wrapped in a
 * data record under an object that extends ResultBean and reads its inherited status. Every value
 * moves through plain getters and setters without validation or formatting.
 */
package com.cynemex.bean;

import java.util.List;

public class PopSubmitBean extends ResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Returns the inherited status field; the class adds no setter for it.
     */
    public int getStatus() {
        return status;
    }

    public static class DataBean {

        /**
         * The address is kept as separate province, city, district and street Strings; nothing
         * joins them, so a caller showing one address line must concatenate them and handle any
         * that are null.
         */
        private String receiverName;
        private String receiverTel;
        private String provinceName;
        private String cityName;
        private String districtName;
        private String streetName;
        /**
         * Null until set; the getter hands back this same list, so edits through it change the
         * bean.
         */
        private List<MyOrderDetailListBean> myOrderDetailList;

        public String getReceiverName() {
            return receiverName;
        }

        public void setReceiverName(String receiverName) {
            this.receiverName = receiverName;
        }

        public String getReceiverTel() {
            return receiverTel;
        }

        public void setReceiverTel(String receiverTel) {
            this.receiverTel = receiverTel;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getDistrictName() {
            return districtName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public String getStreetName() {
            return streetName;
        }

        public void setStreetName(String streetName) {
            this.streetName = streetName;
        }

        public List<MyOrderDetailListBean> getMyOrderDetailList() {
            return myOrderDetailList;
        }

        public void setMyOrderDetailList(List<MyOrderDetailListBean> myOrderDetailList) {
            this.myOrderDetailList = myOrderDetailList;
        }

        /**
         * Shares its simple name with the nested line-item class in PopOrderListBean but is a
         * distinct type, and has no product property field.
         */
        public static class MyOrderDetailListBean {

            private String productImageUrl;
            private String productName;
            private String orderNo;
            /**
             * Price and quantity are Strings here, so arithmetic needs parsing first: a quantity
             * of "2" and a price of "9.9" must be converted before they give a total of 19.8.
             */
            private String productPrice;
            private String productNum;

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

            public String getProductPrice() {
                return productPrice;
            }

            public void setProductPrice(String productPrice) {
                this.productPrice = productPrice;
            }

            public String getProductNum() {
                return productNum;
            }

            public void setProductNum(String productNum) {
                this.productNum = productNum;
            }
        }
    }
}
