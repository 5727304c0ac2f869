/*
 * Runs the order-confirmation screen. It loads the buyer's default address, asks the server to
 * price the order, may pick the largest available coupon and price again, then builds a list whose
 * header holds the address, ID verification and notices and whose footer holds the price
 * breakdown, gold-coin switch and coupon rows. Most replies come back through the activity's own
 * onSuccess and onError, which dispatch on bean type, so the address reply must come before
 * getOrderInfo, and getOrderInfo before initAdapter, because initAdapter reads the fields those
 * replies fill. Submitting posts the order lines and choices, then routes by order type and amount
 * to pay-by-gold, a payment-mode screen, an information screen or a pickup-voucher exchange.
 * Results from the address, coupon, voucher and certification screens return through
 * onActivityResult, and most of them trigger a re-price.
 */
package com.cynemex.activity.orderline;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.activity.CertificationAct;
import com.cynemex.activity.common.DressManagerAct;
import com.cynemex.activity.common.NewAddressActivity;
import com.cynemex.adapter.NotarizeOrderAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.DefaultAddressBean;
import com.cynemex.bean.DiscountCouponJavaBean;
import com.cynemex.bean.ExpenditureUpgradeMsgBean;
import com.cynemex.bean.IdCardInfoShowBean;
import com.cynemex.bean.NotarizeOrderJavJavaBean;
import com.cynemex.bean.OrderCouBean;
import com.cynemex.bean.OrderNoticeBean;
import com.cynemex.bean.ResultBean;
import com.cynemex.bean.SubmitOrderBean;
import com.cynemex.bean.UserSession;
import com.cynemex.enums.OrderTypeEnum;
import com.cynemex.enums.SalesChannelEnum;
import com.cynemex.enums.UserRoleEnum;
import com.cynemex.lx.PaySuccessActivity;
import com.cynemex.lx.PaymentModeActivity;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.lx.bean.AddressBean;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonDialog;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.CustomDialog;
import com.cynemex.utils.DoubleUtils;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.EnterpriseWechatUtils;
import com.cynemex.utils.MultipleRequestsUtil;
import com.cynemex.utils.SharedPreferencesUtil;
import com.cynemex.utils.StringUtils;
import com.cynemex.utils.TDevice;
import com.cynemex.view.CircleImageView;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implements RetrofitListener itself so several requests (default address, order notice, ID-card
 * info, order submission) share one onSuccess and onError; pricing, coupons and gold payment use
 * their own anonymous listeners instead.
 */
public class NotarizeOrderActivity extends LxBaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, RetrofitListener {
    /**
     * Loading and error overlays: each request method shows the loader before calling, and
     * showError hides the loader while switching the error layout on or off.
     */
    FrameLayout layLoading;
    LinearLayout layError;
    private RecyclerView rcvNotarizeOrder;
    /**
     * 底部按钮
     */
    private TextView tvSubmitOrder;

    /**
     * 底部，总金额，收入（尊享会员）
     */
    private TextView tvFcoOrderNum, tvIncome;

    private TextView tvNotice;
    /**
     * Order lines shown by the adapter; each successful getOrderInfo replaces this list with the
     * server's, and submitOrder turns it back into the orderDetRec JSON, so remarks edited in the
     * list travel with the submission.
     */
    List<NotarizeOrderJavJavaBean.NoData.OrderDetailList> mDataList = new ArrayList<>();
    /**
     * Last successful pricing data; initAdapter and getCouponInfo both read it without a null
     * check, so neither may run before getOrderInfo has stored a non-null value.
     */
    NotarizeOrderJavJavaBean.NoData mJavaBeanData;
    private NotarizeOrderAdapter notarizeOrderAdapter;
    private TextView tvShui, tvItemPriceTotalSpu, tv_gold_sb;
    /**
     * Pickup-voucher certificate id, seeded from the key_cert_id preference and replaced by a
     * newcoupon result on request 1005; it sets the voucher row label and is posted as certId by
     * Getlist.
     */
    private String QuanContent = "";
    private TextView tvSalePriceActivity, tvSalePriceActivityVip, tvSalePriceActivityVip1, tvSalePriceActivityVip2,
            tvSalePriceActivityVip3;
    /**
     * Raw numeric strings copied from the pricing response; initAdapter parses them with
     * Double.parseDouble, so they must be filled before it runs.
     */
    String vipcount;
    String discount, sendActivityGold;
    String discountmouth;
    String memberRole;
    private TextView tvItemPriceTotal, tvCarriageTotal, tvFcoCornNum;
    private RelativeLayout shui_discount;
    /**
     * A null value means no address is known yet; initAdapter then hides the address panel and
     * disables submit. When set, its id goes out as addressId with both pricing and submission.
     */
    public AddressBean addressData;// 存储默认地址的数据
    /**
     * Static, so its value is not tied to this instance; onResume reloads the default address
     * while it is true, and it is reset to false on creation and after a successful
     * default-address reply.
     */
    public static boolean needGetAddressData = false;// 是否需要获取地址数据
    /**
     * Copied into PaySuccessActivity.isCardSale right before moving to pay-by-gold success or to
     * the payment-mode screen.
     */
    private boolean isCardSale = false;
    private ImageView imvSwitch;
    private RelativeLayout rl_fco_corn, spu_R, rl_fco_activity_discount, rl_fco_activity_discount_vip,
            rl_fco_activity_discount_vip1, rl_fco_activity_discount_vip2, rl_fco_activity_discount_vip3,
            rl_fco_good_coupon, yunfei_R;// 金币，会员优惠，品牌券，物流减免

