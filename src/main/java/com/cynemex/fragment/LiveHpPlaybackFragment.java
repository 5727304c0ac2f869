/*
 * Shows a user's finished live broadcasts in a paged, pull-to-refresh list with a back-to-top
 * button, reusing the material list's layout. pageRefresh, run from pull-to-refresh or first
 * visibility, and the adapter's load-more callback both go through GetData. Controller2 reports
 * back through onSuccess or onError. Unlike the material list, this class keeps its own goodslist,
 * page counter and flags, and it sets ishave directly from hasNextPage in onSuccess. Tapping a row
 * opens the live room, carrying the host activity's follow status.
 */
package com.cynemex.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynemex.R;
import com.cynemex.activity.live.LivePersonalHpActivity;
import com.cynemex.adapter.LiveHpPlaybackAdapter;
import com.cynemex.base.Constants;
import com.cynemex.base.OnSwipeRefreshListener;
import com.cynemex.bean.PublicOverLiveRoomBean;
import com.cynemex.bean.ZhiboVisiterListBean;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.LiveUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 录播
 */
public class LiveHpPlaybackFragment extends com.cynemex.base.BaseFragment implements OnSwipeRefreshListener, RetrofitListener, View.OnClickListener {

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefreshLayout;
    protected static final int STATE_REFRESHING = 0X01;
    protected static final int STATE_REFRESH_FINISH = 0X02;
    private int mRefreshState = STATE_REFRESH_FINISH;
    /**
     * This list backs the adapter, because the same instance is passed to setNewData, so a click
     * position indexes it directly.
     */
    private ArrayList<ZhiboVisiterListBean.DataBean.ListBean> goodslist = new ArrayList<>();
    private LiveHpPlaybackAdapter adapter;
    private boolean refresh = true;//刷新或者加载
    private int mNextRequestPage = 1;//默认第一页
    private int PAGE_SIZE = 10;
    /**
     * Records whether the server reported a next page; load-more fetches only while it is true.
     */
    private boolean ishave = true;
    private TextView gofabu, gotext;
    private ImageView gotop;
    private ImageView imvEmpty;
    /**
     * Because this field is static, every instance of this fragment shares it, and it holds the
     * value from whichever instance initialized last.
     */
    public static boolean ismyself = false;
    private int distance = 0;
    private boolean isRequest = false;
    private LinearLayout err_view;
    /**
     * Profile owner's id from getFragType(), sent as userId in every request.
     */
    private String userid;

