/*
 * Shows the shopping cart and a paged "guess you like" grid, with the cart list placed in the
 * grid's header view so both scroll as one list. getCartData loads the cart, restores earlier
 * selections and hands the data to NewShopCartAdapter. The adapter reports selection changes
 * through the CartCallback methods, and those methods total the prices, fetch activity discounts
 * and the upgrade message, and rewrite group titles. Recommendation pages go out with this
 * fragment as the RetrofitListener, and page and hasNextPage track the paging. dataBean,
 * selGoodList and the adapters are shared between these paths, so a cart reload has to start by
 * snapshotting the current selection.
 */
package com.cynemex.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cynemex.R;
import com.cynemex.activity.MainActivity;
import com.cynemex.activity.orderline.NotarizeOrderActivity;
import com.cynemex.adapter.CouponAdapter;
import com.cynemex.adapter.NewShopCartAdapter;
import com.cynemex.adapter.good.InterChangeSectionAdapter;
import com.cynemex.base.Constants;
import com.cynemex.base.GlobalApp;
import com.cynemex.base.MessageEvent;
import com.cynemex.base.OnSwipeRefreshListener;
import com.cynemex.bean.ActDiscountInfoBean;
import com.cynemex.bean.CouponBean;
import com.cynemex.bean.ExpenditureUpgradeMsgBean;
import com.cynemex.bean.HomeListBean;
import com.cynemex.bean.NewShopCartListBean;
import com.cynemex.bean.RecommendedGoodsBean;
import com.cynemex.bean.ResultBean;
import com.cynemex.bean.SimpleGood;
import com.cynemex.enums.UserRoleEnum;
import com.cynemex.gtinterface.CartCallback;
import com.cynemex.lx.control.EndlessRecyclerOnScrollListener;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CartAddDeleteHttp;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.CustomDialog;
import com.cynemex.utils.DensityUtil;
import com.cynemex.utils.DoubleUtils;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.GsonUtil;
import com.cynemex.utils.MultipleRequestsUtil;
import com.cynemex.utils.PriceShowUtil;
import com.cynemex.utils.StringUtils;
import com.cynemex.utils.decoration.NewSpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own listener for recommendation requests (onSuccess, onError, closeRefresh), as
 * the cart adapter's callback and as the refresh-state receiver; cart, discount and coupon
 * requests use separate anonymous listeners instead.
 */
public class NewShopCartFragment extends com.cynemex.base.BaseFragment implements RetrofitListener, CartCallback, OnSwipeRefreshListener {

    private TextView tvEdit, tvPrice, tvOrderReturn, tvActivityReduction;
    private LinearLayout layChoiceShop, layChoiceEdit;
    private ImageView imvChoiceShop, imvChoiceEdit;//购物车是否全选
    private Button btnSettlement, btnDelete;
    /**
     * Two-column recommendation grid backed by mList; its header view holds the whole cart list,
     * the empty-cart view and the go-home link.
     */
    private InterChangeSectionAdapter adapter;
    /**
     * On the first page a section title row goes in first, followed by one row per recommended
     * good; later pages only append goods.
     */
    private List<HomeListBean> mList = new ArrayList<>();
    private NewShopCartAdapter adapterHeader;//购物车列表
    private SwipeRefreshLayout mRefreshLayout;//刷新控件
    private FrameLayout layLoading;//加载动画
    private CouponBean coupon;//优惠券bean
    private CouponAdapter couponAdapter;//优惠券
    private Dialog youhuijuanD;//优惠券弹窗
    private RecyclerView headerRecyclerView;
    private View layEmpty;
    /**
     * Read before each load-more request; set from every successful response that carries data,
     * and reset to true by getGood1.
     */
    private boolean hasNextPage = true;
    /**
     * One-based page index. It is incremented before a load-more request and decremented again in
     * onError, so a failed page is requested again on retry.
     */
    private int page = 1;
    /**
     * Latest cart payload. initAct and initActDiscount edit its activity groups in place, and the
     * adapter renders those same objects.
     */
    private NewShopCartListBean.DataBean dataBean;
    /**
     * 0 shows the settlement bar with select-all, 1 shows the edit bar with select-all and delete;
     * tvEdit switches between them.
     */
    private int choiceStart = 0;//是否编辑点击控制 0-初始状态  1-点击状态
    /**
     * Snapshot of the goods that were selected before a cart reload; initRequestGoodList uses it
     * to mark the same products as chosen again.
     */
    private List<NewShopCartListBean.DataBean.GoodBean> selGoodList = new ArrayList<>();//选择商品
    private ImageView gotop;//返回顶部按钮
    private RecyclerView mRecyclerView;

