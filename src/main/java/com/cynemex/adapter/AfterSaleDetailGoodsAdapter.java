/*
 * Binds one goods line of an after-sale detail screen. It loads the image with Glide and builds
 * the title with CommonUtils.getGoodsTitle from the sales channel and SKU name. It then fills in
 * the property, the paid amount, the unit price with "¥" and the quantity with "x".
 */
package com.cynemex.adapter;

import android.support.v7.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.bean.AferSalesStaticBean;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.StringUtils;

/**
 * 售后详情商品列表适配器
 */
public class AfterSaleDetailGoodsAdapter extends BaseQuickAdapter<AferSalesStaticBean.DataBean.ListBean, BaseViewHolder> {

    public AfterSaleDetailGoodsAdapter() {
        super(R.layout.item_alsale_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, AferSalesStaticBean.DataBean.ListBean item) {
        AppCompatImageView good_img = helper.getView(R.id.good_img);
        Glide.with(mContext).load(item.getImageUrl()).into(good_img);
        // The total is turned into a string before the emptiness check. "0.00" is used only when
        // StringUtils.isEmpty reports that string as empty, and "¥" is put in front in both cases.
        helper.setText(R.id.good_name, CommonUtils.getGoodsTitle(mContext,item.salesChannel,item.getSkuname())).
                setText(R.id.good_guige, item.getProductProperty()).
                setText(R.id.actually_paid,
                "实付金额：" + "¥" + (StringUtils.isEmpty(item.getTatolAmount() + "") ? "0.00" : item.getTatolAmount())).
                setText(R.id.good_price, "¥" + item.getPrice()).
                setText(R.id.good_num, "x" + item.getProductNum());
    }
}
