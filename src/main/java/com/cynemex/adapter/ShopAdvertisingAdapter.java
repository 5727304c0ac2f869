/*
 * Shows one advertising image for each ShopAdvertisingInfoBean.DataBean in a quick-adapter list,
 * and each row's holder gets its ImageView through ButterKnife. A tap records an analytics point
 * through UmengUtils.umPoint. It then passes the item's bind type and bind parameter to
 * ActivityHelper, together with the activity given at construction, to open the target screen.
 */
package com.cynemex.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.base.ActivityHelper;
import com.cynemex.bean.ShopAdvertisingInfoBean;
import com.cynemex.utils.UmengUtils;

public class ShopAdvertisingAdapter extends BaseQuickAdapter<ShopAdvertisingInfoBean.DataBean, ShopAdvertisingAdapter.MyViewHolder> {

    private Activity activity;
    public ShopAdvertisingAdapter(Activity activity) {
        super(R.layout.item_shop_advertising_view);
        this.activity = activity;
    }

    @Override
    protected void convert(MyViewHolder holder, ShopAdvertisingInfoBean.DataBean itemBean) {
        // A row with an image URL loads it through Glide without the fade animation; any other row
        // has its recycled view cleared.
        if (itemBean != null && !itemBean.getImageUrl().isEmpty()) {
            Glide.with(mContext).load(itemBean.getImageUrl()).dontAnimate().into(holder.item_imageview);

            holder.item_imageview.setOnClickListener(v -> {
                UmengUtils.umPoint(mContext, "shop_today'smainpush");
                ActivityHelper.advertisingToActivity(activity,itemBean.getBindType(),itemBean.getBindParameter());
            });
        } else {
            // Clearing both the drawable and the listener stops a recycled row from showing or
            // opening the previous item's ad.
            holder.item_imageview.setImageDrawable(null);
            holder.item_imageview.setOnClickListener(null);
        }
    }

    public class MyViewHolder extends BaseViewHolder {

        @BindView(R.id.item_imageview)
        ImageView item_imageview;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
