/*
 * Holds the data for one product detail view. It has flat text and number fields for the product,
 * plus lists of nested tag, full-reduction, flash-activity and coupon records, and a map of
 * specification options. Values come in through the all-argument constructors or the setters and
 * are read back through getters, with no checks on any value. Three methods derive display text
 * from stored fields: getNewPrice and getOldPrice join a minimum and maximum price string into one
 * yuan-prefixed label, and getFermeName turns the ferme code into a tax message. The nested record
 * types are inner classes, so each of their instances is tied to an enclosing ShopDetialBean.
 */
package com.cynemex.bean;

import java.util.List;
import java.util.Map;

/**
 * Only the 35-argument constructor is declared, so Java code has no no-argument way to create this
 * bean. Many adjacent parameters are Strings, so swapping two of them still compiles and silently
 * stores values in the wrong fields.
 */
public class ShopDetialBean {

    /**
     * Kept as an int rather than a boolean, so any number can be stored and nothing here limits it
     * to 0 or 1.
     */
    private int collect; //是否收藏
    private int spuId;
    private String spucode; //编码
    private String spuTitle; //商品标题
    private String spuVideo; //商品视频地址
    private List<String> imageUrlsToWeb; //图片地址列表
    private String spuSimpleDesc; //简短描述
    private String spuDesc; //商品描述
    private String upDesc; //向上拖描述
    private String downDesc; //向下拖描述
    private String countryName; //国家名字
    /**
     * getNewPrice reads this field together with maxPriceString. Either may be null, and when both
     * are set and textually equal only one value is shown.
     */
    private String minPriceString; //最低价
    private String maxPriceString; //最高价
    /**
     * The original-price pair feeds getOldPrice by exactly the same rules that the sale-price pair
     * follows in getNewPrice.
     */
    private String originalPriceMinString; // 最低原价
    private String originalPriceMaxString; // 最高原价
    /**
     * getFermeName reads this code. 0 and 1 each have their own message, and every other value,
     * including negative ones, gets the bonded text.
     */
    private int ferme; // 0 不包税 1 包税 其他 保税
    /**
     * Stored as text, not as a number, so any arithmetic with the rate needs parsing first.
     */
    private String rate; // 汇率
    private String warehouseName; // 仓库名字
    private String shortName;
    private String type; //商品类型
    /**
     * The listing times are Strings here, while the nested coupon, tag and activity records keep
     * their times as long values.
     */
    private String listStopTime;       //商品下架时间
    private String listStartTime;       //商品上架时间
    private int isList;        // 是否上架
    /**
     * Nothing in this class formats the promotion price pair; getNewPrice uses only minPriceString
     * and maxPriceString.
     */
    private String minPriceActivityString ;//最低促销价
    private String maxPriceActivityString;//最高促销价
    private String minMakeMoney;//最低赚
    private String maxMakeMoney;//最高赚
    private String minSaveMoney;//最低省
    private String maxSaveMoney;//最高省

    /**
     * Elements are instances of the inner TagId class, so each one was created through some
     * ShopDetialBean instance.
     */
    private List<TagId> tagIds; //商品标签
    private List<Integer> activityIds;
    private List<Activitys> activitys;//满减活动
    private List<ActivityFlash> activityFlash;//活动 秒杀....
    private List<Coupon> coupons; //优惠券

    /**
     * Each key maps to a list of option strings. The map is stored and returned by reference, with
     * no copying or ordering imposed here.
     */
    private Map<String,List<String>> prop; //规格属性

