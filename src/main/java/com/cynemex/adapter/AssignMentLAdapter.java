/*
 * Binds reward-history rows that show a task name, a creation time and a price column whose
 * content depends on the mode. Mode 3 puts the coupon name in the price column, mode 1 the raw
 * reward amount, and mode 2 the amount after a "¥" sign. getItem returns the position, not a bean.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.bean.RenWuJiangBean;
import com.cynemex.bean.RenWuJiangQBean;

import java.util.List;

/**
 * One adapter for three reward-history lists, chosen by type. Mode 3 uses the coupon list
 * dataQlist, and every other value uses messagelist.
 */
public class AssignMentLAdapter extends BaseAdapter {

	private Context context;
	private List<RenWuJiangBean.DataBean.PageListBean> messagelist;
	private List<RenWuJiangQBean.DataBean.PageListBean> dataQlist;
	private int type;
	private boolean show = false;

	public AssignMentLAdapter(Context context,
			List<RenWuJiangBean.DataBean.PageListBean> messagelist,int type,
			List<RenWuJiangQBean.DataBean.PageListBean> dataQlist) {
		super();
		this.context = context;
		this.messagelist = messagelist;
		this.type=type;
		this.dataQlist=dataQlist;

	}

	@Override
	public int getCount() {

		// Only the list for the active mode is read here and in getView, so the other list may be
		// null.
		if(type==3){
			return dataQlist.size();
		}else{
			return messagelist.size();
		}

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
		private TextView title;
		private TextView time;
		private TextView price;
		private TextView stute;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_assfragment, null, false);

			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.stute = (TextView) convertView.findViewById(R.id.stute);

			holder.time = (TextView) convertView.findViewById(R.id.time);

			holder.price = (TextView) convertView.findViewById(R.id.price);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();

		}

		if(type==3){
			holder.title.setText(dataQlist.get(position).getTaskName());

			holder.time.setText(dataQlist.get(position).getGmtCreate());

			holder.price.setText(dataQlist.get(position).getCouponName() + "");

		}else{
			holder.title.setText(messagelist.get(position).getTaskName());

			holder.time.setText(messagelist.get(position).getGmtCreate());

			// Values other than 1, 2 and 3 set no price, so a recycled row keeps its previous
			// price text.
			if(type==1){
				holder.price.setText(messagelist.get(position).getRewardAmount() + "");
			}else if(type==2){
				holder.price.setText("¥"+messagelist.get(position).getRewardAmount());

			}
		}

		return convertView;
	}

}
