/*
 * Renders one product attribute value as a tappable chip in a spec picker. Each chip takes one of
 * three looks, selected, plain or disabled, from flags on the bean. Enabled chips register for
 * child clicks so the host can toggle selection and rebind.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.bean.GoodDetialBean;
import com.cynemex.utils.CommonUtils;

public class FlowAdapter extends BaseQuickAdapter<GoodDetialBean.DataBean.PropertyValueBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Resolved colors for plain text, selected text and disabled text, loaded once in the
     * constructor before any row is bound.
     */
    private int color_333, color_red, color_c5;

    public FlowAdapter(Context context) {
        super(R.layout.item_flow);

        this.mContext = context;
        //字体颜色
        color_333 = CommonUtils.getResColorValue(mContext, R.color.color_333);
        color_red = CommonUtils.getResColorValue(mContext, R.color.color_red);
        color_c5 = CommonUtils.getResColorValue(mContext, R.color.color_c5c5c5);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodDetialBean.DataBean.PropertyValueBean item) {
        TextView flowText = helper.getView(R.id.flow_text);
        flowText.setText(item.getName());

        if (!item.isDisable) {//正常状态

            if (item.isSelected) {//选中
                flowText.setBackground(mContext.getResources().getDrawable(R.drawable.bg_fff3f3_radius2_stroke0_5_red_shape));
                flowText.setTextColor(color_red);//字体颜色
            } else {
                flowText.setBackground(mContext.getResources().getDrawable(R.drawable.bg_f5f5f5_radius2_shape));
                flowText.setTextColor(color_333);
            }

            // Enabled chips report taps on flow_text through the adapter's child-click callback.
            helper.addOnClickListener(R.id.flow_text);

        } else {//禁用状态
            // Binding a disabled value also clears its selection on the bean itself, so the host's
            // data cannot keep a disabled value selected.
            item.isSelected = false;
            flowText.setBackground(mContext.getResources().getDrawable(R.drawable.bg_f5f5f5_radius2_shape));
            flowText.setTextColor(color_c5);
        }

    }
}
