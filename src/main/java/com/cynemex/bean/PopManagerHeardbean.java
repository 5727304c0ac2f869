/*
 * Holds three shelf counts under data (on shelf, off shelf and all sold), without extending
 * ResultBean, so no status is carried.
 */
package com.cynemex.bean;

public class PopManagerHeardbean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The counts are strings, so joining "3" and "4" without parsing gives "34" by
         * concatenation rather than 7.
         */
        private String onShelfNum;
        private String offShelfNum;
        private String allSoldNum;

        public String getOnShelfNum() {
            return onShelfNum;
        }

        public void setOnShelfNum(String onShelfNum) {
            this.onShelfNum = onShelfNum;
        }

        public String getOffShelfNum() {
            return offShelfNum;
        }

        public void setOffShelfNum(String offShelfNum) {
            this.offShelfNum = offShelfNum;
        }

        public String getAllSoldNum() {
            return allSoldNum;
        }

        public void setAllSoldNum(String allSoldNum) {
            this.allSoldNum = allSoldNum;
        }
    }
}
