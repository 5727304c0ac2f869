/*
 * Shows sales amounts by sale type in a quick-adapter list whose layout and data the caller
 * supplies. That layout must contain both text ids used in convert.
 */
package com.cynemex.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.bean.ShopSaleAmountJavaBean;
import com.cynemex.utils.DoubleUtils;

import java.util.List;

public class ShopSaleAmountAdapter extends BaseQuickAdapter<ShopSaleAmountJavaBean.Data.SaList, BaseViewHolder> {

    public ShopSaleAmountAdapter(int layoutResId, List<ShopSaleAmountJavaBean.Data.SaList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopSaleAmountJavaBean.Data.SaList item) {
        helper.setText(R.id.tv_item_shop_sale_amount_name, item.getSaleType() + "");
        // The amount goes through DoubleUtils.getTwoDouble and is shown after a yuan sign.
        helper.setText(R.id.tv_item_shop_sale_amount_num, "¥" + DoubleUtils.getTwoDouble(item.getSaleNum()));
    }
}
