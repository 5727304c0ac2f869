/*
 * Shows a user's personal discover posts in a paged, pull-to-refresh list with a publish button
 * and a back-to-top button. initFgBaseView wires the views and adapter. Pull-to-refresh or first
 * visibility calls pageRefresh, which resets to page 1, and the adapter's load-more callback
 * advances the page; both go through GetData. Controller2 reports back through onSuccess or
 * onError, which update the inherited goodslist, refresh flag, page counter and ishave. ListFinish
 * then sets ishave from hasNextPage, so the next load-more knows whether to fetch or to end the
 * list.
 */
package com.cynemex.fragment;

import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynemex.R;
import com.cynemex.adapter.MycenterDetailQuanAdapter2;
import com.cynemex.base.Constants;
import com.cynemex.base.OnSwipeRefreshListener;
import com.cynemex.bean.FindListBean;
import com.cynemex.enums.UserRoleEnum;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DensityUtil;
import com.cynemex.utils.decoration.CusSpaceItemDecoration;

import java.util.HashMap;
import java.util.Map;

public class LiveHpMaterialFragment extends BaseMaterialFragment implements OnSwipeRefreshListener, RetrofitListener, View.OnClickListener {

    private RecyclerView mRecyclerView;
    protected View err_view;
    private SwipeRefreshLayout mRefreshLayout;
    protected static final int STATE_REFRESHING = 0X01;
    protected static final int STATE_REFRESH_FINISH = 0X02;
    private int mRefreshState = STATE_REFRESH_FINISH;

    private TextView gofabu,gotext;
    private ImageView gotop;
    /**
     * Last response received. ListFinish reads it, so onSuccess must set it before ListFinish
     * runs.
     */
    private FindListBean Beandata;
    private boolean ismyself =false;
    /**
     * Cached height of item 0, captured while the list is at the top. getScollYDistance adds it
     * back once item 0 has scrolled off.
     */
    private int distance = 0;
    /**
     * True while a load-more request is in flight. The load-more listener skips new requests until
     * onSuccess, onError or closeRefresh clears it.
     */
    private boolean isRequest=false;

