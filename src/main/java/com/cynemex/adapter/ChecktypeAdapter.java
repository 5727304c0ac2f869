/*
 * Shows a list of selectable type names where each ChecktypeBean's flag marks the chosen entry:
 * flagged rows get red text and a visible icon, the others get color_333 text and a hidden icon.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.bean.ChecktypeBean;

import java.util.ArrayList;

public class ChecktypeAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<ChecktypeBean> beanlist;
	
	/**
	 * Keeps the caller's list by reference; changing flags in it and calling notifyDataSetChanged
	 * redraws the marks.
	 */
	public ChecktypeAdapter(Context context, ArrayList<ChecktypeBean> beanlist) {
		this.context = context;
		this.beanlist = beanlist;
	}

	@Override
	public int getCount() {
		return beanlist.size();
	}

	@Override
	public Object getItem(int i) {
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		if(view == null){
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_shoptype, null,false);
			viewHolder.name = view.findViewById(R.id.name);
			viewHolder.image = view.findViewById(R.id.image);
			view.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) view.getTag();
		}
		viewHolder.name.setText(beanlist.get(i).getName());
		// Both branches set colour and icon because rows are recycled; INVISIBLE rather than GONE
		// keeps the icon's space, so names stay aligned whether or not a row is chosen.
		if(beanlist.get(i).getFlag()) {
			viewHolder.name.setTextColor(context.getResources().getColor(R.color.color_red));
			viewHolder.image.setVisibility(View.VISIBLE);
		}else {
			viewHolder.name.setTextColor(context.getResources().getColor(R.color.color_333));
			viewHolder.image.setVisibility(View.INVISIBLE);
		}
		return view;
	}
	
	class ViewHolder{
		private TextView name;//名称
		private ImageView image; // 图标
	}
}
