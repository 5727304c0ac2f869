/*
 * Loads a live room's visitors page by page and shows them in a pull-to-refresh list. Each request
 * sends pageNum, pageSize and the room id. onSuccess appends the returned rows while the server
 * has reported another page, then closes the refresh or load-more animation named by statue. A
 * pull resets to page 1 and empties the list, a load-more advances the page, and a failed
 * load-more steps the page back. Tapping a row passes that visitor's user id to the jump listener.
 */
package com.cynemex.fragment;

import android.view.View;

import com.cynemex.R;
import com.cynemex.adapter.ZhiBoRoompeopleListAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.RoomVisiterListBean;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.PullListView;
import com.cynemex.utils.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ZhiBo_VisiterShowFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener, RetrofitListener {
    private PullToRefreshLayout mRefreshLayout;
    private PullListView mylist;
    private RoomVisiterListBean visiterbean;
    private ArrayList<RoomVisiterListBean.DataBean.ListBean> visiterlist = new ArrayList<>();
    private ZhiBoRoompeopleListAdapter adapter;//直播访客列表
    private SendMessageVisiterJump svj;

    private int pageNum = 1;// 当前页的号码
    private int statue = 0;//0初始化，1下拉刷新，2上啦加载
    /**
     * Cleared once a response reports no next page. Later load-more responses are then ignored
     * until a refresh sets it again.
     */
    private boolean havenext = true;

    public int zhiboid;

    /**
     * Stores svj on the instance it is called on and returns a separate new fragment, so the
     * listener is set only where the receiver itself is kept.
     */
    public ZhiBo_VisiterShowFragment newInstance(SendMessageVisiterJump svj) {
        ZhiBo_VisiterShowFragment fragment = new ZhiBo_VisiterShowFragment();
        this.svj = svj;
        return fragment;
    }

    /**
     * Only 1 and 2 end an animation. The initial load, statue 0, has none to close.
     */
    public void ListFinish(int i) {
        if (i == 1) {
            mRefreshLayout.refreshFinish(true);
        }
        if (i == 2) {
            mRefreshLayout.loadMoreFinish(true);
        }

    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        statue = 1;
        pageNum = 1;
        visiterlist.clear();
        adapter.SetData(visiterlist);
        havenext = true;
        GetVisiterList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        statue = 2;
        pageNum++;
        GetVisiterList();
    }

    @Override
    public int getFgLayoutId() {
        return R.layout.zhibopeoplelist;
    }

    @Override
    protected void initFgBaseView(View view) {
        mRefreshLayout = view.findViewById(R.id.refresh_view);
        mRefreshLayout.setOnRefreshListener(this);
        //listview列表
        mylist = (PullListView) view.findViewById(R.id.mylist);
        adapter = new ZhiBoRoompeopleListAdapter(getActivity(), visiterlist);
        mylist.setAdapter(adapter);
        mylist.setOnItemClickListener((parent, view1, position, id) -> {
            svj.Jump(visiterlist.get(position).getUserId());
        });
        GetVisiterList();
    }

    public void GetVisiterList() {
        Controller2.getMyData(getActivity(), Constants.ZHIBO_VISITERLIST, getvisiterMap(), RoomVisiterListBean.class, this);
    }

    public Map<String, String> getvisiterMap() {
        Map<String, String> informap = new HashMap<>();
        informap.put("pageNum", "" + pageNum);
        informap.put("pageSize", "" + pageSize);
        informap.put("roomId", "" + zhiboid);
        return informap;
    }

    @Override
    public void onSuccess(Object obj) {

        if (obj instanceof RoomVisiterListBean) {
            visiterbean = (RoomVisiterListBean) obj;
            if (havenext) {
                visiterlist.addAll(visiterbean.getData().getList());
                havenext = visiterbean.getData().isHasNextPage();
                adapter.SetData(visiterlist);
            }
            ListFinish(statue);
        }
    }

    @Override
    public void onError(String msg) {
        if (statue == 1) {
            mRefreshLayout.refreshFinish(false);
        }
        if (statue == 2) {
            // Undoes the increment from onLoadMore. A failed request for page 3 leaves pageNum at
            // 2, so the next pull asks for page 3 again.
            pageNum--;
            mRefreshLayout.loadMoreFinish(false);
        }
    }

    @Override
    public void closeRefresh() {

    }

    public interface SendMessageVisiterJump {
        void Jump(int key);
    }
}
