/*
 * Displays one order and its follow-up actions: each resume or pull-to-refresh posts the intent's
 * order number and status, binds the reply into a header view, sets the bottom buttons by status
 * and role, then loads logistics data and paged recommended goods. The header holds the whole
 * order detail and sits above a two-column grid of recommendations, so both scroll together. The
 * last detail reply is kept in dataBean, and most other methods read it, so they assume a detail
 * load has already succeeded. Button taps are dispatched on the button's current text.
 * Logistics-list and recommendation replies arrive in this class's own onSuccess and are told
 * apart by type. Replies to the xUtils posts are turned into myhandler messages.
 */
package com.cynemex.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.activity.orderline.InformationSureAct;
import com.cynemex.adapter.OrderDetailWuliuAdapter;
import com.cynemex.adapter.OrderStaticDetailPartentAdapter;
import com.cynemex.adapter.good.InterChangeSectionAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.HomeListBean;
import com.cynemex.bean.LogisticsBean;
import com.cynemex.bean.OrderStaticDetailBean;
import com.cynemex.bean.RecommendedGoodsBean;
import com.cynemex.bean.ResultBean;
import com.cynemex.bean.UserBean;
import com.cynemex.bean.WuLiuBean;
import com.cynemex.enums.OrderClientEnum;
import com.cynemex.enums.OrderTypeEnum;
import com.cynemex.enums.SalesChannelEnum;
import com.cynemex.enums.UserRoleEnum;
import com.cynemex.gtinterface.CountdownListener;
import com.cynemex.lx.PaySuccessActivity;
import com.cynemex.lx.PaymentModeActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.CustomDialog;
import com.cynemex.utils.DensityUtil;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.PromptDialog;
import com.cynemex.utils.StringUtils;
import com.cynemex.utils.TDevice;
import com.cynemex.utils.decoration.NewSpaceItemDecoration;
import com.cynemex.view.CountdownTextView;
import com.cynemex.view.SwipeRefreshPagerLayout;
import com.cynemex.view.TitleView;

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
 * Acts as its own click listener for btn1 to btn4 and as the countdown listener for the
 * unpaid-order timer. As a RetrofitListener it receives both the WuLiuBean package list and the
 * RecommendedGoodsBean pages; onSuccess separates them with instanceof.
 */
public class OrderStaticDetailActivity extends BaseActivity implements View.OnClickListener, CountdownListener,RetrofitListener {
    private LinearLayout old_L;
    private RelativeLayout load_box;
    private TextView isEmpty;
    private TextView isTvErr;
    private RecyclerView mRecyclerView;
    private LinearLayout bottom_box;
    private TextView btn1;
    private TextView btn2;
    private TextView btn3;
    private TextView btn4;
    private InterChangeSectionAdapter adapter;
    private SwipeRefreshPagerLayout refresh;
    /**
     * Paging state for recommendations. Each successful detail load resets it to true and page 1.
     * Load-more increments page only while hasNextPage is true.
     */
    private boolean hasNextPage = true;
    private int page = 1;
    /**
     * Holds the latest order detail reply. It is assigned even when the reply's status is not 200.
     * It stays null until the first reply arrives.
     */
    private OrderStaticDetailBean dataBean;
    private RelativeLayout new_wuliu_R,new_wuliu_L;
    /**
     * SPU codes of every product in every warehouse group of the current order. getLoadData
     * rebuilds it on each load, and getGood sends it as the recommendation filter.
     */
    List<String> spuCodeList = new ArrayList<>();
    private TextView stutetext,copy_finish,stutefinishtext;
    private CountdownTextView description;
    private TextView static_name, name_tel,tv_shop_name, address, actually_paid, gol_price, all_price,
            offer_price, activity_price,
            member_reduction, taxes, freight, order_num, copy,
            order_time, pay_time, pay_method, courier, waybill_number;
    private RecyclerView recyGood;
    private OrderStaticDetailPartentAdapter orderStaticDetailPartentAdapter;
    /**
     * Order type from the launching intent, defaulting to 0. Button logic and the payment route
     * use this value, while setShowView and bondData read the detail reply's own orderType.
     */
    private int orderType;
    /**
     * Member level from the intent, possibly null. setBtn compares it against the literal values
     * MANAGER and ULTIMATE.
     */
    private String sendMember;
    private TextView tv_rechargeAccount;

    /**
     * Backing list for the grid. On page 1 the first entry is a section title built with
     * HomeListBean(true, title), and goods entries follow it.
     */
    List<HomeListBean> mList = new ArrayList<>();
    private ImageView static_img;
    private RelativeLayout member_box;
    private RelativeLayout taxes_box;
    /**
     * Status copied from the last bound detail by bondData. It is read afterwards when passed to
     * the parts adapter, so bondData must run first.
     */
    private int orderStatus=0;

    /**
     * The three codes accepted by setShowView. Any value other than SHOW_ERR or SHOW_EMPTY is
     * treated as data.
     */
    private final int SHOW_ERR = 1;
    private final int SHOW_EMPTY = 2;
    private final int SHOW_DATA = 3;
    /**
     * Set from the intent's orderClient extra by comparing it with TYPE_BUYER. It chooses the
     * cancel behaviour in onClick, the role branch in setBtn and which dialog message 2 opens.
     */
    private boolean isBuyer;

    private OrderDetailWuliuAdapter OrderDetailWuliuAdapter;
    private ListView typelist;
    private ImageView colse;
    /**
     * Logistics package list from the last WuLiuBean reply. The copy_finish click and Diatype read
     * it, so they expect that reply to have arrived.
     */
    private WuLiuBean wbean;
    private Dialog customizeDialog;
    /**
     * Filled by a successful open-shop reply in GetKaiTongShop and read later by
     * showCustomizeupDialog.
     */
    private UserBean userBean = new UserBean();
    /**
     * Card-sale flag from the intent. It is copied into a static field of PaySuccessActivity when
     * paying through PaymentModeActivity.
     */
    private boolean isCardSale = false;
    /**
     * Card state from the intent. setShowAccept uses it instead of the cardState in the detail
     * reply.
     */
    private int cardStata;
    private View lay_address;

