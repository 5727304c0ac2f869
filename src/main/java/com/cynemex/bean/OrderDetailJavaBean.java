/*
 * Models an order-detail response: status and msg inherited from ResultBean, a debug message, and
 * a Data payload that holds the order itself. Data carries header values (order number, shop,
 * status code and name, time strings, receiver and address parts, payment method, amounts,
 * settlement, logistics, reward figures). It also carries three lists whose element types are the
 * nested ProductDetails, rebateOrderAmountList and orderGoldList classes. Every class only stores
 * values, and no member validates, computes or fills defaults, so unset numbers read as zero and
 * unset strings and lists as null.
 */
package com.cynemex.bean;

import java.util.List;

/**
 * The status and msg accessors below act on fields declared in ResultBean, since this class
 * declares neither.
 */
public class OrderDetailJavaBean extends ResultBean {
    /**
     * Kept apart from msg, and both appear in toString output.
     */
    private String debugMsg;
    /**
     * Null until setData is called; toString then prints "data=null" rather than failing, because
     * string concatenation renders null as text.
     */
    private Data data;

    /**
     * Prints the inherited status and msg with debugMsg and data; data contributes the text of
     * Data.toString, so the nested order fields appear inline.
     */
    @Override
    public String toString() {
        return "OrderDetailJavaBean{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", debugMsg='" + debugMsg + '\'' +
                ", data=" + data +
                '}';
    }

    public void setStatus(int status) {
        this.status = status;
    }
    public int getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
    public String getMsg() {
        return msg;
    }

    public void setDebugMsg(String debugMsg) {
        this.debugMsg = debugMsg;
    }
    public String getDebugMsg() {
        return debugMsg;
    }

    public void setData(Data data) {
        this.data = data;
    }
    public Data getData() {
        return data;
    }

    /**
     * Static nested, so instances exist without an enclosing OrderDetailJavaBean and can be built
     * or passed around on their own.
     */
    public static class Data {
        private String orderNo;
        private String shopName;
        private int orderStatus;
        private String orderStatusName;
        private String gmtCreate;
        private String paymentTime;
        private String receiverName;
        private String receiverTel;
        /**
         * Public while its neighbours are private, so it can be read or written directly as well
         * as through getProvinceName and setProvinceName.
         */
        public String provinceName;
        private String cityName;
        private String districtName;
        private String streetName;
        private String payMethod;
        private String payMethodName;
        /**
         * totalSum and orderAmount are double while the reward, discount and gold figures below
         * are float; copying a double into any of them narrows precision and needs an explicit
         * cast.
         */
        private double  totalSum;
        private double  orderAmount;
        private String saleType;
        /**
         * A String here, whereas the nested rebateOrderAmountList and orderGoldList classes type
         * their isSettlement as float.
         */
        private String isSettlement;
        private String logisticsInfo;
        private String logisticsTime;
        private float managerSale;
        private float frewardRmb;
        private float frewardGold;
        private float mrewardGold;
        private float mrewardRmb;
        /**
         * Holds whatever list reference setProductDetails received, and getProductDetails returns
         * that same reference, so edits made through either side are shared.
         */
        private List<ProductDetails> productDetails;
        private String userNickName;
        private String  userHeadImgUrl;
        private String receiveTime;
        private List<rebateOrderAmountList> rebateOrderAmountList;
        private List<orderGoldList> orderGoldList;
        private float discountMember;
        private float gold;
        private String order;
        /**
         * orderClient and orderType are public and have no accessors, so code reads and writes
         * them as plain fields.
         */
        public String orderClient;
        public int orderType;

        /**
         * Returns the stored list itself, or null if it was never set; the Data. prefix names the
         * nested class, which shares its name with this field.
         */
        public List<Data.rebateOrderAmountList> getRebateOrderAmountList() {
            return rebateOrderAmountList;
        }

        /**
         * Stores the caller's list without copying it, so later changes the caller makes to that
         * list show through this bean.
         */
        public void setRebateOrderAmountList(List<Data.rebateOrderAmountList> rebateOrderAmounts) {
            this.rebateOrderAmountList = rebateOrderAmounts;
        }

        public List<Data.orderGoldList> getOrderGoldList() {
            return orderGoldList;
        }

        public void setOrderGoldList(List<Data.orderGoldList> orderGolds) {
            this.orderGoldList = orderGolds;
        }

        /**
         * receiveTime is kept as an unparsed String like the other time fields; no parsing or
         * format check is done here.
         */
        public String getReceiveTime() {
            return receiveTime;
        }

        public void setReceiveTime(String receiveTime) {
            this.receiveTime = receiveTime;
        }

        public String getUserHeadImgUrl() {
            return userHeadImgUrl;
        }

