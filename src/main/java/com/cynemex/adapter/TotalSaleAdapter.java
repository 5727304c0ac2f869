/*
 * Binds each sales-order entry to a total_sale_item row, showing its order number, its amount with
 * a yuan sign and formatted by DoubleUtils.getTwoDouble, and its creation time as given.
 */
package com.cynemex.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.bean.TotalSalesJavaBean;
import com.cynemex.utils.DoubleUtils;

public class TotalSaleAdapter extends BaseQuickAdapter<TotalSalesJavaBean.Data.SsaList, BaseViewHolder> {
    public TotalSaleAdapter() {
        super(R.layout.total_sale_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, TotalSalesJavaBean.Data.SsaList item) {
        // Concatenating with "" turns the order number into a String whatever its type.
        helper.setText(R.id.tv_OrderNumber, item.getOrderNo() + "");
        helper.setText(R.id.tv_PaySum, "¥"+ DoubleUtils.getTwoDouble(item.getOrderAmount()));
        helper.setText(R.id.tv_PayTime, item.getGmtCreate());
    }
}
