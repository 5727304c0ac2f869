/*
 * Lists a product's property entries, each row showing a template name and an optional price line,
 * with one row marked selected. selIndex and showRealPrice are state shared by every row; their
 * setters call notifyDataSetChanged so all visible rows are rebound with the new values.
 * ButterKnife binds each row's views in the ViewHolder constructor, and the holder rides in the
 * row's tag for reuse.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynemex.R;
import com.cynemex.bean.NewGoodDetialBean;
import com.cynemex.utils.DoubleUtils;

import java.util.List;

/**
 * 商品规格列表
 */
public class VoucherCenterAdapter extends BaseAdapter {
    private Context context;
    private List<NewGoodDetialBean.DataBean.ProductPropertyListBean> list;
    /**
     * -1 matches no position, so no row starts selected; any out-of-range index likewise selects
     * nothing.
     */
    private int selIndex = -1;
    private boolean showRealPrice;

    /**
     * For example, setSelIndex(2) rebinds all rows and only the third reports selected.
     */
    public void setSelIndex(int index) {
        selIndex = index;
        notifyDataSetChanged();
    }

    /**
     * Toggles the price line on every row at once through the rebind.
     */
    public void setShowRealPrice(boolean showRealPrice) {
        this.showRealPrice = showRealPrice;
        notifyDataSetChanged();
    }

    public VoucherCenterAdapter(Context context, List<NewGoodDetialBean.DataBean.ProductPropertyListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();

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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_voucher_center_item, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All three views get the same selected flag, recomputed on every call so a recycled row
        // drops an earlier selection.
        holder.layMain.setSelected(selIndex == position);
        holder.tvTitle.setSelected(selIndex == position);
        holder.tvContent.setSelected(selIndex == position);
        NewGoodDetialBean.DataBean.ProductPropertyListBean bean = list.get(position);
        holder.tvTitle.setText(bean.tempName);
        // The price is formatted by DoubleUtils.doubleToString3; the text is set even when the
        // line is hidden.
        holder.tvContent.setText("售价" + DoubleUtils.doubleToString3(bean.price) + "元");
        holder.tvContent.setVisibility(showRealPrice ? View.VISIBLE : View.GONE);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.lay_main)
        LinearLayout layMain;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
