/*
 * Response holding a list of DataBean entries on top of the inherited status fields. Each entry
 * exposes public fields next to getters that return them unchanged. Each entry also carries two
 * nested lists, TaskDetailsListBean rows and TaskRewardListBean rows. No method here validates,
 * converts or fills in defaults, so every list and String stays null and every number stays zero
 * until something assigns it.
 */
package com.cynemex.bean;

import java.util.List;

public class RenWuBean extends ResultBean {

    /**
     * Typed Object, so its runtime type is whatever was assigned, and callers must check it before
     * casting.
     */
    private Object debugMsg;

    /**
     * Null until setData is called; getData returns this same list, so changes made through the
     * returned list show up here.
     */
    private List<DataBean> data;

    /**
     * Reads and writes the status field inherited from ResultBean, since this class declares no
     * status of its own.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the inherited String msg typed as Object, so callers that need text must cast it or
     * call toString.
     */
    public Object getMsg() {
        return msg;
    }


    public Object getDebugMsg() {
        return debugMsg;
    }

    public void setDebugMsg(Object debugMsg) {
        this.debugMsg = debugMsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Fields are public and the getters below return them as they are, so reading a field and
         * calling its getter give the same value.
         */
        public int taskId;
        public String taskName;
        public String pageType;
        public String pageParam;
        public String taskDesc;
        public String globalComplete;
        public String globalCompletePay;
        public String gmtPublish;
        public String gmtEnd;
        /**
         * An int with a setter, so it can be changed in place on an entry already held in the data
         * list.
         */
        public int ifGetTask;
        public String taskType;

        public int getTaskId() {
            return taskId;
        }

        public String getTaskName() {
            return taskName;
        }

        public String getTaskModel() {
            return taskModel;
        }

        public String getTaskDesc() {
            return taskDesc;
        }

        public String getGmtEnd() {
            return gmtEnd;
        }

        public int getUserGetNum() {
            return userGetNum;
        }

        public void setUserGetNum(int userGetNum) {
            this.userGetNum = userGetNum;
        }

        public String getGlobalComplete() {
            return globalComplete;
        }

        /**
         * Declared after the getters that read them, which Java permits; userCount has no getter
         * and is reachable only as a field.
         */
        public String taskModel;
        public int userCount;
        /**
         * Separate from TaskDetailsListBean.userGetNum, so setting one never changes the other.
         */
        public int userGetNum;

        public int getIfGetTask() {
            return ifGetTask;
        }

        public void setIfGetTask(int ifGetTask) {
            this.ifGetTask = ifGetTask;
        }

        public String getPageType() {
            return pageType;
        }

        public String getPageParam() {
            return pageParam;
        }

        public List<TaskDetailsListBean> getTaskDetailsList() {
            return taskDetailsList;
        }

        public List<TaskRewardListBean> getTaskRewardList() {
            return taskRewardList;
        }

        /**
         * Both lists stay null until assigned, and their getters return them by reference.
         */
        public List<TaskRewardListBean> taskRewardList;
        public List<TaskDetailsListBean> taskDetailsList;

        /**
         * Detail row that holds completion values twice: taskComplete and taskCompletePay as
         * String, and taskCompleteD and taskCompletePayD as double.
         */
        public static class TaskDetailsListBean {

            public int taskDetailId;
            public String taskDetailName;
            public String taskDetailType;
            public String countType;
            public String taskTarget;
            public String taskComplete;
            public String userTarget;
            public String userTargetPay;
            public String rewardType;
            public String rewardAmount;
            public String couponId;
            public String couponName;

            public String getCountType() {
                return countType;
            }

            public String getUserTarget() {
                return userTarget;
            }

            public String getUserTargetPay() {
                return userTargetPay;
            }

            public int userGetNum;
            public String sellType;
            public String breedType;
            public String breedTarget;
            /**
             * Nothing in this class converts between the String and double forms, so each pair can
             * disagree; the doubles read 0.0 until set.
             */
            public double taskCompleteD;
            public double taskCompletePayD;
            public String taskCompletePay;
            public String sendMember;

            public int getTaskDetailId() {
                return taskDetailId;
            }

            public String getTaskDetailName() {
                return taskDetailName;
            }

            public String getRewardType() {
                return rewardType;
            }

            public String getRewardAmount() {
                return rewardAmount;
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

            public String getTaskTarget() {
                return taskTarget;
            }

            public String getTaskComplete() {
                return taskComplete;
            }

            public int getUserGetNum() {
                return userGetNum;
            }

            public void setUserGetNum(int userGetNum) {
                this.userGetNum = userGetNum;
            }

            public String getSendMember() {
                return sendMember;
            }

            public void setSendMember(String sendMember) {
                this.sendMember = sendMember;
            }

        }

        /**
         * Keeps its fields private, unlike the other nested classes, so only the accessors reach
         * them; its five fields share names with fields of TaskDetailsListBean, but the two
         * classes are unrelated types, so copying between them needs field-by-field assignment.
         */
        public static class TaskRewardListBean {

            private String rewardType;
            private String rewardAmount;
            private String couponId;
            private String couponName;
            private String sendMember;

            public String getRewardType() {
                return rewardType;
            }

            public void setRewardType(String rewardType) {
                this.rewardType = rewardType;
            }

            public String getRewardAmount() {
                return rewardAmount;
            }

            public void setRewardAmount(String rewardAmount) {
                this.rewardAmount = rewardAmount;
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

            public String getSendMember() {
                return sendMember;
            }

            public void setSendMember(String sendMember) {
                this.sendMember = sendMember;
            }

        }

    }
}
