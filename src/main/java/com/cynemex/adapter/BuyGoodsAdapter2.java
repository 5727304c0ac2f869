/*
 * Fills a list view with the products of one order: each row shows an image, a title built from
 * the sales channel and product name, a unit price and a quantity. Rows are inflated once and then
 * recycled through a ViewHolder stored as the view's tag, so every bind overwrites all four views.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.bean.BuyGoods1Bean;
import com.cynemex.utils.CommonUtils;

import java.util.List;

public class BuyGoodsAdapter2 extends BaseAdapter {
    private Context context;
    private String url;
    private List<BuyGoods1Bean.DataBean.ListBean.OrderDetailsListBean> beanlist;
    private int index;

    /**
     * Keeps the caller's list by reference, so changes to it appear after notifyDataSetChanged;
     * index is stored as given.
     */
    public BuyGoodsAdapter2(Context context, List<BuyGoods1Bean.DataBean.ListBean.OrderDetailsListBean> beanlist, int index) {
        this.context = context;
        this.beanlist = beanlist;
        this.index = index;
    }

    @Override
    public int getCount() {
        return beanlist.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the bean; callers that need the item read the
        // list they passed in.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final BuyGoodsAdapter2.ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new BuyGoodsAdapter2.ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.itembuygoodsitem, null, false);
            viewHolder.goodimage = view.findViewById(R.id.goodimage);
            viewHolder.goodname = view.findViewById(R.id.goodname);
            viewHolder.goodprice = view.findViewById(R.id.goodprice);
            viewHolder.goodscount = view.findViewById(R.id.goodscount);
            view.setTag(viewHolder);
        } else {
            viewHolder = (BuyGoodsAdapter2.ViewHolder) view.getTag();
        }

        BuyGoods1Bean.DataBean.ListBean.OrderDetailsListBean bean = beanlist.get(i);
        // A quantity of 2 shows as "x2"; the price is shown through plain string conversion with
        // no currency sign or rounding.
        viewHolder.goodscount.setText("x" + bean.getProductNum());
        viewHolder.goodprice.setText(bean.getProductPrice() + "");
        viewHolder.goodname.setText(CommonUtils.getGoodsTitle(context, bean.salesChannel, bean.getProductName()));
        Glide.with(context).load(bean.getImageUrl()).into(viewHolder.goodimage);


        return view;
    }

    class ViewHolder {
        private ImageView goodimage;
        private TextView goodname, goodprice, goodscount;
    }
}
