/*
 * Renders the user's orders with a time, a coin amount, a status flag image and a status label for
 * each order. A nested DG_ListView lists each order's detail lines through BuyGoodsAdapter2.
 * Tapping a detail line opens its goods page unless the line's orderType equals TYPE_31's value.
 * Rows are reused through a tagged ViewHolder, and the nested adapter and listener are rebuilt on
 * every bind.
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
import com.cynemex.bean.BuyGoods1Bean;
import com.cynemex.enums.OrderTypeEnum;
import com.cynemex.utils.CommonUtils;
import com.cynemex.view.DG_ListView;

import java.util.List;

public class BuyGoodsAdapter1 extends BaseAdapter {

	private Context context;
	private List<BuyGoods1Bean.DataBean.ListBean> beanlist;
	private String url = null;
	private int index;

	public BuyGoodsAdapter1(Context context, List<BuyGoods1Bean.DataBean.ListBean> beanlist, int index) {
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
		private TextView goodname, goodscount, goodprice, goodtime,good_price,
				type;
		private ImageView goodimage,goodflag;
		private DG_ListView item_list;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.itembuygoods, null, false);

			holder.goodtime = (TextView) convertView.findViewById(R.id.goodtime);
			holder.goodflag=(ImageView)convertView .findViewById(R.id.goodflag);
			holder.type = (TextView) convertView.findViewById(R.id.type);
			holder.good_price = (TextView) convertView.findViewById(R.id.good_price);
			holder.item_list = (DG_ListView) convertView.findViewById(R.id.item_list);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();

		}

		Log.i("index", "" + index);

		final BuyGoods1Bean.DataBean.ListBean beanitem = beanlist.get(position);

		// A fresh adapter and listener are set on each bind because a recycled row may now show a
		// different order; the lambda captures this row's beanitem.
		BuyGoodsAdapter2 adapter = new BuyGoodsAdapter2(context, beanitem.getOrderDetailsList(), 0);
		holder.item_list.setAdapter(adapter);
		holder.item_list.setOnItemClickListener((adapterView, view, position1, id) ->{
			BuyGoods1Bean.DataBean.ListBean.OrderDetailsListBean orderDetailsListBean = beanitem.getOrderDetailsList().get(position1);
			// Detail lines whose orderType equals TYPE_31's value do nothing when tapped; all
			// other lines open the goods page by their spucode as text.
			if (orderDetailsListBean.orderType!= OrderTypeEnum.TYPE_31.getOrderType()){
				CommonUtils.goGoodsDetail(context,null,orderDetailsListBean.getSpucode()+"");

			}
		});

		holder.goodtime.setText(beanitem.getGmtCreate()+"下单");
		holder.good_price.setText(beanitem.getCoin());

		// detailsStatus true shows one flag image and false shows the other, so the flag is always
		// set on every bind.
		if(beanitem.isDetailsStatus()){
			holder.goodflag.setImageDrawable(context.getResources().getDrawable(R.mipmap.buyimage)) ;

		}else{
			holder.goodflag.setImageDrawable(context.getResources().getDrawable(R.mipmap.tuiimage)) ;



		}
		// orderStatus must be non-null. Codes "0" to "5" each set a label; any other code leaves a
		// recycled row's previous label in place.
		if(beanitem.getOrderStatus().equals("0")){
			holder.type.setText("待付款");
		}else if(beanitem.getOrderStatus().equals("1")){
			holder.type.setText("交易关闭");
		}else if(beanitem.getOrderStatus().equals("2")){
			holder.type.setText("待发货");
		}else if(beanitem.getOrderStatus().equals("3")){
			holder.type.setText("待收货");
		}else if(beanitem.getOrderStatus().equals("4")){
			holder.type.setText("交易完成");
		}else if(beanitem.getOrderStatus().equals("5")){
			holder.type.setText("已退款");
		}

		return convertView;
	}

}
