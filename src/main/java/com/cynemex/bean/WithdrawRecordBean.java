/*
 * Response bean that adds a public data field holding a WithdrawHistoryJavaBean to the inherited
 * fields.
 */
package com.cynemex.bean;

/**
 * 描述：提现记录
 */
public class WithdrawRecordBean extends ResultBean {
    public WithdrawHistoryJavaBean data;
}
