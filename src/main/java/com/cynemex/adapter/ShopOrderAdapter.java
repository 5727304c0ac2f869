/*
 * Lists shop orders from ShopOrderBean entries. Each row shows the order time, the paid amount, a
 * status label, the commission and gold amounts, and a buyer or seller icon. It also holds a
 * nested DG_ListView of the order's goods, filled by a new ShopOrderLAdapter. The wuliu_R area is
 * shown only for status 3, and its wuliu_text opens OrderLogisticsAct with the order number. Rows
 * are recycled through a ViewHolder tag, so any field this method sets for one order must be set
 * for every order, or a reused row shows stale values.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.activity.OrderLogisticsAct;
import com.cynemex.bean.ShopOrderBean;
import com.cynemex.utils.StringUtils;
import com.cynemex.view.DG_ListView;

import java.util.ArrayList;

public class ShopOrderAdapter extends BaseAdapter {

    private ArrayList<ShopOrderBean> beanlist;
    private Context context;
    private String url;
    private ShopOrderLAdapter adapter;

    public ShopOrderAdapter(Context context, ArrayList<ShopOrderBean> beanlist) {
        super();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shoporder_onel, null, false);
            holder.item_time = (TextView) convertView.findViewById(R.id.item_time);
            holder.orderprice = (TextView) convertView.findViewById(R.id.orderprice);
            holder.item_typename = (TextView) convertView.findViewById(R.id.item_typename);
            holder.saleprice = (TextView) convertView.findViewById(R.id.saleprice);
            holder.item_typeimage = (ImageView) convertView.findViewById(R.id.item_typeimage);
            holder.itemlist = (DG_ListView) convertView.findViewById(R.id.itemlist);
            holder.salegold = (TextView) convertView.findViewById(R.id.salegold);
            holder.wuliu_R = (RelativeLayout) convertView.findViewById(R.id.wuliu_R);
            holder.wuliu_text = (TextView) convertView.findViewById(R.id.wuliu_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The click lambda captures this bean, so each tap uses the order that the row was last
        // bound to.
        final ShopOrderBean bean = beanlist.get(position);
        // An empty time clears the field, so a recycled row does not keep the previous order's
        // time.
        if (!StringUtils.isEmpty(bean.getSingleTime())) {
            holder.item_time.setText(bean.getSingleTime());
        } else {
            holder.item_time.setText("");
        }

        holder.orderprice.setText(bean.getRealPayment());

        // Status codes 0 to 5 map to awaiting payment, closed, awaiting shipment, awaiting
        // receipt, complete and refunded. Only 3, awaiting receipt, shows the wuliu_R area.
        if (bean.getOrderStatus() == 0) {
            holder.item_typename.setText("待付款");
            holder.wuliu_R.setVisibility(View.GONE);
        } else if (bean.getOrderStatus() == 1) {
            holder.item_typename.setText("交易关闭");
            holder.wuliu_R.setVisibility(View.GONE);
        } else if (bean.getOrderStatus() == 2) {
            holder.item_typename.setText("待发货");
            holder.wuliu_R.setVisibility(View.GONE);
        } else if (bean.getOrderStatus() == 3) {
            holder.item_typename.setText("待收货");
            holder.wuliu_R.setVisibility(View.VISIBLE);
        } else if (bean.getOrderStatus() == 4) {
            holder.item_typename.setText("交易完成");
            holder.wuliu_R.setVisibility(View.GONE);
        } else if (bean.getOrderStatus() == 5) {
            holder.item_typename.setText("已退款");
            holder.wuliu_R.setVisibility(View.GONE);
        }

        // The gold amount is shown as given, and the commission is shown after a yuan sign.
        holder.salegold.setText(bean.getGoldAmoun());
        holder.saleprice.setText("¥" + bean.getSalesCommission());

        // The listener is replaced on every bind, so a recycled row opens logistics for its
        // current order, passing getRderNo under the key num.
        holder.wuliu_text.setOnClickListener(v -> {
            Intent intent = new Intent(context, OrderLogisticsAct.class);
            intent.putExtra("num", bean.getRderNo());
            context.startActivity(intent);
        });

        // An isBuyer of 0 shows the saleimage icon, and any other value shows buyimage.
        Glide.with(context).load((bean.getIsBuyer() == 0) ? R.mipmap.saleimage : R.mipmap.buyimage).centerCrop().into(holder.item_typeimage);

        // Each bind builds a new ShopOrderLAdapter for this order and stores it in the adapter
        // field. Orders with no display items hide the nested list instead.
        if (bean.getOrderDisplayList() != null && bean.getOrderDisplayList().size() > 0) {
            adapter = new ShopOrderLAdapter(context, bean);
            holder.itemlist.setAdapter(adapter);
            holder.itemlist.setVisibility(View.VISIBLE);
        } else {
            holder.itemlist.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        private TextView item_time, orderprice, item_typename, saleprice, salegold, wuliu_text;
        private RelativeLayout wuliu_R;
        private DG_ListView itemlist;
        private ImageView item_typeimage;
    }
}
