/*
 * Shows a short preview strip of live-stream entries for a room popup: at most three streams, then
 * a "more" cell. Each stream cell loads its cover with Glide and shows one badge chosen by its
 * state, whether replay, booking or live with a visitor count. getItem and getItemId both return
 * the position rather than a bean.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.bean.ZhiboVisiterListBean;
import com.cynemex.utils.LiveUtils;

import java.util.List;

public class RoomPopZhiboAdapter extends BaseAdapter {

    private Context context;
    /**
     * Read on each bind; only its first three items are ever shown.
     */
    private List<ZhiboVisiterListBean.DataBean.ListBean> list;


    public RoomPopZhiboAdapter(Context context, List<ZhiboVisiterListBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {

        // Three or more items give 4 cells, the fourth being the more cell; fewer give one cell
        // each. Example: 7 items give 4 cells, and 2 items give 2 cells with no more cell. With
        // exactly 3 items the more cell still appears.
        if (list.size() >= 3) {
            return 4;
        } else {
            return list.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the layout's root layout parameters are not applied
            // from the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_room_pop_zhibo, null, false);
            holder.imvCover = (ImageView) convertView.findViewById(R.id.imv_cover);
            holder.layZhibo = (LinearLayout) convertView.findViewById(R.id.lay_zhibo);
            holder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
            holder.tv_huifang = (TextView) convertView.findViewById(R.id.tv_huifang);
            holder.tv_books = (TextView) convertView.findViewById(R.id.tv_books);
            holder.tv_more = (TextView) convertView.findViewById(R.id.tv_more);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Position 3 never reads the list, so list.get only ever sees positions 0 to 2. The cover
        // and badges on this cell are cleared so a reused view shows only the more label.
        if (position == 3) {
            holder.tv_more.setVisibility(View.VISIBLE);
            holder.imvCover.setImageDrawable(null);
            holder.tv_huifang.setVisibility(View.GONE);
            holder.tv_books.setVisibility(View.GONE);
            holder.layZhibo.setVisibility(View.GONE);
        } else {
            ZhiboVisiterListBean.DataBean.ListBean bean = list.get(position);
            holder.tv_more.setVisibility(View.GONE);
            // Glide replaces any earlier load into this recycled ImageView, so a reused cell does
            // not keep an old cover.
            Glide.with(context).load(bean.getCover()).into(holder.imvCover);
            // Each state branch hides the other badges, so a recycled cell shows only the badge
            // for its current state.
            if (bean.getState() == 0) {
                holder.tv_huifang.setVisibility(View.VISIBLE);
                holder.tv_books.setVisibility(View.GONE);
                holder.layZhibo.setVisibility(View.GONE);
            } else if (bean.getState() == 1) {
                holder.tv_books.setVisibility(View.VISIBLE);
                holder.tv_huifang.setVisibility(View.GONE);
                holder.layZhibo.setVisibility(View.GONE);
            } else {   //状态（0：回放，1：预约，2：直播）
                if (bean.getState() == 2) {
                    holder.layZhibo.setVisibility(View.VISIBLE);
                    // The count is formatted by LiveUtils.getVisitorNum and followed by the 人气
                    // label.
                    holder.tv_count.setText(LiveUtils.getVisitorNum(bean.getVisitorNum()) + "人气");
                    holder.tv_books.setVisibility(View.GONE);
                    holder.tv_huifang.setVisibility(View.GONE);
                }
            }
        }
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches a cell's views so findViewById runs once per inflated cell; getView reads it back
     * through the view tag.
     */
    class ViewHolder {
        private ImageView imvCover;
        private LinearLayout layZhibo;
        private TextView tv_count;
        private TextView tv_huifang;
        private TextView tv_books;
        private TextView tv_more;
    }


}
