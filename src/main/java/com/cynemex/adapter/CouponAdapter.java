/*
 * Binds coupon entries into item_coupon rows through BaseQuickAdapter, whose convert runs once for
 * each bound row with a recycled holder.
 */
package com.cynemex.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.bean.CouponBean;
import com.cynemex.utils.DoubleUtils;

public class CouponAdapter extends BaseQuickAdapter<CouponBean.DataBean, BaseViewHolder> {

    public CouponAdapter() {
        super(R.layout.item_coupon);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean.DataBean item) {
        // If the formatted condition is exactly "0" the row shows the no-threshold label;
        // otherwise the value is wrapped in the spend-threshold text, so a condition that formats
        // to "100" shows 满100可用.
        String threshold = DoubleUtils.subZeroAndDot(item.getUseCondition() + "");
        helper.setText(R.id.cou_Amount, DoubleUtils.subZeroAndDot(item.getCouponAmount() + ""))
                .setText(R.id.cou_available, threshold.equals("0") ? "无门槛" : "满" + threshold + "可用")
                .setText(R.id.ig_static, item.getCouponName())
                .setText(R.id.ig_static_more, item.getDescription())
                .setText(R.id.ig_name, item.getDescription())
                .setText(R.id.ig_time, "有效期：" + item.expireTimeStr);
        // 达到领取上限
        if (item.getReachReceiveLimit() == 0) {
            // 未达到领取限制
            helper.setBackgroundRes(R.id.cou_receive, R.drawable.bg_ff093f_to_ff542b_radius12d5_shape)
                    .setTextColor(R.id.cou_receive, Color.WHITE)
                    .addOnClickListener(R.id.cou_receive);
        } else {
            // 已达到领取限制
            helper.setBackgroundRes(R.id.cou_receive, R.drawable.yuanjiaoselect13dp)
                    .setTextColor(R.id.cou_receive, Color.WHITE);
            // Clearing the listener on the view itself stops taps on a recycled button that
            // earlier had a click listener registered through addOnClickListener.
            helper.getView(R.id.cou_receive).setOnClickListener(null);
        }
    }
}
