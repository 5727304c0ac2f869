/*
 * Lists discovery materials in a pull-to-refresh list with a header row and a back-to-top button.
 * initFgBaseView builds on the base class views, creates the adapter over the inherited goodslist
 * and starts the first request as a refresh. onRefresh and onLoadMore set the page and the refresh
 * flag, then call GetData again. GetData asks for official or per-product content depending on
 * fromTabFind; its answer fills goodslist, toggles the empty view and closes the spinner, and the
 * first answer is handled separately through frist. Follow-status events patch the matching rows
 * in place.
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
import com.cynemex.view.LayErrorView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 优选素材
 *
 */
public class GoodMaterialFragment extends BaseMaterialFragment implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener {

    private PullToRefreshLayout mRefreshLayout;
    private PullListView orderlist;
    private LinearLayout list_L;
    private FindListBean Beandata;
    private ImageView gotop;
    /**
     * Row to jump to after the first successful load.
     */
    public int site;
    /**
     * Scroll offset recorded at the previous onScroll; the gotop test reads it before updating it.
     */
    private int listY = 0;
    /**
     * Must be set before initFgBaseView, since the adapter takes it at construction and every
     * request reads it.
     */
    public boolean fromTabFind;//是否是‘发现’tab里面跳转的

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gotop: {
                // Selection 0 is the header row added in initFgBaseView, so this returns to the
                // very top.
                orderlist.setSelection(0);
            }
            break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMoonEvent(MessageEvent event) {
        if (event == null) {
            return;
        }
        // Event 3 sets followStatus to 1 or 0 on every row with that userId, then passes the list
        // to the adapter again.
        if (event.businessType == 3) {
            if(goodslist == null || goodslist.size() == 0)
                return;
            for (int i = 0; i < goodslist.size(); i++) {
                if (goodslist.get(i).getUserId() == event.userId) {
                    goodslist.get(i).setFollowStatus(event.flag ? 1 : 0);
                }
            }
            adapter.SetData(goodslist, false);
        }
    }

    @Override
    protected void initFgBaseView(View view) {
        super.initFgBaseView(view);

        businessType = 16;
        view.findViewById(R.id.imv_publish_material).setVisibility(View.GONE);
        layEmpty = (LayErrorView)view.findViewById(R.id.lay_empty);
        layEmpty.setDescText("暂无相关素材哦～");

        gotop = (ImageView) view.findViewById(R.id.gotop);
        gotop.setOnClickListener(this);
        list_L = (LinearLayout) view.findViewById(R.id.list_L);
        mRefreshLayout = view.findViewById(R.id.refresh_view);
        mRefreshLayout.setOnRefreshListener(this);
        orderlist = (PullListView) view.findViewById(R.id.ooolist);
        // fromTabFind is passed only here, so changing it later does not reach the adapter.
        adapter = new DetailQuanAdapter(getContext(), goodslist,this,fromTabFind);
        orderlist.setAdapter(adapter);
        // The header added here takes ListView position 0, so data rows start at position 1.
        orderlist.addHeaderView(LayoutInflater.from(getActivity()).inflate(R.layout.activity__findheard, null));

        orderlist.setOnItemClickListener((parent, view1, position, id) -> {
        });

        orderlist.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Uses the offset from the previous callback, so the button lags by one scroll
                // event; it shows once that offset passes 2250 px.
                if (listY> 2250) {
                    gotop.setVisibility(View.VISIBLE);
                    listY = getScrollY();
                } else {
                    gotop.setVisibility(View.GONE);
                    listY = getScrollY();
                }
            }
        });
        // The initial load runs as a refresh, so it clears goodslist and sets ishave to true
        // before appending.
        refresh = true;
        GetData();
    }


    public int getScrollY() {
        View childAt = orderlist.getChildAt(0);
        if (childAt == null) {
            return 0;
        }
        int firstVisiblePosition = orderlist.getFirstVisiblePosition();
        int top = childAt.getTop();

        // Estimates the offset as if every row matched the first visible child's height: first
        // visible position 3, height 400 and top -100 give 100 + 1200 = 1300.
        return -top + firstVisiblePosition * childAt.getHeight() ;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        refresh = true;
        mNextRequestPage = 1; //接下来默认要请求第一页的数据
        GetData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        refresh = false;
        mNextRequestPage++;
        GetData();
    }

    private void finishPull(boolean succeed) {
        // The first load opened no spinner. Once it has answered, later answers close theirs.
        if (frist) {
            frist = false;
            return;
        }
        if (refresh) {
            mRefreshLayout.refreshFinish(succeed);
        } else {
            mRefreshLayout.loadMoreFinish(succeed);
        }
    }

    private void GetData() {
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + mNextRequestPage);
        params.put("num", "" + PAGE_SIZE);
        // Only product mode sends productId from getFragType; official mode sends none.
        if(!fromTabFind){
            params.put("productId", getFragType());
        }
        params.put("discoverType", fromTabFind? "OFFICIAL": "PRODUCT");//OFFICIAL表示官方，PRODUCT 表示商品
        params.put("userId", CommonUtils.getUserId());
        Controller2.getMyData(getContext(), Constants.FIND_LIST, params, FindListBean.class, (new RetrofitListener<FindListBean>() {
            @Override
            public void onSuccess(FindListBean obj) {
                Beandata = obj;
                if (Beandata.getStatus() == CODE_200) {
                    // A refresh resets ishave to true; after that, a load-more appends only while
                    // the previous answer reported a next page, because ishave then takes
                    // hasNextPage.
                    if (refresh) {
                        ishave = true;
                        goodslist.clear();
                        adapter.notifyDataSetChanged();
                    }
                    if (ishave) {
                        goodslist.addAll(Beandata.getData().getList());
                    }
                    adapter.SetData(goodslist, true);
                    ishave = Beandata.getData().isHasNextPage();
                    // Only the first answer jumps to site.
                    if (frist) {
                        orderlist.setSelection(site);
                    }
                    if (goodslist.size() == 0) {
                        layEmpty.setVisibility(View.VISIBLE);
                        orderlist.setVisibility(View.INVISIBLE);
                        gotop.setVisibility(View.GONE);
                    } else {
                        layEmpty.setVisibility(View.GONE);
                        orderlist.setVisibility(View.VISIBLE);
                        // gotop is hidden in both cases; onScroll shows it again once the offset
                        // passes 2250.
                        gotop.setVisibility(View.GONE);
                    }
                    // Follows the same rule as finishPull: the first answer clears frist without
                    // touching a spinner.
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
                    finishPull(false);
                    // A non-200 status is passed to openLogin after the spinner closes as failed.
                    openLogin(Beandata);
                }
            }

            @Override
            public void onError(String error) {
                if (!refresh) {
                    // A failed load-more steps the page back, so the next attempt asks for the
                    // same page.
                    mNextRequestPage--;
                }
                finishPull(false);
                showToast(error);
            }

            @Override
            public void closeRefresh() {

            }
        }));
    }


}
