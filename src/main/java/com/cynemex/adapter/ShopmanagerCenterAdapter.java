/*
 * Lists ShopCenterBean members with their avatar, nickname, sales sum, getGmtLicense value and a
 * mark for directly invited members. Rows are inflated once and reused through a ViewHolder tag.
 * Each getView sets all five cached views from the bean at that position, so a recycled row never
 * keeps another member's text or mark visibility.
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
import com.cynemex.bean.ShopCenterBean;
import com.cynemex.view.CircleImageView;

import java.util.ArrayList;

public class ShopmanagerCenterAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ShopCenterBean> messagelist;
    private String url;

    public ShopmanagerCenterAdapter(Context context, ArrayList<ShopCenterBean> messagelist) {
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
        if (convertView == null) {
            holder = new ViewHolder();
            // The row is inflated without a parent, and its tag keeps the looked-up views for
            // reuse.
            convertView = LayoutInflater.from(context).inflate(R.layout.shopcenterlist_item, null, false);
            holder.userprice = (TextView) convertView.findViewById(R.id.userprice);
            holder.usertime = (TextView) convertView.findViewById(R.id.usertime);
            holder.username = (TextView) convertView.findViewById(R.id.username);
            holder.userimage = (CircleImageView) convertView.findViewById(R.id.userimage);
            holder.imagetype = (ImageView) convertView.findViewById(R.id.imagetype);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 直接邀请(DIRECT)时显示 imagetype 标识
        if (messagelist.get(position).getInviteeType().equals("DIRECT")) {
            holder.imagetype.setVisibility(View.VISIBLE);
        } else {
            holder.imagetype.setVisibility(View.GONE);
        }

        // Concatenating with "" converts each value to its string form, so a sale sum of 88.0
        // shows as 88.0.
        holder.userprice.setText("" + messagelist.get(position).getSaleSum());
        holder.usertime.setText("" + messagelist.get(position).getGmtLicense());
        holder.username.setText("" + messagelist.get(position).getNickname());
        Glide.with(context).load(messagelist.get(position).getHeadimgurl()).into(holder.userimage);
        return convertView;
    }

    class ViewHolder {
        private TextView userprice, usertime, username;
        private CircleImageView userimage;
        private ImageView imagetype;
    }
}
