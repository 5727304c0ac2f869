/*
 * Binds hot-sale products into a strip, showing for each an image, a price, a name and a
 * struck-through original price, with a badge when getIsList() is 0. When the adapter reports
 * exactly nine items, the last one is drawn as a "see more" cell instead of a product. With any
 * other count, every item is a product. Clicks on the product image and on the "more" cell are
 * registered as child clicks for the screen to handle.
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
import com.cynemex.bean.NewInterchangerableBean;
import com.cynemex.utils.BaseUtils;
import com.shehuan.niv.NiceImageView;

import java.lang.ref.WeakReference;

public class InterChangeMenuAdapter extends BaseQuickAdapter<NewInterchangerableBean.DataBean.HOTSALEBean.ProductListBean, BaseViewHolder> {
    public InterChangeMenuAdapter() {
        super(R.layout.item_interchangeable_fragment_hrecyclerview);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewInterchangerableBean.DataBean.HOTSALEBean.ProductListBean item) {
        // The badge is set in both branches so a recycled holder does not keep the previous item's
        // state.
        if(item.getIsList()==0){
            helper.getView(R.id.qmenu_img).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.qmenu_img).setVisibility(View.GONE);
        }
        // Example: with nine items, position 8 gets the "more" cell and positions 0–7 get
        // products; with eight or ten items no "more" cell is shown.
        if(getItemCount()==9){
            if (helper.getAdapterPosition() == getItemCount() - 1) {
                //显示查看更多布局
                helper.getView(R.id.good_L).setVisibility(View.GONE);
                helper.getView(R.id.more_L).setVisibility(View.VISIBLE);
                helper.addOnClickListener(R.id.more_L);
            } else {
                helper.getView(R.id.good_L).setVisibility(View.VISIBLE);
                helper.getView(R.id.more_L).setVisibility(View.GONE);
                WeakReference<ImageView> target = new WeakReference<ImageView>((NiceImageView) helper.getView(R.id.menu_img));
                ImageView imageView = target.get();
                if (imageView != null) {
                    // The image is loaded with a placeholder, and both Glide's memory and disk
                    // caches are skipped, so every bind fetches it again.
                    Glide.with(mContext).load(item.getSpuImage()).placeholder(R.mipmap.yaodefaultimage).skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
                }
                ((TextView) helper.getView(R.id.price)).setText(""+BaseUtils.subZeroAndDot(item.getPrice()));
                helper.setText(R.id.menu_name, item.getSpuTitle());
                helper.addOnClickListener(R.id.menu_img);
                TextView paintTextView = ((TextView) helper.getView(R.id.orprice));
                // The strike-through flag is ORed into the existing paint flags, so other flags
                // stay set.
                paintTextView.setPaintFlags(paintTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                paintTextView.setText("¥" + BaseUtils.subZeroAndDot(item.getOriginalPrice()));
            }
        }else{
            // Same product binding as the non-final cells in the nine-item case.
            helper.getView(R.id.good_L).setVisibility(View.VISIBLE);
            helper.getView(R.id.more_L).setVisibility(View.GONE);
            WeakReference<ImageView> target = new WeakReference<ImageView>((NiceImageView) helper.getView(R.id.menu_img));
            ImageView imageView = target.get();
            if (imageView != null) {
                Glide.with(mContext).load(item.getSpuImage()).placeholder(R.mipmap.yaodefaultimage).skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
            }
            ((TextView) helper.getView(R.id.price)).setText(""+BaseUtils.subZeroAndDot(item.getPrice()));
            helper.setText(R.id.menu_name, item.getSpuTitle());
            helper.addOnClickListener(R.id.menu_img);
            TextView paintTextView = ((TextView) helper.getView(R.id.orprice));
            paintTextView.setPaintFlags(paintTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            paintTextView.setText("¥" + BaseUtils.subZeroAndDot(item.getOriginalPrice()));
        }


    }

}
