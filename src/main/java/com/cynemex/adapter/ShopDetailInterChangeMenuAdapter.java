/*
 * Shows FindListBean entries for a goods item, each with the poster's avatar, name, text and the
 * first image or video frame. When the adapter holds exactly eight items, the last cell becomes a
 * more cell. Tapping that cell opens ShopDetailFindAct with the spuId from setSpuId, so setSpuId
 * should be called before any tap arrives.
 */
package com.cynemex.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.activity.live.ShopDetailFindAct;
import com.cynemex.base.Constants;
import com.cynemex.bean.FindListBean;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.StringUtils;

public class ShopDetailInterChangeMenuAdapter extends BaseQuickAdapter<FindListBean.DataBean.ListBean, BaseViewHolder> {
    /**
     * It starts empty so that, until setSpuId is called, the more cell sends an empty id rather
     * than null.
     */
    private String spuId = "";

    public ShopDetailInterChangeMenuAdapter() {
        super(R.layout.item_shopdetailinterchangeable_fragment_hrecyclerview);
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    @Override
    protected void convert(BaseViewHolder helper, FindListBean.DataBean.ListBean item) {
        helper.getView(R.id.more_L).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ShopDetailFindAct.class);
            intent.putExtra("id", spuId);
            intent.putExtra("title", CommonUtils.isMember(Constants.userSession) ? "素材与评价" : "买家秀");
            intent.putExtra("site", 0);
            mContext.startActivity(intent);
        });
        // An isBoutique of "1" shows the youimage badge, and any other value hides it.
        helper.getView(R.id.youimage).setVisibility(item.getIsBoutique().equals("1") ? View.VISIBLE : View.GONE);
        // With 8 items, position 7 shows the more cell and hides good_R; any other count or
        // position shows a normal post.
        if (getItemCount() == 8 && helper.getAdapterPosition() == getItemCount() - 1) {
            helper.getView(R.id.more_L).setVisibility(View.VISIBLE);
            helper.getView(R.id.good_R).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.more_L).setVisibility(View.GONE);
            helper.getView(R.id.good_R).setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getHeadImageUrl()).into((ImageView) helper.getView(R.id.userimage));
            boolean isImage = !StringUtils.isEmpty(item.getImageUrl());
            boolean isVideo = !StringUtils.isEmpty(item.videoUrl);
            ImageView ivImg = helper.getView(R.id.goodimage);
            View videoFl = helper.getView(R.id.lay_single_img);
            if (isImage || isVideo) {
                videoFl.setVisibility(View.VISIBLE);
                // An image wins over a video when both are set. The field may hold several
                // comma-separated URLs, and only the first is loaded.
                String material = isImage ? item.getImageUrl() : item.videoUrl;
                String[] materials = material.split(",");
                // setGone takes a visible flag, so the imv_is_video mark is gone for images and
                // shown for videos.
                if (isImage) {
                    helper.setGone(R.id.imv_is_video, false);
                    CommonUtils.loadMaterialImg(mContext, materials[0], ivImg,false,null);
                } else {
                    helper.setGone(R.id.imv_is_video, true);
                    CommonUtils.loadMaterialVideo(mContext,materials[0],ivImg,false,null);
                }
            } else {
                videoFl.setVisibility(View.INVISIBLE);
            }

            // The top mark is hidden only when goodsTop is "0"; a null value shows it.
            if (item.getGoodsTop() != null && item.getGoodsTop().equals("0")) {
                helper.getView(R.id.top).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.top).setVisibility(View.VISIBLE);
            }
            helper.setText(R.id.username, item.getUserName());
            helper.setText(R.id.usercontent, item.getDiscoverDesc());
            helper.addOnClickListener(R.id.quan_L);
        }
    }

}
