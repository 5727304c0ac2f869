/*
 * Backs a list view with product search results, one row per bean, showing its image, title,
 * price, a struck-through original price and a shouqin image whose visibility depends on the
 * bean's list flag. Rows are recycled through a ViewHolder stored as the view's tag, so child
 * views are looked up once per inflation and then rebound from the bean at each position. SetData
 * swaps the backing list and triggers a redraw.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.bean.FindGoodsBean;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodAdapter extends BaseAdapter {
    /**
     * The list passed in is stored by reference, so changes made to it from outside show up on the
     * next redraw.
     */
    private List<FindGoodsBean.DataBean.ListBean> messagelist = new ArrayList<>();
    private Context context;
    private String url;

    public SearchGoodAdapter(Context context, List<FindGoodsBean.DataBean.ListBean> messagelist) {
        this.context = context;
        this.messagelist = messagelist;
    }

    /**
     * Replaces the backing list and calls notifyDataSetChanged, so the list view re-queries
     * getCount and rebinds visible rows; the list must not be null, since getCount calls size on
     * it.
     */
    public void SetData(List<FindGoodsBean.DataBean.ListBean> messagelist) {
        this.messagelist = messagelist;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messagelist.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the bean, so callers needing a row's data must index
        // the list they supplied.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the layout params on the item layout's root are
            // not applied against the list.
            view = LayoutInflater.from(context).inflate(R.layout.item_searchgood, null, false);


            holder.good_image = (ImageView) view.findViewById(R.id.good_image);
            holder.good_name = (TextView) view.findViewById(R.id.good_name);
            holder.good_price = (TextView) view.findViewById(R.id.good_price);
            holder.good_oldprice = (TextView) view.findViewById(R.id.good_oldprice);
            holder.shouqin = (ImageView) view.findViewById(R.id.shouqin);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Runs on every bind.
        holder.good_oldprice.setPaintFlags(holder.good_oldprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        Glide.with(context).load(messagelist.get(position).getSpuImage()).fitCenter().into(holder.good_image);
        holder.good_name.setText(messagelist.get(position).getSpuTitle());
        holder.good_price.setText(messagelist.get(position).getPrice());
        holder.good_oldprice.setText(messagelist.get(position).getOriginalPrice());
        // An isList of 1 hides shouqin and any other value shows it; both branches set visibility
        // so a recycled row never keeps the previous item's state.
        if (messagelist.get(position).getIsList() == 1) {
            holder.shouqin.setVisibility(View.GONE);
        } else {
            holder.shouqin.setVisibility(View.VISIBLE);
        }
        return view;
    }

    class ViewHolder {
        private TextView good_name, good_price, good_oldprice;
        private ImageView shouqin, good_image;
    }
}
