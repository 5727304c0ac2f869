/*
 * Lists personal sales income records. Each row shows the time, the store or team origin, the
 * earned amount, the order number, the quantity and the product image. Tapping a row opens the
 * order's detail screen, with the current user as shop owner.
 */
package com.cynemex.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.activity.OrderDetailActivity;
import com.cynemex.bean.IncomeListBean;
import com.cynemex.utils.CommonUtils;

/**
 * @props: 个人销售订单
 */

public class IncomeSalesAdapter extends BaseQuickAdapter<IncomeListBean.DataBean, BaseViewHolder> {
    public IncomeSalesAdapter() {
        super(R.layout.item_income_sales);
    }


    /**
     * @props: 填充view
     */
    @Override
    protected void convert(BaseViewHolder helper, final IncomeListBean.DataBean item) {
        // getContent here and getProfitType further down are compared with equals, so both must be
        // non-null for the row to bind.
        helper.setText(R.id.time, item.getCTime())
                .setText(R.id.tv_store_name, item.getContent().equals("SELF")?"店铺":"团队")//自营：SELF
                .setText(R.id.allPrice, "¥" + item.getObtainAmount())//合计收益
                .setText(R.id.cashPrice, "¥")//可提现平台币  属性没有
                .setText(R.id.goldPrice, "¥")//可转赠金币  属性没有
                .setText(R.id.good_description, "")//规格属性没有
                .setText(R.id.good_order, "订单号：" + item.getOrderNo())
                .setText(R.id.good_price, "¥" + item.getObtainAmount())
                .setText(R.id.good_num, "x" + item.getProductNumber());
        // The title is built by CommonUtils.getGoodsTitle from the sales channel and the product
        // name.
        helper.setText(R.id.good_name, CommonUtils.getGoodsTitle(mContext, item.salesChannel, item.getProductName()));

        Drawable rightDraw = mContext.getResources().getDrawable(R.mipmap.return_text_img);
        // setCompoundDrawables draws using the drawable's bounds, so the bounds are set to its
        // minimum size first. Without bounds the icon would not show.
        rightDraw.setBounds(0, 0, rightDraw.getMinimumWidth(), rightDraw.getMinimumHeight());
        TextView time = helper.getView(R.id.time);
        // A profit type of "-" puts the icon to the left of the time. Other types clear it, which
        // also resets recycled rows.
        if (item.getProfitType().equals("-")) {
            time.setCompoundDrawables(rightDraw, null, null, null);
        } else {
            time.setCompoundDrawables(null, null, null, null);
        }
        AppCompatImageView imageView = helper.getView(R.id.good_img);
        Glide.with(mContext).load(item.getProductImageUrl()).into(imageView);

        // The listener is replaced on each bind, so a recycled row always opens the order of its
        // current item.
        helper.getView(R.id.item_L).setOnClickListener(v -> {//跳转到订单详情
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("masterShopId", CommonUtils.getUserId());
            bundle.putString("OrderNo", item.getOrderNo());
            intent.putExtras(bundle);
            intent.setClass(mContext, OrderDetailActivity.class);
            mContext.startActivity(intent);

        });
    }
}
