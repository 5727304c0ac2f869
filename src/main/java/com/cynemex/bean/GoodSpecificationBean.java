/*
 * Three nested holder classes: an outer record with status, msg, debugMsg and data, a DataBean
 * that carries an untyped goodsSpuVO and a typed goodsSkuVO, and GoodsSkuVOBean with twelve string
 * fields. Reading a SKU value means walking getData(), then getGoodsSkuVO(), then that field's
 * getter. Any level of that walk can be null, since no constructor sets anything and no setter
 * checks its argument. Every getter and setter only reads or writes its own field, so instances
 * share no state.
 */
package com.cynemex.bean;

public class GoodSpecificationBean {

    /**
     * Primitive int, so an instance that was never populated reads status 0 rather than null.
     */
    private int status;
    /**
     * Declared as Object, as is debugMsg, so either may hold any type and callers must check or
     * cast before using it.
     */
    private Object msg;
    private Object debugMsg;
    /**
     * Stays null until setData is called, so calling getData().getGoodsSkuVO() on a fresh instance
     * throws NullPointerException.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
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
         * Kept as plain Object, unlike goodsSkuVO, which has its own typed class with named
         * accessors.
         */
        private Object goodsSpuVO;
        private GoodsSkuVOBean goodsSkuVO;

        public Object getGoodsSpuVO() {
            return goodsSpuVO;
        }

        public void setGoodsSpuVO(Object goodsSpuVO) {
            this.goodsSpuVO = goodsSpuVO;
        }

        public GoodsSkuVOBean getGoodsSkuVO() {
            return goodsSkuVO;
        }

        public void setGoodsSkuVO(GoodsSkuVOBean goodsSkuVO) {
            this.goodsSkuVO = goodsSkuVO;
        }

        /**
         * Holds one SKU's values, each one a String, including stock, prices and purchase limits.
         * Arithmetic therefore needs parsing first, for example Integer.parseInt(stockNumber) or
         * new BigDecimal(price), and parsing can throw NumberFormatException on null or
         * non-numeric text.
         */
        public static class GoodsSkuVOBean {

            private String productId;
            private String skucode;
            private String productImageUrl;
            private String stockNumber;
            private String activityStock;
            private String price;
            private String priceActivity;
            private String maxPurchase;
            private String minPurchase;
            private String maxPurchaseActivity;
            private String minPurchaseActivity;
            /**
             * Also a String rather than a boolean, and nothing here fixes which values it may
             * take.
             */
            private String isRelease;

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public String getSkucode() {
                return skucode;
            }

            public void setSkucode(String skucode) {
                this.skucode = skucode;
            }

            public String getProductImageUrl() {
                return productImageUrl;
            }

            public void setProductImageUrl(String productImageUrl) {
                this.productImageUrl = productImageUrl;
            }

            public String getStockNumber() {
                return stockNumber;
            }

            public void setStockNumber(String stockNumber) {
                this.stockNumber = stockNumber;
            }

            public String getActivityStock() {
                return activityStock;
            }

            public void setActivityStock(String activityStock) {
                this.activityStock = activityStock;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getPriceActivity() {
                return priceActivity;
            }

            public void setPriceActivity(String priceActivity) {
                this.priceActivity = priceActivity;
            }

            public String getMaxPurchase() {
                return maxPurchase;
            }

            public void setMaxPurchase(String maxPurchase) {
                this.maxPurchase = maxPurchase;
            }

            public String getMinPurchase() {
                return minPurchase;
            }

            public void setMinPurchase(String minPurchase) {
                this.minPurchase = minPurchase;
            }

            public String getMaxPurchaseActivity() {
                return maxPurchaseActivity;
            }

            public void setMaxPurchaseActivity(String maxPurchaseActivity) {
                this.maxPurchaseActivity = maxPurchaseActivity;
            }

            public String getMinPurchaseActivity() {
                return minPurchaseActivity;
            }

            public void setMinPurchaseActivity(String minPurchaseActivity) {
                this.minPurchaseActivity = minPurchaseActivity;
            }

            public String getIsRelease() {
                return isRelease;
            }

            public void setIsRelease(String isRelease) {
                this.isRelease = isRelease;
            }
        }
    }
}
