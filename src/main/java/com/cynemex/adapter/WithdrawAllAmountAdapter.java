/*
 * Binds each withdrawable-amount ledger entry to a total_sale_item row. Each row shows the entry's
 * account number, a signed amount coloured by whether the balance type is expense or income, and
 * its creation time formatted from epoch milliseconds. BaseQuickAdapter calls convert with the
 * item for each row it binds.
 */
package com.cynemex.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.bean.WithdrawAllAmountJavaBean;
import com.cynemex.utils.TimeUtlis;

/**
 * Description: 可提现金额详情适配器
 */
public class WithdrawAllAmountAdapter extends BaseQuickAdapter<WithdrawAllAmountJavaBean.Data.PageList, BaseViewHolder> {

    public WithdrawAllAmountAdapter() {
        // The adapter starts with no data, and rows appear once a list is supplied through the
        // base adapter's data methods.
        super(R.layout.total_sale_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawAllAmountJavaBean.Data.PageList item) {
        //流水单号
        helper.setText(R.id.tv_OrderNumber, item.getAccountNumber());
        //交易状态+金额
        if (item.getBalanceType().equals("EXPENSE")) {
            //支出
            helper.setText(R.id.tv_PaySum, "-" + item.getRevenueAmount());
            helper.setTextColor(R.id.tv_PaySum,mContext.getResources().getColor(R.color.popcolor));
        } else if (item.getBalanceType().equals("INCOME")) {
            //收入
            helper.setText(R.id.tv_PaySum, "+" + item.getRevenueAmount());
            helper.setTextColor(R.id.tv_PaySum,mContext.getResources().getColor(R.color.color_red));
        }
        //交易记录创建时间
        helper.setText(R.id.tv_PayTime, TimeUtlis.ms2DateOnlyDayTime(Long.valueOf(item.getGmtCreate()))+"");

    }

}
