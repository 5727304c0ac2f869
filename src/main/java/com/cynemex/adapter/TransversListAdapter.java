/*
 * Supplies rows to an AdapterView, one per goods entry, each with a Glide-loaded image, a
 * struck-through original price, a current price and a title. A ViewHolder kept in the row's tag
 * lets getView inflate and look up child views only when no convertView is passed in. The data is
 * rebound on every call. Whether the original price shows follows Constants.showOriginalPrice at
 * the moment a row is first inflated.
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
import com.cynemex.bean.CommendBean;
import com.cynemex.utils.PriceShowUtil;

import java.util.List;

/**
 * 首页轮播下面横着的列表
 */
public class TransversListAdapter extends BaseAdapter {
    private String url;
    private Context context;
    /**
     * The list is kept by reference, so caller changes show after notifyDataSetChanged; getCount
     * needs it non-null.
     */
    private List<CommendBean.DataBean.TempleDataListBean.goodsBean> messagelist;

    public TransversListAdapter(Context context, List<CommendBean.DataBean.TempleDataListBean.goodsBean> messagelist) {
        this.context = context;
        this.messagelist = messagelist;
    }

    @Override
    public int getCount() {
        return messagelist.size();

    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the goods entry, so callers that need the entry
        // read messagelist at that index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        boolean isVisible = false;
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.home_transverslistitem, null, false);
            holder.itemimage = (ImageView) convertView.findViewById(R.id.itemimage);
            holder.yuanprice = (TextView) convertView.findViewById(R.id.yuanprice);
            // Visibility is set only when the row is inflated, so a later change to
            // Constants.showOriginalPrice does not reach rows that are already recycled.
            holder.yuanprice.setVisibility(Constants.showOriginalPrice ? View.VISIBLE : View.GONE);
            holder.xianprice = (TextView) convertView.findViewById(R.id.xianprice);
            holder.itemtitle = (TextView) convertView.findViewById(R.id.itemtitle);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // fitCenter scales the image to fit inside the ImageView while keeping its aspect ratio.
        Glide.with(context).load(messagelist.get(position).getSpuImage()).fitCenter().into(holder.itemimage);
        // Both prices go through PriceShowUtil.subZeroAndDot and get a yuan prefix; they are reset
        // on every call because a recycled row still holds the previous entry's texts.
        holder.yuanprice.setText("¥" + PriceShowUtil.subZeroAndDot(messagelist.get(position).getOriginalPrice()));
        holder.xianprice.setText("¥" + PriceShowUtil.subZeroAndDot(messagelist.get(position).getSpuPrice()));
        holder.itemtitle.setText(messagelist.get(position).getSpuTitle());
        // OR-ing keeps the existing paint flags and adds the strike-through bit, so repeating it
        // on a recycled row changes nothing.
        holder.yuanprice.setPaintFlags(holder.yuanprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间加横线
        return convertView;
    }

    /**
     * Caches the four child views found once per inflated row.
     */
    class ViewHolder {
        private ImageView itemimage;
        private TextView yuanprice;
        private TextView xianprice;
        private TextView itemtitle;
    }
}
