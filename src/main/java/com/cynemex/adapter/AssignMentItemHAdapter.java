/*
 * Renders sub-task rows as display-only progress, with no reward line and no action controls. The
 * grey colours and bar drawables are applied on every bind. The achieved value is derived from the
 * target and the percent complete, not read directly. The row count comes from the constructor
 * instead of the list size. It also offers static helpers that convert between dp and px using the
 * screen density.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.bean.RenWuBean;

import java.text.DecimalFormat;
import java.util.List;

public class AssignMentItemHAdapter extends BaseAdapter {

	private Context context;
	private List<RenWuBean.DataBean.TaskDetailsListBean> messagelist;
	/**
	 * Returned by getCount, so it must not exceed messagelist.size(), or getView throws when asked
	 * for a row past the end.
	 */
	private int count;
	private String  type;

	public AssignMentItemHAdapter(Context context,
			List<RenWuBean.DataBean.TaskDetailsListBean> messagelist, int count,String type) {
		super();
		this.context = context;
		this.messagelist = messagelist;
		this.count = count;
		this.type=type;
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		return messagelist.get(position);

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder {
		private TextView title;
		private SeekBar myprogress;
		private TextView Cname;
		private TextView Tname;
		private SeekBar myprogress1;
		private TextView Pname;


	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_assignlist, null, false);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.myprogress = (SeekBar) convertView
					.findViewById(R.id.myprogress);
			holder.Cname = (TextView) convertView.findViewById(R.id.Cname);
			holder.Tname = (TextView) convertView.findViewById(R.id.Tname);

			holder.Pname = (TextView) convertView.findViewById(R.id.Pname);

			holder.myprogress1 = (SeekBar) convertView
					.findViewById(R.id.myprogress1);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();

		}

		// Styling is reapplied on every bind, so every row, new or recycled, gets the same look.
		holder.myprogress
				.setProgressDrawable(context
						.getResources()
						.getDrawable(
								R.drawable.assprogress_bar_layer_list3));// 设置已经达成的进度
		holder.myprogress1
				.setProgressDrawable(context
						.getResources()
						.getDrawable(
								R.drawable.assprogress_bar_layer_list2));// 设置达成结算完成的进度
		holder.Pname.setTextColor(context.getResources().getColor(
				R.color.color_666));// 已完成的进度
		holder.Cname.setTextColor(context.getResources().getColor(
				R.color.color_666));// 已完成的进度
		holder.Tname.setTextColor(context.getResources().getColor(
				R.color.color_666));// 已完成的进度
		double target = Double.parseDouble(messagelist.get(position)
				.getTaskTarget());// 总次数
		// The achieved value is taskTarget × taskComplete / 100, e.g. target 20 with complete 45
		// gives 9.0; the complete value is turned into text before parsing.
		double achieved = Double.parseDouble(messagelist.get(position)
				.getTaskTarget())
				* Double.parseDouble(messagelist.get(position)
						.getTaskComplete() + "") / 100.0;// 达成原
		double settled = Double.parseDouble(messagelist.get(position)
				.getUserTargetPay());// 达成结算完成

		holder.title.setText(messagelist.get(position).getTaskDetailName());

		DecimalFormat decimalFormat = new DecimalFormat("0.00");

		holder.Cname.setText(decimalFormat.format(achieved) + "");// 达成原
		holder.Pname.setText(decimalFormat.format(settled) + "");// 达成结算完成


		if (messagelist.get(position).getCountType().equals("BY_COUNT")) {//按次数
			holder.Cname.setText((int) achieved + "");// 达成原
			holder.Pname.setText((int) settled + "");// 达成结算完成
			holder.Tname.setText((int) target + "");
		}else{//按金钱
			holder.Tname.setText(decimalFormat.format(target) + "");
		}

		// Truncating casts, as in the bars: a target of 20.7 gives a max of 20.
		holder.myprogress.setMax((int) target);// 设置达成原进度
		holder.myprogress.setClickable(false);
		holder.myprogress.setEnabled(false);
		holder.myprogress.setProgress((int) achieved);

		holder.myprogress1.setMax((int) target);//设置完成的进度
		holder.myprogress1.setClickable(false);
		holder.myprogress1.setEnabled(false);
		holder.myprogress1.setProgress((int) settled);


		return convertView;
	}

	/**
	 * Adding 0.5 before the int cast rounds positive results to the nearest pixel, e.g. 10dp at
	 * density 2.0 gives 20.5, which becomes 20.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// The same rounding in the other direction: 25px at density 2.0 gives 12.5 + 0.5, which
		// becomes 13.
		return (int) (pxValue / scale + 0.5f);
	}
}
