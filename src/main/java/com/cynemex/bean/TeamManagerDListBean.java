/*
 * Wraps a single DataBean record in `data` without extending ResultBean. The record holds nine
 * string fields; number-like ones such as saleCount and saleMonth are kept as text, so callers
 * must parse them before doing arithmetic.
 */
package com.cynemex.bean;

public class TeamManagerDListBean {

    /**
     * Null until setData runs, so callers reading any field must check getData() first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Shares most field names with TeamManagerListBean.DataBean.ListBean but has no isGroup or
     * isDirect and adds gmtLicense; the two are separate types, so one cannot be passed where the
     * other is expected.
     */
    public static class DataBean {

        private String headimgurl;
        private String nickName;
        private String userMemberRole;
        /**
         * userId is a String here, so comparing it with an int id needs an explicit conversion.
         */
        private String userId;
        private String mobile;
        private String saleCount;
        private String saleMonth;
        private String lastActiveTime;
        private String gmtLicense;

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getUserMemberRole() {
            return userMemberRole;
        }

        public void setUserMemberRole(String userMemberRole) {
            this.userMemberRole = userMemberRole;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getSaleCount() {
            return saleCount;
        }

        public void setSaleCount(String saleCount) {
            this.saleCount = saleCount;
        }

        public String getSaleMonth() {
            return saleMonth;
        }

        public void setSaleMonth(String saleMonth) {
            this.saleMonth = saleMonth;
        }

        public String getLastActiveTime() {
            return lastActiveTime;
        }

        public void setLastActiveTime(String lastActiveTime) {
            this.lastActiveTime = lastActiveTime;
        }

        public String getGmtLicense() {
            return gmtLicense;
        }

        public void setGmtLicense(String gmtLicense) {
            this.gmtLicense = gmtLicense;
        }
    }
}
