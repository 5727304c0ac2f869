/*
 * Lists order products with an image, a name and a rebate amount. Each row registers two child
 * click targets, the good_L container and the tv_share view, so the hosting listener tells them
 * apart by view id. Images load with no placeholder and skip Glide's memory and disk caches.
 */
package com.cynemex.adapter.good;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.bean.GetOrderProductBean;
import com.cynemex.utils.PriceShowUtil;

import java.lang.ref.WeakReference;

public class PayShareGoodAdapter extends BaseQuickAdapter<GetOrderProductBean.DataBean.ProductListBean, BaseViewHolder> {

    public PayShareGoodAdapter() {
        super(R.layout.adapter_pay_share_good);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetOrderProductBean.DataBean.ProductListBean item) {

        helper.addOnClickListener(R.id.good_L);
        helper.addOnClickListener(R.id.tv_share);
        ImageView mImageView = (ImageView) new WeakReference<>(helper.getView(R.id.imv_good)).get();
        if (mImageView != null) {
            Glide.with(mContext)
                    .load(item.productImageUrl)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(mImageView);
        }
        helper.setText(R.id.tv_name, item.productName);
        // The rebate amount is passed through PriceShowUtil.subZeroAndDot before it is displayed.
        helper.setText(R.id.tv_rebateAmount, PriceShowUtil.subZeroAndDot(item.rebateAmount));
    }
}
