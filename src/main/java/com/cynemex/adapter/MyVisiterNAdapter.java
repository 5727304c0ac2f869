/*
 * Binds a list of visitor records to an Android list view, one row per record, showing login time,
 * visit count, name and an image loaded with Glide. Rows are recycled through a ViewHolder kept in
 * the view tag. getCount reads the list size on each call, so the list passed in is the live data
 * source.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.bean.ShopVisiterBean;

import java.util.List;

public class MyVisiterNAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference, and its size is read on every getCount call; a null list makes getCount
     * throw.
     */
    private List<ShopVisiterBean.DataBean.ListBeanX.ListBean> beanlist;
    private String url;
    /**
     * Only written to the log on each bind; it does not change what a row shows.
     */
    private int index;

    public MyVisiterNAdapter(Context context, List<ShopVisiterBean.DataBean.ListBeanX.ListBean> beanlist, int index) {
        this.context = context;
        this.beanlist = beanlist;
        this.index = index;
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
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.myvisiternitem, null, false);
            holder.time = convertView.findViewById(R.id.time);
            holder.count = convertView.findViewById(R.id.count);
            holder.name = convertView.findViewById(R.id.name);
            holder.image = convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Log.i("index",""+index);
            // String concatenation turns the login time into text before setText, whatever type
            // the getter returns.
            holder.time.setText(""+beanlist.get(position).getLoginTime());
            // The visit count is shown with a unit suffix appended.
            holder.count.setText(beanlist.get(position).getTimes() +"次");
            holder.name.setText(beanlist.get(position).getName());
            Glide.with(context).load(beanlist.get(position).getImage()).centerCrop().into(holder.image);

        return convertView;
    }

    class ViewHolder {
        private TextView time;
        private TextView count;
        private TextView name;
        private ImageView image;
    }
}
