/*
 * Binds each sale record of a live room to a list row, reusing inflated rows through a ViewHolder
 * stored as the view tag. getView fills the row's text and image from the record at that position
 * and turns the numeric order status into a label. It shows the logistics button only for status
 * 3, and a tap on it opens OrderLogisticsAct with the order number under the key "num". The list
 * passed to the constructor is held by reference and read on every call, so its size and contents
 * when the list is drawn decide what is shown.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.activity.OrderLogisticsAct;
import com.cynemex.bean.LiveSaleInfoBean;

import java.util.ArrayList;

/**
 * 直播间的销售数据列表
 */

public class LiveRoomSalesAdapter extends BaseAdapter {

    private ShopOrderLAdapter adapter;
    private Context context;
    private ArrayList<LiveSaleInfoBean.ListBean> beanlist;
    private String url;

    /**
     * The list is kept as given and is not copied; getCount and getView read it directly, so it
     * must be non-null before the adapter is attached.
     */
    public LiveRoomSalesAdapter(Context context, ArrayList<LiveSaleInfoBean.ListBean> beanlist) {
        this.context = context;
        this.beanlist = beanlist;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when there is no recycled view to reuse; its child views are
        // looked up once and cached in the holder tag, so later binds skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            View inflate = LayoutInflater.from(context).inflate(R.layout.adapter_live_room_sales_item, null, false);
            View view=inflate;
            holder.tvTime=view.findViewById(R.id.tv_time);
            holder.tvOrderStatus=view.findViewById(R.id.tv_order_status);
            holder.imvProductImageUrl=view.findViewById(R.id.imv_productImageUrl);
            holder.tvProductName=view.findViewById(R.id.tv_productName);
            holder.tvProductProperty=view.findViewById(R.id.tv_productProperty);
            holder.tvProductPrice=view.findViewById(R.id.tv_productPrice);
            holder.tvProductNum=view.findViewById(R.id.tv_productNum);
            holder.tvSaleIncome=view.findViewById(R.id.tv_saleIncome);
            holder.tvWuLiu=view.findViewById(R.id.tv_wuLiu);
            view.setTag(holder);
            convertView = view;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LiveSaleInfoBean.ListBean bean = beanlist.get(position);

        holder.tvTime.setText(bean.gmtCreate);
        // Status codes map to labels: 0 awaiting payment, 1 closed, 2 awaiting shipment, 3
        // awaiting receipt, 4 completed, 5 refunded. Each branch also sets the logistics button's
        // visibility, because a recycled row may still carry the setting for the record it showed
        // before.
        if (bean.orderStatus==0){
            holder.tvOrderStatus.setText("待付款");
            holder.tvWuLiu.setVisibility(View.GONE);
        }else if (bean.orderStatus==1){
            holder.tvOrderStatus.setText("交易关闭");
            holder.tvWuLiu.setVisibility(View.GONE);
        }else if (bean.orderStatus==2){
            holder.tvOrderStatus.setText("待发货");
            holder.tvWuLiu.setVisibility(View.GONE);
        }else if (bean.orderStatus==3){
            holder.tvOrderStatus.setText("待收货");
            holder.tvWuLiu.setVisibility(View.VISIBLE);
        }else if (bean.orderStatus==4){
            holder.tvOrderStatus.setText("交易完成");
            holder.tvWuLiu.setVisibility(View.GONE);
        }else if (bean.orderStatus==5){
            holder.tvOrderStatus.setText("已退款");
            holder.tvWuLiu.setVisibility(View.GONE);
        }
        // Glide loads the product image asynchronously and center-crops it to fill the image view.
        Glide.with(context).load(bean.productImageUrl).centerCrop().into(holder.imvProductImageUrl);
        holder.tvProductName.setText(bean.productName);
        holder.tvProductProperty.setText(bean.productProperty);
        holder.tvProductPrice.setText(bean.productPrice);
        // The quantity is shown as "x" plus the count, so 3 becomes "x3"; the income is prefixed
        // with the yuan sign.
        holder.tvProductNum.setText("x"+bean.productNum);
        holder.tvSaleIncome.setText("¥"+bean.saleIncome);

        // The listener is replaced on every bind, so a recycled row opens logistics for the order
        // it now shows rather than the one it was first built for.
        holder.tvWuLiu.setOnClickListener(v -> {
            Intent intent = new Intent(context, OrderLogisticsAct.class);
            intent.putExtra("num", bean.orderNo);
            context.startActivity(intent);
        });
        return convertView;
    }

    class ViewHolder {


        private TextView tvTime;
        private TextView tvOrderStatus;
        private ImageView imvProductImageUrl;
        private TextView tvProductName;
        private TextView tvProductProperty;
        private TextView tvProductPrice;
        private TextView tvProductNum;
        private TextView tvSaleIncome;
        private TextView tvWuLiu;
    }
}
