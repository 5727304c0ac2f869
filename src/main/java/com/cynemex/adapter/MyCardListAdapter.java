/*
 * Shows a list of card goods. Each row has a title, a price, a struck-through original price and
 * an image, plus a buy button that opens the goods detail through CommonUtils.goGoodsDetail with
 * the item's spu id. setData swaps in a new list and redraws, and rows are recycled through a
 * ViewHolder stored as the view tag.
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
import com.cynemex.base.Constants;
import com.cynemex.bean.CardBean;
import com.cynemex.utils.CommonUtils;

import java.util.List;

public class MyCardListAdapter extends BaseAdapter {
    private Context context;
    private List<CardBean.DataBean.ListBean> beanlist;

    public MyCardListAdapter(Context context, List<CardBean.DataBean.ListBean> beanlist) {
        this.context = context;
        this.beanlist = beanlist;
    }

    /**
     * The list reference is replaced rather than merged, then the list view is notified so
     * getCount and getView read the new items.
     */
    public void setData(List<CardBean.DataBean.ListBean> beanlist){
        this.beanlist = beanlist;
        this.notifyDataSetChanged();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_cardgood, null, false);
            View view=inflate;
            holder.itemcontent=view.findViewById(R.id.itemcontent);
            holder.price=view.findViewById(R.id.price);
            holder.buy=view.findViewById(R.id.item_buy);
            holder.itemimage=view.findViewById(R.id.itemimage);
            holder.Oprice=view.findViewById(R.id.Oprice);
            // Constants.showOriginalPrice is read only when a row is inflated, so a later change
            // affects only rows created afterwards, not recycled ones.
            if (Constants.showOriginalPrice){
                holder.Oprice.setVisibility(View.VISIBLE);
            }else {
                holder.Oprice.setVisibility(View.GONE);

            }

            view.setTag(holder);
            convertView = view;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.itemcontent.setText(beanlist.get(position).getSpuTitle());
        holder.price.setText("¥"+beanlist.get(position).getPrice());
        // The click handler looks up beanlist by position at click time, so after setData it opens
        // the item that is now at that index.
        holder.buy.setOnClickListener(v -> {
            CommonUtils.goGoodsDetail(context,beanlist.get(position).getSpuId()+"",null);
        });
        holder.Oprice.setText("¥"+beanlist.get(position).getOriginalPrice());
        // OR-ing the strike-through flag into the existing flags keeps the other paint flags, and
        // setting it again on a rebound row has no further effect.
        holder.Oprice.setPaintFlags(holder.Oprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        Glide.with(context).load(beanlist.get(position).getSpuImage()).centerCrop().into(holder.itemimage);
        return convertView;
    }

    class ViewHolder {

        private TextView itemcontent;
        private TextView price;
        private TextView buy;
        private ImageView itemimage;
        private TextView Oprice;
    }
}
