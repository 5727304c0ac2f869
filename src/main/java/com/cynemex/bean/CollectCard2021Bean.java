/*
 * Response holding a timestamp and a DataBean with an enable flag and activity start and end, kept
 * as Strings.
 */
package com.cynemex.bean;

public class CollectCard2021Bean extends ResultBean{


    public DataBean data;
    public long timestamp;




    public static class DataBean {

        public boolean enable;
        public String activityEnd;
        public String activityStart;


    }
}
