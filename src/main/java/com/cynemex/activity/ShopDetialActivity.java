/*
 * Shows one product's detail page and runs its purchase, share, coupon, collection and posts
 * features. onCreate binds the views, reads the product id or code and the stored session, hooks
 * the scroll-driven title fade, then getData posts the detail request. A status-200 reply lands in
 * dataBean and resets the static spuId; initData fills the page, then the coupon, QR and posts
 * requests start, and their callbacks fill their own parts. The add and buy buttons open a lazily
 * built spec dialog, where the selection walker, setSperificationDialogDataBean and setNO disable
 * values no enabled group can satisfy, and setSperificationDialogData resolves the group that
 * addCart or the order screen uses. Most handlers read dataBean, isStatus, userrole and the
 * selection flags on its property beans, so they expect a finished load.
 */
package com.cynemex.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.awen.photo.photopick.controller.PhotoPagerConfig;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynemex.R;
import com.cynemex.activity.Find.FindFaBuAct;
import com.cynemex.activity.Find.ShopDetailFindAct;
import com.cynemex.activity.orderline.NotarizeOrderActivity;
import com.cynemex.activity.common.JumpAct;
import com.cynemex.adapter.CouponAdapter;
import com.cynemex.adapter.ShopDetailInterChangeMenuAdapter;
import com.cynemex.adapter.SpecificationAdapter;
import com.cynemex.base.Constants;
import com.cynemex.base.GlobalApp;
import com.cynemex.bean.CouponBean;
import com.cynemex.bean.FindListBean;
import com.cynemex.bean.GoodDetialBean;
import com.cynemex.bean.GoodSpecificationBean;
import com.cynemex.bean.QRbean;
import com.cynemex.bean.ShareViewBean;
import com.cynemex.bean.UserSession;
import com.cynemex.fragment.ShopFragment1;
import com.cynemex.provider.GlideImageLoader;
import com.cynemex.utils.AppManager;
import com.cynemex.utils.ConverterUtils;
import com.cynemex.utils.GsonUtil;
import com.cynemex.utils.MacUtils;
import com.cynemex.utils.PriceShowUtil;
import com.cynemex.utils.PromptDialog;
import com.cynemex.utils.SaveImageUtils;
import com.cynemex.utils.ShareDialogView;
import com.cynemex.utils.SharedPreferencesUtil;
import com.cynemex.utils.StringNullUtil;
import com.cynemex.utils.SystemSettingUtils;
import com.cynemex.utils.TDevice;
import com.cynemex.utils.UmengUtils;
import com.cynemex.utils.WebContentFormatUtil;
import com.cynemex.utils.log.LogUtil;
import com.cynemex.view.BubblePopupWindow;
import com.cynemex.view.CircleImageView;
import com.cynemex.view.CountdownTextView;
import com.cynemex.view.CustomRecyclerView;
import com.cynemex.view.CustomScrollView;
import com.cynemex.view.RegionNumberEditText;
import com.cynemex.view.SwipeRefreshPagerLayout;
import com.cynemex.view.TitleView;
import com.cynemex.view.ZXingUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implements both listener interfaces itself, so most taps go through the single switch in onClick
 * and long presses on the title and subtitle through onLongClick; the fields are bound in initView
 * or filled by the request callbacks.
 */
public class ShopDetialActivity extends BaseActivity implements OnClickListener, View.OnLongClickListener {

    private Banner dh_banner;
    private TextView dh_tv1;
    private TextView dh_tv2;
    private TextView dh_tv3;
    private CountdownTextView dh_tv4;
    private TextView dh_name;
    private TextView dh_introduction;
    private TextView dc_content;
    private TextView promotion_content;
    private TextView offer_content;
    private TextView product_parameters;
    private TextView store_name;
    private TextView store_description;
    private TextView d_go_store;
    private TextView d_add_cart;
    private TextView d_buy_now;
    private TextView d_buy_null;
    private TextView d_return_up;
    private CustomScrollView dh_scroll;
    private TextView sub_merber_price;
    private FrameLayout box;
    private RelativeLayout load_err;
    private WebView d_webview;
    private SwipeRefreshPagerLayout refresh;
    private CircleImageView head_img;
    private RelativeLayout dh_rl;
    private RelativeLayout dh_show_service;
    private RelativeLayout d_show_cross;
    private RelativeLayout d_show_coupon;
    private RelativeLayout d_show_Offer;
    private RelativeLayout goto_store;
    private LinearLayout d_go_home;
    private LinearLayout d_go_cart;
    private RelativeLayout promotion_box;
    private LinearLayout d_merber_box;
    private TextView d_coupon_name;
    private TextView page;
    private TextView dh_tv_price;
    private TextView dh_tv_old_price;
    private TextView dh_collection;
    /**
     * Parsed detail reply; null until the first getData reply parses, and reassigned by every
     * later reply that parses, whatever its status.
     */
    private GoodDetialBean dataBean;
    private TitleView detail_title;
    /**
     * Parent id from the stored session; initData puts it into the shared link as both ids for
     * guests, and as shareUserid for EXPERIENCE_GY users on goods whose isMemberSpu is not "1".
     */
    private String parentId;
    /**
     * Own user id from the "userid" preferences file under key "id", "" when never stored; it
     * fills the userid part of the link for every role but GUEST.
     */
    private String userid;
    /**
     * Product link built by initData from the user's role; the share sheet copies it, the poster
     * encodes it as a QR code and both share targets send it.
     */
    private String copyUrl = "";
    /**
     * First product image, set at the end of initData and used as the picture for both share
     * targets.
     */
    private String shareIcon = "";
    /**
     * Static, so all instances share it. Each successful getData overwrites it, and a newly opened
     * detail page replaces it for the others; onResume puts back this page's own id (pageSpuId).
     */
    public static String spuId = "";//商品id
    /**
     * Message codes myhandler turns into the below-minimum and above-maximum quantity toasts;
     * getFooter sends the same values as the literals 1 and 2.
     */
    public static final int TOAST_MUN_MIN = 1;
    public static final int TOAST_MUN_MAX = 2;
    /**
     * Product code from the spucode extra, "" by default; getData sends it only while spuId is
     * empty.
     */
    private String spuCode = "";//商品编码
    /**
     * This page's own product id, kept apart from the static spuId so onResume can restore it;
     * getData replaces it with the id from each successful reply.
     */
    private String pageSpuId;
    private CouponAdapter couponAdapter;
    /**
     * Last coupon reply from getCouponData; saveCoupon edits entries of its list in place, and the
     * coupon dialog indexes that list by adapter position.
     */
    private CouponBean coupon;
    /**
     * Last parsed saveCoupon reply.
     */
    private JSONObject obj;
    /**
     * Role read from preferences by initData; it picks the link format, whether the share sheet
     * shows the earn text and the posts titles, and stays null until initData has run.
     */
    private String userrole;
    /**
     * Activity price range text, stored by initData only when an activity applies, is not FULL_CUT
     * and isStart does not parse to 1; the poster shows it in place of the minimum price.
     */
    private String activityPrice;
    /**
     * Coupon dialog, built on its first open and only reshown afterwards, so its title and adapter
     * stay those of that first open.
     */
    private Dialog youhuijuanD;
    LayoutInflater layoutInflater;
    /**
     * One bubble popup shared by every copy bubble; each showPopoWind call gives it a new content
     * view.
     */
    BubblePopupWindow topWindow;
    View bubbleView;
    /**
     * Clipboard service shared by the copy bubble and the share sheet's copy-link action.
     */
    ClipboardManager clip;
    /**
     * QR bitmap of the last poster HaiBao built, replaced by each new poster.
     */
    private Bitmap bitmap;

    //社群
    private FindListBean findListBean;
    private LinearLayout faquan_L, nullfabu_R, quan_fabu;
    private TextView findtitle, fabu_Text, findtitlecontent, quan_title, quan_more;
    private CustomRecyclerView HRecyclerView;

    /**
     * List handed to menuAdapter for the horizontal posts row; GetFindData appends to it and never
     * clears it itself.
     */
    private ArrayList<FindListBean.DataBean.ListBean> mlist = new ArrayList<>();
    private ShopDetailInterChangeMenuAdapter menuAdapter;