    @Override
    protected void initFgBaseView(View rootView) {
        tvEdit = rootView.findViewById(R.id.tv_Edit);
        layChoiceShop = rootView.findViewById(R.id.lay_ChoiceShop);
        layChoiceEdit = rootView.findViewById(R.id.lay_ChoiceEdit);
        imvChoiceShop = rootView.findViewById(R.id.imv_ChoiceShop);
        imvChoiceEdit = rootView.findViewById(R.id.imv_ChoiceEdit);
        tvPrice = rootView.findViewById(R.id.tv_price);
        tvOrderReturn = rootView.findViewById(R.id.tv_order_return);
        tvActivityReduction = rootView.findViewById(R.id.tv_activity_reduction);
        btnSettlement = rootView.findViewById(R.id.btn_Settlement);
        btnDelete = rootView.findViewById(R.id.btn_delete);
        layLoading = rootView.findViewById(R.id.lay_loading);

        // Runs once before any listener is attached so the bar matches the starting value 0
        // (settlement mode).
        initChoice();
        tvEdit.setOnClickListener(v -> {
            umPoint(getActivity(),"shoppingcart_edit");
            // Toggles between the two modes; the cart data and the selection are left as they are.
            choiceStart = (choiceStart == 0 ? 1 : 0);
            initChoice();
        });
        // Both select-all icons call the same adapter method. The adapter answers through
        // onChoiceChange, which redraws both icons and the totals.
        imvChoiceShop.setOnClickListener(v -> {
            if (adapterHeader != null) {
                adapterHeader.allChoice();
            }
        });
        imvChoiceEdit.setOnClickListener(v -> {
            if (adapterHeader != null) {
                adapterHeader.allChoice();
            }
        });
        // Settlement sends two forms of the selection to the order confirmation screen: the cart
        // ids joined by commas, and a JSON array of productId/number objects with string values.
        btnSettlement.setOnClickListener(v -> {
            umPoint(getActivity(),"shoppingcart_settlement");
            if (adapterHeader == null) {
                return;
            }
            List<NewShopCartListBean.DataBean.GoodBean> choiceWares = adapterHeader.getChoiceWares();
            if (choiceWares == null || choiceWares.size() < 1) {
                showToast("请选择商品!");
            } else {
                StringBuilder goodlist = new StringBuilder();
                List<Map<String, String>> orderList = new ArrayList<>();
                // Builds both payloads in one pass. For example, cart ids 11 and 12 give "11,12",
                // and two map entries are added, one per selected good.
                for (int i = 0; i < choiceWares.size(); i++) {
                    goodlist.append(choiceWares.get(i).cartId);
                    // Adds the separator after every id except the last, so the string never ends
                    // with a comma.
                    if (i != choiceWares.size() - 1) {
                        goodlist.append(",");
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("productId", "" + choiceWares.get(i).productId);
                    map.put("number", "" + choiceWares.get(i).productNum);
                    orderList.add(map);
                }
                String orderDetRec = JSON.toJSONString(orderList);
                Activity activity = getActivity();
                // Checked only after the payload is built; a detached or finishing fragment
                // quietly drops the click without starting the activity.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("orderDetRec", orderDetRec);
                intent.putExtra("cartId", goodlist.toString());
                intent.setClass(activity, NotarizeOrderActivity.class);
                activity.startActivity(intent);
            }
        });
        btnDelete.setOnClickListener(v -> {
            umPoint(getActivity(),"shoppingcart_delete");
            if (adapterHeader == null) {
                return;
            }
            List<NewShopCartListBean.DataBean.GoodBean> choiceWares = adapterHeader.getChoiceWares();
            if (choiceWares == null || choiceWares.size() < 1) {
                showToast("请选择商品!");
            } else {
                // Deletes every selected cart id in one request and reloads the cart in the
                // success callback; choiceWares is captured so the toast can report how many goods
                // were removed.
                CartAddDeleteHttp.newRemoveGoods(getAddStringBuffer(choiceWares).toString(),getActivity(),()->{
                    showToast("删除" + choiceWares.size() + "件商品");
                    getCartData();
                });
            }
        });
        mRefreshLayout = rootView.findViewById(R.id.lay_refresh);
        CommonUtils.setRefreshColor(mRefreshLayout);
        // Pull-to-refresh reloads the cart and restarts recommendations from page 1.
        mRefreshLayout.setOnRefreshListener(this::pageRefresh);


        // ----------------------------------------新的猜你喜欢
        mRecyclerView = rootView.findViewById(R.id.mRecyclerView);
        // Non-focusable, so the grid does not take focus away from the rest of the layout when it
        // is laid out.
        mRecyclerView.setFocusable(false);
        //创建两列的GridLayoutManager
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(manager);
        //间隔符
        mRecyclerView.addItemDecoration(new NewSpaceItemDecoration(DensityUtil.dip2px(getActivity(), 12), DensityUtil.dip2px(getActivity(), 10)));
        //创建并设置Adapter
        adapter = new InterChangeSectionAdapter(R.layout.item_interchangeable_content, R.layout.item_interchangeable_content_title2, mList);
        //设置头部view
        adapter.setHeaderView(getHeadView(mRecyclerView));
        mRecyclerView.setAdapter(adapter);
        //监听滑动 目的显示回顶部按钮
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Shows the button once the estimated offset goes past 2250 px. gotop is assigned
                // further down in this method, but it is set before any scroll event can arrive.
                if (getScollYDistance() > 2250) {
                    gotop.setVisibility(View.VISIBLE);
                } else {
                    gotop.setVisibility(View.GONE);
                }
            }
        });
        // Asks for the next page only while the server reports more; page is advanced before
        // getGood reads it.
        adapter.setOnLoadMoreListener(() -> {
            if (hasNextPage) {
                page++;
                getGood();
            }
        }, mRecyclerView);
        // Title rows carry no goods payload (t is null), so tapping them does nothing; goods rows
        // open the detail page by SPU id.
        adapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            if (mList.get(position).t != null) {
                CommonUtils.goGoodsDetail(getContext(), "" + mList.get(position).t.getSpuId(), null);
            }
        });
        //返回顶部按钮
        gotop = rootView.findViewById(R.id.gotop);
        // Jumps straight to the top without smooth scrolling and hides the button at once instead
        // of waiting for the next scroll event.
        gotop.setOnClickListener(v -> {
            mRecyclerView.scrollToPosition(0);
            gotop.setVisibility(View.GONE);
        });
    }

    /**
     * 用于本地记录RecyclerView上次滑动的偏移量距离
     * 用于判断商品详情页回来，滑动后被释放出来的view的偏移量
     * */
    private int distance = 0;

    /**
     * 功能描述: 返回RecyclerView 滑动（有setscr...或者Smooth..操作）的偏移量Y
     */
    public int getScollYDistance() {
        // The cast works because GridLayoutManager extends LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        // Estimates the offset as position × height of the first visible item − that item's top,
        // plus the height recorded while position 0 (the cart header) was visible. For example,
        // position 4, item height 300, top −50 and distance 600 give 1200 + 50 + 600 = 1850.
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        //itemHeight为第一个可见的view的高度
        int itemHeight = 0;
        // The view can be null, for example before layout; then the height and top both count as
        // 0.
        if (firstVisiableChildView != null) {
            itemHeight = firstVisiableChildView.getHeight();
        }
        /**
         * 首次开始滑动（distance="0"），当向下滑动的时候是dy>0  向上滑动的时候是dy<0
         * 但是向上（dy<0）已经滑动到首个可见的view 位置为（position="0"）的时候，该view被释放掉
         * 程序会自动滚到上一个View，distance="-view.getTop(), 这个时候distance是负值
         * 当在其他位置向上滑动的时候， distance是"+view.getTop()"
         * */
        if (position == 0) {
            // 第一个可见的view
            distance = itemHeight;
            // 滑动距离
            return position * itemHeight - (firstVisiableChildView == null ? 0 : firstVisiableChildView.getTop());
        } else {
            return position * itemHeight - (firstVisiableChildView == null ? 0 : firstVisiableChildView.getTop()) + distance;
        }
    }

    /**
     * Inflates the header against the grid's parent only to get layout params (attachToRoot is
     * false), then creates the cart adapter with this fragment as its callback.
     */
    private View getHeadView(RecyclerView rv) {
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.lay_shop_cart_header,
                (ViewGroup) rv.getParent(), false);
        layEmpty = headView.findViewById(R.id.lay_empty);

        View textView = headView.findViewById(R.id.tv_go_home);

        // The cast requires the hosting activity to be MainActivity; page index 0 is passed to its
        // switchPage.
        textView.setOnClickListener(v -> ((MainActivity) getActivity()).switchPage(0));
        headerRecyclerView = headView.findViewById(R.id.header_RecyclerView);
        headerRecyclerView.setAdapter(adapterHeader = new NewShopCartAdapter(this));
        headerRecyclerView.setFocusable(false);
        // Uses a vertical linear layout inside the header; focus is turned off for the same reason
        // as on the outer grid.
        headerRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        return headView;
    }

    @Override
    protected void onFragmentFirstVisible() {
        lazyLoad();
    }

    @Override
    public void lazyLoad() {
        DzqLogUtil.showLogE("dddddd", "lazyLoad");
        //表示对用户可视（即第一次显示给用户上拉加载更多）
        getGood1();
    }

    @Override
    public int getFgLayoutId() {
        return R.layout.fg_shop_cart;
    }

    @Override
    public void onResume() {
        // The cart reloads on every resume while logged in, so quantities changed on other screens
        // (for example after placing an order) show up when the user returns.
        super.onResume();
        DzqLogUtil.showLogE("dddddd", "onResume");
        //已登录时每次显示都刷新
        if (isLogin()) {
            getCartData();
        }
    }

    @Override
    public void onDestroy() {
        // Drops the grid's child-click listener, which holds a reference to this fragment, when
        // the fragment is destroyed.
        super.onDestroy();
        if (adapter != null) {
            adapter.setOnItemChildClickListener(null);
        }
    }

    private void getSelGoodList() {
        // Takes the adapter's current chosen goods, or an empty list before the adapter exists, so
        // nothing is marked as chosen again.
        selGoodList = adapterHeader != null ? adapterHeader.getChoiceWares() : new ArrayList<>();
    }

    private void initChoice() {
        // Only switches the label and which bar is visible; choiceStart itself is changed by
        // tvEdit alone.
        if (choiceStart == 0) {
            tvEdit.setText(R.string.edit);
            layChoiceShop.setVisibility(View.VISIBLE);
            layChoiceEdit.setVisibility(View.GONE);
        } else {
            tvEdit.setText(R.string.edit_ok);
            layChoiceShop.setVisibility(View.GONE);
            layChoiceEdit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取购物车数据
     */
    public void getCartData() {
        getSelGoodList();
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("num", "200");
        Controller2.getMyData(getContext(), Constants.shopCartListOfRetail, map, NewShopCartListBean.class, new RetrofitListener<NewShopCartListBean>() {
            @Override
            public void onSuccess(NewShopCartListBean bean) {
                if (bean.status == ResultBean.CODE_200) {
                    dataBean = bean.data;
                    if (dataBean != null) {
                        // The cart counts as non-empty if any of the six lists has an entry,
                        // sold-out goods included.
                        if ((dataBean.activityInlandList != null && dataBean.activityInlandList.size() > 0)
                                || (dataBean.activityOverseasList != null && dataBean.activityOverseasList.size() > 0)
                                || (dataBean.normalInlandList != null && dataBean.normalInlandList.size() > 0)
                                || (dataBean.normalOverseasList != null && dataBean.normalOverseasList.size() > 0)
                                || (dataBean.soldOutProductList != null && dataBean.soldOutProductList.size() > 0)
                                || (dataBean.highCommissionProductList != null && dataBean.highCommissionProductList.size() > 0)
                        ) {
                            headerRecyclerView.setVisibility(View.VISIBLE);
                            layEmpty.setVisibility(View.GONE);
                            // Must run before setWaresList so the choiceState flags are already
                            // set on the beans when the adapter receives them.
                            initRequestGoodList();
                            adapterHeader.setWaresList(dataBean);
                            tvEdit.setVisibility(View.VISIBLE);
                            layChoiceEdit.setVisibility(View.GONE);
                            layChoiceShop.setVisibility(View.VISIBLE);
                            // initChoice overrides the two visibility calls just above it based on
                            // choiceStart, so edit mode survives a reload.
                            initChoice();
                        } else {
                            // An empty cart hides the list and both bars and shows the empty view;
                            // choiceStart is not reset.
                            headerRecyclerView.setVisibility(View.GONE);
                            layEmpty.setVisibility(View.VISIBLE);
                            layChoiceShop.setVisibility(View.GONE);
                            tvEdit.setVisibility(View.GONE);
                            layChoiceEdit.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Any status other than 200 goes to openLogin with the response.
                    openLogin(bean);
                }
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
            }

            @Override
            public void closeRefresh() {
                layLoading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds no list for the adapter. It only walks the inland and overseas activity groups, the
     * normal lists and the high-commission list, and sets choiceState on goods whose productId
     * matches a saved selection. Sold-out goods are not walked, so they never come back selected.
     */
    private void initRequestGoodList() {
        if (dataBean == null) {
            return;
        }
        List<NewShopCartListBean.DataBean.GoodBean> list = new ArrayList<>();
        boolean hasActivityGoods = (dataBean.activityInlandList != null && dataBean.activityInlandList.size() > 0);
        boolean hasNormalGoods = (dataBean.normalInlandList != null && dataBean.normalInlandList.size() > 0);
        if (hasActivityGoods) {//国内限时购
            for (NewShopCartListBean.DataBean.ActivityGoodBean item : dataBean.activityInlandList) {
                if (item.list != null && item.list.size() > 0) {
                    list.addAll(item.list);
                }
            }
        }
        if (hasNormalGoods) {//国内普通商品
            list.addAll(dataBean.normalInlandList);
        }
        hasActivityGoods = (dataBean.activityOverseasList != null && dataBean.activityOverseasList.size() > 0);
        hasNormalGoods = (dataBean.normalOverseasList != null && dataBean.normalOverseasList.size() > 0);
        if (hasActivityGoods) {//境外限时购
            for (NewShopCartListBean.DataBean.ActivityGoodBean item : dataBean.activityOverseasList) {
                if (item.list != null && item.list.size() > 0) {
                    list.addAll(item.list);
                }
            }
        }
        if (hasNormalGoods) {//境外普通商品
            list.addAll(dataBean.normalOverseasList);
        }
        if (dataBean.highCommissionProductList != null && dataBean.highCommissionProductList.size() > 0) {
            list.addAll(dataBean.highCommissionProductList);
        }
        // 恢复之前已选中商品的选中状态
        for (NewShopCartListBean.DataBean.GoodBean good : list) {
            for (NewShopCartListBean.DataBean.GoodBean selGood : selGoodList) {
                if (good.productId == selGood.productId) {
                    good.choiceState = true;
                    break;
                }
            }
        }
    }

    @Override
    public void onDeleteWares(NewShopCartListBean.DataBean.GoodBean goodsBean) {
        CartAddDeleteHttp.newRemoveGoods("" + goodsBean.cartId,getActivity(),()->{
            showToast("删除1件商品");
            getCartData();
        });
    }

    @Override
    public void onChoiceChange(boolean allChoice, List<NewShopCartListBean.DataBean.GoodBean> list) {
        if (allChoice) {
            umPoint(getActivity(),"shoppingcart_all");
        }
        imvChoiceShop.setImageResource(allChoice ? R.mipmap.ic_cshop_is : R.mipmap.ic_cshop_no);
        imvChoiceEdit.setImageResource(allChoice ? R.mipmap.ic_cshop_is : R.mipmap.ic_cshop_no);
        double totalPrice = 0, totalBack = 0, totalVipPrice = 0;
        List<SimpleGood> activityGoods = new ArrayList<>();
        if (list == null) {
            list = new ArrayList<>();
        }
        for (NewShopCartListBean.DataBean.GoodBean bean : list) {
            if (bean.activityGood) {
                activityGoods.add(new SimpleGood(bean.productId, bean.productNum));
            }
            // The activity price is used only while the activity has started and its countdown is
            // still positive; in every other case the plain price is used. For example,
            // activityPrice "9.90" with quantity 3 adds 29.7.
            if (bean.haveActivity && bean.countdownTime > 0 && bean.activityIfStart) {//国内活动商品
                double total = Double.parseDouble(bean.activityPrice) * 100;
                totalPrice += (total / 100D) * bean.productNum;
            } else {//国内普通商品
                double total = Double.parseDouble(bean.price) * 100;
                totalPrice += (total / 100D) * bean.productNum;
            }

            // Rebate strings that come back empty or equal to "0" are skipped; any other value is
            // multiplied by the quantity, and unparsable values are caught and ignored.
            String skuRebateAmount = PriceShowUtil.subZeroAndDot(bean.skuRebateAmount);
            if (!TextUtils.isEmpty(skuRebateAmount) && !skuRebateAmount.equals("0")) {
                try {
                    totalBack += Double.parseDouble(skuRebateAmount) * bean.productNum;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // Goods with itemType 3 also add price × quantity to a separate total, which is sent
            // with the upgrade-message request.
            if (bean.itemType == 3) {
                try {
                    totalVipPrice += Double.parseDouble(bean.price) * bean.productNum;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        tvPrice.setText(DoubleUtils.doubleToString2(totalPrice));
        if (totalBack > 0) {
            tvOrderReturn.setVisibility(View.VISIBLE);
            tvOrderReturn.setText("下单返¥" + DoubleUtils.doubleToString2(totalBack));
        } else {
            tvOrderReturn.setVisibility(View.GONE);
        }
        // The settlement button shows the number of chosen entries in parentheses, or the plain
        // label when nothing is chosen.
        btnSettlement.setText(list.size() == 0 ? "结算" : ("结算(" + list.size() + ")"));

        // Discount info is requested only when at least one chosen good is flagged as an activity
        // good, and the request sends those goods' productId and quantity. With none,
        // initAct(null) clears all activity titles and the reduction label is hidden.
        if (activityGoods.size() > 0) {
            Map<String, String> map = new HashMap<>();
            map.put("orderDetRec", GsonUtil.toJsonStr(activityGoods));
            Controller2.postMyData1(getContext(), Constants.getActDiscountInfo, map, ActDiscountInfoBean.class, new RetrofitListener<ActDiscountInfoBean>() {
                @Override
                public void onSuccess(ActDiscountInfoBean bean) {
                    if (bean.status == CODE_200) {
                        if (bean.data != null) {
                            String actDisc = DoubleUtils.doubleToString2(bean.data.discountAmountTotal);
                            // A discount that formats as empty or "0" hides the label instead of
                            // showing a zero reduction.
                            if (TextUtils.isEmpty(actDisc) || actDisc.equals("0")) {
                                tvActivityReduction.setVisibility(View.GONE);
                            } else {
                                tvActivityReduction.setVisibility(View.VISIBLE);
                                tvActivityReduction.setText("活动减¥" + actDisc);
                            }
                            // The per-activity map keyed by activity id feeds the group titles;
                            // see initActDiscount.
                            initAct(bean.data.activityMap);
                        }
                    } else {
                        openLogin(bean);
                    }
                }

                // Failures are ignored, so the reduction label and group titles keep whatever the
                // last successful response set.
                @Override
                public void closeRefresh() {
                }

                @Override
                public void onError(String msg) {
                }
            });
        } else {
            initAct(null);
            tvActivityReduction.setVisibility(View.GONE);
        }

        String userRole = CommonUtils.getUserRole();
        // The upgrade prompt applies only to the three listed role codes; for any other role, or a
        // null role, the high-commission group is left unchanged.
        if (userRole != null && (userRole.equals(UserRoleEnum.GUEST.getCode())
                || userRole.equals(UserRoleEnum.FANS.getCode())
                || userRole.equals(UserRoleEnum._688NORMAL.getCode()))) {
            if (totalVipPrice > 0) {
                MultipleRequestsUtil.expenditureUpgradeMsg(getContext(), DoubleUtils.doubleToString2(totalVipPrice),
                        "1", obj -> {
                            // A result of another type or a non-200 status clears the prompt, just
                            // as a zero VIP total does.
                            if (obj instanceof ExpenditureUpgradeMsgBean) {
                                ExpenditureUpgradeMsgBean resultBean = (ExpenditureUpgradeMsgBean) obj;
                                if (resultBean.status == CODE_200 && resultBean.data != null) {
                                    initHighCommission(resultBean.data.msg, resultBean.data.upgrade);
                                    return;
                                }
                            }
                            initHighCommission(null, null);
                        });
            } else {
                initHighCommission(null, null);
            }
        }
    }

    /**
     * Updates only the first adapter item whose itemType is 3, setting every activity bean in it.
     * A non-empty msg turns the activity and high-commission flags on; a null or empty msg turns
     * both off and sets the title to that msg.
     */
    private void initHighCommission(String msg, String upgrade) {
        List<NewShopCartAdapter.ItemBean> itemBeanList = adapterHeader.getItemBeanList();
        if (itemBeanList != null) {
            // 只处理第一个高佣商品分组
            for (NewShopCartAdapter.ItemBean bean : itemBeanList) {
                if (bean.itemType == 3) {
                    boolean haveActivity = !StringUtils.isEmpty(msg);
                    for (NewShopCartListBean.DataBean.ActivityGoodBean act : bean.itemData) {
                        act.haveActivity = haveActivity;
                        act.highCommissionProduct = haveActivity;
                        act.showActivityTittle = msg;
                        act.upgrade = upgrade;
                    }
                    adapterHeader.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    private void initAct(Map<String, ActDiscountInfoBean.DataBean.ActivityMapBean> activityMap) {
        // A null map is replaced by an empty one so initActDiscount clears the title of every
        // group instead of failing.
        if (activityMap == null) {
            activityMap = new HashMap<>();
        }
        if (dataBean.activityInlandList != null && dataBean.activityInlandList.size() > 0) {
            for (NewShopCartListBean.DataBean.ActivityGoodBean bean : dataBean.activityInlandList) {
                initActDiscount(bean, activityMap);
            }
        }
        if (dataBean.activityOverseasList != null && dataBean.activityOverseasList.size() > 0) {
            for (NewShopCartListBean.DataBean.ActivityGoodBean bean : dataBean.activityOverseasList) {
                initActDiscount(bean, activityMap);
            }
        }
        // Refreshes the list once after all groups have been updated.
        adapterHeader.notifyDataSetChanged();
    }

    /**
     * Looks up the group's discount state by its activity id converted to a string. fullSub is
     * reset to false first and set to true only when priceDifference is empty, which means the
     * threshold has been reached.
     */
    private void initActDiscount(NewShopCartListBean.DataBean.ActivityGoodBean bean, Map<String, ActDiscountInfoBean.DataBean.ActivityMapBean> activityMap) {
        String activityId = "" + bean.activityId;
        bean.fullSub = false;
        if (activityMap.containsKey(activityId)) {
            ActDiscountInfoBean.DataBean.ActivityMapBean discountInfo = activityMap.get(activityId);
            if (discountInfo.activityType != null) {
                if (TextUtils.isEmpty(discountInfo.discountType)) {
                    // Replaces a missing discount type with an empty string so the equals checks
                    // below can run; an empty or unrecognised type still sets fullSub to true but
                    // leaves the previous title in place.
                    discountInfo.discountType = "";
                }
                // Amount-threshold activities format money with two decimals. Not reached: the
                // activity title followed by the remaining amount, for example a difference of
                // 12.5 is shown as 12.50 yuan still needed.
                if (discountInfo.activityType.equals("FULLRMB")) {//满额
                    if (TextUtils.isEmpty(discountInfo.priceDifference)) {
                        bean.fullSub = true;
                        if (discountInfo.discountType.equals("CUT_RMB")) {//钱优惠
                            bean.showActivityTittle = "已满" + DoubleUtils.doubleToString2(discountInfo.condition) + "元，已减" + DoubleUtils.doubleToString2(discountInfo.discountAmount) + "元";
                        } else if (discountInfo.discountType.equals("SEND_GOLD")) {//金币
                            bean.showActivityTittle = "已满" + DoubleUtils.doubleToString2(discountInfo.condition) + "元，可得" + DoubleUtils.doubleToString2(discountInfo.sendGoldAmount) + "金币";
                        } else if (discountInfo.discountType.equals("SEND_COUPON")) {//优惠券
                            bean.showActivityTittle = "已满" + DoubleUtils.doubleToString2(discountInfo.condition) + "元，可得优惠券";
                        }
                    } else {
                        bean.showActivityTittle = bean.activityTittle + "，还差" + DoubleUtils.doubleToString2(discountInfo.priceDifference) + "元";
                    }
                } else if (discountInfo.activityType.equals("FULLNUM")) {//满件
                    if (TextUtils.isEmpty(discountInfo.priceDifference)) {
                        bean.fullSub = true;
                        if (discountInfo.discountType.equals("CUT_RMB")) {//钱优惠
                            bean.showActivityTittle = "已满" + discountInfo.condition + "件，已减" + DoubleUtils.doubleToString2(discountInfo.discountAmount) + "元";
                        } else if (discountInfo.discountType.equals("SEND_GOLD")) {//金币
                            bean.showActivityTittle = "已满" + discountInfo.condition + "件，可得" + DoubleUtils.doubleToString2(discountInfo.sendGoldAmount) + "金币";
                        } else if (discountInfo.discountType.equals("SEND_COUPON")) {//优惠券
                            bean.showActivityTittle = "已满" + discountInfo.condition + "件，可得优惠券";
                        }
                    } else {
                        bean.showActivityTittle = bean.activityTittle + "，还差" + discountInfo.priceDifference + "件";
                    }
                }
            } else {
                // A missing activity type, or an activity absent from the map, blanks the title.
                bean.showActivityTittle = "";
            }
        } else {
            bean.showActivityTittle = "";
        }
        DzqLogUtil.showLogE("dzq", bean.showActivityTittle);
    }

    /**
     * 秒杀活动生产结束 -- 刷新购物车数据
     *
     * @param goodBean
     */
    @Override
    public void countDownEnd(NewShopCartListBean.DataBean.GoodBean goodBean) {
        getCartData();
    }

    @Override
    public void getCoupon(NewShopCartListBean.DataBean.GoodBean goodBean) {
        getCouponList(goodBean);
    }

    @Override
    public void onClearWares(List<NewShopCartListBean.DataBean.GoodBean> goodsBean) {
        CartAddDeleteHttp.newRemoveGoods(getAddStringBuffer(goodsBean).toString(),getActivity(),
                ()->getCartData());
    }

    @Override
    public void onAddGoods(NewShopCartListBean.DataBean.GoodBean goodsBean, int position) {
        CartAddDeleteHttp.newAddCartGoodsNum(getActivity(),"" + goodsBean.cartId, goodsBean.productNum);
    }

    /**
     * Joins cart ids with commas and no trailing separator, for example 3, 8 and 15 give "3,8,15";
     * an empty list gives an empty buffer.
     */
    public StringBuffer getAddStringBuffer(List<NewShopCartListBean.DataBean.GoodBean> goods) {
        StringBuffer goodlist = new StringBuffer();
        for (int i = 0; i < goods.size(); i++) {
            goodlist.append(goods.get(i).cartId);
            if (i != goods.size() - 1) {
                goodlist.append(",");
            }
        }
        DzqLogUtil.showLogE("HygetAddStringBuffer", goodlist.toString());
        return goodlist;
    }

    /**
     * 获取购物车优惠券
     */
    private void getCouponList(NewShopCartListBean.DataBean.GoodBean bean) {
        showProcess();
        String url = Constants.GETCOUPON + "/" + bean.spucode;
        Controller2.getMyData(getContext(), url, null, CouponBean.class, new RetrofitListener<CouponBean>() {
            @Override
            public void onSuccess(CouponBean bean) {
                // The response is cached in a field because both the dialog and its click handler
                // read coupon when they run.
                coupon = bean;
                showCouponDialog();
            }

            @Override
            public void closeRefresh() {
                closeProcess();
            }

            @Override
            public void onError(String msg) {
                coupon = null;
                showToast(msg);
            }
        });
    }

    /**
     * 优惠券弹出窗
     */
    private void showCouponDialog() {
        // Opens only for a 200 response with data. The dialog and adapter are built once on the
        // first call; later calls swap in the new data and show the same dialog.
        if (coupon != null && coupon.getStatus() == CODE_200 && coupon.getData() != null) {
            if (couponAdapter == null) {
                View view = View.inflate(getContext(), R.layout.dialog_show_coupon, null);
                youhuijuanD = CustomDialog.createDialog(getContext(), view, Gravity.BOTTOM, true);

                View oper_rl = youhuijuanD.findViewById(R.id.dsc_close);
                oper_rl.setOnClickListener(view1 -> youhuijuanD.dismiss());

                couponAdapter = new CouponAdapter();
                couponAdapter.setNewData(coupon.getData());

                RecyclerView recyclerView = youhuijuanD.findViewById(R.id.dialog_recyclerview);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                recyclerView.setAdapter(couponAdapter);

                couponAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
                    // Only coupons whose receive limit flag is 0 can be claimed; the handler reads
                    // the coupon field at click time, so it always uses the latest response.
                    if (coupon.getData().get(position).getReachReceiveLimit() == 0) {
                        saveCoupon(coupon.getData().get(position));
                    }
                });
            } else {
                couponAdapter.setNewData(coupon.getData());
                youhuijuanD.show();
            }
        }
    }

    /**
     * 领取优惠券
     */
    private void saveCoupon(CouponBean.DataBean data) {
        // On any failure the coupon is marked with limit flag 1 and the list is redrawn, so that
        // coupon can no longer be claimed; success shows a toast and changes nothing in the list.
        showProcess();
        Map<String, String> params = new HashMap<>();
        params.put("couponId", "" + data.getCouponId());
        Controller2.postMyData3(getContext(), Constants.SAVECOUPON, params,
                ResultBean.class, new RetrofitListener<ResultBean>() {

                    @Override
                    public void onSuccess(ResultBean bean) {
                        if (bean.status == CODE_200) {
                            showToast(R.string.get_coupon_suc);
                        } else {
                            data.setReachReceiveLimit(1);
                            couponAdapter.setNewData(coupon.getData());
                            showToast(bean.msg);
                        }
                    }

                    @Override
                    public void closeRefresh() {
                        closeProcess();
                    }

                    @Override
                    public void onError(String msg) {
                        data.setReachReceiveLimit(1);
                        couponAdapter.setNewData(coupon.getData());
                        showToast(R.string.get_coupon_limit);
                    }
                });
    }

    @Override
    public void onRefreshing() {
        // Both guards avoid calling setRefreshing with the state the layout already has.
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

    @Override
    public void startRefresh() {
        // The refresh calls are wrapped so that an exception while changing the spinner state is
        // only logged.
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

    /**
     * Starts the spinner, then sends the cart request and the first recommendation page without
     * waiting for each other.
     */
    private void pageRefresh() {
        startRefresh();
        getCartData();
        getGood1();
    }

    /**
     * 新加载第一页数据
     */
    public void getGood1() {
        // Resets paging before the request so onSuccess treats the response as page 1 and rebuilds
        // mList.
        hasNextPage = true;
        page = 1;
        getGood();
    }

    //------------------------------------------新的猜你喜欢
    public void getGood() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        // The page size comes from pageSize, which this class reads but does not define.
        map.put("num", "" + pageSize);
        Controller2.getMyData(getActivity(), Constants.RECOMMENDED_FOR_SHOPPING_CART, map, RecommendedGoodsBean.class, this);
    }

    @Override
    public void onSuccess(Object object) {
        // Handles only recommendation responses; for page 1 both mList and the adapter data are
        // cleared before any new rows are added.
        if (object instanceof RecommendedGoodsBean) {
            RecommendedGoodsBean bean = (RecommendedGoodsBean) object;
            if (bean.status == CODE_200) {
                if (page == 1) {
                    mList.clear();
                    adapter.setNewData(null);
                }
                if (bean.data != null) {
                    // When data is null, hasNextPage keeps its previous value.
                    hasNextPage = bean.data.hasNextPage;
                    if (bean.data.list != null && bean.data.list.size() > 0) {
                        if (page == 1) {
                            mList.add(new HomeListBean(true, GlobalApp.getContext().getString(R.string.guess_you_like)));
                        }
                        for (int i = 0; i < bean.data.list.size(); i++) {
                            mList.add(new HomeListBean(bean.data.list.get(i)));
                        }
                        // Passes the same mList back in, so the adapter shows the accumulated
                        // pages. For example, page 2 with 10 goods appends 10 rows after the
                        // earlier ones.
                        adapter.setNewData(mList);
                    }
                }
                // Load-more completion is signalled only for later pages, because page 1 is loaded
                // by a refresh rather than by a load-more.
                if (page > 1) {
                    adapter.loadMoreComplete();
                }
                if (!hasNextPage) {
                    adapter.loadMoreEnd();
                }
            } else {
                openLogin(bean);
            }
        }
    }

    @Override
    public void onError(String msg) {
        // On page 1 there is nothing to roll back, so only the toast is shown.
        showToast(msg);
        // A failed load-more returns to the last loaded page and lets the adapter retry.
        if (page > 1) {
            page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void closeRefresh() {
        // Stops the pull-to-refresh spinner when a recommendation request ends.
        closeRefresh1();
    }

    @Override
    public void onMoonEvent(MessageEvent event) {
        // After login, recommendations restart from page 1. After logout, the rebate amounts on
        // the loaded goods are cleared in place and the grid is redrawn without any request.
        super.onMoonEvent(event);
        if (event == null) {
            return;
        }
        if (event.businessType == MessageEvent.APP_LOGIN) {//监听用户登录
            //更新推荐数据
            DzqLogUtil.showLogE("dzq", "MessageEvent.APP_LOGIN" + "--" + classSimpleName);
            getGood1();
        } else if (event.businessType == MessageEvent.APP_LOGOUT) {//监听用户退出
            DzqLogUtil.showLogE("dzq", "MessageEvent.APP_LOGOUT" + "--" + classSimpleName);
            if (mList != null && mList.size() > 0) {
                for (HomeListBean bean : mList) {
                    if (!bean.isHeader && bean.t != null) {
                        bean.t.rebateAmount = null;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }
}
