/*
 * Lists the signed-in user's orders for one status tab, or for every status when the tab type is
 * "all", and below them a paged grid of recommended goods, all inside one scrolling RecyclerView.
 * Orders are held in headDataList and drawn by OrderStaticAdapter in a nested RecyclerView inside
 * the header view, while recommended goods fill mList for the outer two-column
 * InterChangeSectionAdapter. pageRefresh starts at page 1 and calls lazyLoad; the shared load-more
 * listener then advances page and calls lazyLoad while requestHeader is true, or getGood once a
 * short order page has switched the fragment to recommendations. Row buttons are dispatched by
 * view id and visible label to cancel, pay, track, confirm, delete, open-shop, upgrade and card
 * actions. Their xUtils POST callbacks either edit headDataList directly or post a code to
 * myhandler, which shows toasts or dialogs.
 */
package com.cynemex.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynemex.R;
import com.cynemex.activity.CancelOrderPromptActivity;
import com.cynemex.activity.MainActivity;
import com.cynemex.activity.OrderLogisticsAct;
import com.cynemex.activity.OrderStaticDetailActivity;
import com.cynemex.activity.ReceiveCardActivity;
import com.cynemex.activity.orderline.InformationSureAct;
import com.cynemex.adapter.OrderStaticAdapter;
import com.cynemex.adapter.good.InterChangeSectionAdapter;
import com.cynemex.base.Constants;
import com.cynemex.base.GlobalApp;
import com.cynemex.base.OnSwipeRefreshListener;
import com.cynemex.bean.HomeListBean;
import com.cynemex.bean.OrderStaticBean;
import com.cynemex.bean.OrderStaticDetailBean;
import com.cynemex.bean.RecommendedGoodsBean;
import com.cynemex.bean.UserBean;
import com.cynemex.enums.OrderClientEnum;
import com.cynemex.enums.OrderTypeEnum;
import com.cynemex.enums.SalesChannelEnum;
import com.cynemex.lx.PaySuccessActivity;
import com.cynemex.lx.PaymentModeActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.CustomDialog;
import com.cynemex.utils.DensityUtil;
import com.cynemex.utils.PromptDialog;
import com.cynemex.utils.TDevice;
import com.cynemex.utils.decoration.NewSpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 订单状态
 */
