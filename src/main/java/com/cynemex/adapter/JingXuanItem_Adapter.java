/*
 * Supplies the product cells of one activity's grid through a plain BaseAdapter, using the same
 * card layout and the same two-tag and price rules as JXNInterChangeMenuAdapter. getView inflates
 * a card only when no recycled view is given. It caches the card's child views in a ViewHolder
 * stored as the view's tag, then binds the product at that position. The list passed to the
 * constructor is read on every call, so changes to it appear only after notifyDataSetChanged is
 * called.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.bean.NewInterchangerableBean;
import com.cynemex.utils.BaseUtils;
import com.cynemex.view.CustomRoundAngleImageView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JingXuanItem_Adapter extends BaseAdapter {


    private Context context;
    private List<NewInterchangerableBean.DataBean.ACTIVITYBean.ActivityListBean.ProductListBeanX> beanlist = new ArrayList<>();
    //flowlayout数据
    private TextView tagText;
    private View tagView;
    private String url;

    /**
     * Keeps the given list itself, not a copy, and getCount reads its size directly.
     */
    public JingXuanItem_Adapter(Context context, List<NewInterchangerableBean.DataBean.ACTIVITYBean.ActivityListBean.ProductListBeanX> list) {
        this.context = context;
        this.beanlist = list;
    }

    @Override
    public int getCount() {
        return beanlist.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the product. Callers look up the bean in their own list, as
        // the grid click handler in JingXuan_Adapter does.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            // Inflated without a parent, so the layout params declared on the XML root are not
            // applied.
            view = LayoutInflater.from(context).inflate(R.layout.new_item_interchangeable_content, null, false);
            viewHolder.tv_name = view.findViewById(R.id.tv_name);
            viewHolder.tv_now_price = view.findViewById(R.id.tv_now_price);
            viewHolder.tv_old_price = view.findViewById(R.id.tv_old_price);
            viewHolder.flowlayout = view.findViewById(R.id.id_flowlayout);
            viewHolder.iv_goods_img = view.findViewById(R.id.iv_goods_img);
            viewHolder.item_box=view.findViewById(R.id.item_box);
            // The holder travels with the recycled view, so later calls for that view skip the
            // findViewById lookups.
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        List<String> tags = new ArrayList<>();
        List<String> tagsList = new ArrayList<>();
        if (i>=0){
            if (beanlist.get(i).getTags() != null) {
                // Split on commas, so "a,b,c" keeps "a" and "b" below. A null tags value leaves
                // the list empty and the tag row hidden.
                tags = Arrays.asList(beanlist.get(i).getTags().toString().split(","));
            }
            if (tags.size() > 2) {
                for (int j = 0; j < 2; j++) {
                    tagsList.add(tags.get(j));
                }
            } else {
                for (int j = 0; j < tags.size(); j++) {
                    tagsList.add(tags.get(j));
                }
            }
            // Unlike the quick-adapter card, Glide's default caching applies here, and no badge
            // image is toggled.
            Glide.with(context).load(beanlist.get(i).getSpuImage()).placeholder(R.mipmap.pinpaidefaultimage).fitCenter().into(viewHolder.iv_goods_img);
            viewHolder.tv_name.setText(beanlist.get(i).getSpuTitle());
            viewHolder.tv_now_price.setText("" + BaseUtils.subZeroAndDot(beanlist.get(i).getPrice()));
            viewHolder.tv_old_price.setText("¥" + BaseUtils.subZeroAndDot(beanlist.get(i).getOriginalPrice()));
            viewHolder.tv_old_price.setPaintFlags(viewHolder.tv_old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Prices over 1000, such as "1500", hide the original price. Non-numeric text makes
            // parseDouble throw NumberFormatException.
            if (Double.parseDouble(beanlist.get(i).getPrice()) > 1000) {
                viewHolder.tv_old_price.setVisibility(View.GONE);
            } else {
                viewHolder.tv_old_price.setVisibility(View.VISIBLE);
            }
            // The anonymous tag adapter needs an effectively final copy of the holder so it can
            // use the holder's flow layout as the inflate parent.
            ViewHolder finalViewHolder = viewHolder;
            viewHolder.flowlayout.setAdapter(new TagAdapter<String>(tagsList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // tagView and tagText are fields shared by every row. Each call
                    // overwrites them, and only the returned view is placed in the layout.
                    tagView = LayoutInflater.from(context).inflate(R.layout.new_item_interchangeable_content_tags_img, finalViewHolder.flowlayout, false);
                    tagText = (TextView) tagView.findViewById(R.id.label);
                    tagText.setText(s);

                    return tagView;
                }
            });
            if (tagsList.size() == 0) {
                // An empty tag row is GONE here, so the card loses that row's height.
                viewHolder.flowlayout.setVisibility(View.GONE);
            } else {
                viewHolder.flowlayout.setVisibility(View.VISIBLE);
            }
        }




        return view;
    }


    /**
     * Holds one card's child views, stored as that card's tag.
     */
    class ViewHolder {
        TextView tv_name;
        TextView tv_now_price;
        private TextView tv_old_price;
        private TagFlowLayout flowlayout;
        private CustomRoundAngleImageView iv_goods_img;
        private LinearLayout item_box;
    }
}
