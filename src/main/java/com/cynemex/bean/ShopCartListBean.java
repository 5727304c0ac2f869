/*
 * Describes one page of a shopping-cart list response by extending ResultBean with a data block.
 * That block holds paging numbers and a list of cart lines. Each line carries product, stock,
 * purchase-limit, price, warehouse and activity details, plus nested activity records. All members
 * are public and uninitialised, so any value that is never filled stays 0, false or null. Fields
 * typed Object accept whatever value shape is put in them.
 */
package com.cynemex.bean;

import java.util.List;

public class ShopCartListBean extends ResultBean {

    public DataBean data;
    public Object debugMsg;

    public static class DataBean {

        public int pageSize;
        public int pageTotal;
        /**
         * Typed Object rather than boolean, so callers must check for null and its runtime type
         * before treating it as a flag.
         */
        public Object hasNextPage;
        /**
         * Stays null unless assigned, so iterate only after a null check.
         */
        public List<PageListBean> pageList;

        public static class PageListBean {

            /**
             * Limits come in pairs, a plain value and an Act-suffixed value, and stock is split
             * the same way; nothing here chooses which one applies.
             */
            public int minPurchase;
            public int minPurchaseAct;
            public int stockNumber;
            public int stockNumberActivity;
            /**
             * Prices are Strings while supplyPrice is an int and goodBenifit a double, so
             * combining them needs explicit conversion.
             */
            public String price;
            public int productId;
            public String shopName;
            public int num;
            public int cartId;
            public String productName;
            public String prop;
            public int maxPurchase;
            public int maxPurchaseAct;
            public Object maxPurchaseTime;
            public Object skuRebate;
            public String spucode;
            public int spuId;
            public Object rebateDesc;
            public String skucode;
            public int skuDiscountMember;
            public Object skuReBeteStepList;
            public String importDuties;
            public String warehouseShortName;
            public int brandId;
            public Object couponSalePrice;
            public Object salePriceAll;
            public Object saleGoldOne;
            public Object salesChannel;
            public String warehouseCode;
            public int refund;
            public int isVirtualBom;
            public double goodBenifit;
            public Object itemIdList;
            public int haveCarriage;
            public int carriageTempletId;
            public Object memberRole;
            public int couponUsable;
            public Object popUserId;
            public Object saleGoldAll;
            public int isRelease;
            public boolean ifOpenPopGoods;
            public int fullCutActivityId;
            public Object goodsType;
            public String productImageUrl;
            public double grossWeight;
            public String joinActivityNum;
            public Object isUpdateMember;
            public int priced;
            public Object itemSkuCarriageTemplet;
            public int supplyPrice;

            public String priceActivity;

            public int ifSupportDelivery;
            public Object warehouse;
            public int supplyTotal;
            public int soldNum;

            public int overseas;
            public boolean ifOpenLiveGoods;

            public Object salePriceOne;
            public int rebateCode;

            public int ferme;
            public boolean f;

            public Object activityIds;

            /**
             * Holds full activity records for this line; activityIds and activityList are untyped
             * Object fields kept alongside it.
             */
            public List<ActivitysBean> activitys;

            public Object byMember;
            public Object itemSkuCarriageTempletPlatformList;

            public Object activityList;

            public static class ActivitysBean {

                public int activityId;

                public String activityName;
                public String activityType;
                public String activityDesc;
                public String activityTarget;
                public String activityUserMember;
                public String activityImage;


                /**
                 * Start, end and the other times below are plain Strings that nothing here parses.
                 */
                public String activityStart;

                public String activityEnd;
                public int sendStatus;
                public String upTime;

                public String activityChannel;

                public String gmtCreate;
                public String gmtModified;
                public int isShow;

                public int isDelete;

                public Object targetObject;
                public Object targetType;
            }
        }
    }
}
