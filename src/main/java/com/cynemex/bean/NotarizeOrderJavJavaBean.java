/*
 * Models the reply to creating an order: the inherited status and msg, plus debugMsg and a NoData
 * payload. NoData holds the order totals, carriage, coupon, gold and membership display fields,
 * and OrderDetailList entries, one per product line. Apart from the toString methods, every method
 * only reads or writes one field. Most money values are kept as Strings, while sendGold,
 * sendGoldCondition, salePriceCoupon and skuRebate are doubles, so code that compares or adds
 * amounts must parse the strings first.
 */
package com.cynemex.bean;

import java.util.List;

/**
 * 创建新订单返回参数
 */
public class NotarizeOrderJavJavaBean extends ResultBean {


    /**
     * status : 200
     * msg : 请求成功
     * debugMsg : null
     * data : {"orderDetailList":[{"productImageUrl":"/1/2017/11/16/150904268158938076.jpg","productId":1496,"num":1,"importDuties":"5","priced":299,"productName":"示例商品"}],"ifSupportDelivery":"1","itemPriceTotal":"299.00","price":"299.00","shopName":"示例店铺","carriageTotal":"20.00","salePriceActivity":-15,"activityExplains":"满256省15元","ratePrice":"28.40","goldNumber":8,"salePriceCoupon":0,"needIdCard":"1","canuseCouponParam":null}
     */

    public NoData data;
    /**
     * Extra diagnostic text alongside the inherited status and msg; the sample reply shows it as
     * null.
     */
    public String debugMsg;

