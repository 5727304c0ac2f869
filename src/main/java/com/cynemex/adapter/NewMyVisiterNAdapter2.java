/*
 * Shows one row per purchaser, using the same row layout as the visit list. Each row has the
 * avatar loaded through Glide with a placeholder, the name, an optional role badge and the login
 * mobile when one exists. It then shows the last purchase time, the total spend and the completed
 * order count. Rows are recycled through a ViewHolder kept in the view tag, and the list cannot be
 * replaced after construction.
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
import com.cynemex.bean.VisiterBuyListBean;
import com.cynemex.enums.UserRoleEnum;
import com.cynemex.view.CircleImageView;

import java.util.List;

public class NewMyVisiterNAdapter2 extends BaseAdapter {
    private Context context;
    private List<VisiterBuyListBean.DataBean.ListBean> beanlist;
    private String url;
    /**
     * Only written to the log in getView; it has no effect on what a row shows.
     */
    private int index = 0;

    public NewMyVisiterNAdapter2(Context context, List<VisiterBuyListBean.DataBean.ListBean> beanlist, int index) {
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
        // Returns the position, not the bean; callers index beanlist themselves.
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
        final VisiterBuyListBean.DataBean.ListBean vb = beanlist.get(position);
        UserRoleEnum ure = UserRoleEnum.createUserRoleEnum(vb.getUserMemberRole());
        Glide.with(context)
                .load(vb.getHeadimgurl())
                .placeholder(R.mipmap.defhouziimage)
                .into(holder.userimage);
        holder.username.setText(vb.getUserName());
        // Visibility is set in both branches so that a recycled row never keeps the badge of the
        // member it showed before.
        if (ure != null) {
            holder.userrole.setVisibility(View.VISIBLE);
            holder.userrole.setImageResource(ure.getTagResId());
        } else {
            holder.userrole.setVisibility(View.GONE);
        }
        // A null or empty mobile hides the line. The VISIBLE branch is needed to bring the line
        // back on a recycled row that had been hidden.
        if (vb.getLoginMobile() == null || "".equals(vb.getLoginMobile())) {
            holder.count.setVisibility(View.GONE);
        } else {
            holder.count.setVisibility(View.VISIBLE);
            holder.count.setText("手机号：" + vb.getLoginMobile());
        }
        holder.time.setText("最后一次购买时间：" + vb.getLastVisitTime());
        // Values are joined by string concatenation. For example, an order count of 3 becomes the
        // order label, then 3, then the count suffix.
        holder.thing.setText("累计消费：¥" + vb.getMoneyAmountSum());
        // The visibility of thing2 is never changed here, so it shows as the layout declares it.
        holder.thing2.setText("成交订单：" + vb.getOrderCount() + "次");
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
