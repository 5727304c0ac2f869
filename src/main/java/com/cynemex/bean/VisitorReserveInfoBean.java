/*
 * Response for one reservation entry with public fields. appointStart is a String but appointEnd
 * is an Object, so reading the end needs a type check.
 */
package com.cynemex.bean;

public class VisitorReserveInfoBean extends ResultBean {

    public DataBean data;
    public long timestamp;

    public static class DataBean {

        public int id;
        public String shopName;
        public String headimgurl;
        public int state;
        public String appointStart;
        public Object appointEnd;
        public String cover;
        public String title;
        public boolean subscribeStatus;
    }
}
