/*
 * Shows sales orders as rows with order number, paid amount and creation time, using a BaseAdapter
 * with a ViewHolder cached in each row's tag. The list is passed in once at construction and is
 * never replaced. It must be non-null, because getCount reads its size directly.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.bean.TotalSalesJavaBean;

import java.util.List;

public class OrderAdapter extends BaseAdapter {
    private Context context;

    private List<TotalSalesJavaBean.Data.SsaList> messagelist;
    private String url;

    public OrderAdapter(Context context, List<TotalSalesJavaBean.Data.SsaList> messagelist){
        this.context=context;

        this.messagelist=messagelist;
    }
    @Override
    public int getCount() {
        return messagelist.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the order entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the root layout params from the XML are not applied
            // against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.total_sale_item, null, false);
            holder.tv_OrderNumber = convertView.findViewById(R.id.tv_OrderNumber);
            holder.tv_PaySum = convertView.findViewById(R.id.tv_PaySum);
            holder.tv_PayTime = convertView.findViewById(R.id.tv_PayTime);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }


        // Concatenating with an empty string turns any field type into text; a null field shows as
        // the word null.
        holder.tv_OrderNumber.setText(""+messagelist.get(position).getOrderNo());
        holder.tv_PaySum.setText(""+messagelist.get(position).getOrderAmount());
        holder.tv_PayTime.setText(""+messagelist.get(position).getGmtCreate());




        return convertView;
    }

    class ViewHolder {
        private TextView tv_OrderNumber;

        private TextView tv_PaySum;

        private TextView tv_PayTime;

    }
}
