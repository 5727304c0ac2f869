/*
 * Binds flash-sale items into cards with an image, a sold-out overlay, activity and original
 * prices, up to two tags and a buy-state icon. Tags come from the full-cut activity name followed
 * by tag names, with a single "热销" tag when neither gives anything. The buyNow flag set through
 * setBuyNow picks the same icon for every row, so a change needs the list to rebind.
 */
package com.cynemex.adapter.good;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.adapter.NewTagsAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.FlashsaleNowBean;
import com.cynemex.utils.DensityUtil;
import com.cynemex.utils.DoubleUtils;
import com.cynemex.utils.decoration.RecycleViewDivider;
import com.cynemex.view.FlowLayoutManager;
import com.cynemex.view.NestedRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SaleTabGoodAdapter extends BaseQuickAdapter<FlashsaleNowBean.DataBeanX.DataBean, BaseViewHolder> {
    /**
     * Defaults to false, which shows ic_sale_buy_ing until setBuyNow(true) is called.
     */
    private boolean buyNow;//是否已开售

    public void setBuyNow(boolean buyNow){
        this.buyNow = buyNow;
    }

    public SaleTabGoodAdapter() {
        super(R.layout.adapter_saletab_good_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, FlashsaleNowBean.DataBeanX.DataBean item) {
        helper.addOnClickListener(R.id.good_L);
        ImageView menuImg = (ImageView) new WeakReference<>(helper.getView(R.id.menu_img)).get();
        if (menuImg != null) {
            // Uses Glide's default caching with its own placeholder image.
            Glide.with(mContext).load(item.spuImage).placeholder(R.mipmap.yaodefaultimage).into(menuImg);
        }

        View view = helper.getView(R.id.sold_out_logo);
        // An isList of 0 shows the sold-out overlay; any other value hides it.
        view.setVisibility(item.isList == 0 ? View.VISIBLE : View.GONE);

        helper.setText(R.id.menu_name, item.spuTitle);
        TextView tvNowPriceSymbol = helper.getView(R.id.tv_now_price_symbol);
        TextView tvActivityPrice = helper.getView(R.id.price);
        tvActivityPrice.setText(DoubleUtils.subZeroAndDot(item.activityPrice));
        TextView tvOldPrice = helper.getView(R.id.orprice);
        tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvOldPrice.setText("¥"+DoubleUtils.subZeroAndDot(item.originalPrice));
        // The original price shows only when Constants.showOriginalPrice is true.
        tvOldPrice.setVisibility(Constants.showOriginalPrice ? View.VISIBLE : View.GONE);

        NestedRecyclerView flowRecycler = helper.getView(R.id.flowRecycler);
        flowRecycler.setLayoutManager(new FlowLayoutManager());//流式布局管理器
        // Dividers go on only at a holder's first bind, so recycled holders don't accumulate
        // spacing.
        if (flowRecycler.getItemDecorationCount() == 0) {
            flowRecycler.addItemDecoration(new RecycleViewDivider(mContext, 0, DensityUtil.dip2px(mContext, 4), mContext.getResources().getColor(R.color.white)));
            flowRecycler.addItemDecoration(new RecycleViewDivider(mContext, 1, DensityUtil.dip2px(mContext, 4), mContext.getResources().getColor(R.color.white)));//流式布局间分割线
        }
        List<String> tagsBeans = new ArrayList<>();
        // When non-empty, the activity name takes the first of the two tag slots.
        if (!TextUtils.isEmpty(item.fullCutActivityName)) {
            tagsBeans.add(item.fullCutActivityName);
        }
        if (item.tags != null && item.tags.size() > 0) {
            // The cap of two counts the activity name: name "X" with tags [a,b] gives ["X","a"],
            // and without the name the result is ["a","b"].
            for (int i = 0; i < item.tags.size() && tagsBeans.size() < 2; i++) {
                tagsBeans.add(item.tags.get(i).tagName);
            }
        }
        // With no activity name and no tags, the row falls back to a single "热销" tag.
        if(tagsBeans.size() == 0){
            tagsBeans.add("热销");
        }

        // A new adapter using the item1 tag layout replaces the recycled holder's previous one on
        // every bind.
        NewTagsAdapter tagsAdapter = new NewTagsAdapter(R.layout.adapter_new_tags_item1);
        flowRecycler.setAdapter(tagsAdapter);
        tagsAdapter.setNewData(tagsBeans);
        flowRecycler.setVisibility(tagsBeans.size() == 0 ? View.INVISIBLE : View.VISIBLE);

        ImageView imvBuy = helper.getView(R.id.imv_buy);
        // The buyNow flag picks the buy icon for the whole list.
        imvBuy.setImageResource(buyNow? R.mipmap.ic_sale_buy_now : R.mipmap.ic_sale_buy_ing);
    }
}
