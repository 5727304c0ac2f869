/*
 * Searches live streams by keyword and shows them in a two-column staggered grid under a header
 * that holds the empty notice. The fragment is itself the RetrofitListener for every request, so
 * onSuccess dispatches on the result type: ZhiboVisiterListBean pages go into beanlist, and
 * GetImTokenBean triggers ChatLogin. Paging runs through pageNum and hasnext; the endless scroll
 * listener advances them and swipe refresh resets them. When a keyword search leaves beanlist
 * empty, ListFinish flips isNoData and reloads from the recommendation endpoint without the search
 * term, except on the Yzxm channel.
 */
package com.cynemex.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.adapter.Zhibo_InterChangeSectionAdapter;
import com.cynemex.base.Constants;
import com.cynemex.base.MessageEvent;
import com.cynemex.base.OnSwipeRefreshListener;
import com.cynemex.bean.GetImTokenBean;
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

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindSearchZhiboFragment extends BaseFragment implements OnSwipeRefreshListener, RetrofitListener, View.OnClickListener {

    public String Sreachcontent;
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private LoadMoreWrapper loadMoreWrapper;
    private ArrayList<Zhibo_HomeListBean> beanlist = new ArrayList<>();
    private Zhibo_InterChangeSectionAdapter madapter;
    private ZhiboVisiterListBean bean;
    private GetImTokenBean Imbean;
    private int pageNum = 1;
    private int statue = 0;
    /**
     * Gates both the load-more listener and the appending in onSuccess; it is reset to true on
     * refresh and on the switch to recommendations.
     */
    private boolean hasnext = true;
    private Intent intent;
    private View heardView;
    private LinearLayout layEmpty;

    /**
     * 当前的状态
     **/
    private int mRefreshState = STATE_REFRESH_FINISH;
    protected static final int STATE_REFRESHING = 1;
    protected static final int STATE_REFRESH_FINISH = 2;
    /**
     * Chooses the endpoint in GetData and whether getquesHMap sends the search term. Only
     * ListFinish sets it, and nothing here sets it back to false, so later refreshes keep loading
     * recommendations.
     */
    private boolean isNoData=false;//默认关键字搜索   true到推荐搜索关键字

    @Override
    protected void initFgBaseView(View mView) {
        heardView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_find_search_zhibo_header, null);
        // The empty notice lives in the header view, so it sits above the grid and scrolls with
        // it; only ListFinish changes its visibility.
        layEmpty = heardView.findViewById(R.id.lay_empty);
        ((TextView) heardView.findViewById(R.id.tv_tuijian)).setText("为您推荐");
        // On the Yzxm channel the guest section is hidden, and ListFinish also skips the
        // recommendation fallback.
        if (Constants.isYzxmChannel) {
            heardView.findViewById(R.id.lay_guest).setVisibility(View.GONE);
        }
        mRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.refresh);
        CommonUtils.setRefreshColor(mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(onRefresh());
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.mRecyclerView);
        mRecyclerView.setFocusable(false);
        //解决item错位
        RecyclerView.LayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        ((StaggeredGridLayoutManager) manager).setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new NewSpaceItemDecoration3(getActivity(), 10));
        madapter = new Zhibo_InterChangeSectionAdapter(R.layout.item_homezhibo, R.layout.item_interchangeable_content_title, beanlist);
        madapter.setHeaderView(heardView);
        loadMoreWrapper = new LoadMoreWrapper(madapter);
        mRecyclerView.setAdapter(madapter);
        madapter.setOnItemChildClickListener((adapter, view, position) -> {
                    // position is used directly as an index into beanlist; the item's wrapped list
                    // bean t is handed to LiveUtils.clickZhiboItem.
                    ZhiboVisiterListBean.DataBean.ListBean t = beanlist.get(position).t;
                    LiveUtils.clickZhiboItem(getActivity(), t);
                }
        );
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener1() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onLoadMore() {
                // Once hasnext is false, scrolling to the end requests no more pages; pageNum is
                // advanced before the call.
                if (hasnext) {
                    statue = 2;
                    pageNum = pageNum + 1;
                    GetData();
                }
            }
        });
        GetData();
    }

    @Override
    public int getFgLayoutId() {
        return R.layout.fragment_find_search_zhibo;
    }

    //--------------------------------------------------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent event) {
        if (event == null) {
            return;
        }
        // Type 3 carries a follow change and type 4 a subscribe change. Each is applied to every
        // item whose live user id equals event.userId, and then the grid is redrawn.
        if (event.businessType == 3) {
            DzqLogUtil.showLogE("dddd", "FindSearchZhiboFragment  MessageEvent.ZHIBO_USER_FOLLOW ");
            if (beanlist != null && beanlist.size() > 0) {
                for (Zhibo_HomeListBean t : beanlist) {
                    if (t.t.getLiveUserId() == (event.userId)) {
                        t.t.setIfConcern(event.flag);
                    }
                }
                madapter.notifyDataSetChanged();
            }
        } else if (event.businessType == 4) {
            if (beanlist != null && beanlist.size() > 0) {
                for (Zhibo_HomeListBean t : beanlist) {
                    if (t.t.getLiveUserId() == (event.userId)) {
                        t.t.setSubscribeStatus(event.flag);
                    }
                }
                madapter.notifyDataSetChanged();
            }
        }
    }

    private void GetData() {
        // isNoData false requests getLiveHeadSearchList and true requests getLiveRecommendList;
        // both parse into the same bean type and report back to this fragment.
        Controller2.getMyData(getActivity(), isNoData?Constants.getLiveRecommendList: Constants.getLiveHeadSearchList, getquesHMap(), ZhiboVisiterListBean.class, this);
    }

    public void GetIM() {
        // Sends no parameters; the token result comes back through onSuccess, which stores it and
        // calls ChatLogin.
        Controller2.getMyData(getActivity(), Constants.ZHIBO_GETIMTOKEN, null, GetImTokenBean.class, this);
    }

    public Map<String, String> getquesHMap() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "" + pageSize);
        // The search term is sent only for keyword searches and only when non-empty, so a null or
        // empty Sreachcontent requests the list without a term.
        if(!isNoData&&!TextUtils.isEmpty(Sreachcontent)){
            map.put("search", Sreachcontent);
        }
        return map;
    }

    /**
     * Runs after every list response. Example: searching "abc" returns an empty first page, so
     * beanlist stays empty and the notice is shown. Paging then resets to page 1 with hasnext
     * true, isNoData becomes true and GetData asks for recommendations. If that also comes back
     * empty, isNoData is already true, so it does not loop.
     */
    public void ListFinish(int l) {
        if(!isNoData){
            if(beanlist.size() == 0){
                layEmpty.setVisibility(View.VISIBLE);
                statue = 1;
                pageNum = 1;
                hasnext = true;
                //无数据时，请求后台推荐接口
                if (!Constants.isYzxmChannel) {
                   isNoData=true;
                    GetData();
                }
            }
        }
    }

    @Override
    public void onSuccess(Object loginBean) {
        if (loginBean instanceof ZhiboVisiterListBean) {
            bean = (ZhiboVisiterListBean) loginBean;
            // Page 1 means a refresh or the fallback request, so the old items are dropped before
            // this page is added.
            if (pageNum == 1) {
                beanlist.clear();
                madapter.setNewData(beanlist);
            }
            if (bean.getData() != null) {
                if (bean.getData().getList() != null) {
                    // An empty page, or a page that arrives when hasnext is already false, adds
                    // nothing and leaves hasnext unchanged.
                    if (bean.getData().getList().size() > 0 && hasnext) {
                        List<ZhiboVisiterListBean.DataBean.ListBean> treasuresList = bean.getData().getList();
                        for (int i = 0; i < treasuresList.size(); i++) {
                            beanlist.add(new Zhibo_HomeListBean(treasuresList.get(i)));
                        }
                        madapter.setNewData(beanlist);
                        hasnext = bean.getData().isHasNextPage();
                    }
                }
            }
            ListFinish(statue);
        } else if (loginBean instanceof GetImTokenBean) {
            Imbean = (GetImTokenBean) loginBean;
            ChatLogin();
        }
    }

    @Override
    public void onError(String message) {
        // Only ends the swipe spinner and shows the message; beanlist and the paging values stay
        // as they were.
        onRefreshFinish();
        showToast(message);
    }

    @Override
    public void closeRefresh() {
        // Called back by the request layer; it ends the spinner and records STATE_REFRESH_FINISH.
        closeRefresh1();
    }

    public void ChatLogin() {
        // Connects the RongIM client with the token from the last GetImTokenBean; all three
        // callbacks only write to the log.
        RongIM.connect(Imbean.getData().getToken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                DzqLogUtil.showLogE("TAG", "--onSuccess");
            }

            @Override
            public void onSuccess(String userid) {
                DzqLogUtil.showLogE("TAG", "--onSuccess" + userid);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                DzqLogUtil.showLogE("TAG", "--onSuccess" + errorCode);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    private SwipeRefreshLayout.OnRefreshListener onRefresh() {
        return () -> pageRefresh();
    }

    /**
     * Shows the spinner and restarts paging at page 1 before requesting, so onSuccess clears the
     * old list.
     */
    private void pageRefresh() {
        startRefresh();
        statue = 1;
        pageNum = 1;
        hasnext = true;
        GetData();
    }

    @Override
    public void onRefreshing() {
        if (mRefreshLayout != null) {
            // Checking isRefreshing first skips a redundant state change when the spinner is
            // already running.
            if (!mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(true);
            }
        }

    }

    @Override
    public void onRefreshFinish() {
        if (mRefreshLayout != null) {
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * mRefreshState is set before the spinner changes; any exception is printed and swallowed.
     */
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

    private View getFootView() {
        // Inflates the footer layout and fills in its closing text.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.newheardview, null, false);
        TextView ts = (TextView) view.findViewById(R.id.foot_content);
        ts.setText("--------  更多精彩直播 敬请期待  --------");
        return view;
    }
}
