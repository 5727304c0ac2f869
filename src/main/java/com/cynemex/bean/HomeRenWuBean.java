/*
 * Holds a task result. data carries a popType string and a list of tasks, and each task holds its
 * own timing, counters and page fields plus two lists, one of task details and one of rewards.
 * Unlike most sibling beans, the fields below the top level are private and reached only through
 * get/set pairs, which store and return the same references. Nothing here computes progress: the
 * string completion values and their double counterparts sit side by side and are filled
 * separately.
 */
package com.cynemex.bean;

import java.util.List;

public class HomeRenWuBean  extends ResultBean {

    public DataBean data;
    /**
     * Typed as Object, so getDebugMsg returns whatever value it holds as is, and callers check its
     * type before casting.
     */
    private Object debugMsg;

    public Object getDebugMsg() {
        return debugMsg;
    }

    public void setDebugMsg(Object debugMsg) {
        this.debugMsg = debugMsg;
    }

    /**
     * Returns the field itself. Because the field is public, it can be set directly as well as
     * through setData; it is null until either happens.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Pairs popType with the task list. Either can be null when absent, so the list may be null as
     * well as empty.
     */
    public static class DataBean {
        /**
         * popType : 1;1.目标完成率;2完成列表
         */

        public String popType;

        public List<ListBean> list;

        /**
         * popType is a string, so the types in its comment are matched as text, for example
         * "1".equals(getPopType()), which also copes with null.
         */
        public String getPopType() {
            return popType;
        }

