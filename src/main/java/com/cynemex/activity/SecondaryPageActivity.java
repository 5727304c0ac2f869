/*
 * Shows one paged product list in a two-column grid for the request name and parameter map passed
 * in the intent. Each page is fetched by RequestController and comes back through onSuccess(),
 * onError() and closeRefresh(). The parameter map is shared state: LoadData() writes page and num
 * into it, and clearFilter() writes the single sort key into it. Pull-to-refresh and every sort
 * tap reset to page 1, while load-more raises the page and appends. Page 1 replaces dataBean, and
 * later pages are added to its list. A share button appears in the title only when a ShareBean is
 * passed in.
 */
package com.cynemex.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynemex.R;
import com.cynemex.adapter.SecondaryPageAdapter;
import com.cynemex.base.RequestController;
import com.cynemex.bean.AppShareBean;
import com.cynemex.bean.SecondaryPageBean;
import com.cynemex.bean.SerializableMap;
import com.cynemex.bean.ShareBean;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.PromptDialog;
import com.cynemex.utils.decoration.NewSpaceItemDecoration1;
import com.cynemex.view.AppShareView;
import com.cynemex.view.SwipeRefreshPagerLayout;
import com.cynemex.view.TitleView;

public class SecondaryPageActivity extends BaseActivity implements View.OnClickListener, RetrofitListener<SecondaryPageBean> {
    private TitleView title;
    private RelativeLayout default_box, volume_box, price_box, newest_box;
    private TextView tv_default, tv_volume, tv_price, tv_newest;
    private SwipeRefreshPagerLayout refresh;
    private RecyclerView mRecyclerView;
    private SecondaryPageAdapter adapter;
    /**
     * Request name taken from the "contents" extra and passed unchanged to
     * RequestController.getPageData.
     */
    private String urlPath;//请求名称
    /**
     * Comes from the "mParams" extra and is used without a null check, so callers must always
     * supply it.
     */
    private SerializableMap serializableMap;//参数集合
    private SecondaryPageBean dataBean;//数据
    private RelativeLayout load_box;
    private TextView isEmpty;
    private TextView isTvErr;//页面显示
    /**
     * Set when a load-more request starts and cleared only in closeRefresh(), which stops a second
     * load-more while one is in flight.
     */
    private boolean isRequest = false;
    private ShareBean shareBean;
    /**
     * 1-based page number. It is reset to 1 by refresh and by every sort tap, and raised only by
     * load-more.
     */
    private int page = 1;
    private int pageNum = 10;
    /**
     * Item count of the last successful response. Zero stops load-more. Any positive count, even
     * fewer than pageNum, allows another page request.
     */
    private int nowPageNum = 0;
    private LinearLayout filter_box;
    /**
     * Read from the "hide" extra, with true as the default. false hides the sort bar.
     */
    private boolean isHide = true;
    private final int SHOW_ERR = 1;
    private final int SHOW_EMPTY = 2;
    private final int SHOW_DATA = 3;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secondary_page);
        serializableMap = (SerializableMap) getIntent().getSerializableExtra("mParams");
        urlPath = getIntent().getStringExtra("contents");
        isHide = getIntent().getBooleanExtra("hide", true);
        shareBean = (ShareBean) getIntent().getSerializableExtra("shareBean");
        title = (TitleView) findViewById(R.id.title);
        ImageView share = new ImageView(this);
        share.setImageDrawable(getResources().getDrawable(R.mipmap.share_have_text));
        title.addRightContentView(share);
        String itemModuleName = getIntent().getStringExtra("itemModuleName");
        // A missing or empty module name falls back to "商品列表". The share title is set to the same
        // text, so shared links match the page title.
        if (itemModuleName == null || "".equals(itemModuleName)) {
            title.setCentreText("商品列表");
            if (shareBean != null) {
                shareBean.setSpuTitle("商品列表");
            }
        } else {
            title.setCentreText(itemModuleName);
            if (shareBean != null) {
                shareBean.setSpuTitle(itemModuleName);
            }
        }

        default_box = (RelativeLayout) findViewById(R.id.default_box);
        volume_box = (RelativeLayout) findViewById(R.id.volume_box);
        price_box = (RelativeLayout) findViewById(R.id.price_box);
        newest_box = (RelativeLayout) findViewById(R.id.newest_box);
        tv_default = (TextView) findViewById(R.id.tv_default);
        tv_volume = (TextView) findViewById(R.id.tv_volume);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_newest = (TextView) findViewById(R.id.tv_newest);
        refresh = (SwipeRefreshPagerLayout) findViewById(R.id.refresh);

        filter_box = (LinearLayout) findViewById(R.id.filter_box);
        load_box = (RelativeLayout) findViewById(R.id.load_box);
        isEmpty = (TextView) findViewById(R.id.isEmpty);
        isTvErr = (TextView) findViewById(R.id.isErr);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        // Two columns, with NewSpaceItemDecoration1 given 20 and 20 for the spacing between cells.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(mLayoutManager);
        NewSpaceItemDecoration1 decoration = new NewSpaceItemDecoration1(20, 20);
        mRecyclerView.addItemDecoration(decoration);
        adapter = new SecondaryPageAdapter();
        mRecyclerView.setAdapter(adapter);
        // The tapped position indexes dataBean's list, which onSuccess() also hands to the
        // adapter, so positions line up with the shown items.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {//点击进入详情
            CommonUtils.goGoodsDetail(mActivity, dataBean.getData().get(position).getSpuId() + "", null);
        });
        default_box.setOnClickListener(this);
        volume_box.setOnClickListener(this);
        price_box.setOnClickListener(this);
        newest_box.setOnClickListener(this);
        if (!isHide) {
            filter_box.setVisibility(View.GONE);
        }
        adapter.setOnLoadMoreListener(getLoadListener());
        CommonUtils.setRefreshColor(refresh);
        refresh.setOnRefreshListener(onRefresh());
        // The spinner shows during the first load started below, and closeRefresh() turns it off.
        refresh.setRefreshing(true);
        if (shareBean == null) {//shareBean==null的话就无法分享
            DzqLogUtil.showLogE("cdj", "===为空对象");
            // INVISIBLE rather than GONE keeps the title's right slot taking up space, so the
            // centre text does not shift.
            title.getRightView().setVisibility(View.INVISIBLE);
        } else {
            share.setOnClickListener(v -> {//分享
                AppShareBean appShareBean = new AppShareBean();
                appShareBean.setSharelocation("list");//列表的地方
                appShareBean.setSharecptycontent(shareBean.getCopyUrl());//复制路径
                appShareBean.setShareimage(shareBean.getShareIcon());//分享图片
                appShareBean.setSharetitle(shareBean.getSpuTitle());//分享标题
                appShareBean.setSharetotype("0");
                appShareBean.setSharepage(shareBean.getShareUrl());//分享到微信小程序的路径
                appShareBean.setShareurl(shareBean.getCopyUrl());//复制H5的路径
                AppShareView.GetDiaLog(this, appShareBean);
            });
        }
        LoadData();
    }


    private View getFootView() {
        View view = LayoutInflater.from(this).inflate(R.layout.newheardview, null, false);
        return view;
    }

    private void LoadData() {//加载数据
        // page and num are written into the shared map before each call, so they always reflect
        // the current page. Any sort key left by clearFilter() stays in the map as well.
        serializableMap.getMap().put("page", "" + page);
        serializableMap.getMap().put("num", "" + pageNum);
        RequestController.getInstance().getPageData(urlPath, serializableMap.getMap(), this);
    }

    private SwipeRefreshLayout.OnRefreshListener onRefresh() {//下拉刷新
        return () -> {
            // Resets to page 1 so onSuccess() replaces the list rather than appending. The sort
            // key in the map is kept.
            page = 1;
            LoadData();
        };
    }

    private BaseQuickAdapter.RequestLoadMoreListener getLoadListener() {//上啦加载
        // The check runs 3000 ms after the adapter asks for more.
        return () -> mRecyclerView.postDelayed(() -> {
            // An empty last page ends load-more for good, with true passed to loadMoreEnd, and
            // adds the footer view.
            if (nowPageNum == 0) {
                adapter.loadMoreEnd(true);
                adapter.setFooterView(getFootView());
            }
            // Example: page 1 returned 10 items, so nowPageNum is 10 and page 2 is requested. If
            // page 2 returns 0 items, the next trigger takes the branch above and ends paging.
            if (nowPageNum > 0 && !isRequest) {
                isRequest = true;
                page++;
                LoadData();
                adapter.loadMoreComplete();
            }
        }, 3000);

    }

    @Override
    public void onClick(View v) {
        // Every sort tap restarts at page 1, so the response replaces the list instead of being
        // appended to results in the old order.
        page = 1;
        switch (v.getId()) {
            case R.id.default_box:
                //默认
                select1(tv_default, R.mipmap.default_selection_default);
                // The default sort removes all sort keys and adds none.
                clearFilter(null, null);
                //byNew byPrice byBuy
                LoadData();
                break;
            case R.id.volume_box:
                //销量
                select1(tv_volume, R.mipmap.selection_sales_volume);
                clearFilter("byBuy", "2");
                LoadData();
                break;
            case R.id.price_box:
                //价格
                if (!buyPriceClick) {
                    select(tv_price, R.mipmap.selection_sales_price);
                    clearFilter("byPrice", "2");
                    buyPriceClick = true;
                } else {
                    select(tv_price, R.mipmap.selection_sales_price_down);
                    clearFilter("byPrice", "1");
                    buyPriceClick = false;
                }
                LoadData();
                break;
            case R.id.newest_box:
                //最新
                select1(tv_newest, R.mipmap.selection_sales_newest);
                clearFilter("byNew", "1");
                LoadData();
                break;
        }
    }

    //价格排序
    private boolean buyPriceClick;

    /**
     * Removing all three keys first keeps at most one sort key in the map, so switching from price
     * to newest does not send both.
     */
    private void clearFilter(String key, String value) {
        try {
            serializableMap.getMap().remove("byPrice");
            serializableMap.getMap().remove("byNew");
            serializableMap.getMap().remove("byBuy");
            if (key != null) {
                serializableMap.getMap().put(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Greys all four labels and puts the default icon back on the price label, then gives the
     * chosen label its icon and red text. It is used only for price, whose icon changes with
     * direction.
     */
    private void select(TextView textView, int buyPrice) {
        tv_default.setTextColor(0xFF666666);
        tv_volume.setTextColor(0xFF666666);
        tv_price.setTextColor(0xFF666666);
        tv_newest.setTextColor(0xFF666666);
        Drawable defaultDrawable = getResources().getDrawable(R.mipmap.selection_selection_default);
        Drawable volumeDrawable = getResources().getDrawable(R.mipmap.default_sales_volume);
        Drawable priceDrawable = getResources().getDrawable(R.mipmap.default_sales_price);
        tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, priceDrawable, null);
        Drawable newestDrawable = getResources().getDrawable(R.mipmap.default_sales_newest);

        Drawable chosenDrawable = getResources().getDrawable(buyPrice);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, chosenDrawable, null);
        textView.setTextColor(Color.RED);
    }

    /**
     * Like select(), but the chosen label's icon is left alone and only its colour turns red. The
     * price label's icon is still reset, which clears the price arrow when another tab is chosen.
     */
    private void select1(TextView textView, int buyPrice) {
        tv_default.setTextColor(0xFF666666);
        tv_volume.setTextColor(0xFF666666);
        tv_price.setTextColor(0xFF666666);
        tv_newest.setTextColor(0xFF666666);
        Drawable defaultDrawable = getResources().getDrawable(R.mipmap.selection_selection_default);
        Drawable volumeDrawable = getResources().getDrawable(R.mipmap.default_sales_volume);

        Drawable priceDrawable = getResources().getDrawable(R.mipmap.default_sales_price);
        tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, priceDrawable, null);
        Drawable newestDrawable = getResources().getDrawable(R.mipmap.default_sales_newest);
        textView.setTextColor(Color.RED);
    }

    @Override
    public void onSuccess(SecondaryPageBean dataBean) {
        // Responses that are null or have a status other than CODE_200 are ignored, so the views
        // stay as they were.
        if (dataBean != null && dataBean.getStatus() == CODE_200) {
            nowPageNum = dataBean.getData().size();
            // Page 1 keeps the new bean as the list owner. Later pages add their items to that
            // bean's list, and it is handed to the adapter again.
            if (page == 1) {
                this.dataBean = dataBean;
                adapter.setNewData(this.dataBean.getData());
            } else {
                this.dataBean.getData().addAll(dataBean.getData());
                adapter.setNewData(this.dataBean.getData());
            }
            // The empty view is chosen only when the combined list has no items. A later empty
            // page keeps the existing items on screen.
            if (this.dataBean.getData().size() > 0) {
                setShowView(SHOW_DATA);
            } else {
                setShowView(SHOW_EMPTY);
            }
        }
    }

    @Override
    public void onError(String msg) {
        // Any failure shows the message and swaps the list for the error text, even when earlier
        // pages had loaded.
        new PromptDialog().showText(this, msg);
        setShowView(SHOW_ERR);
    }

    @Override
    public void closeRefresh() {
        // Re-opens load-more after a request and stops the pull-to-refresh spinner.
        isRequest = false;
        refresh.setRefreshing(false);
    }

    /**
     * 设置显示界面
     */
    private void setShowView(int showType) {
        // SHOW_ERR and SHOW_EMPTY both hide the list behind load_box and differ only in which
        // message shows. Any other value hides load_box and shows the list.
        if (showType == SHOW_ERR) {
            //请求异常
            mRecyclerView.setVisibility(View.GONE);
            load_box.setVisibility(View.VISIBLE);
            isTvErr.setVisibility(View.VISIBLE);
            isEmpty.setVisibility(View.GONE);
        } else if (showType == SHOW_EMPTY) {
            //请求为空
            mRecyclerView.setVisibility(View.GONE);
            load_box.setVisibility(View.VISIBLE);
            isTvErr.setVisibility(View.GONE);
            isEmpty.setVisibility(View.VISIBLE);
        } else {
            load_box.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);

        }
    }


}
