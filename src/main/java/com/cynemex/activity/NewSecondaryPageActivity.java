/*
 * Shows a paged two-column grid of goods from the endpoint named in the launching intent, with an
 * optional sort bar, pull-to-refresh, load-more and a share button. Request parameters live in the
 * SerializableMap taken from the intent. LoadData writes the page number into that map and sends
 * it through Controller2, and this activity, as the RetrofitListener, gets the result in
 * onSuccess, onError and closeRefresh. The fields page, havenext and isRequest are shared by
 * refresh, load-more, sort clicks and login events. Each reset path sets page to 1 and havenext to
 * true before calling LoadData, and onSuccess replaces the list on page 1 and appends to it
 * otherwise.
 */
package com.cynemex.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynemex.R;
import com.cynemex.adapter.good.NewSecondaryPageAdapter;
import com.cynemex.base.ActivityHelper;
import com.cynemex.base.Constants;
import com.cynemex.base.MessageEvent;
import com.cynemex.bean.AppShareBean;
import com.cynemex.bean.FlashsaleNowBean;
import com.cynemex.bean.HomeGoodsListBean;
import com.cynemex.bean.NewSecondaryPageBean;
import com.cynemex.bean.SerializableMap;
import com.cynemex.bean.ShareBean;
import com.cynemex.bean.UserSession;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DensityUtil;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.GsonUtil;
import com.cynemex.utils.StringUtils;
import com.cynemex.utils.decoration.NewSpaceItemDecoration1;
import com.cynemex.view.AppShareView;
import com.cynemex.view.SwipeRefreshPagerLayout;
import com.cynemex.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewSecondaryPageActivity extends BaseActivity implements View.OnClickListener, RetrofitListener {
    private TitleView title;
    /**
     * Backing list for the grid. onSuccess clears it on page 1 and appends later pages, and item
     * clicks index into it by adapter position.
     */
    private List<HomeGoodsListBean> mList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private SwipeRefreshPagerLayout refresh;
    private NewSecondaryPageAdapter newadapter;
    /**
     * Set when load-more requests a page and cleared in closeRefresh, so a second scroll to the
     * bottom does not request another page while one is pending.
     */
    private boolean isRequest = false;
    /**
     * Page number counting from 1, sent as page or pageNum. Refresh, sort clicks and login events
     * set it back to 1.
     */
    private int page = 1;
    /**
     * Chooses the paging parameter names: 0 sends page and num, 1 sends pageNum and pageSize, and
     * any other value adds no paging parameters.
     */
    private int pageType = 0;
    /**
     * While false, onSuccess ignores responses and load-more only shows the end footer. Every path
     * that resets page to 1 sets this back to true.
     */
    private boolean havenext = true;
    private boolean isHide = true;//默认显示筛选栏,传false则隐藏
    private TextView isEmpty, tv_default, tv_volume, tv_price, tv_newest;
    private RelativeLayout load_box, default_box, volume_box, price_box, newest_box;
    private LinearLayout filter_box;
    private TextView isTvErr;

    /**
     * Modes for setShowView. Any value other than SHOW_ERR or SHOW_EMPTY shows the grid.
     */
    private final int SHOW_ERR = 1;
    private final int SHOW_EMPTY = 2;
    private final int SHOW_DATA = 3;
    private ShareBean shareBean;
    /**
     * Request parameters from the intent, changed in place by LoadData and the sort handlers, so
     * paging and sort keys carry over between requests. When it is null, LoadData sends nothing.
     */
    private SerializableMap serializableMap;
    /**
     * Endpoint from the contents extra. If it equals Constants.getMoreFlashsale, the flash-sale
     * response type is used, and two spu list path fragments let the server title replace the
     * header.
     */
    private String urlPath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secondary_page);
        // Unregistered in onDestroy, so login and logout events reach onMoonEvent for the
        // activity's lifetime.
        EventBus.getDefault().register(this);
        serializableMap = (SerializableMap) this.getIntent().getSerializableExtra("mParams");
        urlPath = this.getIntent().getStringExtra("contents");
        isHide = this.getIntent().getBooleanExtra("hide", true);
        shareBean = (ShareBean) this.getIntent().getSerializableExtra("shareBean");
        // pageType comes from the extras bundle and defaults to 0, which uses the page/num
        // parameter names.
        pageType = getIntent().getExtras().getInt("pageType", 0);
        DzqLogUtil.showLogE("dzq", urlPath);
        if (shareBean != null)
            DzqLogUtil.showLogE("dzq", GsonUtil.toJsonStr(shareBean));
        // initViews must run before LoadData: it reads shareBean and creates the adapter and
        // refresh layout that the response callbacks write to.
        initViews();
        LoadData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    private void initViews() {
        title = (TitleView) findViewById(R.id.title);
        // The share icon is always added to the title bar. When shareBean is null, the title's
        // right view is made invisible further down.
        final ImageView share = new ImageView(this);
        share.setImageDrawable(getResources().getDrawable(R.mipmap.share_have_text));
        title.addRightContentView(share);

        // The header text comes from the itemModuleName extra, with a fixed label as fallback. The
        // same text becomes the share title, which onSuccess may later replace with the server's
        // title.
        String title_name = this.getIntent().getStringExtra("itemModuleName");
        if (TextUtils.isEmpty(title_name)) {
            title.setCentreText("商品列表");
            if (shareBean != null) {
                shareBean.setSpuTitle("商品列表");
            }
        } else {
            title.setCentreText(title_name);
            if (shareBean != null) {
                shareBean.setSpuTitle(title_name);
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
        // Two columns. The decoration spacing is given in dp and converted to pixels for this
        // screen.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        mRecyclerView.addItemDecoration(new NewSpaceItemDecoration1(DensityUtil.dip2px(this, 12), DensityUtil.dip2px(this, 10)));
        newadapter = new NewSecondaryPageAdapter();
        mRecyclerView.setAdapter(newadapter);

        newadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mList, which is the list last passed to setNewData. The spuId
                // is turned into a string for the detail page.
                CommonUtils.goGoodsDetail(mActivity, "" + mList.get(position).getSpuId(), null);
            }
        });
        default_box.setOnClickListener(this);
        volume_box.setOnClickListener(this);
        price_box.setOnClickListener(this);
        newest_box.setOnClickListener(this);

        if (!isHide)
            filter_box.setVisibility(View.GONE);
        //加载更多、下拉刷新
        newadapter.setOnLoadMoreListener(getLoadListener());
        CommonUtils.setRefreshColor(refresh);
        refresh.setOnRefreshListener(onRefresh());
        // Shows the spinner for the first LoadData call from onCreate. closeRefresh turns it off.
        refresh.setRefreshing(true);

        if (shareBean == null) {
            DzqLogUtil.showLogE("cdj", "===为空对象");
            title.getRightView().setVisibility(View.INVISIBLE);

        } else {
            // Each click needs a logged-in session. It then fills the share id and icon from the
            // session and replaces the <shareId> placeholder in both URLs. The URLs are rewritten
            // in place on shareBean, so after the first click they no longer hold the placeholder
            // and keep the first id.
            share.setOnClickListener(v -> {
                if (shareBean == null)
                    return;
                if (!ActivityHelper.isLoginPop(NewSecondaryPageActivity.this)) {
                    return;
                }
                UserSession userSession = CommonUtils.getUserSession(NewSecondaryPageActivity.this);
                if (userSession == null) {
                    return;
                }
                shareBean.userid = CommonUtils.getShareId(userSession);
                shareBean.shareIcon = userSession.getShareMessge().getShareIcon();
                if (shareBean.shareUrl != null)
                    shareBean.shareUrl = shareBean.shareUrl.replaceAll("<shareId>", shareBean.userid);
                if (shareBean.copyUrl != null)
                    shareBean.copyUrl = shareBean.copyUrl.replaceAll("<shareId>", shareBean.userid);
                DzqLogUtil.showLogE("dzq", GsonUtil.toJsonStr(shareBean));
                // copyUrl is used both as the copy text and as the share url, while the
                // placeholder-filled shareUrl goes into the share page field.
                AppShareBean future = new AppShareBean();
                future.setSharelocation("list");
                future.setSharecptycontent(shareBean.copyUrl);
                future.setShareimage(shareBean.shareIcon);
                future.setSharetitle(shareBean.spuTitle);
                future.setSharetotype("0");
                future.setSharepage(shareBean.shareUrl);
                future.setShareurl(shareBean.copyUrl);
                AppShareView.GetDiaLog(NewSecondaryPageActivity.this, future);
            });
        }
    }

    /**
     * Writes the current page into the parameter map under names chosen by pageType, then sends
     * the request. The response class depends on whether urlPath is the flash-sale endpoint, and
     * the result arrives in onSuccess or onError.
     */
    private void LoadData() {
        if (serializableMap != null) {
            if (pageType == 0) {
                // Values are sent as strings; for example, page 3 becomes "3".
                serializableMap.getMap().put("page", page + "");
                serializableMap.getMap().put("num", pageSize + "");
            } else if (pageType == 1) {
                serializableMap.getMap().put("pageNum", page + "");
                serializableMap.getMap().put("pageSize", pageSize + "");
            }
            if (urlPath.equals(Constants.getMoreFlashsale)) {
                Controller2.getMyData(this, Constants.getMoreFlashsale, serializableMap.getMap(), FlashsaleNowBean.class, this);
            } else
                Controller2.getMyData(this, urlPath, serializableMap.getMap(), NewSecondaryPageBean.class, this);
        }
    }

    /**
     * Pull-to-refresh restarts from page 1 with the current sort parameters. havenext must be
     * reset, or onSuccess would drop the response.
     */
    private SwipeRefreshLayout.OnRefreshListener onRefresh() {
        return () -> {
            page = 1;
            havenext = true;
            LoadData();
        };
    }

    /**
     * Load-more waits 2000 ms before acting. At the end of the data it closes load-more and adds
     * the end footer. Otherwise, if no page request is pending, it advances page and requests it.
     * loadMoreComplete runs right after the request is sent, not when the response arrives.
     */
    private BaseQuickAdapter.RequestLoadMoreListener getLoadListener() {
        return () -> mRecyclerView.postDelayed(() -> {
            if (havenext == false) {  //没有下一页
                //关闭加载视图
                newadapter.loadMoreEnd(true);
                //设置FooterView
                newadapter.setFooterView(getFootView());
            }
            if (havenext && !isRequest) {  //在加载中过程中阻止第二次请求
                isRequest = true;
                page++;   //分页自增
                LoadData();   //加载下一页
                newadapter.loadMoreComplete(); //关闭加载视图
            }
        }, 2000);
    }

    //显示尾部视图(根据上面的，这里是没有更多数据了)
    private View getFootView() {
        return LayoutInflater.from(this).inflate(R.layout.newheardview, null, false);
    }

    /**
     * Every sort choice restarts at page 1 with havenext true, and rewrites the sort and
     * sortDirection entries before reloading.
     */
    @Override
    public void onClick(View v) {
        havenext = true;
        page = 1;
        switch (v.getId()) {
            case R.id.default_box:
                // select1 only recolours the labels, so the clicked label keeps its icon. Only the
                // price button uses select, which swaps the icon.
                select1(tv_default, R.mipmap.default_selection_default);
                clearFilter("sort", "NORMAL");
                // Sorts other than price still send sortDirection, as an empty string.
                clearFilter1("sortDirection", "");
                LoadData();
                break;
            case R.id.volume_box:
                select1(tv_volume, R.mipmap.selection_sales_volume);
                clearFilter("sort", "SALES_VOLUME");
                clearFilter1("sortDirection", "");
                LoadData();
                break;
            case R.id.price_box:
                // buyPriceClick toggles the price order: the first click sorts ascending with the
                // up icon, the next sorts descending with the down icon, and so on. Other sort
                // buttons leave the flag alone, so coming back to price continues the toggle.
                if (!buyPriceClick) {
                    select(tv_price, R.mipmap.selection_sales_price);
                    clearFilter("sort", "PRICE");
                    clearFilter1("sortDirection", "ASC");
                    buyPriceClick = true;

                } else {
                    select(tv_price, R.mipmap.selection_sales_price_down);
                    clearFilter("sort", "PRICE");
                    clearFilter1("sortDirection", "DESC");
                    buyPriceClick = false;
                }
                LoadData();
                break;
            case R.id.newest_box:
                select1(tv_newest, R.mipmap.selection_sales_newest);
                clearFilter("sort", "NEW_PRODUCT");
                clearFilter1("sortDirection", "");
                LoadData();
                break;
        }

    }

    /**
     * Always removes the sort entry, whatever key is given, then stores key and value when key is
     * non-null. Exceptions, such as from a null parameter map, are printed and swallowed, so the
     * click still goes on to LoadData.
     */
    private void clearFilter(String key, String value) {
        try {
            serializableMap.getMap().remove("sort");
            if (key != null)
                serializableMap.getMap().put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as clearFilter, for the sortDirection entry.
     */
    private void clearFilter1(String key, String value) {
        try {
            serializableMap.getMap().remove("sortDirection");
            if (key != null)
                serializableMap.getMap().put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets all four labels to grey and the price label to its default icon, then gives tv the
     * requested right icon and red text. The price icon is reset first, so passing tv_price still
     * ends with the new icon.
     */
    private void select(TextView tv, int drawableId) {
        tv_default.setTextColor(0xFF666666);
        tv_volume.setTextColor(0xFF666666);
        tv_price.setTextColor(0xFF666666);
        tv_newest.setTextColor(0xFF666666);
        Drawable selection_default = getResources().getDrawable(R.mipmap.selection_selection_default);
        Drawable sales_volume = getResources().getDrawable(R.mipmap.default_sales_volume);
        Drawable sales_price = getResources().getDrawable(R.mipmap.default_sales_price);
        tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, sales_price, null);
        Drawable sales_newest = getResources().getDrawable(R.mipmap.default_sales_newest);
        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(drawableId), null);
        tv.setTextColor(0xFFFF0000);
    }

    /**
     * Same reset as select, but only turns tv's text red. Choosing a non-price sort therefore
     * returns the price icon to its default.
     */
    private void select1(TextView tv, int drawableId) {
        tv_default.setTextColor(0xFF666666);
        tv_volume.setTextColor(0xFF666666);
        tv_price.setTextColor(0xFF666666);
        tv_newest.setTextColor(0xFF666666);
        Drawable selection_default = getResources().getDrawable(R.mipmap.selection_selection_default);
        Drawable sales_volume = getResources().getDrawable(R.mipmap.default_sales_volume);
        Drawable sales_price = getResources().getDrawable(R.mipmap.default_sales_price);
        tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, sales_price, null);
        Drawable sales_newest = getResources().getDrawable(R.mipmap.default_sales_newest);
        tv.setTextColor(0xFFFF0000);
    }

    /**
     * False means the next price click sorts ascending. It starts false.
     */
    private boolean buyPriceClick;

    /**
     * Handles both response types that LoadData can request. With status CODE_200 and havenext
     * true, it replaces the list on page 1 or appends otherwise, gives it to the adapter and
     * switches between the empty text and the grid. Any other status goes to openLogin.
     */
    @Override
    public void onSuccess(Object object) {
        if (object instanceof NewSecondaryPageBean) {
            NewSecondaryPageBean newSecondaryPageBean = (NewSecondaryPageBean) object;
            if (newSecondaryPageBean.getStatus() == CODE_200) {
                // For the two spu list endpoints, a non-empty server title overrides the intent
                // title in both the header and the share text.
                if ((urlPath.contains("/goods/spu/list/original_spu_list") || urlPath.contains("/goods/spu/list/spu_list")) && !StringUtils.isEmpty(newSecondaryPageBean.getData().getTitle())) {
                    title.setCentreText(newSecondaryPageBean.getData().getTitle());
                    if (shareBean != null) {
                        shareBean.setSpuTitle(newSecondaryPageBean.getData().getTitle());
                    }
                }
                if (havenext) {
                    if (page == 1)
                        mList.clear();
                    mList.addAll(newSecondaryPageBean.getData().getList());
                    newadapter.setNewData(mList);
                    if (mList.size() <= 0) {
                        setShowView(SHOW_EMPTY);
                    } else {
                        setShowView(SHOW_DATA);
                    }
                    // Whether more pages exist is taken from the server's flag.
                    havenext = newSecondaryPageBean.getData().isHasNextPage();
                }
            } else {
                openLogin(newSecondaryPageBean);
            }
        }
        if (object instanceof FlashsaleNowBean) {
            FlashsaleNowBean bean = (FlashsaleNowBean) object;
            if (bean.status == CODE_200) {
                if (bean.data != null) {
                    if (havenext) {
                        if (page == 1)
                            mList.clear();
                        if (bean.data.data != null && bean.data.data.size() > 0) {
                            // Each flash-sale item is mapped into the grid's item type:
                            // activityPrice becomes price, and salesChannel and rebateAmount are
                            // set empty.
                            for (FlashsaleNowBean.DataBeanX.DataBean data : bean.data.data) {
                                HomeGoodsListBean goodsBean = new HomeGoodsListBean();
                                goodsBean.spuId = data.spuId;
                                goodsBean.spuImage = data.spuImage;
                                goodsBean.salesChannel = "";
                                goodsBean.spuTitle = data.spuTitle;
                                goodsBean.price = data.activityPrice;
                                goodsBean.originalPrice = data.originalPrice;
                                goodsBean.isList = data.isList;
                                goodsBean.rebateAmount = "";
                                goodsBean.spuImage = data.spuImage;
                                goodsBean.spuImage = data.spuImage;
                                // Tags are joined with commas, and the full-cut activity name goes
                                // first. For example, tags A and B with name X give "X,A,B", and
                                // name X alone gives "X".
                                String tagsstr = "";
                                if (data.tags != null && data.tags.size() > 0) {
                                    for (int t = 0; t < data.tags.size(); t++) {
                                        if (t == data.tags.size() - 1) {
                                            tagsstr += data.tags.get(t).tagName;
                                        } else tagsstr += data.tags.get(t).tagName + ",";
                                    }
                                }
                                if (!TextUtils.isEmpty(data.fullCutActivityName)) {
                                    tagsstr = data.fullCutActivityName + (TextUtils.isEmpty(tagsstr) ? "" : "," + tagsstr);
                                }
                                goodsBean.tags = tagsstr;
                                mList.add(goodsBean);
                            }
                        }
                        newadapter.setNewData(mList);
                        if (mList.size() <= 0) {
                            setShowView(SHOW_EMPTY);
                        } else {
                            setShowView(SHOW_DATA);
                        }
                        // This response has no next-page flag: any non-empty page counts as having
                        // a next page, so paging stops after the first empty page. That empty page
                        // still shows the earlier items.
                        havenext = (bean.data.data != null && bean.data.data.size() > 0);
                    }
                }
            } else {
                openLogin(bean);
            }
        }
    }

    /**
     * Shows the message and replaces the grid with the error text, even when earlier pages are
     * already loaded.
     */
    @Override
    public void onError(String msg) {
        showToast(msg);
        setShowView(SHOW_ERR);
    }

    /**
     * Clears the flag set by load-more, which allows the next page request, and stops the
     * pull-to-refresh spinner.
     */
    @Override
    public void closeRefresh() {
        isRequest = false;
        refresh.setRefreshing(false);
    }


    /**
     * Error and empty both show load_box and choose which text is visible. The data case hides
     * load_box and leaves the two texts as they were.
     */
    private void setShowView(int code) {
        if (code == SHOW_ERR) {
            mRecyclerView.setVisibility(View.GONE);
            load_box.setVisibility(View.VISIBLE);
            isTvErr.setVisibility(View.VISIBLE);
            isEmpty.setVisibility(View.GONE);
        } else if (code == SHOW_EMPTY) {
            mRecyclerView.setVisibility(View.GONE);
            load_box.setVisibility(View.VISIBLE);
            isTvErr.setVisibility(View.GONE);
            isEmpty.setVisibility(View.VISIBLE);
        } else {
            load_box.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }


    //接收消息==============================================================================
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        if (messageEvent == null) return;
        if (messageEvent.businessType == 18) { //登录成功 刷新
            DzqLogUtil.showLogE("dzq", "MessageEvent.APP_LOGIN--" + classSimpleName);
            // Same reset as pull-to-refresh, so the list reloads from page 1.
            page = 1;
            havenext = true;
            LoadData();
        } else if (messageEvent.businessType == 19) { //登出，重置返利金额为null
            DzqLogUtil.showLogE("dzq", "MessageEvent.APP_LOGOUT--" + classSimpleName);
            // Clears rebate amounts on the adapter's current items in place and redraws, without a
            // new request.
            if (newadapter.getData() != null && newadapter.getData().size() > 0) {
                for (HomeGoodsListBean goodsListBean : newadapter.getData()) {
                    if (goodsListBean != null)
                        goodsListBean.rebateAmount = null;
                }
                newadapter.notifyDataSetChanged();
            }
        }
    }
}
