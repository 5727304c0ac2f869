/*
 * Mutable holder for one user's account snapshot: identity and avatar, order-state counters,
 * membership role and expiry, a parent link, and four groups of value-name, current-value and
 * normal-value strings. Every field is private and is reached only through a plain getter and
 * setter pair with no checks, conversion or cross-field logic, so keeping fields consistent is the
 * caller's job. Its fields share names with UserInformationBean.DataBean, but several types
 * differ, so copying from that response needs explicit conversion.
 */
package com.cynemex.bean;

public class UserBean {

    /**
     * The a-, b-, d- and unprefixed groups each hold a name, a current value and a normal value as
     * strings. No code links a name to its values, so a caller filling one group must set all
     * three, or the unset ones stay null.
     */
    private String avalueName;
    private String acurrentValue;
    private String anormalValue;
    private String bvalueName;
    private String bcurrentValue;
    private String bnormalValue;
    private String headImgUrl;
    /**
     * The id and the counters are primitives that default to 0 when never set, so a read of 0
     * cannot tell an unset field from a real zero; the String fields default to null instead.
     */
    private int userId;
    private int couponCount;
    private String goldNumber;
    private int userCollectionCount;
    private int waitPayCount;
    private int waitShipCount;
    private int waitReceivingCount;
    private int refundedCount;
    /**
     * Typed as Number rather than int, so it may hold any numeric subclass or null. Read it with
     * intValue() or a similar method after a null check. The matching field in
     * UserInformationBean.DataBean is a plain int.
     */
    private Number ifBuyLiveEightThousand;
    private String userMemberRole;
    private String userRole;
    /**
     * This long and the String memberExpiredTimes below are two separate expiry fields. Setting
     * one never updates the other, so code that changes the expiry must set both if both are read.
     */
    private long memberExpiredTime;
    private String memberExpiredTimes;
    /**
     * Stored as long here, while UserInformationBean.DataBean carries currentTime and
     * memberExpiredTime as strings. Copying across therefore needs parsing, for example
     * Long.parseLong on the string form.
     */
    private long currentTime;
    private boolean haveParent;
    private String loginMobile;
    private String parentname;
    private String currentValue;
    private String normalValue;
    private String valueName;
    private String dcurrentValue;
    private String dnormalValue;
    private String dvalueName;
    private String nickName;
    /**
     * Declared as Object, so any type may be stored here. Callers must check the runtime type
     * before casting, whereas the response bean declares this field as int.
     */
    private Object taskUnreadCount;
    public String getAvalueName() {
        return avalueName;
    }

    public void setAvalueName(String avalueName) {
        this.avalueName = avalueName;
    }

    public String getAcurrentValue() {
        return acurrentValue;
    }

    public void setAcurrentValue(String acurrentValue) {
        this.acurrentValue = acurrentValue;
    }

    public String getAnormalValue() {
        return anormalValue;
    }

    public void setAnormalValue(String anormalValue) {
        this.anormalValue = anormalValue;
    }

    public String getBvalueName() {
        return bvalueName;
    }

    public void setBvalueName(String bvalueName) {
        this.bvalueName = bvalueName;
    }

    public String getBcurrentValue() {
        return bcurrentValue;
    }

    public void setBcurrentValue(String bcurrentValue) {
        this.bcurrentValue = bcurrentValue;
    }

    public String getBnormalValue() {
        return bnormalValue;
    }

    public void setBnormalValue(String bnormalValue) {
        this.bnormalValue = bnormalValue;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public String getGoldNumber() {
        return goldNumber;
    }

    public void setGoldNumber(String goldNumber) {
        this.goldNumber = goldNumber;
    }

    public int getUserCollectionCount() {
        return userCollectionCount;
    }

    public void setUserCollectionCount(int userCollectionCount) {
        this.userCollectionCount = userCollectionCount;
    }

    public int getWaitPayCount() {
        return waitPayCount;
    }

    public void setWaitPayCount(int waitPayCount) {
        this.waitPayCount = waitPayCount;
    }

    public int getWaitShipCount() {
        return waitShipCount;
    }

    public void setWaitShipCount(int waitShipCount) {
        this.waitShipCount = waitShipCount;
    }

    public int getWaitReceivingCount() {
        return waitReceivingCount;
    }

    public void setWaitReceivingCount(int waitReceivingCount) {
        this.waitReceivingCount = waitReceivingCount;
    }

    public int getRefundedCount() {
        return refundedCount;
    }

    public void setRefundedCount(int refundedCount) {
        this.refundedCount = refundedCount;
    }

    public String getUserMemberRole() {
        return userMemberRole;
    }

    public void setUserMemberRole(String userMemberRole) {
        this.userMemberRole = userMemberRole;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public long getMemberExpiredTime() {
        return memberExpiredTime;
    }

    public void setMemberExpiredTime(long memberExpiredTime) {
        this.memberExpiredTime = memberExpiredTime;
    }

    public String getMemberExpiredTimes() {
        return memberExpiredTimes;
    }

    public void setMemberExpiredTimes(String memberExpiredTimes) {
        this.memberExpiredTimes = memberExpiredTimes;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    /**
     * Named isHaveParent rather than getHaveParent, following the JavaBean convention for boolean
     * getters, so bean introspection reports the property as haveParent. Renaming the method would
     * change that property.
     */
    public boolean isHaveParent() {
        return haveParent;
    }

    public void setHaveParent(boolean haveParent) {
        this.haveParent = haveParent;
    }

    public String getLoginMobile() {
        return loginMobile;
    }

    public void setLoginMobile(String loginMobile) {
        this.loginMobile = loginMobile;
    }

    public String getParentname() {
        return parentname;
    }

    public void setParentname(String parentname) {
        this.parentname = parentname;
    }

    public String getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(String currentValue) {
        this.currentValue = currentValue;
    }

    public String getNormalValue() {
        return normalValue;
    }

    public void setNormalValue(String normalValue) {
        this.normalValue = normalValue;
    }

    public String getValueName() {
        return valueName;
    }

    public void setValueName(String valueName) {
        this.valueName = valueName;
    }

    public String getDcurrentValue() {
        return dcurrentValue;
    }

    public void setDcurrentValue(String dcurrentValue) {
        this.dcurrentValue = dcurrentValue;
    }

    public String getDnormalValue() {
        return dnormalValue;
    }

    public void setDnormalValue(String dnormalValue) {
        this.dnormalValue = dnormalValue;
    }

    public String getDvalueName() {
        return dvalueName;
    }

    public void setDvalueName(String dvalueName) {
        this.dvalueName = dvalueName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Object getTaskUnreadCount() {
        return taskUnreadCount;
    }

    public void setTaskUnreadCount(Object taskUnreadCount) {
        this.taskUnreadCount = taskUnreadCount;
    }

    public Number getIfBuyLiveEightThousand() {
        return ifBuyLiveEightThousand;
    }

    public void setIfBuyLiveEightThousand(Number ifBuyLiveEightThousand) {
        this.ifBuyLiveEightThousand = ifBuyLiveEightThousand;
    }
}
