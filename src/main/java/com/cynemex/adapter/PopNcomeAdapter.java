/*
 * Feeds a BaseQuickAdapter list of filter options. Each option is drawn red with its tick marker
 * visible when its bean says it is selected, and dark grey with the marker gone otherwise. A tap
 * on the condition view is reported through the adapter's item-child click listener. Selection
 * state lives only in the beans, so whoever handles the click must update them and refresh.
 */
package com.cynemex.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.bean.FilterViewBean;

public class PopNcomeAdapter extends BaseQuickAdapter<FilterViewBean.ListValueBean, BaseViewHolder> {

    public PopNcomeAdapter() {
        super(R.layout.popuwindow_ncome_sales_item);
    }


    @Override
    protected void convert(BaseViewHolder helper, FilterViewBean.ListValueBean item) {
        helper.setText(R.id.name, item.getFilterName());
        TextView tv = helper.getView(R.id.name);

        if (item.isIsSelect()) {
            tv.setTextColor(0xffff0000);
            helper.getView(R.id.isSelect).setVisibility(View.VISIBLE);
        } else {
            tv.setTextColor(0xff333333);
            helper.getView(R.id.isSelect).setVisibility(View.GONE);
        }

        // Registers R.id.condition for child clicks, which BaseQuickAdapter delivers to its
        // OnItemChildClickListener with the row position.
        helper.addOnClickListener(R.id.condition);

    }


}
