/*
 * Result with debugMsg and data holding two strings, context and ftime.
 */
package com.cynemex.bean;

public class LastLogisticMsg extends ResultBean {


    public DataBean data;
    public String debugMsg;

    public static class DataBean {
        public String context;//最新物流信息
        public String ftime;//最新物流信息时间
    }
}
