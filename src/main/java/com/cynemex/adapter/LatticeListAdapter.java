/*
 * Shows goods as cells with an image, a title, a current price and a struck-through original
 * price. Inflated views are reused through a holder kept in the view tag. The list given to the
 * constructor is kept by reference, so its size and items are read at each call.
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

public class LatticeListAdapter extends BaseAdapter {
    private Context context;
    private List<CommendBean.DataBean.TempleDataListBean.goodsBean> messagelist;
    private String url;

    public LatticeListAdapter(Context c, List<CommendBean.DataBean.TempleDataListBean.goodsBean> list){
        this.context = c;
        this.messagelist = list;
    }
    @Override
    public int getCount() {
        return messagelist.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the bean; getView reads the list directly.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View views, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (views == null) {
            views = LayoutInflater.from(context).inflate(R.layout.fragment_lattice_listitem,null,false);
            holder = new ViewHolder();
            holder.itemimage = views.findViewById(R.id.item_image);
            holder.yuanprice = views.findViewById(R.id.item_yuanprice);
            // The global flag is read only when a cell is inflated. A later change of the flag
            // reaches only newly inflated cells, not recycled ones.
            holder.yuanprice.setVisibility(Constants.showOriginalPrice ? View.VISIBLE : View.GONE);
            holder.xianprice = views.findViewById(R.id.item_price);
            holder.itemtitle = views.findViewById(R.id.item_text);
            holder.bottom_line = views.findViewById(R.id.bottom_line);
            holder.right_line = views.findViewById(R.id.right_line);
            holder.left_line = views.findViewById(R.id.left_line);
            // The three divider lines are hidden once at inflation and are not shown anywhere in
            // this adapter.
            holder.left_line.setVisibility(View.INVISIBLE);
            holder.bottom_line.setVisibility(View.INVISIBLE);
            holder.right_line.setVisibility(View.INVISIBLE);
            views.setTag(holder);
        }else
            holder = (ViewHolder) views.getTag();
            Glide.with(context).load(messagelist.get(i).getSpuImage()).fitCenter().into(holder.itemimage);
            holder.yuanprice.setText("¥"+PriceShowUtil.subZeroAndDot(messagelist.get(i).getOriginalPrice()));
            holder.xianprice.setText("¥"+PriceShowUtil.subZeroAndDot(messagelist.get(i).getSpuPrice()));
            holder.itemtitle.setText(messagelist.get(i).getSpuTitle());
            // OR-ing in the strike-through flag leaves recycled views that already carry it
            // unchanged.
            holder.yuanprice.setPaintFlags(holder.yuanprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        return views;
    }
    class ViewHolder{
        private ImageView itemimage;
        private TextView yuanprice;
        private TextView xianprice;
        private TextView itemtitle;
        private View right_line;
        private View left_line;
        private View bottom_line;
    }
}
