/*
 * Inflates one itemshopdatafen row per Integer in the list and binds nothing to it, so the list's
 * size alone decides how many identical rows appear. A ViewHolder is attached as the view's tag
 * and read back on recycle, but none of its fields is ever assigned.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynemex.R;

import java.util.List;

public class NewShopdatafenAdapter extends BaseAdapter {
    private int index;
    private Context context;
    private List<Integer> beanlist;
    private String url;

    public NewShopdatafenAdapter(Context context, List<Integer> beanlist, int index) {
        this.context = context;
        this.beanlist = beanlist;
        this.index = index;
    }

    @Override
    public int getCount() {
        return beanlist.size();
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.itemshopdatafen, null, false);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // index is only written to the log for each row; the row itself stays as inflated.
        Log.i("index", index + "");
        return convertView;
    }

    class ViewHolder {
        private ImageView image;
        private TextView name;
        private TextView time;
        private TextView count;
    }
}
