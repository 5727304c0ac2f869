/*
 * Result with debugMsg and data holding one boolean, isOverSeas, which is false by default.
 */
package com.cynemex.bean;

public class IsOverseasBean  extends ResultBean{

    public DataBean data;
    public String debugMsg;

    public static class DataBean {
        public boolean isOverSeas;
    }
}
