/*
 * Fills each coupon row from an OrderCouBean.DataBean: its name, amount, description, minimum
 * spend and validity range. It also picks the check mark's background from ctype.
 */
package com.cynemex.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.bean.OrderCouBean;
import com.cynemex.utils.DoubleUtils;

import java.util.List;

public class DiscountCouponAdapter extends BaseQuickAdapter<OrderCouBean.DataBean,BaseViewHolder> {

    public DiscountCouponAdapter(int layoutResId, List<OrderCouBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderCouBean.DataBean item) {
        helper.setText(R.id.ig_static, item.getCouponName());
        //优惠价格
        helper.setText(R.id.cou_Amount, DoubleUtils.subZeroAndDot(item.getAmount()+""));
        //类型名称
        helper.setText(R.id.ig_name, item.getDescription());
        //最小使用金额
        String useCondition = DoubleUtils.subZeroAndDot(item.getUseCondition()+"");
        // When the formatted minimum equals "0" the row shows "无门槛"; otherwise, for example with
        // 50, it shows "满50可用".
        helper.setText(R.id.cou_available, useCondition.equals("0") ? "无门槛":("满" + useCondition + "可用"));

        helper.setText(R.id.ig_time, "有效期："+item.getStartDate() + "~" + item.getOutDate());

        // ctype 0 gets the yhqunselcet drawable and every other value gets yhqselcet.
        if (item.getCtype() == 0) {
            helper.getView(R.id.check).setBackground(mContext.getResources().getDrawable(R.mipmap.yhqunselcet));
        } else {
            helper.getView(R.id.check).setBackground(mContext.getResources().getDrawable(R.mipmap.yhqselcet));
        }

    }

}
