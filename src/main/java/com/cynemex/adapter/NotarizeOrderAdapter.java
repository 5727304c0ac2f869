/*
 * Renders order detail lines on an order confirmation list: product image through xUtils,
 * quantity, title from CommonUtils.getGoodsTitle, properties, price, an optional rebate, and a
 * remark field whose edits are written back into the item. The item that was last in the list at
 * construction gets a rounded-bottom background. The remark's TextWatcher is kept in the
 * EditText's tag so that each bind can remove the previous one before attaching a new one.
 */
package com.cynemex.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.bean.NotarizeOrderJavJavaBean;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DoubleUtils;

import java.util.List;

import org.xutils.x;

public class NotarizeOrderAdapter extends BaseQuickAdapter<NotarizeOrderJavJavaBean.NoData.OrderDetailList, BaseViewHolder> {

    /**
     * Captured once in the constructor, so later changes to the data do not update it; rows are
     * matched by productId, so any item sharing the last item's product id also gets the rounded
     * background.
     */
    private NotarizeOrderJavJavaBean.NoData.OrderDetailList endBean;

    public NotarizeOrderAdapter(int layoutResId, List<NotarizeOrderJavJavaBean.NoData.OrderDetailList> data) {
        super(layoutResId, data);
        if (data != null && data.size() > 0) {
            endBean = data.get(data.size() - 1);
        } else {
            endBean = null;
        }
    }

    /**
     * Read in convert, so a change takes effect only for rows bound afterwards; the rebate row
     * shows only when this is true and skuRebate is above zero.
     */
    private boolean showFanli;

    public void setShowFanli(boolean showFanli) {
        this.showFanli = showFanli;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NotarizeOrderJavJavaBean.NoData.OrderDetailList item) {
        x.image().bind((ImageView) baseViewHolder.getView(R.id.iv_item_order_detail_photo), item.getProductImageUrl());
        baseViewHolder.setText(R.id.tv_item_order_quantity, "×" + item.getNum());
        baseViewHolder.setText(R.id.tv_item_order_productName, CommonUtils.getGoodsTitle(mContext, item.salesChannel, item.getProductName()));
        baseViewHolder.setText(R.id.tv_item_order_detail, item.getProp());
        baseViewHolder.setText(R.id.tv_item_order_amount, item.getPriced());
        baseViewHolder.setBackgroundRes(R.id.item_main,
                endBean != null && endBean.getProductId() == item.getProductId() ?
                        R.drawable.bg_white_radius10_bottom_shape :
                        R.color.white
        );

        baseViewHolder.setText(R.id.tv_skuRebate, "¥" + DoubleUtils.doubleToString(item.skuRebate));
        baseViewHolder.setVisible(R.id.lay_skuRebate, showFanli && item.skuRebate > 0);

        EditText et_mark = baseViewHolder.getView(R.id.et_mark);
        // The old watcher must be removed before setText, otherwise filling a recycled field would
        // write this item's remark into the previously bound item.
        if (et_mark.getTag() instanceof TextWatcher) {
            et_mark.removeTextChangedListener(((TextWatcher) et_mark.getTag()));
        }
        et_mark.setText(item.mark);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit updates the item object itself, so the remarks live in the data list.
                item.mark = s.toString();
            }
        };
        et_mark.addTextChangedListener(watcher);
        // Stored so the next bind of this view can find and remove it.
        et_mark.setTag(watcher);
    }
}
