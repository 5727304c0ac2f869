/*
 * Shows a preview of at most three goods for one live-stream entry, each with an image and a
 * ¥-prefixed price. The third cell, position 2, switches from the single-goods layout to a "more"
 * layout. Its count text gives the full number of goods rather than the capped count. Example:
 * with five goods, three cells are made and the third reads 5件 宝贝.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.bean.ZhiboVisiterListBean;
import com.shehuan.niv.NiceImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeZhiBoGoodAdapter extends BaseAdapter {
    private List<ZhiboVisiterListBean.DataBean.ListBean.GoodsBean> beanlist = new ArrayList<>();
    private Context context;

    public HomeZhiBoGoodAdapter(Context context, List<ZhiboVisiterListBean.DataBean.ListBean.GoodsBean> list) {
        this.context = context;
        // Keeps the caller's list itself rather than a copy, so changes to it show on the next
        // redraw.
        this.beanlist = list;
    }


    @Override
    public int getCount() {
        // Caps the cell count at three; shorter lists show all their goods, and with two or fewer
        // goods the "more" cell never appears.
        if (beanlist.size() > 3) {
            return 3;
        }
        return beanlist.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the goods bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_homezhibogood, null, false);
            viewHolder.good_R = convertView.findViewById(R.id.good_R);
            viewHolder.goodmore_R = convertView.findViewById(R.id.goodmore_R);
            viewHolder.goodimage = convertView.findViewById(R.id.goodimage);
            viewHolder.price = convertView.findViewById(R.id.price);
            viewHolder.morecount = convertView.findViewById(R.id.morecount);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both layouts get a visibility on every bind because cells are recycled.
        if (position == 2) {
            viewHolder.goodmore_R.setVisibility(View.VISIBLE);
            viewHolder.good_R.setVisibility(View.GONE);
        } else {
            viewHolder.goodmore_R.setVisibility(View.GONE);
            viewHolder.good_R.setVisibility(View.VISIBLE);
        }
        Glide.with(context).load(beanlist.get(position).getSpuImage()).into(viewHolder.goodimage);
        viewHolder.price.setText("¥" + beanlist.get(position).getPrice());
        viewHolder.morecount.setText(beanlist.size() + "件 宝贝");

        return convertView;
    }

    class ViewHolder {
        private RelativeLayout good_R;
        private RelativeLayout goodmore_R;
        private NiceImageView goodimage;
        private TextView price;
        private TextView morecount;
    }
}
