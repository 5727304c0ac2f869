package com.cynemex.bean;

import java.util.List;

/**
 * 商品详情轮播图
 */
public class NewGoodDetialBean extends ResultBean {

    public DataBean data;
    public long timestamp;

    public static class DataBean {
        public String spuTitle;
        public String spuDesc; //	商品描述
        public String spuSimpleDesc; //	分享描述
        public int spuId;
        public long countdown;//倒计时时间
        public String couponUsable; //可用优惠券
        /**
         * isRelease, canBuy and canAddShoppingCart are separate flags, so each has to be checked
         * on its own.
         */
        public boolean isRelease; //是否可以购买
        public String spucode;
        //inStock 是否有库存
        public boolean inStock;
        public String maxPriceActivity; //最大商品活动标
        /**
         * Held as text and may be -1, so parse it and check for a negative value before showing it
         * as a price.
         */
        public String maxPrice;//有可能为-1 优惠卷优惠最大活动价格，
        public String minPriceActivity;//最小商品活动标
        public String minPrice;// 优惠卷优惠最小活动价格
        public String priceWhenJoinActivityAndUseCoupon; // 参加活动并使用优惠卷的最小价格，
        public String priceWhenUseCoupon; //参加优惠卷，但是没有参与活动的最小价格
        public String isCollection;
        public String warehouseType;//	  YANYUE KUANJING 跨境
        public String salesChannel;////0：全渠道 1：普通渠道 2：会员渠道
        public String originSalesChannel;//0 1
        public String warehouseCode; //跨境需要筛选
        public String warehouseName;//跨境需要筛选

        public boolean isMemberSpu; //是否是会员spu
        public boolean canCollection; //是否可以收藏
        public boolean canBuy; //是否可以购买
        public boolean canAddShoppingCart; //是否可以加 购物车
        //memberRole 普通会员的等等，  vip超级会员 专享  优惠价格，省价格
        public String memberRole; //	用户会员等级	0未订阅、0月费用户、0年费用户、00月费用户、00年费用户
        /**
         * Module numbers from the server decide which blocks appear: 1 is basic info, 2 coupons, 3
         * the timed sale.
         */
        public int[] itemModuleIds;  // 	1:基本信息模块2:优惠劵3:限时购
        public List<String> imagesUrlArray; //	视频+轮播图 （基础信息）
        public String originalPriceMin; //会员价
        public String originalPriceMax;
        public String countryName; //商品产地（基础信息）
        public String tags;// 商品标签（基础信息）
        /**
         * propertysList and propertyList differ by one letter and use different element types;
         * this one reuses GoodDetialBean's nested type.
         */
        public List<GoodDetialBean.DataBean.PropertysListBean> propertysList;

        public List<PropertyListBean> propertyList;// 规格
        public ShopBean shop;
        public List<ProductPropertyListBean> productPropertyList; //规格店铺部分商品

        //活动的开始结束时间
        public String activityStart; // 活动开始
        public String activityEnd; // 活动结束时间
        public String activityName;  // 如果该字段为空 就不显示 未参加活动

        /**
         * A text value rather than a boolean, so compare it against the exact string the server
         * sends.
         */
        public String isStart; //即将开始还是已经开始	如果是即将开始 显示限时购下面的样式 购买按钮 = 即将开始  禁用状态
        public PosterDTOBean posterDTO;

        /**
         * Text flag, "1" or "0"; compare as strings, not as a boolean.
         */
        public String isActivity; //1是活动 0不是活动

        public static class ProductPropertyListBean {

            public int productId;
            //isDisable 是否可以购买
            public boolean isDisable;
            public String inventoryNum;
            public String name;
            public int minPurchase;
            public int maxPurchase;
            public String imgUrl;
            public String price;// 非会员价格
            /**
             * price is display text and priceDouble is a separate number; nothing here keeps the
             * two in step.
             */
            public double priceDouble; // 活动 会员专享 优惠卷 和 会员  最终

            public List<String> skuChildArr;  //此字段仅仅是展示
            public String tempName;  //默认为 属性列表使用此字段不为空 则使用此字段
        }

        public static class PropertyListBean {
            //key
            public String propertyName;
            // value    默认选中最优惠的一种规格   多个interror会更新$data.minPriceActivity $data.maxPrice $data.priceWhenJoinActivityAndUseCoupon
            //$data.priceWhenUseCoupon
            //$data.originalPriceMin $data.originalPriceMax $data.maxPriceActivity $data.minPriceActivity $data.couponUsable
            public List<String> propertyValue;
        }

        public static class ShopBean {
            //userId 截取用户 店铺信息
            public int userId;
            public String shopName; //店铺名称
        }

        public static class PosterDTOBean {
            public String posterStyleUrl;// 商品营销图 商品营销图  店铺名称   营销标语
            public String couponInfo;//4500-100【满4500减100元】其他字符串  如果是限量抢购 	原价 商品描述
            public String tags; // 商品标签提示安利热卖, 跨境
            public String activityInfo; //活动信息  若没活动不显示提示标签 显示限量抢购  原价  商品描
        }
    }

}
