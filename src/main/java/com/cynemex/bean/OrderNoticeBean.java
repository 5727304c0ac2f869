/*
 * Holds a notice response: title, context text and an ifShow string, plus a timestamp.
 */
package com.cynemex.bean;

public class OrderNoticeBean  extends ResultBean {
    public DataBean data;
    public long timestamp;

    public static class DataBean {
        public String title;
        public String context;
        public String ifShow;
    }

}
