/*
 * Shop sales ranking result: success gets ranking entries plus totalAmount, fail gets the
 * exception.
 */
package com.cynemex.gtinterface;

import com.cynemex.bean.ShopSaleRankingJavaBean;

import java.util.List;

public interface ShopSaleRankingRequestCallBack {
    void success(List<ShopSaleRankingJavaBean.Data.SsrList> success, double totalAmount);

    void fail(Exception e);
}
