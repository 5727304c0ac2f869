/*
 * Shows a live host's goods as a small strip of at most three tiles. The first two tiles show a
 * product image with its price. The third tile, when present, shows an image overlaid with the
 * total goods count passed into the constructor, which can differ from the list size. Views are
 * reused through a holder kept in each row's tag.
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
import com.cynemex.bean.ZhuBoSelflistBean;
import com.shehuan.niv.NiceImageView;

import java.util.List;

public class HomeZhiBoGoodAdapter1 extends BaseAdapter {
    private Context context;
    private List<ZhuBoSelflistBean.DataBean.PageInfoBean.ListBean.GoodsBean> beanlist;
    private int coutt;//商品总数

    public HomeZhiBoGoodAdapter1(Context context, int coutt, List<ZhuBoSelflistBean.DataBean.PageInfoBean.ListBean.GoodsBean> beanlist) {
        this.context = context;
        this.coutt = coutt;
        this.beanlist = beanlist;
    }

    @Override
    public int getCount() {
        // Caps the strip at three: a list of 5 gives 3, and a list of 2 gives 2.
        if (beanlist.size() > 2) {
            return 3;

        }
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
        private RelativeLayout good_R, goodmore_R;
        private NiceImageView goodimage;
        private TextView price;
        private TextView morecount;
        private NiceImageView goodmoreimage;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the layout_ attributes on the layout's root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_homezhibogood, null, false);
            holder.good_R = (RelativeLayout) convertView.findViewById(R.id.good_R);
            holder.goodmore_R = convertView.findViewById(R.id.goodmore_R);
            holder.goodimage = convertView.findViewById(R.id.goodimage);
            holder.price = convertView.findViewById(R.id.price);
            holder.morecount = convertView.findViewById(R.id.morecount);
            holder.goodmoreimage = (NiceImageView) convertView.findViewById(R.id.goodmoreimage);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only position 2 reaches this branch, because getCount never exceeds 3. With coutt 12 the
        // tile reads 12件 on one line and 宝贝 on the next.
        if (position >= 2) {
            holder.goodmore_R.setVisibility(View.VISIBLE);
            Glide.with(context).load(beanlist.get(position).getSpuImage()).into(holder.goodmoreimage);
            holder.good_R.setVisibility(View.GONE);
            holder.morecount.setText(coutt + "件\n宝贝");
        } else {
            // Both tile layouts are set on every bind, because a recycled view may have shown the
            // other one.
            holder.goodmore_R.setVisibility(View.GONE);
            holder.good_R.setVisibility(View.VISIBLE);
            Glide.with(context).load(beanlist.get(position).getSpuImage()).into(holder.goodimage);
            holder.price.setText("¥" + beanlist.get(position).getPrice());
        }
        return convertView;
    }
}
