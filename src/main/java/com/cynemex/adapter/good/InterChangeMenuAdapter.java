/*
 * Binds goods cards for a horizontal list where a list of exactly nine entries turns its last cell
 * into a "more" entry. Every other cell shows a private-goods marker, an uncached image, the
 * price, an optional struck-through original price and an optional bonus. Price colours are read
 * once in the constructor and switch between red and dark grey depending on whether a bonus is
 * shown.
 */
package com.cynemex.adapter.good;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.base.Constants;
import com.cynemex.bean.HomeGoodsListBean;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DoubleUtils;
import com.cynemex.utils.PriceShowUtil;

import java.lang.ref.WeakReference;

public class InterChangeMenuAdapter extends BaseQuickAdapter<HomeGoodsListBean, BaseViewHolder> {
    /**
     * Resolved once here, so every bind reuses the same colour values instead of reading
     * resources.
     */
    private int color_333;
    private int color_red;

    public InterChangeMenuAdapter() {
        super(R.layout.item_interchangeable_fragment_hrecyclerview);
        color_333 = CommonUtils.getResColorValue(R.color.color_333);
        color_red = CommonUtils.getResColorValue(R.color.color_red);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGoodsListBean item) {
        // 共 9 项时最后一项显示为"更多"入口
        if (getItemCount() == 9 && helper.getAdapterPosition() == (getItemCount() - 1)) {

            // Only when the count is exactly 9 does position 8 become the "more" cell; with 8 or
            // 10 items every cell is a product. INVISIBLE keeps the card's width so the cell size
            // does not change.
            helper.getView(R.id.good_L).setVisibility(View.INVISIBLE);

            helper.getView(R.id.more_L).setVisibility(View.VISIBLE);

            // Taps on the "more" cell come through the child-click callback with more_L's id, so
            // the caller can tell them from product taps on good_L.
            helper.addOnClickListener(R.id.more_L);
        } else {
            helper.getView(R.id.good_L).setVisibility(View.VISIBLE);

            helper.getView(R.id.more_L).setVisibility(View.GONE);

            helper.addOnClickListener(R.id.good_L);

            //私密
            helper.getView(R.id.qmenu_img).setVisibility(item.getIsList() == 0 ? View.VISIBLE : View.GONE);
            // The WeakReference is read back at once while the holder still references the view,
            // so this yields the same ImageView.
            ImageView imageView = (new WeakReference<ImageView>((ImageView) helper.getView(R.id.menu_img))).get();
            if (imageView != null) {
                Glide.with(mContext).load(item.getSpuImage())
                        .placeholder(R.mipmap.yaodefaultimage)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(imageView);
            }
            TextView tv_now_price_symbol = helper.getView(R.id.tv_now_price_symbol);
            TextView price = helper.getView(R.id.price);
            price.setText(DoubleUtils.subZeroAndDot(item.getPrice()));
            helper.setText(R.id.menu_name, item.getSpuTitle());

            TextView orprice = helper.getView(R.id.orprice);
            orprice.setPaintFlags(orprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            orprice.setText("¥" + DoubleUtils.subZeroAndDot(item.getOriginalPrice()));
            helper.setGone(R.id.orprice, Constants.showOriginalPrice);
            // With no bonus, the rebate label is hidden and the price turns red. With a bonus, the
            // label reads "赚¥" plus the trimmed amount and the price turns dark grey. Both colours
            // are set on each bind because the views are recycled.
            if (CommonUtils.rebateAmountNullS(item.bonus)) {
                helper.getView(R.id.tv_rebateAmount).setVisibility(View.GONE);
                tv_now_price_symbol.setTextColor(color_red);
                price.setTextColor(color_red);
            } else {
                helper.getView(R.id.tv_rebateAmount).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_rebateAmount, "赚¥" + PriceShowUtil.subZeroAndDot(item.bonus));
                tv_now_price_symbol.setTextColor(color_333);
                price.setTextColor(color_333);
            }

        }
    }
}
