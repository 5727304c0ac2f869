/*
 * Shows one row per visitor for a single day's visit list. getView reuses a recycled row through
 * the ViewHolder stored in its tag, loads the avatar with Glide, and shows a role badge only when
 * the member role maps to a UserRoleEnum. It then fills three labelled lines: the day's visit
 * count, the last visit time and the last visit event. The list is kept by reference and has no
 * setter, so showing a new list means building a new adapter.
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
import com.cynemex.bean.VisiterListBean;
import com.cynemex.enums.UserRoleEnum;
import com.cynemex.view.CircleImageView;

import java.util.List;

public class NewMyVisiterNAdapter1 extends BaseAdapter {
    private Context context;
    private List<VisiterListBean.DataBean.DayVisitViewListBean.VisitViewDetailsBean> beanlist;
    private String url;
    /**
     * Position of the owning outer row; in this class it is only written to the log in getView.
     */
    private int index = 0;

    public NewMyVisiterNAdapter1(Context context, List<VisiterListBean.DataBean.DayVisitViewListBean.VisitViewDetailsBean> beanlist, int index) {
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
        // Returns the position itself rather than the bean, so a caller that needs the record must
        // index the list.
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
            // The row is inflated without a parent, so it uses the layout's own sizes. The holder
            // is stored as the tag so that later binds of this view skip the findViewById calls.
            convertView = LayoutInflater.from(context).inflate(R.layout.newmyvisiternitem, null, false);
            holder.userimage = (CircleImageView) convertView.findViewById(R.id.userimage);
            holder.username = (TextView) convertView.findViewById(R.id.username);
            holder.userrole = (ImageView) convertView.findViewById(R.id.userrole);
            holder.count = (TextView) convertView.findViewById(R.id.count);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.thing = (TextView) convertView.findViewById(R.id.thing);
            holder.thing2 = (TextView) convertView.findViewById(R.id.thing2);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Log.i("index", index + "");
        final VisiterListBean.DataBean.DayVisitViewListBean.VisitViewDetailsBean vb = beanlist.get(position);
        UserRoleEnum ure = UserRoleEnum.createUserRoleEnum(vb.getUserMemberRole());
        Glide.with(context)
                .load(vb.getHeadimgurl())
                .placeholder(R.mipmap.defhouziimage)
                .into(holder.userimage);
        holder.username.setText(vb.getUserName());
        // The row layout is shared with the buy-list adapter, which fills this extra line; visit
        // rows hide it on every bind.
        holder.thing2.setVisibility(View.GONE);
        // Both branches set visibility because rows are recycled. Without the GONE branch, a badge
        // from an earlier member would stay on a row whose role gives no enum.
        if (ure != null) {
            holder.userrole.setVisibility(View.VISIBLE);
            holder.userrole.setImageResource(ure.getTagResId());
        } else {
            holder.userrole.setVisibility(View.GONE);
        }
        holder.count.setText("当日累计访问次数：" + vb.getCustomerVisitView());
        holder.time.setText("当日最后访问时间：" + vb.getLastVisitTime());
        holder.thing.setText("当日最后访问事件：" + vb.getLastVisitAffair());
        return convertView;
    }

    class ViewHolder {
        private CircleImageView userimage;
        private TextView username;
        private ImageView userrole;
        private TextView count;
        private TextView time;
        private TextView thing;
        private TextView thing2;

    }

}
