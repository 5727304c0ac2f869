/*
 * Holds a ResultBean whose data nests visitors two levels deep. The outer list holds groups, and
 * each group has a loginDate string and its own list of visitor entries. Each entry carries a
 * login time, a times value, a name and an image reference. The outer monthNum and totalNum counts
 * are Strings set separately from the lists, so nothing keeps them equal to the number of entries.
 * Walking it means data, then each ListBeanX, then each ListBean, with a null check at each level.
 */
package com.cynemex.bean;

import java.util.List;

public class ShopVisiterBean extends ResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Returns the status field inherited from ResultBean.
     */
    public int getStatus() {
        return status;
    }

    public static class DataBean {

        /**
         * Both counts are text, so they must be parsed before comparing or adding.
         */
        private String monthNum;
        private String totalNum;
        private List<ListBeanX> list;

        public String getMonthNum() {
            return monthNum;
        }

        public void setMonthNum(String monthNum) {
            this.monthNum = monthNum;
        }

        public String getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(String totalNum) {
            this.totalNum = totalNum;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        /**
         * One group of entries that share a loginDate. The X suffix keeps it distinct from the
         * nested ListBean, and both levels name their list field list.
         */
        public static class ListBeanX {

            private String loginDate;
            private List<ListBean> list;

            public String getLoginDate() {
                return loginDate;
            }

            public void setLoginDate(String loginDate) {
                this.loginDate = loginDate;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean {

                private String loginTime;
                /**
                 * Stored as text like the other entry fields; no numeric form is offered.
                 */
                private String times;
                private String name;
                private String image;

                public String getLoginTime() {
                    return loginTime;
                }

                public void setLoginTime(String loginTime) {
                    this.loginTime = loginTime;
                }

                public String getTimes() {
                    return times;
                }

                public void setTimes(String times) {
                    this.times = times;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }
            }
        }
    }
}
