/*
 * Binds order line items into a BaseQuickAdapter list, showing quantity, image, title, price and a
 * detail text. Rows whose orderType equals TYPE_31 are treated as recharge items. Tapping them
 * does nothing, and their detail shows a masked account plus the first part of the property text.
 * Other rows open the goods detail page by spuCode on tap and show the property text on one line.
 */
package com.cynemex.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.bean.OrderDetailJavaBean;
import com.cynemex.enums.OrderTypeEnum;
import com.cynemex.utils.CommonUtils;

import java.util.List;

import org.xutils.x;

public class OrderDetailAdapter extends BaseQuickAdapter<OrderDetailJavaBean.Data.ProductDetails, BaseViewHolder> {

    private ImageView iv_item_order_detail_photo;
    private LinearLayout item_L;


    public OrderDetailAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailJavaBean.Data.ProductDetails data) {
        // Quantity is shown with an x prefix, so 3 becomes x3.
        helper.setText(R.id.tv_item_order_quantity, "x" + data.getProductNum());
        x.image().bind((ImageView) helper.getView(R.id.iv_item_order_detail_photo), data.getProductImageUrl());
        helper.setText(R.id.tv_item_order_productName, CommonUtils.getGoodsTitle(mContext,data.salesChannel,data.getProductName()));
        helper.setText(R.id.tv_item_order_amount, "" + data.getProductPrice());
        helper.getView(R.id.item_L).setOnClickListener(view -> {
            // Recharge rows return early here, so they never navigate.
            if(data.orderType==OrderTypeEnum.TYPE_31.getOrderType())return;
            CommonUtils.goGoodsDetail(mContext,null,data.getSpuCode());
        });
        TextView tv = (TextView) helper.getView(R.id.tv_item_order_detail);
        // The max line count is set on both branches because the TextView is reused across rows of
        // both kinds.
        if(data.orderType==OrderTypeEnum.TYPE_31.getOrderType()){
            tv.setMaxLines(2);
            String orderCode = data.rechargeAccount;
            if (orderCode != null) {
                int len = orderCode.length();
                // If the account is longer than 11 characters, the first 6 and last 4 are kept, so
                // 15 characters become 6 + **** + 4. If it is exactly 11, the first 3 and last 4
                // are kept, so ABCDEFGHIJK becomes ABC****HIJK. Shorter values are left unchanged.
                if (len > 11)
                    orderCode = orderCode.substring(0, 6) + "****" + orderCode.substring(len - 4);
                else if (len == 11)
                    orderCode = orderCode.substring(0, 3) + "****" + orderCode.substring(len - 4);
            }
            // Only the text before the first 、 in the property is shown as the face value; a null
            // property yields an empty value.
            tv.setText("充值号码："+orderCode+"\n充值面值："+(data.getProductProperty()!=null?data.getProductProperty().split("、")[0]:""));
        }else{
            tv.setMaxLines(1);

            tv.setText(data.getProductProperty());
        }
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int item_order_detail) {
        iv_item_order_detail_photo = (ImageView) viewGroup.findViewById(R.id.iv_item_order_detail_photo);
        item_L = (LinearLayout) viewGroup.findViewById(R.id.item_L);
        return super.onCreateViewHolder(viewGroup, item_order_detail);
    }
}
