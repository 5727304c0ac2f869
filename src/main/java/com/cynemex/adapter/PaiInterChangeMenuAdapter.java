/*
 * Binds brand tiles: a name with spaces removed, an image loaded with Glide, and a description cut
 * to six characters followed by ">". When setImgWidth has been given a positive width before
 * binding, each image becomes a square of that size. The tile container is registered as a child
 * click target for the host's listener.
 */
package com.cynemex.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.bean.NewInterchangerableBean;
import com.shehuan.niv.NiceImageView;

import java.lang.ref.WeakReference;

public class PaiInterChangeMenuAdapter extends BaseQuickAdapter<NewInterchangerableBean.DataBean.BRANDBean.BrandListBean, BaseViewHolder> {
    private int imgWidth;
    public PaiInterChangeMenuAdapter() {
        super(R.layout.item_pinpaiview);
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewInterchangerableBean.DataBean.BRANDBean.BrandListBean item) {
        TextView nameTV =  helper.getView(R.id.pinpai_name);
        // Concatenating with "" turns a null name into "null" instead of throwing; replaceAll
        // removes only plain space characters.
        nameTV.setText((item.getBrandName()+"").replaceAll(" ",""));

        NiceImageView img = helper.getView(R.id.pinpai_image);
        // A zero or negative width, including the default, keeps the layout's own size.
        if (imgWidth > 0) {
            ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
            layoutParams.width = imgWidth;
            layoutParams.height = imgWidth;
            img.setLayoutParams(layoutParams);
        }

        // The weak reference is read right after it is created, while img still holds the view
        // strongly, so get() returns the view.
        WeakReference<NiceImageView> referenceImg = new WeakReference<>(img);

        ImageView goodImage = referenceImg.get();
        if (goodImage != null) {
            // Both memory and disk caching are off, so every bind loads the image again.
            Glide.with(mContext).load(item.getImageUrl())
                    .skipMemoryCache(true) //不使用内存缓存
                    .diskCacheStrategy(DiskCacheStrategy.NONE) //不使用磁盘缓存
                    .placeholder(R.mipmap.fastlodingimage) //预加载图片
                    .centerCrop()
                    .into(goodImage);
        }

        helper.addOnClickListener(R.id.pai_L);

        TextView typeTV =  helper.getView(R.id.pinpai_type);
        if (item.getDescription() != null) {
            // Example: a 10-character description shows its first 6 characters plus ">"; a
            // 4-character one shows all 4 plus ">"; null shows an empty label.
            if (item.getDescription().toString().length() >= 6) {
                typeTV.setText(item.getDescription().toString().substring(0, 6) + ">");
            } else {
                typeTV.setText(item.getDescription() + ">");
            }
        } else {
            typeTV.setText("");
        }
    }

}
