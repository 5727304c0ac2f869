/*
 * Shows a read-only summary of spec variants, one row per SpecSettingEditBean with its title,
 * original price and sale price. Rows are plain text views with no listeners. SetDataNo swaps the
 * list and redraws, and getView reuses ButterKnife-bound holders from the row tag.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynemex.R;
import com.cynemex.bean.SpecSettingEditBean;

import java.util.List;

public class SpecSettingPopAdapter extends BaseAdapter {

    private Context context;
    private List<SpecSettingEditBean> beanlist;

    public void SetDataNo(List<SpecSettingEditBean> list){
        this.beanlist=list;
        this.notifyDataSetChanged();
    }


    public SpecSettingPopAdapter(Context context, List<SpecSettingEditBean> beanlist) {
        super();
        this.context = context;
        this.beanlist = beanlist;

    }

    @Override
    public int getCount() {
        return beanlist.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_fabu_pop_item, null, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else{
            viewHolder=(ViewHolder)convertView.getTag();
        }
        SpecSettingEditBean bean=beanlist.get(position);
        // Prices are shown as stored strings, with no formatting or currency sign. A null field
        // shows as empty text.
        viewHolder.tvTitle.setText(bean.title);
        viewHolder.tvOPrice.setText(bean.originalPrice);
        viewHolder.tvPrice.setText(bean.salePrice);
        return convertView;
    }
    static class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_o_price)
        TextView tvOPrice;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }



    }


}
