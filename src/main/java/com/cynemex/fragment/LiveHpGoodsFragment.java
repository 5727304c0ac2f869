/*
 * Lists one shop user's products in a two-column grid, loading 10 per request for the user id
 * carried in the fragment type. A refresh resets to page 1 and replaces the list, while load-more
 * moves on a page and appends to it. The refresh flag, the page counter, isRequest and ishave are
 * shared between the request methods and onSuccess/onError, and they decide how each response is
 * merged. The static ismyself records whether that shop belongs to the logged-in user.
 */
package com.cynemex.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynemex.R;
import com.cynemex.adapter.good.NewSecondaryPageAdapter2;
import com.cynemex.base.Constants;
import com.cynemex.base.OnSwipeRefreshListener;
import com.cynemex.bean.PopshopProductsBean;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DensityUtil;
import com.cynemex.utils.decoration.NewSpaceItemDecoration1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 好货
 */

public class LiveHpGoodsFragment extends com.cynemex.base.BaseFragment implements OnSwipeRefreshListener, RetrofitListener, View.OnClickListener {
    /**
     * Static, so every instance of this fragment shares it, and the one most recently initialized
     * decides the value.
     */
    public static boolean ismyself = false;

    protected static final int STATE_REFRESHING = 1;
    protected static final int STATE_REFRESH_FINISH = 2;
    /**
     * The same list object is passed to the adapter through setNewData, so item click positions
     * index straight into it.
     */
    private ArrayList<PopshopProductsBean.DataBean.ListBean> goodslist = new ArrayList<PopshopProductsBean.DataBean.ListBean>(); //商品列表
    private int mRefreshState = STATE_REFRESH_FINISH;
    /**
     * 是否为刷新的请求
     */
    private boolean refresh = true;

    private LinearLayout err_view;
    private ImageView imvEmpty;
    private TextView gotext;
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private NewSecondaryPageAdapter2 adapter;

    /**
     * The page number is 1-based; onError steps it back after a failed load-more so that a retry
     * asks for the same page again.
     */
    private int mNextRequestPage = 1;

    private int PAGE_SIZE = 10;
    private boolean ishave = true;//是否还有更多
    private ImageView gotop;//回到顶部
    private String userid;

    private int distance = 0;
    private TextView gofabu;

    @Override
    protected void initFgBaseView(View view) {
        gofabu = view.findViewById(R.id.gofabu);
        gofabu.setOnClickListener(this);
        gotext = view.findViewById(R.id.gotext);
        gotop = view.findViewById(R.id.gotop);
        gotop.setOnClickListener(this);

        // The fragment type holds the shop owner's user id, which is sent as popUserId and
        // compared with the logged-in user's id.
        userid = getFragType();
        if (userid.equals(CommonUtils.getUserId())) {
            ismyself = true;
        } else {
            ismyself = false;
        }
        imvEmpty = view.findViewById(R.id.imv_empty);
        imvEmpty.setImageResource(R.mipmap.ic_hp_goods_empty_bg);
        gotext.setText(R.string.hp_goods_empty);
        gofabu.setVisibility(View.GONE);

        err_view = view.findViewById(R.id.err_view);
        mRefreshLayout = view.findViewById(R.id.refresh);
        CommonUtils.setRefreshColor(mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(onRefresh());
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        mRecyclerView.setBackgroundResource(R.color.bg);
        mRecyclerView.setFocusable(false);

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);

        // With no item animator, replacing the whole list through setNewData does not animate
        // every item.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setLayoutManager(manager);
        // The spacings of 12 dp and 10 dp are turned into pixels for the current screen density
        // before the decoration uses them.
        mRecyclerView.addItemDecoration(new NewSpaceItemDecoration1(DensityUtil.dip2px(getActivity(), 12), DensityUtil.dip2px(getActivity(), 10)));
        adapter = new NewSecondaryPageAdapter2();
        mRecyclerView.setAdapter(adapter);

        adapter.setOnLoadMoreListener(getLoadListener(), mRecyclerView);
        adapter.setOnItemChildClickListener((baseAdapter, itemView, position) -> {
            if (itemView.getId() == R.id.item_box) {
                PopshopProductsBean.DataBean.ListBean bean =  goodslist.get(position);
                CommonUtils.goGoodsDetail(mContext, bean.spuId, bean.spuCode);
            }

        });
    }

    /**
     * Estimates the scroll offset from the first visible item. When that item is at position 0,
     * its height is remembered in distance; for example, a height of 300 with top -50 gives 50.
     * Later positions add the remembered height, so position 4 with height 300 and top -20 gives
     * 4*300+20+300 = 1520. The cast works because GridLayoutManager extends LinearLayoutManager.
     */
    public int getScollYDistance() {
        int position;
        int itemHeight;
        int scrollY = 0;
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        itemHeight = firstVisiableChildView != null ? firstVisiableChildView.getHeight() : 0;

        if (position == 0) {
            distance = itemHeight;
            scrollY = (position) * itemHeight - (firstVisiableChildView != null ? firstVisiableChildView.getTop() : 0);
        } else {
            scrollY = (position) * itemHeight - (firstVisiableChildView != null ? firstVisiableChildView.getTop() : 0) + distance;
        }
        return scrollY;
    }


