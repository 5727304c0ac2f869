/*
 * Holds a page list of entries, each with a task name, a creation time and a reward amount, all as
 * Strings, inside a nested data record under a ResultBean subclass.
 */
package com.cynemex.bean;

import java.util.List;

public class RenWuJiangBean extends ResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set and returned as the same reference that was stored.
         */
        private List<PageListBean> pageList;

        public List<PageListBean> getPageList() {
            return pageList;
        }

        public void setPageList(List<PageListBean> pageList) {
            this.pageList = pageList;
        }

        public static class PageListBean {

            private String taskName;
            private String gmtCreate;
            /**
             * A String here, while RenWuCountBean keeps rewardAmount as an int, so values moved
             * between the two must be parsed or formatted.
             */
            private String rewardAmount;

            public String getTaskName() {
                return taskName;
            }

            public void setTaskName(String taskName) {
                this.taskName = taskName;
            }

            public String getGmtCreate() {
                return gmtCreate;
            }

            public void setGmtCreate(String gmtCreate) {
                this.gmtCreate = gmtCreate;
            }

            public String getRewardAmount() {
                return rewardAmount;
            }

            public void setRewardAmount(String rewardAmount) {
                this.rewardAmount = rewardAmount;
            }
        }
    }
}
