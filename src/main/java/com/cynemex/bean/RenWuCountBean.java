/*
 * Holds a list of reward entries, each pairing a String type with an int amount, under a
 * ResultBean subclass that also returns the inherited status.
 */
package com.cynemex.bean;

import java.util.List;

public class RenWuCountBean extends ResultBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public static class DataBean {

        private String rewardType;
        /**
         * An int, so fractional amounts cannot be stored; it reads 0 when unset.
         */
        private int rewardAmount;

        public String getRewardType() {
            return rewardType;
        }

        public void setRewardType(String rewardType) {
            this.rewardType = rewardType;
        }

        public int getRewardAmount() {
            return rewardAmount;
        }

        public void setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
        }
    }
}