    @Override
    public int getFgLayoutId() {
        return R.layout.fragment_live_hp_material;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.gotop) {
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    private BaseQuickAdapter.RequestLoadMoreListener getLoadListener() {
        return () -> {
            // isRequest stops a second load-more from starting while a request is still open; once
            // ishave is false the adapter is told that loading has ended.
            if (ishave) {
                if (!isRequest) {
                    isRequest = true;
                    // Clearing refresh makes onSuccess append the response instead of replacing
                    // the list.
                    refresh = false;
                    mNextRequestPage++;
                    GetData();
                }
            } else {
                adapter.loadMoreEnd();
            }
        };
    }

    private void GetData() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", mNextRequestPage);
        params.put("pageSize", PAGE_SIZE);
        params.put("popUserId", userid);
        Controller2.getMyData(getActivity(), Constants.findPopshopProducts, params, PopshopProductsBean.class, this);
    }


    /**
     * Receives message 1 after each successful load to update the back-to-top button; returning
     * false lets the Handler's own handleMessage run as well.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler(new Handler.Callback() {
                                              @Override
                                              public boolean handleMessage(Message msg) {
                                                  if (goodslist.size() == 0) {
                                                      gotop.setVisibility(View.GONE);
                                                  } else {
                                                      gotop.setVisibility(View.GONE);
                                                  }
                                                  return false;
                                              }
                                          }
    );

    /**
     * Shows the empty view, set up in initFgBaseView with its image and text, only when no
     * products are held.
     */
    public void ListFinish() {
        if (goodslist.size() == 0) {
            err_view.setVisibility(View.VISIBLE);
        } else {
            err_view.setVisibility(View.GONE);
        }
    }

    private boolean isRequest = false;

    @Override
    public void onSuccess(Object data) {
        // Cleared first on every answer so that the next load-more can start whatever the status.
        isRequest = false;
        if (data instanceof PopshopProductsBean) {
            PopshopProductsBean base = (PopshopProductsBean) data;
            if (base.status == CODE_200) {
                // A refresh starts again from an empty list with ishave reset, while a load-more
                // only ends the adapter's loading footer.
                if (refresh) {
                    ishave = true;
                    goodslist.clear();
                } else {
                    //结束加载更多
                    adapter.loadMoreComplete();
                }
                // On a load-more, ishave still reflects the previous total, so a page is only
                // appended while more items were expected.
                if (ishave) {
                    if (base.data.list != null) {
                        goodslist.addAll(base.data.list);
                    }
                }
                // Every held item is flagged, including ones flagged on earlier pages, before the
                // whole list is handed back to the adapter.
                for (PopshopProductsBean.DataBean.ListBean datum : goodslist) {
                    datum.isPopSpu = true;
                }
                adapter.setNewData(goodslist);
                mHandler.sendEmptyMessage(1);
                // Recomputed from the running size; for example, with total 25, 20 items leave
                // ishave true and 25 items make it false.
                ishave = goodslist.size() < base.data.total;
            } else {
                showToast(base.msg);
            }
            // Runs for both success and non-200 answers, so the empty view always matches the
            // current list.
            ListFinish();
        }
    }

    @Override
    public void onError(String errorMsg) {
        onRefreshFinish();
        isRequest = false;
        // Only a failed load-more rolls back; for example, a failed page 3 goes back to 2, so the
        // next load-more asks for 3 again.
        if (!refresh) {
            mNextRequestPage--;
            adapter.loadMoreFail();
        }
        showToast(errorMsg);
    }

    @Override
    public void closeRefresh() {
        isRequest = false;
        closeRefresh1();
    }

    private SwipeRefreshLayout.OnRefreshListener onRefresh() {
        return () -> pageRefresh();
    }

    /**
     * Shows the spinner, then resets to page 1 with refresh set so that onSuccess replaces the
     * list.
     */
    private void pageRefresh() {
        startRefresh();
        refresh = true;
        mNextRequestPage = 1;
        GetData();
    }

    @Override
    protected void onFragmentFirstVisible() {
        lazyLoad();
    }

    @Override
    public void lazyLoad() {
        pageRefresh();
    }

    @Override
    public void onRefreshing() {
        if (null != mRefreshLayout) {
            if (!mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(true);
            }
        }
    }

    @Override
    public void onRefreshFinish() {
        if (null != mRefreshLayout) {
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Records the refreshing state before showing the spinner; any exception is printed and the
     * state change made before it is kept.
     */
    @Override
    public void startRefresh() {
        try {
            mRefreshState = STATE_REFRESHING;
            onRefreshing();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counterpart of startRefresh, recording the finished state and hiding the spinner;
     * closeRefresh also clears isRequest before calling it.
     */
    public void closeRefresh1() {
        try {
            mRefreshState = STATE_REFRESH_FINISH;
            onRefreshFinish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
