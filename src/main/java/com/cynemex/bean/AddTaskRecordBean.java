/*
 * Result bean whose data holds four string award and task fields, plus a long timestamp.
 */
package com.cynemex.bean;

public class AddTaskRecordBean extends ResultBean{

    public DataBean data;
    public long timestamp;

    public static class DataBean {

        public String awardContent;
        public String awardType;
        public String msg;
        public String taskTypeName;
    }
}