    /**
     * Entries with extra adtype == 1 start MainActivity when this page is destroyed. The activity
     * countdown stops with the page.
     */
    @Override
    //页面销毁时
    protected void onDestroy() {
        super.onDestroy();
        dh_tv4.remove();
        // getIntExtra falls back to 0, so an intent without the adtype extra never starts
        // MainActivity here.
        if (getIntent().getIntExtra("adtype", 0) == 1) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Several detail pages can be stacked, each overwriting the shared static spuId in
        // initView and getData; restoring this page's id on return keeps event tracking, the posts
        // request and the posts intents on the product shown here.
        spuId = pageSpuId;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);
        AppManager.getAppManager().addActivity(this);
        // Order matters: initView binds the views and reads the extras and session that getData
        // sends, titleChange hooks the scroll fade before content arrives, and getData fills the
        // page when its reply comes back.
        initView();
        titleChange();
        getData();
    }

    //初始化控件
    private void initView() {
        page = (TextView) findViewById(R.id.page);

        //----社群--------
        findtitlecontent = (TextView) findViewById(R.id.findtitlecontent);
        quan_title = (TextView) findViewById(R.id.quan_title);
        quan_more = (TextView) findViewById(R.id.quan_more);
        quan_more.setOnClickListener(this);
        quan_fabu = (LinearLayout) findViewById(R.id.quan_fabu);
        quan_fabu.setOnClickListener(this);
        faquan_L = (LinearLayout) findViewById(R.id.faquan_L);
        nullfabu_R = (LinearLayout) findViewById(R.id.nullfabu_R);
        findtitle = (TextView) findViewById(R.id.findtitle);
        fabu_Text = (TextView) findViewById(R.id.fabu_Text);
        fabu_Text.setOnClickListener(this);
        // Horizontal posts row; its adapter receives data only from GetFindData.
        HRecyclerView = (CustomRecyclerView) findViewById(R.id.HRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        HRecyclerView.setLayoutManager(layoutManager);
        menuAdapter = new ShopDetailInterChangeMenuAdapter();
        HRecyclerView.setAdapter(menuAdapter);
        // A tap on a child view of a post opens ShopDetailFindAct on the current product at that
        // post's position, titled for buyers' posts when the role is GUEST and for share material
        // otherwise.
        menuAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ShopDetialActivity.this, ShopDetailFindAct.class);
                intent.putExtra("id", spuId);
                // userrole is assigned at the start of initData, and posts only reach this row
                // through GetFindData, which getData starts after initData.
                if (userrole.equals("GUEST")) {
                    intent.putExtra("title", "买家秀");
                } else {
                    intent.putExtra("title", "发圈素材");
                }
                Point(ShopDetialActivity.this, "details_material");
                intent.putExtra("site", position);
                startActivity(intent);
            }
        });
        //---------------------------
        detail_title = (TitleView) findViewById(R.id.detail_title);
        dh_scroll = (CustomScrollView) findViewById(R.id.dh_scroll);
        dh_banner = (Banner) findViewById(R.id.dh_banner);
        head_img = (CircleImageView) findViewById(R.id.head_img);
        dh_rl = (RelativeLayout) findViewById(R.id.dh_rl);
        price_L = (LinearLayout) findViewById(R.id.price_L);
        dh_show_service = (RelativeLayout) findViewById(R.id.dh_show_service);
        d_show_cross = (RelativeLayout) findViewById(R.id.d_show_cross);
        d_show_coupon = (RelativeLayout) findViewById(R.id.d_show_coupon);
        d_show_Offer = (RelativeLayout) findViewById(R.id.d_show_Offer);
        goto_store = (RelativeLayout) findViewById(R.id.goto_store);
        d_go_home = (LinearLayout) findViewById(R.id.d_go_home);
        d_go_cart = (LinearLayout) findViewById(R.id.d_go_cart);
        promotion_box = (RelativeLayout) findViewById(R.id.promotion_box);
        promotion_box.setOnClickListener(this);
        refresh = (SwipeRefreshPagerLayout) findViewById(R.id.refresh);
        box = (FrameLayout) findViewById(R.id.box);
        dh_tv1 = (TextView) findViewById(R.id.dh_tv1);
        dh_tv2 = (TextView) findViewById(R.id.dh_tv2);
        dh_tv3 = (TextView) findViewById(R.id.dh_tv3);
        dh_tv4 = (CountdownTextView) findViewById(R.id.dh_tv4);
        dh_tv_price = (TextView) findViewById(R.id.dh_tv_price);
        dh_tv_old_price = (TextView) findViewById(R.id.dh_tv_old_price);
        dh_name = (TextView) findViewById(R.id.dh_name);
        dh_collection = (TextView) findViewById(R.id.dh_collection);
        dh_introduction = (TextView) findViewById(R.id.dh_introduction);
        dc_content = (TextView) findViewById(R.id.dc_content);
        promotion_content = (TextView) findViewById(R.id.promotion_content);
        offer_content = (TextView) findViewById(R.id.offer_content);
        product_parameters = (TextView) findViewById(R.id.product_parameters);
        store_name = (TextView) findViewById(R.id.store_name);
        store_description = (TextView) findViewById(R.id.store_description);
        d_go_store = (TextView) findViewById(R.id.d_go_store);
        d_add_cart = (TextView) findViewById(R.id.d_add_cart);
        d_buy_now = (TextView) findViewById(R.id.d_buy_now);
        d_buy_null = (TextView) findViewById(R.id.d_buy_null);
        d_return_up = (TextView) findViewById(R.id.d_return_up);
        d_merber_box = (LinearLayout) findViewById(R.id.d_merber_box);
        sub_merber_price = (TextView) findViewById(R.id.sub_merber_price);
        d_coupon_name = (TextView) findViewById(R.id.d_coupon_name);
        load_err = (RelativeLayout) findViewById(R.id.load_err);
        d_webview = (WebView) findViewById(R.id.d_webview);
        layoutInflater = LayoutInflater.from(this);
        topWindow = new BubblePopupWindow(this);

        //设置banner图的高
        ViewGroup.LayoutParams lp = dh_banner.getLayoutParams();
        lp.height = ((int) (SystemSettingUtils.printResolution(this).get(0)));
        dh_banner.setLayoutParams(lp);


        clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        d_return_up.setOnClickListener(this);
        dh_show_service.setOnClickListener(this);
        d_show_cross.setOnClickListener(this);
        d_show_Offer.setOnClickListener(this);
        d_show_coupon.setOnClickListener(this);
        detail_title.getRightView().setOnClickListener(this);
        dh_collection.setOnClickListener(this);
        d_add_cart.setOnClickListener(this);
        d_go_cart.setOnClickListener(this);
        d_go_home.setOnClickListener(this);
        // Long presses on the title and subtitle go to onLongClick, which offers their text in the
        // copy bubble.
        dh_name.setOnLongClickListener(this);
        dh_introduction.setOnLongClickListener(this);

        // The own user id lives in its own preferences file, separate from the session bean read
        // below; an empty value becomes an empty userid in the shared link.
        SharedPreferences sp = getSharedPreferences("userid", MODE_PRIVATE);
        userid = sp.getString("id", "");

        // getData sends spuid when present and falls back to the spucode extra; getExtras() is
        // dereferenced directly, so the caller has to supply at least one extra.
        spuId = getIntent().getStringExtra("spuid");
        pageSpuId = spuId;
        spuCode = getIntent().getExtras().getString("spucode", "");

        // The spinner gets the same red three times, so it shows one colour.
        refresh.setColorSchemeColors(getResources().getColor(R.color.cmbkb_red), getResources().getColor(R.color.cmbkb_red), getResources().getColor(R.color.cmbkb_red));
        // Pull to refresh drops the spec dialog, empties the posts list and reloads through
        // getData.
        refresh.setOnRefreshListener(onRefresh());
        refresh.setRefreshing(false);
        // The session bean must already be stored under "userSession": it is used directly here,
        // and getData and the posts code read its user id and share id.
        userSession = (UserSession) SharedPreferencesUtil.getBean(this, "userSession");
        parentId = userSession.getParentId();
        // Guests see the partner shop's avatar and name; every other role sees its own.
        if (userSession.getUserrole().equals("GUEST")) {
            Glide.with(this).load(userSession.getPartHeadimgurl()).fitCenter().into(head_img);
            store_name.setText(userSession.getPartshopName());
        } else {
            Glide.with(this).load(userSession.getHeadImgUrl()).fitCenter().into(head_img);
            store_name.setText(userSession.getShopName());
        }
    }

    private SwipeRefreshLayout.OnRefreshListener onRefresh() {
        return new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing guigeD makes the next add or buy tap rebuild the spec dialog from the
                // new dataBean instead of reshowing one bound to the old property beans.
                guigeD = null;
                mlist.clear();
                getData();
            }
        };
    }


    /**
     * Fills the page from a status-200 reply; getData passes dataBean itself, so bean and dataBean
     * are the same object here. All steps share one try, so an exception in any of them, such as
     * an unparsable countdown, skips the rest and is only printed.
     */
    private void initData(final GoodDetialBean bean) {
        try {
            load_err.setVisibility(View.INVISIBLE);
            dh_collection.setVisibility(View.VISIBLE);
            //通道来区分分享路径
            userrole = SharedPreferencesUtil.getString(ShopDetialActivity.this, "userrole", "");
            //游客
            if ("GUEST".equals(userrole)) {
                // The role comes from preferences, not from the session bean initView used. Guests
                // share with parentId as both userid and shareUserid; EXPERIENCE_GY users put
                // their own id in userid and, unless isMemberSpu is "1", parentId in shareUserid;
                // every other role uses its own id in both.
                copyUrl = "http://mall.shop.example/v2/product?spuid=" + dataBean.getData().getGoodsSpuVO().getSpuId() + "&userid=" + parentId + "&shareUserid=" + parentId;
            }
            //供应商
            else if ("EXPERIENCE_GY".equals(userrole)) {
                //如果是会员商品
                if (!"1".equals(dataBean.getData().getGoodsSpuVO().getIsMemberSpu())) {
                    copyUrl = "http://mall.shop.example/v2/product?spuid=" + dataBean.getData().getGoodsSpuVO().getSpuId() + "&userid=" + userid + "&shareUserid=" + parentId;
                } else {
                    copyUrl = "http://mall.shop.example/v2/product?spuid=" + dataBean.getData().getGoodsSpuVO().getSpuId() + "&userid=" + userid + "&shareUserid=" + userid;
                }
            }
            //会员
            else {
                copyUrl = "http://mall.shop.example/v2/product?spuid=" + dataBean.getData().getGoodsSpuVO().getSpuId() + "&userid=" + userid + "&shareUserid=" + userid;
            }

            // The banner, its page counter and the big-picture viewer are set up only when an
            // image list exists.
            if (bean.getData().getGoodsSpuVO().getImagesUrlArray() != null) {
                setBanner(bean.getData().getGoodsSpuVO().getImagesUrlArray());
            }
            // isActivity "0" means an activity applies; FULL_CUT activities get no countdown bar,
            // and for them this block leaves dh_rl and price_L as they were.
            if ("0".equals(bean.getData().getGoodsSpuVO().getIsActivity())) {//促销活动
                if (!"FULL_CUT".equals(bean.getData().getGoodsSpuVO().getActivityType())) {
                    dh_rl.setVisibility(View.VISIBLE);
                    // isStatus keeps the parsed isStart for setBuy and initSperificationDialog, so
                    // it is set before setBuy runs below; 1 is the not-started phase. Outside this
                    // branch it keeps its earlier value, 0 at first.
                    isStatus = Integer.parseInt(bean.getData().getGoodsSpuVO().getIsStart());//该商品活动是否开始
                    // The countdown is parsed as a long and handed to the countdown view with the
                    // phase; a non-numeric value throws here and ends initData.
                    long times = Long.parseLong(bean.getData().getGoodsSpuVO().getCountdown());
                    dh_tv4.init(isStatus, times);//活动状态，倒计时
                    // When the countdown ends the page reloads through getData, so the new phase,
                    // prices and buy state come from the server.
                    dh_tv4.setEndCountdownListener(new CountdownTextView.EndCountdownListener() {
                        @Override
                        public void onEnd() {
                            //倒计时结束后重新加载
                            mlist.clear();
                            getData();
                        }
                    });
                    // Phase 1 (not started) keeps the normal price row and only recolours the bar;
                    // any other phase uses the red bar, hides the normal price row and stores the
                    // activity range for the poster.
                    if (isStatus == 1) {
                        dh_rl.setBackgroundColor(getResources().getColor(R.color.shopdetial_limit_activity));
                        dh_tv1.setText("限时抢购");
                    } else {
                        dh_rl.setBackgroundColor(getResources().getColor(R.color.cmbkb_red));
                        activityPrice = PriceShowUtil.activityPrice(bean.getData().getGoodsSpuVO().getMinActivityPrice(), bean.getData().getGoodsSpuVO().getMaxActivityPrice());
                        dh_tv1.setText("限时抢购");
                        price_L.setVisibility(View.GONE);
                    }
                    // Both phases show the activity range in the bar.
                    dh_tv3.setText(PriceShowUtil.activityPrice(bean.getData().getGoodsSpuVO().getMinActivityPrice(), bean.getData().getGoodsSpuVO().getMaxActivityPrice()));
                }
            } else {//不是促销活动
                // Without an activity the bar is hidden and the normal price row shown.
                dh_rl.setVisibility(View.GONE);
                price_L.setVisibility(View.VISIBLE);
            }
            // The promotion row appears only when activityName has a value; tapping it only
            // records an event.
            if (PriceShowUtil.isValued(bean.getData().getGoodsSpuVO().getActivityName())) {//促销
                promotion_box.setVisibility(View.VISIBLE);
                promotion_content.setText(bean.getData().getGoodsSpuVO().getActivityName());
            } else {
                promotion_box.setVisibility(View.GONE);
            }
            // The current price range goes to the main price view, the original range through
            // showPrice1 to the old-price view.
            PriceShowUtil.showPrice(dh_tv_price, bean.getData().getGoodsSpuVO().getMinPrice(), bean.getData().getGoodsSpuVO().getMaxPrice(), 5, true, false);
            PriceShowUtil.showPrice1(dh_tv_old_price, bean.getData().getGoodsSpuVO().getOriginalPriceMin(), bean.getData().getGoodsSpuVO().getOriginalPriceMax(), 5, true, true);

            dh_name.setText(bean.getData().getGoodsSpuVO().getSpuTitle());

            // isCollection "0" marks the product as already collected.
            if ("0".equals(bean.getData().getGoodsSpuVO().getIsCollection())) {//收藏
                setCollected(true);
            } else {//没收藏
                setCollected(false);
            }

            // The subtitle is hidden when empty.
            showOrHiden(dh_introduction, bean.getData().getGoodsSpuVO().getSpuSimpleDesc());
            // setBuy reads isStatus and several dataBean flags, so it runs after the activity
            // block.
            setBuy(bean.getData().getGoodsSpuVO().getIsRelease());

            // Goods with warehouseType INBONDED show the tax row with its fixed text.
            if ("INBONDED".equals(bean.getData().getGoodsSpuVO().getWarehouseType())) {
                d_show_cross.setVisibility(View.VISIBLE);
                dc_content.setText("本商品平台包税，无需额外缴纳");
            } else {
                d_show_cross.setVisibility(View.GONE);
            }
            // The description is formatted by WebContentFormatUtil and loaded as HTML with a null
            // base URL, so relative paths have no page origin; JavaScript is on and the layout is
            // single column.
            d_webview.getSettings().setLoadWithOverviewMode(true);
            d_webview.getSettings().setJavaScriptEnabled(true);
            d_webview.setVerticalScrollBarEnabled(false);
            d_webview.setHorizontalScrollBarEnabled(false);
            d_webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            d_webview.loadDataWithBaseURL(null, (WebContentFormatUtil.getFinalContent(bean.getData().getGoodsSpuVO().getSpuDesc())), "text/html", "utf-8", null);
            // The first image becomes the share picture for both share targets.
            shareIcon = dataBean.getData().getGoodsSpuVO().getImagesUrlArray().get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setBanner(final List<String> imgList) {
        // Autoplays every 3000 ms with style and indicator gravity 0; a tap opens the full-size
        // viewer at the tapped index.
        dh_banner.setImages(imgList)
                .setImageLoader(new GlideImageLoader())
                .setDelayTime(3000)
                .isAutoPlay(true)
                .setBannerStyle(0)
                .setIndicatorGravity(0).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                showBigPicture(imgList, position);
            }
        }).start();
        // The counter shows the 1-based page over the list size: with four images, selecting index
        // 2 shows "3/4".
        page.setText("1/" + imgList.size());
        dh_banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                page.setText((position + 1) + "/" + imgList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void showBigPicture(List<String> list, int position) {
        // Opens ShowPhotoActivity through PhotoPagerConfig at the tapped index; the cast needs an
        // ArrayList, which is the List type Gson builds for the bean's image list.
        PhotoPagerConfig.Builder config = new PhotoPagerConfig.Builder(this, ShowPhotoActivity.class);
        config.setBigImageUrls((ArrayList<String>) list)
                .setSavaImage(true)
                .setPosition(position)
                .setOpenDownAnimate(false)
                .build();
    }

    private void titleChange() {
        detail_title.setCentreText("商品详情");
        // The centre title starts transparent so it fades in with the bar.
        detail_title.getTv_center().setTextColor(Color.TRANSPARENT);
        // The banner height is measured once after the first layout pass, and the listener removes
        // itself so later layouts do not change it; until then height is 0.
        dh_banner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                dh_banner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                height = dh_banner.getHeight();
            }
        });
        dh_scroll.setOnScrollListener(new CustomScrollView.OnScrollListener() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                // Early scroll events can arrive before the bar is ready, so each missing part
                // ends the callback.
                if (detail_title == null) return;
                if (detail_title.getBgView() == null) return;
                if (detail_title.getBgView().getBackground() == null) return;
                // The back-to-top button shows once the page has scrolled more than 1250 px.
                if (t > 1250) {
                    d_return_up.setVisibility(View.VISIBLE);
                } else {
                    d_return_up.setVisibility(View.GONE);
                }
                // Alpha scales linearly from 0 to 255 over the banner height. For example, height
                // 750 and t 375 give alpha = 127.5, used as 127. While height is still 0, t 0
                // gives NaN, which casts to 0.
                if (t <= height && t >= 0) {
                    double a = t;
                    double b = height;
                    double alpha = (a / b) * 255;
                    detail_title.getBgView().setBackgroundColor(Color.argb((int) (alpha), 255, 255, 255));
                    detail_title.getTv_center().setTextColor(Color.argb((int) (alpha), 51, 51, 1));
                    detail_title.setLeftImage(R.mipmap.newshopback);
                    detail_title.setRightImage(R.mipmap.newshopshare);
                } else if (t > height) {
                    // Past the banner the bar is fully opaque and uses the other icon set;
                    // negative offsets match neither branch and change nothing.
                    detail_title.getBgView().getBackground().setAlpha(255);
                    detail_title.setLeftImage(R.mipmap.newshopback1);
                    detail_title.setRightImage(R.mipmap.newshopshare1);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // One switch for every view registered with this activity, including the publish entries
        // and the buy button that setBuy wires.
        switch (v.getId()) {
            // The shipping policy opens as a bottom dialog with fixed text after its event is
            // recorded.
            case R.id.d_show_Offer://邮费政策
                Point(this, "details_freight");
                showContentDialog("示例商城邮费政策", "平台单笔订单实付满99元可享受国内部分地区包邮，港澳台暂不发货。\n" +
                        "1.拍下商品全部为单品包邮的订单，任意实付金额都可享受包邮。\n" +
                        "2.一件包邮商品+部分包邮商品，订单实付满99元，拍下包邮。\n" +
                        "3.一件包邮商品+部分包邮商品，订单实付满99元，同一供货商享受包邮，不同供货商需支付邮费。");
                break;
            case R.id.d_return_up://返回顶部
                Point(this, "details_returntop");
                dh_scroll.scrollTo(0, 0);
                break;
            case R.id.dh_show_service:
                // The buyer-notice page opens in JumpAct with userid 15 as written and an empty
                // title.
                Intent intent1 = new Intent();
                intent1.putExtra("url", "https://mall.shop.example/v2/buyneedknow" + "?userid=" + 15);
                intent1.putExtra("title", "");
                intent1.setClass(this, JumpAct.class);
                startActivity(intent1);
                break;
            case R.id.d_show_cross://进口税费
                // The import-tax note is a fixed-text dialog.
                showContentDialog("进口税费说明", "根据海关规则，海淘商品由海关收取9.10%的综合税费，为回馈广大用户，本商品由平台包税。");
                break;
            case R.id.d_show_coupon:
                Point(this, "details_coupon");
                // The coupon dialog opens only after getCouponData has stored a reply with a list.
                if (coupon != null && coupon.getData() != null) {
                    showCouponDialog("优惠劵", coupon.getData());
                }
                break;
            case R.id.dh_collection:
                Point(this, "details_collection");
                // No goods yet while the load is pending or after it failed: the tap does nothing.
                if (dataBean == null || dataBean.getData() == null) return;
                // Collecting needs isMemberSpu "1" and a sales channel other than "7802";
                // addCollection then posts and lets the reply's message set the icon.
                if ("1".equals(dataBean.getData().getGoodsSpuVO().getIsMemberSpu())) {
                    //买手商城不让收藏
                    if ("7802".equals(dataBean.getData().getGoodsSpuVO().getSalesChannel())) {
                        Toast.makeText(this, "买手商城商品无法加入收藏！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    addCollection();
                } else {
                    Toast.makeText(this, "该类商品不能收藏", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.d_add_cart:
                // Same load guard as collecting; goods on sales channel "7802" cannot be added
                // from here.
                if (dataBean == null || dataBean.getData() == null) return;
                if ("7802".equals(dataBean.getData().getGoodsSpuVO().getSalesChannel())) {
                    Toast.makeText(this, "此商品只支持在买手商城下单", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Add and buy both open the spec dialog, whose own buttons then call addCart or
                // start the order screen.
                showSperificationDialog();
                break;
            case R.id.d_go_cart:
                Point(this, "details_enter_cart");
                startActivity(new Intent(this, ShopCarAct.class));
                break;
            case R.id.d_go_home:
                Point(this, "details_enterhome");
                // Home goes to MainActivity with pageType "home" and finishes this page, so back
                // does not return here.
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("pageType", "home");
                startActivity(intent);
                finish();
                break;
            case R.id.ll_right://分享
                try {
                    // Share first asks for the rebate amount, and only that reply opens the share
                    // sheet; any exception, such as a tap before the detail has loaded, is
                    // swallowed so the tap does nothing.
                    getRebateAmount(dataBean.getData().getGoodsSpuVO().getSpucode(), "FALSE");
                } catch (Exception e) {
                }
                break;
            case R.id.promotion_box://促销
                // The promotion row only records its event.
                Point(this, "details_salespromotion");
                break;
            case R.id.d_buy_now://立即购买
                // The buy button gets this listener only on setBuy's on-sale, started path, by
                // which time dataBean is loaded.
                if ("7802".equals(dataBean.getData().getGoodsSpuVO().getSalesChannel())) {
                    Toast.makeText(this, "此商品只支持在买手商城下单", Toast.LENGTH_SHORT).show();
                    return;
                }
                showSperificationDialog();
                break;
            case R.id.fabu_Text:
            case R.id.quan_fabu:
                // Both publish entries open FindFaBuAct for the current product id.
                Point(this, "details_publishing");
                intent = new Intent(ShopDetialActivity.this, FindFaBuAct.class);
                intent.putExtra("spuid", spuId);
                startActivity(intent);
                break;
            //更多
            case R.id.quan_more:
                Point(this, "details_material");
                // The more link opens the posts screen at its first entry (site 0), unlike item
                // taps, which pass their own position.
                intent = new Intent(ShopDetialActivity.this, ShopDetailFindAct.class);
                intent.putExtra("id", spuId);
                intent.putExtra("site", 0);
                // userrole stays null until initData has run; a null role is not a guest.
                if ("GUEST".equals(userrole)) {
                    intent.putExtra("title", "买家秀");
                } else {
                    intent.putExtra("title", "发圈素材");
                }
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Both cases record an event and offer the pressed text, as it reads now, in the copy
        // bubble; returning false leaves the long press unconsumed.
        switch (v.getId()) {
            case R.id.dh_introduction://副标题
                Point(this, "details_equity");
                showPopoWind(dh_introduction, dh_introduction.getText().toString());
                break;
            case R.id.dh_name://商品标题
                Point(this, "details_copytitle");
                showPopoWind(dh_name, dh_name.getText().toString());
                break;
        }
        return false;
    }

    /**
     * Sets the bottom bar from isRelease, then later checks override it in order: stock, byMember,
     * non-member goods and the DUIHUAN flag. An empty isRelease skips all of it; a non-numeric one
     * throws and leaves the bar unchanged. Example: isRelease "1", isStatus 0 and allStockNumber
     * "0" on non-activity goods first show the buy button, then the stock check swaps it for the
     * sold-out label.
     */
    private void setBuy(String isRelease) {
        if (PriceShowUtil.isValued(isRelease)) {
            try {
                int status = Integer.parseInt(isRelease);
                if (status == 0)//是否已下架，是否可购买，0:已下架；1:上架 ;2:已售罄；
                {
                    d_add_cart.setVisibility(View.GONE);
                    d_buy_now.setVisibility(View.GONE);
                    d_buy_null.setVisibility(View.VISIBLE);
                    d_buy_null.setBackgroundColor(0xff999999);
                    d_buy_null.setText("商品已下架");
                    d_buy_null.setClickable(false);

                } else if (status == 1) {
                    // While the activity has not started the buy button is greyed, shows a
                    // not-started label and gets no click listener.
                    if (isStatus == 1) {
                        d_buy_now.setBackgroundColor(getResources().getColor(R.color.cmbkb_product_options_passive));
                        d_buy_now.setText("活动未开始");
                        d_buy_now.setClickable(false);
                    } else {
                        // On sale and started: the cart button shows and the buy button turns red,
                        // clickable and wired to onClick.
                        d_add_cart.setVisibility(View.VISIBLE);
                        d_buy_now.setBackgroundColor(0xffff0000);
                        d_buy_now.setText("立即购买");
                        d_buy_now.setClickable(true);
                        d_buy_now.setOnClickListener(this);
                    }
                } else if (status == 2) {
                    d_buy_now.setVisibility(View.GONE);
                    d_add_cart.setVisibility(View.GONE);
                    d_buy_null.setVisibility(View.VISIBLE);
                    d_buy_null.setBackgroundColor(0xff999999);
                    d_buy_null.setText("已售罄");
                    d_buy_null.setClickable(false);
                }

                // Activity goods need both activity stock and total stock above zero, other goods
                // only total stock; otherwise both buttons give way to the sold-out label.
                if ("0".equals(dataBean.getData().getGoodsSpuVO().getIsActivity())) {//促销活动
                    if (ConverterUtils.toInt(dataBean.getData().getGoodsSpuVO().getAllStockNumberActivity()) > 0 &&
                            ConverterUtils.toInt(dataBean.getData().getGoodsSpuVO().getAllStockNumber()) > 0) {

                    } else {
                        d_add_cart.setVisibility(View.GONE);
                        d_buy_now.setVisibility(View.GONE);
                        d_buy_null.setVisibility(View.VISIBLE);
                        d_buy_null.setBackgroundColor(0xff999999);
                        d_buy_null.setText("已售罄");
                        d_buy_null.setClickable(false);
                    }
                } else {
                    if (ConverterUtils.toInt(dataBean.getData().getGoodsSpuVO().getAllStockNumber()) > 0) {

                    } else {
                        d_add_cart.setVisibility(View.GONE);
                        d_buy_now.setVisibility(View.GONE);
                        d_buy_null.setVisibility(View.VISIBLE);
                        d_buy_null.setBackgroundColor(0xff999999);
                        d_buy_null.setText("已售罄");
                        d_buy_null.setClickable(false);
                    }
                }
                // byMember "0" replaces the buttons with the already-a-member label.
                if ("0".equals(dataBean.getData().getGoodsSpuVO().getByMember())) {//0:已是会员无需购买
                    d_add_cart.setVisibility(View.GONE);
                    d_buy_now.setVisibility(View.GONE);
                    d_buy_null.setVisibility(View.VISIBLE);
                    d_buy_null.setBackgroundColor(0xff999999);
                    d_buy_null.setText("已是会员无需购买");
                    d_buy_null.setClickable(false);
                }
                // Goods whose isMemberSpu is not "1" lose the cart button and the coupon row and
                // get a different buy label.
                if (!"1".equals(dataBean.getData().getGoodsSpuVO().getIsMemberSpu())) {
                    d_add_cart.setVisibility(View.GONE);
                    d_show_coupon.setVisibility(View.GONE);
                    d_buy_now.setText("立即抢购");
                }

                //兑换的时候不让加入购物车
                if (Constants.DUIHUAN) {
                    // Constants.DUIHUAN is a global flag; while it is set the cart button stays
                    // hidden.
                    d_add_cart.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * setCompoundDrawables draws with the bounds a drawable already has, so each icon is sized to
     * its minimum width and height first; the collected state also turns the text red, the other
     * state grey.
     */
    private void setCollected(boolean statu) {
        if (statu) {// 加入收藏
            Drawable drawable = getResources().getDrawable(R.mipmap.shopcollect);
            dh_collection.setTextColor(Color.RED);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            dh_collection.setCompoundDrawables(null, drawable, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.shopuncollect);
            dh_collection.setTextColor(0xff666666);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            dh_collection.setCompoundDrawables(null, drawable, null, null);
        }
    }

    //埋点
    private Map<String, Object> pointmap;

    /**
     * Records an event by name with the current static spuId as its only attribute; each call
     * builds a fresh map and keeps it in pointmap.
     */
    private void Point(Context context, String name) {
        pointmap = new HashMap<>();
        pointmap.put("spuId", spuId);
        UmengUtils.umPoint(context, name, pointmap);
    }

    //分享弹窗
    private void share(String amount) {
        // Builds and shows the bottom share sheet, then fills it. The earn title and text show
        // only for a usable amount and a non-guest role, otherwise the plain title: amount "3.5"
        // for a member gives "赚¥3.5". One try covers the body and its catch ignores every
        // exception, so a failure leaves a partial sheet or none.
        try {
            Dialog haibaoDialog = new Dialog(this, R.style.DialogTheme);
            View haibao = View.inflate(this, R.layout.showquanfenxiang, null);
            haibaoDialog.setContentView(haibao);
            Window window = haibaoDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.main_menu_animStyle);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            haibaoDialog.show();

            //没有返利金额或是游客时显示title_T，否则显示赚钱提示
            TextView title_T = (TextView) haibaoDialog.findViewById(R.id.title_T);
            title_T.setVisibility(View.GONE);

            TextView dTitle = (TextView) haibaoDialog.findViewById(R.id.dtitle);
            TextView dContent = (TextView) haibaoDialog.findViewById(R.id.dcontent);
            dTitle.setVisibility(View.VISIBLE);
            dContent.setVisibility(View.VISIBLE);
            TextView haibaoname = (TextView) haibaoDialog.findViewById(R.id.haibaoname);

            // The literal "null" is tested because optString yields that text for a JSON null.
            if (amount != null && !TextUtils.isEmpty(amount) && !"null".equals(amount) && !"GUEST".equals(userrole)) {
                dTitle.setText("赚¥" + amount);
                String mString = "只要你的好友通过你的链接购买此商品，你就能赚到￥" + amount + "元利润";
                dContent.setText(mString);
            } else {
                dTitle.setVisibility(View.GONE);
                dContent.setVisibility(View.GONE);
                title_T.setVisibility(View.VISIBLE);
            }

            // The poster entry builds a ShareViewBean from the product and the QR reply and opens
            // HaiBao with it.
            haibaoDialog.findViewById(R.id.findhaibao).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Point(ShopDetialActivity.this, "details_share_poster");

                    String price = PriceShowUtil.subZeroAndDot(dataBean.getData().getGoodsSpuVO().getMinPrice());//最低价
                    // The activity price is used only when isActivity and isStart are both "0" and
                    // the promotion is not FULL_CUT, the same phase in which initData stored
                    // activityPrice.
                    if (dataBean.getData().getGoodsSpuVO().getIsActivity().equals("0") && !"FULL_CUT".equals(dataBean.getData().getGoodsSpuVO().getActivityType()) && dataBean.getData().getGoodsSpuVO().getIsStart().equals("0")) {
                        price = activityPrice;
                    }
                    // The poster needs the QR reply from getQRimg; until it arrives the tap only
                    // records its event. Member and non-member goods get the same bean fields
                    // here.
                    if (dataBean != null && qRbean != null) {
                        if ("1".equals(dataBean.getData().getGoodsSpuVO().getIsMemberSpu())) {
                            ShareViewBean shareViewBean = new ShareViewBean();
                            shareViewBean.setShareGoods(new ShareViewBean
                                    .ShareGoods(dataBean.getData().getGoodsSpuVO().getSpuId(),
                                    dataBean.getData().getGoodsSpuVO().getImagesUrlArray().get(0),
                                    dataBean.getData().getGoodsSpuVO().getSpuTitle(),
                                    price, "",
                                    qRbean.getData().getImageUrl()));
                            shareViewBean.setShareImg(dataBean.getData().getGoodsSpuVO().getImagesUrlArray().get(0));
                            shareViewBean.setShareContent(dataBean.getData().getGoodsSpuVO().getSpuTitle());
                            shareViewBean.setCopyUrl(copyUrl);
                            // The share URL is a relative page path carrying the session's share
                            // id and the product id.
                            shareViewBean.setShareUrl("pages/product/productDetail" + "?userId=" + userSession.getShareMessge().getShareId() + "&spuId=" + dataBean.getData().getGoodsSpuVO().getSpuId());
                            HaiBao(shareViewBean);
                        } else {
                            ShareViewBean shareViewBean = new ShareViewBean();
                            shareViewBean.setShareGoods(new ShareViewBean
                                    .ShareGoods(dataBean.getData().getGoodsSpuVO().getSpuId(),
                                    dataBean.getData().getGoodsSpuVO().getImagesUrlArray().get(0),
                                    dataBean.getData().getGoodsSpuVO().getSpuTitle(),
                                    price, "",
                                    qRbean.getData().getImageUrl()));
                            shareViewBean.setShareImg(dataBean.getData().getGoodsSpuVO().getImagesUrlArray().get(0));
                            shareViewBean.setShareContent(dataBean.getData().getGoodsSpuVO().getSpuTitle());
                            shareViewBean.setCopyUrl(copyUrl);
                            shareViewBean.setShareUrl("pages/product/productDetail" + "?userId=" + userSession.getShareMessge().getShareId() + "&spuId=" + dataBean.getData().getGoodsSpuVO().getSpuId());
                            HaiBao(shareViewBean);
                        }
                    }
                }
            });

            haibaoDialog.findViewById(R.id.findlianjie).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Point(ShopDetialActivity.this, "details_share_cl");
                    // Copy link puts copyUrl on the clipboard under the label "Label" and shows a
                    // prompt.
                    ClipData clipData = ClipData.newPlainText("Label", copyUrl);
                    clip.setPrimaryClip(clipData);
                    new PromptDialog().showText(ShopDetialActivity.this, "复制成功");
                }
            });

            haibaoDialog.findViewById(R.id.findwechatfriend).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Point(ShopDetialActivity.this, "details_share_wcf");
                    // The Wechat.NAME share runs on a new thread, so the whole newshareOhter call,
                    // including netUrlPicToBmp on the share picture, stays off the main thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            MacUtils.newshareOhter(ShopDetialActivity.this, copyUrl, ShareDialogView.netUrlPicToBmp(shareIcon), dataBean.getData().getGoodsSpuVO().getSpuTitle(),
                                    Wechat.NAME, () -> {});
                        }
                    }).start();
                }
            });

            haibaoDialog.findViewById(R.id.findwechatquan).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Point(ShopDetialActivity.this, "details_share_cof");
                    // The WechatMoments.NAME share is called on the main thread with the picture
                    // URL string itself.
                    MacUtils.shareOhter(ShopDetialActivity.this, copyUrl, shareIcon, dataBean.getData().getGoodsSpuVO().getSpuTitle(),
                            WechatMoments.NAME, () -> {});
                }
            });

            haibaoDialog.findViewById(R.id.concel).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    haibaoDialog.dismiss();
                }
            });
        } catch (Exception e) {
            //异常忽略
        }
    }

    /**
     * 识图海报
     */
    private void HaiBao(ShareViewBean shareViewBean) {
        // Shows a centred poster dialog with the product image, price, title and a 500 by 500 QR
        // code of the share link. Long-pressing the QR code or tapping the download entry saves a
        // bitmap of detail_L to the gallery and sends ShopFragment1.SCANPICTURE to mHandler; the
        // friend entry shares on a new thread as the share sheet does.
        View v = LayoutInflater.from(ShopDetialActivity.this).inflate(R.layout.activity_shopdetailfind, null, false);
        final View view = LayoutInflater.from(ShopDetialActivity.this).inflate(R.layout.find_haibao, null, false);

        // 定义Dialog布局和参数
        final Dialog myDialog = new Dialog(ShopDetialActivity.this, R.style.DialogTheme);
        myDialog.setContentView(view);

        Window dialogWindow = myDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        myDialog.show();
        ImageView ima = (ImageView) view.findViewById(R.id.close);
        ima.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        ImageView goods = (ImageView) view.findViewById(R.id.goods_image);

        Glide.with(ShopDetialActivity.this).load(shareViewBean.getShareGoods().getGoodsImg()).into(goods);
        TextView price = (TextView) view.findViewById(R.id.price);
        // The "" + prefix turns the values into text, so a null shows as "null".
        price.setText("" + shareViewBean.getShareGoods().getGoodsPrice());
        TextView detail = (TextView) view.findViewById(R.id.goods_title);
        detail.setText("" + shareViewBean.getShareGoods().getGoodsContent());
        final LinearLayout detail_L = (LinearLayout) view.findViewById(R.id.detail_L);

        ImageView erweima = (ImageView) view.findViewById(R.id.erweima);
        // The QR bitmap is kept in a field, replacing the one from any earlier poster.
        bitmap = ZXingUtils.createQRImage(shareViewBean.getCopyUrl(), 500, 500);
        erweima.setImageBitmap(bitmap);
        erweima.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                SaveImageUtils.saveImageToGallerys(ShopDetialActivity.this, SaveImageUtils.createViewBitmap(detail_L));
                mHandler.sendEmptyMessage(ShopFragment1.SCANPICTURE);
                return false;
            }
        });

        LinearLayout wechat_L = (LinearLayout) view.findViewById(R.id.wechat_L);
        wechat_L.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        MacUtils.newshareOhter(ShopDetialActivity.this, shareViewBean.getCopyUrl(), ShareDialogView.netUrlPicToBmp(shareViewBean.getShareImg()), shareViewBean.getShareGoods().getGoodsContent(),
                                Wechat.NAME, () -> {});
                    }
                }).start();
            }
        });

        LinearLayout xiazai_L = (LinearLayout) view.findViewById(R.id.xiazai_L);
        xiazai_L.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveImageUtils.saveImageToGallerys(ShopDetialActivity.this, SaveImageUtils.createViewBitmap(detail_L));
                mHandler.sendEmptyMessage(ShopFragment1.SCANPICTURE);
            }
        });
    }

    /**
     * 显示复制气泡
     *
     * @param anchor
     */
    private void showPopoWind(TextView anchor, final String s) {
        //初始化气泡窗口
        bubbleView = layoutInflater.inflate(R.layout.layout_popup_view, null);
        // Each call inflates a fresh bubble view and hands it to the single topWindow above the
        // anchor; the copy action copies s, the text captured when the bubble opened, then closes
        // the bubble.
        TextView tvContent = (TextView) bubbleView.findViewById(R.id.tvContent);
        tvContent.setText("复制");
        topWindow.setBubbleView(bubbleView);
        topWindow.show(anchor, Gravity.TOP, 0);
        tvContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipData clipData = ClipData.newPlainText("Label", s);
                clip.setPrimaryClip(clipData);
                topWindow.dismiss();
            }
        });
    }

    private void showContentDialog(String name, String content) {
        // A new bottom dialog is built for every call; title and body are filled after show(), and
        // the close button dismisses it.
        Dialog contentD = new Dialog(this, R.style.DialogTheme);
        View concent = View.inflate(this, R.layout.dialog_show_content, null);
        contentD.setContentView(concent);
        Window window = contentD.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentD.show();
        ((TextView) contentD.findViewById(R.id.dsc_name)).setText(name);
        ((TextView) contentD.findViewById(R.id.dsc_content)).setText(content);
        contentD.findViewById(R.id.dsc_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                contentD.dismiss();
            }
        });
    }

    //优惠劵dig
    private void showCouponDialog(String name, List<CouponBean.DataBean> couponlist) {
        // Built on the first open and only reshown later, so its title and adapter keep what the
        // first call gave them; saveCoupon updates the adapter afterwards.
        if (youhuijuanD == null) {
            youhuijuanD = new Dialog(this, R.style.DialogTheme);
            View conpouView = View.inflate(this, R.layout.dialog_show_coupon, null);
            youhuijuanD.setContentView(conpouView);
            Window window = youhuijuanD.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.main_menu_animStyle);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            youhuijuanD.show();
            ((TextView) youhuijuanD.findViewById(R.id.dsc_name)).setText(name);
            youhuijuanD.findViewById(R.id.dsc_close).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    youhuijuanD.dismiss();
                }
            });
            RecyclerView couponRecyclerview = (RecyclerView) youhuijuanD.findViewById(R.id.dialog_recyclerview);
            couponRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            couponAdapter = new CouponAdapter();
            couponAdapter.setNewData(couponlist);
            couponRecyclerview.setAdapter(couponAdapter);
            couponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // A coupon can be claimed only while reachReceiveLimit is 0; the position
                    // indexes coupon's list, the same list the adapter was given.
                    if (coupon.getData().get(position).getReachReceiveLimit() == 0) {
                        Point(ShopDetialActivity.this, "details_coupon_collect");
                        saveCoupon(coupon.getData().get(position).getCouponId(), position);
                    }
                }
            });
        } else {
            youhuijuanD.show();
        }
    }

    //规格dig
    private Dialog guigeD;
    /**
     * These views belong to guigeD, the spec dialog built on the first add or buy tap after each
     * load and nulled by pull to refresh; they stay null until the first build, which is how
     * initSperificationDialog tells whether a dialog exists.
     */
    private ImageView dss_img;
    private TextView dss_price;
    private TextView des_in_stock;
    private TextView des_click_title;
    private TextView dialog_add_cart;
    private TextView dialog_buy_now;

    private SpecificationAdapter mSpecificationAdapter;
    private RecyclerView mSpecificationRecyclerView;
    /**
     * Quantity field and its sub and add buttons, bound from the footer getFooter builds.
     */
    RegionNumberEditText guigeEdtextNum;
    TextView add, sub;
    /**
     * Normal price row on the page itself; initData hides it while a started activity shows its
     * own price bar.
     */
    private LinearLayout price_L;

    /**
     * Builds the spec dialog on the first call after a load; later calls reshow it with the
     * earlier selection. The footer is created before initSperificationDialog, which enables or
     * disables its buttons, and the property list must be non-empty because its first entry is
     * read.
     */
    private void showSperificationDialog() {
        if (guigeD == null) {
            guigeD = new Dialog(this, R.style.DialogTheme);
            View guige = View.inflate(this, R.layout.dialog_show_specification, null);
            guigeD.setContentView(guige);
            Window window = guigeD.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.main_menu_animStyle);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            guigeD.show();
            guigeD.findViewById(R.id.dsc_close).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    guigeD.dismiss();
                }
            });
            dss_img = (ImageView) guigeD.findViewById(R.id.dss_img);
            dss_price = (TextView) guigeD.findViewById(R.id.dss_price);
            des_in_stock = (TextView) guigeD.findViewById(R.id.des_in_stock);
            des_click_title = (TextView) guigeD.findViewById(R.id.des_click_title);
            dialog_add_cart = (TextView) guigeD.findViewById(R.id.dialog_add_cart_c);
            dialog_buy_now = (TextView) guigeD.findViewById(R.id.dialog_buy_now);
            dialog_add_cart.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Point(ShopDetialActivity.this, "details_addcart");
                    addCart();
                }
            });


            dialog_buy_now.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Point(ShopDetialActivity.this, "details_purchase");
                    // Buying needs a quantity, a value for every property and a resolved group;
                    // the order screen gets a one-element array of productId and number as the
                    // orderDetRec extra, with wherefrom "Detail".
                    if (TextUtils.isEmpty(guigeEdtextNum.getText())) {
                        new PromptDialog().showText(ShopDetialActivity.this, "数量不能为空！");
                        return;
                    }
                    //购买马上下单提交订单这个类名为：NotarizeOrderActivity
                    Constants.SPUID = dataBean.getData().getGoodsSpuVO().getSpuId() + "";
                    JSONObject obj = new JSONObject();
                    JSONArray mArray = new JSONArray();
                    String name = "";
                    try {
                        name = isSelectAllLabel();
                        // The prompt names the first property without a value, or, when every
                        // property has one, says the choice has no goods.
                        if (name != null || mSperificationDialogData == null) {
                            new PromptDialog().showText(ShopDetialActivity.this, name != null ? "请选择" + name : "所选规格暂无商品");
                            return;
                        } else {
                            obj.put("productId", mSperificationDialogData.getProductId());
                            obj.put("number", guigeEdtextNum.getText().toString());
                        }
                        mArray.put(obj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Dismissing keeps the dialog and its selection for a later reopen.
                    guigeD.dismiss();
                    Intent intent = new Intent(ShopDetialActivity.this, NotarizeOrderActivity.class);
                    intent.putExtra("wherefrom", "Detail");
                    intent.putExtra("orderDetRec", mArray.toString());
                    startActivity(intent);
                }
            });

            mSpecificationRecyclerView = (RecyclerView) guigeD.findViewById(R.id.recyclerView);
            mSpecificationRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

            ///获取商品详情的属性信息
            mSpecificationAdapter = new SpecificationAdapter(this, new SpecificationAdapter.GetClickChange() {
                @Override
                public void getChange(String toString, List<GoodDetialBean.DataBean.PropertyValueBean> propertyValueBeanList) {
                    selectTitle = toString;
                    setSperificationDialogDataBean(toString, propertyValueBeanList);
                    ///设置商品名字怎么显示的
                    setSperificationDialogData();
                    setNO();
                }
            });

            //设置购买数量
            mSpecificationAdapter.setFooterView(getFooter(mSpecificationRecyclerView));

            // Before anything is chosen, a null group resets the dialog to the product-wide price,
            // first image and disabled quantity buttons.
            mSpecificationAdapter.setNewData(dataBean.getData().getGoodsSpuVO().getPropertysList());
            mSpecificationRecyclerView.setAdapter(mSpecificationAdapter);
            ///设置商品图片，名字，数量等信息
            initSperificationDialog(null);
            // An empty key skips no property, so every value is checked against the groups, using
            // the first property's selection if it has one.
            setSperificationDialogDataBean("", dataBean.getData().getGoodsSpuVO().getPropertysList().get(0).getPropertyValue());
            // The default walk keeps a cursor per property; ten zero slots cover its reads at a
            // layer and the next one for products with up to nine properties. The walk then picks
            // a default value per property and the chosen group is resolved.
            selectLayerNumber = 0;
            selectTagNumberList.clear();
            for (int i = 0; i < 10; i++) {
                selectTagNumberList.add(0);
            }

            ///默认选中第一个规格
            setSelectSperificationDialog();

            ///设置商品名字怎么显示的
            setSperificationDialogData();
            setNO();
        } else {
            guigeD.show();
        }
    }

    /**
     * mapYDJ maps each property that has a selection to its first selected value, listYDJ lists
     * those values and listSKUSET holds the groups not disabled; getListYDJ rebuilds all three
     * before setNO reads them.
     */
    Map<String, String> mapYDJ = new HashMap<>();
    List<String> listYDJ = new ArrayList<>();
    List<GoodDetialBean.DataBean.PropertyGroupListBean> listSKUSET = new ArrayList<>();

    /**
     * For each property, keeps the enabled groups that agree with the other properties'
     * selections, then enables a value only when one of those groups' names contains it. Example:
     * with Red selected and enabled groups RedS and BlueM, the sizes are checked against RedS
     * only, so S stays enabled and M is disabled; the colours are checked against both groups. The
     * adapter then redraws.
     */
    private void setNO() {
        getListYDJ();

        List<GoodDetialBean.DataBean.PropertyGroupListBean> forDataList = new ArrayList<>();
        for (GoodDetialBean.DataBean.PropertysListBean child : dataBean.getData().getGoodsSpuVO().getPropertysList()) {
            forDataList.clear();
            forDataList = forData(listSKUSET, child.getPropertyName());
            for (GoodDetialBean.DataBean.PropertyValueBean deep : child.getPropertyValue()) {
                boolean isNo = false;
                for (GoodDetialBean.DataBean.PropertyGroupListBean bean : forDataList) {
                    if (bean.getName().contains(deep.getName())) {
                        isNo = true;
                    }
                }
                if (isNo) {
                    deep.setDisable(false);
                } else {
                    deep.setDisable(true);
                }
            }
        }
        mSpecificationAdapter.notifyDataSetChanged();
    }

    /**
     * A group fits when its name contains the selected value of every property other than name;
     * that property is skipped so its own values are judged against the other choices only.
     * Matching is by substring, so a selected "L" also fits a group named "RedXL".
     */
    private List<GoodDetialBean.DataBean.PropertyGroupListBean> forData(List<GoodDetialBean.DataBean.PropertyGroupListBean> list, String name) {
        List<GoodDetialBean.DataBean.PropertyGroupListBean> forlist = new ArrayList<>();
        forlist.clear();
        for (GoodDetialBean.DataBean.PropertyGroupListBean child : list) {
            boolean isFit = true;
            for (String key : mapYDJ.keySet()) {
                if (key.equals(name) || child.getName().contains(mapYDJ.get(key))) {

                } else {
                    isFit = false;
                }
            }
            if (isFit) {
                forlist.add(child);
            }
        }

        return forlist;
    }

    /**
     * Properties without a selection add nothing, and a property with several selected values
     * contributes only its first; the group set is every group from getPropertyGroupList whose
     * disable flag is off.
     */
    private void getListYDJ() {
        mapYDJ.clear();
        listYDJ.clear();
        ///判断哪个已选
        int SeleceYes = 0;
        for (GoodDetialBean.DataBean.PropertysListBean child : dataBean.getData().getGoodsSpuVO().getPropertysList()) {
            SeleceYes = 0;
            for (GoodDetialBean.DataBean.PropertyValueBean deep : child.getPropertyValue()) {
                if (deep.isSelected()) {
                    SeleceYes++;
                }
            }
            if (SeleceYes == 0) {

            } else {
                for (GoodDetialBean.DataBean.PropertyValueBean deep : child.getPropertyValue()) {
                    if (deep.isSelected()) {
                        mapYDJ.put(child.getPropertyName(), deep.getName());
                        listYDJ.add(deep.getName());
                        break;
                    }
                }
            }

        }

        listSKUSET.clear();
        for (GoodDetialBean.DataBean.PropertyGroupListBean child : dataBean.getData().getPropertyGroupList()) {
            if (child.isDisable()) {

            } else {
                listSKUSET.add(child);
            }
        }
    }

    /**
     * Cursor of the default walk: the property it is working on and, per property, the index of
     * the value it chose there.
     */
    private int selectLayerNumber = 0;
    private List<Integer> selectTagNumberList = new ArrayList<>();

    //默认选择第一个属性数据
    private void setSelectSperificationDialog() {
        // Picks a default combination by walking the properties in order, taking at each the first
        // enabled value, recomputing what the others allow and moving on; a property with no
        // enabled value sends the walk back one property. Example: colours Red and Blue, sizes S
        // and M, only RedM enabled: Red is picked at layer 0, S turns disabled, so layer 1 skips
        // it and picks M.
        if (dataBean.getData().getGoodsSpuVO().getPropertysList().size() <= 1) {
            // With one property the first enabled value is selected; if every value is disabled
            // nothing is.
            for (GoodDetialBean.DataBean.PropertyValueBean value : dataBean.getData().getGoodsSpuVO().getPropertysList().get(0).getPropertyValue()) {
                if (value.isDisable()) {
                } else {
                    value.setSelected(true);
                    setSperificationDialogDataBean(dataBean.getData().getGoodsSpuVO().getPropertysList().get(0).getPropertyName(), dataBean.getData().getGoodsSpuVO().getPropertysList().get(0).getPropertyValue());
                    return;
                }
            }
        } else {
            // The flag stays true only when every value at this layer is disabled, which triggers
            // the step back after the loop.
            boolean zidonghuamoren = true;///如果某一层全部disable，递归调用
            for (int i = 0; i < dataBean.getData().getGoodsSpuVO().getPropertysList().get(selectLayerNumber).getPropertyValue().size(); i++) {
                for (GoodDetialBean.DataBean.PropertyValueBean value : dataBean.getData().getGoodsSpuVO().getPropertysList().get(selectLayerNumber).getPropertyValue()) {
                    // The layer's selection is cleared before each candidate, so at most one value
                    // per layer ends up selected.
                    value.setSelected(false);
                }

                if (dataBean.getData().getGoodsSpuVO().getPropertysList().get(selectLayerNumber).getPropertyValue().get(i).isDisable()) {

                } else {
                    ///当前属性选项总共
                    if (dataBean.getData().getGoodsSpuVO().getPropertysList().get(selectLayerNumber).getPropertyValue().size() <= selectTagNumberList.get(selectLayerNumber)) {
                        // When the stored index is already past this layer's values, the walk goes
                        // back a layer, or at layer 0 recomputes from the first property and
                        // stops.
                        if (selectLayerNumber > 0) {
                            --selectLayerNumber;
                            setSelectSperificationDialog();
                            return;
                        } else {
                            setSperificationDialogDataBean(dataBean.getData().getGoodsSpuVO().getPropertysList().get(0).getPropertyName(), dataBean.getData().getGoodsSpuVO().getPropertysList().get(0).getPropertyValue());
                            return;
                        }
                    } else {
                        ///下一个规格选择没有
                        if (selectTagNumberList.get(selectLayerNumber + 1) == 0) {

                            // A zero in the next layer's slot means the walk is moving forward:
                            // take this value, recompute, and descend if more layers remain.
                            selectTagNumberList.set(selectLayerNumber, new Integer(i));
                            dataBean.getData().getGoodsSpuVO().getPropertysList().get(selectLayerNumber).getPropertyValue().get(selectTagNumberList.get(selectLayerNumber)).setSelected(true);
                            setSperificationDialogDataBean(dataBean.getData().getGoodsSpuVO().getPropertysList().get(selectLayerNumber).getPropertyName(), dataBean.getData().getGoodsSpuVO().getPropertysList().get(selectLayerNumber).getPropertyValue());
                            if (dataBean.getData().getGoodsSpuVO().getPropertysList().size() - 1 > selectLayerNumber) {
                                ++selectLayerNumber;
                                setSelectSperificationDialog();
                            }
                            return;

                        } else {
                            //回退到上一个属性选择
                            if (selectTagNumberList.get(selectLayerNumber) < i) {
                                // Otherwise the walk came back from a deeper layer, so only a
                                // value after the one tried before is taken.
                                selectTagNumberList.set(selectLayerNumber, new Integer(i));
                                dataBean.getData().getGoodsSpuVO().getPropertysList().get(selectLayerNumber).getPropertyValue().get(selectTagNumberList.get(selectLayerNumber)).setSelected(true);
                                setSperificationDialogDataBean(dataBean.getData().getGoodsSpuVO().getPropertysList().get(selectLayerNumber).getPropertyName(), dataBean.getData().getGoodsSpuVO().getPropertysList().get(selectLayerNumber).getPropertyValue());
                                if (dataBean.getData().getGoodsSpuVO().getPropertysList().size() - 1 > selectLayerNumber) {
                                    ++selectLayerNumber;
                                    setSelectSperificationDialog();
                                }
                                return;
                            }
                        }
                    }

                    zidonghuamoren = false;
                }
            }
            // Every value here was disabled: step back, or at layer 0 recompute from the first
            // property and stop.
            if (zidonghuamoren) {
                if (selectLayerNumber > 0) {
                    --selectLayerNumber;
                    setSelectSperificationDialog();
                } else {
                    setSperificationDialogDataBean(dataBean.getData().getGoodsSpuVO().getPropertysList().get(0).getPropertyName(), dataBean.getData().getGoodsSpuVO().getPropertysList().get(0).getPropertyValue());
                    return;
                }
            }

        }

    }

    /**
     * Sets the field's range, starts it at min and rewires both buttons with these bounds on every
     * call; a blank field counts as "1" before stepping. Example with min 1 and max 5: sub on "1"
     * gives 0, so the field stays "1" and the minimum toast shows; add on "5" gives 6, so it stays
     * "5" and the maximum toast shows.
     */
    private void setAddSubNum(final int max, final int min) {
        try {
            guigeEdtextNum.setRegion(max, min);
            guigeEdtextNum.setTextWatcher();
            guigeEdtextNum.setText("" + min);
            sub.setOnClickListener(new OnClickListener() {
                                       @Override
                                       public void onClick(View v) {
                                           if (TextUtils.isEmpty(guigeEdtextNum.getText())) {
                                               guigeEdtextNum.setText("1");
                                           }

                                           int n = Integer.parseInt(guigeEdtextNum.getText().toString()) - 1;
                                           if (n < min) {
                                               guigeEdtextNum.setText("" + min);
                                               myhandler.sendEmptyMessage(TOAST_MUN_MIN);
                                           } else {
                                               guigeEdtextNum.setText("" + n);
                                           }
                                       }
                                   }
            );

            add.setOnClickListener(new OnClickListener() {
                                       @Override
                                       public void onClick(View v) {
                                           if (TextUtils.isEmpty(guigeEdtextNum.getText())) {
                                               guigeEdtextNum.setText("1");
                                           }
                                           int n = Integer.parseInt(guigeEdtextNum.getText().toString()) + 1;
                                           if (n > max) {
                                               guigeEdtextNum.setText("" + max);
                                               myhandler.sendEmptyMessage(TOAST_MUN_MAX);
                                           } else {
                                               guigeEdtextNum.setText("" + n);
                                           }
                                       }
                                   }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Created during field initialisation on the main thread, so it handles messages there; 1 and
     * 2 show the quantity toasts and 15 shows the text saveCoupon puts in msg.obj.
     */
    private Handler myhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case TOAST_MUN_MIN:
                    GlobalApp.showToast("低于最小购买数量");
                    break;
                case TOAST_MUN_MAX:
                    GlobalApp.showToast("超过最大购买数量");
                    break;
                case 15:
                    Toast.makeText(ShopDetialActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
            }
            return false;
        }
    });

    private View getFooter(RecyclerView view) {
        // Inflated against the list's parent for its layout params but not attached; the adapter
        // adds it as the footer. It binds sub, add and guigeEdtextNum, which setAddSubNum and both
        // dialog buttons use, and maps the field's own "min" and "max" prompts to the same toasts.
        View footer = LayoutInflater.from(this).inflate(R.layout.dialog_show_specification_footer, (ViewGroup) view.getParent(), false);
        sub = (TextView) footer.findViewById(R.id.sub);
        guigeEdtextNum = (RegionNumberEditText) footer.findViewById(R.id.num);
        add = (TextView) footer.findViewById(R.id.add);

        guigeEdtextNum.setmAbnormalPrompt(new RegionNumberEditText.AbnormalPrompt() {
            @Override
            public void promptMessage(String promptmessage) {
                switch (promptmessage) {
                    case "min":
                        myhandler.sendEmptyMessage(1);
                        break;
                    case "max":
                        myhandler.sendEmptyMessage(2);
                        break;
                }
            }
        });
        return footer;
    }

    private void getQRimg() {
        // Asks for a QR image for the scene "<share id>-<product id>" and the product page path;
        // the parsed reply goes to qRbean, which the poster needs, and a failed request or parse
        // leaves qRbean as it was, null on the first load. Shop-Id comes from
        // Constants.userSession here, not from the page's session field.
        String url = Constants.GETQR;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("scene", userSession.getShareMessge().getShareId() + "-" + dataBean.getData().getGoodsSpuVO().getSpuId());
        params.addBodyParameter("appType", "WXMA_KXSC");
        params.addBodyParameter("page", "pages/product/productDetail");
        // The token is the value stored under "mycookie", "" when missing; every request in this
        // class sends the same five headers.
        params.addHeader("token", SharedPreferencesUtil.getString(this, "mycookie", ""));
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_QQSK");
        params.addHeader("Shop-Id", Constants.userSession.getShareMessge().getShareId());
        params.addHeader("User-Agent", WebSettings.getDefaultUserAgent(this));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("ShopDetail", "=====" + result);
                try {
                    qRbean = GsonUtil.getGson().fromJson(result, new TypeToken<QRbean>() {
                    }.getType());
                } catch (Exception e) {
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

    //返利金额
    private void getRebateAmount(String spucode, String ifBuySelf) {
        // Posts the product code with ifBuySelf and from "2"; the amount is read from the reply's
        // msg field. The share sheet opens only when ifBuySelf is not "TRUE", and the only caller
        // passes "FALSE"; a failure or a reply that is not JSON opens nothing.
        String url = Constants.REBATEAMOUNT;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("spuCode", spucode);
        params.addBodyParameter("ifBuySelf", ifBuySelf);
        params.addBodyParameter("from", "2");
        params.addHeader("token", SharedPreferencesUtil.getString(this, "mycookie", ""));
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_QQSK");
        params.addHeader("Shop-Id", Constants.userSession.getShareMessge().getShareId());
        params.addHeader("User-Agent", WebSettings.getDefaultUserAgent(this));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String amount = jsonObject.optString("msg");
                    if (!ifBuySelf.equals("TRUE")) {
                        Point(ShopDetialActivity.this, "details_share");
                        share(amount);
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

    //保存优惠劵
    private void saveCoupon(String couponId, final int position) {
        // Claims one coupon. A status other than CODE_200 or a failed request marks that coupon as
        // at its limit, refreshes the list and toasts through myhandler code 15, with the server's
        // msg in the first case and a fixed limit text in the second. CODE_200 shows a success
        // prompt; a reply that is not JSON changes nothing.
        String url = Constants.SAVECOUPON;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("couponId", couponId);
        params.addHeader("token", SharedPreferencesUtil.getString(this, "mycookie", ""));
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_QQSK");
        params.addHeader("Shop-Id", Constants.userSession.getShareMessge().getShareId());
        params.addHeader("User-Agent", WebSettings.getDefaultUserAgent(this));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    obj = new JSONObject(result);
                    if (obj.optInt("status") != CODE_200) {
                        coupon.getData().get(position).setReachReceiveLimit(1);
                        couponAdapter.setNewData(coupon.getData());
                        Message message = new Message();
                        message.obj = obj.optString("msg");
                        message.what = 15;
                        myhandler.sendMessage(message);

                    } else if (obj.optInt("status") == CODE_200) {
                        new PromptDialog().showText(ShopDetialActivity.this, "领取成功！");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                coupon.getData().get(position).setReachReceiveLimit(1);
                couponAdapter.setNewData(coupon.getData());
                Message message = new Message();
                message.obj = "领取优惠券到达上限";
                message.what = 15;
                myhandler.sendMessage(message);


            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //获取优惠劵
    private void getCouponData() {
        // Fetches coupons with the product code appended to the path. The row shows when the reply
        // parses with status CODE_200 and a non-empty list, labelled with the last coupon's name;
        // goods whose isMemberSpu is not "1" hide it regardless, as does a parse failure, while a
        // failed request leaves the row as it was.
        String url = Constants.GETCOUPON + "/" + dataBean.getData().getGoodsSpuVO().getSpucode();
        RequestParams params = new RequestParams(url);
        params.addHeader("token", SharedPreferencesUtil.getString(this, "mycookie", ""));
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_QQSK");
        params.addHeader("Shop-Id", Constants.userSession.getShareMessge().getShareId());
        params.addHeader("User-Agent", WebSettings.getDefaultUserAgent(this));
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    coupon = GsonUtil.getGson().fromJson(result, new TypeToken<CouponBean>() {
                    }.getType());
                    if (coupon == null || coupon.getStatus() != CODE_200 || coupon.getData().size() <= 0) {
                        d_show_coupon.setVisibility(View.GONE);
                    } else {
                        d_show_coupon.setVisibility(View.VISIBLE);
                        d_coupon_name.setText(coupon.getData().get(coupon.getData().size() - 1).getCouponName());
                    }
                    if (!"1".equals(dataBean.getData().getGoodsSpuVO().getIsMemberSpu())) {
                        d_show_coupon.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    d_show_coupon.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.println("999");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //商品详情接口
    private void getData() {
        // Sends spuId when set, otherwise the product code, plus channel "APP" and the session's
        // user and share ids. A status-200 reply is copied to Constants.dataBean; the coupon row
        // hides unless couponUsable is "1", and spuId and pageSpuId take the reply's id, so a
        // code-only entry learns its id. Other statuses, errors, cancels and parse failures show
        // the error view over the old content; onFinished shows the content frame and stops the
        // spinner.
        load_err.setVisibility(View.INVISIBLE);
        String url = Constants.SHOPDETAIL;
        RequestParams params = new RequestParams(url);
        if (TextUtils.isEmpty(spuId)) {
            params.addBodyParameter("spucode", spuCode);
        } else {
            params.addBodyParameter("spuId", spuId);
        }
        params.addBodyParameter("channel", "APP");
        params.addBodyParameter("userId", userSession.getUserId());
        params.addBodyParameter("shopId", userSession.getShareMessge().getShareId());
        params.addHeader("token", SharedPreferencesUtil.getString(this, "mycookie", ""));
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_QQSK");
        params.addHeader("Shop-Id", userSession.getShareMessge().getShareId());
        params.addHeader("User-Agent", WebSettings.getDefaultUserAgent(this));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    LogUtil.StringToJSON(result);
                    dataBean = GsonUtil.getGson().fromJson(result, new TypeToken<GoodDetialBean>() {
                    }.getType());
                    if (dataBean.getStatus() == CODE_200) {
                        Constants.dataBean = dataBean;
                        if (!dataBean.getData().getGoodsSpuVO().getCouponUsable().equals("1")) {
                            d_show_coupon.setVisibility(View.GONE);
                        }
                        spuId = dataBean.getData().getGoodsSpuVO().getSpuId();
                        pageSpuId = spuId;
                        // initData comes first because it sets isStatus and userrole, which the
                        // dialog setup and the posts section read.
                        initData(dataBean);
                        ///规格弹出框初始化
                        initSperificationDialog(null);
                        /*检测是否有优惠卷*/
                        getCouponData();
                        /*获取画报*/
                        getQRimg();
                        /*获取帖子*/
                        GetFindData();
                    } else {
                        load_err.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    load_err.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                load_err.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                load_err.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinished() {
                box.setVisibility(View.VISIBLE);
                if (refresh != null) {
                    refresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Updates the posts section. Code 1 shows the list or the empty state, then sets the publish
     * entries twice, first from the session role and then from userrole, so userrole decides.
     * Titles show the total in brackets, so total 12 gives "买家秀(12)" for guests, while a zero
     * total shows the bare title and the empty text. Code 2 toasts msg.obj, which GetFindData sets
     * to "".
     */
    public Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (findListBean.getData().getList().size() > 0) {
                        faquan_L.setVisibility(View.VISIBLE);
                        nullfabu_R.setVisibility(View.GONE);
                    } else {
                        faquan_L.setVisibility(View.GONE);
                        nullfabu_R.setVisibility(View.VISIBLE);
                    }

                    if (userSession.getUserrole().equals("GUEST")) {
                        fabu_Text.setVisibility(View.GONE);
                        quan_fabu.setVisibility(View.GONE);
                    } else {
                        fabu_Text.setVisibility(View.VISIBLE);
                        quan_fabu.setVisibility(View.VISIBLE);
                    }
                    if (userrole.equals("GUEST")) {
                        if (findListBean.getData().getTotal() == 0) {
                            quan_title.setText("买家秀");
                            findtitle.setText("买家秀");
                            findtitlecontent.setText("暂无评论");
                        } else {
                            quan_title.setText("买家秀(" + findListBean.getData().getTotal() + ")");
                            findtitle.setText("买家秀(" + findListBean.getData().getTotal() + ")");
                        }
                        fabu_Text.setVisibility(View.GONE);
                        quan_fabu.setVisibility(View.GONE);
                    } else {
                        if (findListBean.getData().getTotal() == 0) {
                            quan_title.setText("发圈素材");
                            findtitle.setText("发圈素材");
                            findtitlecontent.setText("暂无素材，试试发布素材");
                        } else {
                            quan_title.setText("发圈素材(" + findListBean.getData().getTotal() + ")");
                            findtitle.setText("发圈素材(" + findListBean.getData().getTotal() + ")");
                        }
                        fabu_Text.setVisibility(View.VISIBLE);
                        quan_fabu.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    Toast.makeText(ShopDetialActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;

            }
            return false;
        }
    });


    //获取发现列表
    private void GetFindData() {
        // Loads page 1 of up to 10 posts for this product and appends at most 8 to mlist.
        // onRefresh and the countdown's end clear mlist first so entries are not duplicated. UI
        // changes go through mHandler.
        String url = Constants.FIND_LIST;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("page", "1");
        params.addBodyParameter("num", "10");
        params.addBodyParameter("productId", spuId);
        params.addBodyParameter("discoverType", "PRODUCT");
        params.addBodyParameter("userId", userSession.getUserId());
        SharedPreferencesUtil.getString(this, "mycookie", "");
        params.addHeader("token", SharedPreferencesUtil.getString(this, "mycookie", ""));
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_QQSK");
        params.addHeader("Shop-Id", Constants.userSession.getShareMessge().getShareId());
        params.addHeader("User-Agent", WebSettings.getDefaultUserAgent(this));

        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("eeee", result);
                Gson gson = new Gson();
                try {
                    // A reply that fails to parse is only logged and leaves the section unchanged;
                    // a non-200 status sends code 2 instead of filling the list.
                    findListBean = gson.fromJson(result, FindListBean.class);
                    if (findListBean.getStatus() == CODE_200) {
                        //开始添加八个发现文章
                        int count = findListBean.getData().getList().size();
                        if (count >= 8) {
                            for (int i = 0; i < 8; i++) {
                                mlist.add(findListBean.getData().getList().get(i));
                            }
                        } else {
                            for (int i = 0; i < findListBean.getData().getList().size(); i++) {
                                mlist.add(findListBean.getData().getList().get(i));
                            }
                        }
                        menuAdapter.setNewData(mlist);
                        mHandler.sendEmptyMessage(1);
                    } else {
                        Message message = new Message();
                        message.what = 2;
                        message.obj = "";
                        mHandler.sendMessage(message);
                    }
                } catch (Exception e) {
                    Log.e("eeee", "ww");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mHandler.sendEmptyMessage(3);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private GoodSpecificationBean ssDataBean;
    private String selectTitle;
    /**
     * Activity phase parsed from isStart by initData, 1 being the not-started phase; 0 until an
     * activity reply sets it, and kept across reloads without an activity.
     */
    private int isStatus;
    /**
     * QR reply from getQRimg; null until one parses, and the poster entry does nothing without it.
     */
    QRbean qRbean;

    /**
     * 规格弹窗(dialog_show_specification)当前选中的规格分组
     */
    private GoodDetialBean.DataBean.PropertyGroupListBean mSperificationDialogData = null;
    /**
     * Session bean loaded in initView; read for the avatar, shop name, user id and share id.
     */
    private UserSession userSession;

    /**
     * Recomputes which values of the other properties can still be chosen after one property
     * changed. key names that property and listdd holds its values; the value selected in listdd,
     * the last if several, filters the enabled groups, and with none selected "" keeps them all.
     * Each value of every other property is then disabled unless one of those groups fits it.
     */
    private void setSperificationDialogDataBean(String key, List<GoodDetialBean.DataBean.PropertyValueBean> listdd) {
        //获取所有已经选择的属性名字
        int propertySize = 0;
        ///总属性
        propertySize = dataBean.getData().getGoodsSpuVO().getPropertysList().size();
        for (int i = 0; i < propertySize; i++) {
            for (GoodDetialBean.DataBean.PropertyValueBean bean : dataBean.getData().getGoodsSpuVO().getPropertysList().get(i).getPropertyValue()) {
                if (bean.isSelected()) {
                    nameList.add(bean.getName());
                }
            }
        }
        //选择的属性
        GoodDetialBean.DataBean.PropertyValueBean mPropertyValueBean = null;
        for (GoodDetialBean.DataBean.PropertyValueBean bean : listdd) {
            if (bean.isSelected())
                mPropertyValueBean = bean;
        }
        //分组属性
        List<GoodDetialBean.DataBean.PropertyGroupListBean> mpropertyGroupList = new ArrayList<>();
        //分组属性名字
        List<String> mNamelist = new ArrayList<>();
        if (mPropertyValueBean == null)
            mNamelist.add("");
        else
            mNamelist.add(mPropertyValueBean.getName());
        recursiveSpecificationData(dataBean.getData().getPropertyGroupList(), mNamelist, mpropertyGroupList);

        for (GoodDetialBean.DataBean.PropertysListBean bean : dataBean.getData().getGoodsSpuVO().getPropertysList()) {
            if (bean.getPropertyName().equals(key))
                continue;
            for (GoodDetialBean.DataBean.PropertyValueBean child : bean.getPropertyValue()) {
                boolean issd = true;
                // Values containing "L" are matched by tier, not by name: a group fits when it is
                // enabled and has the same run of X as the value, none, one, two or three, so
                // "XXL" fits an enabled group containing "XX" but not "XXX". Other values fit an
                // enabled group whose name contains them.
                if (child.getName().contains("L")) {
                    //尺码按X的个数匹配，有可售分组则可选
                    for (GoodDetialBean.DataBean.PropertyGroupListBean b : mpropertyGroupList) {
                        boolean fit;
                        if (!child.getName().contains("X") && !b.getName().contains("X")) {
                            fit = !b.isDisable();
                        } else if (child.getName().contains("X") && !child.getName().contains("XX")
                                && b.getName().contains("X") && !b.getName().contains("XX")) {
                            fit = !b.isDisable();
                        } else if (child.getName().contains("XX") && !child.getName().contains("XXX")
                                && b.getName().contains("XX") && !b.getName().contains("XXX")) {
                            fit = !b.isDisable();
                        } else {
                            fit = child.getName().contains("XXX") && b.getName().contains("XXX") && !b.isDisable();
                        }
                        if (fit) {
                            issd = false;
                        }
                    }
                } else {
                    for (GoodDetialBean.DataBean.PropertyGroupListBean b : mpropertyGroupList) {
                        for (String n : nameList) {
                            b.getName().contains(n);
                        }
                        if (b.getName().contains(child.getName()) && !b.isDisable()) {
                            issd = false;
                        }
                    }
                }

                child.setDisable(issd);
            }
        }

    }


    private List<String> ShownameList = new ArrayList<>();

    /**
     * Resolves the chosen group from the current selection: names are collected in property order,
     * also into ShownameList for the summary label, and the group whose name equals their
     * concatenation goes to initSperificationDialog. Example: Red then XL gives "RedXL", which
     * matches a group named exactly that and not "XLRed". With nothing selected or no exact match
     * the dialog keeps its previous group.
     */
    private void setSperificationDialogData() {
        //存放名字
        List<String> namelist = new ArrayList<>();
        ShownameList.clear();
        ///遍历属性
        for (GoodDetialBean.DataBean.PropertysListBean bean : dataBean.getData().getGoodsSpuVO().getPropertysList()) {
            for (GoodDetialBean.DataBean.PropertyValueBean child : bean.getPropertyValue()) {
                if (child.isSelected()) {
                    namelist.add(child.getName());
                    ShownameList.add(child.getName());
                }
            }
        }
        ///如果没有选中
        if (namelist.size() <= 0) {
            return;
        }
        //所有的分组属性名字
        List<GoodDetialBean.DataBean.PropertyGroupListBean> mpropertyGroupList = new ArrayList<>();
        //递归调用，所有的分组属性名字

        recursiveSpecificationData(dataBean.getData().getPropertyGroupList(), namelist, mpropertyGroupList);
        List<GoodDetialBean.DataBean.PropertyGroupListBean> Nlist = new ArrayList<>();

        String Allname = "";
        String name = "";
        //找出含L的尺码规格名
        for (String n : namelist) {
            // When several selected names contain "L", the last one is used as the size filter.
            if (n.contains("L")) {
                name = n;
            }
        }

        int xl = name.indexOf("L");

        if (xl == -1) {
            LogUtil.StringToJSON(mpropertyGroupList.toString());
            if (mpropertyGroupList.size() >= 1) {
                for (int i = 0; i < namelist.size(); i++) {
                    Allname += namelist.get(i);
                }

                for (int i = 0; i < mpropertyGroupList.size(); i++) {
                    if (mpropertyGroupList.get(i).getName().equals(Allname)) {
                        initSperificationDialog(mpropertyGroupList.get(i));
                    }
                }
            } else {

            }
        } else {


            // With a size among the names, only enabled groups containing that size go on to the
            // exact-name check.
            for (GoodDetialBean.DataBean.PropertyGroupListBean child : mpropertyGroupList) {
                if (name.equals("XL")) {
                    if (child.getName().contains(name) && !child.isDisable()) {
                        Nlist.add(child);
                    }
                } else if (name.equals("XXL")) {
                    if (child.getName().contains(name) && !child.isDisable()) {
                        Nlist.add(child);
                    }
                } else if (name.equals("XXXL")) {
                    if (child.getName().contains(name) && !child.isDisable()) {
                        Nlist.add(child);
                    }
                } else {
                    if (child.getName().contains(name) && !child.isDisable()) {
                        Nlist.add(child);
                    }
                }
            }

            LogUtil.StringToJSON(Nlist.toString());
            if (Nlist.size() >= 1) {
                for (int i = 0; i < namelist.size(); i++) {
                    Allname += namelist.get(i);
                }

                for (int i = 0; i < Nlist.size(); i++) {
                    if (Nlist.get(i).getName().equals(Allname)) {
                        initSperificationDialog(Nlist.get(i));
                    }
                }
            } else {

            }
        }
    }

    //递归筛选出包含全部已选属性名且可售的分组
    private void recursiveSpecificationData(List<GoodDetialBean.DataBean.PropertyGroupListBean> data, List<String> list, List<GoodDetialBean.DataBean.PropertyGroupListBean> salablePropertyGroupList) {
        List<GoodDetialBean.DataBean.PropertyGroupListBean> Nlist = new ArrayList<>();
        List<String> NewList = new ArrayList<>();

        String name = "";
        // Each level keeps the enabled groups whose names contain the list's first name and
        // recurses with the rest, so survivors contain every name. Example: ["Red","M"] over RedM,
        // RedL and BlueM keeps RedM and RedL, then RedM. The list must hold at least one name, and
        // the size branches apply the same test.
        name = list.get(0);

        if (name.contains("L")) {
            for (GoodDetialBean.DataBean.PropertyGroupListBean child : data) {
                if (name.contains("XL")) {
                    if (!name.contains("XXL")) {
                        if (child.getName().contains(name) && !child.isDisable()) {
                            Nlist.add(child);
                        }
                    } else {
                        if (!name.contains("XXXL")) {
                            if (child.getName().contains(name) && !child.isDisable()) {
                                Nlist.add(child);
                            }
                        } else {
                            if (child.getName().contains(name) && !child.isDisable()) {
                                Nlist.add(child);
                            }
                        }
                    }
                } else {
                    if (child.getName().contains(name) && !child.isDisable()) {
                        Nlist.add(child);
                    }
                }

            }
        } else {
            for (GoodDetialBean.DataBean.PropertyGroupListBean child : data) {
                if (child.getName().contains(name) && !child.isDisable()) {
                    Nlist.add(child);
                }
            }
        }

        // The last name adds the surviving groups to the output list.
        if (list.size() <= 1) {
            salablePropertyGroupList.addAll(Nlist);
            return;
        } else {
            NewList.addAll(list.subList(1, list.size()));
            recursiveSpecificationData(Nlist, NewList, salablePropertyGroupList);
        }

    }

    private List<String> nameList = new ArrayList<>();


    ///每个属性都已选择时返回null，否则返回第一个未选择的属性名
    private String isSelectAllLabel() {
        // A property counts as chosen when any of its values is selected; the loop stops at the
        // first property that is not, and an empty property list gives null.
        int s = 0;
        int propertySize = 0;
        ///总属性
        propertySize = dataBean.getData().getGoodsSpuVO().getPropertysList().size();
        String isSelectAllLabelName = null;
        ///遍历属性
        for (GoodDetialBean.DataBean.PropertysListBean bean : dataBean.getData().getGoodsSpuVO().getPropertysList()) {
            s = 1;
            for (GoodDetialBean.DataBean.PropertyValueBean child : bean.getPropertyValue()) {
                if (child.isSelected()) {
                    s = 0;
                }
            }
            //如果没有
            if (s == 1) {
                if (isSelectAllLabelName == null)
                    isSelectAllLabelName = bean.getPropertyName();
            }
            if (isSelectAllLabelName != null)
                return isSelectAllLabelName;
        }

        return isSelectAllLabelName;
    }

    ///设置规格弹窗的价格、库存、购买数量等信息
    private void initSperificationDialog(GoodDetialBean.DataBean.PropertyGroupListBean bean) {
        // Refreshes the spec dialog for bean, or for no group when null, and stores it as the
        // current choice; the second guard returns while the dialog's views are still null, since
        // they are bound together. Later steps overwrite earlier ones in order: availability,
        // stock label and quantity range, off-shelf override, price, image, fallback stock label,
        // selected text and the hidden-cart cases.
        if (dataBean == null || dataBean.getData() == null || dataBean.getData().getGoodsSpuVO() == null)
            return;

        ///检测对象是否为空
        if (dialog_add_cart == null &&
                dialog_buy_now == null &&
                des_in_stock == null &&
                dss_price == null &&
                des_click_title == null)
            return;
        this.mSperificationDialogData = bean;
        //判断是否可购买
        if (ConverterUtils.toInt(dataBean.getData().getGoodsSpuVO().getIsRelease()) == 1) {
            // isRelease 1 re-enables both buttons on every call, clearing a sold-out state left by
            // an earlier group.
            dialog_add_cart.setVisibility(View.VISIBLE);
            dialog_buy_now.setText("立即购买");
            dialog_buy_now.setBackgroundColor(0xffff0000);
            dialog_add_cart.setClickable(true);
            dialog_buy_now.setClickable(true);
        }



        //促销活动
        if (0 == ConverterUtils.toInt(dataBean.getData().getGoodsSpuVO().getIsActivity())) {
            //判断单品是否有库存
            if (ConverterUtils.toInt(dataBean.getData().getGoodsSpuVO().getAllStockNumberActivity()) > 0 &&
                    ConverterUtils.toInt(dataBean.getData().getGoodsSpuVO().getAllStockNumber()) > 0) {
                if (isStatus == 1) {
                    // Not started: the fallback label is large stock at 100 or more total units
                    // and small stock below. A group's inventoryNum of "大量" or "少量" gets the
                    // longer label form, "售罄" stays, other values show as sent; quantity limits
                    // come from the group's normal purchase limits, with 1 as the fallback given
                    // to toInt.
                    String dahuo = ConverterUtils.toInt(dataBean.getData().getGoodsSpuVO().getAllStockNumber()) >= 100 ? "大量库存" : "少量库存";

                    String stockLabel = dahuo;
                    if (mSperificationDialogData != null) {
                        stockLabel = mSperificationDialogData.getInventoryNum();

                        if (stockLabel.equals("大量")) {
                            stockLabel = "大量库存";
                        } else if (stockLabel.equals("少量")) {
                            stockLabel = "少量库存";
                        } else if (stockLabel.equals("售罄")) {
                            stockLabel = "售罄";
                        }
                    }
                    des_in_stock.setText(stockLabel);
                    if (mSperificationDialogData != null) {
                        sub.setEnabled(true);
                        add.setEnabled(true);
                        setAddSubNum(ConverterUtils.toInt(mSperificationDialogData.getMaxPurchase(), 1), ConverterUtils.toInt(mSperificationDialogData.getMinPurchase(), 1));
                    } else {
                        sub.setEnabled(false);
                        add.setEnabled(false);
                    }
                } else {
                    // Started: the fallback uses the smaller of activity and total stock, so
                    // activity 80 and total 500 give 80 and the small-stock label; quantity limits
                    // come from the group's activity purchase limits.
                    String dahuo = ConverterUtils.toInt((ConverterUtils.toInt(dataBean.getData().getGoodsSpuVO().getAllStockNumberActivity()) > ConverterUtils.toInt(dataBean.getData().getGoodsSpuVO().getAllStockNumber())) ?
                            dataBean.getData().getGoodsSpuVO().getAllStockNumber() : dataBean.getData().getGoodsSpuVO().getAllStockNumberActivity()) >= 100 ? "大量库存" : "少量库存";

                    String stockLabel = dahuo;
                    if (mSperificationDialogData != null) {
                        stockLabel = mSperificationDialogData.getInventoryNum();
                        if (stockLabel.equals("大量")) {
                            stockLabel = "大量库存";
                        } else if (stockLabel.equals("少量")) {
                            stockLabel = "少量库存";
                        } else if (stockLabel.equals("售罄")) {
                            stockLabel = "售罄";
                        }
                    }
                    des_in_stock.setText(stockLabel);
                    if (mSperificationDialogData != null) {
                        sub.setEnabled(true);
                        add.setEnabled(true);
                        setAddSubNum(ConverterUtils.toInt(mSperificationDialogData.getMaxPurchaseActivity(), 1), ConverterUtils.toInt(mSperificationDialogData.getMinPurchaseActivity(), 1));
                    } else {
                        sub.setEnabled(false);
                        add.setEnabled(false);
                    }

                }
            } else {
                // Activity goods without activity stock or without total stock show sold out and
                // disable both buttons.
                des_in_stock.setText("已售罄");
                dialog_add_cart.setVisibility(View.GONE);
                dialog_buy_now.setText("已售罄");
                dialog_buy_now.setBackgroundColor(0xff999999);
                dialog_add_cart.setClickable(false);
                dialog_buy_now.setClickable(false);
            }
        } else {
            // Non-activity goods use the group's normal purchase limits; total stock at or below 0
            // shows sold out, otherwise the group's stock label, or "" without a group.
            if (mSperificationDialogData != null) {
                sub.setEnabled(true);
                add.setEnabled(true);
                setAddSubNum(ConverterUtils.toInt(mSperificationDialogData.getMaxPurchase(), 1), ConverterUtils.toInt(mSperificationDialogData.getMinPurchase(), 1));
            } else {
                sub.setEnabled(false);
                add.setEnabled(false);
            }
            ///全局没有库存

            if (ConverterUtils.toInt(dataBean.getData().getGoodsSpuVO().getAllStockNumber()) <= 0) {
                des_in_stock.setText("已售罄");
                dialog_add_cart.setVisibility(View.GONE);
                dialog_buy_now.setText("已售罄");
                dialog_buy_now.setBackgroundColor(0xff999999);
                dialog_add_cart.setClickable(false);
                dialog_buy_now.setClickable(false);
            } else {
                ///当前库存
                String stockLabel = "";
                if (mSperificationDialogData != null) {
                    stockLabel = mSperificationDialogData.getInventoryNum();
                    if (stockLabel.equals("大量")) {
                        stockLabel = "大量库存";
                    } else if (stockLabel.equals("少量")) {
                        stockLabel = "少量库存";
                    } else if (stockLabel.equals("售罄")) {
                        stockLabel = "售罄";
                    }
                }

                des_in_stock.setText(stockLabel);
            }
        }

        // Off-shelf goods override the states above with the off-shelf button and the small-stock
        // label.
        if (ConverterUtils.toInt(dataBean.getData().getGoodsSpuVO().getIsRelease()) == 0)//不可以购买
        {
            des_in_stock.setText("少量库存");
            dialog_add_cart.setVisibility(View.GONE);
            dialog_buy_now.setText("商品已下架");
            dialog_buy_now.setBackgroundColor(0xff999999);
            dialog_add_cart.setClickable(false);
            dialog_buy_now.setClickable(false);
        }

        //价格显示
        if (mSperificationDialogData != null) {

            // A group without its own price shows the product range, the activity range when
            // isActivity is "0"; a priced group shows its single price after "¥".
            if (dataBean != null && !PriceShowUtil.isValued(mSperificationDialogData.getPrice())) {
                if ("0".equals(dataBean.getData().getGoodsSpuVO().getIsActivity())) {//促销活动
                    PriceShowUtil.showPrice(dss_price, dataBean.getData().getGoodsSpuVO().getMinActivityPrice(), dataBean.getData().getGoodsSpuVO().getMaxActivityPrice(), 1, true, false);
                } else {
                    PriceShowUtil.showPrice(dss_price, dataBean.getData().getGoodsSpuVO().getMinPrice(), dataBean.getData().getGoodsSpuVO().getMaxPrice(), 1, true, false);
                }
            } else {
                if ("0".equals(dataBean.getData().getGoodsSpuVO().getIsActivity()) && Integer.parseInt(dataBean.getData().getGoodsSpuVO().getIsStart()) == 0) {
                    dss_price.setText("¥" + PriceShowUtil.subZeroAndDot(mSperificationDialogData.getPrice()));
                } else {
                    dss_price.setText("¥" + PriceShowUtil.subZeroAndDot(mSperificationDialogData.getPrice()));
                }
            }
        } else {
            // Without a group the normal product range is shown.
            PriceShowUtil.showPrice(dss_price, dataBean.getData().getGoodsSpuVO().getMinPrice(), dataBean.getData().getGoodsSpuVO().getMaxPrice(), 5, true, false);
        }

        if (mSperificationDialogData != null) {
            // The group's image is used when it has one, otherwise the first product image.
            if (dataBean != null && !PriceShowUtil.isValued(mSperificationDialogData.getImgUrl())) {
                Glide.with(this).load(dataBean.getData().getGoodsSpuVO().getImagesUrlArray().get(0)).fitCenter().into(dss_img);
            } else {
                Glide.with(this).load(mSperificationDialogData.getImgUrl()).fitCenter().into(dss_img);
            }
        } else {
            Glide.with(this).load(dataBean.getData().getGoodsSpuVO().getImagesUrlArray().get(0)).fitCenter().into(dss_img);
        }
        if (mSperificationDialogData != null) {
            // A group lacking stock, price or image, and the no-group case, set the small-stock
            // label, replacing any label set above.
            if (!PriceShowUtil.isValued(dataBean.getData().getGoodsSpuVO().getAllStockNumber()) ||
                    !PriceShowUtil.isValued(mSperificationDialogData.getPrice()) ||
                    !PriceShowUtil.isValued(mSperificationDialogData.getImgUrl())) {
                des_in_stock.setText("少量库存");
            }

        } else {
            des_in_stock.setText("少量库存");
        }
        String name = "";
        // The summary joins ShownameList with "、", so Red and XL read "已选：Red、XL"; ShownameList
        // changes only in setSperificationDialogData.
        for (int i = 0; i < ShownameList.size(); i++) {
            if (i == ShownameList.size() - 1) {
                name += ShownameList.get(i);
            } else {
                name += ShownameList.get(i) + "、";
            }
        }
        des_click_title.setText("已选：" + name);

        // Goods whose isMemberSpu is not "1", and any time the global DUIHUAN flag is set, lose
        // the dialog's cart button.
        if (!"1".equals(dataBean.getData().getGoodsSpuVO().getIsMemberSpu())) {
            dialog_add_cart.setVisibility(View.GONE);
        }

        //兑换的时候不让加入购物车
        if (Constants.DUIHUAN) {
            dialog_add_cart.setVisibility(View.GONE);
        }
    }

    /**
     * 加入购物车，未选全规格时提示应先选择的标签
     */
    private void addCart() {
        // Adds the resolved group to the cart with the entered quantity. It needs a non-empty
        // quantity, every property selected and a resolved group; otherwise it prompts with the
        // first unselected property, or, all selected, that the choice has no goods. Any
        // successful HTTP response closes the dialog and shows the added prompt without reading
        // the body. Errors show nothing.
        if (TextUtils.isEmpty(guigeEdtextNum.getText())) {
            new PromptDialog().showText(this, "数量不能为空！");
            return;
        }

        String name = isSelectAllLabel();
        if (name == null && mSperificationDialogData != null) {
            String url = Constants.ADDCART;
            RequestParams params = new RequestParams(url);
            params.addBodyParameter("productId", "" + mSperificationDialogData.getProductId());
            params.addBodyParameter("productNum", "" + guigeEdtextNum.getText().toString());
            params.addHeader("token", SharedPreferencesUtil.getString(this, "mycookie", ""));
            params.addHeader("Client-Version", TDevice.getVersionName());
            params.addHeader("Client-Channel", "ANDROID_QQSK");
            params.addHeader("Shop-Id", Constants.userSession.getShareMessge().getShareId());
            params.addHeader("User-Agent", WebSettings.getDefaultUserAgent(this));
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // Dismissing keeps the dialog and its selection for the next add or buy tap.
                    guigeD.dismiss();
                    new PromptDialog().showText(ShopDetialActivity.this, "已加入购物车");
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
            return;
        } else {
            new PromptDialog().showText(this, name != null ? "请选择" + name : "所选规格暂无商品");
            return;
        }
    }

    //收藏
    private void addCollection() {
        // Posts the product id; the reply's msg is shown as a prompt, and only the exact text
        // "加入收藏成功" sets the collected icon, any other message the uncollected one. Failures are
        // only logged.
        String url = Constants.COLLECTION;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("spuId", "" + dataBean.getData().getGoodsSpuVO().getSpuId());
        params.addHeader("token", SharedPreferencesUtil.getString(this, "mycookie", ""));
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_QQSK");
        params.addHeader("Shop-Id", Constants.userSession.getShareMessge().getShareId());
        params.addHeader("User-Agent", WebSettings.getDefaultUserAgent(this));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    String s = obj.optString("msg");
                    new PromptDialog().showText(ShopDetialActivity.this, s);
                    if (s.equals("加入收藏成功")) {
                        setCollected(true);
                    } else {
                        setCollected(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("ShopDetail", "====onError====" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.e("ShopDetail", "====onCancelled====");

            }

            @Override
            public void onFinished() {
                Log.e("ShopDetail", "====onFinished====");
            }
        });
    }

    public void showOrHiden(TextView mTextView, String str) {
        // Shows str in the view when StringNullUtil.isValue accepts it, otherwise hides the view;
        // initData uses it for the subtitle.
        if (StringNullUtil.isValue(str)) {
            mTextView.setVisibility(View.VISIBLE);
            mTextView.setText(str);
        } else {
            mTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Banner height in pixels, measured once by titleChange; 0 until the first layout, and the
     * divisor of the title fade.
     */
    private int height;
}
