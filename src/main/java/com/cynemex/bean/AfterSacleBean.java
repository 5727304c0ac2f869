/*
 * Plain data holder for a refund record tied to an order number: the outer bean keeps order-level
 * refund values and a list of AfterSacleGoods rows, and each row keeps per-item product, price and
 * store values. Both types are filled only through their all-argument constructors or their
 * setters, since neither declares a no-argument constructor, and neither does more than store and
 * return values. Prices and totals on goods rows are Strings while the outer refundAmount is an
 * int, so any arithmetic across them needs parsing by the caller.
 */
package com.cynemex.bean;

import java.util.List;

public class AfterSacleBean {

    private String orderno;
    private int refundType;
    /**
     * Spelled refunReason in the field and in both accessors; renaming one without the others
     * breaks the getter/setter pairing.
     */
    private String refunReason;
    /**
     * Whole-number amount, unlike the String price fields on goods rows; no unit or rounding is
     * applied here.
     */
    private int refundAmount;
    private int goldNum;
    private int refundNum;
    private String userRemark;
    /**
     * imageUrls and imagesUrl are two independent fields; setting one never changes the other.
     */
    private String imageUrls;
    /**
     * Stand-alone status field: this class does not extend ResultBean, so it shares nothing with
     * the result beans' status.
     */
    private int status;
    private String imagesUrl;
    private String refundno;
    /**
     * Order-level shop id, stored apart from each goods row's own shopId; nothing here keeps the
     * two equal.
     */
    private int shopId;
    private String shopName;
    /**
     * Any int is stored; no allowed set of values is checked.
     */
    private int whetherSplit;
    /**
     * Kept as a long, with no unit or conversion applied in this class.
     */
    private long createTime;
    /**
     * Holds the reference that was passed in, so the caller and this bean share one list; null is
     * accepted.
     */
    private List<AfterSacleGoods> list;

