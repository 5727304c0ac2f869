/*
 * Adapts a list of AfterSaleJavaBean items to rows of the layout passed in, using the
 * BaseQuickAdapter view holder; each row writes the item's getmTitle() value into both the name
 * and the title text views.
 */
package com.cynemex.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.bean.AfterSaleJavaBean;

import java.util.List;

public class FgAfterSaleAdapter extends BaseQuickAdapter<AfterSaleJavaBean, BaseViewHolder> {
    public FgAfterSaleAdapter(int layoutResId, List<AfterSaleJavaBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, AfterSaleJavaBean item) {
        helper.setText(R.id.tv_item_order_name, item.getmTitle());
        helper.setText(R.id.tv_item_order_title, item.getmTitle());
    }
}
