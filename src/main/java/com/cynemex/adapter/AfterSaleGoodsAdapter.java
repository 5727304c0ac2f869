/*
 * Binds one goods row of the return-goods list into the same item layout as the after-sale detail.
 * It shows the plain SKU name rather than a channel-based title, and sets no paid amount. The
 * image is loaded with Glide, the price gets a "¥" prefix and the quantity an "x" prefix.
 */
package com.cynemex.adapter;

import android.support.v7.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.bean.ReturnGoodsBean;

/**
 * 售后商品列表适配器
 */
public class AfterSaleGoodsAdapter extends BaseQuickAdapter<ReturnGoodsBean.DataBean.ListBean, BaseViewHolder> {

    public AfterSaleGoodsAdapter() {
        super(R.layout.item_alsale_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReturnGoodsBean.DataBean.ListBean item) {
        AppCompatImageView good_img = helper.getView(R.id.good_img);
        Glide.with(mContext).load(item.getImageUrl()).into(good_img);
        helper.setText(R.id.good_name, item.getSkuname()).
                setText(R.id.good_guige, item.getProductProperty()).
                setText(R.id.good_price, "¥" + item.getPrice()).
                setText(R.id.good_num, "x" + item.getProductNum());
    }
}
