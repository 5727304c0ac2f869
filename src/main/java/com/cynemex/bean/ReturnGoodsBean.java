/*
 * Response for a goods return, carrying one DataBean with order, refund and review details and a
 * list of ListBean product rows. Each field is private behind a plain getter and setter pair that
 * stores or returns the value unchanged, with no checks or conversions. Many fields are typed
 * Object, so whoever sets them decides what they hold at runtime. Money values mix double, String
 * and Object types.
 */
package com.cynemex.bean;

import java.util.List;

public class ReturnGoodsBean extends ResultBean{

    /**
     * Null until setData runs; the getter hands back this same instance, so edits made through it
     * change this response.
     */
    private DataBean data;
    /**
     * Object-typed, so callers must test the runtime type before casting; a stored String cast to
     * Integer, for example, throws ClassCastException.
     */
    private Object debugMsg;

    /**
     * Act on the inherited status field, since this class declares none of its own.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getDebugMsg() {
        return debugMsg;
    }

    public void setDebugMsg(Object debugMsg) {
        this.debugMsg = debugMsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * orderNo is typed String, while refundNo and shopId are Object and need a type check
         * before use.
         */
        private String orderNo;
        /**
         * refundType, refundStatus and orderStatus are primitive ints, so an unset value reads 0
         * and cannot be told apart from an explicit 0.
         */
        private int refundType;
        private Object refundReason;
        /**
         * refundAmount and goldNum are double, so sums use floating point; 0.1 + 0.2 gives
         * 0.30000000000000004, so round before display or comparison.
         */
        private double refundAmount;
        private double goldNum;
        /**
         * refundNum is stored apart from each row's refundNumber and applyRefundNum, and nothing
         * here keeps these values in step.
         */
        private int refundNum;
        private Object userRemark;
        /**
         * imageUrls and imagesUrl are two distinct fields with separate accessors, so setting one
         * leaves the other unchanged.
         */
        private Object imageUrls;
        private int refundStatus;
        private Object imagesUrl;
        private Object refundNo;
        private Object shopId;
        private Object shopName;
        /**
         * Object rather than boolean, so it may be null, and its runtime type must be checked
         * before use.
         */
        private Object whetherSplit;
        private Object dateMsg;
        private Object rejectReason;
        private int orderStatus;
        /**
         * rejectReason, userRemark and serviceReviewRemark are Object too, so showing them as text
         * needs a null check; String.valueOf on null yields the text "null".
         */
        private Object serviceReviewRemark;
        /**
         * remainTime and createTime are Object, so callers must check whether the stored value is
         * a number or text before formatting it.
         */
        private Object remainTime;
        private Object createTime;
        /**
         * Null until setList runs; getList returns it by reference, so code that iterates it
         * should check for null first.
         */
        private List<ListBean> list;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public int getRefundType() {
            return refundType;
        }

        public void setRefundType(int refundType) {
            this.refundType = refundType;
        }

        public Object getRefundReason() {
            return refundReason;
        }

        public void setRefundReason(Object refundReason) {
            this.refundReason = refundReason;
        }

        public double getRefundAmount() {
            return refundAmount;
        }

        public void setRefundAmount(double refundAmount) {
            this.refundAmount = refundAmount;
        }

        public double getGoldNum() {
            return goldNum;
        }

        public void setGoldNum(double goldNum) {
            this.goldNum = goldNum;
        }

        public int getRefundNum() {
            return refundNum;
        }

        public void setRefundNum(int refundNum) {
            this.refundNum = refundNum;
        }

        public Object getUserRemark() {
            return userRemark;
        }

        public void setUserRemark(Object userRemark) {
            this.userRemark = userRemark;
        }

        public Object getImageUrls() {
            return imageUrls;
        }

        public void setImageUrls(Object imageUrls) {
            this.imageUrls = imageUrls;
        }

        public int getRefundStatus() {
            return refundStatus;
        }

        public void setRefundStatus(int refundStatus) {
            this.refundStatus = refundStatus;
        }

        public Object getImagesUrl() {
            return imagesUrl;
        }

        public void setImagesUrl(Object imagesUrl) {
            this.imagesUrl = imagesUrl;
        }

        public Object getRefundNo() {
            return refundNo;
        }

        public void setRefundNo(Object refundNo) {
            this.refundNo = refundNo;
        }

        public Object getShopId() {
            return shopId;
        }

        public void setShopId(Object shopId) {
            this.shopId = shopId;
        }

        public Object getShopName() {
            return shopName;
        }

        public void setShopName(Object shopName) {
            this.shopName = shopName;
        }

        public Object getWhetherSplit() {
            return whetherSplit;
        }

        public void setWhetherSplit(Object whetherSplit) {
            this.whetherSplit = whetherSplit;
        }

        public Object getDateMsg() {
            return dateMsg;
        }

