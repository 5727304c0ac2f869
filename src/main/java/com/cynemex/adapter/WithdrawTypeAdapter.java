/*
 * Shows withdrawal-type records as rows of order number, "+"-prefixed amount and date, using a
 * layout and initial list chosen by the caller.
 */
package com.cynemex.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.bean.WithdrawTypeJavaBean;

import java.util.List;

public class WithdrawTypeAdapter extends BaseQuickAdapter<WithdrawTypeJavaBean.Data, BaseViewHolder> {


    public WithdrawTypeAdapter(int layoutResId, List<WithdrawTypeJavaBean.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawTypeJavaBean.Data item) {

        helper.setText(R.id.tv_OrderNumber, item.getOrderno());

        // The plus sign is added whatever the amount's value, so "20" displays as +20.
        helper.setText(R.id.tv_PaySum, "+" + item.getAmount());

        helper.setText(R.id.tv_PayTime, item.getDate());

    }
}
