/*
 * Binds voucher entries to gift rows laid out like the detail list, with L_order as the button
 * area. Validity reads "永久使用" when the end time is empty. Statuses "0", "1" and "2" hide L_order
 * and show the status label with the redeem code; "3" and "99" show L_order, with dkh_voucount
 * hidden when isGiftGiving is 0. Button taps reach the child-click listener and a long press
 * copies the redeem code.
 */
package com.cynemex.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.bean.VoucherHistoryJavaBean;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.StringUtils;

public class VoucherGiftAdapter extends BaseQuickAdapter<VoucherHistoryJavaBean.PageList, BaseViewHolder> {
    public VoucherGiftAdapter() {
        super(R.layout.layout_gift_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final VoucherHistoryJavaBean.PageList item) {
        helper.addOnClickListener(R.id.dkh_voucount);
        helper.addOnClickListener(R.id.dkh_voucount1);
        helper.setText(R.id.itemnum, "券编号：" + item.getCertNum());
        helper.setText(R.id.itemtitle, "" + item.getCertName());
        // When StringUtils.isEmpty reports endTime empty, the text "永久使用" replaces the date.
        helper.setText(R.id.itemma, "有效期：" + (StringUtils.isEmpty(item.endTime) ? "永久使用" : item.endTime));
        // setVisible(false) makes a view INVISIBLE, keeping its space, unlike setGone; both
        // branches run so recycled rows are reset.
        if (item.getIsGiftGiving() == 0) {
            helper.setVisible(R.id.itemtitletype, true);
        } else {
            helper.setVisible(R.id.itemtitletype, false);
        }

        // Set on every bind so the copied code belongs to the item currently shown; returning
        // false leaves the long press unconsumed.
        helper.getView(R.id.tdkh_voucount1).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CommonUtils.copyToClipboard(mContext, item.getRedeemCode(), mContext.getString(R.string.copy_succ));
                return false;
            }
        });
        // The status checks are separate ifs, but the strings differ, so at most one matches; a
        // null status throws at this first equals.
        if ((item.getCertStatus()).equals("0")) {
            helper.setVisible(R.id.L_order, false);
            helper.setVisible(R.id.Text_L, true);
            helper.setText(R.id.tdkh_voucount, "已使用");
            helper.setText(R.id.tdkh_voucount1, item.getRedeemCode());
        }
        if ((item.getCertStatus()).equals("1")) {
            helper.setVisible(R.id.L_order, false);
            helper.setVisible(R.id.Text_L, true);
            helper.setText(R.id.tdkh_voucount, "已转赠\n待兑换");
            helper.setText(R.id.tdkh_voucount1, item.getRedeemCode());
        }
        if ((item.getCertStatus()).equals("2")) {
            helper.setVisible(R.id.L_order, false);
            helper.setVisible(R.id.Text_L, true);
            helper.setText(R.id.tdkh_voucount, "转赠成功");
            helper.setText(R.id.tdkh_voucount1, item.getRedeemCode());
        }
        if ((item.getCertStatus()).equals("3")) {
            helper.setVisible(R.id.L_order, true);
            helper.setVisible(R.id.Text_L, false);
            // With isGiftGiving 0 only the second button shows; otherwise both are visible.
            if (item.getIsGiftGiving() == 0) {
                helper.setVisible(R.id.dkh_voucount, false);
                helper.setVisible(R.id.dkh_voucount1, true);
            } else {
                helper.setVisible(R.id.dkh_voucount, true);
                helper.setVisible(R.id.dkh_voucount1, true);
            }

        }
        if ((item.getCertStatus()).equals("99")) {//显示按钮，使用于转赠
            helper.setVisible(R.id.L_order, true);
            helper.setVisible(R.id.Text_L, false);
            // Unlike status "3", this branch sets only dkh_voucount, leaving dkh_voucount1 as the
            // layout or an earlier binding left it.
            if (item.getIsGiftGiving() == 0) {
                helper.setVisible(R.id.dkh_voucount, false);
            } else {
                helper.setVisible(R.id.dkh_voucount, true);
            }
        }
    }
}
