/*
 * Shows live cards whose badges depend on state: 0 shows huifang and time, 1 shows books, and 2
 * shows zhibo with the popularity count. The last bean passed to setNewData is kept so its card
 * can hide the divider line. Taps on item_main go to the adapter's child-click listener.
 */
package com.cynemex.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.bean.ZhiboVisiterListBean;
import com.cynemex.utils.LiveUtils;

import java.util.List;

public class LiveHpPlaybackAdapter extends BaseQuickAdapter<ZhiboVisiterListBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * The last bean of the current data, or null when that data is null or empty. Only setNewData
     * updates it.
     */
    private ZhiboVisiterListBean.DataBean.ListBean endBean;

    public LiveHpPlaybackAdapter() {
        super(R.layout.adapter_live_hp_playback);
    }

    @Override
    public void setNewData(@Nullable List<ZhiboVisiterListBean.DataBean.ListBean> data) {
        super.setNewData(data);
        if(data != null && data.size() > 0){
            endBean = data.get(data.size() - 1);
        }else{
            endBean = null;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ZhiboVisiterListBean.DataBean.ListBean item) {
        // States other than 0, 1 and 2 leave these four views as inflated, or as the recycled row
        // had them.
        if (item.getState() == 0) {
            helper.getView(R.id.huifang).setVisibility(View.VISIBLE);
            helper.getView(R.id.books).setVisibility(View.GONE);
            helper.getView(R.id.zhibo).setVisibility(View.GONE);
            helper.getView(R.id.time).setVisibility(View.VISIBLE);
        } else if (item.getState() == 1) {
            helper.getView(R.id.books).setVisibility(View.VISIBLE);
            helper.getView(R.id.huifang).setVisibility(View.GONE);
            helper.getView(R.id.zhibo).setVisibility(View.GONE);
            helper.getView(R.id.time).setVisibility(View.GONE);
        } else if (item.getState() == 2) {
            helper.getView(R.id.zhibo).setVisibility(View.VISIBLE);
            TextView countView = helper.getView(R.id.count);
            countView.setText(LiveUtils.getVisitorNum(item.getVisitorNum()) + "人气");
            helper.getView(R.id.books).setVisibility(View.GONE);
            helper.getView(R.id.huifang).setVisibility(View.GONE);
            helper.getView(R.id.time).setVisibility(View.GONE);
        }
        String startStr = item.liveStart;
        // A 19-character start in the form yyyy-MM-dd HH:mm:ss is cut at its last colon and its
        // dashes become slashes, which gives yyyy/MM/dd HH:mm. Other lengths are shown unchanged.
        if (item.liveStart != null && item.liveStart.length() == 19) {
            startStr = item.liveStart.substring(0, item.liveStart.lastIndexOf(":")).replaceAll("-", "/");
        }
        helper.setText(R.id.huicount, LiveUtils.getVisitorNum(item.getVisitorNum()) + "人气")
                .setText(R.id.title, item.getTitle())
                .setText(R.id.time, startStr)
                .setText(R.id.goodcount, item.getGoodsCount() + "")
                .setText(R.id.tv_zan, LiveUtils.getVisitorNum(item.praiseCount));
        Glide.with(mContext).load(item.getCover()).into((ImageView) helper.getView(R.id.userimage));

        helper.addOnClickListener(R.id.item_main);

        // The divider is hidden on the row whose id equals the last bean's id, and on any other
        // row that shares that id.
        helper.setVisible(R.id.v_line,endBean == null || endBean.getId() != item.getId());
    }
}
