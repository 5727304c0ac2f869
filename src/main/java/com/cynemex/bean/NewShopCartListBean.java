/*
 * Holds a shopping-cart list reply. The payload splits cart goods into six lists: domestic and
 * overseas activity groups, high-commission goods, domestic and overseas regular goods, and
 * delisted goods. Each activity group wraps its own GoodBean list together with the activity's
 * name, type, times and flags. Each GoodBean also carries its own activity id, type and countdown.
 * There is no logic; all fields are public and filled directly.
 */
package com.cynemex.bean;

import java.util.List;

/**
 * 购物车列表
 */
public class NewShopCartListBean extends ResultBean {

    public DataBean data;
    public long timestamp;

    /**
     * An unset list stays null rather than empty, so code that iterates these lists needs a null
     * check first.
     */
    public static class DataBean {
        public List<ActivityGoodBean> activityInlandList; //国内活动商品列表
        public List<ActivityGoodBean> activityOverseasList;//海外活动商品
        public List<GoodBean> highCommissionProductList; //高佣商品（高佣商品可以都放在一个列表中）
        public List<GoodBean> normalInlandList;   //普通商品国内
        public List<GoodBean> normalOverseasList; //普通海外商品
        public List<GoodBean> soldOutProductList; // 已下架的商品列表

        /**
         * One activity group in the cart. Its list holds the goods shown under this activity,
         * while the fields above it describe the activity itself.
         */
        public static class ActivityGoodBean {
            public boolean activityIfStart;
            /**
             * activityId : 3
             * activityName : 3
             * activityType : TIME_LIMIT
             * list : []
             */

            public int activityId;
            public String activityName;
            public String activityType;
            public String warehouseType;
            public String activityStartTime;
            public String activityEndTime;
            public String activityTittle;
            public String showActivityTittle;
            public long countdownTime; //倒计时
            public String upgrade; //	0：已经是最高价了 1：可升级
            public int maxCartId;
            //满减
            public boolean haveActivity; //是否有活动
            public boolean fullSub; //是否满减
            public boolean highCommissionProduct; //高佣商品
            public List<GoodBean> list;

            /**
             * The no-argument constructor leaves list null. The other constructor stores the given
             * list reference itself, so later changes to that list are visible through this bean.
             */
            public ActivityGoodBean() {
            }

            public ActivityGoodBean(List<GoodBean> list) {
                this.list = list;
            }
        }

        /**
         * One cart line. isRelease, isVirtualBom and couponUsable are int flags rather than
         * booleans. The price fields are Strings, while stock and purchase limits are ints.
         */
        public static class GoodBean {

            public int cartId;
            public String activityType;
            public int activityId;
            public long countdownTime;
            public boolean activityIfStart;
            public int minPurchase;
            public String skuRebateAmount;
            public int stockNumber;
            public String productImageUrl;
            public boolean activityGood;

            public String activityName;
            public String spucode;
            public int spuId;
            public int isRelease;
            public String sysChannel;//ALL PASS
            //最大采购量
            public int maxPurchase;
            public String memberRole;
            public String skuPropertys;
            public String activityPrice; //活动的单价
            public int productId;
            public String productName;
            public String price;// 非会员价
            public boolean choiceState; //是否选中
            public int maxPurchaseActivity; //活动中限购量
            public int minPurchaseActivity; //活动中最小购买量
            public int activityStock; //活动库存
            public int itemType;
            public int productNum;
            public int isVirtualBom;
            public boolean haveActivity; //是否有活动
            public int couponUsable;//1可以0不
        }
    }
}
