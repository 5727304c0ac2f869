/*
 * Shows one transfer record per row with its date, a direction label and the amount. The type
 * field chooses the label, the colour of the amount and whether a plus sign is added. Rows are
 * recycled through a ViewHolder stored in the view tag.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.bean.SIPCDeailBean;

import java.util.List;

public class NewSIPClistAdapter extends BaseAdapter {
    private Context context;
    private List<SIPCDeailBean.DataBean.ListBean> beanlist;

    public NewSIPClistAdapter(Context context, List<SIPCDeailBean.DataBean.ListBean> beanlist) {
        this.context = context;
        this.beanlist = beanlist;
    }

    @Override
    public int getCount() {
        return beanlist.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the record.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.itemsipcitem, null, false);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the exact type SIPCIN counts as incoming. Every other value, null included, falls
        // to the outgoing branch, because equals is called on the constant.
        if ("SIPCIN".equals(beanlist.get(position).getType())) {
            holder.name.setText("转入");
            // Colour and sign are set in both branches because rows are recycled. For example, an
            // amount of 50 typed SIPCIN shows +50 in color_red. Any other type shows 50 in
            // color_333 with no sign added.
            holder.price.setTextColor(context.getResources().getColor(R.color.color_red));
            holder.price.setText("+" + beanlist.get(position).getAmount());
        } else {
            holder.name.setText("转出");
            holder.price.setTextColor(context.getResources().getColor(R.color.color_333));
            holder.price.setText("" + beanlist.get(position).getAmount());
        }
        holder.time.setText(beanlist.get(position).getDate());
        return convertView;
    }

    class ViewHolder {
        private TextView time;
        private TextView price;
        private TextView name;
    }
}
