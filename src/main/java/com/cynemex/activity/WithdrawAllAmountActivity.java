/*
 * Shows a paged, pull-to-refresh list of account entries and opens a detail screen for some of
 * them. onCreate reads the extras, builds the RecyclerView, adapter and refresh layout, then
 * triggers the first refresh with the spinner already on. refresh and loadMore both call
 * AllAmountRequest with the shared page counter mNextRequestPage and the current token, and hand
 * results to setData. setData replaces or appends rows, advances the counter only on a non-empty
 * page, and ends paging when a page holds fewer than PAGE_SIZE rows. A tapped row is routed by the
 * prefix of its accountNumber.
 */
package com.cynemex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cynemex.R;
import com.cynemex.adapter.WithdrawAllAmountAdapter;
import com.cynemex.bean.AllAmountRequest;
import com.cynemex.bean.WithdrawAllAmountJavaBean;
import com.cynemex.gtinterface.AllAmountRequestCallBack;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.decoration.RecycleViewDivider;

import java.util.List;

public class WithdrawAllAmountActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_withdraw_all_amount_back;

    private SwipeRefreshLayout swp_withdraw_all_amount;
    private RecyclerView rcy_withdraw_all_amount;
    private View errorView;
    private View notDataView;
    private String mCookie;
    private String masterShopId;
    private WithdrawAllAmountAdapter withdrawAllAmountAdapter;

    // 一次加载10条
    public static final int PAGE_SIZE = 10;
    /**
     * Next page to request. It is reset to 1 by refresh and advanced by setData after each
     * non-empty page.
     */
    private int mNextRequestPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_all_amount);

        Bundle bundle = getIntent().getExtras();
        // 接值
        mCookie = bundle.getString("mCookie");
        masterShopId = bundle.getString("masterShopId");
        initView();
        initAdapter();
        initRefreshLayout();
        // Turn the spinner on by hand, because calling refresh directly does not fire the swipe
        // listener's visual state.
        swp_withdraw_all_amount.setRefreshing(true);
        refresh();
    }

    private void initView() {
        iv_withdraw_all_amount_back = findViewById(R.id.iv_withdraw_all_amount_back);
        swp_withdraw_all_amount = findViewById(R.id.swp_withdraw_all_amount);
        rcy_withdraw_all_amount = findViewById(R.id.rcy_withdraw_all_amount);

        iv_withdraw_all_amount_back.setOnClickListener(this);
        rcy_withdraw_all_amount.setHasFixedSize(true);
        rcy_withdraw_all_amount.addItemDecoration(new RecycleViewDivider(
                getApplicationContext(), LinearLayoutManager.VERTICAL, 20, getResources().getColor(R.color.color_f3f3f3)));
        rcy_withdraw_all_amount.setLayoutManager(new LinearLayoutManager(this));
        // Inflated against the RecyclerView's parent for layout params but not attached. The
        // adapter shows it as the empty view after a failed request.
        errorView = getLayoutInflater().inflate(R.layout.activity_erro, (ViewGroup) rcy_withdraw_all_amount.getParent(), false);
        errorView.setOnClickListener(view -> {
            refresh();
        });
        // Empty-list placeholder using the same layout as the error view. Tapping it also restarts
        // from page 1.
        notDataView = getLayoutInflater().inflate(R.layout.activity_erro, (ViewGroup) rcy_withdraw_all_amount.getParent(), false);
        notDataView.setOnClickListener(view -> {
            refresh();
        });
    }

    private void initAdapter() {
        withdrawAllAmountAdapter = new WithdrawAllAmountAdapter();
        withdrawAllAmountAdapter.setOnLoadMoreListener(() ->
                WithdrawAllAmountActivity.this.loadMore());
        withdrawAllAmountAdapter.openLoadAnimation();
        rcy_withdraw_all_amount.setAdapter(withdrawAllAmountAdapter);
        rcy_withdraw_all_amount.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The position indexes the adapter's current data list, so rows appended by
                // loadMore are reachable too.
                List<WithdrawAllAmountJavaBean.Data.PageList> pageLists = adapter.getData();
                String accountNumber = pageLists.get(i).getAccountNumber();

                long userId = pageLists.get(i).getUserId();

                // Entries beginning with Q or X open the order detail, with userId passed as
                // "masterShopId". TXR entries open the withdrawal record with a fetch flag. Any
                // other prefix does nothing. accountNumber must be non-null here.
                if (  accountNumber.startsWith("Q") || accountNumber.startsWith("X")) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("OrderNo", accountNumber);
                    bundle.putString("masterShopId", userId+"");
                    intent.putExtras(bundle);
                    intent.setClass(WithdrawAllAmountActivity.this, OrderDetailActivity.class);
                    startActivity(intent);
                    DzqLogUtil.showLogE("HyData1",accountNumber);
                }else if( accountNumber.startsWith("TXR")){

                    Bundle bundle=new Bundle();
                    bundle.putBoolean("isGetHttp",true);
                    bundle.putString("withdrawNo",accountNumber);
                    CommonUtils.openActivity(mActivity, ZfbWithdrawHistory.class,bundle);
                }

            }
        });
        withdrawAllAmountAdapter.bindToRecyclerView(rcy_withdraw_all_amount);
    }

    private void initRefreshLayout() {
        swp_withdraw_all_amount.setOnRefreshListener(() -> refresh());
    }

    // 刷新
    private void refresh() {
        this.mNextRequestPage = 1;
        // Load-more is disabled while the counter is reset to 1, so a scroll-triggered loadMore
        // cannot fetch with the page being restarted. It is re-enabled in both callbacks.
        withdrawAllAmountAdapter.setEnableLoadMore(false);
        new AllAmountRequest(mNextRequestPage, CommonUtils.getToken(this), new AllAmountRequestCallBack() {
            @Override
            public void success(List<WithdrawAllAmountJavaBean.Data.PageList> pageLists) {
                WithdrawAllAmountActivity.this.setData(true, pageLists);

                withdrawAllAmountAdapter.setEnableLoadMore(true);
                swp_withdraw_all_amount.setRefreshing(false);
            }

            @Override
            public void fail(Exception e) {
                showToast(R.string.network_error);
                // On failure the list is cleared and the error view takes its place. Load-more is
                // re-enabled and the spinner stopped, so the user can retry by pulling or tapping.
                withdrawAllAmountAdapter.setNewData(null);
                withdrawAllAmountAdapter.setHeaderAndEmpty(false);
                withdrawAllAmountAdapter.setEmptyView(errorView);
                withdrawAllAmountAdapter.setEnableLoadMore(true);
                swp_withdraw_all_amount.setRefreshing(false);
            }
        }).start();
    }

    // 加载更多
    private void loadMore() {
        // Uses the counter as left by the last successful page. A failure does not advance it, so
        // the next attempt requests the same page again.
        new AllAmountRequest(mNextRequestPage, CommonUtils.getToken(this), new AllAmountRequestCallBack() {
            @Override
            public void success(List<WithdrawAllAmountJavaBean.Data.PageList> pageLists) {
                WithdrawAllAmountActivity.this.setData(false, pageLists);
            }

            @Override
            public void fail(Exception e) {
                withdrawAllAmountAdapter.loadMoreFail();
                withdrawAllAmountAdapter.setHeaderAndEmpty(false);
                withdrawAllAmountAdapter.setEmptyView(errorView);
            }
        }).start();
    }

    private void setData(boolean isRefresh, List data) {
        // size is null-safe, so the final paging check also runs when the request returned
        // nothing.
        final int size = data == null ? 0 : data.size();
        if (data == null || data.size() == 0) {
            if (isRefresh) {
                // An empty first page ends paging and shows notDataView in place of rows.
                withdrawAllAmountAdapter.loadMoreEnd(true);
                withdrawAllAmountAdapter.setNewData(null);
                withdrawAllAmountAdapter.setHeaderAndEmpty(false);
                withdrawAllAmountAdapter.setEmptyView(notDataView);
            } else {
                withdrawAllAmountAdapter.loadMoreComplete();
                showToast(R.string.no_more_data);
            }
        } else {
            // Only a non-empty page moves the counter. For example, refresh returns 10 rows, the
            // counter goes to 2, setNewData replaces the list, and because 10 is not below
            // PAGE_SIZE, loading more stays open.
            this.mNextRequestPage++;
            if (isRefresh) {
                withdrawAllAmountAdapter.setNewData(data);
            } else {
                if (size > 0) {
                    withdrawAllAmountAdapter.addData(data);
                }
            }
        }
        // A short page ends paging. For example, loadMore returns 4 rows, which are appended, and
        // 4 < 10 calls loadMoreEnd. An empty load-more page reaches here with size 0, so it also
        // ends after its toast.
        if (size < PAGE_SIZE) {
            withdrawAllAmountAdapter.loadMoreEnd(true);
        } else {
            withdrawAllAmountAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener, and it closes the screen.
        switch (v.getId()) {
            case R.id.iv_withdraw_all_amount_back:
                this.finish();
                break;
        }
    }
}
