/*
 * Pairs a single DataBean record, held in `data`, with the members it inherits from ResultBean.
 * Nothing is computed: each getter returns exactly the reference its matching setter last stored,
 * and a field never set reads as null.
 */
package com.cynemex.bean;

public class ShopdataUerDiaBean extends ResultBean {

    /**
     * Null until setData runs, so a chain such as getData().getUserName() throws a
     * NullPointerException unless the caller checks getData() first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an enclosing ShopdataUerDiaBean; all eight of
     * its fields are plain strings with no checks on what they hold.
     */
    public static class DataBean {

        private String headimgurl;
        private String userMemberRole;
        private String userName;
        private String weixinNumber;
        private String loginMobile;
        private String customerVisitView;
        /**
         * lastVisitTime is kept as text exactly as stored and is never parsed into a date here, so
         * ordering two records by it compares strings, not instants.
         */
        private String lastVisitTime;
        private String lastVisitAffair;

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getUserMemberRole() {
            return userMemberRole;
        }

        public void setUserMemberRole(String userMemberRole) {
            this.userMemberRole = userMemberRole;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getWeixinNumber() {
            return weixinNumber;
        }

        public void setWeixinNumber(String weixinNumber) {
            this.weixinNumber = weixinNumber;
        }

        public String getLoginMobile() {
            return loginMobile;
        }

        public void setLoginMobile(String loginMobile) {
            this.loginMobile = loginMobile;
        }

        public String getCustomerVisitView() {
            return customerVisitView;
        }

        public void setCustomerVisitView(String customerVisitView) {
            this.customerVisitView = customerVisitView;
        }

        public String getLastVisitTime() {
            return lastVisitTime;
        }

        public void setLastVisitTime(String lastVisitTime) {
            this.lastVisitTime = lastVisitTime;
        }

        public String getLastVisitAffair() {
            return lastVisitAffair;
        }

        public void setLastVisitAffair(String lastVisitAffair) {
            this.lastVisitAffair = lastVisitAffair;
        }
    }
}
