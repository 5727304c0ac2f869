/*
 * Renders each goods bean as a card: a title built by CommonUtils.getGoodsTitle from the sales
 * channel and the spu title, a centre-cropped image, current and struck original prices, up to two
 * tags in a nested flow RecyclerView, a sold-out overlay and a rebate label. Each bind with tags
 * builds a new tag adapter, while item decorations are added only on a holder's first bind. The
 * rebate text is formatted by DoubleUtils.doubleToString2, and a result of "0" is rewritten with
 * two decimals.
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
import com.cynemex.adapter.NewTagsAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.HomeGoodsListBean;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DensityUtil;
import com.cynemex.utils.DoubleUtils;
import com.cynemex.utils.PriceShowUtil;
import com.cynemex.utils.decoration.RecycleViewDivider;
import com.cynemex.view.FlowLayoutManager;
import com.cynemex.view.NestedRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewSecondaryPageAdapter extends BaseQuickAdapter<HomeGoodsListBean, BaseViewHolder> {
    private int color_333 = CommonUtils.getResColorValue(R.color.color_333);
    private int color_red = CommonUtils.getResColorValue(R.color.color_red);
    public NewSecondaryPageAdapter() {
        super(R.layout.item_interchangeable_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGoodsListBean item) {


        WeakReference<ImageView> ivHeaderImg = new WeakReference<>(helper.getView(R.id.iv_goods_img));
        ImageView goods_img = ivHeaderImg.get();
        if (goods_img != null) {
            // centerCrop fills the view and crops any overflow; both caches are skipped, so the
            // image reloads on every bind.
            Glide.with(mContext).load(item.getSpuImage()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop().placeholder(R.mipmap.goodsimage).into(goods_img);
        }
        TextView tvnowpricesymbol = helper.getView(R.id.tv_now_price_symbol);
        TextView textView = helper.getView(R.id.tv_now_price);

        // The displayed title depends on salesChannel as well as the spu title.
        helper.setText(R.id.tv_name, CommonUtils.getGoodsTitle(mContext,item.salesChannel, item.getSpuTitle()));
        textView.setText(PriceShowUtil.subZeroAndDot(item.getPrice()));
        helper.setText(R.id.tv_old_price, "¥"+PriceShowUtil.subZeroAndDot(item.getOriginalPrice()));
        // Visible only when Constants.showOriginalPrice is true.
        helper.setGone(R.id.tv_old_price , Constants.showOriginalPrice);
        // 删除线
        TextView tvOldPrice = helper.getView(R.id.tv_old_price);
        tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        NestedRecyclerView recyclerView = helper.getView(R.id.flowRecycler);
        recyclerView.setLayoutManager(new FlowLayoutManager());//流式布局管理器
        // A recycled holder already has its dividers; adding them again on each bind would double
        // the spacing.
        if(recyclerView.getItemDecorationCount()==0){
            recyclerView.addItemDecoration(new RecycleViewDivider(mContext,0, DensityUtil.dip2px(mContext,4),mContext.getResources().getColor(R.color.white)));
            recyclerView.addItemDecoration(new RecycleViewDivider(mContext,1, DensityUtil.dip2px(mContext,4),mContext.getResources().getColor(R.color.white)));//流式布局间分割线
        }
        List<String> newdata=new ArrayList<>();
        // Only a non-null tag string installs a new adapter; otherwise the list keeps its previous
        // adapter and is hidden below.
        if(item.getTags()!=null){
            NewTagsAdapter newTagsAdapter = new NewTagsAdapter();
            recyclerView.setAdapter(newTagsAdapter);
            List<String> allTags = Arrays.asList(item.getTags().split(","));
            // Stops at two entries: "a,b,c" yields ["a","b"].
            for (int i = 0; i < allTags.size() && newdata.size() < 2; i++) {
                newdata.add(allTags.get(i));
            }
            newTagsAdapter.setNewData(newdata);
        }
        // INVISIBLE keeps the row's height when the list is empty.
        recyclerView.setVisibility(newdata.size() == 0 ? View.INVISIBLE : View.VISIBLE);

        helper.addOnClickListener(R.id.item_box);

        View view = helper.getView(R.id.sold_out_logo);
        // An isList of 0 shows the sold-out overlay.
        view.setVisibility(item.getIsList() == 0 ? View.VISIBLE : View.GONE);

        String salesRebate = item.rebateAmount;
        boolean isBooleanSalesRebate = CommonUtils.rebateAmountNullS(salesRebate);
        // If rebateAmountNullS returns true, the rebate block is hidden and the price is red;
        // otherwise the block shows the formatted amount and the price uses color_333.
        if(isBooleanSalesRebate){
            helper.getView(R.id.lay_rebateAmount).setVisibility(View.GONE);
            tvnowpricesymbol.setTextColor(color_red);
            textView.setTextColor(color_red);
        }else{
            String salesRebateS = DoubleUtils.doubleToString2(salesRebate);
            // A formatted "0" is shown as "0.00"; any other result, e.g. "1.5", passes through
            // unchanged.
            if (salesRebateS != null && salesRebateS.equals("0")){
                salesRebateS = "0.00";
            }
            helper.getView(R.id.lay_rebateAmount).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_rebateAmount, salesRebateS);

            tvnowpricesymbol.setTextColor(color_333);
            textView.setTextColor(color_333);
        }
    }
}
