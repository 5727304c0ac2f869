/*
 * Binds each warehouse group of an order detail page: the shop short name and a nested
 * OrderStaticDetailAdapter for its products. The order-level values (type, status, refund flag,
 * sendMember, order number) are set through setters and must be in place before binding, since
 * convert copies the type, status and refund flag into every new child adapter. After-sales taps
 * from the child rows are handled here: special cases show a toast, and otherwise the tapped
 * product and the order number are sent to SelectAfterSalesActivity.
 */
package com.cynemex.adapter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.activity.SelectAfterSalesActivity;
import com.cynemex.base.GlobalApp;
import com.cynemex.bean.OrderStaticDetailBean;
import com.cynemex.enums.OrderTypeEnum;
import com.cynemex.enums.SalesChannelEnum;

import java.io.Serializable;

public class OrderStaticDetailPartentAdapter extends BaseQuickAdapter<OrderStaticDetailBean.DataBean.OrderDetailsWarehouseBean, BaseViewHolder> {


    private String sendMember;
    private int orderType;
    private int orderStatus;
    private String orderNo;
    private boolean showRefund;

    public OrderStaticDetailPartentAdapter() {
        super(R.layout.item_order_static_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderStaticDetailBean.DataBean.OrderDetailsWarehouseBean item) {
        helper
                .setText(R.id.tv_shop_name, item.getShortName());

        // A new child adapter is built on each bind; nested scrolling is off so the inner list
        // lays out inside the outer list.
        RecyclerView mRec = helper.getView(R.id.mRec);
        mRec.setNestedScrollingEnabled(false);
        mRec.setLayoutManager(new LinearLayoutManager(mContext));
        OrderStaticDetailAdapter adapter = new OrderStaticDetailAdapter();
        // The setters run before setNewData so the child's first bind already sees the order
        // values.
        adapter.setOrderType(orderType);
        adapter.setOrderStatus(orderStatus);
        adapter.setShowRefund(showRefund);
        mRec.setAdapter(adapter);
        adapter.setNewData(item.getProductDetails());
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // Checked in order: a non-empty sendMember, then TYPE_17 or TYPE_31, then TYPE_19,
            // each blocking after-sales with a toast; only after these is the product's sales
            // channel checked.
            if (!TextUtils.isEmpty(sendMember)) {
                GlobalApp.showToast(mContext.getResources().getString(R.string.special_products));
            } else if (orderType == OrderTypeEnum.TYPE_17.getOrderType() || orderType == OrderTypeEnum.TYPE_31.getOrderType()) {
                GlobalApp.showToast(R.string.special_products);
            } else if (orderType == OrderTypeEnum.TYPE_19.getOrderType()) {
                GlobalApp.showToast(R.string.pop_goods_shouhou);
            } else {
                // position indexes the same list given to the child adapter, so it picks the
                // tapped product.
                String salesChannel = item.getProductDetails().get(position).salesChannel;
                if (salesChannel != null && salesChannel.equals(SalesChannelEnum.G_7802.getCode())) {
                    GlobalApp.showToast(R.string.ms_goods_shouhou);
                    return;
                }
                // 跳转到申请售后页面
                Intent intent = new Intent(mContext, SelectAfterSalesActivity.class);
                // The product bean is cast to Serializable for the extra; the cast fails at
                // runtime if the bean does not implement it.
                intent.putExtra("item", (Serializable) item.getProductDetails().get(position));
                intent.putExtra("orderno", orderNo);
                this.mContext.startActivity(intent);
            }
        });
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    // 特殊商品申请售后的标志
    public void setSendMember(String sendMember) {
        // Any non-empty value blocks after-sales for every product in this order.
        this.sendMember = sendMember;
    }

    //订单号
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
    public void setShowRefund(boolean showRefund) {
        this.showRefund = showRefund;
    }
}
