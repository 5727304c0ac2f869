/*
 * Reports a withdrawal-amount request: success receives the page list entries, fail the exception.
 */
package com.cynemex.gtinterface;

import com.cynemex.bean.WithdrawAllAmountJavaBean;

import java.util.List;

public interface AllAmountRequestCallBack {
    void success(List<WithdrawAllAmountJavaBean.Data.PageList> success);

    void fail(Exception e);
}
