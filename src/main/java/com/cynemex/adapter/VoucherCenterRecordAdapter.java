/*
 * Keeps its own copy of the number list and shows each entry as the text of a stock single-line
 * list row. setList swaps the copy and refreshes the view.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值中心输入框下的历史号码列表，一行一个号码。
 */
public class VoucherCenterRecordAdapter extends BaseAdapter {
    private Context context;
    private List<String> list = new ArrayList<>();

    public VoucherCenterRecordAdapter(Context context, List<String> list) {
        this.context = context;
        // Goes through setList, so the constructor also copies the list; a null list would throw
        // here.
        setList(list);
    }

    /**
     * Copies the entries, so the caller may clear and refill its own list before calling this.
     */
    public void setList(List<String> list) {
        this.list = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The stock simple_list_item_1 layout has a TextView as its root, which the cast below
            // relies on.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(list.get(position));
        return convertView;
    }
}
