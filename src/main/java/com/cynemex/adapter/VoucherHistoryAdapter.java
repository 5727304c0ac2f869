/*
 * Binds used or transferred vouchers to history rows showing use time, cert number and name. A
 * redeem-code line and its copy button appear only when a code exists. A status label comes from
 * the cert status, with the other party's name shown for statuses "2" and "3". Taps on quancopy
 * reach the adapter's child-click listener.
 */
package com.cynemex.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.bean.VoucherHistoryJavaBean;

/**
 * 历史凭证页adapter
 */
public class VoucherHistoryAdapter extends BaseQuickAdapter<VoucherHistoryJavaBean.PageList, BaseViewHolder> {

    public VoucherHistoryAdapter() {
        super(R.layout.layout_voucher_history_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoucherHistoryJavaBean.PageList item) {
        helper.addOnClickListener(R.id.quancopy);
        helper.setText(R.id.itemdetail, "使用时间：" + item.getUseTime());
        helper.setText(R.id.itemnum, "券编号：" + item.getCertNum());
        helper.setText(R.id.itemtitle, item.getCertName());
        // TextUtils.isEmpty treats null and "" alike, so both hide the code line and its copy
        // button.
        if (TextUtils.isEmpty(item.getRedeemCode())) {
            helper.setVisible(R.id.itemma,false);
            helper.setVisible(R.id.quancopy,false);
        }else {
            helper.setVisible(R.id.itemma,true);
            helper.setVisible(R.id.quancopy,true);
            helper.setText(R.id.itemma,"兑换码：" + item.getRedeemCode());
        }
        // Each branch sets itempeople explicitly so recycled rows drop a stale name; a status
        // outside these four leaves the previous texts, and a null status throws here.
        if (item.getCertStatus().equals("0")) {
            helper.setText(R.id.itemsteat, "已使用");
            helper.setVisible(R.id.itempeople,false);
        } else if (item.getCertStatus().equals("2")) {
            helper.setText(R.id.itemsteat, "转赠成功");
            helper.setVisible(R.id.itempeople,true);
            // The same getUser() value is labelled as receiver for status "2" and as sender for
            // status "3".
            helper.setText(R.id.itempeople,"收券人："+item.getUser());
        } else if (item.getCertStatus().equals("1")) {
            helper.setText(R.id.itemsteat, "已转赠，待兑换");
            helper.setVisible(R.id.itempeople,false);
        } else if (item.getCertStatus().equals("3")) {
            helper.setText(R.id.itemsteat, "已收到");
            helper.setVisible(R.id.itempeople,true);
            helper.setText(R.id.itempeople,"送券人："+item.getUser());
        }
    }
}