    @Override
    protected void initFgBaseView(View view) {
        gofabu = view.findViewById(R.id.gofabu);
        gofabu.setOnClickListener(this);
        gotext = view.findViewById(R.id.gotext);
        gotop = view.findViewById(R.id.gotop);
        gotop.setOnClickListener(this);
        userid = getFragType();
        if (userid.equals(CommonUtils.getUserId())) {
            ismyself = true;
        } else {
            ismyself = false;
        }
        imvEmpty = (ImageView) view.findViewById(R.id.imv_empty);//空列表背景图
        imvEmpty.setImageResource(R.mipmap.ic_live_list_empty_bg);
        // The shared layout's publish button is hidden, and its text is repurposed as the
        // empty-list message for recordings.
        gotext.setText(R.string.hp_playback_empty);
        gofabu.setVisibility(View.GONE);
        err_view = (LinearLayout) view.findViewById(R.id.err_view);
        this.mRefreshLayout = view.findViewById(R.id.refresh);
        CommonUtils.setRefreshColor(mRefreshLayout);
        this.mRefreshLayout.setOnRefreshListener(onRefresh());

        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        mRecyclerView.setFocusable(false);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setLayoutManager(manager);
        adapter = new LiveHpPlaybackAdapter();

        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(getLoadListener(), mRecyclerView);
        // Only taps on item_main are handled, and the position indexes goodslist.
        adapter.setOnItemChildClickListener((adapter, view1, position) -> {

            switch (view1.getId()) {

                case R.id.item_main://点击进入直播间
                    FragmentActivity activity = getActivity();
                    ZhiboVisiterListBean.DataBean.ListBean list = goodslist.get(position);
                    if (activity instanceof LivePersonalHpActivity) {
                        // Under LivePersonalHpActivity, the row's follow flag is overwritten with
                        // the activity's current followStatus before the item is handed on. Under
                        // any other host, the value from the list response is kept.
                        list.setIfConcern(((LivePersonalHpActivity) activity).followStatus);
                    }
                    LiveUtils.clickZhiboItem(activity, list);
                    break;
            }

        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The back-to-top button appears once the estimated offset passes 2250 pixels.
                if (getScollYDistance() > 2250) {
                    gotop.setVisibility(View.VISIBLE);
                } else {
                    gotop.setVisibility(View.GONE);

                }
            }
        });

    }

    /**
     * 通过计算得出滚动的距离
     */
    public int getScollYDistance() {
        // This uses the same estimate as the material list: position × first visible item's height
        // − its top + cached item-0 height. Example: at position 3 with height 400, top −100 and
        // distance 400, the result is 1200 + 100 + 400 = 1700, below the 2250 threshold.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();

        int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();

        //返回的是显示的第一个item的view(可以返回空）
        View firstView = linearLayoutManager.findViewByPosition(firstVisiblePosition);
        int itemHeight = firstView != null ? firstView.getHeight() : 0;
        int itemTop = firstView != null ? firstView.getTop() : 0;

        if (firstVisiblePosition == 0) {
            distance = itemHeight;
            return firstVisiblePosition * itemHeight - itemTop;
        } else {
            return firstVisiblePosition * itemHeight - itemTop + distance;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gotop:
                mRecyclerView.smoothScrollToPosition(0);
                break;
        }
    }

    private BaseQuickAdapter.RequestLoadMoreListener getLoadListener() {
        return () -> {
            // When no next page exists, the adapter is told loading has ended. Otherwise the page
            // is advanced and fetched in append mode, and only one fetch runs at a time.
            if (ishave) {
                if (!isRequest) {
                    isRequest = true;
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
        Map<String, Object> map = new HashMap<>();
        // Here the page values go in as Integer objects under pageNum and pageSize, unlike the
        // string values in the material list.
        map.put("pageNum", mNextRequestPage);//当前页码
        map.put("pageSize", PAGE_SIZE);//每页条目
        map.put("userId", userid);

        Controller2.getMyData(getActivity(), Constants.getPublicOverLiveRoom, map, PublicOverLiveRoomBean.class, this);

    }

    /**
     * Because the Handler is built with a Callback, messages run handleMessage on the looper of
     * the thread that created the fragment. onSuccess posts to it after updating the adapter.
     * Returning false lets Handler's own handleMessage run afterwards.
     */
    public Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            int what = msg.what;

            if (goodslist.size() == 0) {
                gotop.setVisibility(View.GONE);
            } else {
                gotop.setVisibility(View.GONE);
            }

            return false;
        }
    });

    /**
     * err_view shows exactly when goodslist is empty. It runs after every PublicOverLiveRoomBean
     * response, including non-200 ones.
     */
    public void ListFinish() {
        err_view.setVisibility(goodslist.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSuccess(Object o) {
        isRequest = false;
        if (o instanceof PublicOverLiveRoomBean) {
            PublicOverLiveRoomBean mbean = (PublicOverLiveRoomBean) o;
            // On a refresh, the list is cleared and ishave set true so the first page is always
            // taken. On a load-more, the adapter's footer is closed. A null list adds nothing.
            if (mbean.status == CODE_200) {
                if (refresh) {
                    ishave = true;
                    goodslist.clear();
                } else {
                    adapter.loadMoreComplete();
                }
                if (ishave) {
                    if (mbean.data.list != null) {
                        goodslist.addAll(mbean.data.list);
                    }
                }
                adapter.setNewData(goodslist);
                mHandler.sendEmptyMessage(1);
                // ishave is taken from hasNextPage after the data is shown, so the next load-more
                // callback either fetches or ends the list.
                ishave = mbean.data.hasNextPage;
            } else {
                // A non-200 status only shows the server message and leaves the list as it was.
                showToast(mbean.msg);
            }
            ListFinish();
        }
    }

    @Override
    public void onError(String e) {
        onRefreshFinish();
        // isRequest is cleared before the check, so the rollback depends only on refresh: a failed
        // load-more of page 4 sets the counter back to 3.
        isRequest = false;
        if (!refresh) {
            mNextRequestPage--;
            adapter.loadMoreFail();
        }
        showToast(e);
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
     * This starts the spinner and requests page 1 in refresh mode, so onSuccess clears the list
     * before adding.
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
        if (this.mRefreshLayout != null) {
            if (!this.mRefreshLayout.isRefreshing()) {
                this.mRefreshLayout.setRefreshing(true);
            }
        }
    }

    @Override
    public void onRefreshFinish() {
        if (this.mRefreshLayout != null) {
            if (this.mRefreshLayout.isRefreshing()) {
                this.mRefreshLayout.setRefreshing(false);
            }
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


    @Override
    public int getFgLayoutId() {
        return R.layout.fragment_live_hp_material;
    }


}
