/*
 * Shows a paged list of the accounts a user follows, or of that user's fans, based on the "userid"
 * and "isFans" extras. isFans chooses the endpoint, the title, the empty text and which id field
 * of a row counts as the other user. Pull-to-refresh resets to page 1 and load-more moves to the
 * next page. Both call GetData, and onSuccess uses the refresh flag to decide whether to clear the
 * list and which finish method to call. The follow and unfollow buttons on a row update that row
 * after the server agrees, and then post a MessageEvent on EventBus.
 */
package com.cynemex.activity.live;

import android.view.View;

import com.cynemex.R;
import com.cynemex.adapter.MycenterFindFollowAdapter;
import com.cynemex.base.Constants;
import com.cynemex.base.MessageEvent;
import com.cynemex.bean.FollowBean;
import com.cynemex.bean.ResultBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.MultipleRequestsUtil;
import com.cynemex.utils.PullListView;
import com.cynemex.utils.PullToRefreshLayout;
import com.cynemex.view.LayErrorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 关注/粉丝
 */
public class FindFaBuFollowAct extends LxBaseActivity implements View.OnClickListener,
        PullToRefreshLayout.OnRefreshListener, MycenterFindFollowAdapter.ItemSetOnClick, RetrofitListener {

    private PullToRefreshLayout mRefreshLayout;
    private PullListView orderlist;
    /**
     * When false, a reply is handled as a load-more, and this includes the first load on open.
     */
    private boolean refresh = false;
    private ArrayList<FollowBean.DataBean.ListBean> goodslist = new ArrayList<>();
    private MycenterFindFollowAdapter adapter;
    private int PAGE_SIZE = 20;
    private int mNextRequestPage = 1;
    private boolean frist = true;
    /**
     * Mirrors the server's hasNextPage; once it is false, onLoadMore stops requesting.
     */
    private boolean ishave = true;
    private FollowBean followBean;
    /**
     * A static field, so all instances share it; each open overwrites it from the intent.
     */
    public static String userid = "";
    private String mUserId = "";
    private boolean isFans;
    private LayErrorView layEmpty;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imagecolse:
                finish();
                break;


        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fabufollow;
    }

    @Override
    protected void initEventAndData() {
        layEmpty = findViewById(R.id.lay_empty);
        // getExtras() is dereferenced directly, so the activity must be started with an extras
        // bundle.
        userid = getIntent().getExtras().getString("userid", "");
        mUserId = userid;
        isFans = getIntent().getExtras().getBoolean("isFans", false);
        if (userid.equals(CommonUtils.getUserId())) {//是自己
            setTitle(isFans ? "我的粉丝" : "我的关注");
            layEmpty.setDescText(getString(isFans ? R.string.follow1 : R.string.follow2));
        } else {//别人的
            setTitle(isFans ? "TA的粉丝" : "TA的关注");
            layEmpty.setDescText(getString(isFans ? R.string.follow3 : R.string.follow4));
        }
        mRefreshLayout = findViewById(R.id.refresh_view);
        mRefreshLayout.setOnRefreshListener(this);
        orderlist = findViewById(R.id.ooolist);
        adapter = new MycenterFindFollowAdapter(this, goodslist, this, isFans);
        orderlist.setAdapter(adapter);
        orderlist.setOnItemClickListener((parent, view, position, id) -> {
            FollowBean.DataBean.ListBean bean = goodslist.get(position);
            // A fans row points to the fan's userId, and a follows row points to the followed
            // user's id.
            CommonUtils.goLivePersonalHp(mActivity, (isFans ? bean.userId : bean.getFollowUserId()) + "");
        });
        GetData();
    }


    private void GetData() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", mNextRequestPage);
        map.put("num", PAGE_SIZE);
        map.put("followUserId", mUserId);
        Controller2.getMyData(this, isFans ? Constants.listUserFans : Constants.FINDFOLLOWLIST
                , map, FollowBean.class, this);
    }


    @Override
    public void closeRefresh() {
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        refresh = true;
        mNextRequestPage = 1;
        ishave = true;
        GetData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        if (ishave) {
            refresh = false;
            mNextRequestPage += 1;
            GetData();
        } else {
            // Ends the load-more at once as a success, without sending a request.
            mRefreshLayout.loadMoreFinish(true);
            showToast("没有更多了");
        }
    }

    @Override
    public void guan(int position) {
        // Ignores positions outside the list.
        if (position >= goodslist.size()) {return;}
        follow(true, goodslist.get(position));
    }

    @Override
    public void quguan(int position) {
        if (position >= goodslist.size()) {return;}
        follow(false, goodslist.get(position));
    }

    private void follow(boolean is, FollowBean.DataBean.ListBean listBean) {
        int userId = isFans ? listBean.userId : listBean.getFollowUserId();
        MultipleRequestsUtil.userFollow(this, is, userId + "", new RetrofitListener<ResultBean>() {
            @Override
            public void onSuccess(ResultBean info) {
                if (info.status == CODE_200) {
                    // The row's flag (1 followed, 0 not) is updated in place instead of reloading
                    // the page.
                    listBean.setIfFollowed(is ? 1 : 0);
                    adapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new MessageEvent(3, userId, is));
                } else {
                    openLogin(info);
                }
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
            }

            @Override
            public void closeRefresh() {
            }
        });
    }

    @Override
    public void onSuccess(Object info) {
        if (info instanceof FollowBean) {
            followBean = (FollowBean) info;
            if (followBean.getStatus() == CODE_200) {
                if (refresh) {
                    ishave = true;
                    goodslist.clear();
                    adapter.notifyDataSetChanged();
                }
                // Rows are appended only while more pages were expected, and hasNextPage then
                // decides whether further load-mores are allowed.
                if (ishave) {
                    goodslist.addAll(followBean.getData().getList());
                    ishave = followBean.getData().isHasNextPage();
                }
                adapter.SetData(goodslist);
                // The empty view shows whenever the list ends up with no rows.
                layEmpty.setVisibility(goodslist.size() == 0 ? View.VISIBLE : View.GONE);
                if (refresh) {
                    mRefreshLayout.refreshFinish(true);
                } else {
                    mRefreshLayout.loadMoreFinish(true);
                }
            } else {
                showToast(followBean.msg);
                finishLoadFailed();
            }
        }
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
        finishLoadFailed();
    }

    private void finishLoadFailed() {
        if (refresh) {
            mRefreshLayout.refreshFinish(false);
        } else if (mNextRequestPage > 1) {
            mNextRequestPage -= 1;
            mRefreshLayout.loadMoreFinish(false);
        }
    }
}
