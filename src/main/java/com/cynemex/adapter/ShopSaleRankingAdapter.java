/*
 * Shows a shop sales ranking, one row for each SsrList item, with its avatar, shop name, nickname
 * and total sales. The adapter starts with no data, so the caller has to supply the list later.
 */
package com.cynemex.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.bean.ShopSaleRankingJavaBean;
import com.cynemex.utils.DoubleUtils;

import org.xutils.x;

public class ShopSaleRankingAdapter extends BaseQuickAdapter<ShopSaleRankingJavaBean.Data.SsrList, BaseViewHolder> {

    public ShopSaleRankingAdapter() {
        super(R.layout.item_shop_ranking_list, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopSaleRankingJavaBean.Data.SsrList item) {
        // The avatar loads through the xUtils image binder rather than through Glide.
        x.image().bind((ImageView) helper.getView(R.id.iv_item_shop_ranking_photo), item.getHeadimgurl());
        helper.setText(R.id.tv_item_shop_ranking_cusname, item.getShopName());
        helper.setText(R.id.tv_item_shop_ranking_wxname, item.getNickname());
        helper.setText(R.id.tv_item_shop_ranking_amount, "¥" + DoubleUtils.getTwoDouble(item.getSaleSum()));
    }

}
