/*
 * Binds recommended-user cards in a list. Each card is stretched to a width set from outside and
 * shows an avatar and a nickname. It switches between a follow icon and a followed icon. The host
 * calls setItemWidth before binding. It handles clicks on the card body and on the follow icon
 * through the base adapter's child-click callback.
 */
package com.cynemex.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.bean.FindRecomUser;

import java.lang.ref.WeakReference;

public class FindRecomUserAdapter extends BaseQuickAdapter<FindRecomUser.DataBean.DiscoverUserBean, BaseViewHolder> {
	/**
	 * Pixel width applied to every card. It stays 0 until setItemWidth is called.
	 */
	private int itemWidth;
	
	public FindRecomUserAdapter(){
		super(R.layout.adapter_find_recom_user_item);
	}
	
	public void setItemWidth(int itemWidth) {
		this.itemWidth = itemWidth;
	}
	
	@Override
	protected void convert(BaseViewHolder helper, FindRecomUser.DataBean.DiscoverUserBean item) {
		helper.addOnClickListener(R.id.lay_main);
		helper.addOnClickListener(R.id.imv_follow);
		
		LinearLayout layMain = helper.getView(R.id.lay_main);
		// The cast needs lay_main to sit directly inside a FrameLayout; otherwise a
		// ClassCastException is thrown.
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layMain.getLayoutParams();
		layoutParams.width = itemWidth;
		layMain.setLayoutParams(layoutParams);
		
		WeakReference<ImageView> reference = new WeakReference<>(helper.getView(R.id.imv_head));
		ImageView imvHead = reference.get();
		if (imvHead != null){
			// Recommended entries carry a local resource id for the avatar, while all other
			// entries carry a remote URL.
			if (item.isRecom) {
				Glide.with(mContext)
						.load(Integer.valueOf(item.headImgId))
						.skipMemoryCache(true) //禁止Glide内存缓存
						.diskCacheStrategy(DiskCacheStrategy.NONE) //禁止Glide硬盘缓存
						.into(imvHead);
			}else {
				Glide.with(mContext)
						.load(item.headimgurl)
						.skipMemoryCache(true) //禁止Glide内存缓存
						.diskCacheStrategy(DiskCacheStrategy.NONE) //禁止Glide硬盘缓存
						.into(imvHead);
			}
		}
		
		// A followStatus of 1 means the user is already followed, so only imv_follow2 shows; any
		// other value shows imv_follow.
		boolean isFollowed = item.followStatus == 1;
		helper.setGone(R.id.imv_recom, item.isRecom);
		helper.setGone(R.id.imv_follow, !isFollowed);
		helper.setGone(R.id.imv_follow2, isFollowed);
		helper.setText(R.id.tv_name, item.nickname);

		// Recommended entries never show either follow icon, which overrides the followStatus
		// choice just above.
		if (item.isRecom){
			helper.setGone(R.id.imv_follow, false);
			helper.setGone(R.id.imv_follow2, false);
		}

	}
}
