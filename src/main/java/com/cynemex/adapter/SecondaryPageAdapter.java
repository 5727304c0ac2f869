/*
 * Binds goods cards for a BaseQuickAdapter list: image, title, current price, struck-through
 * original price, a flow of tag chips and a sold-out badge. Taps on the item_box child are routed
 * to the adapter's child click listener, so the owning screen decides what a tap does.
 */
package com.cynemex.adapter;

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
import com.cynemex.bean.SecondaryPageBean;
import com.cynemex.utils.DensityUtil;
import com.cynemex.utils.PriceShowUtil;
import com.cynemex.utils.decoration.RecycleViewDivider;
import com.cynemex.view.FlowLayoutManager;
import com.cynemex.view.NestedRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SecondaryPageAdapter extends BaseQuickAdapter<SecondaryPageBean.DataBean, BaseViewHolder> {

    public SecondaryPageAdapter() {
        super(R.layout.item_secondarypage_content);
    }


    @Override
    protected void convert(BaseViewHolder helper, SecondaryPageBean.DataBean item) {
        // The weak reference is read back at once, so img is a strong reference for the rest of
        // this bind.
        WeakReference<ImageView> weakImage = new WeakReference<>(helper.getView(R.id.iv_goods_img));
        ImageView img = weakImage.get();
        if (null != img) {
            // Both the memory cache and the disk cache are bypassed, so every bind loads the image
            // again; the placeholder shows until it arrives.
            Glide.with(mContext)
                    .load(item.getSpuImage())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .fitCenter()
                    .placeholder(R.mipmap.goodsimage)
                    .into(img);

        }
        helper.setText(R.id.tv_name,item.getSpuTitle());
        helper.setText(R.id.tv_now_price, "" + PriceShowUtil.subZeroAndDot(item.getPrice()));
        helper.setText(R.id.tv_old_price, "¥" + PriceShowUtil.subZeroAndDot(item.getOriginalPrice()));
        TextView tv_oldPrice = (TextView)helper.getView(R.id.tv_old_price);
        // OR-ing keeps the TextView's other paint flags, and repeating it on a recycled view
        // changes nothing because the bit is already set.
        tv_oldPrice.setPaintFlags(tv_oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The original price is shown when Constants.showOriginalPrice is true and set to GONE
        // otherwise.
        helper.setGone(R.id.tv_old_price, Constants.showOriginalPrice);
        //配置标签
        //配置流式标签RecyclerView
        NestedRecyclerView recycler = (NestedRecyclerView)helper.getView(R.id.flowRecycler);
        recycler.setLayoutManager(new FlowLayoutManager());
        int dividerCount = recycler.getItemDecorationCount();
        // Holders are recycled, so decorations are added only while none exist; adding them on
        // every bind would stack another pair of 4dp gaps each time.
        if(0==dividerCount){
            // horizontal and vertical spacing between tags
            recycler.addItemDecoration(new RecycleViewDivider(mContext, 0, DensityUtil.dip2px(mContext,4), mContext.getResources().getColor(R.color.white)));
            recycler.addItemDecoration(new RecycleViewDivider(mContext, 1, DensityUtil.dip2px(mContext,4), mContext.getResources().getColor(R.color.white)));
        }
        List<String> tagsList = new ArrayList<>();
        // With null tags no new adapter is set and tagsList stays empty, so the recycler is made
        // INVISIBLE below.
        if(null!=item.getTags()){
            NewTagsAdapter mTagsAdapter = new NewTagsAdapter();
            recycler.setAdapter(mTagsAdapter);
            for (int i = 0; i < item.getTags().size(); i++) {
                tagsList.add(item.getTags().get(i).getTagName());
            }
            mTagsAdapter.setNewData(tagsList);
        }
        // INVISIBLE keeps the recycler's space in the layout, whereas GONE would collapse it.
        recycler.setVisibility(tagsList.size()==0 ? View.INVISIBLE:View.VISIBLE);
        helper.addOnClickListener(R.id.item_box);
        // A getIsList() value of 0 shows the sold-out badge; any other value hides it.
        helper.getView(R.id.sold_out_logo).setVisibility(item.getIsList()==0? View.VISIBLE:View.GONE);
    }
}