    /**
     * Stores each argument as given, with no null checks and no copying. The lists and the map are
     * kept by reference, so later changes the caller makes to them show up in this bean.
     */
    public ShopDetialBean(int collect, int spuId, String spucode, String spuTitle, String spuVideo, List<String> imageUrlsToWeb, String spuSimpleDesc, String spuDesc, String upDesc, String downDesc, String countryName, String minPriceString, String maxPriceString, String originalPriceMinString, String originalPriceMaxString, int ferme, String rate, String warehouseName, String shortName, String type, String listStopTime, String listStartTime, int isList, String minPriceActivityString, String maxPriceActivityString, String minMakeMoney, String maxMakeMoney, String minSaveMoney, String maxSaveMoney, List<TagId> tagIds, List<Integer> activityIds, List<Activitys> activitys, List<ActivityFlash> activityFlash, List<Coupon> coupons, Map<String, List<String>> prop) {
        this.collect = collect;
        this.spuId = spuId;
        this.spucode = spucode;
        this.spuTitle = spuTitle;
        this.spuVideo = spuVideo;
        this.imageUrlsToWeb = imageUrlsToWeb;
        this.spuSimpleDesc = spuSimpleDesc;
        this.spuDesc = spuDesc;
        this.upDesc = upDesc;
        this.downDesc = downDesc;
        this.countryName = countryName;
        this.minPriceString = minPriceString;
        this.maxPriceString = maxPriceString;
        this.originalPriceMinString = originalPriceMinString;
        this.originalPriceMaxString = originalPriceMaxString;
        this.ferme = ferme;
        this.rate = rate;
        this.warehouseName = warehouseName;
        this.shortName = shortName;
        this.type = type;
        this.listStopTime = listStopTime;
        this.listStartTime = listStartTime;
        this.isList = isList;
        this.minPriceActivityString = minPriceActivityString;
        this.maxPriceActivityString = maxPriceActivityString;
        this.minMakeMoney = minMakeMoney;
        this.maxMakeMoney = maxMakeMoney;
        this.minSaveMoney = minSaveMoney;
        this.maxSaveMoney = maxSaveMoney;
        this.tagIds = tagIds;
        this.activityIds = activityIds;
        this.activitys = activitys;
        this.activityFlash = activityFlash;
        this.coupons = coupons;
        this.prop = prop;
    }

    //商品满减活动
    public class Activitys {
        /**
         * Activitys is a non-static inner class, so an instance can only be made from an existing
         * bean, as outer.new Activitys(...), and keeps a reference to that bean. It holds only
         * this one description.
         */
        private String activityDesc; //满减活动描述

        public Activitys(String activityDesc) {
            this.activityDesc = activityDesc;
        }

        public String getActivityDesc() {
            return activityDesc;
        }

        public void setActivityDesc(String activityDesc) {
            this.activityDesc = activityDesc;
        }
    }

    //商品优惠券
    public class Coupon {

        /**
         * Coupon is a non-static inner class, so creating one needs an enclosing ShopDetialBean.
         * Its flag-like fields such as bang, del and showIt are plain ints with no range checks.
         */
        private int bang;       //是否绑定
        private String bind; //优惠券绑定值
        private int couponAmount;       //优惠券金额
        private String couponId;       //优惠券Id
        private String couponName;      //优惠券名称
        /**
         * Kept as a String even though it describes a number of days, so callers must parse it
         * before doing any date arithmetic.
         */
        private String day;                //使用天数
        private int del;//    是否删除
        private String description;    //描述
        private long gmtCreate;          //优惠券创建时间
        private String goods;
        private long outDate;         //优惠券过期时间
        private String packageName;//    优惠券类型
        private int quantity;           //数量
        private int recieveForDay;//    每天接受
        private long releaseTime;        //优惠券发布时间
        private int showIt;    //是否显示优惠券
        private int specialCoupon;        //是否是有效的优惠券
        /**
         * Nothing here ties surplus to quantity; the two are set independently and can disagree.
         */
        private int surplus;    //剩余张数
        private long terminalTime;//       优惠券失效时间
        private int totalForUser;    //限制个数
        private int type; //优惠券类型，映射为汉字
        private int useCondition;    //优惠券使用条件
        private long useDate; //使用时间
        private String userType;    //使用者类型

