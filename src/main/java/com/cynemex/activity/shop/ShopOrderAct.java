/*
 * Paged list of shop orders, filtered by order status. GetListData() posts the page, the page size
 * and the status with token and client headers, then parses each order and its product lines into
 * ShopOrderBean objects appended to datalist. It reports through myhandler: message 3 on success,
 * 4 on a non-200 status or a parse error, 1 on request failure. The refresh callbacks, the status
 * popup and the handler share refresh and page: a refresh or a new filter resets page to 1 and
 * clears the list on the next success, while load-more appends the next page. The status popup is
 * built anew each time the toolbar's right button is tapped.
 */
package com.cynemex.activity.shop;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.adapter.ChecktypeAdapter;
import com.cynemex.adapter.ShopOrderAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.ChecktypeBean;
import com.cynemex.bean.ShopOrderBean;
import com.cynemex.enums.OrderClientEnum;
import com.cynemex.enums.OrderTypeEnum;
import com.cynemex.enums.SalesChannelEnum;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.PullListView;
import com.cynemex.utils.PullToRefreshLayout;
import com.cynemex.utils.TDevice;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 店铺订单
 */

public class ShopOrderAct extends LxBaseActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener {

    private PullToRefreshLayout refresh_view;
    private PullListView ooolist;
    private ShopOrderAdapter adapter;
    /**
     * True for a pull-down refresh or a filter change; the next successful response then clears
     * datalist first, and the handler finishes the refresh indicator instead of the load-more one.
     */
    private boolean refresh = false;
    /**
     * 1-based page sent to the server; load-more raises it before the request and message 1 lowers
     * it again.
     */
    private int page = 1;
    /**
     * Page size, sent as "num".
     */
    private int pagenum = 10;
    private ArrayList<ShopOrderBean> datalist = new ArrayList<>();
    private ImageView btn_toolbar_back;
    private TextView btn_toolbar_rightorder;
    private TextView tv_toolbar_title;
    private View layEmpty;
    /**
     * Status filter sent with each request; 6 is sent as an empty orderStatus and is the start
     * value, matching the first popup entry, which starts checked.
     */
    private int ordertype = 6;
    private PopupWindow popupWindow;
    /**
     * Status chosen in the popup before it is copied into ordertype.
     */
    private int type;
    private ArrayList<ChecktypeBean> typeList = new ArrayList<>();
    private ChecktypeAdapter adapter1;
    private RelativeLayout title_R;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shoporder;
    }

    @Override
    protected void initEventAndData() {
        // Builds the filter entries and adapter1 once; every popup reuses them, so the checked
        // entry carries over between openings.
        initTypeData();
        title_R = (RelativeLayout) findViewById(R.id.title_R);
        layEmpty = findViewById(R.id.lay_empty);
        btn_toolbar_back = (ImageView) findViewById(R.id.btn_toolbar_backorder);
        btn_toolbar_back.setOnClickListener(this);
        btn_toolbar_rightorder = (TextView) findViewById(R.id.btn_toolbar_rightorder);
        btn_toolbar_rightorder.setOnClickListener(this);
        tv_toolbar_title = (TextView) findViewById(R.id.tv_toolbar_titleorder);
        tv_toolbar_title.setText("店铺订单");
        refresh_view = (PullToRefreshLayout) findViewById(R.id.refresh_vieworder);
        refresh_view.setOnRefreshListener(this);

        ooolist = (PullListView) findViewById(R.id.ooolistorder);
        // The adapter is given datalist itself, so the response callback only appends to it and
        // calls notifyDataSetChanged.
        adapter = new ShopOrderAdapter(ShopOrderAct.this, datalist);
        ooolist.setAdapter(adapter);

        // The first load runs with page 1 and refresh false, so the handler finishes the load-more
        // indicator for it.
        GetListData(ordertype);
    }

    private void GetListData(int orderType) {
        String url = Constants.SHOP_TOTLEORDER;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("num", pagenum + "");
        // Status 6 means no filter and is sent as an empty value.
        if (orderType == 6) {
            params.addBodyParameter("orderStatus", "");
        } else {
            params.addBodyParameter("orderStatus", "" + orderType);
        }

        // Token and shop id come from CommonUtils; User-Agent is the platform WebView default for
        // this context.
        params.addHeader("token", CommonUtils.getToken(this));
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_QQSK");
        params.addHeader("Shop-Id", CommonUtils.getShareId());
        params.addHeader("User-Agent", WebSettings.getDefaultUserAgent(this));

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String s) {
                try {
                    if (!TextUtils.isEmpty(s)) {

                        DzqLogUtil.showLogE("cdj", s);
                        JSONObject object = new JSONObject(s);
                        // Rows are cleared only once a 200 arrives, so a failed refresh keeps the
                        // old rows on screen.
                        if (object.getInt("status") == (CODE_200)) {
                            if (refresh) {
                                datalist.clear();
                                adapter.notifyDataSetChanged();
                            }
                            JSONArray jsonArray = object.getJSONArray("data");
                            // A missing or wrongly typed field throws JSONException. Orders parsed
                            // before it stay in datalist, and the catch sends message 4.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject dataObject = jsonArray.getJSONObject(i);
                                ShopOrderBean order = new ShopOrderBean();
                                order.setMemberId(dataObject.getInt("memberId"));
                                order.setOrderStatus(dataObject.getInt("orderStatus"));
                                order.setRealPayment(dataObject.getString("orderPrice"));
                                order.setTotalNum(dataObject.getInt("totalNum"));
                                order.setRderNo(dataObject.getString("orderNo"));
                                order.setUserRole(dataObject.getString("userRole"));
                                //是否为买家
                                boolean ifBuyers = dataObject.getBoolean("ifBuy");
                                if (ifBuyers) {
                                    order.setIsBuyer(1);
                                } else {
                                    order.setIsBuyer(0);
                                }
                                order.setSingleTime(dataObject.getString("createTime"));
                                order.setSalesCommission(dataObject.getString("saleIncome"));//销售佣金
                                order.setGoldAmoun(dataObject.getString("goldReward"));//超级金额
                                //增加物流单号
                                order.setLogisticsNo(dataObject.getString("logisticsNo"));
                                order.setExpressCompany(dataObject.getString("expressCompany"));

                                //是否是店铺订单
                                String orderClient = dataObject.getString("orderClient");
                                boolean isShopOrder = false;
                                // An order counts as a shop order only when orderClient equals
                                // OrderClientEnum.TYPE_BUYER.type.
                                if (orderClient != null && orderClient.equals(OrderClientEnum.TYPE_BUYER.type)) {
                                    isShopOrder = true;
                                } else {
                                    isShopOrder = false;
                                }
                                order.orderType = dataObject.getInt("orderType");

                                List<ShopOrderBean.orderDisplayList> cartList = new ArrayList<>();
                                JSONArray productDataArray = dataObject.getJSONArray("orderDisplayList");
                                for (int j = 0; j < productDataArray.length(); j++) {
                                    JSONObject productObj = productDataArray.getJSONObject(j);
                                    ShopOrderBean.orderDisplayList orderDisplayList = new ShopOrderBean.orderDisplayList();
                                    orderDisplayList.setProductId(productObj.getInt("productId"));
                                    orderDisplayList.setProductNum(productObj.getInt("productNum"));
                                    orderDisplayList.setProductPrice(productObj.getString("productPrice"));
                                    orderDisplayList.setProductProperty(productObj.getString("productProperty"));
                                    orderDisplayList.setProductImageUrl(productObj.getString("productImageUrl"));
                                    orderDisplayList.setProductName(productObj.getString("productName"));
                                    // orderType TYPE_19 comes before the shop-order check and
                                    // gives G_7805; otherwise shop orders get G_7802 and the rest
                                    // an empty string. Example: a TYPE_19 order whose orderClient
                                    // also matches still gets G_7805.
                                    if (order.orderType == OrderTypeEnum.TYPE_19.getOrderType()) {
                                        orderDisplayList.salesChannel = SalesChannelEnum.G_7805.getCode();
                                    } else if (isShopOrder) {
                                        //店铺订单
                                        orderDisplayList.salesChannel = SalesChannelEnum.G_7802.getCode();
                                    } else {
                                        orderDisplayList.salesChannel = "";
                                    }
                                    cartList.add(orderDisplayList);
                                }
                                order.setOrderDisplayList(cartList);

                                datalist.add(order);
                            }
                            adapter.notifyDataSetChanged();
                            // Message 3 updates the empty view and finishes the refresh or
                            // load-more. Message 4 reports a non-200 status or an order that
                            // does not parse, and message 1 (onError) a failed request.
                            myhandler.sendEmptyMessage(3);
                        } else {
                            myhandler.sendEmptyMessage(4);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Shows any rows parsed before the failure.
                    adapter.notifyDataSetChanged();
                    myhandler.sendEmptyMessage(4);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                myhandler.sendEmptyMessage(1);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_toolbar_backorder:
                finish();
                break;
            case R.id.btn_toolbar_rightorder:
                // getView() inflates a new content view for each popup, while typeList and
                // adapter1 persist.
                showTypeDialog(getView());
                break;
        }
    }

    /**
     * Seven entries in popup order; only the first starts flagged, matching the start ordertype of
     * 6. getView() maps their positions to status codes.
     */
    private void initTypeData() {
        ChecktypeBean bean = new ChecktypeBean();
        bean.setFlag(true);
        bean.setName("全部订单");
        typeList.add(bean);

        ChecktypeBean bean1 = new ChecktypeBean();
        bean1.setFlag(false);
        bean1.setName("待付款");
        typeList.add(bean1);

        ChecktypeBean bean2 = new ChecktypeBean();
        bean2.setFlag(false);
        bean2.setName("待发货");
        typeList.add(bean2);

        ChecktypeBean bean3 = new ChecktypeBean();
        bean3.setFlag(false);
        bean3.setName("待收货");
        typeList.add(bean3);

        ChecktypeBean bean4 = new ChecktypeBean();
        bean4.setFlag(false);
        bean4.setName("交易完成");
        typeList.add(bean4);

        ChecktypeBean bean5 = new ChecktypeBean();
        bean5.setFlag(false);
        bean5.setName("交易关闭");
        typeList.add(bean5);

        ChecktypeBean bean6 = new ChecktypeBean();
        bean6.setFlag(false);
        bean6.setName("已退款");
        typeList.add(bean6);

        adapter1 = new ChecktypeAdapter(ShopOrderAct.this, typeList);
    }

    private void showTypeDialog(View contentView) {
        try {

            // Full width and content height, shown below title_R; focusable, and closes on an
            // outside touch.
            popupWindow = new PopupWindow(contentView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            //设置获取焦点 才可以点击
            popupWindow.setFocusable(true);
            //点击外部可关闭
            popupWindow.setOutsideTouchable(true);
            //设置透明背景
            ColorDrawable dw = new ColorDrawable(0x00ffffff);
            popupWindow.setBackgroundDrawable(dw);
            int[] location = new int[2];
            title_R.getLocationOnScreen(location);//获取在整个屏幕内的绝对坐标
            popupWindow.setAnimationStyle(R.style.pop_add);
            // Alpha is set to 1f both when shown and on dismiss, so the window stays fully opaque.
            backgroundAlpha(1f);
            //显示在标题栏下方
            popupWindow.showAsDropDown(title_R);

            //popupWindow消失的时候恢复成原来的透明度
            popupWindow.setOnDismissListener(() -> {
                // Dropped on dismiss; each opening creates a new PopupWindow.
                popupWindow = null;
                backgroundAlpha(1f);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置弹出的透明度
     *
     * @param bgAplha
     */
    public void backgroundAlpha(float bgAplha) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = bgAplha; //0.0 ~ 1.0
        getWindow().setAttributes(layoutParams);
    }

    private View getView() {
        View view = LayoutInflater.from(this).inflate(R.layout.shoporder_alert_dialog, null, false);
        ListView typeListView = (ListView) view.findViewById(R.id.typelist);
        typeListView.setAdapter(adapter1);
        typeListView.setOnItemClickListener((parent, view1, position, id) -> {

            // Clears every flag, then maps the list position to the status sent: 0→6 (no filter),
            // 1→0, 2→2, 3→3, 4→4, 5→1, 6→5. Example: tapping position 5 requests orderStatus "1".
            for (int i = 0; i < typeList.size(); i++) {
                typeList.get(i).setFlag(false);
            }

            if (position == 0) {
                type = 6;
            } else if (position == 1) {
                type = 0;
            } else if (position == 2) {
                type = 2;
            } else if (position == 3) {
                type = 3;
            } else if (position == 4) {
                type = 4;
            } else if (position == 5) {
                type = 1;
            } else if (position == 6) {
                type = 5;
            }

            // Resetting refresh and page makes the response replace the list instead of being
            // appended.
            refresh = true;
            page = 1;
            ordertype = type;
            GetListData(ordertype);
            popupWindow.dismiss();
            // The choice is flagged after dismissing; the shared typeList and adapter1 keep it for
            // the next popup.
            typeList.get(position).setFlag(true);
            adapter1.notifyDataSetChanged();
        });
        return view;
    }

    /**
     * Created without a Looper argument, so it uses the looper of the thread that builds the
     * activity; HTTP callbacks post here to update views.
     */
    private Handler myhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            if (msg.what == 1) {
                showToast(R.string.server_error);
                // Only a failed load-more steps page back, so the same page is requested next
                // time; e.g. a failed request for page 3 leaves page at 2. Message 4 does not step
                // back.
                if (!refresh && page > 1) {
                    page -= 1;
                }
                finishLoad(false);
            } else if (msg.what == 3) {
                // After a success, an empty list shows layEmpty and hides the whole pull layout.
                if (datalist.size() == 0) {
                    layEmpty.setVisibility(View.VISIBLE);
                    refresh_view.setVisibility(View.GONE);
                } else {
                    layEmpty.setVisibility(View.GONE);
                    refresh_view.setVisibility(View.VISIBLE);
                }
                if (refresh) {
                    refresh_view.refreshFinish(true);
                } else {
                    refresh_view.loadMoreFinish(true);
                }
            } else if (msg.what == 4) {
                showToast("获取列表出错");
                finishLoad(false);
            }
            // Returning false lets Handler.handleMessage run too, which does nothing for a plain
            // Handler.
            return false;
        }
    });

    /**
     * Finishes whichever indicator matches the current mode, passing success or failure to it.
     */
    private void finishLoad(boolean succeed) {
        if (refresh) {
            refresh_view.refreshFinish(succeed);
        } else {
            refresh_view.loadMoreFinish(succeed);
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        refresh = true;
        page = 1;
        GetListData(ordertype);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // refresh false makes the response append and finishes the load-more indicator.
        refresh = false;
        page += 1;
        GetListData(ordertype);
    }
}
