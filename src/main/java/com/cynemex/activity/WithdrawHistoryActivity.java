/*
 * Shows the user's withdrawal records as a paged list, with a header row that shows the total
 * amount withdrawn. onCreate finds the views, builds the adapter with its header, sets the
 * pull-to-refresh listener and starts the first refresh. refresh() and loadMore() post the same
 * page and num parameters to Constants.TIXIANCORD. Both pass the returned rows to setData, which
 * advances mNextRequestPage and tells the adapter whether more pages may follow. Tapping a row
 * opens ZfbWithdrawHistory with that row's fields in a bundle.
 */
package com.cynemex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cynemex.R;
import com.cynemex.adapter.WithdrawHistoryAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.WithdrawHistoryJavaBean;
import com.cynemex.bean.WithdrawRecordBean;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DensityUtil;
import com.cynemex.utils.decoration.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WithdrawHistoryActivity extends BaseActivity implements
		BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
	/**
	 * Rows per page. setData compares each page's size with this value to decide whether load-more
	 * should end. Keep it in step with the literal "10" sent as num.
	 */
	public static final int PAGE_SIZE = 10;

	private WithdrawHistoryAdapter withdrawHisAdapter;

	private RecyclerView ry_withdraw_history;
	private SwipeRefreshLayout srf_withdraw_history;
	private ImageView iv_withdraw_history_back;
	/**
	 * Page to ask for on the next request. refresh resets it to 1 and setData increments it after
	 * each non-empty page, so after a first page of 10 rows, load-more asks for page 2.
	 */
	private int mNextRequestPage = 1;
	private View errorView;
	private View notDataView;

	private TextView withdrawNum;

	/**
	 * Replaced by a new list on every successful response, so it holds only the latest page, not
	 * every loaded row.
	 */
	private ArrayList<WithdrawHistoryJavaBean.PageList> mDataList;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdraw_history);
		initView();
		// Must run after initView, because it inflates the header into ry_withdraw_history's
		// parent and binds to that list. It must also run before refresh, which disables load-more
		// on the adapter.
		initAdapter();
		initRefreshLayout();
		// Shows the spinner for the first load by hand, since calling setRefreshing(true) does not
		// fire the refresh listener.
		srf_withdraw_history.setRefreshing(true);
		refresh();

	}

	private void initView() {
		ry_withdraw_history = findViewById(R.id.ry_withdraw_history);
		srf_withdraw_history = findViewById(R.id.srf_withdraw_history);
		iv_withdraw_history_back = findViewById(R.id.iv_withdraw_history_back);
		iv_withdraw_history_back.setOnClickListener(this);
		ry_withdraw_history.setHasFixedSize(true);
		ry_withdraw_history.addItemDecoration(new RecycleViewDivider(
				getAntContext(), LinearLayoutManager.VERTICAL, DensityUtil
						.dip2px(this, 12), getResources().getColor(
						R.color.color_f3f3f3)));
		ry_withdraw_history
				.setLayoutManager(new LinearLayoutManager(this));
		// The error and empty views are inflated against the list's parent without being attached,
		// so the adapter can later show either one as its empty view; tapping either one restarts
		// from page 1.
		errorView = getLayoutInflater().inflate(R.layout.activity_erro,
				(ViewGroup) ry_withdraw_history.getParent(), false);
		errorView.setOnClickListener(v -> refresh());
		notDataView = getLayoutInflater().inflate(R.layout.empty_view,
				(ViewGroup) ry_withdraw_history.getParent(), false);
		notDataView.setOnClickListener(v -> refresh());
	}

	private void initRefreshLayout() {
		srf_withdraw_history.setOnRefreshListener(() -> refresh());
	}

	/**
	 * Restarts at page 1 and blocks load-more while the request runs. With no token nothing is
	 * sent, so the spinner set in onCreate keeps running. The spinner is stopped and load-more
	 * re-enabled on a 200 response or on a request error.
	 */
	private void refresh() {
		mNextRequestPage = 1;
		withdrawHisAdapter.setEnableLoadMore(false);
		if (CommonUtils.getToken(this) != null) {
			Map<String, String> params = new HashMap<>();
			params.put("page", mNextRequestPage + "");
			params.put("num", "10");
			Controller2.postMyData1(this, Constants.TIXIANCORD, params, WithdrawRecordBean.class,new RetrofitListener<WithdrawRecordBean>(){

				@Override
				public void onSuccess(WithdrawRecordBean requestData) {
					// Any status other than 200 goes to openLogin, and the rows, spinner and
					// load-more state are left as they were.
					if (requestData.status == WithdrawRecordBean.CODE_200) {
						mDataList = new ArrayList();
						// The total stays 0 when data is null, so the header then shows 0.0 after
						// double-to-string concatenation.
						double amount = 0;
						if (requestData.data != null) {
							WithdrawHistoryJavaBean pageListResult = requestData.data;
							amount = pageListResult.getAmount();
							if (pageListResult.getPageList() != null) {
								mDataList.addAll(pageListResult.getPageList());
							}
						}
						// Passing true makes setData replace the adapter's rows, or show
						// notDataView when the page is empty.
						setData(true, mDataList);
						withdrawNum.setText("共提现 ¥" + amount);
						withdrawHisAdapter.setEnableLoadMore(true);
						srf_withdraw_history.setRefreshing(false);
					} else {
						openLogin(requestData);
					}
				}

				@Override
				public void onError(String message) {
					showToast(message);
					// The error view is shown as the adapter's empty view, and tapping it runs
					// refresh again.
					withdrawHisAdapter.setEmptyView(errorView);
					withdrawHisAdapter.setEnableLoadMore(true);
					srf_withdraw_history.setRefreshing(false);
				}

				@Override
				public void closeRefresh() {

				}
			});

		}
	}

	private void setData(boolean isRefresh, List data) {
		// size is 0 for null as well as for an empty list, so both take the empty branch and later
		// reach loadMoreEnd.
		final int size = data == null ? 0 : data.size();
		if (data != null && data.size() != 0) {
			// Only a non-empty page advances the counter, so an empty or failed load-more asks for
			// the same page next time.
			mNextRequestPage++;
			if (isRefresh) {
				withdrawHisAdapter.setNewData(data);
			} else {
				if (size > 0) {
					withdrawHisAdapter.addData(data);
				}
			}
		} else {
			// On refresh, an empty result clears the rows, hides the header together with the
			// empty view, and shows notDataView. On load-more, it only finishes the footer and
			// shows a toast.
			if (isRefresh) {
				withdrawHisAdapter.loadMoreEnd(true);
				withdrawHisAdapter.setNewData(null);
				withdrawHisAdapter.setHeaderAndEmpty(false);
				withdrawHisAdapter.setEmptyView(notDataView);
			} else {
				withdrawHisAdapter.loadMoreComplete();
				showToast(R.string.no_more_data);
			}
		}

		// A short page is taken as the last one. For example, 7 rows gives loadMoreEnd(true),
		// while exactly 10 rows keeps load-more open, and the next call may then return an empty
		// page.
		if (size < PAGE_SIZE) {
			withdrawHisAdapter.loadMoreEnd(true);
		} else {
			withdrawHisAdapter.loadMoreComplete();
		}
	}


	private void initAdapter() {
		withdrawHisAdapter = new WithdrawHistoryAdapter();
		withdrawHisAdapter.openLoadAnimation();

		LayoutInflater inflater = getLayoutInflater();
		ViewGroup parent = (ViewGroup) ry_withdraw_history.getParent();
		// This header holds the total-withdrawn TextView that both request callbacks rewrite.
		View topViewSaleRanking = inflater.inflate(
				R.layout.top_shop_sale_ranking, parent, false);
		withdrawNum = topViewSaleRanking
				.findViewById(R.id.tv_top_shop_sale_ranking);
		withdrawHisAdapter.addHeaderView(topViewSaleRanking);
		withdrawHisAdapter.setOnItemClickListener(this);
		// Binding lets the adapter place its header, empty view and load-more footer in this list.
		withdrawHisAdapter.bindToRecyclerView(ry_withdraw_history);
		ry_withdraw_history.setAdapter(withdrawHisAdapter);
		ry_withdraw_history.addOnItemTouchListener(new OnItemClickListener() {
			@Override
			public void onSimpleItemClick(BaseQuickAdapter adapter, View view,
					int position) {

			}
		});
		// Load-more fires when the list scrolls near its end, except while refresh has it disabled
		// during a pending request.
		withdrawHisAdapter
				.setOnLoadMoreListener(() -> loadMore());
	}

	/**
	 * Requests mNextRequestPage with the same parameters as refresh, but appends the rows instead
	 * of replacing them. With no token nothing is sent, and the footer is never completed or
	 * failed.
	 */
	private void loadMore() {
		if (CommonUtils.getToken(this) != null) {
			Map<String, String> params = new HashMap<>();
			params.put("page", mNextRequestPage + "");
			params.put("num", "10");
			Controller2.postMyData1(this, Constants.TIXIANCORD, params, WithdrawRecordBean.class,new RetrofitListener<WithdrawRecordBean>(){

				@Override
				public void onSuccess(WithdrawRecordBean requestData) {
					if (requestData.status == WithdrawRecordBean.CODE_200) {
						mDataList = new ArrayList();
						double amount = 0;
						if (requestData.data != null) {
							WithdrawHistoryJavaBean pageListResult = requestData.data;
							amount = pageListResult.getAmount();
							if (pageListResult.getPageList() != null) {
								mDataList.addAll(pageListResult.getPageList());
							}
						}
						setData(false, mDataList);
						// The header total is rewritten from the amount that comes with each page.
						withdrawNum.setText("共提现 ¥" + amount);
					} else {
						openLogin(requestData);
					}
				}
				@Override
				public void onError(String message) {
					showToast(message);
					// Marks the load-more as failed. mNextRequestPage is unchanged, so a retry
					// asks for the same page.
					withdrawHisAdapter.loadMoreFail();
				}

				@Override
				public void closeRefresh() {

				}
			});
		}
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		List<WithdrawHistoryJavaBean.PageList> data = adapter.getData();
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// Copies each field of the tapped record into the extras; the amount becomes a string by
		// concatenation with an empty string.
		bundle.putBoolean("isGetHttp", false);
		bundle.putString("amount", "" + data.get(position).getApplyAmount());
		bundle.putString("status", data.get(position).getStatus());
		bundle.putString("gmtCreate", data.get(position).getGmtCreate());
		bundle.putString("payTime", data.get(position).getPayTime());
		bundle.putString("withdrawNo", data.get(position).getWithdrawNo());
		bundle.putString("paytype", data.get(position).getType());
		bundle.putString("failreason", data.get(position).getFailReason());
		intent.putExtras(bundle);
		intent.setClass(this, ZfbWithdrawHistory.class);
		startActivityForResult(intent, 5);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_withdraw_history_back) {
			finish();
		}
	}

}