    /**
     * Assigns all sixteen arguments in parameter order with no checks. Several neighbouring
     * parameters share a type, such as the int amounts and the String image fields, so swapped
     * arguments still compile.
     */
    public AfterSacleBean(String orderno, int refundType, String refunReason, int refundAmount, int goldNum, int refundNum, String userRemark, String imageUrls, int status, String imagesUrl, String refundno, int shopId, String shopName, int whetherSplit, long createTime, List<AfterSacleGoods> list) {
        this.orderno = orderno;
        this.refundType = refundType;
        this.refunReason = refunReason;
        this.refundAmount = refundAmount;
        this.goldNum = goldNum;
        this.refundNum = refundNum;
        this.userRemark = userRemark;
        this.imageUrls = imageUrls;
        this.status = status;
        this.imagesUrl = imagesUrl;
        this.refundno = refundno;
        this.shopId = shopId;
        this.shopName = shopName;
        this.whetherSplit = whetherSplit;
        this.createTime = createTime;
        this.list = list;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public int getRefundType() {
        return refundType;
    }

    /**
     * Stores any int, including negatives; refundType values are not limited here.
     */
    public void setRefundType(int refundType) {
        this.refundType = refundType;
    }

    public String getRefunReason() {
        return refunReason;
    }

    public void setRefunReason(String refunReason) {
        this.refunReason = refunReason;
    }

    public int getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(int refundAmount) {
        this.refundAmount = refundAmount;
    }

    public int getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(int goldNum) {
        this.goldNum = goldNum;
    }

    public int getRefundNum() {
        return refundNum;
    }

    public void setRefundNum(int refundNum) {
        this.refundNum = refundNum;
    }

    public String getUserRemark() {
        return userRemark;
    }

    public void setUserRemark(String userRemark) {
        this.userRemark = userRemark;
    }

    public String getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(String imageUrls) {
        this.imageUrls = imageUrls;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getImagesUrl() {
        return imagesUrl;
    }

    public void setImagesUrl(String imagesUrl) {
        this.imagesUrl = imagesUrl;
    }

    public String getRefundno() {
        return refundno;
    }

    public void setRefundno(String refundno) {
        this.refundno = refundno;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getWhetherSplit() {
        return whetherSplit;
    }

    public void setWhetherSplit(int whetherSplit) {
        this.whetherSplit = whetherSplit;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this bean's contents.
     */
    public List<AfterSacleGoods> getList() {
        return list;
    }

    /**
     * Replaces the reference only; the previous list is left as it was.
     */
    public void setList(List<AfterSacleGoods> list) {
        this.list = list;
    }

    /**
     * Non-static inner class, so each instance is bound to an enclosing AfterSacleBean and is
     * created as outer.new AfterSacleGoods(...), although none of its members read the outer bean.
     */
    public class AfterSacleGoods {

        /**
         * Spelled orderDetilsId here and in its accessors alike.
         */
        private int orderDetilsId;
        private String spucode;
        private int productId;
        private String imageUrl;
        /**
         * refundNumber and applyRefundNum are separate counts; nothing relates them to each other
         * or to productNum.
         */
        private int refundNumber;
        private int applyRefundNum;
        /**
         * Price-like values on this row are Strings, so formatting and parsing are left to
         * callers, and null is accepted.
         */
        private String price;
        private String productProperty;
        private int productNum;
        private String skucode;
        private String skuname;
        /**
         * Spelled tatolAmount throughout, including its accessors.
         */
        private String tatolAmount;
        private String listPrice;
        private String sellerCode;
        private String storeCode;
        private String ratePrice;
        /**
         * Row-level shopId, independent of the enclosing bean's shopId.
         */
        private int shopId;
        private int activeGold;
        private String sendGoldOne;
        /**
         * Spelled warhousCode, matching its accessors.
         */
        private String warhousCode;

        /**
         * Assigns twenty arguments in order with no validation. Many adjacent String parameters
         * such as skucode, skuname and tatolAmount make order mistakes easy, and the compiler
         * cannot catch them.
         */
        public AfterSacleGoods(int orderDetilsId, String spucode, int productId, String imageUrl, int refundNumber, int applyRefundNum, String price, String productProperty, int productNum, String skucode, String skuname, String tatolAmount, String listPrice, String sellerCode, String storeCode, String ratePrice, int shopId, int activeGold, String sendGoldOne, String warhousCode) {
            this.orderDetilsId = orderDetilsId;
            this.spucode = spucode;
            this.productId = productId;
            this.imageUrl = imageUrl;
            this.refundNumber = refundNumber;
            this.applyRefundNum = applyRefundNum;
            this.price = price;
            this.productProperty = productProperty;
            this.productNum = productNum;
            this.skucode = skucode;
            this.skuname = skuname;
            this.tatolAmount = tatolAmount;
            this.listPrice = listPrice;
            this.sellerCode = sellerCode;
            this.storeCode = storeCode;
            this.ratePrice = ratePrice;
            this.shopId = shopId;
            this.activeGold = activeGold;
            this.sendGoldOne = sendGoldOne;
            this.warhousCode = warhousCode;
        }

        public int getOrderDetilsId() {
            return orderDetilsId;
        }

        public void setOrderDetilsId(int orderDetilsId) {
            this.orderDetilsId = orderDetilsId;
        }

        public String getSpucode() {
            return spucode;
        }

        public void setSpucode(String spucode) {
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

        public String getSkucode() {
            return skucode;
        }

        public void setSkucode(String skucode) {
            this.skucode = skucode;
        }

        public String getSkuname() {
            return skuname;
        }

        public void setSkuname(String skuname) {
            this.skuname = skuname;
        }

        public String getTatolAmount() {
            return tatolAmount;
        }

        public void setTatolAmount(String tatolAmount) {
            this.tatolAmount = tatolAmount;
        }

        public String getListPrice() {
            return listPrice;
        }

        public void setListPrice(String listPrice) {
            this.listPrice = listPrice;
        }

        public String getSellerCode() {
            return sellerCode;
        }

        public void setSellerCode(String sellerCode) {
            this.sellerCode = sellerCode;
        }

        public String getStoreCode() {
            return storeCode;
        }

        public void setStoreCode(String storeCode) {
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

        public int getActiveGold() {
            return activeGold;
        }

        public void setActiveGold(int activeGold) {
            this.activeGold = activeGold;
        }

        public String getSendGoldOne() {
            return sendGoldOne;
        }

        public void setSendGoldOne(String sendGoldOne) {
            this.sendGoldOne = sendGoldOne;
        }

        public String getWarhousCode() {
            return warhousCode;
        }

        public void setWarhousCode(String warhousCode) {
            this.warhousCode = warhousCode;
        }


    }
}