public class OrderStaticFragment extends com.cynemex.base.BaseFragment implements OrderStaticAdapter.JumpOrderDetail, CustomDialog.DialogSubmit, OnSwipeRefreshListener, RetrofitListener {
    /**
     * Outer list: a two-column grid whose header view holds the order list and the empty-state
     * layout, and whose items are the recommended goods.
     */
    private RecyclerView mRecyclerView;
    private List<HomeListBean> mList = new ArrayList<>();
    private InterChangeSectionAdapter adapter;
    /**
     * Shared by both paging phases: lazyLoad sets it from the size of the order page, and
     * onSuccess sets it from the server's hasNextPage flag for recommended goods. The load-more
     * listener does nothing while it is false.
     */
    private boolean hasNextPage = true;
    /**
     * Orders in display order; row positions from OrderStaticAdapter index into this list, so
     * every removal is followed by setNewData to keep them aligned.
     */
    private List<OrderStaticBean.DataBean> headDataList = new ArrayList<>();
    private Dialog customizeDialog;//弹框
    private UserBean userBean = new UserBean();
    /**
     * Row index saved by GetKaiTongShop before it posts message 2, so the handler can read that
     * row's orderClient.
     */
    private int Clickposion;
    private ImageView gotop;
    /**
     * True while pages of orders are being loaded; false once lazyLoad has switched a status tab
     * over to recommended goods, which makes the load-more listener call getGood instead of
     * lazyLoad.
     */
    private boolean requestHeader = true;
    private OrderStaticAdapter orderStaticAdapter;
    private SwipeRefreshLayout mRefreshLayout;
    private String fragType = "";
    private View layEmpty;
    /**
     * Height of the first list item, cached by getScollYDistance whenever position 0 is visible
     * and added to offsets computed further down the list.
     */
    private int distance = 0;
    private TextView tvGoHome;
    private Map<String, Object> pointmap;
    private RecyclerView headerRecyclerView;
    /**
     * Result dispatcher for the shop and upgrade requests: what 1 shows the server-error toast, 3
     * shows the server message in msg.obj, 2 opens the open-shop dialog and reloads the orders, 4
     * confirms the upgrade request.
     */
    private Handler myhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                GlobalApp.showToast(R.string.server_error);
            } else if (msg.what == 3) {
                //提示加载失败
                showToast(msg.obj.toString());
            } else if (msg.what == 2) {
                // Depends on Clickposion having been set by GetKaiTongShop before it sent message
                // 2.
                String orderClient = headDataList.get(Clickposion).getOrderClient();
                //判断是不是 散客
                boolean isBuyer = orderClient != null && orderClient.equals(OrderClientEnum.TYPE_BUYER.type);
                if (isBuyer) {
                    MshowCustomizeupDialog();
                } else {
                    showCustomizeupDialog();
                }
                // After the dialog opens, the first page of orders is requested again so that row
                // is redrawn from the server.
                page = 1;
                lazyLoad();
            } else if (msg.what == 4) {
                showToast("你的升级申请已经提交，我们会尽快处理，请耐心等待。");
            }
            return false;
        }
    });

    @Override
    public int getFgLayoutId() {
        return R.layout.fragment_order_static;
    }

    @Override
    protected void initFgBaseView(View v) {
        // The tab's status filter; "all" leaves the orderStatus parameter out of the request and
        // also changes what happens after the last order page and after a cancel.
        fragType = getFragType();
        mRefreshLayout = v.findViewById(R.id.lay_refresh);
        CommonUtils.setRefreshColor(mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(() -> pageRefresh());
        mRecyclerView = (RecyclerView) v.findViewById(R.id.mRecyclerView);
        mRecyclerView.setFocusable(false);
        // GridLayoutManager extends LinearLayoutManager, which is what lets getScollYDistance cast
        // it.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new NewSpaceItemDecoration(DensityUtil.dip2px(getActivity(), 12), DensityUtil.dip2px(getActivity(), 10)));
        adapter = new InterChangeSectionAdapter(R.layout.item_interchangeable_content, R.layout.item_interchangeable_content_title2, mList);
        // getHeadView must run before headerRecyclerView is used below, because it is the step
        // that finds that nested list inside the inflated header.
        adapter.setHeaderView(getHeadView(mRecyclerView));
        adapter.setOnLoadMoreListener(getLoadListener(), mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        // Only grid rows with a goods payload (t not null) open the goods detail screen; section
        // title rows carry no payload and are ignored.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (position < mList.size() && mList.get(position).t != null) {
                CommonUtils.goGoodsDetail(getContext(), mList.get(position).t.getSpuId() + "", null);
            }
        });
        gotop = (ImageView) v.findViewById(R.id.gotop);
        gotop.setOnClickListener(view -> {
            mRecyclerView.scrollToPosition(0);
            gotop.setVisibility(View.GONE);
        });
        orderStaticAdapter = new OrderStaticAdapter();
        headerRecyclerView.setAdapter(orderStaticAdapter);
        orderStaticAdapter.setJump(this);
        // Order row buttons are told apart first by view id, then by the label the adapter wrote
        // on them, so the string comparisons below must match the adapter's labels exactly or the
        // click does nothing.
        orderStaticAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            if (headDataList != null && position < headDataList.size()) {
                if (view1.getId() == R.id.order_del) {//删除订单
                    showCustomizeDialog(1, position, "确认删除订单", "删除后，订单将永久删除");
                } else if (view1.getId() == R.id.btn1) {//取消订单 / 查看物流
                    TextView tv = (TextView) view1;
                    OrderStaticBean.DataBean bean = headDataList.get(position);
                    // The analytics event is recorded before the sendMember check, so it is logged
                    // even when the cancel is then refused.
                    if ("取消订单".equals(tv.getText().toString())) {
                        if (bean.getOrderStatus() == 0) {
                            Point(getActivity(), "pendingpayment_cancellationoforder");
                        } else if (bean.getOrderStatus() == 2) {
                            Point(getActivity(), "personalcenter_tobeshipped_cancellationoforder");
                        }
                        // An order with any sendMember value cannot be cancelled from here; only a
                        // toast is shown.
                        if (bean.getSendMember() != null && !TextUtils.isEmpty(bean.getSendMember())) {
                            showToast(R.string.special_products);
                        } else {
                            // Orders with status 2 go through a refund prompt screen, while status
                            // 0 orders are cancelled right away by cancelOrder; orders with any
                            // other status do nothing.
                            if (bean.getOrderStatus() == 2) {
                                // Order types 17 and 19 are refused with a toast instead of
                                // opening the refund prompt.
                                if (bean.getOrderType() == OrderTypeEnum.TYPE_17.getOrderType() || bean.getOrderType() == OrderTypeEnum.TYPE_19.getOrderType()) {
                                    showToast(R.string.pop_goods_shouhou);
                                } else {
                                    // The refund prompt receives a ProductDetailsBean copied from
                                    // the first entry of orderDisplayList, with the order's real
                                    // payment as its total price, so this path needs at least one
                                    // display entry.
                                    OrderStaticDetailBean.DataBean.OrderDetailsWarehouseBean.ProductDetailsBean item = new OrderStaticDetailBean.DataBean.OrderDetailsWarehouseBean.ProductDetailsBean();
                                    item.setDetailsStatus(bean.getOrderDisplayList().get(0).getDetailsStatus());
                                    item.setProductImageUrl(bean.getOrderDisplayList().get(0).getProductImageUrl());
                                    item.setProductId(bean.getOrderDisplayList().get(0).getProductId());
                                    item.setProductNum(bean.getOrderDisplayList().get(0).getProductNum());
                                    item.setProductName(bean.getOrderDisplayList().get(0).getProductName());
                                    item.setProductPrice(bean.getOrderDisplayList().get(0).getProductPrice());
                                    item.setProductProperty(bean.getOrderDisplayList().get(0).getProductProperty());
                                    item.setSendMember(bean.getOrderDisplayList().get(0).getSendMember());
                                    item.setRefundNum(bean.getOrderDisplayList().get(0).getRefundNum());
                                    item.setSumPriceRmb(bean.getRealPayment());
                                    // refundType 0 and the order number go along as extras with
                                    // the item for CancelOrderPromptActivity.
                                    Intent intent = new Intent(mContext, CancelOrderPromptActivity.class);
                                    intent.putExtra("item", item);
                                    intent.putExtra("refundType", 0);
                                    intent.putExtra("orderno", bean.getOrderNo());
                                    startActivity(intent);
                                }
                            } else if (headDataList.get(position).getOrderStatus() == 0) {
                                cancelOrder(headDataList.get(position).getOrderNo(), position);
                            }
                        }
                    } else if ("查看物流".equals(tv.getText().toString())) {
                        Point(getActivity(), "goodstobereceived_viewlogistics");
                        Intent intent = new Intent(getActivity(), OrderLogisticsAct.class);
                        intent.putExtra("num", headDataList.get(position).getOrderNo());
                        startActivity(intent);
                    }
                } else if (view1.getId() == R.id.btn2) {//立即付款 / 提醒发货 / 确认收货
                    TextView tv = (TextView) view1;
                    if ("立即付款".equals(tv.getText().toString())) {
                        Point(getActivity(), "pendingpayment_payment");
                        // Order type 3 pays through InformationSureAct, which is given the token
                        // as "Cookie" and the user role; every other type goes to
                        // PaymentModeActivity.
                        if (headDataList.get(position).getOrderType() == 3) {
                            Intent intent = new Intent();
                            intent.putExtra("transactionNo", headDataList.get(position).getOrderNo());
                            intent.putExtra("transactionPriceRmb", headDataList.get(position).getRealPayment());
                            intent.putExtra("Cookie", CommonUtils.getToken(getContext()));
                            intent.putExtra("userRole", headDataList.get(position).getUserRole());
                            intent.setClass(getActivity(), InformationSureAct.class);
                            startActivity(intent);
                        } else {
                            // The order type and the card-sale flag are passed through static
                            // fields of PaySuccessActivity rather than intent extras, so they must
                            // be set before the payment screen starts.
                            PaySuccessActivity.orderType = headDataList.get(position).getOrderType();
                            // Requires a non-empty display list; a null sendMember counts as not
                            // a card sale.
                            PaySuccessActivity.isCardSale = "ULTIMATE_BAG".equals(headDataList.get(position).getOrderDisplayList().get(0).getSendMember());
                            Intent intent = new Intent(mContext, PaymentModeActivity.class);
                            intent.putExtra("transactionNo", headDataList.get(position).getOrderNo());
                            intent.putExtra("transactionPriceRmb", headDataList.get(position).getRealPayment());
                            startActivity(intent);
                        }

                    } else if ("提醒发货".equals(tv.getText().toString())) {
                        Point(getActivity(), "personalcenter_tobeshipped_remindershipment");
                        // Only a local dialog is shown; no request is sent for the reminder.
                        CustomDialog.TwoMessageOneBtnDialog(mContext, "提醒发货", "已提醒仓库发货！");
                    } else if ("确认收货".equals(tv.getText().toString())) {
                        Point(getActivity(), "goodstobereceived_confirmreceipt");
                        // Confirmation dialog type 2; on confirm, dSubmit calls confirmReceiving
                        // for this position.
                        showCustomizeDialog(2, position, null, "确认收货？");
                    }
                } else if (view1.getId() == R.id.kaitongbtn) {
                    GetKaiTongShop(position);
                } else if (view1.getId() == R.id.shengjibtn) {
                    Getshengji(position);
                } else if (view1.getId() == R.id.receive_card) {
                    TextView tv = (TextView) view1;
                    // The card button's label selects between starting a card application,
                    // refusing while one is pending, and showing the failure reason with a retry
                    // that opens the same application screen.
                    if (tv.getText().equals("领取联名卡")) {
                        Intent intent = new Intent(mContext, ReceiveCardActivity.class);
                        intent.putExtra("orderNo", headDataList.get(position).getOrderNo());
                        intent.putExtra("numberType", "ORDER_NO");
                        startActivity(intent);
                    } else if (tv.getText().equals("申请中")) {
                        new PromptDialog().showText(mContext, "申请中，无法操作！");
                    } else if (tv.getText().equals("联名卡领取失败")) {
                        CustomDialog.showWangKa(mContext, headDataList.get(position).getFailReason(), view2 -> {
                            Intent intent = new Intent(mContext, ReceiveCardActivity.class);
                            intent.putExtra("orderNo", headDataList.get(position).getOrderNo());
                            intent.putExtra("numberType", "ORDER_NO");
                            startActivity(intent);
                        });
                    }
                }
            }
        });
    }

    private BaseQuickAdapter.RequestLoadMoreListener getLoadListener() {
        // Increments page before loading, so the first load-more after a page-1 refresh requests
        // page 2 from whichever source requestHeader selects.
        return () -> {
            if (hasNextPage) {
                page++;
                if (requestHeader) {
                    lazyLoad();
                } else {
                    getGood();
                }
            }
        };
    }

    /**
     * 当前滚动的距离
     *
     * @return
     */
    public int getScollYDistance() {
        // Estimates vertical scroll from the first visible item's height and top edge, assuming
        // all later items share that height.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = 0;
        if (firstVisiableChildView != null) {
            itemHeight = firstVisiableChildView.getHeight();
        }
        // With position 0 visible, the header's height is cached in distance and the offset is
        // just minus its top, e.g. top -120 gives 120.
        if (position == 0) {
            distance = itemHeight;
            return (position) * itemHeight - (firstVisiableChildView == null ? 0 : firstVisiableChildView.getTop());
        }
        // Example: position 3, item height 200, top -50 and cached distance 300 give 3*200 + 50 +
        // 300 = 950.
        return (position) * itemHeight - (firstVisiableChildView == null ? 0 : firstVisiableChildView.getTop()) + distance;
    }

    /**
     * 加载头布局
     * @param mRecyclerView
     * @return
     */
    private View getHeadView(RecyclerView mRecyclerView) {
        // The header holds both the empty-state block and the nested order list; lazyLoad and the
        // order actions toggle between them by whether headDataList has rows.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.lay_pop_goods_header, (ViewGroup) mRecyclerView.getParent(), false);
        layEmpty = view.findViewById(R.id.lay_empty);
        layEmpty.setBackgroundResource(R.color.bg);
        tvGoHome = view.findViewById(R.id.tv_go_home);
        // Sets MainActivity.index to 0 and then leaves this screen with back navigation.
        tvGoHome.setOnClickListener(view1 -> {
            MainActivity.index = 0;
            getActivity().onBackPressed();
        });
        tvGoHome.setVisibility(View.VISIBLE);
        TextView tvEmptyDesc = view.findViewById(R.id.tv_empty_desc);
        tvEmptyDesc.setText(R.string.order_static_empty);
        ImageView imvEmpty = view.findViewById(R.id.imv_empty);
        imvEmpty.setImageResource(R.mipmap.ic_list_empty);
        headerRecyclerView = view.findViewById(R.id.header_RecyclerView);
        headerRecyclerView.setFocusable(false);
        headerRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        return view;
    }

    private void GetKaiTongShop(int position) {
        String url = Constants.KAITONGSHOP;
        RequestParams params = new RequestParams(url);
        // Opening a shop is keyed only by the order number; the headers carry the login token, app
        // version, channel, shop id and the default WebView user agent, as in the other POST
        // requests here.
        params.addBodyParameter("orderNo", "" + headDataList.get(position).getOrderNo());
        //进行token值的拼接
        params.addHeader("token", CommonUtils.getToken(getContext()));
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_QQSK");
        params.addHeader("Shop-Id", CommonUtils.getShareId());
        params.addHeader("User-Agent", WebSettings.getDefaultUserAgent(getActivity()));

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // An empty response body is ignored without any message to the user.
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jo = new JSONObject(result);
                        if (jo.getInt("status") == CODE_200) {
                            // Stored only on a successful reply, so the handler's message 2 always
                            // reads the row that was just processed.
                            Clickposion = position;
                            String orderClient = headDataList.get(position).getOrderClient();
                            //判断是不是 散客
                            boolean isBuyer = orderClient != null && orderClient.equals(OrderClientEnum.TYPE_BUYER.type);
                            if (isBuyer) {
                                myhandler.sendEmptyMessage(2);
                            } else {
                                //获得值
                                JSONObject substanceDetail = new JSONObject(jo.getString("data"));
                                userBean.setBnormalValue(substanceDetail.getString("authorizationDate"));
                                userBean.setBcurrentValue(substanceDetail.getString("backageName"));
                                userBean.setUserMemberRole(substanceDetail.getString("memberRose"));
                                myhandler.sendEmptyMessage(2);
                            }
                        } else {
                            // A non-200 status forwards the server's msg to the handler as what 3
                            // so it appears as a toast.
                            Message message = new Message();
                            message.obj = jo.getString("msg");
                            message.what = 3;
                            myhandler.sendMessage(message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport failures show the generic server-error toast through message 1.
                myhandler.sendEmptyMessage(1);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void Getshengji(int position) {
        String urls = Constants.USERROLEUPDATA;
        RequestParams param = new RequestParams(urls);
        param.addBodyParameter("orderNo", "" + headDataList.get(position).getOrderNo());
        param.addHeader("token", CommonUtils.getToken(getContext()));
        param.addHeader("Client-Version", TDevice.getVersionName());
        param.addHeader("Client-Channel", "ANDROID_QQSK");
        param.addHeader("Shop-Id", CommonUtils.getShareId());
        param.addHeader("User-Agent", WebSettings.getDefaultUserAgent(getActivity()));

        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject json_object = new JSONObject(result);
                        if (json_object.getInt("status") == CODE_200) {
                            // Success only shows the submitted notice through message 4; the order
                            // list is not reloaded.
                            myhandler.sendEmptyMessage(4);
                        } else {
                            Message message = new Message();
                            message.obj = json_object.getString("msg");
                            message.what = 3;
                            myhandler.sendMessage(message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                myhandler.sendEmptyMessage(1);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }

        });

    }

    /**
     * 散客售卖弹框
     */
    private void MshowCustomizeupDialog() {
        // Kept in the field so the button's click listener can dismiss the same dialog; touches
        // outside do not close it.
        customizeDialog = new Dialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_mkaitongshopview, null);
        RelativeLayout Dialog_but = (RelativeLayout) view.findViewById(R.id.M_Kaitong);

        Dialog_but.setOnClickListener(v -> {
            customizeDialog.dismiss();
            // Both dialogs' buttons dismiss and call CommonUtils.goToMain with the value 2.
            CommonUtils.goToMain(getContext(), 2);
        });
        customizeDialog.setContentView(view);
        customizeDialog.setCanceledOnTouchOutside(false);
        customizeDialog.show();
    }

    /**
     * 弹出成为代销 框架
     */
    private void showCustomizeupDialog() {
        customizeDialog = new Dialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_kaitongshopview, null);
        TextView message = (TextView) view.findViewById(R.id.message);
        TextView role = (TextView) view.findViewById(R.id.role);
        TextView time = (TextView) view.findViewById(R.id.time);
        // Text comes from the userBean values filled by GetKaiTongShop just before message 2
        // opened this dialog.
        message.setText("获得 " + userBean.getBcurrentValue());
        role.setText("会员身份：" + userBean.getUserMemberRole());
        time.setText("开通时间：" + userBean.getBnormalValue());
        TextView Dialog_but = (TextView) view.findViewById(R.id.kaitong);
        Dialog_but.setOnClickListener(v -> {
            customizeDialog.dismiss();
            CommonUtils.goToMain(getContext(), 2);
        });
        customizeDialog.setContentView(view);
        customizeDialog.setCanceledOnTouchOutside(false);
        customizeDialog.show();
    }


    /**
     * Current page for whichever source is being paged; it is reset to 1 when the source switches
     * from orders to recommendations.
     */
    public int page = 1;
    private int pageNum = 10;
    private boolean isRequest = false;
    /**
     * Number of orders on the last page received, compared with pageNum to decide whether more
     * orders exist.
     */
    private int nowPageNum = 0;

    @Override
    protected void onFragmentFirstVisible() {// 第一次加载
        pageRefresh();
    }

    /**
     * Full reset: shows the spinner, re-enables paging, returns to the order phase and reloads
     * from page 1.
     */
    public void pageRefresh() {
        startRefresh();
        hasNextPage = true;
        requestHeader = true;
        page = 1;
        lazyLoad();
    }

    @Override
    protected void onFragmentIsShow() {

    }

    @Override
    public void lazyLoad() {
        Map<String, String> map = new HashMap<>();
        map.put("num", "" + pageNum);
        map.put("page", "" + page);
        // Status tabs send their type as orderStatus, while "all" sends no filter.
        if (!"all".equals(fragType)) {
            map.put("orderStatus", fragType);
        }
        Controller2.postMyData1(getContext(), Constants.GETORDER, map, OrderStaticBean.class, new RetrofitListener<OrderStaticBean>() {
            @Override
            public void onSuccess(OrderStaticBean result) {
                if (result.status == CODE_200) {
                    // Page 1 replaces both lists: orders are cleared and the grid is re-seeded
                    // with one section title with empty text.
                    if (page == 1) {
                        headDataList.clear();
                        orderStaticAdapter.setNewData(headDataList);
                        mList.clear();
                        mList.add(new HomeListBean(true, ""));
                        adapter.setGone(false);
                        adapter.setNewData(mList);
                        // The load-more listener is registered again because an earlier "all" load
                        // may have removed it.
                        adapter.setOnLoadMoreListener(getLoadListener(), mRecyclerView);
                    }
                    if (result.getData() != null) {
                        nowPageNum = result.getData().size();
                        for (OrderStaticBean.DataBean datum : result.getData()) {
                            // Each display entry gets a sales channel code: type 19 orders get
                            // G_7805 even for buyers, other buyer orders get G_7802, and the rest
                            // get an empty string.
                            boolean isBuyer = datum.getOrderClient() != null && datum.getOrderClient().equals(OrderClientEnum.TYPE_BUYER.type);
                            if (datum.getOrderDisplayList() != null) {
                                for (OrderStaticBean.DataBean.OrderDisplayListBean orderDisplayListBean : datum.getOrderDisplayList()) {

                                    if (datum.orderType == OrderTypeEnum.TYPE_19.getOrderType()){
                                        orderDisplayListBean.salesChannel = SalesChannelEnum.G_7805.getCode(); //渠道
                                    } else if (isBuyer) {
                                        orderDisplayListBean.salesChannel = SalesChannelEnum.G_7802.getCode(); //渠道
                                    } else {
                                        orderDisplayListBean.salesChannel = ""; //渠道
                                    }
                                }
                            }
                        }
                        // Later pages are appended, so headDataList grows across load-more calls
                        // until the next page-1 load.
                        headDataList.addAll(result.getData());
                        orderStaticAdapter.setNewData(headDataList);
                    } else {
                        nowPageNum = 0;
                    }
                    // A full page means more orders may follow and a short page ends the order
                    // phase. With pageNum 10, 10 rows keep hasNextPage true so the next load-more
                    // asks for page 2, while 7 rows set it false.
                    hasNextPage = nowPageNum >= pageNum;
                    // The empty-state block and the order list are mutually exclusive, chosen only
                    // by whether any orders are held.
                    if (headDataList != null && headDataList.size() > 0) {
                        headerRecyclerView.setVisibility(View.VISIBLE);
                        layEmpty.setVisibility(View.GONE);
                    } else {
                        headerRecyclerView.setVisibility(View.GONE);
                        layEmpty.setVisibility(View.VISIBLE);
                    }
                    adapter.loadMoreComplete();
                    // Runs only after the order pages are used up; the "all" tab stops paging
                    // there, while status tabs fall through to recommended goods.
                    if (!hasNextPage) {
                        if ("all".equals(fragType)) {
                            adapter.setOnLoadMoreListener(null, mRecyclerView);
                        } else {
                            // 订单加载完后改为加载推荐商品
                            requestHeader = false;
                            page = 1;
                            getGood();
                        }
                    }
                } else {
                    // A non-200 status is handed to openLogin instead of updating the lists.
                    openLogin(result);
                }
            }


            @Override
            public void onError(String msg) {
                showToast(msg);
            }

            @Override
            public void closeRefresh() {
                closeRefresh1();
            }
        });
    }

    /**
     * The parameter fragType shadows the field of the same name, so the tab filter is not changed;
     * the event name is sent both as the event and in the map under "fragType".
     */
    private void Point(Context context, String fragType) {
        pointmap = new HashMap<>();
        pointmap.put("fragType", fragType);
        umPoint(context, fragType, pointmap);
    }

    /**
     * 跳转订单详情
     *
     * @param status
     * @param orderNo
     */
    @Override
    public void jump(int status, String orderNo, OrderStaticBean.DataBean bean) {
        // Only statuses 0, 2 and 3 record an analytics event; the detail screen opens for every
        // status.
        if (bean.getOrderStatus() == 0) {
            Point(getActivity(), "pendingpayment_orderdetails");
        }
        if (bean.getOrderStatus() == 2) {
            Point(getActivity(), "personalcenter_tobeshipped_orderdetails");
        }
        if (bean.getOrderStatus() == 3) {
            Point(getActivity(), "goodstobereceived_orderdetails");
        }
        // The status argument, not bean.getOrderStatus(), is sent as the orderStatus extra;
        // cardStata carries the card state.
        Intent intent = new Intent(getActivity(), OrderStaticDetailActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("price", bean.getRealPayment());
        intent.putExtra("orderStatus", status);
        intent.putExtra("sendMember", bean.getSendMember());
        intent.putExtra("orderClient", bean.getOrderClient());
        intent.putExtra("orderType", bean.getOrderType());
        intent.putExtra("cardStata", bean.getCardState());
        // Same precondition as payment: a non-empty orderDisplayList; a null sendMember on its
        // first entry counts as not a card sale.
        intent.putExtra("isCardSale", "ULTIMATE_BAG".equals(bean.getOrderDisplayList().get(0).getSendMember()));
        startActivity(intent);
    }

    /**
     * 确认弹框
     *
     * @param type
     * @param position
     * @param title1
     * @param title2
     */
    private void showCustomizeDialog(int type, int position, String title1, String title2) {
        // Passes this fragment as the submit callback, so confirming the dialog calls dSubmit with
        // the same type and position.
        CustomDialog.TwoMessageDialog(mContext, type, position, title1, title2, this);
    }

    /**
     * 弹框确定回调
     *
     * @param type     弹框类型: 1 删除订单  2 确认收货
     * @param position
     */
    @Override
    public void dSubmit(int type, int position) {
        // Positions outside headDataList are ignored, covering a list that shrank while the dialog
        // was open.
        if (headDataList != null && position < headDataList.size()) {
            if (type == 1) {
                delOrder(headDataList.get(position).getOrderNo(), position);
            } else if (type == 2) {
                confirmReceiving(headDataList.get(position).getOrderNo(), position);
            }
        }
    }

    /**
     * 删除订单
     *
     * @param orderNo
     * @param position
     */
    private void delOrder(String orderNo, int position) {
        String urls = Constants.DELORDER;
        RequestParams param = new RequestParams(urls);
        param.addBodyParameter("orderNo", orderNo);
        param.addHeader("token", CommonUtils.getToken(getContext()));
        param.addHeader("Client-Version", TDevice.getVersionName());
        param.addHeader("Client-Channel", "ANDROID_QQSK");
        param.addHeader("Shop-Id", CommonUtils.getShareId());
        param.addHeader("User-Agent", WebSettings.getDefaultUserAgent(getActivity()));

        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Any status other than CODE_200, and any transport error, leaves the list
                    // unchanged with no message.
                    JSONObject json_object = new JSONObject(result);
                    int code = json_object.optInt("status");
                    if (code == CODE_200) {
                        // Removes by the position recorded when the row's button was clicked, then
                        // rebinds the adapter so row positions match headDataList again.
                        headDataList.remove(position);
                        orderStaticAdapter.setNewData(headDataList);
                        if (headDataList.size() <= 0) {
                            headerRecyclerView.setVisibility(View.GONE);
                            layEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 取消订单
     *
     * @param orderNo
     * @param position
     */
    private void cancelOrder(String orderNo, int position) {
        String urls = Constants.CANCELORDER;
        RequestParams param = new RequestParams(urls);
        param.addBodyParameter("transactionNo", orderNo);
        param.addHeader("token", CommonUtils.getToken(getContext()));
        param.addHeader("Client-Version", TDevice.getVersionName());
        param.addHeader("Client-Channel", "ANDROID_QQSK");
        param.addHeader("Shop-Id", CommonUtils.getShareId());
        param.addHeader("User-Agent", WebSettings.getDefaultUserAgent(getActivity()));

        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json_object = new JSONObject(result);
                    int code = json_object.optInt("status");
                    if (code == CODE_200) {
                        new PromptDialog().showText(mContext, "取消订单成功！");
                        // The "all" tab reloads from page 1, while a status tab removes the
                        // cancelled row from its list.
                        if ("all".equals(fragType)) {
                            page = 1;
                            lazyLoad();
                        } else {
                            headDataList.remove(position);
                            orderStaticAdapter.setNewData(headDataList);
                        }
                        // The empty check runs at once; in the "all" tab the reload has only been
                        // started, so it checks the rows still held.
                        if (headDataList.size() <= 0) {
                            headerRecyclerView.setVisibility(View.GONE);
                            layEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 确认收货
     *
     * @param orderNo
     * @param position
     */
    private void confirmReceiving(String orderNo, int position) {
        String urls = Constants.CONFIRMRECEIVING;
        RequestParams param = new RequestParams(urls);
        param.addBodyParameter("orderNo", orderNo);
        param.addHeader("token", CommonUtils.getToken(getContext()));
        param.addHeader("Client-Version", TDevice.getVersionName());
        param.addHeader("Client-Channel", "ANDROID_QQSK");
        param.addHeader("Shop-Id", CommonUtils.getShareId());
        param.addHeader("User-Agent", WebSettings.getDefaultUserAgent(getActivity()));

        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("status");
                    // On success the received order leaves this list; any other status shows the
                    // server's msg in a one-button dialog.
                    if (code == CODE_200) {
                        headDataList.remove(position);
                        orderStaticAdapter.setNewData(headDataList);
                        if (headDataList.size() <= 0) {
                            headerRecyclerView.setVisibility(View.GONE);
                            layEmpty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        CustomDialog.TwoMessageOneBtnDialog(mContext, "提示", jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public void onSuccess(Object result) {
        super.onSuccess(result);
        // The fragment itself is the listener for getGood; only RecommendedGoodsBean results are
        // handled here after the base class's onSuccess.
        if (result instanceof RecommendedGoodsBean) {
            RecommendedGoodsBean recommendedGoodsBean = (RecommendedGoodsBean) result;
            if (recommendedGoodsBean.status == CODE_200) {
                // Page 1 of recommendations clears the grid, which also drops the empty section
                // seeded by lazyLoad, before new rows are added.
                if (page == 1) {
                    mList.clear();
                    adapter.setNewData(null);
                }
                if (recommendedGoodsBean.data != null) {
                    // Paging of recommendations follows the server's hasNextPage flag rather than
                    // comparing the count with pageNum.
                    hasNextPage = recommendedGoodsBean.data.hasNextPage;
                    if (recommendedGoodsBean.data.list != null && recommendedGoodsBean.data.list.size() > 0) {
                        // The "guess you like" title is added only once, above the first page of
                        // goods, and only when that page has goods.
                        if (page == 1) {
                            mList.add(new HomeListBean(true, GlobalApp.getContext().getString(R.string.guess_you_like2)));
                        }
                        for (int i = 0; i < recommendedGoodsBean.data.list.size(); i++) {
                            mList.add(new HomeListBean(recommendedGoodsBean.data.list.get(i)));
                        }
                        adapter.setNewData(mList);
                    }
                }
                adapter.loadMoreComplete();
                if (page > 1) {
                    adapter.loadMoreComplete();
                }
                // When there are no more goods the adapter is told loading has ended, which stops
                // further load-more requests.
                if (!hasNextPage) {
                    adapter.loadMoreEnd();
                }
                // The order list or empty-state block is updated only when the grid holds at least
                // one row.
                if (mList.size() > 0) {
                    if (null != headDataList && headDataList.size() > 0) {
                        headerRecyclerView.setVisibility(View.VISIBLE);
                        layEmpty.setVisibility(View.GONE);
                    } else {
                        headerRecyclerView.setVisibility(View.GONE);
                        layEmpty.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                openLogin(recommendedGoodsBean);
            }
        }
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public void closeRefresh() {
        closeRefresh1();
    }

    /**
     * Both the RetrofitListener closeRefresh callbacks and stop-refresh requests go through here;
     * exceptions from onRefreshFinish are caught and logged.
     */
    public void closeRefresh1() {
        try {
            onRefreshFinish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the shared page and pageNum fields, so lazyLoad must have reset page to 1 before the
     * first recommended request.
     */
    public void getGood() {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("num", pageNum + "");
        Controller2.getMyData(getActivity(), Constants.RECOMMENDED_FOR_MYSELF, params, RecommendedGoodsBean.class, this);
    }

    /**
     * 开始刷新
     **/
    @Override
    public void startRefresh() {
        // Exceptions from onRefreshing are caught and logged so a refresh can still start the data
        // request.
        try {
            onRefreshing();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefreshing() {
        // Skips views not yet bound and an indicator that is already spinning, so repeated starts
        // are harmless.
        if (mRefreshLayout != null && !mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(true);
        }
    }


    @Override
    public void onRefreshFinish() {
        // Stops the indicator only when it is spinning; with no refresh layout bound it does
        // nothing.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }
}
