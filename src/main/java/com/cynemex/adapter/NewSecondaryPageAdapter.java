/*
 * Binds product list beans into item_secondarypage_content rows through BaseQuickAdapter's
 * convert. Each bind loads the product image with caching turned off, sets the name and prices via
 * PriceShowUtil, and builds a nested flow list of at most two comma-separated tags. It also
 * registers good_box as a child click target and shows the sold-out logo when isList is 0.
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
import com.cynemex.bean.NewSecondaryPageBean;
import com.cynemex.bean.SecondaryPageBean;
import com.cynemex.utils.PriceShowUtil;
import com.cynemex.utils.decoration.RecycleViewDivider;
import com.cynemex.view.FlowLayoutManager;
import com.cynemex.view.NestedRecyclerView;
import com.shehuan.niv.NiceImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewSecondaryPageAdapter extends BaseQuickAdapter<NewSecondaryPageBean.DataBean.ListBean, BaseViewHolder> {

    public NewSecondaryPageAdapter() {
        super(R.layout.item_secondarypage_content);
    }


    @Override
    protected void convert(BaseViewHolder helper, NewSecondaryPageBean.DataBean.ListBean item) {

        WeakReference<ImageView> imageViewWeakReference = new WeakReference<>((NiceImageView) helper.getView(R.id.iv_goods_img));
        ImageView imageView = imageViewWeakReference.get();
        if (imageView != null) {
            // With the memory cache skipped and DiskCacheStrategy.NONE, every bind fetches the
            // image again. The placeholder shows while it loads.
            Glide.with(mContext).load(item.getSpuImage()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).fitCenter().placeholder(R.mipmap.goodsimage).into(imageView);
        }

        helper.setText(R.id.tv_name, item.getSpuTitle());


        helper.setText(R.id.tv_now_price, PriceShowUtil.subZeroAndDot(item.getPrice()) + "");
        // Only the old price gets the "¥" prefix, and the next lines add strike-through to its
        // existing paint flags.
        helper.setText(R.id.tv_old_price, "¥" + PriceShowUtil.subZeroAndDot(item.getOriginalPrice()));
        TextView textView = helper.getView(R.id.tv_old_price);
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        NestedRecyclerView labelRecycler = helper.getView(R.id.flowRecycler);
        // A new FlowLayoutManager is set on every bind, including for recycled rows.
        labelRecycler.setLayoutManager(new FlowLayoutManager());
        //添加recyclerView分隔线
        if (labelRecycler.getItemDecorationCount() == 0) {
            labelRecycler.addItemDecoration(new RecycleViewDivider(mContext, 0, 10, mContext.getResources().getColor(R.color.white)));
        } else {
            labelRecycler.removeItemDecorationAt(0);
            labelRecycler.addItemDecoration(new RecycleViewDivider(mContext, 0, 10, mContext.getResources().getColor(R.color.white)));
        }
        // A fresh tag adapter is set on every bind, so a row whose tags are null shows an empty
        // tag list.
        NewSecondaryPageTagsAdapter labelAdapter = new NewSecondaryPageTagsAdapter();
        labelRecycler.setAdapter(labelAdapter);
        List<SecondaryPageBean.DataBean.TagsBean> beanList = new ArrayList<>();
        if (item.getTags() != null) {
            // Tags are turned into text with toString and split on commas. For example, "a,b,c"
            // gives three entries and only "a" and "b" are kept.
            List<String> tags = Arrays.asList(item.getTags().toString().split(","));
            if (tags.size() > 2) {
                for (int i = 0; i < 2; i++) {
                    SecondaryPageBean.DataBean.TagsBean tagsBean = new SecondaryPageBean.DataBean.TagsBean();
                    tagsBean.setTagName(tags.get(i));
                    beanList.add(tagsBean);
                }
            } else {
                for (int i = 0; i < tags.size(); i++) {
                    SecondaryPageBean.DataBean.TagsBean tagsBean = new SecondaryPageBean.DataBean.TagsBean();
                    tagsBean.setTagName(tags.get(i));
                    beanList.add(tagsBean);
                }
            }
            labelAdapter.setNewData(beanList);
        }
        // Taps on good_box go to the adapter's child-click listener, not the item-click listener.
        helper.addOnClickListener(R.id.good_box);

        // Only an isList of 0 shows the sold-out logo; any other value hides it.
        if (item.getIsList() == 0) {
            helper.getView(R.id.sold_out_logo).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.sold_out_logo).setVisibility(View.GONE);
        }
    }
}