        public void setDateMsg(Object dateMsg) {
            this.dateMsg = dateMsg;
        }

        public Object getRejectReason() {
            return rejectReason;
        }

        public void setRejectReason(Object rejectReason) {
            this.rejectReason = rejectReason;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public Object getServiceReviewRemark() {
            return serviceReviewRemark;
        }

        public void setServiceReviewRemark(Object serviceReviewRemark) {
            this.serviceReviewRemark = serviceReviewRemark;
        }

        public Object getRemainTime() {
            return remainTime;
        }

        public void setRemainTime(Object remainTime) {
            this.remainTime = remainTime;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Product row whose fields are reached only through accessors; activeGold, sendGoldOne and
         * warhousCode are declared at the end, after their accessors.
         */
        public static class ListBean {

            private int orderDetilsId;

            /**
             * spucode and skucode are Object while skuname is String, so callers that need text
             * must check or convert them.
             */
            private Object spucode;

            private int productId;

            private String imageUrl;
            /**
             * refundNumber and applyRefundNum are independent ints with separate setters; no
             * method compares them with each other or checks them against productNum.
             */
            private int refundNumber;
            private int applyRefundNum;
            /**
             * price and ratePrice are text, so arithmetic needs parsing:
             * Double.parseDouble("12.50") yields 12.5, while a null price makes parseDouble throw
             * NullPointerException.
             */
            private String price;

            private String productProperty;
            private int productNum;
            private Object skucode;
            private String skuname;
            /**
             * tatolAmount and listPrice are Object, unlike price, so their runtime type must be
             * checked before any arithmetic.
             */
            private Object tatolAmount;
            private Object listPrice;
            private Object sellerCode;
            private Object storeCode;
            private String ratePrice;
            /**
             * An int here, while DataBean.shopId is Object; they are separate fields, and setting
             * one does not touch the other.
             */
            private int shopId;

            public int getOrderDetilsId() {
                return orderDetilsId;
            }

            public void setOrderDetilsId(int orderDetilsId) {
                this.orderDetilsId = orderDetilsId;
            }

            public Object getSpucode() {
                return spucode;
            }

            public void setSpucode(Object spucode) {
                this.spucode = spucode;
            }

            public int getProductId() {
                return productId;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public int getRefundNumber() {
                return refundNumber;
            }

            public void setRefundNumber(int refundNumber) {
                this.refundNumber = refundNumber;
            }

            public int getApplyRefundNum() {
                return applyRefundNum;
            }

            public void setApplyRefundNum(int applyRefundNum) {
                this.applyRefundNum = applyRefundNum;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getProductProperty() {
                return productProperty;
            }

            public void setProductProperty(String productProperty) {
                this.productProperty = productProperty;
            }

            public int getProductNum() {
                return productNum;
            }

            public void setProductNum(int productNum) {
                this.productNum = productNum;
            }

            public Object getSkucode() {
                return skucode;
            }

            public void setSkucode(Object skucode) {
                this.skucode = skucode;
            }

            public String getSkuname() {
                return skuname;
            }

            public void setSkuname(String skuname) {
                this.skuname = skuname;
            }

            public Object getTatolAmount() {
                return tatolAmount;
            }

            public void setTatolAmount(Object tatolAmount) {
                this.tatolAmount = tatolAmount;
            }

            public Object getListPrice() {
                return listPrice;
            }

            public void setListPrice(Object listPrice) {
                this.listPrice = listPrice;
            }

            public Object getSellerCode() {
                return sellerCode;
            }

            public void setSellerCode(Object sellerCode) {
                this.sellerCode = sellerCode;
            }

            public Object getStoreCode() {
                return storeCode;
            }

            public void setStoreCode(Object storeCode) {
                this.storeCode = storeCode;
            }

            public String getRatePrice() {
                return ratePrice;
            }

            public void setRatePrice(String ratePrice) {
                this.ratePrice = ratePrice;
            }

            public int getShopId() {
                return shopId;
            }

            public void setShopId(int shopId) {
                this.shopId = shopId;
            }

            /**
             * activeGold is an int that defaults to 0, whereas sendGoldOne next to it is Object
             * and stays null until set.
             */
            public int getActiveGold() {
                return activeGold;
            }

            public void setActiveGold(int activeGold) {
                this.activeGold = activeGold;
            }

            public Object getSendGoldOne() {
                return sendGoldOne;
            }

            public void setSendGoldOne(Object sendGoldOne) {
                this.sendGoldOne = sendGoldOne;
            }

            public Object getWarhousCode() {
                return warhousCode;
            }

            public void setWarhousCode(Object warhousCode) {
                this.warhousCode = warhousCode;
            }

            private int activeGold;
            private Object sendGoldOne;
            private Object warhousCode;
        }
    }
}
