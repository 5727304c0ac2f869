/*
 * Shows a paged voucher history for one of two record kinds, chosen by the gift extra, and copies
 * a row's redeem code when one of its child views is tapped. refresh and loadMore set dataflag and
 * call Getlist. Getlist numbers each request and forwards only the newest response to onSuccess or
 * onError. Those hand rows to setData, which advances pageNum and decides whether more pages may
 * be loaded.
 */
package com.cynemex.activity.my;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cynemex.R;
import com.cynemex.adapter.VoucherHistoryAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.VoucherHistoryJavaBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.decoration.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoucherRecordActivity extends LxBaseActivity implements  View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, RetrofitListener {
    private RecyclerView ry_withdraw_history;
    private SwipeRefreshLayout srf_withdraw_history;
    private ArrayList<VoucherHistoryJavaBean.PageList> dataList = new ArrayList<>();
    private VoucherHistoryAdapter historyAdapter;
    private View errorView, notDataView;
    public static final int PAGE_SIZE = 10;
    /**
     * Next page to request. refresh resets it to 1, and setData raises it only after a non-empty
     * page.
     */
    private int pageNum = 1;
    private int type;
    /**
     * Set to 1 by refresh and 2 by loadMore, so the response handlers know whether to replace or
     * append.
     */
    private int dataflag = 1;
    /**
     * Counts list requests. Only the response to the latest one is handled, so a load-more that
     * answers after a refresh started is dropped.
     */
    private int listRequestSeq = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voucherrecord;
    }

    @Override
    protected void initEventAndData() {
        // Kind 1 selects the 提店券记录 title and the GG7 endpoint in Getlist. Any other value selects
        // the 礼品券记录 title and GG8.
        type = getIntent().getExtras().getInt("gift", 1);
        if (type == 1) {
            setTitle("提店券记录");
        } else {
            setTitle("礼品券记录");
        }
        initView();
        initAdapter();
        initRefreshLayout();
        // setRefreshing only shows the spinner and does not fire the listener, so refresh is
        // called directly.
        srf_withdraw_history.setRefreshing(true);
        refresh();
    }


    private void initView() {
        ry_withdraw_history = (RecyclerView) findViewById(R.id.ry_withdraw_history);
        srf_withdraw_history = (SwipeRefreshLayout) findViewById(R.id.srf_withdraw_history);
        ry_withdraw_history.setHasFixedSize(true);
        ry_withdraw_history.addItemDecoration(new RecycleViewDivider(getAntContext(), LinearLayoutManager.VERTICAL, 20, getResources().getColor(R.color.color_f3f3f3)));
        ry_withdraw_history.setLayoutManager(new LinearLayoutManager(this));


        //异常布局
        errorView = getLayoutInflater().inflate(R.layout.activity_erro, (ViewGroup) ry_withdraw_history.getParent(), false);
        errorView.setOnClickListener(view -> refresh());
        //空布局
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) ry_withdraw_history.getParent(), false);
        // Tapping either placeholder reloads from page one.
        notDataView.setOnClickListener(view -> refresh());
    }

    private void initRefreshLayout() {
        srf_withdraw_history.setOnRefreshListener(() -> refresh());
    }

    private void initAdapter() {
        historyAdapter = new VoucherHistoryAdapter();
        historyAdapter.openLoadAnimation();
        historyAdapter.setOnItemClickListener(this);
        historyAdapter.setOnItemChildClickListener(this);
        historyAdapter.bindToRecyclerView(ry_withdraw_history);
        ry_withdraw_history.setAdapter(historyAdapter);
        ry_withdraw_history.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        historyAdapter.setOnLoadMoreListener(() -> loadMore());
    }


    private void Getlist() {
        Map map = new HashMap<>();
        map.put("pageSize", "" + pageSize);
        map.put("pageNum", "" + pageNum);
        // Only the response whose number still equals the counter is handled. Example: a load-more
        // sends request 4, then a pull-to-refresh sends 5, so a late answer to 4 is dropped.
        final int seq = ++listRequestSeq;
        Controller2.postMyData1(this, (type==1?Constants.GG7:Constants.GG8), map, VoucherHistoryJavaBean.class, new RetrofitListener<VoucherHistoryJavaBean>() {
            @Override
            public void onSuccess(VoucherHistoryJavaBean result) {
                if (seq == listRequestSeq) {
                    VoucherRecordActivity.this.onSuccess(result);
                }
            }

            @Override
            public void onError(String msg) {
                if (seq == listRequestSeq) {
                    VoucherRecordActivity.this.onError(msg);
                }
            }

            @Override
            public void closeRefresh() {
                VoucherRecordActivity.this.closeRefresh();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        //复制兑换码
        CommonUtils.copyToClipboard(mActivity, dataList.get(position).getRedeemCode(), getString(R.string.copy_succ));
    }

    /**
     * 刷新数据（第一次加载和下拉刷新）
     */
    private void refresh() {
        pageNum = 1;
        // Load-more stays off until page one answers, so an old-list scroll cannot fetch
        // meanwhile.
        historyAdapter.setEnableLoadMore(false);
        dataflag = 1;
        Getlist();
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // pageNum already names the next page, because setData raised it after the last non-empty
        // page.
        dataflag = 2;
        Getlist();
    }

    private void setData(boolean isRefresh, List<VoucherHistoryJavaBean.PageList> data) {
        final int size = data == null ? 0 : data.size();
        // An empty first page shows notDataView. An empty later page shows a no-more toast.
        if (data == null || data.size() == 0) {
            if (isRefresh) {
                historyAdapter.loadMoreEnd(true);
                historyAdapter.setNewData(null);
                historyAdapter.setHeaderAndEmpty(false);
                historyAdapter.setEmptyView(notDataView);
            } else {
                historyAdapter.loadMoreComplete();
                showToast(R.string.no_more_data);
            }
        } else {
            pageNum++;
            if (isRefresh) {
                historyAdapter.setNewData(data);
            } else {
                if (size > 0) {
                    historyAdapter.addData(data);
                }
            }
        }
        // Example: 10 rows equal PAGE_SIZE, so loading may continue. 4 rows end it with the end
        // footer hidden.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            historyAdapter.loadMoreEnd(true);
        } else {
            historyAdapter.loadMoreComplete();
        }
    }


    @Override
    public void onSuccess(Object data) {
        if (data instanceof VoucherHistoryJavaBean) {
            final VoucherHistoryJavaBean bean = (VoucherHistoryJavaBean) data;
            if (bean.status == CODE_200) {
                if (dataflag == 1) {//这是刷新
                    dataList.clear();
                    // dataList is rebuilt before setData, so click positions match the rows that
                    // setNewData shows.
                    if (bean.data != null) dataList.addAll(bean.data);
                    setData(true, bean.data);
                    historyAdapter.setEnableLoadMore(true);
                    srf_withdraw_history.setRefreshing(false);
                } else {//加载更多
                    if (bean.data != null) dataList.addAll(bean.data);
                    setData(false, bean.data);
                }
            } else {
                // UserCallback has handled 401 already. Any other status shows the server's message
                // and ends the refresh or load-more as a failed request does.
                onError(bean.msg);
            }
        }
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
        // A failed refresh stops the spinner and turns load-more back on. A failed load-more shows
        // the adapter's failure footer.
        if (dataflag == 1) {
            srf_withdraw_history.setRefreshing(false);
            historyAdapter.setEnableLoadMore(true);
        } else {
            historyAdapter.loadMoreFail();
        }
    }

    @Override
    public void closeRefresh() {
    }
}
