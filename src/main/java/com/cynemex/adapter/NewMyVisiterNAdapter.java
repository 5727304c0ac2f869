/*
 * Lists numbered visitor rows whose count is the Integer stored at one index of a shared list.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Inner list of NewMyVisiterWAdapter: the outer row at index holds a visitor count, and this
 * lists that many rows.
 */
public class NewMyVisiterNAdapter extends BaseAdapter {
    private Context context;
    private List<Integer> beanlist;
    private int index;

    public NewMyVisiterNAdapter(Context context, List<Integer> beanlist, int index) {
        this.context = context;
        this.beanlist = beanlist;
        this.index = index;
    }

    @Override
    public int getCount() {
        // Uses the stored value, not the list size: with beanlist [3, 0, 2] and index 2 this shows
        // two rows, 访客1 and 访客2, while index 1 shows none.
        return beanlist.get(index);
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
        if (convertView == null) {
            // The root of simple_list_item_1 is a TextView, so the recycled view can be cast
            // directly below.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText("访客" + (position + 1));
        return convertView;
    }
}
