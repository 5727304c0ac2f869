/*
 * Shows one category of rebate records, chosen by the title passed in the launching intent and
 * loaded with a single xUtils POST. onCreate maps the title to a type code, starts initData, then
 * runs initView and shows the spinner. Pull-to-refresh repeats initData with the same type. Each
 * successful load copies the returned records into a fresh mDataList and builds a new adapter from
 * it. onFinished posts message 147 so handlerForRefresh stops the spinner after both success and
 * error.
 */
package com.cynemex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cynemex.R;
import com.cynemex.adapter.WithdrawTypeAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.WithdrawTypeJavaBean;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.TDevice;
import com.cynemex.utils.decoration.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WithdrawTypeActivity extends BaseActivity implements
		View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
	private ImageView iv_withdraw_type_back;
	private TextView tv_withdraw_type_title;
	private SwipeRefreshLayout srf_withdraw_type;
	private RecyclerView ry_withdraw_type;
	private ArrayList<WithdrawTypeJavaBean.Data> mDataList;
	private String mTitle;

	private WithdrawTypeAdapter withdrawTypeAdapter;
	private View errorView;
	private View notDataView;
	private String mType;
	private String mCookie;
	private String masterShopId;
	/**
	 * Stops the spinner when message 147 arrives; onFinished sends it whatever the outcome of the
	 * request.
	 */
	Handler handlerForRefresh = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 147:
				srf_withdraw_type.setRefreshing(false);
				break;
			}
		}
	};

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withd_type);
		Bundle bundle = getIntent().getExtras();
		mTitle = bundle.getString("mTitle");
		mCookie = bundle.getString("mCookie");
		masterShopId = bundle.getString("masterShopId");

		// The four titles select type codes A to D. Any other title leaves mType null and sends no
		// first request, so the spinner set below keeps turning.
		switch (mTitle) {
		case "待结算":
			mType = "A";
			initData(mType);
			break;
		case "月结":
			mType = "B";
			initData(mType);
			break;
		case "升级可提":
			mType = "C";
			initData(mType);
			break;
		case "续费可提":
			mType = "D";
			initData(mType);
			break;
		}

		// The request is already running here; its callbacks use ry_withdraw_type and
		// srf_withdraw_type, which this call finds.
		initView();
		srf_withdraw_type.setRefreshing(true);
	}

	private void initView() {
		iv_withdraw_type_back = findViewById(R.id.iv_withdraw_type_back);
		tv_withdraw_type_title = findViewById(R.id.tv_withdraw_type_title);
		srf_withdraw_type = findViewById(R.id.srf_withdraw_type);
		ry_withdraw_type = findViewById(R.id.ry_withdraw_type);

		tv_withdraw_type_title.setText(mTitle);
		srf_withdraw_type.setOnRefreshListener(this);
		iv_withdraw_type_back.setOnClickListener(this);
		ry_withdraw_type.setHasFixedSize(true);
		// The divider height is a raw 20 passed straight through, not converted from dp.
		ry_withdraw_type.addItemDecoration(new RecycleViewDivider(
				getAntContext(), LinearLayoutManager.VERTICAL, 20,
				getResources().getColor(R.color.color_f3f3f3)));
		ry_withdraw_type
				.setLayoutManager(new LinearLayoutManager(this));
		errorView = getLayoutInflater().inflate(R.layout.activity_erro,
				(ViewGroup) ry_withdraw_type.getParent(), false);
		notDataView = getLayoutInflater().inflate(R.layout.empty_view,
				(ViewGroup) ry_withdraw_type.getParent(), false);
		// This listener is attached to the RecyclerView rather than to one adapter, so it keeps
		// working across the new adapter each load creates. It passes the current user id as
		// masterShopId, not the masterShopId read from the intent.
		ry_withdraw_type.addOnItemTouchListener(new OnItemClickListener() {
			@Override
			public void onSimpleItemClick(BaseQuickAdapter adapter, View view,
					int position) {
				List<WithdrawTypeJavaBean.Data> data = adapter.getData();
				String orderSn = data.get(position).getOrderno();
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("masterShopId", CommonUtils.getUserId());
				bundle.putString("OrderNo", orderSn);
				intent.putExtras(bundle);
				intent.setClass(WithdrawTypeActivity.this,
						OrderDetailActivity.class);
				startActivity(intent);
			}
		});
	}

	private void initData(String mType) {
		// Replaced on every call, so a refresh rebuilds the list instead of appending to the
		// earlier one.
		mDataList = new ArrayList<>();
		String url = Constants.SHOP_FOR_THEREBATE_DETILS;
		RequestParams params = new RequestParams(url);
		params.addBodyParameter("type", mType);
		params.addHeader("token", CommonUtils.getToken(this));
		params.addHeader("Client-Version", TDevice.getVersionName());
		params.addHeader("Client-Channel", "ANDROID_QQSK");
		params.addHeader("Shop-Id", CommonUtils.getShareId());
		params.addHeader("User-Agent", WebSettings.getDefaultUserAgent(this));

		x.http().post(params, new CommonCallback<String>() {

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				DzqLogUtil.showLogE("HyDataType", ex.getMessage());
				// On error only a toast is shown, and whatever adapter the list already has stays
				// on screen.
				showToast("加载失败，请下拉刷新");
			}

			@Override
			public void onFinished() {
				handlerForRefresh.sendEmptyMessage(147);
			}

			@Override
			public void onSuccess(String result) {
				DzqLogUtil.showLogE("HyDataType", result);
				if (!TextUtils.isEmpty(result)) {
					WithdrawTypeJavaBean withdrawTypeJavaBean = JSON
							.parseObject(result, WithdrawTypeJavaBean.class);
					withdrawTypeJavaBean.getStatus();

					List<WithdrawTypeJavaBean.Data> data = withdrawTypeJavaBean
							.getData();
					// A null data list leaves mDataList empty, which initAdapter shows as
					// notDataView. Each record is copied field by field into a new Data object.
					for (int i = 0; data != null && i < data.size(); i++) {
						WithdrawTypeJavaBean.Data item = new WithdrawTypeJavaBean.Data();
						item.setAmount(data.get(i).getAmount());
						item.setDate(data.get(i).getDate());
						item.setOrderno(data.get(i).getOrderno());
						item.setStatus(data.get(i).getStatus());
						item.setType(data.get(i).getType());
						mDataList.add(item);
					}
					initAdapter(mDataList);
				}
			}
		});
	}

	/**
	 * Creates a new adapter on each load and sets it on the list, replacing the previous one. For
	 * an empty result it also binds to the list, clears the data and shows notDataView with
	 * headers hidden.
	 */
	private void initAdapter(ArrayList<WithdrawTypeJavaBean.Data> result) {

		withdrawTypeAdapter = new WithdrawTypeAdapter(R.layout.total_sale_item,
				result);
		withdrawTypeAdapter.openLoadAnimation();
		ry_withdraw_type.setAdapter(withdrawTypeAdapter);

		if (result == null || result.size() == 0) {
			withdrawTypeAdapter.bindToRecyclerView(ry_withdraw_type);
			withdrawTypeAdapter.setNewData(null);
			withdrawTypeAdapter.setHeaderAndEmpty(false);
			withdrawTypeAdapter.setEmptyView(notDataView);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_withdraw_type_back) {
			finish();
		}
	}

	@Override
	public void onRefresh() {
		initData(mType);
	}
}
