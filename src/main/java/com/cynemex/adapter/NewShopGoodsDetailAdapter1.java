/*
 * Fills a ListView of goods rows for a shop's data page. Each row shows the image, title, price,
 * view count and last view time, whether a paid order exists, and a marker that is visible when
 * getIsList() is 0. Rows are recycled through a ViewHolder stored as the view's tag, so child
 * views are looked up only when a row is first inflated.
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
import com.cynemex.bean.ShopGoodsDetailBean;
import com.cynemex.utils.CommonUtils;

import java.util.List;

public class NewShopGoodsDetailAdapter1 extends BaseAdapter {
    private int index;
    private Context context;
    private List<ShopGoodsDetailBean.DataBean.BrowseGoodsListBean.ListBean> beanlist;
    private String url;

    public NewShopGoodsDetailAdapter1(Context context, List<ShopGoodsDetailBean.DataBean.BrowseGoodsListBean.ListBean> beanlist, int index) {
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
        // Returns the position, not the bean, so callers that need row data must read the list
        // themselves.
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
            // Inflated with a null root, so the item layout's own root layout parameters are not
            // applied from a parent at inflation time.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_new_shopgoods_detail_item, null, false);
            holder.goodimage = convertView.findViewById(R.id.goodimage);
            // 是否加入列表
            holder.islist = convertView.findViewById(R.id.islist);
            holder.goodname = convertView.findViewById(R.id.goodname);
            holder.goodprice = convertView.findViewById(R.id.goodprice);
            holder.time = convertView.findViewById(R.id.time);
            holder.order = convertView.findViewById(R.id.order);
            holder.lasttime = convertView.findViewById(R.id.lasttime);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // index is only written to the log for each row.
        Log.i("index", index + "");

        ShopGoodsDetailBean.DataBean.BrowseGoodsListBean.ListBean b = beanlist.get(position);
        // 是否下单
        if (b.getPaidOrderNum() > 0) {
            holder.order.setText("是否下单：是");
        } else {
            holder.order.setText("是否下单：否");
        }
        // 是否加入列表
        if (b.getIsList() == 0) {
            holder.islist.setVisibility(View.VISIBLE);
        } else {
            holder.islist.setVisibility(View.GONE);
        }
        holder.lasttime.setText("最后浏览时间：" + b.getLastVisitTime());
        holder.time.setText("浏览次数：" + b.getVisitView() + "次");
        holder.goodprice.setText(b.getPrice());
        // Title formatting depends on the bean's salesChannel, through getGoodsTitle.
        holder.goodname.setText(CommonUtils.getGoodsTitle(context, b.salesChannel, b.getSpuTitle()));
        Glide.with(context).load(b.getSpuImage()).into(holder.goodimage);
        return convertView;
    }

    class ViewHolder {
        private ImageView goodimage;
        // 加入列表是否
        private ImageView islist;
        private TextView goodname;
        private TextView goodprice;
        private TextView time;
        private TextView order;
        private TextView lasttime;
    }
}
