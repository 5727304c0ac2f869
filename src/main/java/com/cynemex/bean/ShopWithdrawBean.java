/*
 * Carries a WithdrawHistoryJavaBean.PageList in data, next to the inherited ResultBean fields.
 */
package com.cynemex.bean;

public class ShopWithdrawBean extends ResultBean{
    public WithdrawHistoryJavaBean.PageList data;
}
