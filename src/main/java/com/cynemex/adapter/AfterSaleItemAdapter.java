/*
 * Binds the goods rows nested inside each AfterSaleAdapter card. It loads the image with Glide and
 * builds the title with CommonUtils.getGoodsTitle from the sales channel and SKU name. It also
 * fills in the property, the price and the quantity.
 */
package com.cynemex.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.bean.AferSalesBean;
import com.cynemex.utils.CommonUtils;

public class AfterSaleItemAdapter extends BaseQuickAdapter<AferSalesBean.DataBean.ListBean, BaseViewHolder> {
    public AfterSaleItemAdapter(){
        super(R.layout.item_order_static_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, AferSalesBean.DataBean.ListBean item) {
        AppCompatImageView good_img = helper.getView(R.id.good_img);
        Glide.with(mContext).load(item.getImageUrl()).into(good_img);
        helper.setText(R.id.good_name, CommonUtils.getGoodsTitle(mContext,item.salesChannel,item.getSkuname())).
                setText(R.id.good_guige, item.getProductProperty()).
                setText(R.id.good_price, "¥"+item.getPrice()).
                setText(R.id.good_num, "x"+item.getProductNum());
        // The per-goods status view is hidden; AfterSaleAdapter shows the status once on the
        // enclosing card.
        helper.getView(R.id.good_sta).setVisibility(View.GONE);
        // Registering jumpo as a child click view is what lets the listener set in
        // AfterSaleAdapter receive taps and open the refund detail.
        helper.addOnClickListener(R.id.jumpo);
    }
}
