/*
 * Renders quick-entry menu items in a BaseQuickAdapter list using the layout given to the
 * constructor. convert shows each item's name with spaces removed and loads its image with Glide
 * into a circular image view. It also registers the title area for child-click events.
 */
package com.cynemex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.bean.NewInterchangerableBean;
import com.cynemex.view.CircleImageView;

import java.lang.ref.WeakReference;

public class FastInterChangeMenuAdapter extends BaseQuickAdapter<NewInterchangerableBean.DataBean.FASTENTRYBean, BaseViewHolder> {
    public FastInterChangeMenuAdapter() {
        super(R.layout.new_item_interchangeable_fragment_hrecyclerview);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewInterchangerableBean.DataBean.FASTENTRYBean item) {
        // Concatenating with "" turns a null name into "null". replaceAll then strips every space,
        // so "Mi Cuenta" becomes "MiCuenta".
        String typeText = item.getEntryName()+"";
        typeText=typeText.replaceAll(" ","");
        ((TextView) helper.getView(R.id.menu_name)).setText(typeText);


        CircleImageView wCircleImageView = helper.getView(R.id.menu_img);
        WeakReference<CircleImageView> imageViewWeakReference = new WeakReference<CircleImageView>(wCircleImageView);
        // The view is still strongly held by wCircleImageView, so get() returns it whenever the
        // holder has a menu_img view.
        ImageView circleImageView = imageViewWeakReference.get();
        if (circleImageView != null) {
            // Memory and disk caching are both off, so every bind loads the URL again;
            // fastlodingimage is shown if the load fails.
            Glide.with(mContext)
                    .load(item.getImageUrl())
                    .skipMemoryCache(true)
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(R.mipmap.fastlodingimage)
                    .centerCrop()
                    .into(circleImageView);
        }
        // Taps on title_L reach the adapter's item child click listener, not the item click
        // listener.
        helper.addOnClickListener(R.id.title_L);
    }

}
