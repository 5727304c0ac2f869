/*
 * Shows a paged ranking of shop sales for the filters passed in the Intent extras, and opens a
 * detail screen for a tapped shop. onCreate reads the extras, then runs initView, initAdapter and
 * initRefreshLayout before refresh, because the callbacks use the adapter, the header text view
 * and the refresh layout. refresh and loadMore both send a ShopSaleRankingRequest for
 * mNextRequestPage. setData then replaces or appends the rows, advances the page counter and
 * decides whether more can load by comparing the row count with PAGE_SIZE. A failure shows
 * errorView and an empty first page shows notDataView, and tapping either one reloads.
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
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cynemex.R;
import com.cynemex.adapter.ShopSaleRankingAdapter;
import com.cynemex.bean.ShopSaleRankingJavaBean;
import com.cynemex.bean.ShopSaleRankingRequest;
import com.cynemex.gtinterface.ShopSaleRankingRequestCallBack;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.decoration.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 类的用途：商家销售统计排名
 */

public class ShopSaleRankingActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    /**
     * The threshold setData uses to decide that a page was the last one; it is not sent with the
     * request.
     */
    public static final int PAGE_SIZE = 10;
    private ImageView iv_shop_sale_ranking_back;
    private SwipeRefreshLayout srf_shop_sale_ranking;
    private RecyclerView rv_shop_sale_ranking;
    private ShopSaleRankingAdapter shopSaleRankingAdapter;
    private ArrayList<ShopSaleRankingJavaBean.Data.SsrList> mDataList;
    /**
     * A 1-based page index. refresh resets it to 1, and setData increments it only when a
     * non-empty page arrives.
     */
    private int mNextRequestPage = 1;
    private String mCookie;
    /**
     * Read from the extras, but the row click always forwards true instead.
     */
    private boolean isScreenHidden;
    private String masterShopId;
    private TextView tv_top_shop_sale_ranking;
    private String startDate;
    private String endDate;
    private String date;
    private String type;
    private String shopOrMe;
    private String productOrActivity;
    private String ordernoState;
    private View errorView;
    private View notDataView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_sale_ranking);

        Bundle mBundle = getIntent().getExtras();
        // Logs every extra received, which helps trace which filters the caller passed.
        DzqLogUtil.showLogE("HyBundle2", mBundle.toString());
        mCookie = mBundle.getString("mCookie");
        isScreenHidden = mBundle.getBoolean("isScreenHidden");
        masterShopId = mBundle.getString("masterShopId");
        startDate = mBundle.getString("startDate");
        endDate = mBundle.getString("endDate");
        date = mBundle.getString("date");
        type = mBundle.getString("type");
        shopOrMe = mBundle.getString("shopOrMe");
        productOrActivity = mBundle.getString("productOrActivity");
        ordernoState = mBundle.getString("ordernoState");
        initView();
        initAdapter();
        initRefreshLayout();
        // Shows the spinner before the first load; the success and failure callbacks of refresh
        // clear it.
        srf_shop_sale_ranking.setRefreshing(true);
        refresh();
    }

    private void initView() {
        iv_shop_sale_ranking_back = (ImageView) findViewById(R.id.iv_shop_sale_ranking_back);
        srf_shop_sale_ranking = (SwipeRefreshLayout) findViewById(R.id.srf_shop_sale_ranking);
        rv_shop_sale_ranking = (RecyclerView) findViewById(R.id.rv_shop_sale_ranking);

        iv_shop_sale_ranking_back.setOnClickListener(this);

        rv_shop_sale_ranking.setHasFixedSize(true);
        rv_shop_sale_ranking.addItemDecoration(new RecycleViewDivider(getApplicationContext(), LinearLayoutManager.VERTICAL,
                20, getResources().getColor(R.color.color_f3f3f3)));
        rv_shop_sale_ranking.setLayoutManager(new LinearLayoutManager(this));
        // Both the error view and the empty view call refresh, so tapping either one restarts from
        // page 1.
        errorView = getLayoutInflater().inflate(R.layout.activity_erro, (ViewGroup) rv_shop_sale_ranking.getParent(), false);
        errorView.setOnClickListener(v -> refresh());
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) rv_shop_sale_ranking.getParent(), false);
        notDataView.setOnClickListener(v -> refresh());
    }


    private void initAdapter() {
        shopSaleRankingAdapter = new ShopSaleRankingAdapter();
        shopSaleRankingAdapter.openLoadAnimation();
        View topview = getLayoutInflater().inflate(R.layout.top_shop_sale_ranking, (ViewGroup) rv_shop_sale_ranking.getParent(), false);
        tv_top_shop_sale_ranking = (TextView) topview.findViewById(R.id.tv_top_shop_sale_ranking);
        shopSaleRankingAdapter.addHeaderView(topview);
        // The handler registered here is empty; navigation is done by the touch listener added
        // below.
        shopSaleRankingAdapter.setOnItemClickListener(this);
        rv_shop_sale_ranking.setAdapter(shopSaleRankingAdapter);
        // Binding the adapter to the RecyclerView lets its load-more footer call loadMore when the
        // user scrolls to the end.
        shopSaleRankingAdapter.bindToRecyclerView(rv_shop_sale_ranking);
        shopSaleRankingAdapter.setOnLoadMoreListener(this::loadMore);
        rv_shop_sale_ranking.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<ShopSaleRankingJavaBean.Data.SsrList> data = adapter.getData();
                // The tapped shop's userId becomes masterShopId for the next screen, so the detail
                // view is limited to that shop.
                long userId = data.get(position).getUserId();
                String shopName = data.get(position).getShopName();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isScreenHidden", true);
                bundle.putString("masterShopId", userId + "");
                bundle.putString("shopOrMe", shopOrMe);
                bundle.putString("startDate", startDate);
                bundle.putString("endDate", endDate);
                bundle.putString("productOrActivity", productOrActivity);
                bundle.putString("ordernoState", ordernoState);
                bundle.putString("date", date);
                bundle.putString("type", type);
                bundle.putString("mCookie", CommonUtils.getToken(ShopSaleRankingActivity.this));
                bundle.putString("shopName", shopName);
                // productOrActivity "1" opens ShopSaleActivityAmount; any other value, or null,
                // opens TotalSalesActivity.
                if (productOrActivity != null) {
                    if (productOrActivity.equals("1")) {
                        intent.putExtras(bundle);
                        intent.setClass(ShopSaleRankingActivity.this, ShopSaleActivityAmount.class);
                    } else {
                        intent.putExtras(bundle);
                        intent.setClass(ShopSaleRankingActivity.this, TotalSalesActivity.class);
                    }
                } else {
                    intent.putExtras(bundle);
                    intent.setClass(ShopSaleRankingActivity.this, TotalSalesActivity.class);
                }
                startActivity(intent);
            }
        });

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_shop_sale_ranking_back:
                finish();
                break;
        }
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Requests the page held in mNextRequestPage; the counter is advanced in setData only when
        // rows come back.
        new ShopSaleRankingRequest(mNextRequestPage, type, startDate, endDate, date, shopOrMe,
                productOrActivity, ordernoState, masterShopId, new ShopSaleRankingRequestCallBack() {
            @Override
            public void success(List<ShopSaleRankingJavaBean.Data.SsrList> data, double shopTotalSales) {
                setData(false, data);
                // The header total is rewritten from each page's response and printed as a raw
                // double without rounding, so 1234.5 shows as "1234.5".
                tv_top_shop_sale_ranking.setText("共销售: ¥" + shopTotalSales);

            }

            @Override
            public void fail(Exception e) {
                // Marks the footer as failed and sets errorView as the empty view;
                // setHeaderAndEmpty(false) hides the header whenever that empty view is shown.
                shopSaleRankingAdapter.loadMoreFail();
                shopSaleRankingAdapter.setHeaderAndEmpty(false);
                shopSaleRankingAdapter.setEmptyView(errorView);
            }
        }).start();
    }

    private void initRefreshLayout() {
        srf_shop_sale_ranking.setOnRefreshListener(this::refresh);
    }

    private void refresh() {
        mNextRequestPage = 1;
        // Turns off load-more while page 1 is reloading, so a scroll cannot request a page from
        // the old sequence during the reset.
        shopSaleRankingAdapter.setEnableLoadMore(false);
        new ShopSaleRankingRequest(mNextRequestPage, type, startDate, endDate, date, shopOrMe,
                productOrActivity, ordernoState, masterShopId, new ShopSaleRankingRequestCallBack() {
            @Override
            public void success(List<ShopSaleRankingJavaBean.Data.SsrList> data, double shopTotalSales) {
                setData(true, data);
                tv_top_shop_sale_ranking.setText("共销售: ¥" + shopTotalSales);
                // Load-more is turned back on only after the new first page has been set.
                shopSaleRankingAdapter.setEnableLoadMore(true);
                srf_shop_sale_ranking.setRefreshing(false);

            }

            @Override
            public void fail(Exception e) {
                showToast(R.string.network_error);
                // Clearing the rows is what lets errorView appear, since the adapter shows the
                // empty view only when it has no data.
                shopSaleRankingAdapter.setNewData(null);
                shopSaleRankingAdapter.setHeaderAndEmpty(false);
                shopSaleRankingAdapter.setEmptyView(errorView);
                shopSaleRankingAdapter.setEnableLoadMore(true);
                srf_shop_sale_ranking.setRefreshing(false);
            }
        }).start();
    }

    private void setData(boolean isRefresh, List data) {
        final int size = data == null ? 0 : data.size();
        if (data == null || data.size() == 0) {
            // An empty refresh clears the list and shows notDataView; an empty later page only
            // ends the load and shows a "no more data" toast.
            if (isRefresh) {
                shopSaleRankingAdapter.loadMoreEnd(true);
                shopSaleRankingAdapter.setNewData(null);
                shopSaleRankingAdapter.setHeaderAndEmpty(false);
                shopSaleRankingAdapter.setEmptyView(notDataView);
            } else {
                shopSaleRankingAdapter.loadMoreComplete();
                showToast(R.string.no_more_data);
            }
        } else {
            // Advanced only for non-empty pages, so an empty or failed load-more asks for the same
            // page again.
            mNextRequestPage++;
            if (isRefresh) {
                shopSaleRankingAdapter.setNewData(data);
            } else if (size > 0) {
                shopSaleRankingAdapter.addData(data);
            }
        }

        // For example, 7 rows gives 7 < 10, so loadMoreEnd(true) stops loading without showing an
        // end footer; exactly 10 rows calls loadMoreComplete, and the next scroll requests page 2.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            shopSaleRankingAdapter.loadMoreEnd(true);
        } else {
            shopSaleRankingAdapter.loadMoreComplete();
        }
    }


}
