/*
 * Binds one product row inside a warehouse group of an order detail page: image, title, price,
 * quantity, spec text, buyer remark and an after-sales control. The order type, status and refund
 * flag come from setters the parent adapter calls before setNewData, while the item's own
 * orderType drives the recharge-specific behavior. The after-sales control is reset on each bind
 * and then shown either as a clickable apply button or as a status label that cannot be tapped.
 */
package com.cynemex.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.bean.OrderStaticDetailBean;
import com.cynemex.enums.OrderTypeEnum;
import com.cynemex.utils.CommonUtils;

public class OrderStaticDetailAdapter extends BaseQuickAdapter<OrderStaticDetailBean.DataBean.OrderDetailsWarehouseBean.ProductDetailsBean, BaseViewHolder> {

    /**
     * The default of 0 keeps the after-sales control hidden until a status of 3 or 4 is set.
     */
    private int orderStatus = 0;
    private boolean showRefund;
    private int orderType;

    public OrderStaticDetailAdapter() {
        super(R.layout.item_order_static_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderStaticDetailBean.DataBean.OrderDetailsWarehouseBean.ProductDetailsBean item) {
        AppCompatImageView img = helper.getView(R.id.good_img);

        Glide.with(mContext)
                .load(item.getProductImageUrl())
                .into(img);

        // Taps on recharge rows (TYPE_31) are ignored; other rows open the goods page by spu code.
        helper.getView(R.id.jumpo).setOnClickListener( v -> {
            if (item.orderType == OrderTypeEnum.TYPE_31.getOrderType()) {
                return;
            }
            CommonUtils.goGoodsDetail(mContext, null, item.getSpuCode());
        });


        helper
                .setText(R.id.good_name, CommonUtils.getGoodsTitle(mContext, item.salesChannel, item.getProductName()))
                .setText(R.id.good_price, "\u00a5" + item.getProductPrice())
                .setText(R.id.good_num, "x" + item.getProductNum());
        // Visibility and listener are reset first so a recycled view does not keep the previous
        // row's button.
        TextView refundBtn = helper.getView(R.id.good_sta);
        refundBtn.setVisibility(View.GONE);
        refundBtn.setOnClickListener(null);
        // Only status 3 or 4 (awaiting receipt or completed, per the comment) offers after-sales,
        // and never for order types 3 or 6.
        if (orderStatus == 3 || orderStatus == 4) {
            // 如果是待收货或者已完成就可以申请售后
            if (orderType == 3 || orderType == 6){
                // 商品和 会员订单不显示售后
            } else {

                // 详情状态 detailsStatus为0时，表示没有售后申请；为1时，表示售后中；为2时，表示售后完成
                if (item.getDetailsStatus() == 0) {
                    // 没有售后申请,则显示申请售后按钮
                    if (showRefund){
                        refundBtn.setVisibility(View.VISIBLE);
                        refundBtn.setTextColor(mContext.getResources().getColor(R.color.color_666));
                        refundBtn.setText("\u7533\u8bf7\u552e\u540e");
                        refundBtn.setBackgroundResource(R.drawable.bg_radius14_stroke05_999999_shape);
                        // The tap is reported as a child click to this adapter's listener, which
                        // the parent adapter routes to the after-sales flow.
                        helper.addOnClickListener(R.id.good_sta);
                    }

                } else {
                    // 否则显示状态不能点击 0：没有售后申请; 1：售后中; 2：售后完成
                    refundBtn.setVisibility(View.VISIBLE);
                    // For detailsStatus 1 or 2 the label from getTypeStr is shown on a plain
                    // background and no child click is registered; any other value shows an empty
                    // label.
                    refundBtn.setBackgroundResource(R.drawable.null_bg);
                    refundBtn.setText(getTypeStr(item.getDetailsStatus()));
                }

            }
        }

        // 充值订单的充值号码展示
        TextView tv = helper.getView(R.id.good_guige);
        // The recharge row uses two lines, one for the masked account and one for the face value.
        if (item.orderType == OrderTypeEnum.TYPE_31.getOrderType()) {
            tv.setMaxLines(2);
            String text = item.rechargeAccount;
            if (text != null) {
                int len = text.length();
                // 分情况讨论，小于手机号码长度时返回原串
                if (len > 11) {
                    // Masking example: a 13-character account keeps its first 6 and last 4
                    // characters around four stars; an 11-character one keeps the first 3 and last
                    // 4; shorter strings pass through unchanged, and null is printed as "null".
                    text = text.substring(0, 6) + "****" + text.substring(len - 4);
                } else if (len == 11) {
                    text = text.substring(0, 3) + "****" + text.substring(len - 4);
                }
            }
            // Only the part of productProperty before the first separator character is used as the
            // face value; a null property leaves it empty.
            tv.setText("\u5145\u503c\u53f7\u7801\uff1a" + text
                    + "\n" + "\u5145\u503c\u9762\u503c\uff1a" + (item.getProductProperty() != null ? item.getProductProperty().split("\u3001")[0] : ""));
        } else {
            tv.setMaxLines(1);
            tv.setText(item.getProductProperty());
        }



        // 订单备注展示

        String remark = item.orderRemark;
        // An empty or null remark hides the remark layout; in setGone a value of true means
        // visible.
        if(TextUtils.isEmpty(remark)){
            helper.setGone(R.id.lay_mark,false);
        }else {
            helper.setGone(R.id.lay_mark,true);
            helper.setText(R.id.tv_mark,"\u4e70\u5bb6\u5907\u6ce8\uff1a"+remark);
        }
    }


    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setShowRefund(boolean showRefund) {
        this.showRefund = showRefund;
    }


    /**
     * Maps detailsStatus to the after-sales label: 1 and 2 have labels, while 0 and unknown values
     * return an empty string.
     */
    private String getTypeStr(int status) {
        if (status == 0) {
            return "";
        } else if (status == 1) {
            return "\u552e\u540e\u4e2d";
        } else if (status == 2) {
            return "\u9000\u6b3e\u6210\u529f";
        }
        return "";
    }
}
