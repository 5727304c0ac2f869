/*
 * Shows the coupon-claim list and reloads it from the server each time the screen resumes.
 * GetListData fetches a ReciveCou and copies its data into beanlist, which the adapter displays.
 * It then posts a code to myhandler: 2 refreshes the list and shows or hides the empty view, 1
 * reports a failed request, and 3 reports a non-200 status. The right title button opens
 * CouponCenterActivity with the user's token.
 */
package com.cynemex.activity.common;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cynemex.R;
import com.cynemex.adapter.Receive_CouponAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.ReciveCou;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;

import java.util.ArrayList;

public class ReceiveCouponActivity extends LxBaseActivity{
	private View rootView;
	private ReciveCou ReciveCouBean;
	private Receive_CouponAdapter adapter;
	private ArrayList<ReciveCou.DataBean> beanlist = new ArrayList<>();
	private View line;
	private ListView rcy_after_sales;
	public int t;
	private LinearLayout err_view;

	/**
	 * Returning false means the Handler's own handleMessage also runs after this callback.
	 */
	Handler myhandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case 1:    //服务器宕机
					showToast(R.string.server_error);
					break;
				case 2:      //更新适配器
					adapter.notifyDataSetChanged();
					// An empty list, including one from a 200 reply with null data, shows
					// err_view.
					if (beanlist.size()==0) {
						err_view.setVisibility(View.VISIBLE);
					}else {
						err_view.setVisibility(View.GONE);
					}
					break;
				case 3: //服务器请求错误
					showToast(R.string.request_error);
					break;
			}
			return false;
		}
	});
	@Override
	protected int getLayoutId() {
		return R.layout.activity_receive_coupon;
	}

	@Override
	protected void initEventAndData() {
		umPoint(this,"banner_Voucher Center");
		setTitle("领券中心");
		setRightTitle("我的优惠券");
		line = findViewById(R.id.line);
		rcy_after_sales = (ListView) findViewById(R.id.rcy_after_sales);
		adapter = new Receive_CouponAdapter(this, beanlist, 0);
		rcy_after_sales.setAdapter(adapter);
		err_view = (LinearLayout) findViewById(R.id.err_view);
	}

	@Override
	protected void onResume() {
		// Because the load runs on every resume, returning from the coupon center reloads the
		// list.
		super.onResume();
		//请求列表数据
		GetListData();
	}

	private Intent intent;

	@Override
	protected void onRightClick() {
		super.onRightClick();
		umPoint(this, "home_vouchercenter_couponlist");
		intent = new Intent();
		intent.putExtra("mCookie", CommonUtils.getToken(this));
		intent.setClass(this, CouponCenterActivity.class);
		startActivity(intent);
	}

	public void GetListData() {
		Controller2.getMyData(this,
				Constants.RECEIVE_CENTERGOLD,
				null,
				ReciveCou.class,
				new RetrofitListener<ReciveCou>() {
					@Override
					public void onSuccess(ReciveCou bean) {
						 ReciveCouBean= bean;
						// The list is cleared before the status check, so a non-200 reply also
						// empties what was shown.
						beanlist.clear();
						if (ReciveCouBean.getStatus() == CODE_200) {
							if (ReciveCouBean.getData()!=null) {
								for (int i = 0; i < ReciveCouBean.getData().size(); i++) {
									beanlist.add(ReciveCouBean.getData().get(i));
								}
							}
							myhandler.sendEmptyMessage(2);
						} else {
							// The list was cleared above, so the adapter is told at once.
							adapter.notifyDataSetChanged();
							myhandler.sendEmptyMessage(3);
						}
					}

					@Override
					public void onError(String e) {
						// A failed request leaves beanlist and err_view unchanged and only shows
						// the server-error toast.
						myhandler.sendEmptyMessage(1);
					}

					@Override
					public void closeRefresh() {

					}
				});
	}
}
