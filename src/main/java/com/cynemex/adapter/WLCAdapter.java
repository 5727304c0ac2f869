/*
 * Shows each WLCBean.DataBean's name in a single-TextView row. A row is inflated only when no
 * recycled view is given, and its TextView is cached in a ViewHolder stored as the row's tag, so
 * later calls just reset the text. getCount reads the constructor's list, which must be non-null;
 * getItem and getItemId both return the position.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.bean.WLCBean;

import java.util.List;

public class WLCAdapter extends BaseAdapter {
    private String url;
    private Context context;
    private List<WLCBean.DataBean> messagelist;

    public WLCAdapter(Context context, List<WLCBean.DataBean> messagelist) {
        this.context = context;
        this.messagelist = messagelist;

    }

    @Override
    public int getCount() {
        return messagelist.size();

    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        boolean isVisible = false;
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent leaves the row's layout params to the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wlclist, null, false);
            holder.album = (TextView) convertView.findViewById(R.id.album);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The text is set on every call because a recycled row still shows the name it last held.
        holder.album.setText(messagelist.get(position).getName());
        return convertView;
    }

    /**
     * Caches the row's one TextView so findViewById runs once per inflated row.
     */
    class ViewHolder {
        private TextView album;
    }
}