        public void setPopType(String popType) {
            this.popType = popType;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Keeps the passed list itself, so later edits to that list are visible through getList.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One task. Int fields such as userCount, ifGetTask and userGetNum default to 0, so a
         * missing value and a real zero look the same; string fields default to null.
         */
        public static class ListBean {
            /**
             * 参与任务用户数量
             * */
            private int userCount;
            /**
             * 活动开始时间
             */
            private String gmtPublish;
            /**
             * 活动结束时间
             */
            private String gmtEnd;
            /**
             * 行为关注条数
             */
            private String globalComplete;
            /**
             * 行为支付条数
             */
            private String globalCompletePay;
            /**
             * 1-已领取
             */
            private int ifGetTask;
            /**
             * 0-云集 1-考拉
             */
            private String pageType;
            /**
             * 云集页面对应tab
             */
            private String pageParam;

            /**
             * taskId is an int while taskType and taskModel are strings, so type checks on a task
             * compare text.
             */
            private int taskId;
            private String taskName;
            private String taskType;
            private String taskModel;
            private String taskDesc;

            /**
             * Separate from the userGetNum in each TaskDetailsListBean. Nothing here sums the
             * details into this value or copies it down.
             */
            private int userGetNum;

            /**
             * Both lists are null until set and are returned by reference, so callers guard
             * against null before iterating.
             */
            private List<TaskDetailsListBean> taskDetailsList;
            private List<TaskRewardListBean> taskRewardList;

            public int getTaskId() {
                return taskId;
            }

            public void setTaskId(int taskId) {
                this.taskId = taskId;
            }

            public String getTaskName() {
                return taskName;
            }

            public void setTaskName(String taskName) {
                this.taskName = taskName;
            }

            public String getTaskType() {
                return taskType;
            }

            public void setTaskType(String taskType) {
                this.taskType = taskType;
            }

            public String getTaskModel() {
                return taskModel;
            }

            public void setTaskModel(String taskModel) {
                this.taskModel = taskModel;
            }

            public String getTaskDesc() {
                return taskDesc;
            }

            public void setTaskDesc(String taskDesc) {
                this.taskDesc = taskDesc;
            }

            /**
             * Publish and end times are plain strings, and this class fixes no format for them, so
             * any comparison or countdown needs them parsed first.
             */
            public String getGmtPublish() {
                return gmtPublish;
            }

            public void setGmtPublish(String gmtPublish) {
                this.gmtPublish = gmtPublish;
            }

            public String getGmtEnd() {
                return gmtEnd;
            }

            public void setGmtEnd(String gmtEnd) {
                this.gmtEnd = gmtEnd;
            }

            public int getUserCount() {
                return userCount;
            }

            public void setUserCount(int userCount) {
                this.userCount = userCount;
            }

            public int getUserGetNum() {
                return userGetNum;
            }

            public void setUserGetNum(int userGetNum) {
                this.userGetNum = userGetNum;
            }

            /**
             * Both global counts are strings even though userCount is an int, so any arithmetic on
             * them needs parsing.
             */
            public String getGlobalComplete() {
                return globalComplete;
            }

            public void setGlobalComplete(String globalComplete) {
                this.globalComplete = globalComplete;
            }

            public String getGlobalCompletePay() {
                return globalCompletePay;
            }

            public void setGlobalCompletePay(String globalCompletePay) {
                this.globalCompletePay = globalCompletePay;
            }

            /**
             * Starts at 0, so an unset value is never equal to the 1 named in the field's comment.
             */
            public int getIfGetTask() {
                return ifGetTask;
            }

            public void setIfGetTask(int ifGetTask) {
                this.ifGetTask = ifGetTask;
            }

            /**
             * pageType is text, so the values in its comment are matched with equals, not by
             * numeric comparison.
             */
            public String getPageType() {
                return pageType;
            }

            public void setPageType(String pageType) {
                this.pageType = pageType;
            }

            public String getPageParam() {
                return pageParam;
            }

            public void setPageParam(String pageParam) {
                this.pageParam = pageParam;
            }

            public List<TaskDetailsListBean> getTaskDetailsList() {
                return taskDetailsList;
            }

            public void setTaskDetailsList(List<TaskDetailsListBean> taskDetailsList) {
                this.taskDetailsList = taskDetailsList;
            }

            public List<TaskRewardListBean> getTaskRewardList() {
                return taskRewardList;
            }

            public void setTaskRewardList(List<TaskRewardListBean> taskRewardList) {
                this.taskRewardList = taskRewardList;
            }

            /**
             * One step of a task. It holds counting and selling types, targets, progress in both
             * string and double form, the user's own targets, and reward fields repeated from
             * TaskRewardListBean.
             */
            public static class TaskDetailsListBean {
                private int taskDetailId;
                private String taskDetailName;

                /**
                 * countType and sellType are strings whose values this class does not check; any
                 * value, including null, is stored.
                 */
                private String countType;
                private String sellType;
                private String rewardType;
                private String rewardAmount;
                private String couponId;
                private String couponName;
                /**
                 * Targets are strings. Compared as text, "100" sorts before "20", so parse them
                 * before comparing numbers.
                 */
                private String taskTarget;
                private String taskDetailType;
                private String breedTarget;
                private String breedType;
                /**
                 * taskComplete and taskCompletePay are strings, and taskCompleteD and
                 * taskCompletePayD are doubles with matching names. No code here converts between
                 * them, so each pair is set separately and can differ.
                 */
                private String taskComplete;
                private String taskCompletePay;
                /**
                 * Defaults to 0.0 when never set, which looks the same as real zero progress.
                 */
                private double taskCompleteD;
                private double taskCompletePayD;
                private String userTarget;
                private String userTargetPay;
                /**
                 * An int count kept per detail, independent of the task-level userGetNum.
                 */
                private int userGetNum;
                private String sendMember;

                public int getTaskDetailId() {
                    return taskDetailId;
                }

                public void setTaskDetailId(int taskDetailId) {
                    this.taskDetailId = taskDetailId;
                }

                public String getTaskDetailName() {
                    return taskDetailName;
                }

                public void setTaskDetailName(String taskDetailName) {
                    this.taskDetailName = taskDetailName;
                }

                public String getCountType() {
                    return countType;
                }

                public void setCountType(String countType) {
                    this.countType = countType;
                }

                public String getSellType() {
                    return sellType;
                }

                public void setSellType(String sellType) {
                    this.sellType = sellType;
                }

                /**
                 * rewardType, rewardAmount, couponId and couponName describe this detail's reward;
                 * all are strings returned unchanged.
                 */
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

                public String getTaskTarget() {
                    return taskTarget;
                }

                public void setTaskTarget(String taskTarget) {
                    this.taskTarget = taskTarget;
                }

                public String getTaskDetailType() {
                    return taskDetailType;
                }

                public void setTaskDetailType(String taskDetailType) {
                    this.taskDetailType = taskDetailType;
                }

                public String getBreedTarget() {
                    return breedTarget;
                }

                public void setBreedTarget(String breedTarget) {
                    this.breedTarget = breedTarget;
                }

                public String getBreedType() {
                    return breedType;
                }

                public void setBreedType(String breedType) {
                    this.breedType = breedType;
                }

                public String getTaskComplete() {
                    return taskComplete;
                }

                public void setTaskComplete(String taskComplete) {
                    this.taskComplete = taskComplete;
                }

                public String getTaskCompletePay() {
                    return taskCompletePay;
                }

                public void setTaskCompletePay(String taskCompletePay) {
                    this.taskCompletePay = taskCompletePay;
                }

                /**
                 * Returns the double as stored, without falling back to parsing taskComplete.
                 */
                public double getTaskCompleteD() {
                    return taskCompleteD;
                }

                public void setTaskCompleteD(double taskCompleteD) {
                    this.taskCompleteD = taskCompleteD;
                }

                public double getTaskCompletePayD() {
                    return taskCompletePayD;
                }

                public void setTaskCompletePayD(double taskCompletePayD) {
                    this.taskCompletePayD = taskCompletePayD;
                }

                public String getUserTarget() {
                    return userTarget;
                }

                public void setUserTarget(String userTarget) {
                    this.userTarget = userTarget;
                }

                public String getUserTargetPay() {
                    return userTargetPay;
                }

                public void setUserTargetPay(String userTargetPay) {
                    this.userTargetPay = userTargetPay;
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
             * One reward of a task. Its five fields repeat the reward fields of
             * TaskDetailsListBean, but the classes share no type, so a new reward field has to be
             * added to both.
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

                /**
                 * rewardAmount is a string, so totalling several rewards needs each amount parsed
                 * first.
                 */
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
}
