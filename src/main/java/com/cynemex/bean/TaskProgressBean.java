/*
 * Response carrying a timestamp and a DataBean of task progress: an int taskCondition, a count, a
 * taskName and the two flags assignListBl and taskInfoBl. All fields are public and are read or
 * written directly, with no accessors.
 */
package com.cynemex.bean;

public class TaskProgressBean extends  ResultBean {

    /**
     * timestamp : 1552523258102
     * data : {"taskCondition":2,"count":0,"assignListBl":true,"taskName":"完善个人资料","taskInfoBl":true}
     */

    public long timestamp;
    public DataBean data;

    public static class DataBean {
        /**
         * taskCondition : 2
         * count : 0
         * assignListBl : true
         * taskName : 完善个人资料
         * taskInfoBl : true
         */

        public int taskCondition;
        public int count;
        public boolean assignListBl;
        public String taskName;
        public boolean taskInfoBl;
    }
}