        /**
         * Takes 24 arguments in field order. Several adjacent int and long parameters, such as
         * releaseTime, showIt and specialCoupon, can be swapped without a compile error.
         */
        public Coupon(int bang, String bind, int couponAmount, String couponId, String couponName, String day, int del, String description, long gmtCreate, String goods, long outDate, String packageName, int quantity, int recieveForDay, long releaseTime, int showIt, int specialCoupon, int surplus, long terminalTime, int totalForUser, int type, int useCondition, long useDate, String userType) {
            this.bang = bang;
            this.bind = bind;
            this.couponAmount = couponAmount;
            this.couponId = couponId;
            this.couponName = couponName;
            this.day = day;
            this.del = del;
            this.description = description;
            this.gmtCreate = gmtCreate;
            this.goods = goods;
            this.outDate = outDate;
            this.packageName = packageName;
            this.quantity = quantity;
            this.recieveForDay = recieveForDay;
            this.releaseTime = releaseTime;
            this.showIt = showIt;
            this.specialCoupon = specialCoupon;
            this.surplus = surplus;
            this.terminalTime = terminalTime;
            this.totalForUser = totalForUser;
            this.type = type;
            this.useCondition = useCondition;
            this.useDate = useDate;
            this.userType = userType;
        }

        public int getBang() {
            return bang;
        }

        public void setBang(int bang) {
            this.bang = bang;
        }

        public String getBind() {
            return bind;
        }

        public void setBind(String bind) {
            this.bind = bind;
        }

        public int getCouponAmount() {
            return couponAmount;
        }

        public void setCouponAmount(int couponAmount) {
            this.couponAmount = couponAmount;
        }

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public int getDel() {
            return del;
        }

