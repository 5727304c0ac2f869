/*
 * Renders each withdrawal-history record as a row showing a status line, a signed amount coloured
 * by status, the payout channel and the creation time. Status and channel arrive as string codes
 * and are matched by two switches in convert, which BaseQuickAdapter calls for each bound row.
 */
package com.cynemex.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.bean.WithdrawHistoryJavaBean;

/**
 * Description:提现历史Rec适配器
 */
public class WithdrawHistoryAdapter extends BaseQuickAdapter<WithdrawHistoryJavaBean.PageList, BaseViewHolder> {


    public WithdrawHistoryAdapter() {
        // The adapter is created with no data, and its list is supplied later through the base
        // adapter.
        super(R.layout.layout_withdraw_history_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawHistoryJavaBean.PageList item) {

        //1提现成功 2提现失败 4提现中
        switch (item.getStatus()) {
            case "1":
                helper.setText(R.id.tv_withdraw_states, "状态: 提现成功");
                helper.setTextColor(R.id.tv_withdraw_amount,mContext.getResources().getColor(R.color.popcolor));
                helper.setText(R.id.tv_withdraw_amount, "-¥" + item.getApplyAmount());
                break;
            case "2":
                helper.setText(R.id.tv_withdraw_states, "状态: 提现失败");
                helper.setTextColor(R.id.tv_withdraw_amount,mContext.getResources().getColor(R.color.color_red));
                helper.setText(R.id.tv_withdraw_amount, "+¥" + item.getApplyAmount());
                break;
            case "4":
                helper.setText(R.id.tv_withdraw_states, "状态: 提现中");
                helper.setTextColor(R.id.tv_withdraw_amount,mContext.getResources().getColor(R.color.popcolor));
                helper.setText(R.id.tv_withdraw_amount, "-¥" + item.getApplyAmount());
                break;
        }

        // Maps the channel code to its label: Alipay to 支付宝, WeChat to 微信 and UnionPay to 银行卡. Any
        // other code sets no label.
        switch (item.getType()) {
            case "Alipay":
                helper.setText(R.id.tv_withdraw_payType, "提现方式：支付宝");
                break;
            case "WeChat":
                helper.setText(R.id.tv_withdraw_payType, "提现方式：微信");
                break;
            case "UnionPay":
                helper.setText(R.id.tv_withdraw_payType, "提现方式：银行卡");
                break;
        }

        // gmtCreate is shown exactly as received, with no date formatting.
        helper.setText(R.id.tv_withdraw_time, item.getGmtCreate());

    }
}