    private ImageView ivFcoArrows, jumpdyf, goldjumpdyf, jumpdvip;// 箭头
    private RelativeLayout layCouponJump1;
    private TextView tv_coupon_jump, tv_coupon_jump1, tv_goodscoupon;// 品券抵扣，选择优惠券，不用优惠券
    private LinearLayout layCouponJump, layNotice, layAuth, layAuthed, layPromptMs;
    private TextView tvPrompt, tvPromptMs;
    private TextView arsname, arsphone, arsdf, tv_shop_name;
    private TextView tvIdcardname, tvIdcardnum;
    /**
     * Sent as isUseGold on submission; initAdapter recomputes it from goldNumber, the
     * special-goods check and pickup-voucher mode, and the gold switch flips it between 1 and 0.
     */
    public int useGoldCoin = 1;// 默认使用金币
    /**
     * Cleared only when the coupon request answers, so the automatic best-coupon lookup runs once
     * per screen; orders that skip the lookup keep it true on every re-price.
     */
    boolean isFirstInit = true;// 用于判断是否第一次，是的话会领取优惠券
    boolean hasCoupon = false;// 满减优惠券和领取优惠券使用的标记
    /**
     * initAdapter reads this only while hasCoupon is true, to choose the coupon row text; the
     * coupon reply and a chosen coupon set it to 1, clearing the coupon sets it to 0.
     */
    private int useCoupon = 0;// 1:已领取，用满减优惠券 2:不用优惠券 ,0:用领取优惠券 ,'不用优惠券',—抵扣金额
    /**
     * Copied from each pricing response; the coupon screen opens only when it is non-empty, and it
     * is forwarded there as canuseCouponParam.
     */
    private String canuseCouponParam;// 优惠券使用条件
    /**
     * Its id is sent as couponId on both pricing and submission; null means no coupon is applied
     * and the key is left out of both requests.
     */
    public DiscountCouponJavaBean.Data couponData;// 优惠券数据（ID）
    private CircleImageView imvHcoShopName;
    /**
     * Starts as the JSON passed in by the caller and is overwritten by submitOrder with each
     * line's productId, number and remark; left out of requests when empty.
     */
    public String orderDetRec;// 用于提供购物车进来的数据
    /**
     * Sent as cartIds on submission only when the caller supplied it.
     */
    public String cartId;// 用于提供购物车进来的数据
    private ImageView imvPromptMs;
    private Map<String, Object> pointmap;
    /**
     * Id of the coupon currently applied, 0 for none; passed to the coupon screen as ccc only when
     * nonzero.
     */
    private int couid;
    private UserSession userSession;
    /**
     * Freight breakdown strings from the pricing response, used only by showyunDialog.
     */
    String carriageAddPrice, carriageMidPrice, carriageSubPrice, carriageSubPriceCondition;
    /**
     * Caller-supplied origin, attached as whereFrom to every analytics event sent through Point.
     */
    private String wherefrom;
    /**
     * 订单类型
     */
    int orderType;
    /**
     * 是否7802渠道商品
     */
    boolean is7802;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notarize_order;
    }

    @Override
    protected void initEventAndData() {
        // Reset because the flag is static and may still be true; otherwise onResume would start a
        // second address load alongside the one below.
        needGetAddressData = false;
        setTitle("确认订单");
        // getExtras() is dereferenced directly, so the launching intent must carry an extras
        // bundle.
        wherefrom = getIntent().getExtras().getString("wherefrom", "");
        userSession = CommonUtils.getUserSession(this);
        Intent intent = getIntent();
        isCardSale = intent.getBooleanExtra("isCardSale", false);
        orderDetRec = intent.getStringExtra("orderDetRec");
        cartId = intent.getStringExtra("cartId");
        // The stored certificate id later decides whether the voucher row reads as already chosen.
        QuanContent = SharedPreferencesUtil.getString(this, "key_cert_id", "");
        layLoading = findViewById(R.id.lay_loading);
        layError = findViewById(R.id.lay_empty);
        rcvNotarizeOrder = findViewById(R.id.rcv_notarize_order);
        tvSubmitOrder = findViewById(R.id.tv_submit_order);
        tvFcoOrderNum = findViewById(R.id.tv_fco_order_num);
        tvIncome = findViewById(R.id.tv_income);
        rcvNotarizeOrder.setHasFixedSize(true);// 保持大小固定
        rcvNotarizeOrder.setLayoutManager(new LinearLayoutManager(this));
        // Starts the load chain: default address, then pricing, then possibly coupons and a second
        // pricing, and finally initAdapter; no list content is built until the server answers.
        getAddressData();

    }

    /**
     * 判断是否为特殊商品，金币不可用
     */
    final boolean isSpecialGoods() {
        // True for 7802-channel goods (is7802, taken from the first order line's salesChannel) and
        // for order types TYPE_3, TYPE_6, TYPE_8, TYPE_9, TYPE_17, TYPE_18 and TYPE_19; such
        // orders lose the gold row and the coupon entry, and the first pricing skips the automatic
        // coupon lookup for them.
        return is7802 || orderType == OrderTypeEnum.TYPE_3.getOrderType() || orderType == OrderTypeEnum.TYPE_6.getOrderType()
                || orderType == OrderTypeEnum.TYPE_8.getOrderType() || orderType == OrderTypeEnum.TYPE_9.getOrderType()
                || orderType == OrderTypeEnum.TYPE_17.getOrderType() || orderType == OrderTypeEnum.TYPE_18.getOrderType()
                || orderType == OrderTypeEnum.TYPE_19.getOrderType();
    }

    /**
     * Rebuilds the list from mJavaBeanData after each successful pricing, creating a new adapter,
     * header and footer each time, so the view fields assigned here point at the latest inflation.
     * It must run only after mJavaBeanData and the string fields copied from it are set.
     */
    final void initAdapter() {
        notarizeOrderAdapter = new NotarizeOrderAdapter(R.layout.item_order_detail_n, mDataList);
        // Pickup-voucher mode (Constants.DUIHUAN) turns the adapter's setShowFanli flag off.
        notarizeOrderAdapter.setShowFanli(!Constants.DUIHUAN);
        notarizeOrderAdapter.openLoadAnimation();
        // Inflated against the list's parent without attaching, so the layout params resolve while
        // the adapter takes ownership of the view.
        View headview = getLayoutInflater().inflate(R.layout.head_confirm_order, (ViewGroup) rcvNotarizeOrder.getParent(), false);
        layNotice = headview.findViewById(R.id.lay_notice);
        tvNotice = headview.findViewById(R.id.tv_notice);
        layNotice.setOnClickListener(this);
        layPromptMs = headview.findViewById(R.id.lay_prompt_ms);
        imvPromptMs = headview.findViewById(R.id.imv_prompt_ms);
        tvPromptMs = headview.findViewById(R.id.tv_prompt_ms);
        layAuth = headview.findViewById(R.id.lay_auth);
        imvHcoShopName = headview.findViewById(R.id.imv_hco_shop_name);
        layAuth.setOnClickListener(this);
        tvPrompt = headview.findViewById(R.id.tv_prompt);
        // Red-highlighted notice that cross-border orders cannot clear customs when orderer and
        // payer differ; it is made visible below only for overseas goods.
        tvPrompt.setText(Html.fromHtml("依据《财政部 海关总署 国家税务总局关于完善跨境电子商务零售进口税收政策的通知》（财关税〔2018〕49号），"
                + "<font color='#F02326'>跨境订单下单人与支付人不一致将无法通关发货</font>"));
        layAuthed = headview.findViewById(R.id.lay_authed);
        layAuthed.setOnClickListener(this);
        tvIdcardname = headview.findViewById(R.id.tv_idcardname);
        tvIdcardnum = headview.findViewById(R.id.tv_idcardnum);
        arsname = headview.findViewById(R.id.tv_default_arsname);
        arsphone = headview.findViewById(R.id.tv_default_arsphone);
        arsdf = headview.findViewById(R.id.tv_default_arsdf);
        tv_shop_name = headview.findViewById(R.id.tv_shop_name);
        View footview = getLayoutInflater().inflate(R.layout.foot_confirm_order, (ViewGroup) rcvNotarizeOrder.getParent(),
                false);
        layGoldCoin = footview.findViewById(R.id.lay_gold_coin);
        shui_discount = footview.findViewById(R.id.shui_discount);
        tvShui = footview.findViewById(R.id.tv_shui);
        goldjumpdyf = footview.findViewById(R.id.goldjumpdyfimage);
        goldjumpdyf.setOnClickListener(this);
        yunfei_R = footview.findViewById(R.id.yunfei_R);
        spu_R = footview.findViewById(R.id.spu_R);
        jumpdyf = footview.findViewById(R.id.jumpdyf);
        jumpdyf.setOnClickListener(this);
        jumpdvip = footview.findViewById(R.id.jumpdvip);
        jumpdvip.setOnClickListener(this);
        tv_gold_sb = footview.findViewById(R.id.tv_gold_sb);
        tvItemPriceTotalSpu = footview.findViewById(R.id.tv_itemPriceTotal_spu);
        ivFcoArrows = footview.findViewById(R.id.iv_fco_arrows);
        tv_coupon_jump = footview.findViewById(R.id.tv_coupon_jump);
        tv_coupon_jump1 = footview.findViewById(R.id.tv_coupon_jump1);
        // The voucher row label shows whether a certificate id is already stored.
        if (TextUtils.isEmpty(QuanContent)) {
            tv_coupon_jump1.setText("使用商品提货券");
        } else {
            tv_coupon_jump1.setText("已选择提货券");
        }
        tvItemPriceTotal = footview.findViewById(R.id.tv_itemPriceTotal);
        tv_goodscoupon = footview.findViewById(R.id.tv_goodscoupon);
        tvSalePriceActivity = footview.findViewById(R.id.tv_salePriceActivity);
        tvCarriageTotal = footview.findViewById(R.id.tv_carriageTotal);
        tvFcoCornNum = footview.findViewById(R.id.tv_fco_corn_num);
        rl_fco_activity_discount_vip = footview.findViewById(R.id.rl_fco_activity_discount_vip);
        rl_fco_activity_discount_vip1 = footview.findViewById(R.id.rl_fco_activity_discount_vip1);
        rl_fco_activity_discount_vip2 = footview.findViewById(R.id.rl_fco_activity_discount_vip2);
        rl_fco_activity_discount_vip3 = footview.findViewById(R.id.rl_fco_activity_discount_vip3);
        tvSalePriceActivityVip = footview.findViewById(R.id.tv_salePriceActivity_vip);
        tvSalePriceActivityVip1 = footview.findViewById(R.id.tv_salePriceActivity_vip1);
        tvSalePriceActivityVip2 = footview.findViewById(R.id.tv_salePriceActivity_vip2);
        tvSalePriceActivityVip3 = footview.findViewById(R.id.tv_salePriceActivity_vip3);
        layCouponJump = footview.findViewById(R.id.lay_coupon_jump);
        layCouponJump1 = footview.findViewById(R.id.lay_coupon_jump1);
        rl_fco_corn = footview.findViewById(R.id.rl_fco_corn);
        rl_fco_good_coupon = footview.findViewById(R.id.rl_fco_good_coupon);
        rl_fco_activity_discount = footview.findViewById(R.id.rl_fco_activity_discount);
        imvSwitch = footview.findViewById(R.id.imv_switch);

        // The gold switch starts on and is turned off below when no gold is available, the goods
        // are special or pickup-voucher mode is active.
        imvSwitch.setSelected(true);
        String itemPriceTotal = mJavaBeanData.getItemPriceTotal();
        String salePriceCoupon = DoubleUtils.doubleToString2(mJavaBeanData.getSalePriceCoupon());
        String salePriceActivity = mJavaBeanData.getSalePriceActivity();
        String carriageTotal = mJavaBeanData.getCarriageTotal();
        String goldNumber = mJavaBeanData.getGoldNumber();
        String price = mJavaBeanData.getPrice();
        DzqLogUtil.showLogE("sdfdsfds", price);
        tvPrompt.setVisibility(isOverseas ? View.VISIBLE : View.GONE);
        // A value of 1 makes the submit tap open certification instead of submitting, until a
        // certification result resets it to 0.
        needIdCard = mJavaBeanData.getNeedIdCard();
        // With an address, the submit button follows ifSupportDelivery: 1 and 3 enable it with a
        // click handler, 2 greys it out, 4 greys it out with a not-deliverable label; any other
        // value leaves it without a click handler.
        if (addressData != null) {
            headview.findViewById(R.id.lay_add_address).setVisibility(View.GONE);
            arsname.setText(addressData.getReceiverName());
            arsphone.setText(addressData.getReceiverTel());
            arsdf.setText(addressData.getProvinceName() + addressData.getCityName() + addressData.getDistrictName()
                    + addressData.getStreetAddress());
            headview.findViewById(R.id.lay_default_address).setOnClickListener(this);
            int ifSupportDelivery = mJavaBeanData.getIfSupportDelivery();
            // Overseas goods show the verification prompt only when an ID is required; domestic
            // goods hide both ID panels and the cross-border gold hint icon.
            if (isOverseas) {
                layAuth.setVisibility(needIdCard == 1 ? View.VISIBLE : View.GONE);
            } else {
                goldjumpdyf.setVisibility(View.GONE);
                layAuth.setVisibility(View.GONE);
                layAuthed.setVisibility(View.GONE);
            }
            if (ifSupportDelivery == 1) {
                tvSubmitOrder.setOnClickListener(this);
                tvSubmitOrder.setText("提交订单");
                tvSubmitOrder.setEnabled(true);
                tvSubmitOrder.setBackgroundResource(R.color.color_red);

            } else if (ifSupportDelivery == 2) {
                tvSubmitOrder.setBackgroundResource(R.color.color_999);
                tvSubmitOrder.setText("提交订单");
                tvSubmitOrder.setEnabled(false);

            } else if (ifSupportDelivery == 3) {
                tvSubmitOrder.setOnClickListener(this);
                tvSubmitOrder.setBackgroundResource(R.color.color_red);
                tvSubmitOrder.setText("提交订单");
                tvSubmitOrder.setEnabled(true);

            } else if (ifSupportDelivery == 4) {// 该地区不支持配送
                tvSubmitOrder.setBackgroundResource(R.color.color_999);
                tvSubmitOrder.setText("该地区不支持配送");
                tvSubmitOrder.setEnabled(false);
                setSpanText(tvCarriageTotal, "+¥" + carriageTotal, 2);
            }
        } else {
            // Without an address the submit button is disabled and the add-address entry gets the
            // click handler; the +¥0 carriage written here is overwritten with carriageTotal
            // further down.
            headview.findViewById(R.id.lay_default_address).setVisibility(View.GONE);
            tvSubmitOrder.setBackgroundResource(R.color.color_999);
            tvSubmitOrder.setEnabled(false);
            setSpanText(tvCarriageTotal, "+¥" + 0, 2);
            headview.findViewById(R.id.lay_add_address).setOnClickListener(this);
        }
        // 金币
        rl_fco_corn.setVisibility(View.VISIBLE);
        // The payable total starts as the server price and drops by the gold amount when gold can
        // be used; for example price 100 and goldNumber 30 display 70 after DoubleUtils
        // formatting.
        tvFcoOrderNum.setText("" + DoubleUtils.doubleToString(Double.parseDouble(price)));
        // A zero gold balance hides the gold row and forces useGoldCoin to 0, so the submission
        // does not ask for gold.
        if (Double.parseDouble(goldNumber) == 0) {
            rl_fco_corn.setVisibility(View.GONE);
            imvSwitch.setSelected(false);
            useGoldCoin = 0;
            tvFcoOrderNum.setText("" + DoubleUtils.doubleToString(Double.parseDouble(price)));
            tv_gold_sb.setText("(可用金币" + goldNumber + ")");// 金币
        } else {
            rl_fco_corn.setVisibility(View.VISIBLE);
            setSpanText(tvFcoCornNum, "-¥" + goldNumber, 2);
            useGoldCoin = 1;
            tvFcoOrderNum.setText("" + DoubleUtils.doubleToString(Double.parseDouble(price) - Double.parseDouble(goldNumber)));
            tv_gold_sb.setText("(可用金币" + goldNumber + ")");// 金币
        }
        // Special goods override the gold result whatever the balance, and also hide the coupon
        // entry.
        if (isSpecialGoods()) {
            rl_fco_corn.setVisibility(View.GONE);
            imvSwitch.setSelected(false);
            useGoldCoin = 0;
            tvFcoOrderNum.setText("" + DoubleUtils.doubleToString(Double.parseDouble(price)));
            tv_gold_sb.setText("(可用金币" + goldNumber + ")");// 金币
            layCouponJump.setVisibility(View.GONE);// 不可使用优惠券
        }
        // 该订单类型不显示运费和税费
        if (orderType == OrderTypeEnum.TYPE_19.getOrderType()) {
            // TYPE_19 orders hide the freight and tax rows.
            yunfei_R.setVisibility(View.GONE);
            shui_discount.setVisibility(View.GONE);
        }
        // 会员折扣
        if (Double.parseDouble(vipcount) <= 0) {
            // The member-discount row is hidden when vipcount parses to zero or less; otherwise it
            // shows the amount formatted by DoubleUtils.
            rl_fco_activity_discount_vip.setVisibility(View.GONE);
        } else {
            rl_fco_activity_discount_vip.setVisibility(View.VISIBLE);
            setSpanText(tvSalePriceActivityVip, "¥" + DoubleUtils.doubleToString(Double.parseDouble(vipcount)), 1);
        }
        // A non-numeric rebate string counts as 0, so it hides the income line instead of
        // throwing.
        double doubleDiscount = 0d;
        try {
            doubleDiscount = Double.parseDouble(discount);
        } catch (NumberFormatException e) {
        }
        double doubleDiscountmouth = 0d;
        try {
            doubleDiscountmouth = Double.parseDouble(discountmouth);
        } catch (NumberFormatException e) {
        }

        // With a positive monthly rebate, the headline is the sum of both parts and each part is
        // listed; for example discount 5 and discountmouth 2 show a total of 7, with 5 on receipt
        // and 2 monthly. Otherwise only the on-receipt rebate is shown.
        String text = "收益：¥" + discount + "（确认收货得¥" + discount+"）";
        if (doubleDiscountmouth > 0) {
            text = "收益：¥" + DoubleUtils.doubleToString(doubleDiscount + doubleDiscountmouth) + "（确认收货得¥" + discount + "　　月结得¥" + discountmouth+"）";
        } else {
            text = "收益：¥" + discount + "（确认收货得¥" + discount+"）";

        }
        tvIncome.setText(text);
        // Guests get the income line hidden; other roles see it only when the combined rebate is
        // above zero.
        if (userSession.getUserrole().equals(UserRoleEnum.GUEST.getCode())) {
            tvIncome.setVisibility(View.GONE);
        } else {
            tvIncome.setVisibility(doubleDiscount + doubleDiscountmouth > 0 ? View.VISIBLE : View.GONE);
        }


        // 满送
        if (Double.parseDouble(sendActivityGold) <= 0) {
            // sendActivityGold is defaulted to 0 when the server omits it, so this row appears
            // only for a positive spend-and-get amount.
            rl_fco_activity_discount_vip3.setVisibility(View.GONE);
        } else {
            rl_fco_activity_discount_vip3.setVisibility(View.VISIBLE);
            tvSalePriceActivityVip3.setText("" + DoubleUtils.doubleToString(Double.parseDouble(sendActivityGold)));
        }

        // The toggle recomputes only the local payable total and the gold row; the server learns
        // the choice only through isUseGold at submission. Special goods reject the toggle with a
        // toast and leave the switch off.
        imvSwitch.setOnClickListener(view -> {
            if (isSpecialGoods()) {
                showToast("该商品不支持金币购买");
                return;
            }
            boolean selected = !imvSwitch.isSelected();
            imvSwitch.setSelected(selected);
            if (imvSwitch.isSelected()) {
                // Each toggle direction logs its own analytics event through Point.
                Point(NotarizeOrderActivity.this, "confirmationoforder_turnonusinggoldcoins");
                useGoldCoin = 1;
                rl_fco_corn.setVisibility(View.VISIBLE);
                setSpanText(tvFcoCornNum, "-¥" + goldNumber, 2);
                tvFcoOrderNum.setText("" + DoubleUtils.doubleToString(Double.parseDouble(price) - Double.parseDouble(goldNumber)));
            } else {
                Point(NotarizeOrderActivity.this, "confirmationoforder_turnoffusinggoldcoins");
                useGoldCoin = 0;
                rl_fco_corn.setVisibility(View.GONE);
                tvFcoOrderNum.setText("" + DoubleUtils.doubleToString(Double.parseDouble(price)));
            }


        });
        tv_shop_name.setText(mJavaBeanData.getShopName());
        setSpanText(tvSalePriceActivity, "-¥" + salePriceActivity, 2);
        setSpanText(tvItemPriceTotal, "¥" + itemPriceTotal, 1);

        canuseCouponParam = mJavaBeanData.getCanuseCouponParam();
        // The activity-discount row shows only for a non-zero salePriceActivity.
        if (Double.parseDouble(salePriceActivity) == 0) {
            rl_fco_activity_discount.setVisibility(View.GONE);
        } else {
            rl_fco_activity_discount.setVisibility(View.VISIBLE);
        }
        // The goods-coupon row gets the server's coupon deduction; whether that row and which
        // coupon label appear depends on hasCoupon and useCoupon below.
        tv_goodscoupon.setText("-¥" + salePriceCoupon);
        // hasCoupon is true only after the coupon lookup found at least one coupon; useCoupon 1
        // shows the deduction, 2 shows the no-coupon label, and anything else asks the user to
        // choose.
        if (hasCoupon) {
            switch (useCoupon) {
                case 1:
                    tv_coupon_jump.setText("-¥" + salePriceCoupon);
                    rl_fco_good_coupon.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    tv_coupon_jump.setText("不使用优惠券");
                    rl_fco_good_coupon.setVisibility(View.GONE);
                    break;
                default:
                    tv_coupon_jump.setText("选择优惠券");
                    rl_fco_good_coupon.setVisibility(View.GONE);
                    break;
            }
        } else {
            // With no coupons, the entry stays enabled but loses its arrow and reads as having
            // none; a tap still opens the coupon screen when canuseCouponParam is non-empty.
            layCouponJump.setEnabled(true);
            tv_coupon_jump.setText("暂无可用优惠券");
            ivFcoArrows.setVisibility(View.GONE);
        }
        // Rewrites the carriage row in every branch, including the no-address and not-deliverable
        // cases above.
        setSpanText(tvCarriageTotal, "+¥" + carriageTotal, 2);
        // Header and footer are attached before the adapter is set on the list.
        notarizeOrderAdapter.addFooterView(footview);
        notarizeOrderAdapter.addHeaderView(headview);
        layCouponJump.setOnClickListener(this);
        layCouponJump1.setOnClickListener(this);
        rcvNotarizeOrder.setAdapter(notarizeOrderAdapter);
        // Pickup-voucher mode overrides everything above: no gold, coupons, discounts, freight or
        // income; a voucher row appears instead, the payable total reads 0.00 and the item total
        // is shown as a deduction.
        if (Constants.DUIHUAN) {// 提货券商品处理
            useGoldCoin = 0;
            tvIncome.setVisibility(View.GONE);
            layGoldCoin.setVisibility(View.GONE);
            layCouponJump.setVisibility(View.GONE);
            rl_fco_good_coupon.setVisibility(View.GONE);
            rl_fco_activity_discount.setVisibility(View.GONE);
            rl_fco_activity_discount_vip.setVisibility(View.GONE);
            rl_fco_activity_discount_vip1.setVisibility(View.GONE);
            rl_fco_activity_discount_vip2.setVisibility(View.GONE);
            rl_fco_activity_discount_vip3.setVisibility(View.GONE);
            rl_fco_corn.setVisibility(View.GONE);
            yunfei_R.setVisibility(View.GONE);
            layCouponJump1.setVisibility(View.VISIBLE);
            spu_R.setVisibility(View.VISIBLE);
            tvFcoOrderNum.setText("0.00");
            setSpanText(tvItemPriceTotalSpu, "-" + itemPriceTotal, 1);
        } else {
            spu_R.setVisibility(View.GONE);
            layCouponJump1.setVisibility(View.GONE);
        }
        // Fetches the saved ID card; the reply reaches onSuccess as IdCardInfoShowBean and sets
        // the two verification panels.
        GetUseridCard();
        try {
            // Guests show their part head image and other roles their own avatar; a load failure
            // is only logged.
            Glide.with(this).load(userSession.getUserrole().equals(UserRoleEnum.GUEST.getCode()) ? userSession.getPartHeadimgurl()
                    : userSession.getHeadImgUrl()).fitCenter().into(imvHcoShopName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The upgrade prompt is handled only for the guest, fans and _688NORMAL roles. For 7802
        // goods it calls expenditureUpgradeMsg with the item total; a non-200 or unexpected reply
        // hides the prompt so ordering goes on.
        String userRole = CommonUtils.getUserRole();
        if (userRole != null) {
            if (userRole.equals(UserRoleEnum.GUEST.getCode()) || userRole.equals(UserRoleEnum.FANS.getCode()) || userRole.equals(UserRoleEnum._688NORMAL.getCode())) {
                // 7802渠道商品
                if (is7802) {
                    MultipleRequestsUtil.expenditureUpgradeMsg(NotarizeOrderActivity.this, itemPriceTotal, "2", o -> {
                        if (o instanceof ExpenditureUpgradeMsgBean) {
                            ExpenditureUpgradeMsgBean bean = (ExpenditureUpgradeMsgBean) o;
                            if (bean.status == CODE_200) {
                                initHighCommission(bean.data);
                            } else {
                                initHighCommission(null);
                            }
                        } else {/*如遇异常，不影响正常下单流程，不显示高额提示即可。*/
                            initHighCommission(null);
                        }
                    });
                } else {/*满足原有条件但非7802渠道商品，不显示高额提示信息。*/
                    initHighCommission(null);
                }
            }
        }
        // The notice reply returns through onSuccess as OrderNoticeBean and toggles the header
        // notice.
        Controller2.getMyData(this, Constants.orderNotice, null, OrderNoticeBean.class, this);
    }

    /**
     * Amount from the last successful submission; public and static like transactionNo, so it is
     * held at class level rather than per screen.
     */
    public static String transactionPriceRmb;

    /**
     * Shows the server message with the fans or normal-member icon when the upgrade target is one
     * of those roles; null data, a null target or any other role hides the prompt.
     */
    private void initHighCommission(ExpenditureUpgradeMsgBean.DataBean dataBean) {
        if (dataBean != null && dataBean.upgrade != null) {
            tvPromptMs.setText(dataBean.msg);
            if (dataBean.upgrade.equals(UserRoleEnum.FANS.getCode())) {
                layPromptMs.setVisibility(View.VISIBLE);
                imvPromptMs.setImageResource(R.mipmap.ic_vip_fans);
            } else if (dataBean.upgrade.equals(UserRoleEnum.NORMAL.getCode())) {
                layPromptMs.setVisibility(View.VISIBLE);
                imvPromptMs.setImageResource(R.mipmap.ic_vip_normal);
            } else {
                layPromptMs.setVisibility(View.GONE);
            }
        } else {
            layPromptMs.setVisibility(View.GONE);
        }
    }

    /**
     * 设置span，前len个字符使用小号字体
     */
    private void setSpanText(TextView tv, String text, int len) {
        // Null text leaves the view unchanged. The first len characters get an 11dp span (dip flag
        // true) so currency signs render smaller; for example "-¥12.50" with len 2 shrinks only
        // "-¥". No span is applied when len exceeds the text length.
        if (text == null) {
            return;
        }
        Spannable spa = new SpannableString(text);
        if (len <= text.length()) {
            spa.setSpan(new AbsoluteSizeSpan(11, true), 0, len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tv.setText(spa);
    }

    /**
     * Reloading the default address restarts the whole pricing chain, because the address reply
     * calls getOrderInfo.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (needGetAddressData) {
            getAddressData();
        }
    }

    /**
     * 显示错误view
     *
     * @param visible 是否显示
     */
    final void showError(boolean visible) {
        // Hides the loader in both cases; false leaves the list showing, true reveals the error
        // layout.
        layLoading.setVisibility(View.INVISIBLE);
        layError.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Dialog for CODE_600 replies; type 1, used by pricing, retries getOrderInfo on tap, while
     * type 2, used by submission, only dismisses.
     */
    public void showErrorPop(int type) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.lay_request_error_dialog, null, false);
        TextView tvClick = inflate.findViewById(R.id.tv_click);
        Dialog dialog = CustomDialog.createDialog(this, inflate, Gravity.CENTER, false, false);
        tvClick.setOnClickListener(view -> {
            if (type == 1) {
                getOrderInfo();
            }
            dialog.dismiss();
        });
    }

    /**
     * 获取订单确认信息
     */
    private void getOrderInfo() {
        // Re-prices with the current address and coupon; every change of address, coupon or
        // voucher comes through here.
        layLoading.setVisibility(View.VISIBLE);
        layError.setVisibility(View.INVISIBLE);
        Map<String, String> map = new HashMap<String, String>();
        // orderDetRec is left out when empty; client is fixed at 3 here, while submission sends 12
        // for 7802 goods.
        if (!TextUtils.isEmpty(orderDetRec)) {
            map.put("orderDetRec", orderDetRec);
        }
        if (addressData != null) {
            map.put("addressId", addressData.getDeliveryAddressId() + "");
        }
        if (couponData != null) {
            map.put("couponId", couponData.getId() + "");
        }
        map.put("client", "3");
        Controller2.postMyData3(NotarizeOrderActivity.this, Constants.NOTARIZE_ORDER, map, NotarizeOrderJavJavaBean.class,
                new RetrofitListener<NotarizeOrderJavJavaBean>() {
                    @Override
                    public void onSuccess(NotarizeOrderJavJavaBean javaBean) {
                        if (javaBean.status == CODE_200) {// 成功
                            // Returning on null data leaves the loader showing and no list built.
                            mJavaBeanData = javaBean.data;
                            if (mJavaBeanData == null) {
                                return;
                            }

                            // Copies every value that initAdapter and submission need into fields
                            // before building any UI; userRole here takes the server's value,
                            // which is later forwarded to InformationSureAct.
                            discount = mJavaBeanData.getRebateMember();
                            discountmouth = mJavaBeanData.getRebateMemberMonth();
                            memberRole = mJavaBeanData.getMemberRole();
                            isOverseas = mJavaBeanData.isOverseas();// 是否是海外商品
                            vipcount = mJavaBeanData.getDiscountMember();
                            userRole = mJavaBeanData.getUserRole();
                            orderType = mJavaBeanData.getOrderType();
                            sendActivityGold = mJavaBeanData.getSendActivityGold();
                            // A missing spend-and-get amount becomes "0" so initAdapter can parse
                            // it.
                            if (sendActivityGold == null) {
                                sendActivityGold = "0";
                            }
                            // The order type is also published to PaySuccessActivity through its
                            // static field.
                            PaySuccessActivity.orderType = mJavaBeanData.getOrderType();
                            carriageMidPrice = mJavaBeanData.getCarriageMidPrice();
                            carriageAddPrice = mJavaBeanData.getCarriageAddPrice();
                            carriageSubPrice = mJavaBeanData.getCarriageSubPrice();
                            carriageSubPriceCondition = mJavaBeanData.getCarriageSubPriceCondition();
                            mDataList = mJavaBeanData.getOrderDetailList();
                            // The first line's salesChannel decides is7802 for the whole order,
                            // and each line is stamped with the order type for the adapter. An
                            // empty or missing list skips building the UI.
                            if (mDataList != null && mDataList.size() > 0) {
                                String salesChannel = mDataList.get(0).salesChannel;
                                is7802 = salesChannel != null && salesChannel.equals(SalesChannelEnum.G_7802.getCode());
                                for (NotarizeOrderJavJavaBean.NoData.OrderDetailList bean : mDataList) {
                                    bean.orderType = javaBean.getData().getOrderType();
                                }
                                // On the first pricing, eligible orders (not voucher mode, not
                                // special goods, with a coupon parameter) fetch coupons, which
                                // leads to a second pricing with the best coupon; other orders
                                // build the UI at once. Since only the coupon reply clears
                                // isFirstInit, ineligible orders take this branch on each re-price
                                // and repeat the showEnterpriseWechat call.
                                if (isFirstInit) {// 第一次,是否是特殊商品，获取优惠券数据
                                    if (!Constants.DUIHUAN && !isSpecialGoods() && !StringUtils.isEmpty(mJavaBeanData.getCanuseCouponParam())) {
                                        getCouponInfo();
                                    } else {// 不请求优惠券，直接更新数据
                                        hasCoupon = false;
                                        layLoading.setVisibility(View.INVISIBLE);
                                        layError.setVisibility(View.INVISIBLE);
                                        initAdapter();
                                    }
                                    EnterpriseWechatUtils.showEnterpriseWechat(NotarizeOrderActivity.this, 2);
                                } else {
                                    layLoading.setVisibility(View.INVISIBLE);
                                    layError.setVisibility(View.INVISIBLE);
                                    initAdapter();
                                }
                            }
                        } else if (javaBean.status == CODE_600) {
                            // CODE_600 offers a retry dialog; other statuses show the server
                            // message with a Back button that finishes the screen, and only while
                            // the window has focus.
                            showErrorPop(1);
                        } else if (hasWindowFocus()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(NotarizeOrderActivity.this);
                            builder.setMessage(javaBean.msg);
                            builder.setCancelable(false);
                            builder.setNegativeButton("返回", (dialogInterface, i) -> finish());
                            // show() can throw when the activity window is already gone; the
                            // failure is only logged.
                            try {
                                builder.show();
                            } catch (Exception e) {
                                DzqLogUtil.showLogE("Log", e.toString());
                            }
                        }
                    }

                    @Override
                    public void onError(String info) {
                        // A transport failure shows the message and the error layout.
                        showToast(info);
                        showError(true);
                    }

                    @Override
                    public void closeRefresh() {

                    }
                });
    }

    /**
     * 获取可用优惠券，默认选择金额最大的一张
     */
    public void getCouponInfo() {
        Map<String, String> map = new HashMap<String, String>();
        // Sends the pricing response's coupon parameter as spuMsg, so mJavaBeanData must be set
        // first.
        map.put("spuMsg", mJavaBeanData.getCanuseCouponParam());
        Controller2.getMyData(this, Constants.DISCOUNT_COUPON, map, OrderCouBean.class, new RetrofitListener<OrderCouBean>() {
            @Override
            public void onSuccess(OrderCouBean javaBean) {
                isFirstInit = false;// 取消“第一次初始化标记”，下次不重复获取数据。
                hasCoupon = false;
                if (javaBean.status == CODE_200) {// 成功
                    if (javaBean.getData() != null && javaBean.getData().size() > 0) {
                        hasCoupon = true;
                        OrderCouBean.DataBean dataBean = javaBean.getData().get(0);
                        // Linear scan for the largest amount; the strict comparison keeps the
                        // earliest coupon on ties, so amounts 5, 10, 10 pick the second entry.
                        for (int i = 1; i < javaBean.getData().size(); i++) {
                            OrderCouBean.DataBean dataBean1 = javaBean.getData().get(i);
                            if (dataBean1.getAmount() > dataBean.getAmount()) {
                                dataBean = dataBean1;
                            }
                        }
                        // Records the pick as if the user chose it (useCoupon 1) and re-prices so
                        // the server applies it; that second getOrderInfo builds the UI because
                        // isFirstInit is now false.
                        couid = dataBean.getId();
                        useCoupon = 1;
                        couponData = new DiscountCouponJavaBean.Data();
                        couponData.setCouponId(dataBean.getCouponId());
                        couponData.setId(couid);
                        getOrderInfo();// 再次请求
                    } else {
                        // No coupons: hasCoupon stays false and the UI is built from the first
                        // pricing.
                        showError(false);
                        initAdapter();
                    }
                } else {
                    showToast(javaBean.msg);
                    showError(false);
                    initAdapter();
                }
            }
            @Override
            public void onError(String info) {
                // A failed coupon request shows the error layout without building the list, and
                // isFirstInit stays true.
                showError(true);
                showToast("优惠券异常");
            }

            @Override
            public void closeRefresh() {

            }
        });
    }

    /**
     * Builds a fresh map for each event holding only whereFrom and hands it to umPoint.
     */
    private void Point(Context context, String event) {
        pointmap = new HashMap<String, Object>();
        pointmap.put("whereFrom", wherefrom);
        umPoint(context, event, pointmap);
    }

    /**
     * Header and footer views are inflated again on each initAdapter and register this activity as
     * their click listener each time, so these ids map to the views of the latest build.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goldjumpdyfimage:
                // Hint behind the cross-border gold icon: such goods cannot be paid fully in gold
                // and need at least 1 yuan.
                showDialog("因跨境商品清关需要，不支持全金币支付， 金额最少支付1元");
                break;
            case R.id.jumpdyf:
                Point(NotarizeOrderActivity.this, "confirmationoforder_checkfreight");
                showyunDialog();
                break;
            case R.id.jumpdvip:
                showDialog("会员减免金额为预计返利金额扣除优惠金额和促销金额的影响");
                break;
            // Both auth entries open certification with request 1008; type 1 starts empty, type 2
            // pre-fills the stored name, number and image URLs.
            case R.id.lay_auth: {
                Point(NotarizeOrderActivity.this, "confirmationoforder_viewauthentication");
                Intent intent = new Intent(NotarizeOrderActivity.this, CertificationAct.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 1008);
                break;
            }
            case R.id.lay_authed: {
                Point(NotarizeOrderActivity.this, "confirmationoforder_viewauthentication");
                Intent intent = new Intent(NotarizeOrderActivity.this, CertificationAct.class);
                intent.putExtra("name", cardname);
                intent.putExtra("card", cardnum);
                intent.putExtra("furl", idCardFrontUrl);
                intent.putExtra("burl", idCardBackUrl);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 1008);
                break;
            }
            // The voucher picker receives the global SPUID and the current certificate id; its
            // result returns as request 1005.
            case R.id.lay_coupon_jump1: {
                Intent i = new Intent();
                i.putExtra("spuId", Constants.SPUID);
                i.putExtra("certId", QuanContent);
                i.setClass(NotarizeOrderActivity.this, DiscountCouponOActivity.class);
                startActivityForResult(i, 1005);
                break;
            }
            // Address picker in select mode, given the current address id when there is one; the
            // chosen address returns as request 1001.
            case R.id.lay_default_address: {
                Point(NotarizeOrderActivity.this, "confirmationoforder_address");
                Intent i = new Intent(this, DressManagerAct.class);
                i.putExtra("isSelect", true);
                if (addressData != null) {
                    i.putExtra("id", addressData.getDeliveryAddressId());
                }
                startActivityForResult(i, 1001);
                break;
            }
            // New-address form; result 1003 reloads the default address instead of using the
            // returned object.
            case R.id.lay_add_address:
                Point(NotarizeOrderActivity.this, "confirmationoforder_address");
                startActivityForResult(new Intent(this, NewAddressActivity.class), 1003);
                break;
            case R.id.tv_submit_order:// 提交订单
                Point(NotarizeOrderActivity.this, "confirmationoforder_placeorder");
                // sureflag is false after a voucher exchange failed following a successful submit,
                // so the tap retries Getlist with the stored transactionNo rather than creating a
                // new order.
                if (sureflag) {
                    // An order that still needs an ID goes to certification first; the
                    // certification result clears needIdCard so the next tap proceeds.
                    if (needIdCard == 1) {
                        Intent intent = new Intent(NotarizeOrderActivity.this, CertificationAct.class);
                        intent.putExtra("type", 1);
                        startActivityForResult(intent, 1008);
                        break;
                    }
                    // TYPE_3 orders refuse to submit while the gold switch is on.
                    if (orderType == OrderTypeEnum.TYPE_3.getOrderType() && imvSwitch.isSelected()) {
                        showToast("会员商品不支持金币购买");
                        return;
                    }
                    // 应付金额为0时，先确认是否全部使用金币支付
                    if (Float.parseFloat(tvFcoOrderNum.getText().toString()) == 0) {
                        // Checks the payable total as displayed, which reads zero when gold covers
                        // the whole price or in voucher mode; the first button does nothing and
                        // the second submits.
                        CustomDialog.showDialog(NotarizeOrderActivity.this, null, getString(R.string.gold_coin_pay),
                                getString(R.string.think_again), getString(R.string.confirm_purchase), view1 -> {
                                }, view12 -> submitOrder());
                    } else {
                        submitOrder();
                    }
                } else {
                    Getlist();
                }
                break;
            case R.id.lay_coupon_jump: {// 选择优惠券
                Intent i = new Intent();
                i.putExtra("mCookie", CommonUtils.getToken(this));
                // The coupon screen opens only when a coupon parameter exists; the applied coupon
                // id goes along as ccc when nonzero, and the choice returns as request 1002.
                if (!StringUtils.isEmpty(canuseCouponParam)) {
                    i.putExtra("canuseCouponParam", canuseCouponParam);
                    if (couid != 0) {
                        i.putExtra("ccc", couid);
                    }
                    i.setClass(this, DiscountCouponActivity.class);
                    startActivityForResult(i, 1002);
                }
                break;
            }
            case R.id.lay_notice:
                showOrderNoticePop();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the full notice only when the stored reply passes the same test that made the header
     * notice visible: status 200, data present and ifShow equal to "1".
     */
    private void showOrderNoticePop() {
        if (orderNoticeBean != null && orderNoticeBean.status == CODE_200 && orderNoticeBean.data != null
                && orderNoticeBean.data.ifShow != null && orderNoticeBean.data.ifShow.equals("1")) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.lay_notice_dialog, null, false);
            CustomDialog.createDialog(this, inflate, Gravity.CENTER, false, false);
            TextView tvTitle = inflate.findViewById(R.id.tv_title);
            TextView tvContent = inflate.findViewById(R.id.tv_content);
            tvTitle.setVisibility(TextUtils.isEmpty(orderNoticeBean.data.title) ? View.GONE : View.VISIBLE);
            tvTitle.setText(orderNoticeBean.data.title);
            tvContent.setText(orderNoticeBean.data.context);
        }
    }

    /**
     * Used when the submitted amount is zero: settles the transaction on the server by number,
     * then opens the success screen with paynum 0 and finishes this one; a non-200 reply goes to
     * openLogin.
     */
    private void payGold(String transactionNo) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("transactionNo", transactionNo);
        Controller2.postMyData1(NotarizeOrderActivity.this, Constants.PAY_BY_QQSK, map, ResultBean.class, new RetrofitListener<ResultBean>() {
            @Override
            public void onSuccess(ResultBean javaBean) {
                if (javaBean.status == CODE_200) {
                    PaySuccessActivity.isCardSale = isCardSale;
                    Intent intent = new Intent();
                    intent.putExtra("paynum", "0");
                    intent.putExtra("transactionNo", transactionNo);
                    intent.setClass(NotarizeOrderActivity.this, PaySuccessActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    openLogin(javaBean);
                }
            }

            @Override
            public void onError(String info) {
                showToast(info);
            }

            @Override
            public void closeRefresh() {

            }
        });
    }

    /**
     * Set by each successful submission and read by Getlist, which does nothing while it is empty.
     */
    public static String transactionNo = "";

    /**
     * 提交订单
     */
    final void submitOrder() {
        // Builds the request from current state, so the gold choice, address, coupon and line
        // remarks must be final before calling; the reply arrives in onSuccess as SubmitOrderBean.
        Map<String, String> map = new HashMap<String, String>();
        // 将订单所有的orderRemark备注也加进去
        try {
            // Each line becomes an object with productId, number and orderRemark, using an empty
            // string when no remark was typed.
            JSONArray jsonarray = new JSONArray();
            for (NotarizeOrderJavJavaBean.NoData.OrderDetailList bean : mDataList) {
                DzqLogUtil.showLogE("cdj", "bean.mark = " + bean.mark);
                JSONObject lineJson = new JSONObject();
                lineJson.put("productId", bean.getProductId());
                lineJson.put("number", bean.getNum());
                lineJson.put("orderRemark", TextUtils.isEmpty(bean.mark) ? "" : bean.mark);
                jsonarray.put(lineJson);
            }
            orderDetRec = jsonarray.toString();
        } catch (JSONException e) {
            // orderDetRec is assigned only after the loop, so a JSON error keeps the previous
            // value.
            DzqLogUtil.showLogE("cdj", e.getMessage() + "");
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(orderDetRec)) {
            map.put("orderDetRec", orderDetRec);
        }
        map.put("isUseGold", useGoldCoin + "");
        if (addressData != null) {
            map.put("addressId", addressData.getDeliveryAddressId() + "");
        }
        if (couponData != null) {
            map.put("couponId", couponData.getId() + "");
        }
        if (cartId != null) {
            map.put("cartIds", cartId);
        }
        // client is 12 for 7802 goods and 3 for all others.
        map.put("client", is7802 ? "12" : "3");
        Controller2.postMyData1(NotarizeOrderActivity.this, Constants.SUBMIT_ORDER, map, SubmitOrderBean.class, this);
    }

    /**
     * Each branch matches one request code, and most end in getOrderInfo so prices follow the new
     * choice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1001: a returned address replaces addressData directly and re-prices; a missing extra
        // changes nothing.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            Serializable address = data.getSerializableExtra("address");
            if (address != null) {
                addressData = (AddressBean) address;
                getOrderInfo();
            }
        }
        // 1003: a newly created address triggers a default-address reload, which re-prices
        // afterwards.
        if (requestCode == 1003 && resultCode == RESULT_OK) {
            Serializable address = data.getSerializableExtra("address");
            if (address != null) {
                getAddressData();
            }
        }
        // 1002: a non-empty coupon string applies that coupon id, reusing or creating couponData;
        // an empty one clears the coupon entirely. Both paths re-price.
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            String coupon = data.getStringExtra("coupon");
            int id = data.getIntExtra("id", 0);
            if (!TextUtils.isEmpty(coupon)) {// 选择了优惠券
                couid = id;
                useCoupon = 1;// 1:已领取，用满减优惠券 2:不用优惠券 ,0:用领取优惠券 ,'不用优惠券',—抵扣金额
                if (couponData != null) {
                    couponData.setCouponId(coupon);
                    couponData.setId(id);
                } else {
                    couponData = new DiscountCouponJavaBean.Data();
                    couponData.setCouponId(coupon);
                    couponData.setId(id);
                }
            } else {// 不使用优惠券
                useCoupon = 0;
                couid = 0;
                couponData = null;
            }
            getOrderInfo();
        }
        // 1005: a new certificate id replaces QuanContent and re-prices; result code 3 re-prices
        // without changing it.
        if (requestCode == 1005 && resultCode == RESULT_OK) {
            String newcoupon = data.getStringExtra("newcoupon");
            if (!StringUtils.isEmpty(newcoupon)) {
                QuanContent = newcoupon;
                getOrderInfo();
            }
        }
        if (requestCode == 1005 && resultCode == 3) {
            getOrderInfo();
        }
        // 1008: only a non-empty name counts as verified. View fields are null-checked because the
        // header exists only after initAdapter has run; needIdCard drops to 0 so the next submit
        // proceeds.
        if (requestCode == 1008 && resultCode == RESULT_OK) {
            if (!TextUtils.isEmpty(data.getExtras().getString("name"))) {
                if (layAuth != null) {
                    layAuth.setVisibility(View.GONE);
                }
                if (layAuthed != null) {
                    layAuthed.setVisibility(View.VISIBLE);
                }
                needIdCard = 0;
                if (tvIdcardname != null) {
                    tvIdcardname.setText(data.getExtras().getString("name"));
                }
                if (tvIdcardnum != null) {
                    tvIdcardnum.setText(data.getExtras().getString("card"));
                }
                cardname = data.getExtras().getString("name");
                cardnum = data.getExtras().getString("card");
                idCardFrontUrl = data.getExtras().getString("fimage");
                idCardBackUrl = data.getExtras().getString("bimage");
            }
        }
    }

    /**
     * 获取默认的地址
     */
    public void getAddressData() {
        // The reply arrives in onSuccess as DefaultAddressBean, which calls getOrderInfo whether
        // or not an address came back.
        layLoading.setVisibility(View.VISIBLE);
        Controller2.postMyData3(this, Constants.DEFAULT_ADDRESS, null, DefaultAddressBean.class, this);
    }

    private String cardname, cardnum;
    private String idCardFrontUrl, idCardBackUrl;
    /**
     * 1 when the pricing response requires an ID; set to 0 by a certification result.
     */
    private int needIdCard;
    /**
     * Overwritten by each pricing response and forwarded to InformationSureAct; the upgrade check
     * in initAdapter uses CommonUtils.getUserRole instead.
     */
    String userRole;
    private RelativeLayout layGoldCoin;
    // 为false时，再次点击提交按钮会重新提交提货券兑换
    private boolean sureflag = true;

    /**
     * Kept from the notice reply so showOrderNoticePop can reuse it without another request.
     */
    private OrderNoticeBean orderNoticeBean;
    boolean isOverseas;// 是否是海外商品，默认是false

    /**
     * Bottom popup for re-entering name and ID number; the window dims to 0.7 alpha while it shows
     * and returns to full on dismiss, and Confirm passes both fields to initHttpData.
     */
    public void ShowPopwindow(View view, Activity activity) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.lay_check_id_info, null, false);
        // Measured without constraints so its natural height can size the popup, whose width is
        // the full display width.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);// 获取宽高
        EditText et_check_idcard_name = contentView.findViewById(R.id.et_check_idcard_name);
        ImageView iv_check_idcard_back = contentView.findViewById(R.id.iv_check_idcard_back);
        EditText et_check_idcard_card = contentView.findViewById(R.id.et_check_idcard_card);
        TextView tv_check_idcard_submit = contentView.findViewById(R.id.tv_check_idcard_submit);
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        final PopupWindow popupWindow = new PopupWindow(contentView, wm.getDefaultDisplay().getWidth(),
                contentView.getMeasuredHeight(), false);
        contentView.setOnClickListener(view1 -> {

        });
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {

        });
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // 设置同意在外点击消失
        popupWindow.setOutsideTouchable(true);
        // 设置可以点击
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 关闭时恢复窗口透明度
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 1f;
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(lp);
        });
        popupWindow.setTouchInterceptor((v, event) -> false);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
        // 确定
        tv_check_idcard_submit.setOnClickListener(view1 -> {
            initHttpData(et_check_idcard_name.getText().toString(), et_check_idcard_card.getText().toString());
            popupWindow.dismiss();
        });

        iv_check_idcard_back.setOnClickListener(view1 -> popupWindow.dismiss());
    }

    /**
     * 身份证核对提示对话框
     *
     * @param content 提示内容
     */
    final void myDialog(final String content) {
        // Shows the verification message; the positive button reopens the entry popup anchored to
        // the list.
        final CommonDialog dialog = new CommonDialog(NotarizeOrderActivity.this);
        dialog.setMessage(content).setNegtive("取消").setPositive("核对身份证").setSingle(true)
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        ShowPopwindow(rcvNotarizeOrder, NotarizeOrderActivity.this);
                        dialog.dismiss();

                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * 请求接口 核验用户身份证信息
     */
    private void initHttpData(String certName, String certId) {
        // Uses xUtils with the same token, version, channel, shop-id and user-agent headers as the
        // voucher exchange, posting name and idCard as form fields.
        RequestParams params = new RequestParams(Constants.CHECK_USER_IDCARD);
        params.addHeader("token", CommonUtils.getToken(this));
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_QQSK");
        params.addHeader("Shop-Id", CommonUtils.getShareId());
        params.addHeader("User-Agent", WebSettings.getDefaultUserAgent(this));
        params.addBodyParameter("name", certName);
        params.addBodyParameter("idCard", certId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            int status;
            String msg;
            String debugMsg;
            boolean data;

            @Override
            public void onSuccess(String result) {
                DzqLogUtil.showLogE("initHttpData1", result);
                status = JSON.parseObject(result).getInteger("status");
                debugMsg = JSON.parseObject(result).getString("debugMsg");
                msg = JSON.parseObject(result).getString("msg");
                // Status 2001 means duplicate submission, 202 a bad format, and 200 with data true
                // submits the order; each other outcome returns to myDialog so the user can
                // correct the entry.
                runOnUiThread(() -> {
                    // 请勿重复提交
                    if (status == 2001) {
                        myDialog("请勿重复提交");
                    } else if (status == 202) {
                        myDialog("姓名或身份证格式错误");
                    } else if (status == CODE_200) {
                        data = JSON.parseObject(result).getBoolean("data");
                        if (data) {
                            submitOrder();
                        } else {
                            myDialog(msg);
                        }
                    } else {
                        myDialog(msg);
                    }
                });
            }

            @Override
            public void onError(Throwable ex, boolean b) {
                // Transport errors are only logged and show nothing to the user.
                DzqLogUtil.showLogE("initHttpData1", "onError");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                DzqLogUtil.showLogE("initHttpData1", "onCancelled");
            }

            @Override
            public void onFinished() {
                DzqLogUtil.showLogE("initHttpData1", "onFinished");
            }
        });
    }

    /**
     * Created while the activity is constructed on the main thread, so OkHttp callbacks can post
     * here to toast on the UI thread; message 2 also clears sureflag, turning the next submit tap
     * into a Getlist retry.
     */
    Handler myhandler = new Handler(msg -> {
        if (msg.what == 2) {
            showToast(msg.obj.toString());
            sureflag = false;
        }
        return false;
    });

    /**
     * 用提货券兑换已提交的订单
     */
    private void Getlist() {
        // Nothing happens until a submission has stored a transaction number.
        if (TextUtils.isEmpty(transactionNo)) {
            return;
        }
        String url = Constants.GG16;
        // Creates a new OkHttp client per call and posts certId and transNo as form fields with
        // the standard app headers.
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("certId", QuanContent);
        builder.add("transNo", transactionNo);
        FormBody formBody = builder.build();
        final Request request = new Request.Builder().url(url).addHeader("token", CommonUtils.getToken(this))
                .addHeader("Client-Version", TDevice.getVersionName())
                .addHeader("Client-Channel", "ANDROID_QQSK")
                .addHeader("Shop-Id", CommonUtils.getShareId())
                .addHeader("User-Agent", WebSettings.getDefaultUserAgent(NotarizeOrderActivity.this))
                .post(formBody).build();
        Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure goes through myhandler, which also arms the retry.
                Message message = new Message();
                message.what = 2;
                message.obj = getString(R.string.server_error);
                myhandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseBody = response.body().string();
                try {
                    if (!TextUtils.isEmpty(responseBody)) {
                        JSONObject json = new JSONObject(responseBody);
                        // On success, clears Constants.DUIHUAN, opens the success screen with
                        // paynum 0, the transaction number and token, then finishes.
                        if (json.getInt("status") == CODE_200) {
                            Constants.DUIHUAN = false;
                            Intent intent = new Intent(NotarizeOrderActivity.this, PaySuccessActivity.class);
                            intent.putExtra("paynum", "0");
                            intent.putExtra("transactionNo", transactionNo);
                            intent.putExtra("cookie", CommonUtils.getToken(NotarizeOrderActivity.this));
                            startActivity(intent);
                            finish();
                        } else {
                            // A server rejection passes its msg through the handler and arms the
                            // retry.
                            Message message = new Message();
                            message.what = 2;
                            message.obj = json.getString("msg");
                            myhandler.sendMessage(message);
                        }
                    } else {
                        // An empty body is reported as a server error.
                        Message message = new Message();
                        message.what = 2;
                        message.obj = getString(R.string.server_error);
                        myhandler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    // Bad JSON is reported like any other failure, so the next tap retries the
                    // exchange.
                    e.printStackTrace();
                    Message message = new Message();
                    message.what = 2;
                    message.obj = getString(R.string.server_error);
                    myhandler.sendMessage(message);
                }
            }

        });
    }

    /**
     * Dialog with one message and a single action labelled by conmit0; both callbacks are empty.
     */
    private void showDialog(String msg) {
        CustomDialog.showDialog(this, "", msg, "", getResources().getString(R.string.conmit0), view -> {
        }, view -> {
        }, false);
    }

    /**
     * Freight breakdown: the headline is mid price plus add price, so 10 and 5 show 15 after
     * DoubleUtils formatting, followed by the remote-area surcharge and the subsidy threshold and
     * amount as received; outside taps do not close it.
     */
    private void showyunDialog() {
        Dialog dialog = new Dialog(this);
        View inflate = LayoutInflater.from(this).inflate(R.layout.showvoucherduihuanyun, null);
        TextView bwechat = inflate.findViewById(R.id.bwechat);
        TextView tv_content = inflate.findViewById(R.id.content);
        // Both carriage strings must be numeric here, since they are parsed without a guard.
        tv_content.setText("订单运费价格" + DoubleUtils.doubleToString(Double.parseDouble(carriageMidPrice) + Double.parseDouble(carriageAddPrice)) + "元");
        TextView tv_content1 = inflate.findViewById(R.id.content1);
        tv_content1.setText("偏远地区加价 +" + carriageAddPrice + "元");
        TextView tv_content2 = inflate.findViewById(R.id.content2);
        tv_content2.setText("活动地区满" + carriageSubPriceCondition + "补贴" + carriageSubPrice + "元");
        bwechat.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void GetUseridCard() {
        Controller2.postMyData1(this, Constants.IDCARD_INFO_SHOW, null, IdCardInfoShowBean.class, this);
    }

    /**
     * Shared handler for the requests that pass this activity as listener; it dispatches on bean
     * type, so each bean class stands for one request.
     */
    @Override
    public void onSuccess(Object javaBean) {
        if (javaBean instanceof OrderNoticeBean) {
            orderNoticeBean = (OrderNoticeBean) javaBean;
            if (orderNoticeBean != null && orderNoticeBean.status == CODE_200 && orderNoticeBean.data != null
                    && orderNoticeBean.data.ifShow != null && orderNoticeBean.data.ifShow.equals("1")) {
                layNotice.setVisibility(View.VISIBLE);
                tvNotice.setText(orderNoticeBean.data.title);
            } else {
                layNotice.setVisibility(View.GONE);
            }
        } else if (javaBean instanceof SubmitOrderBean) {
            SubmitOrderBean submitorder = (SubmitOrderBean) javaBean;
            // A 200 with null data does nothing; otherwise the number and amount go into the
            // static fields before routing.
            if (submitorder.status == CODE_200) {
                if (submitorder.data == null) {
                    return;
                }
                transactionNo = submitorder.data.transactionNo;
                transactionPriceRmb = submitorder.data.transactionPriceRmb;
                // Routing order: voucher mode exchanges through Getlist, TYPE_3 goes to
                // InformationSureAct, a zero amount pays with gold, and anything else opens the
                // payment-mode screen.
                if (Constants.DUIHUAN) {
                    Getlist();// 处理通用提货券
                } else if (orderType == OrderTypeEnum.TYPE_3.getOrderType()) {
                    Intent intent = new Intent();
                    intent.putExtra("transactionNo", transactionNo);
                    intent.putExtra("transactionPriceRmb", transactionPriceRmb);
                    intent.putExtra("Cookie", CommonUtils.getToken(NotarizeOrderActivity.this));
                    intent.putExtra("userRole", userRole);
                    intent.setClass(this, InformationSureAct.class);
                    startActivity(intent);
                    finish();
                } else {// 根据应付金额决定支付方式
                    if (Float.parseFloat(transactionPriceRmb) == 0) {
                        // 走金币支付方式
                        payGold(transactionNo);
                    } else {
                        // 进入支付方式选择
                        PaySuccessActivity.isCardSale = isCardSale;
                        // The payment-mode screen gets the transaction number and amount;
                        // isCardSale is copied to PaySuccessActivity just before.
                        Intent intent = new Intent();
                        intent.putExtra("transactionNo", transactionNo);
                        intent.putExtra("transactionPriceRmb", transactionPriceRmb);
                        intent.setClass(this, PaymentModeActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            } else if (submitorder.status == CODE_600) {
                // CODE_600 on submission shows the dismiss-only dialog.
                showErrorPop(2);
            } else {
                openLogin(submitorder);
            }
        } else if (javaBean instanceof IdCardInfoShowBean) {
            IdCardInfoShowBean bean = (IdCardInfoShowBean) javaBean;
            if (bean.status == CODE_200) {
                if (bean.data == null) {
                    return;
                }
                // Both panels are hidden first; for overseas goods a missing name shows the prompt
                // and a stored name shows the verified panel. Stored card details are kept for any
                // goods so the verified-panel tap can pre-fill certification.
                layAuth.setVisibility(View.GONE);
                layAuthed.setVisibility(View.GONE);
                if (TextUtils.isEmpty(bean.data.name)) {
                    if (isOverseas) {
                        layAuth.setVisibility(View.VISIBLE);
                        layAuthed.setVisibility(View.GONE);
                    }
                } else {
                    cardname = bean.data.name;
                    cardnum = bean.data.idCard;
                    idCardFrontUrl = bean.data.idCardFrontUrl;
                    idCardBackUrl = bean.data.idCardBackUrl;
                    if (isOverseas) {
                        layAuthed.setVisibility(View.VISIBLE);
                        tvIdcardname.setText(cardname);
                        tvIdcardnum.setText(cardnum);
                    }
                }
            } else {
                openLogin(bean);
            }
        } else if (javaBean instanceof DefaultAddressBean) {
            // 默认地址返回后，请求订单信息
            DefaultAddressBean defaultAddressBean = (DefaultAddressBean) javaBean;
            // getOrderInfo runs even when the address request fails, so the page still prices
            // without an address and keeps submit disabled.
            if (defaultAddressBean.status == CODE_200) {
                needGetAddressData = false;
                addressData = defaultAddressBean.data;
            } else {
                showToast(defaultAddressBean.msg);
            }
            getOrderInfo();
        }
    }

    /**
     * Any shared request failing shows the message and the error layout; failures are not told
     * apart by request.
     */
    @Override
    public void onError(String info) {
        showToast(info);
        showError(true);
    }

    @Override
    public void closeRefresh() {

    }

    @Override
    public void onRefresh() {

    }



}
