/*
 * Holds the full detail of one order: status and type codes, receiver name and phone, an address
 * split into province, city, district and street, money amounts as text, timestamps and payment
 * method. Products are grouped under orderDetailsWarehouse, where each group has a shortName and
 * its own list of ProductDetailsBean lines, so reaching a product goes from data to group to line.
 * Money and counts are strings, so any total must be parsed before arithmetic. Of the nested
 * types, only the innermost product line implements Serializable, so a line can be serialized on
 * its own while the DataBean and group holders cannot.
 */
package com.cynemex.bean;

import java.io.Serializable;
import java.util.List;

public class OrderStaticDetailBean extends ResultBean {

    private DataBean data;

    /**
     * Returns the one DataBean for this response, or null when none was set.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Reads the status field inherited from ResultBean.
     */
    public int getStatus() {
        return status;
    }

    public static class DataBean {

        /**
         * List of product groups, stored and returned by reference and null until set, so callers
         * check before iterating.
         */
        private List<OrderStaticDetailBean.DataBean.OrderDetailsWarehouseBean> orderDetailsWarehouse;
        /**
         * orderStatus is an int code with accessors and defaults to 0 when unset; there is no
         * range check, so any int is accepted.
         */
        private int orderStatus;
        /**
         * orderType, provinceName, cardState, orderClient and showRefund are public; provinceName
         * also has accessors, and the others are read directly.
         */
        public int orderType;
        public String provinceName;
        private String orderNo;
        public int cardState;
        private String shopName;
        private String receiverName;
        /**
         * receiverTel is kept as a string, so leading zeros and symbols survive, and no format
         * check happens here.
         */
        private String receiverTel;
        private String cityName;
        private String districtName;
        private String streetName;
        /**
         * Amounts are kept as text, and nothing in this class computes one from another, so any
         * relationship between the total, discounts, carriage and rate price is left to whatever
         * supplied the data.
         */
        private String rmbCoin;
        private String orderProductPriceTotal;
        private String discountAmount;
        private String goldCoin;
        private String discountActivity;
        private String orderCarriage;
        private String discountMember;
        private String ratePrice;
        /**
         * gmtCreate and paymentTime are strings with no parsing or format check, and paymentTime
         * is null when never set.
         */
        private String gmtCreate;
        private String paymentTime;
        /**
         * payMethod is free text, and the class does not restrict it to a set of values.
         */
        private String payMethod;
        public String orderClient;
        /**
         * Public flag with no accessor, false unless assigned.
         */
        public boolean showRefund;

        public List<OrderStaticDetailBean.DataBean.OrderDetailsWarehouseBean> getOrderDetailsWarehouse() {
            return orderDetailsWarehouse;
        }

        public void setOrderDetailsWarehouse(List<OrderStaticDetailBean.DataBean.OrderDetailsWarehouseBean> orderDetailsWarehouse) {
            this.orderDetailsWarehouse = orderDetailsWarehouse;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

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

        public String getRmbCoin() {
            return rmbCoin;
        }

        public void setRmbCoin(String rmbCoin) {
            this.rmbCoin = rmbCoin;
        }

        public String getOrderProductPriceTotal() {
            return orderProductPriceTotal;
        }

        public void setOrderProductPriceTotal(String orderProductPriceTotal) {
            this.orderProductPriceTotal = orderProductPriceTotal;
        }

        public String getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(String discountAmount) {
            this.discountAmount = discountAmount;
        }

        public String getGoldCoin() {
            return goldCoin;
        }

        public void setGoldCoin(String goldCoin) {
            this.goldCoin = goldCoin;
        }

        public String getDiscountActivity() {
            return discountActivity;
        }

        public void setDiscountActivity(String discountActivity) {
            this.discountActivity = discountActivity;
        }

        public String getOrderCarriage() {
            return orderCarriage;
        }

        public void setOrderCarriage(String orderCarriage) {
            this.orderCarriage = orderCarriage;
        }

        public String getDiscountMember() {
            return discountMember;
        }

        public void setDiscountMember(String discountMember) {
            this.discountMember = discountMember;
        }

        public String getRatePrice() {
            return ratePrice;
        }

        public void setRatePrice(String ratePrice) {
            this.ratePrice = ratePrice;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public String getPaymentTime() {
            return paymentTime;
        }

        public void setPaymentTime(String paymentTime) {
            this.paymentTime = paymentTime;
        }

        public String getPayMethod() {
            return payMethod;
        }

        public void setPayMethod(String payMethod) {
            this.payMethod = payMethod;
        }

        /**
         * One group of product lines under an order, labelled by shortName.
         */
        public static class OrderDetailsWarehouseBean {

            private List<ProductDetailsBean> productDetails;
            /**
             * shortName labels the group and has no link to the order's shopName.
             */
            private String shortName;

            /**
             * Returns the held list directly; iterating over a null list throws
             * NullPointerException, so callers check first.
             */
            public List<ProductDetailsBean> getProductDetails() {
                return productDetails;
            }

            public void setProductDetails(List<ProductDetailsBean> productDetails) {
                this.productDetails = productDetails;
            }

            public String getShortName() {
                return shortName;
            }

            public void setShortName(String shortName) {
                this.shortName = shortName;
            }

            /**
             * No serialVersionUID is declared, so the runtime derives one from the class shape;
             * adding, removing or retyping a field changes it, and serialized copies made before
             * the change no longer read back.
             */
            public static class ProductDetailsBean implements Serializable {

                /**
                 * Line status code, independent of the order-level orderStatus, defaulting to 0.
                 */
                private int detailsStatus;
                private String productImageUrl;
                private String productId;
                /**
                 * Quantities are text: comparing productNum "10" with refundNum "9" as strings
                 * puts "10" first, so parse them before comparing.
                 */
                private String productNum;
                private String productName;
                private String productPrice;
                private String productProperty;
                private String sendMember;
                private String refundNum;
                /**
                 * sumPriceRmb is text and is not derived from productPrice and productNum here; a
                 * line with productNum "2" at productPrice "30" does not get "60" filled in.
                 */
                private String sumPriceRmb;
                /**
                 * logisticsNo and expressCompany are plain strings, null until set, and nothing
                 * ties them to the order-level address fields.
                 */
                private String logisticsNo;
                private String expressCompany;
                /**
                 * orderType, rechargeAccount, salesChannel and orderRemark are public with no
                 * accessors and are read and written directly; int and String are serializable
                 * types, so they keep the class serializable.
                 */
                public int orderType;
                public String rechargeAccount;
                public String salesChannel;
                private String spuCode;
                public String orderRemark;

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

                public String getSumPriceRmb() {
                    return sumPriceRmb;
                }

                public void setSumPriceRmb(String sumPriceRmb) {
                    this.sumPriceRmb = sumPriceRmb;
                }

                public String getLogisticsNo() {
                    return logisticsNo;
                }

                public void setLogisticsNo(String logisticsNo) {
                    this.logisticsNo = logisticsNo;
                }

                public String getExpressCompany() {
                    return expressCompany;
                }

                public void setExpressCompany(String expressCompany) {
                    this.expressCompany = expressCompany;
                }

                public String getSpuCode() {
                    return spuCode;
                }

                public void setSpuCode(String spuCode) {
                    this.spuCode = spuCode;
                }
            }
        }
    }
}
