/*
 * Nests rows under `data`: a DataBean whose `list` holds ListBean entries, read as
 * getData().getList(), with ResultBean as superclass. Every row field is a String, including
 * moneyAmountSum and orderCount, so totals and counts must be parsed before any arithmetic.
 */
package com.cynemex.bean;

import java.util.List;

public class VisiterBuyListBean extends ResultBean {

    /**
     * Null until setData runs; a missing DataBean and an empty list are separate cases for callers
     * to handle.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Stored by reference, so changes to the list passed to setList show in later getList
         * calls.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String userMemberRole;
            private String headimgurl;
            private String userName;
            private String loginMobile;
            private String lastVisitTime;
            /**
             * Keeping moneyAmountSum as text keeps its digits exactly; parsing it to a double can
             * add binary rounding, since 0.1 has no exact double, while new BigDecimal on the
             * string keeps 0.10 as 0.10.
             */
            private String moneyAmountSum;
            private String orderCount;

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

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getLoginMobile() {
                return loginMobile;
            }

            public void setLoginMobile(String loginMobile) {
                this.loginMobile = loginMobile;
            }

            public String getLastVisitTime() {
                return lastVisitTime;
            }

            public void setLastVisitTime(String lastVisitTime) {
                this.lastVisitTime = lastVisitTime;
            }

            public String getMoneyAmountSum() {
                return moneyAmountSum;
            }

            public void setMoneyAmountSum(String moneyAmountSum) {
                this.moneyAmountSum = moneyAmountSum;
            }

            public String getOrderCount() {
                return orderCount;
            }

            public void setOrderCount(String orderCount) {
                this.orderCount = orderCount;
            }
        }
    }
}