    /**
     * Routes results of the xUtils posts to UI actions. Code 1 toasts a server error, and code 3
     * toasts the server's msg carried in obj. Code 2 opens the open-shop dialog, the buyer layout
     * when isBuyer is set and otherwise the one filled from userBean. Code 4 toasts that the
     * upgrade request was submitted. Returning false lets the Handler's own handleMessage also
     * run.
     */
    private Handler myhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                showToast(R.string.server_error);
            } else if (msg.what == 3) {
                // Both senders of code 3 set obj from the JSON msg string before sending, so obj
                // is present here.
                showToast(msg.obj.toString());
            } else if (msg.what == 2) {
                if (isBuyer) {
                    MshowCustomizeupDialog();
                } else {
                    showCustomizeupDialog();
                }
            } else if (msg.what == 4) {
                showToast("你的升级申请已经提交，我们会尽快处理，请耐心等待。");
            }
            return false;
        }
    });

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderstatic_detail);
        // Only views and listeners are prepared here. The first detail request comes from
        // onResume, which runs after onCreate.
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private TitleView title;

    private void initView() {
        // getExtras() must not be null, so the launcher has to supply at least one extra or these
        // reads throw.
        sendMember = getIntent().getExtras().getString("sendMember", null);
        orderType =getIntent().getExtras().getInt("orderType", 0);
        String orderClient = getIntent().getExtras().getString("orderClient","");
        if (orderClient!=null){
            isBuyer = orderClient.equals(OrderClientEnum.TYPE_BUYER.type);
        }
        isCardSale = getIntent().getBooleanExtra("isCardSale", false);
        DzqLogUtil.showLogE("isCardSale====> ", "OrderStaticDetailActivity isCardSale = " + isCardSale);
        cardStata = getIntent().getIntExtra("cardStata", 0);
        title = findViewById(R.id.title);
        title.setCenterTextColor("订单详情", 0xFF333333);
        refresh = findViewById(R.id.refresh);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setFocusable(false);
        bottom_box = findViewById(R.id.bottom_box);
        load_box = findViewById(R.id.load_box);
        isEmpty = findViewById(R.id.isEmpty);
        isTvErr = findViewById(R.id.isErr);
        btn1 = findViewById(R.id.btn1);
        btn2 = findViewById(R.id.btn2);
        btn3 = findViewById(R.id.btn3);
        btn4 = findViewById(R.id.btn4);
        // Two grid columns for recommendation cards. The item decoration converts 12 dp and 10 dp
        // spacing to pixels for this screen.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new NewSpaceItemDecoration(DensityUtil.dip2px(this, 12), DensityUtil.dip2px(this, 10)));
        adapter = new InterChangeSectionAdapter(R.layout.item_interchangeable_content, R.layout.item_interchangeable_content_title2, mList);
        // getHeaderView also assigns every header field used by bondData and onSuccess, so it must
        // run before any detail reply is bound.
        adapter.setHeaderView(getHeaderView(mRecyclerView));
        mRecyclerView.setAdapter(adapter);
        // Fetches the next page only while hasNextPage holds. When the last page arrives,
        // onSuccess calls loadMoreEnd.
        adapter.setOnLoadMoreListener(() -> {
            if (hasNextPage) {
                page++;
                getGood();
            }
        }, mRecyclerView);
        // Section-title rows carry no goods object t, so taps on them are ignored. Goods rows open
        // the goods detail by their spuId.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (mList.get(position).t != null) {
                CommonUtils.goGoodsDetail(mActivity, mList.get(position).t.getSpuId() + "", null);
            }
        });
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        CommonUtils.setRefreshColor(refresh);
        refresh.setOnRefreshListener(onRefresh());
        // Shows the spinner straight away. Only the detail request's closeRefresh turns it off.
        refresh.setRefreshing(true);

    }
    private SwipeRefreshLayout.OnRefreshListener onRefresh() {
        // A pull-to-refresh reloads the order detail, and that reload in turn restarts logistics
        // and recommendation loading.
        return () -> pageRefresh();
    }

    /**
     * Runs from onResume and from pull-to-refresh. If the previously bound order was unpaid
     * (status 0), it calls the countdown view's remove() before re-fetching, because showTimeStr
     * calls countdownTime again for status 0. On the first call dataBean is null and this step is
     * skipped.
     */
    private void pageRefresh() {
        if (dataBean != null && dataBean.getData() != null) {
            if (dataBean.getData().getOrderStatus() == 0) {
                description.remove();
            }
        }
        getLoadData();
    }

    /**
     * The error and empty modes hide the grid and show load_box with one of its two messages. Data
     * mode shows the grid and then branches on the detail's orderType.
     */
    private void setShowView(int showNum) {
        if (showNum == SHOW_ERR) {
            mRecyclerView.setVisibility(View.GONE);
            load_box.setVisibility(View.VISIBLE);
            isTvErr.setVisibility(View.VISIBLE);
            isEmpty.setVisibility(View.GONE);
        } else if (showNum == SHOW_EMPTY) {
            mRecyclerView.setVisibility(View.GONE);
            load_box.setVisibility(View.VISIBLE);
            isTvErr.setVisibility(View.GONE);
            isEmpty.setVisibility(View.VISIBLE);
        } else {
            load_box.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
                // Only a successful detail load passes SHOW_DATA, so dataBean and its data are set
                // here. Non-recharge orders (not TYPE_31) request the package list, and the
                // package-list handler decides which logistics block appears.
                if (dataBean.getData().orderType != OrderTypeEnum.TYPE_31.getOrderType()){
                    GetData();
                }else {
                    // Recharge orders show the old block, hide the address and show the recharge
                    // number. The detail reply carries that number in provinceName, and
                    // getLoadData copies the same field into each product's rechargeAccount. A
                    // completed recharge (status 4) also hides the description line.
                    old_L.setVisibility(View.VISIBLE);
                    if (dataBean.getData().getOrderStatus() == 4){
                        description.setVisibility(View.GONE);
                    }
                    lay_address.setVisibility(View.GONE);
                    tv_rechargeAccount.setVisibility(View.VISIBLE);
                    tv_rechargeAccount.setText("充值号码："+dataBean.getData().provinceName);
                }
        }
    }

    private void GetData() {
        // The reply comes back to onSuccess(Object) as a WuLiuBean. Failures reach onError, which
        // only shows a toast.
        Controller2.getMyData(this, Constants.GETORDERLOGISTLIST, getMap(), WuLiuBean.class,this);
    }
    public Map<String, String> getMap() {
        Map<String, String> map = new HashMap<>();
        // getStringExtra returns null when the extra is missing, and null + "" becomes the text
        // "null", so the key is always present in the map.
        map.put("orderNo", getIntent().getStringExtra("orderNo") + "");
        return map;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes status, buttons and logistics reflect the server again
        // after returning from screens this activity starts, such as payment, cancellation or
        // logistics.
        pageRefresh();
    }

    private View getHeaderView(RecyclerView recyclerView) {
        // Inflated with the RecyclerView's parent only for layout parameters and not attached,
        // because the adapter owns the header.
        View headerView = LayoutInflater.from(this).inflate(R.layout.activity_orderdetatil_header, (ViewGroup) recyclerView.getParent(), false);
        lay_address = headerView.findViewById(R.id.lay_address);//地址
        tv_rechargeAccount = headerView.findViewById(R.id.tv_rechargeAccount);
        static_img=headerView.findViewById(R.id.static_img);
        static_name = headerView.findViewById(R.id.static_name);
        name_tel = headerView.findViewById(R.id.name_tel);
        tv_shop_name = headerView.findViewById(R.id.tv_shop_name);
        address = headerView.findViewById(R.id.address);
        description = headerView.findViewById(R.id.description);
        stutefinishtext = headerView.findViewById(R.id.stutefinishtext);
        copy_finish = headerView.findViewById(R.id.copy_finish);
        // With more than one package, this opens the package list dialog, matching the "view
        // numbers" label onSuccess sets. With one package, it copies the shown company and number
        // text.
        copy_finish.setOnClickListener(v -> {
            if(wbean.getData().size()>1){
                Diatype();
            }else{
                CommonUtils.copyToClipboard(mActivity,stutefinishtext.getText().toString(), getString(R.string.copy_succ));
            }
        });
        new_wuliu_R = headerView.findViewById(R.id.new_wuliu_R);
        new_wuliu_R.setOnClickListener(v -> {
        });
        new_wuliu_L = headerView.findViewById(R.id.new_wuliu_L);
        // Opens the logistics screen keyed by the order number of the detail bound at tap time.
        new_wuliu_L.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, OrderLogisticsAct.class);
            intent.putExtra("num", dataBean.getData().getOrderNo());
            startActivity(intent);
        });
        stutetext = headerView.findViewById(R.id.stutetext);
        old_L = headerView.findViewById(R.id.old_L);
        recyGood = headerView.findViewById(R.id.recy_good);
        LinearLayoutManager recyGoodLayoutManager = new LinearLayoutManager(this);
        recyGood.setLayoutManager(recyGoodLayoutManager);
        // The parts adapter gets the intent's order type and member level once here. Order number,
        // status, refund flag and the warehouse groups are set after each detail load.
        orderStaticDetailPartentAdapter = new OrderStaticDetailPartentAdapter();
        orderStaticDetailPartentAdapter.setOrderType(orderType);
        orderStaticDetailPartentAdapter.setSendMember(sendMember);
        recyGood.setAdapter(orderStaticDetailPartentAdapter);
        member_box = headerView.findViewById(R.id.member_box);
        taxes_box = headerView.findViewById(R.id.taxes_box);
        actually_paid = headerView.findViewById(R.id.actually_paid);
        gol_price = headerView.findViewById(R.id.gol_price);
        all_price = headerView.findViewById(R.id.all_price);
        offer_price = headerView.findViewById(R.id.offer_price);
        activity_price = headerView.findViewById(R.id.activity_price);
        member_reduction = headerView.findViewById(R.id.member_reduction);

        freight = headerView.findViewById(R.id.freight);
        taxes = headerView.findViewById(R.id.taxes);
        order_num = headerView.findViewById(R.id.order_num);
        copy = headerView.findViewById(R.id.copy);
        order_time = headerView.findViewById(R.id.order_time);
        pay_time = headerView.findViewById(R.id.pay_time);
        pay_method = headerView.findViewById(R.id.pay_method);
        courier = headerView.findViewById(R.id.courier);
        waybill_number = headerView.findViewById(R.id.waybill_number);
        return headerView;
    }
    /**
     * Builds a dialog that lists each package from wbean through OrderDetailWuliuAdapter. The
     * close icon dismisses it.
     */
    private void Diatype() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View dialogView = layoutInflater.inflate(R.layout.choptypedialog1, null, false);
        Dialog dialog = CustomDialog.createDialog(this, dialogView, Gravity.CENTER, true, false);
        typelist = (ListView) dialogView.findViewById(R.id.typelist);
        colse = (ImageView) dialogView.findViewById(R.id.colse);
        colse.setOnClickListener(v -> dialog.dismiss());
        OrderDetailWuliuAdapter = new OrderDetailWuliuAdapter(this, wbean.getData());
        typelist.setAdapter(OrderDetailWuliuAdapter);
    }

    @SuppressLint("SetTextI18n")
    private void bondData(OrderStaticDetailBean dataBean) {
        orderStatus = dataBean.getData().getOrderStatus();
        static_img.setImageResource(getImg(dataBean.getData().getOrderStatus()));
        static_name.setText(getStaName(dataBean.getData().getOrderStatus(),dataBean.getData().cardState,dataBean.getData().orderType));
        String shopName = "";
        // Adds the shop suffix 的店铺 only when it is not already there, so ABC becomes ABC的店铺 while
        // ABC的店铺 stays unchanged. getShopName() must not be null.
        if (dataBean.getData().getShopName().contains("的店铺")) {
            shopName = dataBean.getData().getShopName();
        } else {
            shopName = dataBean.getData().getShopName() + "的店铺";
        }
        tv_shop_name.setText(shopName);
        name_tel.setText(dataBean.getData().getReceiverName() + "\t" + dataBean.getData().getReceiverTel());
        address.setText(dataBean.getData().getProvinceName() + " " + dataBean.getData().getCityName() + " " +
                dataBean.getData().getDistrictName() + " " + dataBean.getData().getStreetName());
        // Unpaid (0) and closed (1) orders show ¥0.00 as the amount paid. Any other status shows
        // rmbCoin.
        actually_paid.setText("¥" + (dataBean.getData().getOrderStatus()==0||dataBean.getData().getOrderStatus()==1?"0.00":dataBean.getData().getRmbCoin()));
        all_price.setText("¥" + dataBean.getData().getOrderProductPriceTotal());
        offer_price.setText("¥" + dataBean.getData().getDiscountAmount());

        // The gold-coin amount is shown as a bare number without the ¥ prefix.
        gol_price.setText(dataBean.getData().getGoldCoin()+"");
        activity_price.setText("¥" + dataBean.getData().getDiscountActivity());
        freight.setText("¥" + dataBean.getData().getOrderCarriage());

        // Both amounts arrive as strings and are parsed with parseDouble, which throws on null or
        // non-numeric text. A row is shown only for a value above zero, so "0.00" hides the member
        // row and "5.5" shows it as ¥5.5.
        if (Double.parseDouble(dataBean.getData().getDiscountMember()) > 0) {
            member_box.setVisibility(View.VISIBLE);
            member_reduction.setText("¥" + dataBean.getData().getDiscountMember());
        } else {
            member_box.setVisibility(View.GONE);
        }
        if (Double.parseDouble(dataBean.getData().getRatePrice()) > 0) {
            taxes_box.setVisibility(View.VISIBLE);
            taxes.setText("¥" + dataBean.getData().getRatePrice());
        } else {
            taxes_box.setVisibility(View.GONE);
        }

        order_num.setText("订单编号：" + dataBean.getData().getOrderNo());
        order_time.setText("下单时间：" + dataBean.getData().getGmtCreate());
        // Payment time and method are hidden for unpaid orders and whenever the payment time is
        // blank. The method string is shown as received.
        if (dataBean.getData().getOrderStatus()==0||TextUtils.isEmpty(dataBean.getData().getPaymentTime())||dataBean.getData().getPaymentTime() ==null){
            pay_time.setVisibility(View.GONE);
            pay_method.setVisibility(View.GONE);
        }else{
            pay_time.setVisibility(View.VISIBLE);
            pay_method.setVisibility(View.VISIBLE);
            pay_time.setText("支付时间：" + dataBean.getData().getPaymentTime());
            pay_method.setText("支付方式：" + dataBean.getData().getPayMethod());
        }
        // Only the first product of the first warehouse group is consulted. For status 3 this
        // needs at least one group with one product, and courier lines appear only when that
        // product has a logistics number.
        if (dataBean.getData().getOrderStatus() == 3 && !TextUtils.isEmpty(dataBean.getData().getOrderDetailsWarehouse().get(0).getProductDetails().get(0).getLogisticsNo())) {
            courier.setText("快递公司：" + dataBean.getData().getOrderDetailsWarehouse().get(0).getProductDetails().get(0).getExpressCompany());
            waybill_number.setText("运单编号：" + dataBean.getData().getOrderDetailsWarehouse().get(0).getProductDetails().get(0).getLogisticsNo());
        } else {
            courier.setVisibility(View.GONE);
            waybill_number.setVisibility(View.GONE);
        }
        // The listener captures the dataBean passed to this call, and each bind replaces it, so
        // the copied number is the latest bound order.
        copy.setOnClickListener(view -> CommonUtils.copyToClipboard(mActivity,dataBean.getData().getOrderNo(), getString(R.string.copy_succ)));
        // For shipped orders (status 3), the text set here is later replaced by the latest trace
        // if the getViewLogistics request succeeds.
        showTimeStr(dataBean);

    }
    /**
     * Maps four known payment-method codes to display labels. Any other value, including null,
     * gets the generic other-method label, because equals is called on the literal.
     */
    private String getPayStr(String str){
        if ("QQSKPAY".equals(str)) {
            return "金币支付";
        } else if ("ALIPAY".equals(str)) {
            return "支付宝支付";
        } else if ("WXPAY".equals(str)) {
            return "微信支付";
        } else if ("WXLITE".equals(str)) {
            return "微信小程序支付";
        }else {
            return "其他支付方式";
        }
    }

    //显示领取联名卡
    private void setShowAccept(int orderType,int cardState,TextView textView){
        if (dataBean.getData().getOrderStatus() == 2) {
            if (orderType == OrderTypeEnum.TYPE_11.getOrderType() && cardState == 1) {
                textView.setVisibility(View.VISIBLE);
                textView.setText("领取联名卡");
            }else if (orderType == OrderTypeEnum.TYPE_11.getOrderType() && cardState == 2){
                textView.setVisibility(View.VISIBLE);
                textView.setText("申请中");
            }else if (orderType == OrderTypeEnum.TYPE_11.getOrderType() && cardState == 5){
                textView.setVisibility(View.VISIBLE);
                textView.setText("联名卡领取失败");
            }else{
                textView.setVisibility(View.GONE);
            }
        }else{
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the description line by status. Unpaid orders start a countdown from the creation time
     * with this activity as listener, so complete() replaces the text when time runs out. Statuses
     * outside 0 to 5 leave the previous text in place.
     */
    private void showTimeStr(OrderStaticDetailBean dataBean) {
        if (dataBean.getData().getOrderStatus() == 0) {
            DzqLogUtil.showLogE("ddd", dataBean.getData().getOrderStatus() + "------------");
            description.countdownTime(dataBean.getData().getGmtCreate(), this);
        } else if (dataBean.getData().getOrderStatus() == 1) {
            // A closed order clears any countdown before showing the fixed close-reason text.
            description.remove();
            DzqLogUtil.showLogE("ddd", dataBean.getData().getOrderStatus() + "------------");
            description.setText("关闭原因：用户主动关闭，其他原因");
        } else if (dataBean.getData().getOrderStatus() == 2) {
            // A detailsStatus of 1 on the first product means a cancellation is pending, so the
            // pending-cancellation notice is shown instead of the preparing-shipment one.
            if (dataBean.getData().getOrderDetailsWarehouse().get(0).getProductDetails().get(0).getDetailsStatus() == 1) {
                description.setText("取消订单受理中，预计需要1-3个工作日反馈结果，请耐心等待。如果您在21:00以后提交，我们将在次日9:00后尽快为您处理！");

            } else {
                description.setText("仓库正在为您安排发货，请耐心等待哦～");
            }
        } else if (dataBean.getData().getOrderStatus() == 3) {
            description.setText("您的订单已发货，请耐心等待哦～");
        } else if (dataBean.getData().getOrderStatus() == 4) {
            description.setText("恭喜您交易成功");
        } else if (dataBean.getData().getOrderStatus() == 5) {
            description.setText("您的订单退款已完成");
        }
    }

    /**
     * Maps order status to its label: 0 awaiting payment, 1 closed, 2 awaiting shipment, 3
     * awaiting receipt, 4 complete, 5 refunded. Completed recharge orders (TYPE_31) use cardState
     * instead, where 0 is in progress, 1 is success and 2 is failure. For example, status 4,
     * TYPE_31 and cardState 2 give the recharge-failed text. Any other combination returns an
     * empty string.
     */
    private String getStaName(int orderStatus,int cardState,int orderType) {
        String status = "";
        if (orderStatus == 0) {
            status = "待付款";
        } else if (orderStatus == 1) {
            status = "交易关闭";
        } else if (orderStatus == 2) {
            status = "待发货";
        } else if (orderStatus == 3) {
            status = "待收货";
        } else if (orderStatus == 4){
            if (orderType == OrderTypeEnum.TYPE_31.getOrderType()){//充值订单
                if (cardState == 0){
                    status = "充值中";
                }else if (cardState == 1){
                    status = "充值成功";
                }else if (cardState == 2){
                    status = "充值失败 (请联系客服)";
                }
            }else{
                status = "交易完成";
            }
        }
        else if (orderStatus == 5) {
            status = "已退款";
        }
        return status;
    }
    /**
     * Posts the intent's order number and status, where a missing status defaults to 0. A 200
     * reply is annotated, bound and then used to start the dependent requests. Any other status
     * goes to openLogin, a failure shows the error view, and closeRefresh always stops the
     * spinner.
     */
    private void getLoadData() {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", getIntent().getStringExtra("orderNo") + "");
        map.put("orderStatus", getIntent().getIntExtra("orderStatus", 0) + "");
        Controller2.postMyData1(this, Constants.GETORDERDETAILS, map, OrderStaticDetailBean.class, new RetrofitListener<OrderStaticDetailBean>() {
            @Override
            public void onSuccess(OrderStaticDetailBean data) {
                dataBean = data;
                if (dataBean.getStatus() == CODE_200) {
                    if (dataBean.getData() != null) {
                        String orderClient = dataBean.getData().orderClient;
                        // This local comes from the reply's orderClient and only affects the sales
                        // channel below. The isBuyer field from the intent stays unchanged.
                        boolean isBuyer = false;
                        if (orderClient!=null){
                            isBuyer = orderClient.equals(OrderClientEnum.TYPE_BUYER.type);
                        }
                        // Cleared first so repeated reloads do not append duplicate codes to the
                        // recommendation filter.
                        spuCodeList.clear();
                        if (dataBean.getData().getOrderDetailsWarehouse() != null){
                            for (OrderStaticDetailBean.DataBean.OrderDetailsWarehouseBean bean : dataBean.getData().getOrderDetailsWarehouse()) {
                               if (bean.getProductDetails() != null){
                                   for (OrderStaticDetailBean.DataBean.OrderDetailsWarehouseBean.ProductDetailsBean detailsBean : bean.getProductDetails()) {
                                       //拼充值账号
                                       detailsBean.orderType = dataBean.getData().orderType;
                                       detailsBean.rechargeAccount = (dataBean.getData().provinceName);
                                       if (dataBean.getData().orderType == OrderTypeEnum.TYPE_19.getOrderType()){
                                           detailsBean.salesChannel = SalesChannelEnum.G_7805.getCode();
                                       }else if (isBuyer){
                                           detailsBean.salesChannel = SalesChannelEnum.G_7802.getCode();
                                       }else {
                                           detailsBean.salesChannel = "";
                                       }
                                       spuCodeList.add(detailsBean.getSpuCode());
                                   }
                               }
                            }
                        }
                    }
                    // bondData must come before the adapter setters, because it assigns the
                    // orderStatus field passed on the next lines.
                    bondData(dataBean);
                    orderStaticDetailPartentAdapter.setOrderNo(dataBean.getData().getOrderNo());
                    orderStaticDetailPartentAdapter.setOrderStatus(orderStatus);
                    orderStaticDetailPartentAdapter.setShowRefund(dataBean.getData().showRefund);
                    orderStaticDetailPartentAdapter.setNewData(dataBean.getData().getOrderDetailsWarehouse());
                    // Buttons are set first, then btn4's card label, which uses independent intent
                    // values. For shipped orders the latest trace is fetched with the first
                    // product's logistics number.
                    setBtn(dataBean.getData().getOrderStatus());
                    setShowAccept(orderType,cardStata,btn4);
                    if (dataBean.getData().getOrderStatus() == 3) {
                        getViewLogistics(dataBean.getData().getOrderDetailsWarehouse().get(0).getProductDetails().get(0).getLogisticsNo());
                    }
                    // setShowView starts the package-list request for non-recharge orders. Paging
                    // is then reset so recommendations restart from page 1 with the freshly built
                    // spuCodeList.
                    setShowView(SHOW_DATA);
                    hasNextPage = true;
                    page = 1;
                    getGood();
                } else {
                    openLogin(dataBean);
                }
            }

            @Override
            public void onError(String msg) {
                setShowView(SHOW_ERR);
            }

            @Override
            public void closeRefresh() {
                refresh.setRefreshing(false);
            }
        });

    }

    private LogisticsBean logisticsBean;

    /**
     * The argument passed in is the first product's logistics number. An empty or null value sends
     * no request. On a 200 reply the first trace's context replaces the description, which needs
     * at least one trace in the reply.
     */
    private void getViewLogistics(String company) {
        if (StringUtils.isEmpty(company)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("logisticsNo", company);
        Controller2.postMyData1(this, Constants.SHOP_RECHLOGISTICS, map, LogisticsBean.class, new RetrofitListener<LogisticsBean>() {
            @Override
            public void onSuccess(LogisticsBean data) {
                logisticsBean = data;
                if (logisticsBean.status == CODE_200) {
                    description.setText(logisticsBean.getData().getData().get(0).getContext());
                }else {
                    openLogin(data);
                }
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void closeRefresh() {

            }
        });
    }

    /**
     * The first pass lays out buttons by status. 0 gives cancel plus a red pay button, and 2 gives
     * cancel plus remind-shipment unless a cancellation is pending, in which case the bar is
     * hidden. 3 gives view-logistics plus a red confirm-receipt button, and any other status hides
     * the bar. btn3 is hidden in all of these, and the role rules below then adjust statuses 2 and
     * 3.
     */
    private void setBtn(int orderStatus) {
        bottom_box.setVisibility(View.VISIBLE);
        /*
        待付款：取消、付款      待发货：取消、提醒发货      待收货：查看物流、确认收货     其他状态隐藏按钮
         */
        if (orderStatus == 0) {
            btn1.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.VISIBLE);
            btn1.setText("取消订单");
            btn2.setText("立即付款");
            btn3.setVisibility(View.GONE);
            btn1.setTextColor(getResources().getColor(R.color.color_666));
            btn2.setTextColor(getResources().getColor(R.color.white));
            btn1.setBackgroundResource(R.drawable.bg_radius14_stroke05_999999_shape);
            btn2.setBackgroundResource(R.drawable.bg_red_radius14_shape);
        } else if (orderStatus == 2) {
            if (dataBean.getData().getOrderDetailsWarehouse().get(0).getProductDetails().get(0).getDetailsStatus() == 1) {
                bottom_box.setVisibility(View.GONE);
            } else {
                btn1.setVisibility(View.VISIBLE);
                btn2.setVisibility(View.VISIBLE);
                btn1.setText("取消订单");
                btn2.setText("提醒发货");
                btn3.setVisibility(View.GONE);
                btn1.setTextColor(getResources().getColor(R.color.color_666));
                btn2.setTextColor(getResources().getColor(R.color.color_666));
                btn1.setBackgroundResource(R.drawable.bg_radius14_stroke05_999999_shape);
                btn2.setBackgroundResource(R.drawable.bg_radius14_stroke05_999999_shape);
            }
        } else if (orderStatus == 3) {
            btn1.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.VISIBLE);
            btn1.setText("查看物流");
            btn2.setText("确认收货");
            btn3.setVisibility(View.GONE);
            btn1.setTextColor(getResources().getColor(R.color.color_666));
            btn2.setTextColor(getResources().getColor(R.color.white));
            btn1.setBackgroundResource(R.drawable.bg_radius14_stroke05_999999_shape);
            btn2.setBackgroundResource(R.drawable.bg_red_radius14_shape);
        } else {
            bottom_box.setVisibility(View.GONE);
        }
        // Guest buyers with statuses 2 or 3 end with btn1 and btn3 hidden, so btn2 is the only
        // button left in the bar.
        if (isBuyer == true) { //买家//待发货   //待收货
            if (orderStatus == 2 || orderStatus == 3) {
                if(isBuyer){
                    if (CommonUtils.getUserRole().equals(UserRoleEnum.GUEST.getCode())){
                        bottom_box.setVisibility(View.VISIBLE);
                        btn3.setVisibility(View.VISIBLE);
                        btn3.setText("开通店铺");
                        btn3.setVisibility(View.GONE);
                        btn1.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            //待发货   待收货
            if (orderStatus == 2 || orderStatus == 3) {
                // Non-buyers with an empty sendMember keep the first-pass layout. Otherwise only
                // order types 3 and 6 keep a bar, and any other type hides it.
                if (!TextUtils.isEmpty(sendMember)) {
                    if (orderType == 3) {
                        // For example, with status 3, type 6 and member MANAGER, btn1 is hidden,
                        // btn2 shows confirm receipt and btn3 shows the identity-upgrade label.
                        // Members other than MANAGER or ULTIMATE end with only btn2.
                        if (!sendMember.equals("MANAGER") && !sendMember.equals("ULTIMATE")) {
                            bottom_box.setVisibility(View.VISIBLE);
                            btn3.setVisibility(View.VISIBLE);
                            btn3.setText("开通店铺");
                            btn3.setVisibility(View.GONE);
                            btn1.setVisibility(View.GONE);
                        } else if (sendMember.equals("MANAGER") || sendMember.equals("ULTIMATE")) {
                            bottom_box.setVisibility(View.VISIBLE);
                            btn3.setVisibility(View.VISIBLE);
                            btn3.setText("身份升级");
                            btn1.setVisibility(View.GONE);
                        }
                    } else if (orderType == 6) {
                        if (!sendMember.equals("MANAGER") && !sendMember.equals("ULTIMATE")) {
                            bottom_box.setVisibility(View.VISIBLE);
                            btn3.setVisibility(View.VISIBLE);
                            btn3.setText("开通店铺");
                            btn3.setVisibility(View.GONE);
                            btn1.setVisibility(View.GONE);
                        } else if (sendMember.equals("MANAGER") || sendMember.equals("ULTIMATE")) {
                            bottom_box.setVisibility(View.VISIBLE);
                            btn3.setVisibility(View.VISIBLE);
                            btn3.setText("身份升级");
                            btn1.setVisibility(View.GONE);
                        }
                    }else{
                        bottom_box.setVisibility(View.GONE);
                    }
                }
            }

        }
    }




    /**
     * Actions are chosen from the button id and its current text, so the labels written in setBtn
     * and here must stay identical or a tap does nothing.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn1) {
            if(dataBean==null||dataBean.getData()==null){
                return;
            }
            TextView v = (TextView) view;
            // Records the analytics point for the current status first. Buyers only get an
            // after-sales toast. Non-buyers with a member level may cancel only unpaid orders
            // through the API and otherwise get a toast.
            if ("取消订单".equals(v.getText().toString())) {
                if (dataBean.getData().getOrderStatus() == 0) {
                    umPoint(this, "pendingpayment_orderdetails_cancellationoforder");
                }
                if (dataBean.getData().getOrderStatus() == 2) {
                    umPoint(this, "personalcenter_tobeshipped_orderdetails_cancellationoforder");
                }
                if (isBuyer == true) {
                    showToast(R.string.ms_goods_shouhou);
                } else {
                    if (!TextUtils.isEmpty(sendMember)) {
                        if (dataBean.getData().getOrderStatus() == 0) {
                            cancelOrder(dataBean.getData().getOrderNo());
                        } else {
                            showToast(R.string.special_products);
                        }
                    } else {
                        // Without a member level, orders awaiting shipment of type TYPE_17 or
                        // TYPE_19 get a toast, and other types open the cancel prompt screen with
                        // the first product, refundType 0 and the order number. Any other status
                        // cancels directly through the API.
                        if (dataBean.getData().getOrderStatus() == 2) {
                            if (orderType == OrderTypeEnum.TYPE_17.getOrderType()||orderType == OrderTypeEnum.TYPE_19.getOrderType()) {
                                showToast(R.string.pop_goods_shouhou);
                            } else {
                                Intent intent = new Intent(this, CancelOrderPromptActivity.class);
                                intent.putExtra("item", dataBean.getData().getOrderDetailsWarehouse().get(0).getProductDetails().get(0));
                                intent.putExtra("refundType", 0);
                                intent.putExtra("orderno",dataBean.getData().getOrderNo());
                                startActivity(intent);
                            }
                        } else {
                            cancelOrder(dataBean.getData().getOrderNo());
                        }
                    }

                }
            } else if ("查看物流".equals(v.getText().toString())) {
                umPoint(this, "goodstobereceived_orderdetails_viewlogistics");
                Intent intent = new Intent(this, OrderLogisticsAct.class);
                intent.putExtra("num", dataBean.getData().getOrderNo());
                startActivity(intent);
            }
        } else if (view.getId() == R.id.btn2) {
            if(dataBean==null||dataBean.getData()==null){
                return;
            }
            TextView v = (TextView) view;
            if ("立即付款".equals(v.getText().toString())) {
                umPoint(this, "pendingpayment_orderdetails_payment");
                // Order type 3 pays through InformationSureAct using the price extra from the
                // launching intent, the stored token and the user role.
                if (orderType==3){
                    Intent intent = new Intent();
                    intent.putExtra("transactionNo", dataBean.getData().getOrderNo());
                    intent.putExtra("transactionPriceRmb", getIntent().getExtras().getString("price", ""));
                    intent.putExtra("Cookie", CommonUtils.getToken(this));
                    intent.putExtra("userRole", CommonUtils.getUserRole());
                    intent.setClass(this, InformationSureAct.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(this, PaymentModeActivity.class);
                    // Other types first write orderType and isCardSale into static fields of
                    // PaySuccessActivity, then open the payment-mode screen with the order's
                    // rmbCoin as the amount.
                    PaySuccessActivity.orderType = orderType;
                    PaySuccessActivity.isCardSale = isCardSale;
                    intent.putExtra("transactionNo", dataBean.getData().getOrderNo());
                    intent.putExtra("transactionPriceRmb", dataBean.getData().getRmbCoin());
                    startActivity(intent);
                }
            } else if ("提醒发货".equals(v.getText().toString())) {
                umPoint(this, "personalcenter_tobeshipped_orderdetails_remindershipment");
                // The remind-shipment action only shows a local confirmation dialog, and no
                // request is sent from here.
                CustomDialog.TwoMessageOneBtnDialog(this, "提醒发货", "已提醒仓库发货！");
            } else if ("确认收货".equals(v.getText().toString())) {
                umPoint(this, "goodstobereceived_orderdetails_confirmreceipt");
                confirmReceiving(dataBean.getData().getOrderNo());
            }
        } else if (view.getId() == R.id.btn3) {
            TextView v = (TextView) view;
            // btn3 shows a label only after setBtn has run for a loaded order, so dataBean is set
            // when either request below reads the order number.
            if ("开通店铺".equals(v.getText().toString())) {
                GetKaiTongShop();
            } else if ("身份升级".equals(v.getText().toString())) {
                Getshengji();
            }
        }
    }


    /**
     * Posts the order number with the token, version, channel, shop id and the default WebView
     * user agent as headers. A 200 reply stores the authorization date, package name and member
     * role from the nested data JSON into userBean, then sends message 2 to show the dialog. Other
     * statuses send the server msg as message 3, and a network failure sends message 1.
     */
    private void GetKaiTongShop() {
        String url = Constants.KAITONGSHOP;
        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("orderNo", "" + dataBean.getData().getOrderNo());
        requestParams.addHeader("token", CommonUtils.getToken(this));
        requestParams.addHeader("Client-Version", TDevice.getVersionName());
        requestParams.addHeader("Client-Channel", "ANDROID_QQSK");
        requestParams.addHeader("Shop-Id", CommonUtils.getShareId());
        requestParams.addHeader("User-Agent", WebSettings.getDefaultUserAgent(this));
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    // An empty body sends no message. A JSON parse failure is only printed, so the
                    // user then sees nothing.
                    if (!TextUtils.isEmpty(s)) {
                        JSONObject jsonObject = new JSONObject(s);
                        int status = jsonObject.getInt("status");
                        if (status == CODE_200) {
                            JSONObject jsarr = new JSONObject(jsonObject.getString("data"));
                            userBean.setBnormalValue(jsarr.getString("authorizationDate"));
                            userBean.setBcurrentValue(jsarr.getString("backageName"));
                            userBean.setUserMemberRole(jsarr.getString("memberRose"));
                            myhandler.sendEmptyMessage(2);
                        } else {
                            Message message = new Message();
                            message.obj = jsonObject.getString("msg");
                            message.what = 3;
                            myhandler.sendMessage(message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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

    /**
     * Uses the same headers as the open-shop request. A 200 reply sends message 4 with the
     * upgrade-submitted toast, other statuses forward the server msg as message 3, and a network
     * failure sends message 1.
     */
    private void Getshengji() {
        String url = Constants.USERROLEUPDATA;
        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("orderNo", "" + dataBean.getData().getOrderNo());
        requestParams.addHeader("token", CommonUtils.getToken(this));
        requestParams.addHeader("Client-Version", TDevice.getVersionName());
        requestParams.addHeader("Client-Channel", "ANDROID_QQSK");
        requestParams.addHeader("Shop-Id", CommonUtils.getShareId());
        requestParams.addHeader("User-Agent", WebSettings.getDefaultUserAgent(this));
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    if (!TextUtils.isEmpty(s)) {
                        JSONObject jsonObject = new JSONObject(s);
                        int status = jsonObject.getInt("status");
                        if (status == CODE_200) {
                            myhandler.sendEmptyMessage(4);
                        } else {
                            Message message = new Message();
                            message.obj = jsonObject.getString("msg");
                            message.what = 3;
                            myhandler.sendMessage(message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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

    /**
     * Buyer variant of the open-shop result. It cannot be dismissed by tapping outside, and its
     * button closes it and opens the main screen with argument 2.
     */
    private void MshowCustomizeupDialog() {
        customizeDialog = new Dialog(this);
        View mview = LayoutInflater.from(this).inflate(R.layout.activity_mkaitongshopview, null);
        RelativeLayout M_Kaitong = mview.findViewById(R.id.M_Kaitong);
        M_Kaitong.setOnClickListener(v -> {
            customizeDialog.dismiss();
            CommonUtils.goToMain(mActivity, 2);
        });
        customizeDialog.setContentView(mview);
        customizeDialog.setCanceledOnTouchOutside(false);
        customizeDialog.show();
    }

    @SuppressLint("SetTextI18n")
    private void showCustomizeupDialog() {
        customizeDialog = new Dialog(this);
        View mview = LayoutInflater.from(this).inflate(R.layout.activity_kaitongshopview, null);
        TextView message = mview.findViewById(R.id.message);
        message.setText("获得 " + userBean.getBcurrentValue());
        TextView role = mview.findViewById(R.id.role);
        role.setText("会员身份：" + userBean.getUserMemberRole());
        TextView time = mview.findViewById(R.id.time);
        time.setText("开通时间：" + userBean.getBnormalValue());
        TextView kaitong = mview.findViewById(R.id.kaitong);
        kaitong.setOnClickListener(v -> {
            customizeDialog.dismiss();
            CommonUtils.goToMain(mActivity, 2);
        });
        customizeDialog.setContentView(mview);
        customizeDialog.setCanceledOnTouchOutside(false);
        customizeDialog.show();
    }

    /**
     * On a 200 reply it shows a prompt and reloads the detail, so the status, buttons and
     * countdown update. Any other status goes to openLogin, and a request failure toasts the
     * message.
     */
    private void cancelOrder(String orderNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("transactionNo", orderNo);
        Controller2.postMyData1(this, Constants.CANCELORDER, map, ResultBean.class, new RetrofitListener<ResultBean>() {
            @Override
            public void onSuccess(ResultBean data) {
                ResultBean bean = data;
                if (bean.status == CODE_200) {
                    new PromptDialog().showText(mActivity, "取消订单成功！");
                    getLoadData();
                } else {
                    openLogin(data);
                }
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
            }

            @Override
            public void closeRefresh() {

            }
        });
    }

    /**
     * optInt yields 0 when status is missing, so only an explicit 200 counts as success, which
     * shows a dialog and reloads the detail. Other statuses and network errors show nothing to the
     * user.
     */
    private void confirmReceiving(String orderNo) {
        String url = Constants.CONFIRMRECEIVING;
        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("orderNo", orderNo);
        requestParams.addHeader("token", CommonUtils.getToken(this));
        requestParams.addHeader("Client-Version", TDevice.getVersionName());
        requestParams.addHeader("Client-Channel", "ANDROID_QQSK");
        requestParams.addHeader("Shop-Id", CommonUtils.getShareId());
        requestParams.addHeader("User-Agent", WebSettings.getDefaultUserAgent(OrderStaticDetailActivity.this));

        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.optInt("status");
                    if (status == CODE_200) {
                        CustomDialog.TwoMessageOneBtnDialog(mActivity, "提示", "确认收货成功！");
                        getLoadData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                throwable.printStackTrace();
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
    public void complete() {
        description.setText("订单已经超过支付时间，请取消订单！");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume, which re-fetches the detail and starts a new countdown for unpaid
        // orders.
        description.remove();
    }

    @Override
    public void closeRefresh() {

    }

    @Override
    public void onSuccess(Object o) {
        if(o instanceof WuLiuBean){
            wbean = (WuLiuBean) o;
            if (dataBean.getData().getOrderStatus() == 3) {
                new_wuliu_L.setVisibility(View.VISIBLE);
                new_wuliu_R.setVisibility(View.GONE);
                old_L.setVisibility(View.GONE);
                if(wbean.getData().size()>1){
                    stutetext.setText("该订单已拆成"+wbean.getData().size()+"个包裹发出，点击可查看物流详情");
                }else if(wbean.getData().size()==1){
                    if (wbean.getData().get(0).getTracesList().size() > 0) {
                        if (TextUtils.isEmpty(wbean.getData().get(0).getTracesList().get(0).getContext())) {
                            stutetext.setText("您的订单已发货，请耐心等待哦～");
                        }else{
                            stutetext.setText(wbean.getData().get(0).getTracesList().get(0).getContext());
                        }
                    } else {
                        stutetext.setText("您的订单已发货，请耐心等待哦～");
                    }
                }else {
                    stutetext.setText("您的订单已发货，请耐心等待哦～");
                }

            }else if (dataBean.getData().getOrderStatus() == 4){
                if (wbean.getData().size()>1){
                    copy_finish.setText("查看物流单号");
                    stutefinishtext.setText("物流单号："+wbean.getData().get(0).getCompanyName());
                }else if (wbean.getData().size()==1){
                    copy_finish.setText("复制");
                    stutefinishtext.setText("物流单号："+wbean.getData().get(0).getCompanyName()+" "+wbean.getData().get(0).getLogisticsNo());
                }
                new_wuliu_R.setVisibility(View.VISIBLE);
                new_wuliu_L.setVisibility(View.GONE);
                old_L.setVisibility(View.GONE);
            }else {
                new_wuliu_L.setVisibility(View.GONE);
                new_wuliu_R.setVisibility(View.GONE);
                old_L.setVisibility(View.VISIBLE);
            }
        }else if(o instanceof RecommendedGoodsBean) {
            // On page 1 the list and the adapter are emptied first. The section title is added
            // only when page 1 has goods, so 10 goods on page 1 leave 11 entries in mList.
            RecommendedGoodsBean bean = (RecommendedGoodsBean) o;
            if (bean.status == CODE_200) {
                if (page == 1) {
                    mList.clear();
                    adapter.setNewData(null);
                }
                if (bean.data != null) {
                    hasNextPage = bean.data.hasNextPage;
                    if (bean.data.list != null && bean.data.list.size() > 0) {
                        if (page == 1) {
                            mList.add(new HomeListBean(true, getString(R.string.guess_you_like2)));
                        }
                        for (int i = 0; i < bean.data.list.size(); i++) {
                            mList.add(new HomeListBean(bean.data.list.get(i)));
                        }
                        adapter.setNewData(mList);
                    }
                }
                // loadMoreComplete applies only to later pages, and loadMoreEnd stops further
                // load-more calls once the server reports no next page.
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
        showToast(msg);
    }

    /**
     * Requests one page of recommendations, using the inherited pageSize, the current page and the
     * order's SPU codes, with client fixed at 1. The reply is handled in onSuccess(Object).
     */
    public void getGood() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", page);
        map.put("pageSize", pageSize);
        map.put("spuCodeList", spuCodeList);
        map.put("client", 1);
        Controller2.postMyData(this, Constants.RECOMMENDED_IN_ORDER_DETAILS, map, RecommendedGoodsBean.class, this);
    }

    /**
     * Unpaid (0) and refunded (5) orders share the refunded icon. Any status outside 0 to 5
     * returns 0 instead of a resource id.
     */
    private int getImg(int orderStatus) {
        int img = 0;
        if (orderStatus == 0) {
            img = R.mipmap.goods_refunded;
        } else if (orderStatus == 1) {
            img = R.mipmap.goods_close;
        } else if (orderStatus == 2) {
            img = R.mipmap.goods_due_out;
        } else if (orderStatus == 3) {
            img = R.mipmap.goods_due_in;
        } else if (orderStatus == 4) {
            img = R.mipmap.goods_success;
        } else if (orderStatus == 5) {
            img = R.mipmap.goods_refunded;
        }
        return img;
    }

}
