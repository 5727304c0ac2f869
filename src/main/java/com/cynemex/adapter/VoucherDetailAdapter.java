/*
 * Binds voucher entries to detail rows, picking the right-hand area from the cert status string
 * and the background from the cert type. Statuses "0", "1" and "2" hide the button area and show a
 * label with the redeem code. Statuses "3" and "99" show the buttons, the second one only when
 * getIsGiftGiving() is non-zero. Button taps go to the adapter's child-click listener, and a long
 * press on the code text copies the redeem code.
 */
package com.cynemex.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.bean.VoucherHistoryJavaBean;
import com.cynemex.utils.CommonUtils;

public class VoucherDetailAdapter extends BaseQuickAdapter<VoucherHistoryJavaBean.PageList, BaseViewHolder> {
    public VoucherDetailAdapter() {
        super(R.layout.layout_voucher_detail_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final VoucherHistoryJavaBean.PageList item) {
        // Registering these ids routes their clicks to the listener set through
        // setOnItemChildClickListener.
        helper.addOnClickListener(R.id.dkh_voucount);
        helper.addOnClickListener(R.id.dkh_voucount1);
        helper.setText(R.id.itemtitle, item.getCertName());
        helper.setText(R.id.itemnum, "券编号：" + item.getCertNum());
        // setGone with false makes the view GONE, so it takes no space, on every row.
        helper.setGone(R.id.tv_isGiftGiving, false);
        helper.setText(R.id.itemdetail, "有效期：" + item.endTime);

        // A fresh listener is set on each bind so a recycled row copies the current item's code;
        // returning false leaves the long press unconsumed.
        helper.getView(R.id.tdkh_voucount1).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CommonUtils.copyToClipboard(mContext, item.getRedeemCode(), mContext.getString(R.string.copy_succ));
                return false;
            }
        });
        // getCertStatus() must be non-null or equals throws; a status outside these five values
        // leaves the row's views as a previous binding left them.
        if ((item.getCertStatus()).equals("0")) {
            helper.setVisible(R.id.button_L, false);
            helper.setVisible(R.id.Text_L, true);
            helper.setText(R.id.tdkh_voucount, "已使用");
            helper.setText(R.id.tdkh_voucount1, item.getRedeemCode());
        } else if ((item.getCertStatus()).equals("1")) {
            helper.setVisible(R.id.button_L, false);
            helper.setVisible(R.id.Text_L, true);
            helper.setText(R.id.tdkh_voucount, "已转赠\n待兑换");
            helper.setText(R.id.tdkh_voucount1, item.getRedeemCode());
        } else if ((item.getCertStatus()).equals("2")) {
            helper.setVisible(R.id.button_L, false);
            helper.setVisible(R.id.Text_L, true);
            helper.setText(R.id.tdkh_voucount, "转赠成功");
            helper.setText(R.id.tdkh_voucount1, item.getRedeemCode());
        } else if ((item.getCertStatus()).equals("3")) {
            helper.setVisible(R.id.button_L, true);
            helper.setVisible(R.id.Text_L, false);
            helper.setVisible(R.id.dkh_voucount, true);
            // Shows the second button when isGiftGiving is non-zero and makes it GONE otherwise;
            // e.g. isGiftGiving 0 removes it.
            helper.setGone(R.id.dkh_voucount1, item.getIsGiftGiving() != 0);
        } else if ((item.getCertStatus()).equals("99")) {//显示按钮，使用与转赠
            helper.setVisible(R.id.button_L, true);
            helper.setVisible(R.id.Text_L, false);
            helper.setGone(R.id.dkh_voucount1, item.getIsGiftGiving() != 0);
        }
        final int certType = item.getCertType();
        //按券类型选择背景图
        switch (certType) {
            case 40:
                helper.setBackgroundRes(R.id.item_R, R.mipmap.dkhvoubg);
                break;
            case 30:
                helper.setBackgroundRes(R.id.item_R, R.mipmap.qjdvoubg);
                break;
            case 20:
                helper.setBackgroundRes(R.id.item_R, R.mipmap.hkvoubg);
                break;
            case 11:
                helper.setBackgroundRes(R.id.item_R, R.mipmap.zhibovoubg);
                break;
            case 10:
                helper.setBackgroundRes(R.id.item_R, R.mipmap.jkvoubg);
                break;
            // Any type not listed, e.g. 50, reuses the background of type 11.
            default:
                helper.setBackgroundRes(R.id.item_R, R.mipmap.zhibovoubg);
                break;
        }
    }
}
