/*
 * Binds shop product list entries into cards with an image, a name, a current price and a struck
 * market price, plus a child click on the item box. Only items flagged isPopSpu have their title
 * passed through CommonUtils.getPopGoodsTitle; the others show popTitle as it is. A price range is
 * cut to its lower end before formatting. The sold-out overlay is hidden for every item.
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
import com.cynemex.base.Constants;
import com.cynemex.bean.PopshopProductsBean;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.PriceShowUtil;

import java.lang.ref.WeakReference;

public class NewSecondaryPageAdapter2 extends BaseQuickAdapter<PopshopProductsBean.DataBean.ListBean, BaseViewHolder> {

    public NewSecondaryPageAdapter2() {
        super(R.layout.item_secondarypage_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, PopshopProductsBean.DataBean.ListBean item) {

        WeakReference<ImageView> ivHeaderImg = new WeakReference<>(helper.getView(R.id.iv_goods_img));
        ImageView goods_img = ivHeaderImg.get();
        if (goods_img != null) {
            // Both caches are skipped, so the image is fetched again on each bind and
            // centre-cropped.
            Glide.with(mContext).load(item.imageUrls).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop().placeholder(R.mipmap.goodsimage).into(goods_img);
        }
        if(item.isPopSpu){
            helper.setText(R.id.tv_name, CommonUtils.getPopGoodsTitle(mContext,item.popTitle));
        }else{
            helper.setText(R.id.tv_name, item.popTitle);
        }
        //价格区间时只显示小于波浪线的金额
        if(item.salePrice != null && item.salePrice.contains("~")){
            // For "59.9~99", the text before the first "~" is "59.9", and only that part is
            // formatted.
            helper.setText(R.id.tv_now_price, PriceShowUtil.subZeroAndDot(item.salePrice.substring(0,item.salePrice.indexOf("~"))));
        }else {
            helper.setText(R.id.tv_now_price, PriceShowUtil.subZeroAndDot(item.salePrice));
        }
        helper.setText(R.id.tv_old_price, "¥"+PriceShowUtil.subZeroAndDot(item.marketPrice));
        // 删除线
        TextView tvOldPrice = helper.getView(R.id.tv_old_price);
        // OR-ing keeps the existing paint flags while adding strike-through.
        tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Visible only when Constants.showOriginalPrice is true.
        helper.setGone(R.id.tv_old_price , Constants.showOriginalPrice);
        helper.addOnClickListener(R.id.item_box);
        View view = helper.getView(R.id.sold_out_logo);
        // Hidden whatever the item holds.
        view.setVisibility(View.GONE);
    }
}
