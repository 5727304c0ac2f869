/*
 * Lists the goods of one ShopOrderBean inside an order row, one row for each entry of its
 * getOrderDisplayList. The constructor reads that list from the bean once and also keeps the bean
 * itself. A tap on any goods row opens OrderDetailActivity for the whole order, passing the user
 * id, the order number and, for unpaid orders, a status flag.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.activity.OrderDetailActivity;
import com.cynemex.bean.ShopOrderBean;
import com.cynemex.utils.CommonUtils;

import java.util.List;

public class ShopOrderLAdapter extends BaseAdapter {

    private List<ShopOrderBean.orderDisplayList> beanlist;
    private Context context;
    private ShopOrderBean shopOrderBean;// 当前订单信息

    public ShopOrderLAdapter(Context context, ShopOrderBean shopOrderBean) {
        super();
        this.context = context;
        // The bean must have a non-null display list, because getCount calls size on it directly.
        this.beanlist = shopOrderBean.getOrderDisplayList();
        this.shopOrderBean = shopOrderBean;
    }

    @Override
    public int getCount() {
        return beanlist.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Views are looked up once for each new row and cached in its tag, so recycled rows
            // skip inflation.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shoporder_onell, null, false);
            holder.bg_L = (LinearLayout) convertView.findViewById(R.id.bg_L);
            holder.iv_item_order_detail_photo = (ImageView) convertView.findViewById(R.id.iv_item_order_detail_photo);
            holder.tv_item_order_productName = (TextView) convertView.findViewById(R.id.tv_item_order_productName);
            holder.tv_item_order_detail = (TextView) convertView.findViewById(R.id.tv_item_order_detail);
            holder.tv_item_order_amount = (TextView) convertView.findViewById(R.id.tv_item_order_amount);
            holder.tv_item_order_quantity = (TextView) convertView.findViewById(R.id.tv_item_order_quantity);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every goods row leads to the same order detail, because the row position does not change
        // the extras.
        holder.bg_L.setOnClickListener(v -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("masterShopId", CommonUtils.getUserId());
            bundle.putString("OrderNo", shopOrderBean.getRderNo());
            // Orderstatus true is added only for status 0; for other statuses the key is absent
            // rather than false.
            if (shopOrderBean.getOrderStatus() == 0) {
                bundle.putBoolean("Orderstatus", true);
            }
            intent.putExtras(bundle);
            intent.setClass(context, OrderDetailActivity.class);
            context.startActivity(intent);
        });

        ShopOrderBean.orderDisplayList bean = beanlist.get(position);
        // CommonUtils.getGoodsTitle builds the title from the sales channel and the product name.
        holder.tv_item_order_productName.setText(CommonUtils.getGoodsTitle(context, bean.salesChannel, bean.getProductName()));
        holder.tv_item_order_detail.setText(bean.getProductProperty());
        // The price is shown after a yuan sign and the quantity after "x ", so 2 items read "x 2".
        holder.tv_item_order_amount.setText("¥" + bean.getProductPrice());
        holder.tv_item_order_quantity.setText("x " + bean.getProductNum());

        // centerCrop fills the photo view and crops the edges that don't fit its aspect ratio.
        Glide.with(context).load(bean.getProductImageUrl()).centerCrop().into(holder.iv_item_order_detail_photo);
        return convertView;
    }

    class ViewHolder {
        private ImageView iv_item_order_detail_photo;
        private TextView tv_item_order_productName, tv_item_order_detail, tv_item_order_amount, tv_item_order_quantity;
        private LinearLayout bg_L;
    }
}
