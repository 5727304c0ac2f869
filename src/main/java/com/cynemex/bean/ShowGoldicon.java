/*
 * Response with a timestamp and a DataBean holding showFlg and the withdrawMin, withdrawFree and
 * withdrawFee amounts.
 */
package com.cynemex.bean;

public class ShowGoldicon extends  ResultBean {

    public long timestamp;
    public DataBean data;

    public static class DataBean {
        public int showFlg;
        public double withdrawMin;
        public double withdrawFree;
        public double withdrawFee;
    }
}
