/*
 * Shows after-sale orders page by page in a RecyclerView, filtered by the fragment type unless it
 * is "all". The first request runs when the fragment first becomes visible, which needs the views
 * and adapter built in initFgBaseView. The load-more listener waits three seconds, moves to the
 * next page and calls lazyLoad. Page 1 replaces the shared dataBean and later pages are appended
 * to it. nowPageNum, isRequest and mRefreshState pass state between the listener, the response
 * callbacks and the visibility hooks.
 */
package com.cynemex.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynemex.R;
import com.cynemex.activity.MainActivity;
import com.cynemex.adapter.AfterSaleAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.AferSalesBean;
import com.cynemex.enums.OrderClientEnum;
import com.cynemex.enums.SalesChannelEnum;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class AfterSaleFragment extends com.cynemex.base.BaseFragment {

    private LinearLayout load_err;

    private boolean isRequest = false;

    /**
     * 更新界面
     *
     */
    @Override
    protected void initFgBaseView(View view) {
//        主页
        TextView d_go_home = view.findViewById(R.id.d_go_home);

        order_list = view.findViewById(R.id.order_list);
        load_no = view.findViewById(R.id.load_no);
        load_err = view.findViewById(R.id.lay_load_err);

        order_list.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new AfterSaleAdapter();
        order_list.setAdapter(adapter);

        d_go_home.setOnClickListener(v -> {
            // MainActivity's static index is set to 0 before the host activity handles the back
            // press.
            MainActivity.index = 0;
            Objects.requireNonNull(getActivity()).onBackPressed();
        });


        adapter.setOnLoadMoreListener(getLoadListener(), order_list);
    }

    private BaseQuickAdapter.RequestLoadMoreListener getLoadListener() {
        // Each load-more trigger runs its check after a 3000 ms delay.
        return () -> order_list.postDelayed(() -> {
            if (nowPageNum == 0) {
                adapter.loadMoreEnd();
            }

            // A further page is requested whenever the last response held at least one record.
            // isRequest blocks a second request until closeRefresh clears it. loadMoreComplete
            // runs right after the request is sent, not after its response.
            if (nowPageNum > 0 && !isRequest) {
                isRequest = true;
                page++;
                lazyLoad();
                adapter.loadMoreComplete();
            }
        }, 3000);
    }


    private AfterSaleAdapter adapter;
    private RecyclerView order_list;
    private LinearLayout load_no;

    private AferSalesBean dataBean;
    private AferSalesBean newData;

    /**
     * 加载数据
     */
    public int page = 1;
    private int pageNum = 10;
    private int nowPageNum = 0;

    @Override
    public void lazyLoad() {
        order_list.setVisibility(View.VISIBLE);
        load_err.setVisibility(View.GONE);
        load_no.setVisibility(View.GONE);

        // 1 marks a request as running, so onFragmentVisibleChange can show the refreshing state
        // if the fragment becomes visible before closeRefresh sets 2.
        mRefreshState = 1;

        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("num", pageNum + "");
        // With type "all" no refundStatus is sent; any other type value is sent as the
        // refundStatus filter.
        if (!"all".equals(getFragType())) {
            map.put("refundStatus", getFragType());
        }

        Controller2.postMyData1(getActivity(), Constants.GETORDERETURN, map, AferSalesBean.class, new RetrofitListener<AferSalesBean>() {

            @Override
            public void onSuccess(AferSalesBean result) {
                newData = result;
                if (newData.getStatus() == CODE_200) {
                    if (newData.getData() == null) {
                        newData.data = new ArrayList<>();
                    }

                    nowPageNum = newData.getData().size();

                    // By the time page is above 1, dataBean has been set, because page only moves
                    // past 1 after a successful response set nowPageNum above zero.
                    if (page == 1) {
                        dataBean = newData;
                    } else {
                        dataBean.getData().addAll(newData.getData());
                    }

                    // The loop variable hides the dataBean field, so inside the loop it is the
                    // current record.
                    for (AferSalesBean.DataBean dataBean : newData.data) {
                        boolean isClientOrder = false;
                        // Items of a buyer-client record get the G_7802 code. Otherwise an item
                        // gets G_7805 when its warehouse code is "POP_WAREHOUSE_CODE", and an
                        // empty string in every other case.
                        if (dataBean.orderClient != null && dataBean.orderClient.equals(OrderClientEnum.TYPE_BUYER.type)) {
                            isClientOrder = true;
                        }
                        for (AferSalesBean.DataBean.ListBean listBean : dataBean.getList()) {
                            if (isClientOrder) {
                                listBean.salesChannel = SalesChannelEnum.G_7802.getCode();
                            } else if (listBean.getWarhousCode() != null && listBean.getWarhousCode().equals("POP_WAREHOUSE_CODE")) {
                                listBean.salesChannel = SalesChannelEnum.G_7805.getCode();
                            } else {
                                listBean.salesChannel = "";
                            }
                        }
                    }

                    adapter.setNewData(dataBean.getData());
                }
                // An empty list or a non-200 status zeroes nowPageNum, so the next load-more
                // trigger calls loadMoreEnd.
                if (newData == null || newData.getData() == null || newData.getData().size() <= 0) {
                    nowPageNum = 0;
                }

                if (page == 1 && (newData == null || newData.getData() == null || newData.getData().size() <= 0)) {
                    order_list.setVisibility(View.GONE);
                    load_no.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onError(String msg) {
                // A failed later page steps page back, so the next load-more asks for the same
                // page again. For example, a failure on page 3 leaves page at 2, and the retry
                // increments it back to 3.
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                    return;
                }
                order_list.setVisibility(View.GONE);
                load_err.setVisibility(View.VISIBLE);
            }

            @Override
            public void closeRefresh() {
                // Runs after both success and error here, which frees the load-more guard and ends
                // the refreshing state.
                isRequest = false;
                mRefreshState = 2;
                mRefreshListener.onRefreshFinish();
            }
        });

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        //显示数据
        if (isVisible) {
            //当前Fragment可见
            if (mRefreshState == 1) {
                mRefreshListener.onRefreshing();
            }
        } else {
            mRefreshListener.onRefreshFinish();
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        //首次可见
        lazyLoad();
    }

    @Override
    public int getFgLayoutId() {
        return R.layout.fragment_after_sale;
    }

}
