/*
 * Binds live-stream entries for a sectioned quick adapter. Section headers have their title
 * hidden, and each item row shows one badge chosen by the stream's state (replay, booking or live)
 * along with cover, avatar, title, shop name and visitor count. An optional background resource
 * passed to the second constructor replaces the row's main background.
 */
package com.cynemex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.bean.Zhibo_HomeListBean;
import com.cynemex.utils.LiveUtils;

import java.util.List;

public class Zhibo_InterChangeSectionAdapter extends BaseSectionQuickAdapter<Zhibo_HomeListBean, BaseViewHolder> {

    /**
     * Zero, the default from the first constructor, leaves the layout's own background in place.
     */
    private int bgResId;

    public Zhibo_InterChangeSectionAdapter(int layoutResId, int sectionHeadResId, List<Zhibo_HomeListBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    public Zhibo_InterChangeSectionAdapter(int layoutResId, int sectionHeadResId, List<Zhibo_HomeListBean> data, int bgResId) {
        super(layoutResId, sectionHeadResId, data);
        this.bgResId = bgResId;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, Zhibo_HomeListBean item) {
        // Section headers still take up a row, but their title block is always hidden.
        helper.getView(R.id.title_R).setVisibility(View.GONE);//隐藏标题
    }

    @Override
    protected void convert(BaseViewHolder helper, Zhibo_HomeListBean item) {
        if (bgResId != 0) {
            helper.getView(R.id.item_main).setBackgroundResource(bgResId);
        }
        // State 0 is replay. The live time is written into the time view and then hidden again, so
        // it is never shown.
        if (item.t.getState() == 0) {//回放
            helper.getView(R.id.huifang).setVisibility(View.VISIBLE);
            helper.getView(R.id.books).setVisibility(View.GONE);
            helper.getView(R.id.zhibo).setVisibility(View.GONE);
            helper.getView(R.id.time).setVisibility(View.VISIBLE);
            ((TextView)helper.getView(R.id.time)).setText(item.t.getLiveTime());
            helper.getView(R.id.time).setVisibility(View.GONE);//不显示时间
        } else if (item.t.getState() == 1) {//预约
            helper.getView(R.id.books).setVisibility(View.VISIBLE);
            helper.getView(R.id.huifang).setVisibility(View.GONE);
            helper.getView(R.id.zhibo).setVisibility(View.GONE);
        } else if (item.t.getState() == 2) {//直播
            // State 2 is live, and the count view shows the formatted visitor number with a "人气"
            // suffix.
            helper.getView(R.id.zhibo).setVisibility(View.VISIBLE);
            ((TextView)helper.getView(R.id.count)).setText(LiveUtils.getVisitorNum(item.t.getVisitorNum()) + "人气");
            helper.getView(R.id.books).setVisibility(View.GONE);
            helper.getView(R.id.huifang).setVisibility(View.GONE);
        }


        // The white rounded background is reapplied on every bind, on top of any bgResId set on
        // item_main.
        helper.getView(R.id.item_L).setBackground(mContext.getResources().getDrawable(R.drawable.bg_white_radius8_shape));
        // Registers item_L for the adapter's child-click callback, so taps arrive there with the
        // item position.
        helper.addOnClickListener(R.id.item_L);
        Glide.with(mContext).load(item.t.getCover()).into((ImageView) helper.getView(R.id.userimage));
        Glide.with(mContext).load(item.t.getHeadimgurl()).into((ImageView) helper.getView(R.id.shopimage));
        ((TextView)helper.getView(R.id.huicount)).setText(LiveUtils.getVisitorNum(item.t.getVisitorNum()) + "人气");
        ((TextView)helper.getView(R.id.title)).setText(item.t.getTitle());
        ((TextView)helper.getView(R.id.shopname)).setText(item.t.getShopName());
    }
}
