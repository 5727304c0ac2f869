/*
 * Fills voucher history rows with the certificate number and hides L_order and Text_L. The check
 * mark shows only on the row whose certId equals the value given to setCertId.
 */
package com.cynemex.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.bean.VoucherHistoryJavaBean;

import java.util.List;

public class DiscountCouponOAdapter extends BaseQuickAdapter<VoucherHistoryJavaBean.PageList, BaseViewHolder> {
    private String certId;

    public DiscountCouponOAdapter(int layoutResId, List<VoucherHistoryJavaBean.PageList> data) {
        super(layoutResId, data);
    }

    /**
     * Does not refresh, so the new id only affects rows bound afterwards.
     */
    public void setCertId(String val) {
        this.certId = val;
    }

    @Override
    protected void convert(BaseViewHolder helper, VoucherHistoryJavaBean.PageList item) {
        helper.setVisible(R.id.L_order, false);
        helper.setText(R.id.itemnum, "券编号：" + item.getCertNum());
        helper.setVisible(R.id.L_order, false);
        helper.setVisible(R.id.Text_L, false);
        // A null certId hides every check mark; otherwise item.getCertId is dereferenced, so each
        // item needs a non-null id.
        helper.setVisible(R.id.check, certId != null && item.getCertId().equals(certId));


    }
}
