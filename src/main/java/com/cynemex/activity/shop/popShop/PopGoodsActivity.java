/*
 * Shows one seller's products in a header grid, above a paged two-column list of recommended goods
 * that has a section title. pageRefresh resets paging and sends both requests. Both replies come
 * back through onSuccess, which tells them apart by bean type and fills either mList or goodslist.
 * The fields page and aBoolean are shared by the load-more callback, onSuccess and onError. When
 * isYzxmChannel is set, the recommended request is never sent, so only the header grid fills. A
 * tap in either grid opens the goods detail screen.
 */
package com.cynemex.activity.shop.popShop;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynemex.R;
import com.cynemex.adapter.good.InterChangeSectionAdapter;
import com.cynemex.adapter.good.NewSecondaryPageAdapter2;
import com.cynemex.base.Constants;
import com.cynemex.base.OnSwipeRefreshListener;
import com.cynemex.bean.HomeListBean;
import com.cynemex.bean.PopshopProductsBean;
import com.cynemex.bean.RecommendedGoodsBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.lx.control.EndlessRecyclerOnScrollListener;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DensityUtil;
import com.cynemex.utils.decoration.NewSpaceItemDecoration;
import com.cynemex.utils.decoration.NewSpaceItemDecoration1;
import com.cynemex.view.SwipeRefreshPagerLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PopGoodsActivity extends LxBaseActivity implements RetrofitListener, OnSwipeRefreshListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.lay_refresh)
    SwipeRefreshPagerLayout layRefresh;
    /**
     * Not bound by ButterKnife; getHeadView finds it inside the inflated header, so it is null
     * until that runs.
     */
    View layEmpty;

    private InterChangeSectionAdapter adapter;
    private NewSecondaryPageAdapter2 adapterHeader;
    RecyclerView headerRecyclerView;

    /**
     * Whether another recommended page may be requested: reset to true on refresh, then set from
     * the server's hasNextPage, and set to false for the channel case.
     */
    private boolean aBoolean = true;

    private int page = 1;
    private List<HomeListBean> mList = new ArrayList<>();// 推荐商品列表list
    /**
     * Backs the header adapter and is cleared and refilled on every product reply.
     */
    private ArrayList<PopshopProductsBean.DataBean.ListBean> goodslist=new ArrayList<>();

    private int userId;
    /**
     * Read from the intent extras; when true, getGood sends nothing and no load-more listener is
     * attached.
     */
    private boolean isYzxmChannel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pop_goods;
    }

    @Override
    protected void initEventAndData() {
        setTitle(getIntent().getExtras().getString("title", ""));
        userId = getIntent().getExtras().getInt("userId", 0);
        isYzxmChannel = getIntent().getExtras().getBoolean("isYzxmChannel", false);

        CommonUtils.setRefreshColor(layRefresh);
        layRefresh.setOnRefreshListener(onRefresh());

        mRecyclerView.setFocusable(false);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new NewSpaceItemDecoration(DensityUtil.dip2px(this, 12), DensityUtil.dip2px(this, 10)));

        // mList is handed back to the adapter through setNewData each time onSuccess rebuilds it.
        adapter = new InterChangeSectionAdapter(R.layout.item_interchangeable_content, R.layout.item_interchangeable_content_title, mList);
        adapterHeader = new NewSecondaryPageAdapter2();

        // Must come after adapterHeader is created, because getHeadView attaches adapterHeader to
        // the header grid; swapping the lines would attach null.
        adapter.setHeaderView(getHeadView(mRecyclerView));
        mRecyclerView.setAdapter(adapter);


        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
            }
        });
            if (isYzxmChannel) {
                aBoolean = false;
            } else {
                // page is raised before the request, and onError lowers it again on failure, so
                // the next load-more retries the same page.
                adapter.setOnLoadMoreListener(() -> {
                    if (aBoolean) {
                        page++;
                        getGood();
                    }
                }, mRecyclerView);
            }
            adapter.setOnItemChildClickListener((adapter, view, position) -> {
                // The section title row is built with the other HomeListBean constructor; the null
                // check skips rows that carry no goods item.
                if (mList.get(position).t != null) {
                    CommonUtils.goGoodsDetail(mActivity, "" + mList.get(position).t.getSpuId(), null);
                }
            });


        adapterHeader.setOnItemChildClickListener((adapter, view, position) -> {
            // Only taps on item_box open the detail screen; header products are opened by spuCode,
            // while recommended ones pass spuId.
            if(view.getId()==R.id.item_box){
                PopshopProductsBean.DataBean.ListBean good = goodslist.get(position);
                CommonUtils.goGoodsDetail(mActivity,null, good.spuCode);
            }

        });

        //[0]请求商品
        pageRefresh();
    }


    /**
     * Inflated with the list's parent for layout params but not attached, because the section
     * adapter adds it as a header. Also sets the headerRecyclerView and layEmpty fields that
     * onSuccess later toggles.
     */
    private View getHeadView( RecyclerView mRecyclerView) {
        View headView = LayoutInflater.from(this).inflate(R.layout.lay_pop_goods_header,(ViewGroup) mRecyclerView.getParent(),false);

        headerRecyclerView = headView.findViewById(R.id.header_RecyclerView);
        headerRecyclerView.setAdapter(adapterHeader);
        layEmpty=headView.findViewById(R.id.lay_empty);

        headerRecyclerView.setFocusable(false);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        headerRecyclerView.setLayoutManager(manager);
        headerRecyclerView.addItemDecoration(new NewSpaceItemDecoration1(DensityUtil.dip2px(this, 12), DensityUtil.dip2px(this, 10)));

        return headView;
    }

    @Override
    public void closeRefresh() {
        closeRefresh1();
    }


    @Override
    public void onError(String err) {
        // Only a failed load-more rolls back; a failed page 1 leaves the current list as it is.
        if (page > 1) {
            page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onSuccess(Object o) {
        if (o instanceof RecommendedGoodsBean) {
            RecommendedGoodsBean data = (RecommendedGoodsBean) o;
            if (data.status == CODE_200) {
                // Page 1 replaces the content, so a refresh that returns no items leaves the list
                // empty rather than stale.
                if (page == 1) {
                    mList.clear();
                    adapter.setNewData(null);
                }
                if (data.data != null) {
                    // If data.data is null, aBoolean keeps its earlier value, which is true right
                    // after a refresh.
                    aBoolean = data.data.hasNextPage;
                    if (data.data.list != null && data.data.list.size() > 0) {
                        if (page == 1) {
                            // The title row is added only on page 1 and only when items exist;
                            // e.g. page 1 with 10 items gives 11 entries, and page 2 with 10 more
                            // gives 21.
                            mList.add(new HomeListBean(true, getString(R.string.heavy_weight_rec)));
                        }
                        for (int i = 0; i < data.data.list.size(); i++) {
                            mList.add(new HomeListBean(data.data.list.get(i)));
                        }
                        adapter.setNewData(mList);
                    }
                }
                if (page > 1) {
                    adapter.loadMoreComplete();
                }
                if (!aBoolean) {
                    // Tells the adapter there is nothing more to load, so its load-more callback
                    // stops firing.
                    adapter.loadMoreEnd();
                }
            } else {
                openLogin(data);
            }
        } else if (o instanceof PopshopProductsBean) {
            PopshopProductsBean data = (PopshopProductsBean) o;
            if (data.status == CODE_200) {
                goodslist.clear();
                if(data.data != null && data.data.list !=null){
                    goodslist.addAll(data.data.list);
                }
                for (PopshopProductsBean.DataBean.ListBean popGood: goodslist
                        ) {
                    // Every header product is flagged as a pop item before being handed to the
                    // header adapter.
                    popGood.isPopSpu = true;
                }
                adapterHeader.setNewData(goodslist);

                // The grid and the empty view are opposites: 0 products hides the grid and shows
                // layEmpty.
                headerRecyclerView.setVisibility(goodslist.size()>0?View.VISIBLE:View.GONE);
                layEmpty.setVisibility(goodslist.size()>0?View.GONE:View.VISIBLE);

            } else {
                openLogin(data);
            }
        }
    }


    private SwipeRefreshLayout.OnRefreshListener onRefresh() {
        return () -> {
            pageRefresh();
        };
    }

    private void pageRefresh() {
        startRefresh();
        aBoolean = true;
        // page must be reset before getGood, or the refresh would request the last loaded page;
        // both requests are sent without waiting for each other.
        page = 1;
        getGood();

        findPopshopProducts();
    }

    public void getGood() {
        if (!isYzxmChannel) {
            Map<String, String> map = new HashMap<>();
            map.put("page", "" + page);
            // pageSize comes from the base class and sets how many items each page holds.
            map.put("num", "" + pageSize);
            Controller2.getMyData(this, Constants.RECOMMENDED_UP_TO_DATE, map, RecommendedGoodsBean.class, this);
        }
    }

    private void findPopshopProducts() {
        Map<String, Object> params = new HashMap<>();
        // The header is fetched as a single page of up to 100 products; it has no paging.
        params.put("pageNum",1);

        params.put("pageSize",100);
        params.put("popUserId", userId);
        Controller2.getMyData(this, Constants.findPopshopProducts, params, PopshopProductsBean.class, this);
    }


    public void startRefresh() {
        // Any exception from showing the spinner is printed and swallowed, so the requests are
        // still sent.
        try {
            onRefreshing();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeRefresh1() {
        try {
            onRefreshFinish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefreshing() {
        // Only changes state when needed; the null check covers the field cleared by unbind.
        if (layRefresh != null && !layRefresh.isRefreshing()) {
            layRefresh.setRefreshing(true);
        }
    }

    @Override
    public void onRefreshFinish() {
        if (layRefresh != null && layRefresh.isRefreshing()) {
            layRefresh.setRefreshing(false);
        }
    }
}
