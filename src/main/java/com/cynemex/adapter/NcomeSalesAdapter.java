/*
 * Binds each sales order into item_nocom_sales: a status label, the creation time, the total and
 * the order number. Each order's products go into a nested vertical RecyclerView backed by
 * ItemNcomeSalesAdapter. Before the products are handed over, each one is stamped with the order's
 * type and a sales channel worked out from the order type and client. A child click inside the
 * product list and a click on the whole item both open OrderDetailActivity with the current user
 * id and the order number.
 */
package com.cynemex.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.activity.OrderDetailActivity;
import com.cynemex.bean.NocomSalesBean;
import com.cynemex.enums.OrderClientEnum;
import com.cynemex.enums.OrderTypeEnum;
import com.cynemex.enums.SalesChannelEnum;
import com.cynemex.utils.CommonUtils;

/**
 * 销售订单的Adapter
 */

public class NcomeSalesAdapter extends BaseQuickAdapter<NocomSalesBean.DataBean, BaseViewHolder> {

    public NcomeSalesAdapter() {
        super(R.layout.item_nocom_sales);
    }

    @Override
    protected void convert(BaseViewHolder holder, NocomSalesBean.DataBean mCircleBean) {
        //根据状态判断显示
        if (mCircleBean.getOrderStatus().equals("0")) {//待付款
            holder.setText(R.id.time, mCircleBean.getGmtCreate()).
                    setText(R.id.tv_store_name, "待付款");
        } else if (mCircleBean.getOrderStatus().equals("1")) {//交易关闭
            holder.setText(R.id.time, mCircleBean.getGmtCreate()).
                    setText(R.id.tv_store_name, "交易关闭");
        } else if (mCircleBean.getOrderStatus().equals("2")) {//待发货
            holder.setText(R.id.time, mCircleBean.getGmtCreate()).
                    setText(R.id.tv_store_name, "待发货");
        } else if (mCircleBean.getOrderStatus().equals("3")) {//待收货
            holder.setText(R.id.time, mCircleBean.getGmtCreate()).
                    setText(R.id.tv_store_name, "待收货");
        } else if (mCircleBean.getOrderStatus().equals("4")) {//交易完成
            holder.setText(R.id.time, mCircleBean.getGmtCreate()).
                    setText(R.id.tv_store_name, "交易完成");
        } else if (mCircleBean.getOrderStatus().equals("5")) {//退款
            holder.setText(R.id.time, mCircleBean.getGmtCreate()).
                    setText(R.id.tv_store_name, "已退款");
        }
        // Only the total carries an amount. cashPrice gets the bare currency sign and goldPrice is
        // cleared.
        holder.setText(R.id.allPrice,"¥" +mCircleBean.getTotalSaleAmount()).
                setText(R.id.cashPrice,"¥").
                setText(R.id.good_order,"订单号：" +mCircleBean.getOrderNo()).
                setText(R.id.goldPrice,"");
        RecyclerView mRecyclerView= (RecyclerView) holder.getView(R.id.mRecyclerView);
        // A new layout manager and, below, a new item adapter are made on each bind.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false));
        if(mCircleBean.getPrductList()!=null) {
            for(NocomSalesBean.DataBean.PrductListBean bean:mCircleBean.getPrductList()){
                // Each product bean is changed in place. A TYPE_19 order gets the G_7805 channel,
                // an order from a buyer client gets G_7802, and all others get "".
                bean.orderType = mCircleBean.orderTypeRel;
                if(mCircleBean.orderTypeRel ==  OrderTypeEnum.TYPE_19.getOrderType()){
                    bean.salesChannel = SalesChannelEnum.G_7805.getCode();
                }else if (mCircleBean.orderClient !=null && mCircleBean.orderClient.equals(OrderClientEnum.TYPE_BUYER.type) ) {
                    bean.salesChannel = SalesChannelEnum.G_7802.getCode();
                }else {
                    bean.salesChannel ="";
                }
            }

            ItemNcomeSalesAdapter mitemAdapter = new ItemNcomeSalesAdapter();
            mitemAdapter.setNewData(mCircleBean.getPrductList());
            // Nested scrolling is turned off so the outer list handles the scrolling for the inner
            // product list.
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setAdapter(mitemAdapter);

            //点击跳转
            mitemAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                Intent intent = new Intent();                                //创建Intent对象
                Bundle bundle = new Bundle();
                bundle.putString("masterShopId", CommonUtils.getUserId());
                bundle.putString("OrderNo", mCircleBean.getOrderNo());
                intent.putExtras(bundle);
                intent.setClass(mContext,  OrderDetailActivity.class);
                mContext.startActivity(intent);
            });
        } else {
            // With no product list, the adapter is cleared so a recycled view does not keep
            // another order's products.
            mRecyclerView.setAdapter(null);
        }

        //点击跳转
        holder.getView(R.id.item_L).setOnClickListener(v->{
                    Intent intent = new Intent();                                //创建Intent对象
                    Bundle bundle = new Bundle();
                    bundle.putString("masterShopId", CommonUtils.getUserId());
                    bundle.putString("OrderNo", mCircleBean.getOrderNo());
                    intent.putExtras(bundle);
                    intent.setClass(mContext,  OrderDetailActivity.class);
                    mContext.startActivity(intent);
        });
    }
}
