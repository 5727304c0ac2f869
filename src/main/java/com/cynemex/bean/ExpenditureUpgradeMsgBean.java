/*
 * Response with a debug message and a DataBean holding a message and an upgrade value, both
 * Strings.
 */
package com.cynemex.bean;

public class ExpenditureUpgradeMsgBean extends ResultBean{


    public String debugMsg;
    public DataBean data;

    public static class DataBean {

        public String msg;
        public String upgrade;
    }
}
