/*
 * Lists goods on the live-setup screen, each row showing an image, a channel-aware title, a price,
 * an optional commission and an add/remove toggle icon. A tap on the toggle is forwarded to the
 * AddGoods callback with the row position; the callback's owner decides what changes and calls
 * SetDataNo to refresh. Each Goods' flag picks both the icon and the callback method: "0" shows
 * goodsadd and calls goodsadd, and any other value shows goodscut and calls goodscut. Rows reuse
 * views through a ViewHolder kept in each view's tag.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.base.Constants;
import com.cynemex.bean.Goods;
import com.cynemex.utils.CommonUtils;

import java.util.List;

/**
 * 直播设置设置商品Adapter
 */
public class ZhiboSettingAddAdapter extends BaseAdapter {
    private Context context;
    private List<Goods> beanlist;
    /**
     * Receives toggle taps and must be non-null, since the click handler calls it directly.
     */
    private AddGoods maddgoods;
    private int typeflag, buyflag;


    public ZhiboSettingAddAdapter(Context context, List<Goods> beanlist, AddGoods addGoods, int typeflag, int buyflag) {
        this.context = context;
        this.beanlist = beanlist;
        this.maddgoods = addGoods;
        this.typeflag = typeflag;
        this.buyflag = buyflag;
    }

    /**
     * 刷新数据
     */
    public void SetDataNo(List<Goods> goodsList) {
        // A null argument keeps the current list but still triggers a refresh.
        if (goodsList != null) {
            this.beanlist = goodsList;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        // Needs a non-null list, set by the constructor or SetDataNo.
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
        private ImageView update;
        private ImageView delete;
        private LinearLayout delete_L;
        private ImageView goodimage;
        private TextView content, price, gold, count;


    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_goods_sale_select, null, false);
            holder.goodimage = convertView.findViewById(R.id.goodimage);

            holder.delete_L = convertView.findViewById(R.id.delete_L);
            holder.delete = convertView.findViewById(R.id.dd_delete);
            holder.content = convertView.findViewById(R.id.content);
            holder.price = convertView.findViewById(R.id.price);
            holder.gold = convertView.findViewById(R.id.gold);
            holder.count = convertView.findViewById(R.id.count);
            holder.update = convertView.findViewById(R.id.update);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Goods datalist = beanlist.get(position);
        // The delete container and the count view are hidden on every bind, so this list never
        // shows them even though the layout includes them.
        holder.delete_L.setVisibility(View.GONE);
        Glide.with(context).load(datalist.getSpuImage()).into(holder.goodimage);
        holder.count.setVisibility(View.GONE);

        // CommonUtils builds the displayed title from the goods' sales channel and SPU title.
        holder.content.setText(CommonUtils.getGoodsTitle(context, datalist.salesChannel, datalist.getSpuTitle()));
        holder.price.setText(datalist.getPrice());//原价

        // The commission shows only when Constants.isYzxmChannel is false and the bonus is
        // non-empty, so a bonus of "5" shows 佣金¥5 and an empty bonus hides the view. The else
        // branch matters for reused rows that showed a commission before.
        if (!Constants.isYzxmChannel && !TextUtils.isEmpty(datalist.getBonus())) {
            holder.gold.setVisibility(View.VISIBLE);
            holder.gold.setText("佣金¥" + datalist.getBonus());//佣金
        } else {
            holder.gold.setVisibility(View.GONE);
        }


        // A new listener is set on every bind, replacing the one left from the view's earlier
        // position. The lambda captures this position and its Goods, and reads the flag at tap
        // time rather than at bind time.
        holder.update.setOnClickListener(v -> {

            if (datalist.getFlag().equals("0")) {
                maddgoods.goodsadd(position);
            } else {
                maddgoods.goodscut(position);
            }

        });

        // The icon follows the same flag as the click handler. getFlag must be non-null because
        // equals is called on it.
        if (datalist.getFlag().equals("0")) {
            Glide.with(context).load(R.mipmap.goodsadd).into(holder.update);
        } else {
            Glide.with(context).load(R.mipmap.goodscut).into(holder.update);
        }

        return convertView;
    }

    /**
     * Implemented by the screen that owns the list, and both methods receive the adapter position
     * of the tapped row.
     */
    public interface AddGoods {
        void goodsadd(int position);

        void goodscut(int position);

    }

}
