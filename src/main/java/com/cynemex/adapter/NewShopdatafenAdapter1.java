/*
 * Renders a ranking of viewed goods in a ListView. Each row shows the title, price, view count,
 * paid order count and a centre-cropped image. Child views are looked up once on inflation and
 * reused through the ViewHolder tag. Data is read from the list at each position, so the list's
 * order is the displayed order.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.bean.DataAnaBean;
import com.cynemex.utils.CommonUtils;

import java.util.List;

public class NewShopdatafenAdapter1 extends BaseAdapter {
    private int index;
    private Context context;
    private List<DataAnaBean.DataBean.ViewedGoodsRankingBean> beanlist;
    private String url;

    public NewShopdatafenAdapter1(Context context, List<DataAnaBean.DataBean.ViewedGoodsRankingBean> beanlist, int index) {
        this.context = context;
        this.beanlist = beanlist;
        this.index = index;
    }

    @Override
    public int getCount() {
        return beanlist.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the ranking bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.itemshopdatafen, null, false);
            holder.goodimage = convertView.findViewById(R.id.goodimage);
            holder.goodname = convertView.findViewById(R.id.goodname);
            holder.goodprice = convertView.findViewById(R.id.goodprice);
            holder.liulancount = convertView.findViewById(R.id.liulancount);
            holder.downloadcount = convertView.findViewById(R.id.downloadcount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Log.i("index", index + "");
        DataAnaBean.DataBean.ViewedGoodsRankingBean d = beanlist.get(position);
        // Title formatting depends on the bean's salesChannel, through getGoodsTitle.
        holder.goodname.setText(CommonUtils.getGoodsTitle(context, d.salesChannel, d.getSpuTitle()));
        holder.goodprice.setText(d.getPrice());
        // Appending "" turns the count into text; a bare int passed to setText would be taken as a
        // string resource id.
        holder.liulancount.setText(d.getVisitView() + "");
        holder.downloadcount.setText(d.getPaidOrderNum() + "");
        // centerCrop fills the image view and trims whatever overflows, so every row's image keeps
        // the same size.
        Glide.with(context).load(d.getSpuImage()).centerCrop().into(holder.goodimage);
        return convertView;
    }

    class ViewHolder {
        private ImageView goodimage;
        private TextView goodname;
        private TextView goodprice;
        private TextView liulancount;
        private TextView downloadcount;
    }
}
