/*
 * Withdrawal-history result: success gets page entries plus totalAmount, fail gets the exception.
 */
package com.cynemex.gtinterface;

import com.cynemex.bean.WithdrawHistoryJavaBean;

import java.util.List;

public interface RequestCallBack {
    void success(List<WithdrawHistoryJavaBean.PageList> success, double totalAmount);

    void fail(Exception e);
}
