/*
 * Shows a paged list of live-room sales orders, along with sold and remaining counts, fetched
 * through Controller2.getMyData. initEventAndData wires the views and loads the first page.
 * Pull-to-refresh resets to page 1 and sets the refresh flag so the result replaces the list,
 * while load-more advances the page and appends. The refresh flag, shared by the callbacks, also
 * tells loadFinish which spinner to stop, and a failed load-more rolls the page counter back.
 */
package com.cynemex.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.activity.OrderDetailActivity;
import com.cynemex.activity.shop.live.ZhiBo_OpenGoodAct;
import com.cynemex.adapter.LiveRoomSalesAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.LiveSaleInfoBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 直播间销售
 */
public class LiveRoomSalesActivity extends LxBaseActivity implements PullToRefreshLayout.OnRefreshListener {

    private TextView tvSold;
    private TextView tvSurplus;
    private TextView tvShare;
    private View layEmpty;
    private ListView listContent;
    /**
     * Passed to the adapter at creation; later cleared and extended in place, each time followed
     * by notifyDataSetChanged.
     */
    private ArrayList<LiveSaleInfoBean.ListBean> dataList = new ArrayList<>();
    private LiveRoomSalesAdapter adapter;
    private PullToRefreshLayout layRefresh;
    /**
     * Page size and 1-based page number, both sent as strings in the request map.
     */
    private int PAGE_SIZE = 10;   //每页条数
    private int mNextRequestPage = 1; //第几页
    /**
     * True when the pending request came from pull-down refresh: the response then replaces the
     * list, and loadFinish calls refreshFinish instead of loadMoreFinish.
     */
    private boolean refresh = false;
    /**
     * Payload of the last successful response; onLoadMore compares its total with the list size to
     * decide whether more pages exist.
     */
    private LiveSaleInfoBean.DataBean dataBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_room_sales;
    }

    @Override
    protected void initEventAndData() {
        setTitle("直播间销售");
        tvSold = (TextView) findViewById(R.id.tv_sold);
        tvSurplus = (TextView) findViewById(R.id.tv_surplus);
        tvShare = (TextView) findViewById(R.id.tv_share);
        tvShare.setOnClickListener(view -> {
            Intent intent = new Intent(this, ZhiBo_OpenGoodAct.class);
            intent.putExtra("isLiveRoomSales", true);
            startActivity(intent);
        });
        layEmpty = (View) findViewById(R.id.lay_empty);
        layRefresh = (PullToRefreshLayout) findViewById(R.id.lay_refresh);
        layRefresh.setOnRefreshListener(this);
        listContent = (ListView) findViewById(R.id.list_content);
        adapter = new LiveRoomSalesAdapter(this, dataList);
        listContent.setAdapter(adapter);
        // The current user id and the row's order number are passed on; the Orderstatus extra is
        // added only when orderStatus is 0, so other statuses leave it absent.
        listContent.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("masterShopId", CommonUtils.getUserId());
            bundle.putString("OrderNo", dataList.get(position).orderNo);
            if (dataList.get(position).orderStatus == 0) {
                bundle.putBoolean("Orderstatus", true);
            }
            intent.putExtras(bundle);
            intent.setClass(this, OrderDetailActivity.class);
            startActivity(intent);
        });
        // First load runs with refresh false and page 1, so it appends to the empty list and ends
        // through loadMoreFinish.
        loadData();
    }

    private void loadFinish() {
        if (refresh) {
            layRefresh.refreshFinish(true);
        } else {
            layRefresh.loadMoreFinish(true);
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        refresh = true;
        mNextRequestPage = 1;
        loadData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // No response yet, or no total, means nothing to page through, so only the spinner is
        // stopped.
        if (dataBean == null || dataBean.total == null) {
            layRefresh.loadMoreFinish(true);
        } else {
            // total is a string, so the list size is turned into text before comparing; with 20
            // rows loaded and total "20" paging stops, otherwise page 3 follows page 2.
            if ((dataList.size() + "").equals(dataBean.total)) {
                layRefresh.loadMoreFinish(true);
            } else {
                refresh = false;
                mNextRequestPage++;
                loadData();
            }
        }
    }

    /**
     * Sends whatever page the caller set, and the handlers read refresh and mNextRequestPage as
     * they are when the response arrives.
     */
    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", mNextRequestPage + "");
        map.put("pageSize", PAGE_SIZE + "");
        Controller2.getMyData(this, Constants.getLiveSaleInfo, map, LiveSaleInfoBean.class, new RetrofitListener<LiveSaleInfoBean>() {
            @Override
            public void onSuccess(LiveSaleInfoBean liveSaleInfoBean) {
                if (liveSaleInfoBean.status == CODE_200) {
                    if (liveSaleInfoBean.data != null) {
                        dataBean = liveSaleInfoBean.data;
                        // Clearing only on refresh makes page 1 replace the old rows, while
                        // load-more pages append.
                        if (refresh) {
                            dataList.clear();
                            adapter.notifyDataSetChanged();
                        }
                        if (liveSaleInfoBean.data.list != null) {
                            dataList.addAll(liveSaleInfoBean.data.list);
                            adapter.notifyDataSetChanged();
                        }
                        if (dataBean != null) {
                            tvSold.setText(dataBean.alreadySoldNum);
                            tvSurplus.setText(dataBean.canSaleNum);
                        }
                        // The empty view and the list swap visibility based on the combined list,
                        // not just this page.
                        if (dataList.size() == 0) {
                            layEmpty.setVisibility(View.VISIBLE);
                            layRefresh.setVisibility(View.INVISIBLE);
                        } else {
                            layEmpty.setVisibility(View.INVISIBLE);
                            layRefresh.setVisibility(View.VISIBLE);
                        }
                    }
                    loadFinish();
                } else {
                    // A failed load-more undoes its page increment so the next attempt asks for
                    // the same page; for example page 3 failing drops the counter back to 2. The >
                    // 1 guard keeps it at least 1.
                    if (!refresh && mNextRequestPage > 1) {
                        mNextRequestPage--;
                    }
                    loadFinish();
                    // The non-200 response is handed to the base class's openLogin after the
                    // spinner stops.
                    openLogin(liveSaleInfoBean);
                }
            }

            @Override
            public void onError(String msg) {
                // Network errors get the same page rollback and spinner stop as a non-200 status,
                // after showing the message.
                showToast(msg);
                if (!refresh && mNextRequestPage > 1) {
                    mNextRequestPage--;
                }
                loadFinish();
            }

            @Override
            public void closeRefresh() {

            }
        });
    }
}