    @Override
    public String toString() {
        // Builds a one-line dump such as NotarizeOrderJavJavaBean{status=200, msg='...',
        // debugMsg='null', data=NoData{...}}. A null String prints as the word null inside the
        // quotes, and data is rendered by NoData.toString.
        return "NotarizeOrderJavJavaBean{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", debugMsg='" + debugMsg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * These status and msg accessors act on fields inherited from the parent class, since neither
     * field is declared in this class.
     */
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

    /**
     * Replaces the whole payload; getData returns this same instance, not a copy.
     */
    public void setData(NoData data) {
        this.data = data;
    }

    public NoData getData() {
        return data;
    }

    /**
     * The order payload. Every field except shortName is private and reached through accessors.
     * salePriceCoupon has a getter but no setter in this class.
     */
    public static class NoData {
        /**
         * Public with no accessor, and not printed by toString.
         */
        public String shortName;
        /**
         * Each entry is one product line of the order; the field is null until set.
         */
        private List<OrderDetailList> orderDetailList;
        /**
         * Read as an int, where the field comment gives 1 for courier delivery and 0 for none. Any
         * other value is stored unchecked.
         */
        private int ifSupportDelivery;//是否使用快递配送 1使用快递0不使用
        private String itemPriceTotal;
        private String price;
        private String shopName;
        private String carriageTotal;
        /**
         * Kept as a String although it holds an amount. The sample reply gives -15 next to the
         * activityExplains text, so the value can be signed.
         */
        private String salePriceActivity;
        private String activityExplains;
        private String ratePrice;
        /**
         * The gold count is stored as a String, so the greater-than-zero check described on
         * sendActivityGold needs a parse first.
         */
        private String goldNumber; //抵用币个数
        /**
         * A double, unlike the String amounts around it; it reads 0.0 when never set.
         */
        private double salePriceCoupon;//优惠卷标签
        /**
         * An int flag where 1 marks an order with goods that need real-name verification. toString
         * still prints it quoted, e.g. needIdCard='1'.
         */
        private int needIdCard;// = 1,//单子里有必须需要实名验证的商品
        private String canuseCouponParam;// = 1,//单子单子中是否由可使用但使用的优惠券
        private String memberRole; //日会员、周、月、季、半年、年，普通会员初级用户，商务会员中级用户，银卡。超级会员高阶用户，金卡
        private String discountMember; //以及用户替换后的角色用来显示折扣，VIP店主75折，超级会员3.5折
        //优先显示
        private String rebateMember; //高级会员角色显示用 高级会员85折
        private String rebateMemberMonth; //高级会员月角色显示用 高级会员85折
        private boolean isOverseas; //是不是有跨境商品，用来隐藏xx
        private String sendActivityGold; //goldNumber为0则不影响3项聚合支付的显示，若goldNumber大于0，则金币相关聚合支付置灰，原来的位置显示：参与订单消费可获得XX金币（取支付活动价） sendGoldStr
        //赠送金币信息 activityGold 三种支付都没有该活动判断    隐藏 稀缺主题，活动数据高优   初级定额红包满X元  参与订单消费可获得XX金币（取支付活动价）
        //赠送金币 activityGold有活动  weeklyRedPacket定额红包  稀缺主题  MANHONG满红
        private double sendGold; //	多少金币
        /**
         * Pairs with sendGold. In the 999-99 case from the comment, sendGoldCondition is 999 and
         * sendGold is 99, so both print as 999.0 and 99.0.
         */
        private double sendGoldCondition;//	红包满金额 999-99 满999使用99元定额红包
        //是否是包邮的类型  免运费
        private int orderType; //订单类型  1：会员订单 2：拼团订单 3：活动订单 4：普通订单
        /**
         * Works with carriageSubPriceCondition. Both are Strings, so comparing an order total
         * against the threshold needs both to be parsed.
         */
        private String carriageSubPrice; //	满减金额 300
        private String carriageSubPriceCondition;//	满减条件金额 999-99 满999减99元
        /**
         * Both cross-border carriage fields have no default and stay null until set.
         */
        private String carriageAddPrice;// 跨境购商品运费字段
        private String carriageMidPrice; //跨境购商品运费字段

        @Override
        public String toString() {
            // Prints only the fields up to canuseCouponParam; the member, rebate, gold,
            // carriage-sub and orderType fields do not appear. ifSupportDelivery and needIdCard
            // are ints but print inside quotes, e.g. ifSupportDelivery='1'.
            return "NoData{" +
                    "orderDetailList=" + orderDetailList +
                    ", ifSupportDelivery='" + ifSupportDelivery + '\'' +
                    ", itemPriceTotal=" + itemPriceTotal +
                    ", price='" + price + '\'' +
                    ", shopName='" + shopName + '\'' +
                    ", carriageTotal=" + carriageTotal +
                    ", salePriceActivity=" + salePriceActivity +
                    ", activityExplains='" + activityExplains + '\'' +
                    ", ratePrice='" + ratePrice + '\'' +
                    ", goldNumber=" + goldNumber +
                    ", salePriceCoupon=" + salePriceCoupon +
                    ", needIdCard='" + needIdCard + '\'' +
                    ", canuseCouponParam='" + canuseCouponParam + '\'' +
                    '}';
        }

        /**
         * The NoData accessors read or write the field directly, with no conversion or validation.
         */
        public int getNeedIdCard() {
            return needIdCard;
        }

        public void setNeedIdCard(int needIdCard) {
            this.needIdCard = needIdCard;
        }

        public String getCanuseCouponParam() {
            return canuseCouponParam;
        }

        public void setCanuseCouponParam(String canuseCouponParam) {
            this.canuseCouponParam = canuseCouponParam;
        }

        public int getIfSupportDelivery() {
            return ifSupportDelivery;
        }

        public void setIfSupportDelivery(int ifSupportDelivery) {
            this.ifSupportDelivery = ifSupportDelivery;
        }

        /**
         * Stores the given list reference, so later changes to that list show up in this payload.
         */
        public void setOrderDetailList(List<OrderDetailList> orderDetailList) {
            this.orderDetailList = orderDetailList;
        }

        /**
         * Returns the stored list itself; it is null if never set.
         */
        public List<OrderDetailList> getOrderDetailList() {
            return orderDetailList;
        }

        public void setItemPriceTotal(String itemPriceTotal) {
            this.itemPriceTotal = itemPriceTotal;
        }

        public String getItemPriceTotal() {
            return itemPriceTotal;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPrice() {
            return price;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopName() {
            return shopName;
        }

        public void setCarriageTotal(String carriageTotal) {
            this.carriageTotal = carriageTotal;
        }

        public String getCarriageTotal() {
            return carriageTotal;
        }

        /**
         * Takes the amount as a String, so a numeric value must be formatted by the caller before
         * it is stored.
         */
        public void setSalePriceActivity(String salePriceActivity) {
            this.salePriceActivity = salePriceActivity;
        }

        public String getSalePriceActivity() {
            return salePriceActivity;
        }

        public void setActivityExplains(String activityExplains) {
            this.activityExplains = activityExplains;
        }

        public String getActivityExplains() {
            return activityExplains;
        }

        public void setRatePrice(String ratePrice) {
            this.ratePrice = ratePrice;
        }

        public String getRatePrice() {
            return ratePrice;
        }

        /**
         * The count is a String here too; no parsing happens on set or get.
         */
        public void setGoldNumber(String goldNumber) {
            this.goldNumber = goldNumber;
        }

        public String getGoldNumber() {
            return goldNumber;
        }

        public double getSalePriceCoupon() {
            return salePriceCoupon;
        }

        public String getMemberRole() {
            return memberRole;
        }

        public void setMemberRole(String memberRole) {
            this.memberRole = memberRole;
        }

        public String getDiscountMember() {
            return discountMember;
        }

        public void setDiscountMember(String discountMember) {
            this.discountMember = discountMember;
        }

        public String getUserRole() {
            return userRole;
        }

        public void setUserRole(String userRole) {
            this.userRole = userRole;
        }

        /**
         * Declared after its accessors. In Java, field position within a class does not affect
         * which methods can use it.
         */
        private String userRole; //用户角色


        public String getRebateMember() {
            return rebateMember;
        }

        public void setRebateMember(String rebateMember) {
            this.rebateMember = rebateMember;
        }

        public String getRebateMemberMonth() {
            return rebateMemberMonth;
        }

        public void setRebateMemberMonth(String rebateMemberMonth) {
            this.rebateMemberMonth = rebateMemberMonth;
        }

        /**
         * The getter keeps the is prefix, while the setter is setOverseas. Both read or write the
         * isOverseas field.
         */
        public boolean isOverseas() {
            return isOverseas;
        }

        /**
         * The parameter name differs from the field name, so the assignment needs no this
         * qualifier.
         */
        public void setOverseas(boolean overseas) {
            isOverseas = overseas;
        }

        public String getCarriageMidPrice() {
            return carriageMidPrice;
        }

        public void setCarriageMidPrice(String carriageMidPrice) {
            this.carriageMidPrice = carriageMidPrice;
        }

        public String getCarriageAddPrice() {
            return carriageAddPrice;
        }

        public void setCarriageAddPrice(String carriageAddPrice) {
            this.carriageAddPrice = carriageAddPrice;
        }

        /**
         * The gold amounts are doubles, so a value of 99 comes back as 99.0.
         */
        public double getSendGold() {
            return sendGold;
        }

        public void setSendGold(double sendGold) {
            this.sendGold = sendGold;
        }

        public double getSendGoldCondition() {
            return sendGoldCondition;
        }

        public void setSendGoldCondition(double sendGoldCondition) {
            this.sendGoldCondition = sendGoldCondition;
        }

        /**
         * Returned as stored. The field comment lists codes 1 to 4, and nothing here rejects other
         * values.
         */
        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        /**
         * Returned as stored; it is null until set.
         */
        public String getCarriageSubPrice() {
            return carriageSubPrice;
        }

        public void setCarriageSubPrice(String carriageSubPrice) {
            this.carriageSubPrice = carriageSubPrice;
        }

        public String getCarriageSubPriceCondition() {
            return carriageSubPriceCondition;
        }

        public void setCarriageSubPriceCondition(String carriageSubPriceCondition) {
            this.carriageSubPriceCondition = carriageSubPriceCondition;
        }

        public String getSendActivityGold() {
            return sendActivityGold;
        }

        public void setSendActivityGold(String sendActivityGold) {
            this.sendActivityGold = sendActivityGold;
        }

        /**
         * One product line in the order. The first five fields are public and set directly, while
         * the rest are private behind accessors, and toString prints only the private ones.
         */
        public static class OrderDetailList {
            /**
             * productImageUrl : /1/2017/11/16/150904268158938076.jpg
             * productId : 1496
             * num : 1
             * importDuties : 5
             * priced : 299
             * productName : 示例商品
             */

            public String memberRole; //	这个数据给安卓  商品里面的  ACTIVITY_COMMODITY(LIMITED("限量抢购"), SECKILL("闪电秒杀"), FULL_SUB("满减活动"), GIFT("满赠活动");
            /**
             * mark and salesChannel are public Strings with no accessors. This class does not
             * apply the orderType and salesChannel condition described in their comments.
             */
            public String mark; //如果 bean.orderType == 4 && !TextUtils.isEmpty(bean.salesChannel)   要在商品属性后面 + 商品的销售渠道在 做个间隔；这个值根据传过来的渠道转换而来
            public String salesChannel; //处理商品渠道；如果 bean.orderType == 4 && !TextUtils.isEmpty(bean.salesChannel)   要在商品属性后面 + 商品的销售渠道在 做个间隔

            /**
             * This line-level orderType is separate from the NoData orderType, and each is set on
             * its own.
             */
            public int orderType; //这个values转换为中文是 会员订单 拼团订单 活动商品  普通商品

            /**
             * A double that reads 0.0 until set.
             */
            public double skuRebate;

            private String productImageUrl;
            private int productId;
            private String prop;
            /**
             * The item quantity; the sample line shows 1.
             */
            private int num;
            private String importDuties;
            /**
             * The unit price as a String; toString prints it without quotes, e.g. priced=299.
             */
            private String priced;
            private String productName;

            @Override
            public String toString() {
                // A line whose prop was never set prints as, for example,
                // OrderDetailList{productImageUrl='...', productId=1496, prop='null', num=1, ...}.
                return "OrderDetailList{" +
                        "productImageUrl='" + productImageUrl + '\'' +
                        ", productId=" + productId +
                        ", prop='" + prop + '\'' +
                        ", num=" + num +
                        ", importDuties='" + importDuties + '\'' +
                        ", priced=" + priced +
                        ", productName='" + productName + '\'' +
                        '}';
            }

            public void setProductImageUrl(String productImageUrl) {
                this.productImageUrl = productImageUrl;
            }

            public String getProductImageUrl() {
                return productImageUrl;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public int getProductId() {
                return productId;
            }

            public void setProp(String prop) {
                this.prop = prop;
            }

            public String getProp() {
                return prop;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public int getNum() {
                return num;
            }

            public void setImportDuties(String importDuties) {
                this.importDuties = importDuties;
            }

            public String getImportDuties() {
                return importDuties;
            }

            public void setPriced(String priced) {
                this.priced = priced;
            }

            public String getPriced() {
                return priced;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getProductName() {
                return productName;
            }
        }
    }
}
