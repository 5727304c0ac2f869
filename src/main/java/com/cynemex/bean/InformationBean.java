/*
 * Holds a status code, a message, a debug payload and a nested DataBean of per-user account
 * figures, each reached through a plain getter and setter pair. Nothing is computed or checked:
 * each setter overwrites its field and each getter returns the stored value. A field that was
 * never set reads as 0, false or null by Java defaults. The outer object and its DataBean are
 * filled separately, so getData() stays null until setData is called.
 */
package com.cynemex.bean;

public class InformationBean {

    private int status;
    private String msg;
    /**
     * Typed as Object, so whatever is stored comes back unconverted and callers must test its
     * runtime type before casting it.
     */
    private Object debugMsg;
    /**
     * Null until setData is called, so callers should check it before reading any of the nested
     * counts.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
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

    /**
     * Static nested, so a DataBean can be created and filled without an outer InformationBean
     * instance and then attached with setData.
     */
    public static class DataBean {

        /**
         * The six counts from here are plain ints with no lower bound, so a never-set count reads
         * as 0 and a negative value is stored as given.
         */
        private int couponCount;
        private int userCollectionCount;
        private int waitPayCount;
        private int waitShipCount;
        private int waitReceivingCount;
        private int refundedCount;
        private String userMemberRole;
        private String userRole;
        private String nickName;
        private int userId;
        /**
         * Kept as a String rather than a number, so any arithmetic on it needs a parse by the
         * caller, and null means it was never set.
         */
        private String goldNumber;
        /**
         * The time fields are unparsed Strings and the bean does no date handling, so any
         * comparison or formatting is left to callers.
         */
        private String currentTime;
        private String memberExpiredTime;
        /**
         * memberExpiredTimes is a separate field from memberExpiredTime with its own accessors, so
         * setting one leaves the other unchanged.
         */
        private String memberExpiredTimes;
        private String headImgUrl;
        /**
         * A never-set value reads as false, the same as an explicit false, and its getter follows
         * the boolean naming form isHaveParent.
         */
        private boolean haveParent;
        private String loginMobile;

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

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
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

        public String getMemberExpiredTime() {
            return memberExpiredTime;
        }

        public void setMemberExpiredTime(String memberExpiredTime) {
            this.memberExpiredTime = memberExpiredTime;
        }

        public String getMemberExpiredTimes() {
            return memberExpiredTimes;
        }

        public void setMemberExpiredTimes(String memberExpiredTimes) {
            this.memberExpiredTimes = memberExpiredTimes;
        }

        public String getCurrentTime() {
            return currentTime;
        }

        public void setCurrentTime(String currentTime) {
            this.currentTime = currentTime;
        }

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
    }
}
