/*
 * Nests three levels: the outer bean's `data` holds a DataBean whose `list` holds ListBean rows.
 * Reading one row takes getData().getList().get(i), and each step can be null when it was never
 * set. It does not extend ResultBean.
 */
package com.cynemex.bean;

import java.util.List;

public class TeamManagerListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null when unset, which differs from an empty list, so iterate only after a null check.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A static class nested inside a static nested class, so rows can be built with new
         * TeamManagerListBean.DataBean.ListBean() without any outer instance.
         */
        public static class ListBean {

            private String userId;
            private String userMemberRole;
            private String headimgurl;
            private String nickName;
            private String mobile;
            private String lastActiveTime;
            /**
             * saleCount and saleMonth are strings, so they must be parsed before arithmetic;
             * Integer.parseInt throws NumberFormatException on null or non-numeric text.
             */
            private String saleCount;
            private String saleMonth;
            /**
             * isGroup and isDirect are ints, not booleans, so an unset row reads 0 for both; the
             * code here gives no meaning to other values, and callers compare them against the
             * numbers they expect.
             */
            private int isGroup;
            private int isDirect;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserMemberRole() {
                return userMemberRole;
            }

            public void setUserMemberRole(String userMemberRole) {
                this.userMemberRole = userMemberRole;
            }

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

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getLastActiveTime() {
                return lastActiveTime;
            }

            public void setLastActiveTime(String lastActiveTime) {
                this.lastActiveTime = lastActiveTime;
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

            public int getIsGroup() {
                return isGroup;
            }

            public void setIsGroup(int isGroup) {
                this.isGroup = isGroup;
            }

            public int getIsDirect() {
                return isDirect;
            }

            public void setIsDirect(int isDirect) {
                this.isDirect = isDirect;
            }
        }
    }
}