        public void setDel(int del) {
            this.del = del;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public long getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(long gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public String getGoods() {
            return goods;
        }

        public void setGoods(String goods) {
            this.goods = goods;
        }

        public long getOutDate() {
            return outDate;
        }

        public void setOutDate(long outDate) {
            this.outDate = outDate;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public int getRecieveForDay() {
            return recieveForDay;
        }

        public void setRecieveForDay(int recieveForDay) {
            this.recieveForDay = recieveForDay;
        }

        public long getReleaseTime() {
            return releaseTime;
        }

        public void setReleaseTime(long releaseTime) {
            this.releaseTime = releaseTime;
        }

        public int getShowIt() {
            return showIt;
        }

        public void setShowIt(int showIt) {
            this.showIt = showIt;
        }

        public int getSpecialCoupon() {
            return specialCoupon;
        }

        public void setSpecialCoupon(int specialCoupon) {
            this.specialCoupon = specialCoupon;
        }

        public int getSurplus() {
            return surplus;
        }

        public void setSurplus(int surplus) {
            this.surplus = surplus;
        }

        public long getTerminalTime() {
            return terminalTime;
        }

        public void setTerminalTime(long terminalTime) {
            this.terminalTime = terminalTime;
        }

        public int getTotalForUser() {
            return totalForUser;
        }

        public void setTotalForUser(int totalForUser) {
            this.totalForUser = totalForUser;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getUseCondition() {
            return useCondition;
        }

        public void setUseCondition(int useCondition) {
            this.useCondition = useCondition;
        }

        public long getUseDate() {
            return useDate;
        }

        public void setUseDate(long useDate) {
            this.useDate = useDate;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

    }

    //商品标签
    public class TagId {
        /**
         * TagId is a non-static inner class, so each tag needs an enclosing ShopDetialBean.
         * Despite the class name, it carries the whole tag record, not only the id.
         */
        private int tagId;
        private String tagName;      //标签名称
        private String tagImgurl;    //标签图片地址
        /**
         * The create and modify times are independent longs; nothing here checks that gmtModified
         * is not earlier than gmtCreate.
         */
        private long gmtCreate;
        private long gmtModified;

        public TagId(int tagId, String tagName, String tagImgurl, long gmtCreate, long gmtModified) {
            this.tagId = tagId;
            this.tagName = tagName;
            this.tagImgurl = tagImgurl;
            this.gmtCreate = gmtCreate;
            this.gmtModified = gmtModified;
        }

        public int getTagId() {
            return tagId;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public String getTagImgurl() {
            return tagImgurl;
        }

        public void setTagImgurl(String tagImgurl) {
            this.tagImgurl = tagImgurl;
        }

        public long getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(long gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public long getGmtModified() {
            return gmtModified;
        }

        public void setGmtModified(long gmtModified) {
            this.gmtModified = gmtModified;
        }
    }

    //商品活动
    public class ActivityFlash {

        /**
         * ActivityFlash is a non-static inner class, so an instance can only be built from an
         * existing ShopDetialBean and holds a reference to it.
         */
        private int activityId; //活动Id
        private String activityName;  //活动名称
        private long upTime;
        /**
         * No check keeps activityStart before activityEnd; both are stored exactly as passed.
         */
        private long activityStart;  //活动开始时间
        private long activityEnd;   //活动截止时间
        private long gmtCreate;
        private long gmtModified;
        private int isDelete;
        private String activityChannel;//订单所属渠道
        /**
         * Kept as a String, so callers must compare it against text such as "0" rather than
         * against an int.
         */
        private String targetType; //0商品 1所有指定商品
        private String targetObject; //指定的商品id 多个以逗号分隔
        private String activityTarget; //活动内容
        private String activityDesc; //活动描述
        private int sendStatus; //0前端展示 1前端不展示
        private String activityType; //活动类型推送
        private String activityImage; //活动图片
        private String activityConditions;//        参加活动的条件,如用户是新用户
        private int status;//活动状态
        private int haveQualification; //是否有参与首单等特殊活动的资格
        /**
         * Stored separately from activityStart and upTime, and nothing in this class relates the
         * three values.
         */
        private long startTime; //开始时间


        /**
         * Takes 20 arguments in field order. The run of long parameters from upTime to gmtModified
         * is easy to misorder without any compile error.
         */
        public ActivityFlash(int activityId, String activityName, long upTime, long activityStart, long activityEnd, long gmtCreate, long gmtModified, int isDelete, String activityChannel, String targetType, String targetObject, String activityTarget, String activityDesc, int sendStatus, String activityType, String activityImage, String activityConditions, int status, int haveQualification, long startTime) {
            this.activityId = activityId;
            this.activityName = activityName;
            this.upTime = upTime;
            this.activityStart = activityStart;
            this.activityEnd = activityEnd;
            this.gmtCreate = gmtCreate;
            this.gmtModified = gmtModified;
            this.isDelete = isDelete;
            this.activityChannel = activityChannel;
            this.targetType = targetType;
            this.targetObject = targetObject;
            this.activityTarget = activityTarget;
            this.activityDesc = activityDesc;
            this.sendStatus = sendStatus;
            this.activityType = activityType;
            this.activityImage = activityImage;
            this.activityConditions = activityConditions;
            this.status = status;
            this.haveQualification = haveQualification;
            this.startTime = startTime;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public long getUpTime() {
            return upTime;
        }

        public void setUpTime(long upTime) {
            this.upTime = upTime;
        }

        public long getActivityStart() {
            return activityStart;
        }

        public void setActivityStart(long activityStart) {
            this.activityStart = activityStart;
        }

        public long getActivityEnd() {
            return activityEnd;
        }

        public void setActivityEnd(long activityEnd) {
            this.activityEnd = activityEnd;
        }

        public long getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(long gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public long getGmtModified() {
            return gmtModified;
        }

        public void setGmtModified(long gmtModified) {
            this.gmtModified = gmtModified;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public String getActivityChannel() {
            return activityChannel;
        }

        public void setActivityChannel(String activityChannel) {
            this.activityChannel = activityChannel;
        }

        public String getTargetType() {
            return targetType;
        }

        public void setTargetType(String targetType) {
            this.targetType = targetType;
        }

        public String getTargetObject() {
            return targetObject;
        }

        public void setTargetObject(String targetObject) {
            this.targetObject = targetObject;
        }

        public String getActivityTarget() {
            return activityTarget;
        }

        public void setActivityTarget(String activityTarget) {
            this.activityTarget = activityTarget;
        }

        public String getActivityDesc() {
            return activityDesc;
        }

        public void setActivityDesc(String activityDesc) {
            this.activityDesc = activityDesc;
        }

        public int getSendStatus() {
            return sendStatus;
        }

        public void setSendStatus(int sendStatus) {
            this.sendStatus = sendStatus;
        }

        public String getActivityType() {
            return activityType;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public String getActivityImage() {
            return activityImage;
        }

        public void setActivityImage(String activityImage) {
            this.activityImage = activityImage;
        }

        public String getActivityConditions() {
            return activityConditions;
        }

        public void setActivityConditions(String activityConditions) {
            this.activityConditions = activityConditions;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getHaveQualification() {
            return haveQualification;
        }

        public void setHaveQualification(int haveQualification) {
            this.haveQualification = haveQualification;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }
    }

    /**
     * Returns the raw int flag; no boolean view of it is provided.
     */
    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public int getSpuId() {
        return spuId;
    }

    public void setSpuId(int spuId) {
        this.spuId = spuId;
    }

    public String getSpucode() {
        return spucode;
    }

    public void setSpucode(String spucode) {
        this.spucode = spucode;
    }

    public String getSpuTitle() {
        return spuTitle;
    }

    public void setSpuTitle(String spuTitle) {
        this.spuTitle = spuTitle;
    }

    public String getSpuVideo() {
        return spuVideo;
    }

    public void setSpuVideo(String spuVideo) {
        this.spuVideo = spuVideo;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it alter this bean's images.
     */
    public List<String> getImageUrlsToWeb() {
        return imageUrlsToWeb;
    }

    public void setImageUrlsToWeb(List<String> imageUrlsToWeb) {
        this.imageUrlsToWeb = imageUrlsToWeb;
    }

    public String getSpuSimpleDesc() {
        return spuSimpleDesc;
    }

    public void setSpuSimpleDesc(String spuSimpleDesc) {
        this.spuSimpleDesc = spuSimpleDesc;
    }

    public String getSpuDesc() {
        return spuDesc;
    }

    public void setSpuDesc(String spuDesc) {
        this.spuDesc = spuDesc;
    }

    public String getUpDesc() {
        return upDesc;
    }

    public void setUpDesc(String upDesc) {
        this.upDesc = upDesc;
    }

    public String getDownDesc() {
        return downDesc;
    }

    public void setDownDesc(String downDesc) {
        this.downDesc = downDesc;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getMinPriceString() {
        return minPriceString;
    }

    public void setMinPriceString(String minPriceString) {
        this.minPriceString = minPriceString;
    }

    public String getMaxPriceString() {
        return maxPriceString;
    }

    public void setMaxPriceString(String maxPriceString) {
        this.maxPriceString = maxPriceString;
    }

    public String getOriginalPriceMinString() {
        return originalPriceMinString;
    }

    public void setOriginalPriceMinString(String originalPriceMinString) {
        this.originalPriceMinString = originalPriceMinString;
    }

    public String getOriginalPriceMaxString() {
        return originalPriceMaxString;
    }

    public void setOriginalPriceMaxString(String originalPriceMaxString) {
        this.originalPriceMaxString = originalPriceMaxString;
    }

    public int getFerme() {
        return ferme;
    }

    public void setFerme(int ferme) {
        this.ferme = ferme;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getListStopTime() {
        return listStopTime;
    }

    public void setListStopTime(String listStopTime) {
        this.listStopTime = listStopTime;
    }

    public String getListStartTime() {
        return listStartTime;
    }

    public void setListStartTime(String listStartTime) {
        this.listStartTime = listStartTime;
    }

    public int getIsList() {
        return isList;
    }

    public void setIsList(int isList) {
        this.isList = isList;
    }

    public String getMinPriceActivityString() {
        return minPriceActivityString;
    }

    public void setMinPriceActivityString(String minPriceActivityString) {
        this.minPriceActivityString = minPriceActivityString;
    }

    public String getMaxPriceActivityString() {
        return maxPriceActivityString;
    }

    public void setMaxPriceActivityString(String maxPriceActivityString) {
        this.maxPriceActivityString = maxPriceActivityString;
    }

    public String getMinMakeMoney() {
        return minMakeMoney;
    }

    public void setMinMakeMoney(String minMakeMoney) {
        this.minMakeMoney = minMakeMoney;
    }

    public String getMaxMakeMoney() {
        return maxMakeMoney;
    }

    public void setMaxMakeMoney(String maxMakeMoney) {
        this.maxMakeMoney = maxMakeMoney;
    }

    public String getMinSaveMoney() {
        return minSaveMoney;
    }

    public void setMinSaveMoney(String minSaveMoney) {
        this.minSaveMoney = minSaveMoney;
    }

    public String getMaxSaveMoney() {
        return maxSaveMoney;
    }

    public void setMaxSaveMoney(String maxSaveMoney) {
        this.maxSaveMoney = maxSaveMoney;
    }

    /**
     * Returns the stored list reference, not a copy, so callers share and can modify the bean's
     * tags.
     */
    public List<TagId> getTagIds() {
        return tagIds;
    }

    public void setTagIds(List<TagId> tagIds) {
        this.tagIds = tagIds;
    }

    public List<Integer> getActivityIds() {
        return activityIds;
    }

    public void setActivityIds(List<Integer> activityIds) {
        this.activityIds = activityIds;
    }

    public List<Activitys> getActivitys() {
        return activitys;
    }

    public void setActivitys(List<Activitys> activitys) {
        this.activitys = activitys;
    }

    public List<ActivityFlash> getActivityFlash() {
        return activityFlash;
    }

    public void setActivityFlash(List<ActivityFlash> activityFlash) {
        this.activityFlash = activityFlash;
    }

    /**
     * Returns the stored coupon list directly; it may be null if null was passed in.
     */
    public List<Coupon> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
    }

    /**
     * Returns the stored map itself, so edits by the caller change this bean's specification
     * options.
     */
    public Map<String, List<String>> getProp() {
        return prop;
    }

    public void setProp(Map<String, List<String>> prop) {
        this.prop = prop;
    }

    /**
     * Builds the current price label from minPriceString and maxPriceString. It shows one value
     * when only one is set or both match, and a min-max range when both are set and differ.
     */
    public String getNewPrice() {
        // Stays empty when both prices are null, because no branch below assigns it in that case.
        String price = "";
        // This branch covers both being set. The two else-if branches below each cover exactly one
        // being null, so calling equals here cannot hit a null receiver.
        if (maxPriceString!=null&&minPriceString!=null) {
            // The comparison is textual, so "10" and "10.00" count as different and produce
            // "¥10-10.00".
            if (maxPriceString.equals(minPriceString)) {
                price = "¥"+ minPriceString;
            }else {
                // The minimum comes first and the yuan sign is written once: min "59" and max "99"
                // give "¥59-99".
                price = "¥"+minPriceString + "-" + maxPriceString ;

            }
        }else if (minPriceString == null && maxPriceString != null){
            // Reached only when min is null and max is set; for example, max "99" gives "¥99".
            price = "¥"+ maxPriceString;
        }else if(maxPriceString == null && minPriceString != null ){
            // Reached only when max is null and min is set; for example, min "59" gives "¥59".
            price = "¥"+ minPriceString;
        }
        return price;
    }

    /**
     * Applies the same rules as getNewPrice to the original-price pair. For example, min "80" and
     * max "120" give "¥80-120", and both null gives "".
     */
    public String getOldPrice() {
        String oldPrice = "";
        if (originalPriceMaxString!=null&&originalPriceMinString!=null) {
            // Textual equality again, so "80" and "80.0" produce a range instead of a single
            // value.
            if (originalPriceMaxString.equals(originalPriceMinString)) {
                oldPrice = "¥"+ originalPriceMinString;
            }else {
                oldPrice = "¥"+originalPriceMinString + "-" + originalPriceMaxString ;

            }
        }else if (originalPriceMinString == null && originalPriceMaxString != null){
            oldPrice = "¥"+ originalPriceMaxString;
        }else if(originalPriceMaxString == null && originalPriceMinString != null ){
            oldPrice = "¥"+ originalPriceMinString;
        }
        return  oldPrice;
    }

    /**
     * Turns the ferme code into a tax message. 0 says the platform does not cover tax and an extra
     * payment is needed; 1 says tax is covered and nothing extra is due.
     */
    public String getFermeName() {
        if (ferme == 0) {
            return "本商品平台不包税，需额外缴纳";
        }else if (ferme == 1){
            return "本商品平台包税，无需额外缴纳";
        }else {
            // Every value other than 0 and 1, such as 2 or -1, lands here and gets the bonded
            // text, which also says nothing extra is due.
            return "本商品平台保税，无需额外缴纳";
        }
    }
}
