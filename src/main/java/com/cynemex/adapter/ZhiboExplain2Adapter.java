/*
 * Displays goods as rows of product image and price. getView reuses inflated rows through a
 * ViewHolder in the view tag, then binds the Goods at that position: the SPU image through Glide
 * and the price with a ¥ prefix. The list is held by reference with no setter, so callers change
 * it in place and notify the adapter.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.bean.Goods;

import java.util.List;

public class ZhiboExplain2Adapter extends BaseAdapter {

    private Context context;
    private List<Goods> beanlist;

    public ZhiboExplain2Adapter(Context context, List<Goods> beanlist) {
        this.context = context;
        this.beanlist = beanlist;
    }

    @Override
    public int getCount() {
        // Needs a non-null list, and an empty list yields no rows.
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

    class ViewHolder {

        private ImageView goodimage;
        private TextView price;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_zhibo_explain2_item, null, false);
            holder.goodimage = (ImageView) convertView.findViewById(R.id.goodimage);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The position indexes straight into the list, so the list must not shrink between
        // getCount and getView without a notify.
        Goods bean = beanlist.get(position);
        Glide.with(context).load(bean.getSpuImage()).into(holder.goodimage);
        // The price is concatenated after the symbol, so a price of "9.90" displays as ¥9.90.
        holder.price.setText("¥" + bean.getPrice());
        return convertView;
    }

}
