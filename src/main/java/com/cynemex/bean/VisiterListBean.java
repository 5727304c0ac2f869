/*
 * Response for visit statistics, nested three levels deep. DataBean carries today, this-month and
 * all-time visit totals plus a list of per-day entries, and each day entry holds a list of
 * per-visitor details with their own visit count and last visit. Unlike most sibling beans, every
 * field is private behind getter and setter pairs, which also expose the inherited status. No code
 * relates the totals to the per-day details, so whether they agree depends on whoever fills the
 * bean.
 */
package com.cynemex.bean;

import java.util.List;

public class VisiterListBean extends ResultBean {

    private DataBean data;
    private long timestamp;

    /**
     * status is declared in ResultBean, not here. This pair only reads and writes that inherited
     * field so that it appears as a bean property of this class.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Returns the stored reference, so data stays null until set, and changes made to the returned
     * object change this bean.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int thisDayVisitView;
        private int thisMonthVisitView;
        private int allVisitView;
        private List<DayVisitViewListBean> dayVisitViewList;

        public int getThisDayVisitView() {
            return thisDayVisitView;
        }

        public void setThisDayVisitView(int thisDayVisitView) {
            this.thisDayVisitView = thisDayVisitView;
        }

        public int getThisMonthVisitView() {
            return thisMonthVisitView;
        }

        public void setThisMonthVisitView(int thisMonthVisitView) {
            this.thisMonthVisitView = thisMonthVisitView;
        }

        public int getAllVisitView() {
            return allVisitView;
        }

        public void setAllVisitView(int allVisitView) {
            this.allVisitView = allVisitView;
        }

        /**
         * Hands back the stored list itself, not a copy. Adding or removing entries through the
         * result alters the bean, and the value is null until set.
         */
        public List<DayVisitViewListBean> getDayVisitViewList() {
            return dayVisitViewList;
        }

        public void setDayVisitViewList(List<DayVisitViewListBean> dayVisitViewList) {
            this.dayVisitViewList = dayVisitViewList;
        }

        public static class DayVisitViewListBean {

            /**
             * The day label is kept as an opaque string; this class does no date parsing or
             * ordering of days.
             */
            private String dayName;
            private List<VisitViewDetailsBean> visitViewDetails;

            public String getDayName() {
                return dayName;
            }

            public void setDayName(String dayName) {
                this.dayName = dayName;
            }

            public List<VisitViewDetailsBean> getVisitViewDetails() {
                return visitViewDetails;
            }

            public void setVisitViewDetails(List<VisitViewDetailsBean> visitViewDetails) {
                this.visitViewDetails = visitViewDetails;
            }

            public static class VisitViewDetailsBean {

                private int userId;
                private String userName;
                private String userMemberRole;
                private String headimgurl;
                /**
                 * Count of visits for this one visitor, separate from the day and overall totals
                 * on DataBean. Like the other int fields, it reads 0 when never set.
                 */
                private int customerVisitView;
                /**
                 * Both last-visit fields are plain strings, so formatting and parsing the time is
                 * left to the caller.
                 */
                private String lastVisitTime;
                private String lastVisitAffair;

                public int getUserId() {
                    return userId;
                }

                public void setUserId(int userId) {
                    this.userId = userId;
                }

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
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

                public int getCustomerVisitView() {
                    return customerVisitView;
                }

                public void setCustomerVisitView(int customerVisitView) {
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
    }
}
