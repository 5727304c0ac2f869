/*
 * Binds return-goods photo slots: an empty bean becomes an add tile, and a filled one shows its
 * image with a delete icon. Click handling for both controls is left to the adapter's child click
 * listener set by its owner.
 */
package com.cynemex.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.bean.ReturnImageBean;

public class ReturnImgAdapter extends BaseQuickAdapter<ReturnImageBean, BaseViewHolder> {
    public ReturnImgAdapter() {
        super(R.layout.item_return_goods);

    }

    @Override
    protected void convert(BaseViewHolder helper, ReturnImageBean item) {
        ImageView img=helper.getView(R.id.show_img);
        View layAdd=helper.getView(R.id.lay_add);
        ImageView delImg=helper.getView(R.id.del_img);
        // Registered on every bind so the owner's child click listener sees taps on the add tile
        // and the delete icon.
        helper.addOnClickListener(R.id.lay_add)
                .addOnClickListener(R.id.del_img);
        // A slot counts as empty only when it has neither a URL nor a bitmap.
        if(TextUtils.isEmpty(item.getImgUrl())&&item.getBitmap()==null){
            img.setVisibility(View.GONE);
            delImg.setVisibility(View.GONE);
            layAdd.setVisibility(View.VISIBLE);
        }else{
            img.setVisibility(View.VISIBLE);
            layAdd.setVisibility(View.GONE);
            delImg.setVisibility(View.VISIBLE);
            // A local bitmap wins over the URL, so a picked photo shows without a network load.
            if(item.getBitmap()!=null){
                img.setImageBitmap(item.getBitmap());
            }else{
                Glide.with(mContext).load(item.getImgUrl()).into((ImageView) helper.getView(R.id.show_img));
            }
        }
    }

}
