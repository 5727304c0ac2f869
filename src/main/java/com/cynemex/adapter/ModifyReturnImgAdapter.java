/*
 * Binds one slot of a return-goods image picker. A slot with an image shows that image and a
 * delete button, and an empty slot shows a prompt instead. Taps on the prompt and on the delete
 * button go to the adapter's child-click listener, so the caller handles adding and removing
 * images.
 */
package com.cynemex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.bean.ReturnImageBean;

public class ModifyReturnImgAdapter extends BaseQuickAdapter<ReturnImageBean, BaseViewHolder> {

    public ModifyReturnImgAdapter() {
        super(R.layout.item_return_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReturnImageBean item) {
        ImageView return_img = helper.getView(R.id.show_img);
        TextView tv_prompt = helper.getView(R.id.tv_prompt);
        ImageView delect = helper.getView(R.id.del_img);
        helper.addOnClickListener(R.id.tv_prompt).addOnClickListener(R.id.del_img);

        // && binds before ||, so a slot counts as filled when it has a non-empty URL or any
        // bitmap.
        if (item.getImgUrl() != null && !"".equals(item.getImgUrl()) || item.getBitmap() != null) {
            return_img.setVisibility(View.VISIBLE);
            tv_prompt.setVisibility(View.GONE);
            delect.setVisibility(View.VISIBLE);
            // A local bitmap takes precedence over a URL when both are set.
            if (item.getBitmap() != null) {
                return_img.setImageBitmap(item.getBitmap());
            } else {
                Glide.with(mContext)
                        .load(item.getImgUrl())
                        .dontAnimate()
                        .into((ImageView) helper.getView(R.id.show_img));
            }

        } else {
            return_img.setVisibility(View.GONE);
            delect.setVisibility(View.GONE);
            tv_prompt.setVisibility(View.VISIBLE);
        }
    }
}
