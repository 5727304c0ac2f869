/*
 * Renders each after-sale record as a card with the shop name, a status label from getOrderType in
 * red, the refund amount, and a nested vertical list of its goods drawn by AfterSaleItemAdapter.
 * The count and delete views of the shared order layout are hidden. A child click inside the
 * nested list opens AferSalesStaticActivity for that record.
 */
package com.cynemex.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.activity.AferSalesStaticActivity;
import com.cynemex.bean.AferSalesBean;

public class AfterSaleAdapter extends BaseQuickAdapter<AferSalesBean.DataBean, BaseViewHolder> {
    public AfterSaleAdapter(){
        super(R.layout.item_order_static);
    }


    @Override
    protected void convert(BaseViewHolder helper, AferSalesBean.DataBean item) {
        helper.setText(R.id.tv_store_name, item.getShopName())
                .setText(R.id.order_sta, getOrderType(item.getRefundStatus()));

        // The price row is relabelled for refunds, and the amount is turned into text by appending
        // an empty string.
        helper.setText(R.id.price_title, "退款金额：")
                .setText(R.id.good_price, item.getRefundAmount() + "");
        helper.getView(R.id.good_num).setVisibility(View.GONE);

        RecyclerView goods_list = helper.getView(R.id.goods_list);
        // A new layout manager and goods adapter are created on every bind. Turning off nested
        // scrolling keeps the inner list from scrolling on its own inside the outer list.
        goods_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        AfterSaleItemAdapter goodsAdapter = new AfterSaleItemAdapter();
        goodsAdapter.setNewData(item.getList());
        goods_list.setNestedScrollingEnabled(false);
        goods_list.setAdapter(goodsAdapter);
        // The lambda captures this card's item, so a tap on any goods row opens the same refund.
        // It passes the refund number under "refundno" and the fixed value 34 under "aisle".
        goodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, AferSalesStaticActivity.class);
            intent.putExtra("refundno", item.getRefundNo());
            intent.putExtra("aisle", 34);
            mContext.startActivity(intent);
        });

        ((TextView) helper.getView(R.id.order_sta)).setTextColor(Color.RED);

        helper.getView(R.id.order_del).setVisibility(View.GONE);


    }


    /**
     * Maps refund status codes 0 through 11 to fixed display labels. Any other value, including a
     * negative one, gives an empty string, so the status view shows blank. For example, 8 returns
     * the refund-completed label.
     */
    private String getOrderType(int refundStatus) {
        if (refundStatus == 0) {
            return "售后关闭";
        } else if (refundStatus == 1) {
            return "等待客服审核";
        } else if (refundStatus == 2) {
            return "客服审核不通过";
        } else if (refundStatus == 3) {
            return "客服已确认";
        } else if (refundStatus == 4) {
            return "填写物流超时";
        } else if (refundStatus == 5) {
            return "财务审核通过";
        } else if (refundStatus == 6) {
            return "财务审核不通过";
        } else if (refundStatus == 7) {
            return "已提交物流";
        } else if (refundStatus == 8) {
            return "完成退款";
        } else if (refundStatus == 9) {
            return "客服审核中";
        } else if (refundStatus == 10) {
            return "拦截成功";
        } else if (refundStatus == 11) {
            return "客服审核通过";
        }
        return "";
    }
}
