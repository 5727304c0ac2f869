/*
 * Binds goods into a list of cards. Each card shows an image loaded without caching, the current
 * price, an optional struck-through original price and an optional rebate block. Only the first
 * card gets a leading margin. Taps on good_L are reported through the quick adapter's child-click
 * callback.
 */
package com.cynemex.adapter.good;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.base.Constants;
import com.cynemex.bean.HomeGoodsListBean;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DensityUtil;
import com.cynemex.utils.DoubleUtils;
import com.cynemex.utils.PriceShowUtil;

import java.lang.ref.WeakReference;

public class GoodOffRecAdapter extends BaseQuickAdapter<HomeGoodsListBean, BaseViewHolder> {

    public GoodOffRecAdapter() {
        super(R.layout.adapter_good_off_rec_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGoodsListBean item) {

        helper.addOnClickListener(R.id.good_L);
        LinearLayout good_L = helper.getView(R.id.good_L);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) good_L.getLayoutParams();
        // Position 0 gets a 15dp left margin and every other card 0, so a recycled card loses a
        // margin it held at the start.
        params.leftMargin = DensityUtil.dip2px(mContext, helper.getAdapterPosition() == 0 ? 15 : 0);
        good_L.setLayoutParams(params);

        ImageView img = (new WeakReference<ImageView>((ImageView) helper.getView(R.id.menu_img))).get();
        if (img != null) {
            // Memory and disk caching are both turned off, so the image is fetched again on every
            // bind.
            Glide.with(mContext).load(item.getSpuImage())
                    .placeholder(R.mipmap.yaodefaultimage)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(img);
        }

        TextView tv_now_price_symbol = helper.getView(R.id.tv_now_price_symbol);
        TextView price = helper.getView(R.id.price);
        price.setText(DoubleUtils.subZeroAndDot(item.getPrice()));
        helper.setText(R.id.menu_name, item.getSpuTitle());

        TextView orprice = helper.getView(R.id.orprice);
        orprice.setPaintFlags(orprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        orprice.setText("¥" + DoubleUtils.subZeroAndDot(item.getOriginalPrice()));
        // BaseViewHolder.setGone shows the view when the flag is true and removes it when false.
        helper.setGone(R.id.orprice, Constants.showOriginalPrice);


        // The rebate block is hidden when CommonUtils.rebateAmountNullS returns true for the
        // amount; otherwise it shows the amount with trailing zeros trimmed and a ¥ prefix.
        if (CommonUtils.rebateAmountNullS(item.rebateAmount)) {
            helper.getView(R.id.lay_rebateAmount).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.lay_rebateAmount).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_rebateAmount, "¥" + PriceShowUtil.subZeroAndDot(item.rebateAmount));
        }

    }
}
