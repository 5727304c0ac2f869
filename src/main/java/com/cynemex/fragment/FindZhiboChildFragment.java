/*
 * Shows one category's live streams as a two-column staggered grid, fetched page by page from
 * Constants.GETZHIBOVISITERLIST. pageRefresh resets to page 1 and runs on first visibility, on
 * pull-to-refresh and on app login. Scrolling near the end raises pageNum and fetches the next
 * page while hasnext holds. onSuccess clears beanlist on page 1 and appends each page's items, and
 * onMoonEvent edits items in place when follow or subscribe state changes elsewhere. Each scroll
 * delta is also posted as an EventBus type 11 event, which FindZhiboFragment uses to resize its
 * header band.
 */
package com.cynemex.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.adapter.Zhibo_InterChangeSectionAdapter;
import com.cynemex.base.Constants;
import com.cynemex.base.MessageEvent;
import com.cynemex.base.OnSwipeRefreshListener;
import com.cynemex.bean.ZhiboVisiterListBean;
import com.cynemex.bean.Zhibo_HomeListBean;
import com.cynemex.lx.control.EndlessRecyclerOnScrollListener1;
import com.cynemex.lx.control.LoadMoreWrapper;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.LiveUtils;
import com.cynemex.utils.decoration.NewSpaceItemDecoration3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindZhiboChildFragment extends com.cynemex.base.BaseFragment implements OnSwipeRefreshListener, RetrofitListener {
    // 刷新状态
    protected static final int STATE_REFRESHING = 1;
    protected static final int STATE_REFRESH_FINISH = 2;
    /**
     * Category key read from getFragType in initFgBaseView; it is sent as the "category" request
     * parameter only when it is non-empty.
     */
    private String selCategory;

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messag) {
        if (messag == null) {
            return;
        }

        // Type 3 copies flag into the follow state of every item whose live user id matches, so
        // one user's several streams all change together, followed by a single full redraw.
        if (messag.businessType == 3) {
            DzqLogUtil.showLogE("dddd", "selCategory  = " + selCategory);
            // An empty list skips both the loop and the adapter notify.
            if (beanlist != null && beanlist.size() > 0) {
                for (Zhibo_HomeListBean dataBean : beanlist) {
                    if (dataBean.t.getLiveUserId() == messag.userId) {

                        dataBean.t.setIfConcern(messag.flag);
                    }
                }
                madapter.notifyDataSetChanged();

            }
        } else if (messag.businessType == 4) {
            // Type 4 uses the same matching rule as type 3 but sets the subscribe status instead.
            if (beanlist != null && beanlist.size() > 0) {
                for (Zhibo_HomeListBean dataBean : beanlist) {
                    if (dataBean.t.getLiveUserId() == messag.userId) {

                        dataBean.t.setSubscribeStatus(messag.flag);
                    }
                }
                madapter.notifyDataSetChanged();

            }
        } else if (messag.businessType == MessageEvent.APP_LOGIN) {
            DzqLogUtil.showLogE("dzq", "MessageEvent.APP_LOGIN--" + classSimpleName);
            // A login reloads the list from page 1 through the normal refresh path, which also
            // shows the spinner.
            pageRefresh();

        } else if (messag.businessType == MessageEvent.APP_LOGOUT) {
            // A logout is only logged and leaves the current list as it is.
            DzqLogUtil.showLogE("dzq", "MessageEvent.APP_LOGOUT--" + classSimpleName);
        }
    }

    private View heardView;
    private View layEmpty;
    private RecyclerView mRecyclerView;
    private Zhibo_InterChangeSectionAdapter madapter;
    /**
     * Backing list shared with madapter, each entry wrapping one server item in t; indexes match
     * adapter positions, which the item click handler relies on.
     */
    private ArrayList<Zhibo_HomeListBean> beanlist = new ArrayList<>();
    private ZhiboVisiterListBean bean;
    private int pageNum = 1;
    /**
     * Of these values only 2 is read, in onError, to decide whether pageNum is stepped back.
     */
    private int statue = 0; // 0:正常,1:下拉刷新,2:上拉加载
    /**
     * Gates both onLoadMore and the append step in onSuccess; pageRefresh sets it back to true so
     * a refresh can page again after the last page.
     */
    private boolean hasnext = true;
    private Intent intent;


    @Override
    protected void initFgBaseView(View view) {

        selCategory = getFragType();
        heardView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_homezhibonhead, null);
        layEmpty = view.findViewById(R.id.lay_empty);
        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
        CommonUtils.setRefreshColor(mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(onRefresh());

        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        mRecyclerView.setFocusable(false);
        // Two spans with orientation 1, a vertical grid.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, 1);
        // With gap handling off, the layout manager keeps items in the column it first put them in
        // and does not move them while scrolling.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        // With no item animator, notifyDataSetChanged redraws rows directly without change
        // animations.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new NewSpaceItemDecoration3(getActivity(), 10));
        madapter = new Zhibo_InterChangeSectionAdapter(R.layout.item_homezhibo, R.layout.item_interchangeable_content_title, beanlist, R.color.transparent);
        loadMoreWrapper = new LoadMoreWrapper(madapter);
        mRecyclerView.setAdapter(madapter);
        madapter.setOnItemChildClickListener((adapter, view1, position) -> {

            // The click position indexes beanlist directly and hands that item's stream data to
            // LiveUtils.
            ZhiboVisiterListBean.DataBean.ListBean listBean = beanlist.get(position).t;
            LiveUtils.clickZhiboItem(getActivity(), listBean);
        });
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener1() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Zero-delta scroll callbacks are dropped. Each other delta is posted as type 11
                // with dy as its offset, and FindZhiboFragment subtracts that offset from its band
                // height.
                if (dy != 0)
                    EventBus.getDefault().post(new MessageEvent(11, dy, dy > 0));
            }

            @Override
            public void onLoadMore() {
                // pageNum is raised before the request because getquesHMap reads it; onError
                // lowers it again if the load fails.
                if (hasnext) {
                    statue = 2;
                    pageNum++;
                    GetData();
                }
            }
        });
    }

    private void GetData() {
        Controller2.getMyData(getActivity(), Constants.GETZHIBOVISITERLIST, getquesHMap(), ZhiboVisiterListBean.class, this);
    }

    /**
     * Builds the query from the current paging state, e.g. pageNum 3 gives
     * {"pageNum":"3","pageSize":pageSize as text} plus "category" when selCategory is set.
     */
    public Map<String, String> getquesHMap() {
        Map<String, String> mapsearch = new HashMap<>();
        mapsearch.put("pageNum", "" + pageNum);
        mapsearch.put("pageSize", "" + pageSize);
        if (!TextUtils.isEmpty(selCategory)) {
            mapsearch.put("category", selCategory);
        }
        return mapsearch;
    }

    @Override
    public void onSuccess(Object response) {
        if (response instanceof ZhiboVisiterListBean) {
            bean = (ZhiboVisiterListBean) response;
            // A non-200 status leaves the list untouched and goes to openLogin with the response.
            if (bean.status == CODE_200) {
                // Clearing depends only on pageNum, so a page-1 reply with no items empties the
                // grid and shows layEmpty.
                if (pageNum == 1) {
                    beanlist.clear();
                    madapter.setNewData(beanlist);
                }
                // Items are appended only while hasnext is still true. The page's own
                // isHasNextPage then decides whether the next onLoadMore fetches anything.
                if (bean.getData() != null && bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() > 0 && hasnext) {

                    List<ZhiboVisiterListBean.DataBean.ListBean> beans = bean.getData().getList();
                    for (int i = 0, size = beans.size(); i < size; i++) {
                        beanlist.add(new Zhibo_HomeListBean(beans.get(i)));
                    }
                    madapter.setNewData(beanlist);
                    hasnext = bean.getData().isHasNextPage();
                }
                // The empty view follows the list size after any clear or append.
                layEmpty.setVisibility(beanlist.size() == 0 ? View.VISIBLE : View.GONE);
            } else {
                openLogin(bean);
            }
        }
    }

    @Override
    public void onError(String msg) {
        // The spinner is stopped here on failure; a failed load-more steps pageNum back so the page is asked for again.
        if (statue == 2 && pageNum > 1) {
            pageNum--;
        }
        onRefreshFinish();
        showToast(msg);
    }

    @Override
    public int getFgLayoutId() {
        return R.layout.fragment_find_zhibo_child;
    }

    /*==============================加载更多 刷新===================================*/
    private SwipeRefreshLayout mRefreshLayout;
    private LoadMoreWrapper loadMoreWrapper;
    /**
     * Written by startRefresh and closeRefresh1; nothing in this class reads it.
     */
    private int mRefreshState = STATE_REFRESH_FINISH;

    @Override
    public void closeRefresh() {
        closeRefresh1();
    }

    private SwipeRefreshLayout.OnRefreshListener onRefresh() {
        // The pull gesture goes through the same reset as first load and login.
        return () -> pageRefresh();
    }

    /**
     * The spinner starts first, and the counters are reset before GetData, because getquesHMap
     * builds the request from them.
     */
    private void pageRefresh() {
        startRefresh();
        statue = 1;
        pageNum = 1;
        hasnext = true;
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

    /**
     * 刷新UI
     */
    @Override
    public void onRefreshing() {
        // Sets the spinner only when it is not already showing, so repeated calls have no effect.
        if (null != mRefreshLayout)
            if (!mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(true);
            }
    }

    @Override
    public void onRefreshFinish() {
        // Mirrors onRefreshing: it clears the spinner only when it is showing.
        if (null != mRefreshLayout)
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
    }

    @Override
    public void startRefresh() {
        try {
            mRefreshState = STATE_REFRESHING;
            onRefreshing();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeRefresh1() {
        try {
            mRefreshState = STATE_REFRESH_FINISH;
            onRefreshFinish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /****
     * 底部 “更多精彩....”
     */
    private View getFootView() {
        // Inflates a footer whose foot_content text reads "--------  更多精彩直播 敬请期待  --------".
        View viewhead = LayoutInflater.from(getActivity()).inflate(R.layout.newheardview, null, false);
        TextView tvContent = (TextView) viewhead.findViewById(R.id.foot_content);
        String str = "--------  " + "更多精彩直播 敬请期待" + "  --------";
        tvContent.setText(str);
        return viewhead;
    }
}