        public void setUserHeadImgUrl(String userHeadImgUrl) {
            this.userHeadImgUrl = userHeadImgUrl;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public void setUserNickName(String userNickName) {
            this.userNickName = userNickName;
        }

        /**
         * Prints the header and reward fields plus productDetails, whose elements render through
         * ProductDetails.toString; userNickName, userHeadImgUrl, receiveTime, the rebate and gold
         * lists, discountMember, gold, order, orderClient and orderType are not included, so this
         * output does not show them.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "orderNo='" + orderNo + '\'' +
                    ", shopName='" + shopName + '\'' +
                    ", orderStatus=" + orderStatus +
                    ", orderStatusName='" + orderStatusName + '\'' +
                    ", gmtCreate='" + gmtCreate + '\'' +
                    ", paymentTime='" + paymentTime + '\'' +
                    ", receiverName='" + receiverName + '\'' +
                    ", receiverTel='" + receiverTel + '\'' +
                    ", provinceName='" + provinceName + '\'' +
                    ", cityName='" + cityName + '\'' +
                    ", districtName='" + districtName + '\'' +
                    ", streetName='" + streetName + '\'' +
                    ", payMethod='" + payMethod + '\'' +
                    ", payMethodName='" + payMethodName + '\'' +
                    ", totalSum=" + totalSum +
                    ", orderAmount=" + orderAmount +
                    ", saleType='" + saleType + '\'' +
                    ", isSettlement='" + isSettlement + '\'' +
                    ", logisticsInfo='" + logisticsInfo + '\'' +
                    ", logisticsTime='" + logisticsTime + '\'' +
                    ", managerSale=" + managerSale +
                    ", frewardRmb=" + frewardRmb +
                    ", frewardGold=" + frewardGold +
                    ", mrewardGold=" + mrewardGold +
                    ", mrewardRmb=" + mrewardRmb +
                    ", productDetails=" + productDetails +
                    '}';
        }

        /**
         * Returns the raw string as stored; no conversion to a boolean or number is done here.
         */
        public String getIsSettlement() {
            return isSettlement;
        }

        public void setIsSettlement(String isSettlement) {
            this.isSettlement = isSettlement;
        }

        public float getMrewardRmb() {
            return mrewardRmb;
        }

        public void setMrewardRmb(float mrewardRmb) {
            this.mrewardRmb = mrewardRmb;
        }

        public float getFrewardRmb() {
            return frewardRmb;
        }

        public void setFrewardRmb(float frewardRmb) {
            this.frewardRmb = frewardRmb;
        }

        public float getFrewardGold() {
            return frewardGold;
        }

        public void setFrewardGold(float frewardGold) {
            this.frewardGold = frewardGold;
        }

        public float getMrewardGold() {
            return mrewardGold;
        }

        public void setMrewardGold(float mrewardGold) {
            this.mrewardGold = mrewardGold;
        }

        public float getManagerSale() {
            return managerSale;
        }

        public void setManagerSale(float managerSale) {
            this.managerSale = managerSale;
        }

        /**
         * Accepts any String, including null or empty, with no check.
         */
        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }
        public String getOrderNo() {
            return orderNo;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }
        public String getShopName() {
            return shopName;
        }

