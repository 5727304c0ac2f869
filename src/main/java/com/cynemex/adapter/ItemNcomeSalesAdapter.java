/*
 * Binds the product lines of a sales income entry: the image, a channel-aware name, the price and
 * the quantity, with the description left empty. Taps on the jump view reach the host through the
 * child-click callback.
 */
package com.cynemex.adapter;

import android.support.v7.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.bean.NocomSalesBean;
import com.cynemex.utils.CommonUtils;

public class ItemNcomeSalesAdapter extends BaseQuickAdapter<NocomSalesBean.DataBean.PrductListBean, BaseViewHolder> {
    public ItemNcomeSalesAdapter() {
        super(R.layout.item_ncome_income_goods);
    }
    @Override
    protected void convert(BaseViewHolder helper, NocomSalesBean.DataBean.PrductListBean item) {
        AppCompatImageView imageView = helper.getView(R.id.good_img);
        Glide.with(mContext).load(item.getProductImageUrl()).into(imageView);

        helper.addOnClickListener(R.id.jump);


        // Price and quantity are prefixed with ¥ and x, so a price of 25 and a quantity of 2 read
        // ¥25 and x2.
        helper.setText(R.id.good_name, CommonUtils.getGoodsTitle(mContext, item.salesChannel, item.getProductName()))
                .setText(R.id.good_description,"")
                .setText(R.id.good_price, "¥"+item.getPrice())
                .setText(R.id.good_num, "x"+item.getProductNum());
    }
}
