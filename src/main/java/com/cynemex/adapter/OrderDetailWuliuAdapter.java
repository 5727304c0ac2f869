/*
 * Lists logistics tracking numbers, one per row, each with a copy control that puts that row's
 * number on the clipboard. The copy also shows a confirmation string taken from resources. Rows
 * reuse views through a ViewHolder kept in the view tag. The list given to the constructor must be
 * non-null, since getCount reads its size.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.bean.WuLiuBean;
import com.cynemex.utils.CommonUtils;

import java.util.List;

public class OrderDetailWuliuAdapter extends BaseAdapter {
    private Context context;

    private List<WuLiuBean.DataBean> beanlist;

    public OrderDetailWuliuAdapter(Context context, List<WuLiuBean.DataBean > beanlist){
        this.context=context;
        this.beanlist=beanlist;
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
        ViewHolder holder;
        if(convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so root layout params from the XML are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shoptype1, null, false);
            holder.name = convertView.findViewById(R.id.name);
            holder.copy = convertView.findViewById(R.id.copy);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Fills the row's text from the logistics number at this position.
        holder.name.setText(beanlist.get(position).getLogisticsNo());
        // The handler reads the number back from the row's TextView at click time. After a row is
        // recycled, it copies whatever number that row now shows.
        holder.copy.setOnClickListener(v -> {
            CommonUtils.copyToClipboard(context, holder.name.getText().toString(), context.getString(R.string.copy_succ));
        });

        return convertView;
    }


    class ViewHolder {

        private TextView name;

        private TextView copy;


    }
}
