/*
 * Lists the viewers of a live room, each row showing a circular avatar loaded through Glide and a
 * nickname. SetData swaps in a new list and calls notifyDataSetChanged so the AdapterView queries
 * getCount and getView again. Row views are reused through a ViewHolder kept in each view's tag.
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
import com.cynemex.bean.RoomVisiterListBean;
import com.cynemex.view.CircleImageView;

import java.util.List;

/**
 * 直播房间人数展示
 */
public class ZhiBoRoompeopleListAdapter extends BaseAdapter {

    private Context context;
    private List<RoomVisiterListBean.DataBean.ListBean> beanlist;

    public ZhiBoRoompeopleListAdapter(Context context, List<RoomVisiterListBean.DataBean.ListBean> beanlist) {
        this.context = context;
        this.beanlist = beanlist;
    }

    /**
     * 设置直播间观众列表
     */
    public void SetData(List<RoomVisiterListBean.DataBean.ListBean> listBeans) {
        // The reference is replaced rather than merged, so the previous list is no longer read.
        this.beanlist = listBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Needs a non-null list, set by the constructor or SetData, and an empty list yields no
        // rows.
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

        private CircleImageView userimage;
        private TextView username, see;


    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_zhibopeoplelist, null, false);
            holder.see = convertView.findViewById(R.id.see);
            holder.username = convertView.findViewById(R.id.username);
            holder.userimage = convertView.findViewById(R.id.userimage);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each bind starts a new Glide load into the reused image view, which replaces any load
        // still pending on that view from an earlier position.
        Glide.with(context).load(beanlist.get(position).getHeadimgurl()).into(holder.userimage);

        holder.username.setText(beanlist.get(position).getNickname());
        return convertView;
    }
}
