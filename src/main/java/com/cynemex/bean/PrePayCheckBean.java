/*
 * Carries a response with a debugMsg and data holding useWXPayChannel as text plus useEpay and
 * isOverSeas flags.
 */
package com.cynemex.bean;

/**
 * 预下单操作之前检查
 */

public class PrePayCheckBean extends ResultBean {

    public DataBean data;
    public String debugMsg;

    public static class DataBean {
        public String useWXPayChannel;
        public boolean useEpay;
        public boolean isOverSeas;
    }
}
