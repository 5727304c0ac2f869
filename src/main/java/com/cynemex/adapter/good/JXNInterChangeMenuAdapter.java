/*
 * Binds a flat list of goods beans into cards with an image container that can be made square, a
 * name, a current price and a struck original price, up to two tags drawn in a TagFlowLayout, and
 * a rebate label. Two setters, setShowTag and setImgWidth, set fields that are read on every bind,
 * so they must be called before the items bind or be followed by a refresh. A child click on the
 * item box reaches the base adapter's listener. The price color follows the same rebate check as
 * the rebate label.
 */
package com.cynemex.adapter.good;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.base.Constants;
import com.cynemex.bean.HomeGoodsListBean;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DoubleUtils;
import com.cynemex.utils.PriceShowUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JXNInterChangeMenuAdapter extends BaseQuickAdapter<HomeGoodsListBean, BaseViewHolder> {
    private int color_333 = CommonUtils.getResColorValue(R.color.color_333);
    private int color_red = CommonUtils.getResColorValue(R.color.color_red);
    /**
     * When false, the tag layout is hidden and no tag adapter is built for the row.
     */
    private boolean showTag = true;

    public void setShowTag(boolean showTag) {
        this.showTag = showTag;
    }

    /**
     * 设置商品图片宽度
     */
    private int imgWidth;

    /**
     * Stays 0 until it is set; zero or a negative value leaves the container at its layout size.
     */
    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public JXNInterChangeMenuAdapter() {
        super(R.layout.new_item_interchangeable_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGoodsListBean item) {
        View view = helper.getView(R.id.qiv_goods_img);
        // An isList of 0 makes qiv_goods_img visible; any other value removes it.
        view.setVisibility(item.getIsList() == 0 ? View.VISIBLE : View.GONE);
        helper.addOnClickListener(R.id.item_box);
        FrameLayout layGoodsImg = helper.getView(R.id.lay_goods_img);
        if (imgWidth > 0) {
            ViewGroup.LayoutParams l = layGoodsImg.getLayoutParams();
            // Width and height both get imgWidth in pixels, so a value of 300 makes a 300x300
            // container.
            l.width = l.height = imgWidth;
            layGoodsImg.setLayoutParams(l);
        }
        WeakReference<ImageView> ivHeaderImg = new WeakReference<>(helper.getView(R.id.iv_goods_img));
        ImageView goods_img = ivHeaderImg.get();
        goods_img.setMaxHeight(goods_img.getWidth());
        if (goods_img != null) {
            // Both caches are skipped, so the image reloads on every bind; the placeholder shows
            // until it arrives.
            Glide.with(mContext).load(item.getSpuImage()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.pinpaidefaultimage).fitCenter().into(goods_img);
        }
        TextView tvnowpricesymbol = helper.getView(R.id.tv_now_price_symbol);
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getSpuTitle());
        TextView textView = helper.getView(R.id.tv_now_price);
        textView.setText(DoubleUtils.subZeroAndDot(item.getPrice()));
        TextView tvOldPrice = helper.getView(R.id.tv_old_price);
        tvOldPrice.setText("¥" + DoubleUtils.subZeroAndDot(item.getOriginalPrice()));
        // Shown only when Constants.showOriginalPrice is true, otherwise GONE.
        helper.setGone(R.id.tv_old_price, Constants.showOriginalPrice);
        tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);// 删除线
        TagFlowLayout flowlayout = helper.getView(R.id.id_flowlayout);

        if (showTag) {
            // Holds the first two comma-separated tags, e.g. "a,b,c" gives ["a","b"]; a null or
            // empty string gives an empty list.
            List<String> tags = new ArrayList<>();
            if (!TextUtils.isEmpty(item.getTags())) {
                List<String> allTags = Arrays.asList(item.getTags().split(","));
                for (int i = 0; i < allTags.size() && tags.size() < 2; i++) {
                    tags.add(allTags.get(i));
                }
            }
            // A new TagAdapter on every bind replaces the one left on the recycled layout, so tags
            // from a previous item don't remain.
            flowlayout.setAdapter(new TagAdapter<String>(tags) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Inflating against flowlayout with attachToRoot false gives the tag view that
                    // parent's layout params without attaching it; the returned view goes back to
                    // the layout.
                    View newtagsview = LayoutInflater.from(mContext).inflate(R.layout.adapter_new_tags_item0, flowlayout, false);
                    TextView tagTv = newtagsview.findViewById(R.id.label);
                    tagTv.setText(s);
                    return newtagsview;
                }
            });
            // GONE frees the row's space when no tag survives.
            flowlayout.setVisibility(tags.size() == 0 ? View.GONE : View.VISIBLE);
        } else {
            flowlayout.setVisibility(View.GONE);
        }

        String salesRebate = item.rebateAmount;
        boolean isBooleanSalesRebate = CommonUtils.rebateAmountNullS(salesRebate);
        // If rebateAmountNullS returns true, the rebate label is hidden and the price turns red;
        // otherwise the label shows and the price uses color_333.
        if (isBooleanSalesRebate) {
            helper.getView(R.id.tv_rebateAmount).setVisibility(View.GONE);
            tvnowpricesymbol.setTextColor(color_red);
            textView.setTextColor(color_red);
        } else {
            helper.getView(R.id.tv_rebateAmount).setVisibility(View.VISIBLE);
            // The amount is prefixed with the fixed label "赚¥".
            helper.setText(R.id.tv_rebateAmount, "赚¥" + PriceShowUtil.subZeroAndDot(item.rebateAmount));

            tvnowpricesymbol.setTextColor(color_333);
            textView.setTextColor(color_333);
        }
    }
}
