/*
 * Shows paged search results for the discover list, fetched from Constants.FIND_LIST with
 * Sreachcontent as searchName, in a pull-to-refresh list with a header and a back-to-top button.
 * initFgBaseView wires the views and starts the first request. After that, onRefresh and
 * onLoadMore drive GetData through the refresh flag and mNextRequestPage, and each response either
 * replaces or extends goodslist. Sreachcontent is read when each request is built, so it has to be
 * set before the view is initialized. EventBus follow events patch the loaded items in place.
 */
package com.cynemex.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cynemex.R;
import com.cynemex.adapter.DetailQuanAdapter;
import com.cynemex.base.Constants;
import com.cynemex.base.MessageEvent;
import com.cynemex.bean.FindListBean;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.PullListView;
import com.cynemex.utils.PullToRefreshLayout;
import com.tencent.smtt.utils.Apn;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindRearchListFragment extends BaseMaterialFragment implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener {


    private PullListView orderlist;
    public String Sreachcontent;
    /**
     * Last scroll offset measured by getScrollY. onScroll tests the value from the previous
     * callback before refreshing it, so the back-to-top button reacts one callback late.
     */
    private int listY = 0;
    private PullToRefreshLayout mRefreshLayout;
    private ImageView gotop;
    private LinearLayout list_L;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gotop://回到顶部
                orderlist.setSelection(0);
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread because it changes the adapter's data; businessType 3 carries a
     * follow change for event.userId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent event) {
        if (event == null) {
            return;
        }
        if (event.businessType == 3) {
            if (goodslist == null || goodslist.size() == 0) {
                return;
            }
            for (int i = 0; i < goodslist.size(); i++) {
                // Every loaded item by that user is updated, since one author can appear several
                // times; flag true maps to 1 and false to 0.
                if (goodslist.get(i).getUserId() == (event.userId)) {
                    goodslist.get(i).setFollowStatus(event.flag ? 1 : 0);
                }
            }
            adapter.SetData(goodslist, false);
        }
    }

    @Override
    protected void initFgBaseView(View mView) {
        super.initFgBaseView(mView);
        businessType = 14;
        mView.findViewById(R.id.imv_publish_material).setVisibility(View.GONE);
        layEmpty = mView.findViewById(R.id.lay_empty);
        gotop = (ImageView) mView.findViewById(R.id.gotop);
        gotop.setOnClickListener(this);
        list_L = (LinearLayout) mView.findViewById(R.id.list_L);
        mRefreshLayout = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
        mRefreshLayout.setOnRefreshListener(this);
        orderlist = (PullListView) mView.findViewById(R.id.ooolist);
        adapter = new DetailQuanAdapter(getActivity(), goodslist, this, true);
        orderlist.setAdapter(adapter);
        // The header takes list position 0, so the first result row is at position 1 as counted by
        // getFirstVisiblePosition.
        orderlist.addHeaderView(LayoutInflater.from(getActivity()).inflate(R.layout.activity__findheard, null));
        orderlist.setOnItemClickListener((parent, view, position, id) -> {
        });
        orderlist.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 2250 is compared against the pixel estimate from getScrollY, so the distance it
                // stands for on screen depends on screen density.
                if (listY > 2250) {
                    gotop.setVisibility(View.VISIBLE);
                    listY = getScrollY();
                } else {
                    gotop.setVisibility(View.GONE);
                    listY = getScrollY();
                }
            }
        });
        // refresh is set so the first response clears goodslist instead of appending to it.
        refresh = true;
        GetData();
    }

    /**
     * Estimates the scroll offset in pixels by assuming every row is as tall as the first visible
     * child. With first visible position 3, child height 400 and top -100, it returns 100 + 3 ×
     * 400 = 1300. It returns 0 while the list has no children.
     */
    public int getScrollY() {
        View c = orderlist.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = orderlist.getFirstVisiblePosition();
        int top = c.getTop();
        return -top + firstVisiblePosition * c.getHeight();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        refresh = true;
        // A pull-down always restarts from page 1.
        mNextRequestPage = 1;
        GetData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        refresh = false;
        // The page is advanced before the request; finishFailedRequest moves it back on failure,
        // so the next load-more asks for the same page again.
        mNextRequestPage = mNextRequestPage + 1;
        GetData();

    }

    /**
     * Undoes a load-more's page increment and ends the pull animation in its failed state. While
     * frist is set it only clears frist, because that request was not started by a pull gesture
     * and has no animation to end.
     */
    private void finishFailedRequest() {
        if (!refresh) {
            mNextRequestPage = mNextRequestPage - 1;
        }
        if (!frist) {
            if (refresh) {
                mRefreshLayout.refreshFinish(false);
            } else {
                mRefreshLayout.loadMoreFinish(false);
            }
        } else {
            frist = false;
        }
    }

    private void GetData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", mNextRequestPage + "");
        map.put("num", PAGE_SIZE + "");
        map.put("productId", "");
        map.put("discoverType", "SEARCH");
        map.put("searchName", Sreachcontent);
        map.put("userId", CommonUtils.getUserId());
        Controller2.getMyData(getActivity(), Constants.FIND_LIST, map, FindListBean.class, new RetrofitListener<FindListBean>() {
            @Override
            public void onSuccess(FindListBean bean) {
                if (bean.getStatus() == CODE_200) {
                    // A refresh empties the list and re-enables ishave, so the first page is
                    // always added.
                    if (refresh) {
                        ishave = true;
                        goodslist.clear();
                        adapter.notifyDataSetChanged();
                    }
                    // During load-more, items are appended only if the previous response reported
                    // another page; ishave is then updated from this response.
                    if (ishave) {
                        goodslist.addAll(bean.getData().getList());
                    }
                    adapter.SetData(goodslist, true);
                    ishave = bean.getData().isHasNextPage();
                    // No results at all shows the empty view with its message on a white
                    // background; otherwise the list is shown on the bg color.
                    if (goodslist.size() == 0) {
                        layEmpty.setDescText("抱歉，没有找到您想要的结果～");
                        layEmpty.setLabelImageResource(R.mipmap.ic_empty);
                        layEmpty.setVisibility(View.VISIBLE);
                        orderlist.setVisibility(View.INVISIBLE);
                        gotop.setVisibility(View.GONE);
                        list_L.setBackgroundColor(CommonUtils.getResColorValue(R.color.white));
                    } else {
                        layEmpty.setVisibility(View.GONE);
                        orderlist.setVisibility(View.VISIBLE);
                        gotop.setVisibility(View.GONE);
                        list_L.setBackgroundColor(CommonUtils.getResColorValue(R.color.bg));
                    }
                    if (!frist) {
                        if (refresh) {
                            mRefreshLayout.refreshFinish(true);
                        } else {
                            mRefreshLayout.loadMoreFinish(true);
                        }
                    } else {
                        frist = false;
                    }
                } else {
                    // A status other than CODE_200 is handled like a failed request, and the bean
                    // is then passed to openLogin.
                    finishFailedRequest();
                    openLogin(bean);
                }
            }

            @Override
            public void onError(String error1) {
                finishFailedRequest();
                showToast(error1);
                try {
                    // Only when the device has no network is the empty view switched to the signal
                    // image with no text. Other errors leave the current view and just show the
                    // toast. Exceptions from the check or the view updates are printed and
                    // ignored.
                    if (!Apn.isNetworkAvailable(getContext())) {
                        layEmpty.setVisibility(View.VISIBLE);
                        orderlist.setVisibility(View.INVISIBLE);
                        gotop.setVisibility(View.GONE);
                        list_L.setBackgroundColor(CommonUtils.getResColorValue(R.color.white));
                        layEmpty.setDescText("");
                        layEmpty.setLabelImageResource(R.mipmap.xinhao);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void closeRefresh() {

            }
        });
    }

}
