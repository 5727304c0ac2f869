/*
 * Binds one product of an activity's product list into a card. It shows or hides a badge image,
 * loads the product picture, writes the title, the current price and a struck-through original
 * price, and fills a tag row with at most two tags. BaseQuickAdapter calls convert for each
 * visible item and passes in a recycled holder, so every view state set here is set on both
 * branches to clear what an earlier item left behind. Clicks on the card box go to the adapter's
 * child-click listener and are not handled in this class.
 */
package com.cynemex.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.bean.NewInterchangerableBean;
import com.cynemex.utils.BaseUtils;
import com.shehuan.niv.NiceImageView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JXNInterChangeMenuAdapter extends BaseQuickAdapter<NewInterchangerableBean.DataBean.ACTIVITYBean.ActivityListBean.ProductListBeanX, BaseViewHolder> {

    public JXNInterChangeMenuAdapter() {
        // Every item uses the same card layout.
        super(R.layout.new_item_interchangeable_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewInterchangerableBean.DataBean.ACTIVITYBean.ActivityListBean.ProductListBeanX item) {
        // An isList value of 0 shows the badge image. Any other value hides it with GONE, so it
        // takes no space.
        if (item.getIsList()==0){
            helper.getView(R.id.qiv_goods_img).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.qiv_goods_img).setVisibility(View.GONE);
        }
        List<String> tags = new ArrayList<>();
        List<String> tagsList = new ArrayList<>();
        if (item.getTags() != null) {
            // The tags value is turned to text and split on commas. For example, "new,hot,sale"
            // gives three entries, and only "new" and "hot" are kept below. Arrays.asList returns
            // a fixed-size list, which is only read here.
            tags = Arrays.asList(item.getTags().toString().split(","));
        }
        // Caps the tag row at two entries. A list of zero, one or two tags is copied whole.
        if (tags.size() > 2) {
            for (int j = 0; j < 2; j++) {
                tagsList.add(tags.get(j));
            }
        } else {
            for (int j = 0; j < tags.size(); j++) {
                tagsList.add(tags.get(j));
            }
        }
        helper.addOnClickListener(R.id.item_box);
        WeakReference<ImageView> iv = new WeakReference<>((NiceImageView) helper.getView(R.id.iv_goods_img));
        ImageView imageView = iv.get();
        imageView.setMaxHeight(imageView.getWidth());
        if (imageView != null)
            Glide.with(mContext).load(item.getSpuImage()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.mipmap.pinpaidefaultimage).fitCenter().into(imageView);
        TextView name = helper.getView(R.id.tv_name);
        name.setText(item.getSpuTitle());
        TextView now_price = helper.getView(R.id.tv_now_price);
        now_price.setText("" + BaseUtils.subZeroAndDot(item.getPrice()));

        TextView old_price = helper.getView(R.id.tv_old_price);

        // Only the original price gets the yen sign. The strike-through flag is OR-ed in, so the
        // view's other paint flags stay set.
        old_price.setText("¥" + BaseUtils.subZeroAndDot(item.getOriginalPrice()));
        old_price.setPaintFlags(old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The price is parsed as a double, and above 1000 the original price is hidden. For
        // example, "1299" hides it and "999" shows it. Price text that is not numeric makes
        // parseDouble throw NumberFormatException.
        if (Double.parseDouble(item.getPrice()) > 1000) {
            old_price.setVisibility(View.GONE);
        } else {
            old_price.setVisibility(View.VISIBLE);
        }
        TagFlowLayout flowlayout = helper.getView(R.id.id_flowlayout);
        // A new TagAdapter is set on each bind, so the row always shows this item's tags. Each tag
        // inflates its own label view, using the flow layout for layout params without attaching
        // to it.
        flowlayout.setAdapter(new TagAdapter<String>(tagsList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View tagView = LayoutInflater.from(mContext).inflate(R.layout.new_item_interchangeable_content_tags_img, flowlayout, false);
                TextView tagText = (TextView) tagView.findViewById(R.id.label);
                tagText.setText(s);
                return tagView;
            }
        });
        // An empty tag list makes the row INVISIBLE, so it still keeps its space in the card,
        // unlike GONE.
        if (tagsList.size() == 0) {
            flowlayout.setVisibility(View.INVISIBLE);
        } else {
            flowlayout.setVisibility(View.VISIBLE);
        }
    }


}
