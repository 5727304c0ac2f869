/*
 * Response carrying a list of goods entries. Each entry holds descriptive text, price ranges,
 * activity details, stock figures, a list of per-SKU rows and a list of display tags. Fields are
 * public and have no accessors or logic. Most values, numeric-looking ones included, are Strings.
 * Several fields are typed Object and so take any value.
 */
package com.cynemex.bean;

import java.util.List;

public class BuyerZoneBean extends ResultBean {


    /**
     * Null until assigned, so callers must check it before iterating.
     */
    public List<DataBean> data;
    public static class DataBean {

        public String spuId;
        public String spuTitle;
        public String spuSimpleDesc;
        public String imagesUrl;
        public String spuVideo;
        public String couponUsable;
        public  String propertys;
        /**
         * Declared as Object, so whatever value is assigned is kept untyped. Callers must check
         * its runtime type before casting.
         */
        public Object isMakeUpTheDifference;
        public String isRelease;
        public Object isMemberSpu;
        public String spuDesc;
        /**
         * Prices, stocks and counts are held as text, so comparing or summing them needs parsing
         * first. As text, "10" sorts before "9".
         */
        public String originalPriceMin;
        public String originalPriceMax;
        public String isActivity;
        public Object countdown;
        public String maxPrice;
        public String minPrice;
        public String maxActivityPrice;
        public String minActivityPrice;
        public String activityStart;
        public String activityEnd;
        public String activityName;
        public String activityType;
        public String salesChannel;
        public Object imagesUrls;
        public String allStockNumber;
        public String skuNum;
        public String isStart;
        public String activityId;
        public String allStockNumberActivity;
        /**
         * The SKU and tag lists are each null until assigned.
         */
        public List<GoodsSkuVOListBean> goodsSkuVOList;
        public List<GoodsTagVOListBean> goodsTagVOList;
        public Object imagesUrlArray;
        public String rate;
        public String warehouseName;
        public String warehouseType;
        public String countryName;
        public String memberRole;
        public Object propertysList;
        public Object thisSpus;
        public String ferme;
        public String isCollection;
        public Object byMember;
        public String spucode;
        public String shortName;
        public Object memberLiveSpu;

        /**
         * One purchasable variant. Price and stock, plus the min and max purchase limits, each
         * come in a plain and an activity form, all held as Strings.
         */
        public static class GoodsSkuVOListBean {
            public String skucode;
            public String price;
            public String stockNumber;
            public String priceActivity;
            public String isRelease;
            public String activityStock;
            public String skuPropertys;
            public String productId;
            public String productImageUrl;
            public String maxPurchase;
            public String minPurchase;
            public String maxPurchaseActivity;
            public String minPurchaseActivity;
        }

        public static class GoodsTagVOListBean {
            public String tagName;
            public String tagImgurl;
        }
    }
}
