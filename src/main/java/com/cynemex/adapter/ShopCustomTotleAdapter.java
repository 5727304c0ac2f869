/*
 * Fills a ListView with one row for each ShopTotleBean in the list passed in, showing a count, a
 * price and a round avatar. A new row is inflated only when the ListView offers no view to
 * recycle, and its views are cached in a ViewHolder stored as the row's tag. Each getView call
 * then rebinds all three views from the bean at that position, so a reused row never keeps the
 * text or avatar of another entry.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.bean.ShopTotleBean;
import com.cynemex.view.CircleImageView;

import java.util.ArrayList;

public class ShopCustomTotleAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ShopTotleBean> messagelist;
    private String url;

    public ShopCustomTotleAdapter(Context context, ArrayList<ShopTotleBean> messagelist) {
        super();
        this.context = context;
        this.messagelist = messagelist;
    }

    @Override
    public int getCount() {
        return messagelist.size();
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
        // Thanks to the tag cache, findViewById runs once for each new row, and recycled rows
        // reuse the cached views.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.shopcustomtotlelist_item, null, false);
            holder.usercount = (TextView) convertView.findViewById(R.id.usercount);
            holder.userprice = (TextView) convertView.findViewById(R.id.userprice);
            holder.userimage = (CircleImageView) convertView.findViewById(R.id.userimage);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Concatenating with an empty string turns the count into text, whatever type getNum
        // returns.
        holder.usercount.setText(""+messagelist.get(position).getNum());
        // The sale value is shown after a yuan sign, so a sale of 12.5 reads ¥12.5.
        holder.userprice.setText("¥"+messagelist.get(position).getSale());
        Glide.with(context).load(messagelist.get(position).getHeadimgurl()).into(holder.userimage);
        return convertView;
    }

    class ViewHolder {
        private TextView usercount, userprice;
        private CircleImageView userimage;
    }
}
