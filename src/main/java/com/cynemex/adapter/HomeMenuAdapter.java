/*
 * Shows the horizontal menu of home tabs. The selected tab is red at 15 sp and the others are gray
 * at 14 sp. Taps on a name reach the host through the child-click callback.
 */
package com.cynemex.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.bean.MenuBean;

public class HomeMenuAdapter extends BaseQuickAdapter<MenuBean.DataBean, BaseViewHolder> {
    public HomeMenuAdapter() {
        super(R.layout.item_home_menu);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuBean.DataBean item) {

        helper.setText(R.id.menu_name, item.getItemModuleName());
        helper.addOnClickListener(R.id.menu_name);
        TextView menu_Name = helper.getView(R.id.menu_name);
        // The selection flag is read from the bean, so the host must update it and rebind to move
        // the highlight.
        if (item.isSelect()){
            menu_Name.setTextColor(mContext.getResources().getColor(R.color.color_red));
            menu_Name.setTextSize(15);
        }else {
            menu_Name.setTextColor(mContext.getResources().getColor(R.color.color_333));
            menu_Name.setTextSize(14);
        }
    }
}
