/*
 * Lists goods shown in a live broadcast, each row with an image, a price and a title label whose
 * meaning depends on a mode field. In state 0 the label reads 推荐商品 and only the first row shows
 * it, as a section header. In any other state each row is labelled 当前讲解 or 下件讲解, according to
 * whether its show state equals the EXPLAIN code. SetDataNo swaps the list and refreshes.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.bean.ShowGoodsListBean;
import com.cynemex.enums.GoodsShowStateEnum;

import java.util.List;

/**
 * 商品讲解
 */
public class ZhiboExplainAdapter extends BaseAdapter {

    private Context context;

    private List<ShowGoodsListBean> beanlist;

    /**
     * Set to -1 by the two-argument constructor, and only the value 0 selects the
     * recommendation-header mode.
     */
    private int state;

    public ZhiboExplainAdapter(Context context, List<ShowGoodsListBean> beanlist) {
        state = -1;
        this.context = context;
        this.beanlist = beanlist;
    }

    public ZhiboExplainAdapter(Context context, List<ShowGoodsListBean> beanlist, int state) {
        this.context = context;
        this.beanlist = beanlist;
        this.state = state;
    }

    public void SetDataNo(List<ShowGoodsListBean> listBeans) {
        // A null argument keeps the current list but still triggers a refresh.
        if (listBeans != null) {
            this.beanlist = listBeans;
        }
        notifyDataSetChanged();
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

    class ViewHolder {

        private ImageView goodimage;
        private TextView price;
        private TextView tvTitle;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_zhibo_explain_item, null, false);
            holder.goodimage = (ImageView) convertView.findViewById(R.id.goodimage);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ShowGoodsListBean bean = beanlist.get(position);
        Glide.with(context).load(bean.spuImage).into(holder.goodimage);
        if (state == 0) {
            holder.tvTitle.setText("推荐商品");
            // Visibility is reset on every bind in this mode so a reused first-row view does not
            // carry its header to other rows. For example, position 0 is VISIBLE and position 3 is
            // GONE.
            holder.tvTitle.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        } else {
            // A showState equal to GoodsShowStateEnum.EXPLAIN's code reads 当前讲解, and any other
            // value reads 下件讲解.
            holder.tvTitle.setText(bean.showState == GoodsShowStateEnum.EXPLAIN.getCode() ? "当前讲解" : "下件讲解");
        }
        holder.price.setText("¥" + bean.price);
        return convertView;
    }

}
