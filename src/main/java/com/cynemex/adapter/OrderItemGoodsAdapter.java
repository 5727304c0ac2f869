/*
 * Binds order entries into an order summary list with image, title, spec text, price, quantity and
 * an after-sales status label. The layout is fixed in the constructor, and the data is supplied
 * through BaseQuickAdapter. Entries with orderType TYPE_31 get a two-line spec showing a masked
 * recharge account and a face value. Other entries show the property on one line.
 */
package com.cynemex.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.bean.OrderStaticBean;
import com.cynemex.enums.OrderTypeEnum;
import com.cynemex.utils.CommonUtils;

public class OrderItemGoodsAdapter extends BaseQuickAdapter<OrderStaticBean.DataBean.OrderDisplayListBean, BaseViewHolder> {
    public OrderItemGoodsAdapter() {
        super(R.layout.item_order_static_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderStaticBean.DataBean.OrderDisplayListBean item) {

        AppCompatImageView appCompatImageView = (AppCompatImageView) helper.getView(R.id.good_img);
        Glide.with(mContext).load(item.getProductImageUrl()).into(appCompatImageView);
        helper.setText(R.id.good_name, CommonUtils.getGoodsTitle(mContext,item.salesChannel,item.getProductName()));
        // The spec view is filled here with the raw property, and the orderType branch below then
        // overwrites it.
        helper.setText(R.id.good_guige,item.getProductProperty())
                .setText(R.id.good_price,"¥"+item.getProductPrice())
                .setText(R.id.good_num,"x"+item.getProductNum())
                .setText(R.id.good_sta,""+getTypeStr(item.getDetailsStatus(),item));

        TextView tv = (TextView) helper.getView(R.id.good_guige);
        if(item.orderType==OrderTypeEnum.TYPE_31.getOrderType()){
            tv.setMaxLines(2);
            String orderCode = item.rechargeAccount;
            if (orderCode != null) {
                int len = orderCode.length();
                // Masking matches the order detail list. Over 11 characters keeps 6 + **** + last
                // 4; exactly 11 keeps 3 + **** + last 4; shorter values are unchanged.
                if (len > 11)
                    orderCode = orderCode.substring(0, 6) + "****" + orderCode.substring(len - 4);
                else if (len == 11)
                    orderCode = orderCode.substring(0, 3) + "****" + orderCode.substring(len - 4);
            }
            // The face value is the property text up to its first 、, or empty when the property is
            // null.
            tv.setText("充值号码："+orderCode+"\n充值面值："+(item.getProductProperty()!=null?item.getProductProperty().split("、")[0]:""));
        }else{
            tv.setMaxLines(1);

            tv.setText(item.getProductProperty());
        }
        // Registers jumpo as a child click target, so taps go to the adapter's item-child click
        // listener rather than being handled here.
        helper.addOnClickListener(R.id.jumpo);
    }

    /**
     * Maps detail status to a label. Status 1 gives a fixed after-sales text; 0 and every other
     * value give an empty string.
     */
    private String getTypeStr(int type, OrderStaticBean.DataBean.OrderDisplayListBean item) {
        switch (type) {
            case 0:
                return "";
            case 1:
                return "申请售后中";
        }
        return "";
    }
}
