/*
 * Binds a sectioned goods list in which header rows show a title and a trailing view, and content
 * rows render one goods bean with its image, prices, up to two tags, a sold-out overlay and a
 * rebate block. Header rows register a child click on the title text and goods rows on the item
 * box, so the hosting listener tells them apart by view id. The only mutable state is the isGone
 * flag, which is read each time a header binds. Item decorations go onto a goods row's nested tag
 * list on its first bind only, while the tag adapter is rebuilt on every bind that has tags.
 */
package com.cynemex.adapter.good;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.adapter.NewTagsAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.HomeGoodsListBean;
import com.cynemex.bean.HomeListBean;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DensityUtil;
import com.cynemex.utils.PriceShowUtil;
import com.cynemex.utils.decoration.RecycleViewDivider;
import com.cynemex.view.FlowLayoutManager;
import com.cynemex.view.NestedRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InterChangeSectionAdapter extends BaseSectionQuickAdapter<HomeListBean, BaseViewHolder> {

    /**
     * Both colors are resolved once per adapter instance; the current price switches between them
     * depending on the rebate check.
     */
    private int color_333 = CommonUtils.getResColorValue(R.color.color_333);
    private int color_red = CommonUtils.getResColorValue(R.color.color_red);
    /**
     * Decides how title_R is hidden for an empty header: GONE when true (the default) and
     * INVISIBLE when false, which keeps its space. A change reaches only headers bound after it.
     */
    private boolean isGone = true;
    public void setGone(boolean isGone){
        this.isGone = isGone;
    }
    public InterChangeSectionAdapter(int layoutResId, int sectionHeadResId, List<HomeListBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }


    @Override
    protected void convertHead(BaseViewHolder baseViewHolder, HomeListBean t) {
        baseViewHolder.setText(R.id.title_name, t.header);
        baseViewHolder.addOnClickListener(R.id.title_name);
        // With an empty header and the default flag, title_R becomes GONE; any non-empty header
        // makes it VISIBLE whatever the flag.
        baseViewHolder.getView(R.id.title_R).setVisibility(TextUtils.isEmpty(t.header)?(isGone?View.GONE:View.INVISIBLE):View.VISIBLE);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeListBean item) {
        // A row with no goods bean binds nothing, so a recycled view keeps what it last showed.
        if (item == null || item.t == null){
            return;
        }
        HomeGoodsListBean itemT = item.t;

        WeakReference<ImageView> ivHeaderImg = new WeakReference<>(helper.getView(R.id.iv_goods_img));
        ImageView goods_img = ivHeaderImg.get();
        if (goods_img != null) {
            // Memory and disk caches are both skipped, so Glide fetches the image again on every
            // bind.
            Glide.with(mContext).load(itemT.getSpuImage()).placeholder(R.mipmap.goodsimage).fitCenter().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(goods_img);
        }
        TextView tvnowpricesymbol = helper.getView(R.id.tv_now_price_symbol);
        TextView tvNowPrice = helper.getView(R.id.tv_now_price);
        helper.setText(R.id.tv_name, itemT.getSpuTitle());
        tvNowPrice.setText(PriceShowUtil.subZeroAndDot(itemT.getPrice()));
        helper.setText(R.id.tv_old_price, "¥"+PriceShowUtil.subZeroAndDot(itemT.getOriginalPrice()));
        // The original price is shown only when Constants.showOriginalPrice is true and is removed
        // from the layout otherwise.
        helper.setGone(R.id.tv_old_price , Constants.showOriginalPrice);
        // 删除线
        TextView tvOldPrice = helper.getView(R.id.tv_old_price);
        // OR-ing keeps the existing paint flags, and repeated binds of a recycled view leave them
        // unchanged.
        tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        NestedRecyclerView recyclerView = helper.getView(R.id.flowRecycler);
        recyclerView.setLayoutManager(new FlowLayoutManager());//流式布局管理器
        // Holders are recycled, so the two 4dp dividers are added only on first bind; adding them
        // every time would stack the spacing.
        if(recyclerView.getItemDecorationCount()==0){
            recyclerView.addItemDecoration(new RecycleViewDivider(mContext,0, DensityUtil.dip2px(mContext,4),mContext.getResources().getColor(R.color.white)));
            recyclerView.addItemDecoration(new RecycleViewDivider(mContext,1, DensityUtil.dip2px(mContext,4),mContext.getResources().getColor(R.color.white)));//流式布局间分割线
        }
       List<String> datas=new ArrayList<>();
        if(!TextUtils.isEmpty(itemT.getTags())){
            NewTagsAdapter newTagsAdapter = new NewTagsAdapter();
            recyclerView.setAdapter(newTagsAdapter);
            List<String> allTags = Arrays.asList(itemT.getTags().split(","));
            // Keeps at most the first two comma-separated tags: "a,b,c" gives ["a","b"].
            for (int i = 0; i < allTags.size() && datas.size() < 2; i++) {
                datas.add(allTags.get(i));
            }
            newTagsAdapter.setNewData(datas);
        }
        // INVISIBLE keeps the tag row's space when there are no tags; with an empty tag string no
        // new adapter is set, and the hidden list keeps its previous one.
        recyclerView.setVisibility(datas.size() == 0 ? View.INVISIBLE : View.VISIBLE);

        helper.addOnClickListener(R.id.item_box);

        View view = helper.getView(R.id.sold_out_logo);
        // An isList of 0 shows the sold-out overlay; any other value hides it.
        view.setVisibility(itemT.getIsList() == 0 ? View.VISIBLE : View.GONE);

        String salesRebate = itemT.rebateAmount;
        boolean isBooleanSalesRebate = CommonUtils.rebateAmountNullS(salesRebate);
        // When rebateAmountNullS returns true, the rebate block is hidden and the price and its
        // symbol turn red; otherwise the rebate amount is shown and the price uses color_333.
        if(isBooleanSalesRebate){
            helper.getView(R.id.lay_rebateAmount).setVisibility(View.GONE);
            tvnowpricesymbol.setTextColor(color_red);
            tvNowPrice.setTextColor(color_red);
        }else{
            helper.getView(R.id.lay_rebateAmount).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_rebateAmount, PriceShowUtil.subZeroAndDot(salesRebate));

            tvnowpricesymbol.setTextColor(color_333);
            tvNowPrice.setTextColor(color_333);
        }
    }
}
