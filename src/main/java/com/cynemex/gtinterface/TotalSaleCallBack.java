/*
 * Total sales result: success gets entries plus totalMMNum and totalMMAmount, fail gets the
 * exception.
 */
package com.cynemex.gtinterface;

import com.cynemex.bean.TotalSalesJavaBean;

import java.util.List;

public interface TotalSaleCallBack {
    void success(List<TotalSalesJavaBean.Data.SsaList> success, double totalMMNum, double totalMMAmount);

    void fail(Exception e);
}
