/*
 * Lists SaleDataListBean entries as a label and an amount. The label is the entry's time followed
 * by a sales word or an earnings word, chosen by showtype. The type flag decides whether every
 * entry is shown or only the first six. setDate flips that flag and refreshes the list, so a
 * caller can expand or collapse it in place without building a new adapter.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.bean.SaleDataListBean;

import java.util.List;

public class ShopDataAdapter extends BaseAdapter {

    private Context context;
    private List<SaleDataListBean> messagelist;
    private boolean type;
    private int showtype;

    public ShopDataAdapter(Context context, List<SaleDataListBean> messagelist, boolean type, int showtype) {
        super();
        this.context = context;
        this.messagelist = messagelist;
        this.type = type;
        this.showtype = showtype;
    }

    /**
     * Only the flag changes here; notifyDataSetChanged makes the list call getCount again and
     * redraw its rows.
     */
    public void setDate(boolean type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (type) {
            return messagelist.size();
        } else {
            // When collapsed, a list of 10 entries reports 6 rows and a list of 4 reports 4.
            if (messagelist.size() > 6) {
                return 6;
            } else {
                return messagelist.size();
            }
        }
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopdata, null, false);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A showtype of 1 picks the sales label, and any other value picks the earnings label.
        if (showtype == 1) {
            holder.content.setText(messagelist.get(position).getTime() + "销售额");
        } else {
            holder.content.setText(messagelist.get(position).getTime() + "收益");
        }

        holder.price.setText("¥" + messagelist.get(position).getAmount());
        return convertView;
    }

    class ViewHolder {
        private TextView content, price;
    }
}
