/*
 * Shows the signed-in user's followed live streams in a two-column grid, loaded one page at a time
 * from Constants.GETFOLLOWZHIBOLIST. Pull-to-refresh resets paging to page 1, and scrolling to the
 * end asks for the next page while hasnext is true. Every response goes through onSuccess or
 * onError, which update the shared beanlist, the paging counters and the empty-state view.
 * beanlist is the same list the adapter shows, so the request callbacks and the adapter share one
 * data source.
 */
package com.cynemex.activity.live;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cynemex.R;
import com.cynemex.adapter.Zhibo_InterChangeSectionAdapter;
import com.cynemex.base.Constants;
import com.cynemex.base.OnSwipeRefreshListener;
import com.cynemex.bean.ZhiboVisiterListBean;
import com.cynemex.bean.Zhibo_HomeListBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.lx.control.EndlessRecyclerOnScrollListener1;
import com.cynemex.lx.control.LoadMoreWrapper;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.LiveUtils;
import com.cynemex.utils.decoration.NewSpaceItemDecoration3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves as its own click listener, swipe-refresh state handler and RetrofitListener, so request
 * callbacks come back to this instance.
 */
public class FindZhiboListAct extends com.cynemex.lx.base.LxBaseActivity implements View.OnClickListener,
        OnSwipeRefreshListener, RetrofitListener{

    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private LoadMoreWrapper loadMoreWrapper;
    private Zhibo_InterChangeSectionAdapter madapter;
    private Intent intent;
    private View layEmpty;
    private ImageView gotop;
    private ZhiboVisiterListBean bean;

    /**
     * Refresh state values kept in mRefreshState; startRefresh and closeRefresh1 move between
     * them.
     */
    protected static final int STATE_REFRESHING = 1;
    protected static final int STATE_REFRESH_FINISH = 2;
    private int mRefreshState = STATE_REFRESH_FINISH;

    /**
     * 1-based page index sent as "pageNum"; onLoadMore raises it, pageRefresh resets it, and
     * onError moves it back after a failed load-more.
     */
    private int  pageNum =1;
    /**
     * Kind of the request in flight: 0 for the first load, 1 for pull-to-refresh, 2 for load-more;
     * only onError reads it, to decide whether to roll back pageNum.
     */
    private int  statue = 0;
    /**
     * Whether the server reported another page; onLoadMore does nothing while it is false, and
     * pageRefresh sets it back to true.
     */
    private boolean  hasnext = true;
    /**
     * Running sum of vertical scroll deltas in pixels, used to decide when the back-to-top button
     * appears.
     */
    private int listY = 0;
    /**
     * Same list object the section adapter was built with, so adding here and calling setNewData
     * shows the new rows.
     */
    private ArrayList<Zhibo_HomeListBean> beanlist  = new ArrayList<>();


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gotop:
                mRecyclerView.smoothScrollToPosition(0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initEventAndData() {
        setTitle("我的关注");
        gotop = (ImageView) findViewById(R.id.gotop);
        gotop.setOnClickListener(this);
        layEmpty = findViewById(R.id.lay_empty);
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh);
        CommonUtils.setRefreshColor(mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(onRefresh());
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        mRecyclerView.setFocusable(false);
        // Two columns with gap handling turned off, so items are not moved between spans while
        // scrolling.
        final StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new NewSpaceItemDecoration3(this, 10));
        madapter = new Zhibo_InterChangeSectionAdapter(R.layout.item_homezhibo, R.layout.item_interchangeable_content_title, beanlist);
        loadMoreWrapper = new LoadMoreWrapper(madapter); //adapter 为继承自RecyclerView.Adapter的适配器
        mRecyclerView.setAdapter(madapter);
        // The position is used directly as an index into beanlist, which works because the
        // adapter's data is that same list.
        madapter.setOnItemChildClickListener((adapter, view, position) -> {
            LiveUtils.clickZhiboItem(this,beanlist.get(position).t );
        });
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener1() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The check uses listY before this scroll's dy is added. Example: listY 2240 and
                // dy 20 keep the button hidden for this event and raise listY to 2260, so the next
                // scroll event shows it.
                if (listY > 50 * 45) {
                    gotop.setVisibility(View.VISIBLE);
                    listY += dy;
                } else {
                    gotop.setVisibility(View.GONE);
                    listY += dy;
                }
            }

            @Override
            public void onLoadMore() {
                // Marks the request as load-more and asks for the following page; once the last
                // page has arrived, hasnext is false and further scroll-end events are ignored.
                if (hasnext){
                    statue = 2;
                    pageNum = pageNum+1;
                    GetData();
                }
            }
        });
        // First load runs with statue 0 and pageNum 1, so onSuccess clears the list before filling
        // it.
        GetData();
    }

    private void GetData(){
        Controller2.getMyData(this, Constants.GETFOLLOWZHIBOLIST, getquesHMap(), ZhiboVisiterListBean.class, this);
    }

    /**
     * Builds the paging query from the current pageNum and pageSize; callers must set pageNum
     * before calling GetData.
     */
    public Map<String, String> getquesHMap() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "" + pageSize);
        return map;
    }

    private SwipeRefreshLayout.OnRefreshListener onRefresh() {
        return () -> pageRefresh();
    }



    public void ListFinish(int i) {
        // The empty view depends only on whether beanlist holds any rows; the argument is not
        // used.
        layEmpty.setVisibility(beanlist.size() == 0?View.VISIBLE:View.GONE);
    }

    /**
     * Shows the spinner, then resets paging so the response replaces the list instead of adding to
     * it.
     */
    private void pageRefresh() {
        startRefresh();
        statue = 1;
        pageNum = 1;
        hasnext = true;
        GetData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_findzhibolist;
    }

    @Override
    public void onSuccess(Object bean) {
        if (bean instanceof ZhiboVisiterListBean){
            this.bean =(ZhiboVisiterListBean)bean;
            // A page-1 response replaces the old rows: the list is cleared and the adapter is told
            // before any new rows are added.
            if (pageNum == 1){
                beanlist.clear();
                madapter.setNewData(beanlist);
            }
            // Rows are appended only when the page is non-empty and more pages were expected, so
            // an empty page leaves the current list and hasnext as they are.
            if (this.bean.getData()!=null && this.bean.getData().getList()!=null && this.bean.getData().getList().size()>0 && hasnext){
                for (ZhiboVisiterListBean.DataBean.ListBean data: this.bean.getData().getList()){
                    beanlist.add(new Zhibo_HomeListBean(data));
                }
                madapter.setNewData(beanlist);
                // Takes the next-page flag from the response; false stops later onLoadMore calls
                // until a refresh.
                hasnext = this.bean.getData().isHasNextPage();
            }
            ListFinish(statue);
        }
    }

    @Override
    public void onError(String e) {
        // Undoes the page increment of a failed load-more so the next scroll-end asks for the same
        // page again. Example: a failed page 3 sets pageNum back to 2, and the next onLoadMore
        // requests 3.
        if (statue == 2 && pageNum > 1) {
            pageNum = pageNum - 1;
        }
        if (e != null && e.length() > 0) {
            Toast.makeText(this, e, Toast.LENGTH_SHORT).show();
        }
        ListFinish(statue);
    }

    @Override
    public void closeRefresh() {
        closeRefresh1();
    }

    @Override
    public void onRefreshing() {
        // Checked against the current spinner state so setRefreshing is called only when the state
        // actually changes.
        if (mRefreshLayout != null && !mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void onRefreshFinish() {
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 刷新方法，状态判断
     */
    public void startRefresh() {
        // Records the refreshing state, then shows the spinner; any exception is printed and not
        // passed on.
        try {
            mRefreshState = STATE_REFRESHING;
            onRefreshing();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the finished state, then hides the spinner; any exception is printed and not passed
     * on.
     */
    public void closeRefresh1() {
        try {
            mRefreshState = STATE_REFRESH_FINISH;
            onRefreshFinish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Inflates a footer from R.layout.newheardview with no parent and fills its text line.
     */
    private View getFootView() {
        View view = LayoutInflater.from(this).inflate(R.layout.newheardview, null, false);
        TextView tvContent = view.findViewById(R.id.foot_content);
        tvContent.setText("--------  更多精彩直播 敬请期待  --------");
        return view;
    }
}