    @Override
    protected void initFgBaseView(View view) {
        super.initFgBaseView(view);
        businessType= 15;
        gofabu=view.findViewById(R.id.gofabu);
        gofabu.setOnClickListener(this);
        gotext=view.findViewById(R.id.gotext);
        gotop=view.findViewById(R.id.gotop);
        gotop.setOnClickListener(this);
        userId=getFragType();
        // The page counts as one's own when the profile id from getFragType() matches the
        // logged-in user's id. This flag also decides whether the adapter shows delete controls.
        if(userId.equals(CommonUtils.getUserId())){
            ismyself=true;
        }else {
            ismyself=false;
        }
        // Guests never see the publish button, and other users see it only on their own page.
        if(CommonUtils.getUserRole().equals(UserRoleEnum.GUEST.getCode())){
            gofabu.setVisibility(View.GONE);
        }else {
            if (ismyself) {
                gofabu.setVisibility(View.VISIBLE);
            } else {
                gofabu.setVisibility(View.GONE);
            }
        }
        err_view = view.findViewById(R.id.err_view);
        this.mRefreshLayout = view.findViewById(R.id.refresh);
        CommonUtils.setRefreshColor(mRefreshLayout);
        this.mRefreshLayout.setOnRefreshListener(onRefresh());

        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        mRecyclerView.setFocusable(false);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new CusSpaceItemDecoration(DensityUtil.dip2px(mContext, 10f)));
        adapterRecycler = new MycenterDetailQuanAdapter2();
        adapterRecycler.setShowDelete(ismyself);
        adapterRecycler.setItemSetOnClick(getActivity(), this);
        mRecyclerView.setAdapter(adapterRecycler);
        // Binding load-more to mRecyclerView lets the adapter fire getLoadListener's callback when
        // the list end is reached.
        adapterRecycler.setOnLoadMoreListener(getLoadListener(), mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The back-to-top button appears once the estimated scroll offset passes 2250
                // pixels and hides again below it.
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
        // The offset is estimated as first visible position × that item's height − its top + the
        // cached height of item 0. Example: at the top, item 0 is 300 high with top −120, so
        // distance becomes 300 and the result is 120. Later, at position 5 with height 200 and top
        // −50, the result is 5×200 + 50 + 300 = 1350.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();

        int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();

        //返回的是显示的第一个item的view(可以返回空）
        View firstView = linearLayoutManager.findViewByPosition(firstVisiblePosition);
        // When the list is empty, the first position is -1 and both values are 0, so the else
        // branch returns just the cached distance.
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
            case R.id.gofabu:
                //去发布
                CommonUtils.goPublishMaterial(getActivity(),null);
                break;
            case R.id.gotop:
                mRecyclerView.smoothScrollToPosition(0);
                break;
        }
    }

    private BaseQuickAdapter.RequestLoadMoreListener getLoadListener() {
        return () -> {
            // When ishave is false, the last page reported no next page, so the adapter is told
            // loading has ended. Otherwise refresh is set false so onSuccess appends, and the page
            // is advanced before the request; onError rolls it back.
            if (ishave) {
                if (!isRequest) {
                isRequest = true;
                refresh = false;
                mNextRequestPage++;
                GetData();
                }
            } else {
                adapterRecycler.loadMoreEnd();
            }
        };
    }

    private void GetData() {
        Map<String, String> map = new HashMap<>();
        // Page and size are sent as strings, and the request is keyed by the profile's userId with
        // discoverType PERSONAL.
        map.put("page", mNextRequestPage + "");
        map.put("num", PAGE_SIZE + "");
        map.put("productId", "");
        map.put("discoverType", "PERSONAL");
        map.put("userId", userId);
        Controller2.getMyData(getActivity(), Constants.FIND_LIST, map, FindListBean.class, this);
    }

    @Override
    public void onSuccess(Object o) {
        isRequest = false;
        if (o instanceof FindListBean) {
            Beandata = (FindListBean) o;

            // On a refresh, the list is cleared and ishave re-enabled so page 1 always fills it.
            // On a load-more, the adapter's loading footer is closed first. Other statuses hand
            // the response to openLogin.
            if(Beandata.getStatus() == CODE_200){
                if(refresh){
                    ishave = true;
                    goodslist.clear();
                }else{
                    adapterRecycler.loadMoreComplete();
                }

                if (ishave) {
                    goodslist.addAll(Beandata.getData().getList());
                }
                // The same goodslist instance is handed to the adapter each time, so adapter
                // positions match goodslist.
                adapterRecycler.setNewData(goodslist);
            }else {
                openLogin(Beandata);
            }
            // This runs for non-200 responses too, so the empty view is updated either way, and
            // ishave whenever the response carries data.
            ListFinish();
        }
    }

    @Override
    public void onError(String e) {
        onRefreshFinish();
        // Only a failed load-more rolls the page back. After a failed request for page 3,
        // mNextRequestPage returns to 2, so the next load-more asks for 3 again. A failed refresh
        // stays on page 1.
        if (!refresh && isRequest) {
            mNextRequestPage--;
            adapterRecycler.loadMoreFail();
        }
        isRequest = false;
        showToast(e);
    }


    @Override
    public void closeRefresh() {
        isRequest=false;
        closeRefresh1();
    }


    @Override
    public void ListFinish() {
        // err_view shows whenever goodslist is empty, including after a non-200 response.
        if (err_view != null) {
            err_view.setVisibility(goodslist.size() == 0 ? View.VISIBLE : View.GONE);
        }
        // ishave follows the server's hasNextPage. When data is null, ishave keeps its previous
        // value.
        if (Beandata.getData() != null) {
            ishave = Beandata.getData().isHasNextPage();
        }
        if (goodslist.size() == 0) {
            gotop.setVisibility(View.GONE);
        }else {
            gotop.setVisibility(View.GONE);
        }
    }


    private SwipeRefreshLayout.OnRefreshListener onRefresh() {
        return () -> pageRefresh();
    }

    /**
     * This starts the spinner and then requests page 1 in refresh mode, so onSuccess replaces the
     * list instead of appending.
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
        // Both spinner methods check the current state first, so repeated calls do not re-set the
        // SwipeRefreshLayout.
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
        // Exceptions from the spinner are caught and printed, so pageRefresh still goes on to
        // GetData.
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
