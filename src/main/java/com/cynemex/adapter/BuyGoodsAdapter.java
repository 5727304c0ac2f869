/*
 * Inflates one itembuygoods row per element of beanlist and reuses rows through a tagged
 * ViewHolder. Only the list's size is used, to set the row count; no element values are bound.
 * getItem returns the position.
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

public class BuyGoodsAdapter extends BaseAdapter {

	private Context context;
	private List<Integer> beanlist;
	private String url = null;
	private int index;

	public BuyGoodsAdapter(Context context, List<Integer> beanlist, int index) {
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

	static class ViewHolder {
		private TextView name, count, time;
		private ImageView image;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.itembuygoods, null, false);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();

		}

		// Logs the index passed to the constructor each time a row is bound.
		Log.i("index", "" + index);

		return convertView;
	}

}
