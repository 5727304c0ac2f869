/*
 * Binds goods cards for a buyer zone list. Each card shows an image, a sold-out mark driven by
 * isRelease, the minimum price, the struck-through original price and up to two tag chips. The
 * chips sit in a nested RecyclerView with a flow layout. Card taps are reported through the quick
 * adapter's child-click on good_L.
 */
package com.cynemex.adapter.good;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.adapter.NewTagsAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.BuyerZoneBean;
import com.cynemex.utils.DensityUtil;
import com.cynemex.utils.DoubleUtils;
import com.cynemex.utils.decoration.RecycleViewDivider;
import com.cynemex.view.FlowLayoutManager;
import com.cynemex.view.NestedRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BuyerZoneAdapter extends BaseQuickAdapter<BuyerZoneBean.DataBean, BaseViewHolder> {

    public BuyerZoneAdapter() {
        super(R.layout.adapter_buyer_zone_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyerZoneBean.DataBean item) {

        helper.addOnClickListener(R.id.good_L);
        // The WeakReference is read back at once. The holder still holds the view strongly, so get
        // returns it and the null check does not skip the load.
        ImageView imageView = (new WeakReference<ImageView>((ImageView) helper.getView(R.id.menu_img))).get();
        if (imageView != null) {
            Glide.with(mContext).load(item.imagesUrl).placeholder(R.mipmap.yaodefaultimage).into(imageView);
        }

        //isRelease 为 "0" 时显示售罄标记
        View soldOutLogo = helper.getView(R.id.sold_out_logo);
        // The mark shows only when isRelease equals the string "0"; null or any other value hides
        // it.
        int isRelease = (item.isRelease != null && item.isRelease.equals("0")) ? View.VISIBLE : View.GONE;
        soldOutLogo.setVisibility(isRelease);


        TextView tv_now_price_symbol = helper.getView(R.id.tv_now_price_symbol);
        TextView price = helper.getView(R.id.price);
        price.setText(DoubleUtils.subZeroAndDot(item.minPrice));
        helper.setText(R.id.menu_name, item.spuTitle);

        TextView orprice = helper.getView(R.id.orprice);
        // The strike-through flag is ORed into the existing paint flags, so binding the same view
        // again leaves it unchanged.
        orprice.setPaintFlags(orprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        orprice.setText("¥" + DoubleUtils.subZeroAndDot(item.originalPriceMin));
        orprice.setVisibility(Constants.showOriginalPrice ? View.VISIBLE : View.GONE);

        // A new FlowLayoutManager is set on every bind, including rebinds of a recycled card.
        NestedRecyclerView mRecyclerView_flow = helper.getView(R.id.flowRecycler);
        mRecyclerView_flow.setLayoutManager(new FlowLayoutManager());
        // The nested list is reused with its card, so the horizontal and vertical 5dp white
        // dividers are added only on its first bind; otherwise they would pile up on each rebind.
        if (mRecyclerView_flow.getItemDecorationCount() == 0) {
            mRecyclerView_flow.addItemDecoration(new RecycleViewDivider(mContext, LinearLayout.HORIZONTAL, DensityUtil.dip2px(mContext, 5), mContext.getResources().getColor(R.color.white)));
            mRecyclerView_flow.addItemDecoration(new RecycleViewDivider(mContext, LinearLayout.VERTICAL, DensityUtil.dip2px(mContext, 5), mContext.getResources().getColor(R.color.white)));
        }

        List<String> tags = new ArrayList<>();
        // At most two tag names are taken: with five tags only the first two appear.
        if (item.goodsTagVOList != null && item.goodsTagVOList.size() > 0) {
            NewTagsAdapter mTagsAdapter = new NewTagsAdapter(R.layout.adapter_new_tags_item2);
            mRecyclerView_flow.setAdapter(mTagsAdapter);
            for (int i = 0; i < item.goodsTagVOList.size(); i++) {
                if (i >= 2) {
                    break;
                }
                tags.add(item.goodsTagVOList.get(i).tagName);
            }
            mTagsAdapter.setNewData(tags);
        }
        // INVISIBLE rather than GONE keeps the chip row's space, so cards without tags keep the
        // same height.
        mRecyclerView_flow.setVisibility(tags.size() == 0 ? View.INVISIBLE : View.VISIBLE);

    }
}
