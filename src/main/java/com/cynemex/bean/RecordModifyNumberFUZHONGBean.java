/*
 * Wraps a single int count in a nested record; the qualified DataBean name names the same nested
 * class.
 */
package com.cynemex.bean;

public class RecordModifyNumberFUZHONGBean {

    private RecordModifyNumberFUZHONGBean.DataBean data;

    public RecordModifyNumberFUZHONGBean.DataBean getData() {
        return data;
    }

    public void setData(RecordModifyNumberFUZHONGBean.DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Defaults to 0 when unset, so no value and zero look the same.
         */
        private int failNum;

        public int getFailNum() {
            return failNum;
        }

        public void setFailNum(int failNum) {
            this.failNum = failNum;
        }
    }
}
