/*
 * Binds each activity as a banner image plus a three-column grid of its products, built in a
 * nested recycler view with its own JXNInterChangeMenuAdapter. Banner taps go to the outer
 * adapter's child-click listener. Product taps open that product's detail page.
 */
package com.cynemex.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.adapter.good.JXNInterChangeMenuAdapter;
import com.cynemex.bean.HomeGoodsListBean;
import com.cynemex.bean.NewInterchangerableBean;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DensityUtil;
import com.cynemex.utils.TDevice;
import com.cynemex.view.CustomRecyclerView;

import java.lang.ref.WeakReference;

public class JXInterChangeMenuAdapter extends BaseQuickAdapter<NewInterchangerableBean.DataBean.ACTIVITYBean.ActivityListBean, BaseViewHolder> {

    public JXInterChangeMenuAdapter() {
        super(R.layout.item_jingxuanview);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final NewInterchangerableBean.DataBean.ACTIVITYBean.ActivityListBean item) {

        // The banner view is null-checked before loading. Glide then skips both its memory and
        // disk caches, so the image is fetched again on every bind.
        ImageView imageImageView = new WeakReference<ImageView>((ImageView) helper.getView(R.id.jingxuan_image)).get();
        if (imageImageView != null) {
            Glide.with(mContext).load(item.getImageUrl())
                    .placeholder(R.mipmap.yaodefaultimage)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(imageImageView);
        }

        helper.addOnClickListener(R.id.jingxuan_image);

        // A new layout manager and a new inner adapter are made on every bind, so a recycled row
        // never keeps the previous activity's products.
        CustomRecyclerView customRecyclerView = helper.getView(R.id.jingxuan_list);
        customRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        customRecyclerView.setBackgroundResource(R.color.white);
        customRecyclerView.setNestedScrollingEnabled(false);
        customRecyclerView.setFocusableInTouchMode(false);
        customRecyclerView.requestFocus();

        JXNInterChangeMenuAdapter jxnInterChangeMenuAdapter = new JXNInterChangeMenuAdapter();
        // Three cells share the screen width minus 44 dp of margins. If 44 dp is 132 px on a 1080
        // px screen, each cell is (1080 - 132) / 3 = 316 px.
        int mImgWidth = (TDevice.getScreenWidth() - DensityUtil.dip2px(mContext, 44)) / 3;
        jxnInterChangeMenuAdapter.setImgWidth(mImgWidth);

        customRecyclerView.setAdapter(jxnInterChangeMenuAdapter);
        jxnInterChangeMenuAdapter.setOnItemChildClickListener(getItemChildClick(item));
        jxnInterChangeMenuAdapter.setNewData(item.getProductList());
    }

    /**
     * The listener captures the activity it was made for, so the position it receives indexes that
     * activity's product list, which is the list handed to setNewData. Clicks on views other than
     * item_box do nothing.
     */
    private OnItemChildClickListener getItemChildClick(NewInterchangerableBean.DataBean.ACTIVITYBean.ActivityListBean item) {

        return (baseQuickAdapter, view, position) -> {
            if (view.getId() == R.id.item_box) {
                HomeGoodsListBean homeGoodsListBean = item.getProductList().get(position);
                CommonUtils.goGoodsDetail(mContext, homeGoodsListBean.getSpuId() + "", null);
            }
        };
    }

}
