/*
 * Binds each after-sale goods entry to an item_alsale_goods row: Glide loads the image, and the
 * name, property text, paid amount, unit price and quantity fill the text views.
 */
package com.cynemex.adapter;

import android.support.v7.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.bean.ModifyReturnGoodsBean;
import com.cynemex.utils.StringUtils;

public class UpdataAfterSaleGoodsAdapter extends BaseQuickAdapter<ModifyReturnGoodsBean.DataBean.ListBean, BaseViewHolder> {
    public UpdataAfterSaleGoodsAdapter() {
        super(R.layout.item_alsale_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModifyReturnGoodsBean.DataBean.ListBean item) {

        // The cast requires good_img in the layout to be an AppCompatImageView, otherwise binding
        // throws ClassCastException.
        Glide.with(mContext).load(item.getImageUrl()).into((AppCompatImageView) helper.getView(R.id.good_img));

        helper.setText(R.id.good_name, item.getSkuname())
                .setText(R.id.good_guige, item.getProductProperty())
                .setText(R.id.actually_paid, "实付金额：" + "¥" + (StringUtils.isEmpty(item.getTatolAmount()) ? "0.00" : item.getTatolAmount()))
                .setText(R.id.good_price, "¥" + item.getPrice() + "")
                .setText(R.id.good_num, "x" + item.getProductNum());
    }

}