        /**
         * orderStatus is a primitive int, so an unset value reads as 0 and cannot be told apart
         * from a status of 0; orderStatusName is set independently, and nothing here keeps the two
         * in step.
         */
        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }
        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatusName(String orderStatusName) {
            this.orderStatusName = orderStatusName;
        }
        public String getOrderStatusName() {
            return orderStatusName;
        }

        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }
        public String getGmtCreate() {
            return gmtCreate;
        }

        public void setPaymentTime(String paymentTime) {
            this.paymentTime = paymentTime;
        }
        public String getPaymentTime() {
            return paymentTime;
        }

        public void setReceiverName(String receiverName) {
            this.receiverName = receiverName;
        }
        public String getReceiverName() {
            return receiverName;
        }

        public void setReceiverTel(String receiverTel) {
            this.receiverTel = receiverTel;
        }
        public String getReceiverTel() {
            return receiverTel;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }
        public String getProvinceName() {
            return provinceName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }
        public String getCityName() {
            return cityName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }
        public String getDistrictName() {
            return districtName;
        }

        public void setStreetName(String streetName) {
            this.streetName = streetName;
        }
        public String getStreetName() {
            return streetName;
        }

        public void setPayMethod(String payMethod) {
            this.payMethod = payMethod;
        }
        public String getPayMethod() {
            return payMethod;
        }

        public void setPayMethodName(String payMethodName) {
            this.payMethodName = payMethodName;
        }
        public String getPayMethodName() {
            return payMethodName;
        }

        /**
         * Stored as double, so decimal amounts such as 0.1 are held inexactly in binary; compare
         * or sum amounts with that in mind.
         */
        public void setTotalSum(double totalSum) {
            this.totalSum = totalSum;
        }
        public double getTotalSum() {
            return totalSum;
        }

        public void setOrderAmount(double orderAmount) {
            this.orderAmount = orderAmount;
        }
        public double getOrderAmount() {
            return orderAmount;
        }

        public void setSaleType(String saleType) {
            this.saleType = saleType;
        }
        public String getSaleType() {
            return saleType;
        }

        public void setLogisticsInfo(String logisticsInfo) {
            this.logisticsInfo = logisticsInfo;
        }
        public String getLogisticsInfo() {
            return logisticsInfo;
        }

        public void setLogisticsTime(String logisticsTime) {
            this.logisticsTime = logisticsTime;
        }
        public String getLogisticsTime() {
            return logisticsTime;
        }

        /**
         * Accepts null, after which getProductDetails returns null and toString prints
         * productDetails=null.
         */
        public void setProductDetails(List<ProductDetails> productDetails) {
            this.productDetails = productDetails;
        }
        public List<ProductDetails> getProductDetails() {
            return productDetails;
        }

        /**
         * discountMember and gold are float and read as 0 when unset, so a stored 0 and a value
         * never set look the same.
         */
        public float getDiscountMember() {
            return discountMember;
        }

        public void setDiscountMember(float discountMember) {
            this.discountMember = discountMember;
        }

        public float getGold() {
            return gold;
        }

        public void setGold(float gold) {
            this.gold = gold;
        }

        /**
         * One product line of the order: its private fields use getter and setter pairs, while
         * orderType, salesChannel and rechargeAccount are public fields without accessors.
         */
        public static class ProductDetails {
            private int productId;
            private int productNum;
            private double productPrice;
            private String productProperty;
            private String productImageUrl;
            private String productName;
            private String logisticsNo;
            private String spuCode;



            /**
             * Shares its name with Data.orderType, but the two fields are independent and nothing
             * here copies one into the other.
             */
            public int orderType;//订单类型
            public String salesChannel;//商品渠道code
            public String rechargeAccount;//充值账号

            /**
             * Omits spuCode and the three public fields, so two items that differ only in those
             * print the same text.
             */
            @Override
            public String toString() {
                return "ProductDetails{" +
                        "productId=" + productId +
                        ", productNum=" + productNum +
                        ", productPrice=" + productPrice +
                        ", productProperty='" + productProperty + '\'' +
                        ", productImageUrl='" + productImageUrl + '\'' +
                        ", productName='" + productName + '\'' +
                        ", logisticsNo='" + logisticsNo + '\'' +
                        '}';
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }
            public int getProductId() {
                return productId;
            }

            public void setProductNum(int productNum) {
                this.productNum = productNum;
            }
            public int getProductNum() {
                return productNum;
            }

            public void setProductPrice(double productPrice) {
                this.productPrice = productPrice;
            }
            public double getProductPrice() {
                return productPrice;
            }

            public void setProductProperty(String productProperty) {
                this.productProperty = productProperty;
            }
            public String getProductProperty() {
                return productProperty;
            }

            public void setProductImageUrl(String productImageUrl) {
                this.productImageUrl = productImageUrl;
            }
            public String getProductImageUrl() {
                return productImageUrl;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }
            public String getProductName() {
                return productName;
            }

            public void setLogisticsNo(String logisticsNo) {
                this.logisticsNo = logisticsNo;
            }
            public String getLogisticsNo() {
                return logisticsNo;
            }

            public String getSpuCode() {
                return spuCode;
            }

            public void setSpuCode(String spuCode) {
                this.spuCode = spuCode;
            }
        }

        /**
         * Element type of Data.rebateOrderAmountList; orderAmount here is float while
         * Data.orderAmount is double, so moving a Data amount into an entry needs a cast.
         */
        public static class rebateOrderAmountList {
            private float orderAmount;

            private String saleType;

            public String getSaleType() {
                return saleType;
            }

            public void setSaleType(String saleType) {
                this.saleType = saleType;
            }

            public float getOrderAmount() {
                return orderAmount;
            }

            public void setOrderAmount(float orderAmount) {
                this.orderAmount = orderAmount;
            }

            /**
             * A float, unlike the String Data.isSettlement, so the same name holds a number here
             * and reads as 0.0 when unset.
             */
            private float isSettlement;

            public float getIsSettlement() {
                return isSettlement;
            }

            public void setIsSettlement(float isSettlement) {
                this.isSettlement = isSettlement;
            }

          /**
           * A free String, with no set of allowed values enforced here.
           */
          private String settType;

            public String getSettType() {
                return settType;
            }

            public void setSettType(String settType) {
                this.settType = settType;
            }
        }

        /**
         * Element type of Data.orderGoldList, with the same saleType, isSettlement and settType
         * fields as rebateOrderAmountList but a double gold in place of a float orderAmount.
         */
        public static class orderGoldList {
            private String saleType;

            public String getSaleType() {
                return saleType;
            }

            public void setSaleType(String saleType) {
                this.saleType = saleType;
            }

            private float isSettlement;

            public float getIsSettlement() {
                return isSettlement;
            }

            public void setIsSettlement(float isSettlement) {
                this.isSettlement = isSettlement;
            }

            private String settType;

            public String getSettType() {
                return settType;
            }

            public void setSettType(String settType) {
                this.settType = settType;
            }

            /**
             * A double here while Data.gold is float, so passing this value to Data.setGold needs
             * an explicit narrowing cast.
             */
            private double gold;

            public double getGold() {
                return gold;
            }

            public void setGold(double gold) {
                this.gold = gold;
            }
        }
    }
}
