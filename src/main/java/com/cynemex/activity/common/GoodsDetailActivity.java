/*
 * Shows one product's detail page. It loads the product named by the intent extras and renders
 * images, prices, limited-time activity state, coupons, recommendations, a materials list and a
 * bottom button bar chosen by sales channel, shelf and stock state. getGoodsSpuInfo's success
 * callback copies response flags into fields before initData, setBuy, hideUI and
 * initPromotionCoupon read them. Buying goes through a specification dialog that
 * showSperificationDialog builds once; selections live in the property value beans, showNameList
 * and mapSkuChild, and resolve to selectedSkuBean, which addCart and buyDialogListener send.
 * Refresh and the login event rerun the loader, and refresh also discards the dialog so it is
 * rebuilt.
 */
package com.cynemex.activity.common;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.awen.photo.photopick.controller.PhotoPagerConfig;
import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.activity.ShowPhotoActivity;
import com.cynemex.activity.live.ShopDetailFindAct;
import com.cynemex.activity.my.MyCenterGoldBlackListAct;
import com.cynemex.activity.orderline.NotarizeOrderActivity;
import com.cynemex.activity.shop.popShop.PopGoodsActivity;
import com.cynemex.adapter.CouponAdapter;
import com.cynemex.adapter.PageAdapter;
import com.cynemex.adapter.ShopDetailInterChangeMenuAdapter;
import com.cynemex.adapter.SpecificationAdapter;
import com.cynemex.adapter.good.GoodOffRecAdapter;
import com.cynemex.base.Constants;
import com.cynemex.base.MessageEvent;
import com.cynemex.bean.AddTaskRecordBean;
import com.cynemex.bean.CouponBean;
import com.cynemex.bean.FindListBean;
import com.cynemex.bean.GoodDetialBean;
import com.cynemex.bean.HomeGoodsListBean;
import com.cynemex.bean.HuixuanHomeJumpBean;
import com.cynemex.bean.IntBean;
import com.cynemex.bean.NewGoodDetialBean;
import com.cynemex.bean.RecommendedGoodsBean;
import com.cynemex.bean.ResultBean;
import com.cynemex.bean.ShareViewBean;
import com.cynemex.bean.TaskProgressBean;
import com.cynemex.bean.ZhiboWhiteUserBean;
import com.cynemex.enums.SalesChannelEnum;
import com.cynemex.enums.TaskTypeEnum;
import com.cynemex.enums.UserRoleEnum;
import com.cynemex.fragment.good.ShopDetailRecGoodFragment;
import com.cynemex.lx.PaySuccessActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.provider.GlideImageLoader;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.ConverterUtils;
import com.cynemex.utils.CustomDialog;
import com.cynemex.utils.DensityUtil;
import com.cynemex.utils.DoubleUtils;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.EnterpriseWechatUtils;
import com.cynemex.utils.GsonUtil;
import com.cynemex.utils.MacUtils;
import com.cynemex.utils.MultipleRequestsUtil;
import com.cynemex.utils.PriceShowUtil;
import com.cynemex.utils.SharedPreferencesUtil;
import com.cynemex.utils.SignInTaskUtils;
import com.cynemex.utils.StringUtils;
import com.cynemex.utils.SystemSettingUtils;
import com.cynemex.utils.TDevice;
import com.cynemex.utils.TimeUtlis;
import com.cynemex.utils.WebContentFormatUtil;
import com.cynemex.view.BubblePopupWindow;
import com.cynemex.view.CountdownTextViewGoods;
import com.cynemex.view.CustomRecyclerView;
import com.cynemex.view.CustomScrollView;
import com.cynemex.view.GoodsBigBtn;
import com.cynemex.view.RegionNumberEditText;
import com.cynemex.view.SingleLineZoomTextView;
import com.cynemex.view.SwipeRefreshPagerLayout;
import com.cynemex.view.TitleView;
import com.cynemex.view.VerticalAlignTextSpan;
import com.shehuan.niv.NiceImageView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the untyped RetrofitListener so that requests which pass this activity as their
 * listener (the live-channel user check and the materials list) arrive in the shared onSuccess and
 * are told apart by result type; their errors go to the empty onError.
 */
public class GoodsDetailActivity extends GoodsShareActivity implements View.OnClickListener, View.OnLongClickListener, RetrofitListener {
    @BindView(R.id.imv_more_welfare)
    ImageView imvMoreWelfare;
    @BindView(R.id.lay_banner)
    Banner layBanner;
    @BindView(R.id.tv_page)
    TextView tvPage;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.tv_30day)
    TextView tv30day;
    @BindView(R.id.lay_MiniProgram)
    LinearLayout layMiniProgram;
    @BindView(R.id.tv_MiniProgram)
    TextView tvMiniProgram;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.tv_offer_content)
    TextView tvOfferContent;

    @BindView(R.id.tv_kuajing)
    TextView tvKuajing;
    @BindView(R.id.yunfei)
    TextView yunfei;
    @BindView(R.id.tv_kuajing_content)
    TextView tvKuajingContent;

    /**
     * Copied from each successful response. "INBONDED" shows the cross-border tax row, and either
     * "INBONDED" or "OVERSEAS" hides the 30-day line in initData.
     */
    private String warehouseType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.lay_price)
    LinearLayout layPrice;
    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.lay_activity_main)
    LinearLayout layActivityMain;
    @BindView(R.id.tv_activity_price)
    SingleLineZoomTextView tvActivityPrice;
    @BindView(R.id.tv_tv_activity_price_qi)
    TextView tvActivityPriceQi;
    @BindView(R.id.tv_activity_priceWhenUseCoupon)
    TextView tvActivityPriceWhenUseCoupon;
    @BindView(R.id.tv_activity_time)
    CountdownTextViewGoods tvActivityTime;
    @BindView(R.id.tv_member_earn_v)
    TextView tvMemberEarnV;
    @BindView(R.id.lay_off_main_t)
    View layOffMainT;
    /**
     * Carries the limited-time label, which is visible only while an activity exists and has not
     * started yet.
     */
    @BindView(R.id.tv_activity_type)
    TextView tvActivityType;

    //优惠卷
    @BindView(R.id.lay_promotion_coupon)
    LinearLayout layPromotionCoupon;
    @BindView(R.id.tv_promotion_coupon)
    TextView tvPromotionCoupon;//领券按钮
    @BindView(R.id.lay_promotion_coupon_c)
    LinearLayout layPromotionCouponC;//优惠内容
    @BindView(R.id.tv_priceWhenUseCoupon)
    TextView tvPriceWhenUseCoupon;
    @BindView(R.id.lay_priceWhenUseCoupon)
    LinearLayout layPriceWhenUseCoupon;//券后价区域
    @BindView(R.id.tv_member_earn_h)
    TextView tvMemberEarnH;//会员赚字段
    @BindView(R.id.lay_show_service)
    FrameLayout layShowService;//购买须知
    @BindView(R.id.lay_show_service_re)
    View layShowServiceRe;//标签购买须知
    @BindView(R.id.lay_show_cross)
    RelativeLayout layShowCross;//跨境税费
    @BindView(R.id.lay_show_offer)
    RelativeLayout layShowOffer;//邮费政策

    @BindView(R.id.scroll_main)
    CustomScrollView scrollMain;
    @BindView(R.id.lay_webview)
    WebView layWebview;
    @BindView(R.id.detail_title)
    TitleView detailTitle;
    @BindView(R.id.lay_off_title)
    FrameLayout layOffTitle;
    @BindView(R.id.tv_off_title)
    TextView tvOffTitle;
    @BindView(R.id.imv_off_img)
    ImageView imvOffImg;
    @BindView(R.id.lay_off_main)
    LinearLayout layOffMain;
    @BindView(R.id.recy_off)
    CustomRecyclerView recyOff;//下架
    @BindView(R.id.recy_main)
    CustomRecyclerView recyMain;//素材与评价
    @BindView(R.id.line)
    View line;


    @BindView(R.id.lay_btn_red)
    GoodsBigBtn layBtnRed;
    @BindView(R.id.lay_go_home)
    LinearLayout layGoHome;//首页
    @BindView(R.id.lay_go_cart)
    LinearLayout layGoCart;//购物车
    @BindView(R.id.lay_btn_gray)
    GoodsBigBtn layBtnGray;
    @BindView(R.id.lay_btn_yellow)
    GoodsBigBtn layBtnYellow;
    @BindView(R.id.lay_rec_good)
    LinearLayout layRecGood;//商品推荐
    @BindView(R.id.vp_rec_good)
    ViewPager vpRecGood;
    @BindView(R.id.v_good_left)
    View vGoodLeft;
    @BindView(R.id.v_good_right)
    View vGoodRight;

    @BindView(R.id.lay_load_err)
    RelativeLayout layLoadErr;
    @BindView(R.id.tv_return_up)
    TextView tvReturnUp;
    /**
     * Banner height in pixels, measured once after the first layout pass. The scroll listener uses
     * it as the distance over which the title bar fades in; it stays 0 until that measurement
     * happens.
     */
    private int height;
    LayoutInflater layoutInflater;
    /**
     * One popup reused for every copy prompt; showPopoWind gives it a freshly inflated bubbleView
     * each time.
     */
    BubblePopupWindow topWindow;
    View bubbleView;//提示复制
    @BindView(R.id.lay_quan_fabu)
    LinearLayout layQuanFabu;
    @BindView(R.id.tv_fabu_btn)
    TextView tvFabuBtn;//发圈按钮
    @BindView(R.id.lay_faquan)
    LinearLayout layFaquan;//有帖子时的模块
    @BindView(R.id.lay_null_fabu)
    LinearLayout layNullFabu;//没有帖子时的模块
    @BindView(R.id.tv_quan_title)
    TextView tvQuanTitle;//素材与评价及头像
    @BindView(R.id.tv_find_title)
    TextView tvFindTitle;
    @BindView(R.id.tv_find_title_content)
    TextView tvFindTitleContent;
    @BindView(R.id.tv_quan_more)
    TextView tvQuanMore;//主图视频页面的素材与评价加载更多
    @BindView(R.id.lay_merber_box)
    LinearLayout layMerberBox;
    @BindView(R.id.lay_goto_store)
    LinearLayout layGotoStore;
    @BindView(R.id.imv_head_img)
    NiceImageView imvHeadImg;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_store_desc)
    TextView tvStoreDesc;
    @BindView(R.id.tv_go_store)
    TextView tvGoStore;
    @BindView(R.id.lay_v_good)
    LinearLayout layVGood;
    @BindView(R.id.lay_pop_goods)
    LinearLayout layPopGoods;
    @BindView(R.id.lay_refresh)
    SwipeRefreshPagerLayout layRefresh;
    @BindView(R.id.lay_main_content)
    FrameLayout layMainContent;
    @BindView(R.id.btn_toolbar_right)
    TextView btnToolbarRight;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.btn_toolbar_back)
    ImageView btnToolbarBack;
    @BindView(R.id.imv_close_mini)
    ImageView imvCloseMini;
    private FindListBean findListBean;

    /**
     * Latest response from getGoodsSpuInfo, replaced on every load even when its status is not
     * 200. Most rendering and dialog methods read its data without a null check, so they may only
     * run after a successful load.
     */
    private NewGoodDetialBean goodDetialBean;
    /**
     * Taken from the intent extras and also written to shared preferences. While it is empty and
     * homeHuiXuanProductJump is still true, add-cart and buy taps first ask the server through
     * homeHuiXuanProductJump before opening the specification dialog.
     */
    private String key_cert_id;
    /**
     * Coupon list for this product. It is null when couponUsable is not "1" or the coupon request
     * fails, and initPromotionCoupon treats null as no coupons.
     */
    private CouponBean coupon;
    /**
     * Assigned only when the loaded product is an activity, from the isStart string flag, where
     * "0" means started.
     */
    private boolean isActivityStart;

    /**
     * Content of the specification dialog. It is inflated once in initView with its child views
     * cached below, and each newly built dialog reuses it after it is detached from its previous
     * parent.
     */
    private View dialogShowSpecification;

    //规格弹窗相关
    private TextView des_click_title;//已选规格
    private SpecificationAdapter mSpecificationAdapter;
    private ImageView dss_img;//规格图
    private TextView dss_price;//规格价格
    private TextView des_in_stock;//库存
    private GoodsBigBtn dialogAddCart;//弹窗加入购物车
    private GoodsBigBtn dialogBuyNow;//弹窗立即购买
    /**
     * These three footer views are created by getFooter when the dialog is first built, so they
     * are null before that.
     */
    RegionNumberEditText guigeEdtextNum;
    TextView add;
    TextView sub;
    private RecyclerView mSpecificationRecyclerView;
    private ShopDetailInterChangeMenuAdapter menuAdapter;
    private CouponAdapter couponAdapter;


    private String userrole;
    /**
     * SKUs whose isDisable flag is false, rebuilt in initData. setNO enables a property value only
     * when some SKU in this list carries it.
     */
    private List<NewGoodDetialBean.DataBean.ProductPropertyListBean> activeSkuList = new ArrayList<>();
    private ZhiboWhiteUserBean zhibbean;
    /**
     * Holds at most the first eight materials from the find-list response and feeds them to
     * menuAdapter.
     */
    private ArrayList<FindListBean.DataBean.ListBean> mlist = new ArrayList<>();

    /**
     * The left and right half shapes are used when two buttons share the bar; the All variants are
     * used when one button fills it.
     */
    private int yellowLeft = R.drawable.bg_ff9b00_to_ffc802_radius50_left_shape;
    private int yellowAll = R.drawable.bg_ff9b00_to_ffc802_radius50_shape;
    private int redRight = R.drawable.bg_ff093f_to_ff542b_radius50_right_shape;
    private int redAll = R.drawable.bg_ff093f_to_ff542b_radius50_shape;
    private int grayRight = R.drawable.bg_c5c5c5_radius50_right_shape;
    private int grayAll = R.drawable.bg_c5c5c5_radius50_shape;

    /**
     * Stays true until the user takes the first action of the mini dialog shown by
     * homeHuiXuanProductJump; after that, taps open the specification dialog directly.
     */
    boolean homeHuiXuanProductJump = true;
    /**
     * Cleared when the user closes the mini program strip; each successful load shows
     * layMiniProgram only while this flag is true.
     */
    private boolean showLayMiniProgram = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void onDestroy() {
        // Both timer-driven views are released through destroy() before the page goes away; each
        // is null-checked first.
        if (tvActivityTime != null) {
            tvActivityTime.destroy();
        }
        if (layTaskProgress != null) {
            layTaskProgress.destroy();
        }
        // When the page was started with extra "adtype" equal to 1, CommonUtils.goToMain runs as
        // the page is destroyed, so leaving this page also opens the main screen.
        if (getIntent().getIntExtra("adtype", 0) == 1) {
            CommonUtils.goToMain(mActivity);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (layTaskProgress != null) {
            // Tells the task progress view that the page is in the foreground; onPause sets this
            // back to false.
            layTaskProgress.setPageOnResume(true);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (layTaskProgress != null) {
            layTaskProgress.setPageOnResume(false);
        }
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        userrole = CommonUtils.getUserRole();
        imvCloseMini.setOnClickListener(v -> {
            showLayMiniProgram = false;
            layMiniProgram.setVisibility(View.GONE);
        });
        tvMiniProgram.setOnClickListener(v -> hxSpuCode());
        // The task progress view is looked up by hand before ButterKnife.bind. Both of its
        // continue actions close the page, and when its countdown ends the browse task is recorded
        // with endCountdown false.
        layTaskProgress = findViewById(R.id.lay_task_progress);
        layTaskProgress.setContinueListener(v -> this.finish(), v -> this.finish());
        layTaskProgress.setEndCountdownListener(() -> addTaskRecord(false));
        ButterKnife.bind(this);
        // Static flag shared with the payment success screen, reset each time a detail page opens.
        PaySuccessActivity.isCardSale = false;
        shouldPoint = true;
        initView();
        titleChange();
        getGoodsSpuInfo();
    }

    /**
     * Posts a browse-goods task record for the current spuId. An award of type "DRAW" opens the
     * lucky draw popup and any other non-null award type shows the top banner. When
     * SignInTaskUtils.canGetRecord accepts the message, progress is fetched again with the same
     * endCountdown value.
     */
    private void addTaskRecord(boolean endCountdown) {
        String taskName = TaskTypeEnum.BROWSE_GOODS.getTaskName();
        SignInTaskUtils.addTaskRecord(this, taskName, spuId, data -> {
            if (data instanceof AddTaskRecordBean) {
                AddTaskRecordBean bean = (AddTaskRecordBean) data;
                if (bean.data != null) {
                    if (bean.data.awardType != null) {
                        if (bean.data.awardType.equals("DRAW")) {//抽奖
                            SignInTaskUtils.showLuckyDrawPop(mActivity, bean.data.awardContent);
                        } else {
                            layTaskProgress.showTop(taskName, bean.data);
                        }
                    }
                    if (SignInTaskUtils.canGetRecord(bean.data.msg)) {
                        getTaskRecord(endCountdown);
                    }
                }
            }
        });
    }

    /**
     * Fetches progress only when the globally current task is the browse-goods task, and shows the
     * bottom timer only for assigned tasks. With endCountdown true the task must also be
     * unfinished and count must be strictly below taskCondition; with false, count may equal it.
     * Example with taskCondition 3 and count 3: the load path (true) shows nothing, while the
     * countdown-end path (false) shows the timer.
     */
    private void getTaskRecord(boolean endCountdown) {
        String taskName = TaskTypeEnum.BROWSE_GOODS.getTaskName();
        if (Constants.currentTaskBean != null && Constants.currentTaskBean.taskName.equals(taskName)) {
            SignInTaskUtils.getTaskAccomplishNumber(this, Constants
                    .currentTaskBean.taskId, spuId, data -> {
                if (data instanceof TaskProgressBean.DataBean) {
                    TaskProgressBean.DataBean bean = (TaskProgressBean.DataBean) data;
                    if (bean.assignListBl) {
                        if (endCountdown) {
                            if (!bean.taskInfoBl) {
                                if (bean.count < bean.taskCondition) {
                                    layTaskProgress.showBottomTime(taskName, bean, endCountdown);
                                }
                            }
                        } else {
                            if (bean.count <= bean.taskCondition) {
                                layTaskProgress.showBottomTime(taskName, bean, endCountdown);
                            }
                        }
                    }
                }
            });
        }
    }

    private void initView() {
        // Clicks on the strip under the off-shelf header are forwarded to the header. The header's
        // toggle keeps imvOffImg's selected state, the list visibility and the strip visibility in
        // step.
        layOffMainT.setOnClickListener(v -> layOffTitle.performClick());
        layOffTitle.setOnClickListener(v -> {
            imvOffImg.setSelected(!imvOffImg.isSelected());
            recyOff.setVisibility(imvOffImg.isSelected() ? View.VISIBLE : View.GONE);
            layOffMainT.setVisibility(imvOffImg.isSelected() ? View.VISIBLE : View.INVISIBLE);
        });
        layBtnYellow.setTitleText(getString(R.string.add_shopcar));
        layBtnRed.setTitleText(getString(R.string.buy_now));


        tvQuanMore.setOnClickListener(this);
        layQuanFabu.setOnClickListener(this);
        tvFabuBtn.setOnClickListener(this);


        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyMain.setLayoutManager(manager);
        menuAdapter = new ShopDetailInterChangeMenuAdapter();
        recyMain.setAdapter(menuAdapter);
        // A tapped material opens the materials screen at that position. Guests get the "买家秀"
        // title and every other role gets the materials-and-reviews title.
        menuAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mActivity, ShopDetailFindAct.class);
            intent.putExtra("id", spuId);
            if (userrole.equals(UserRoleEnum.GUEST.getCode())) {
                intent.putExtra("title", "买家秀");
            } else {
                intent.putExtra("title", "素材与评价");
            }
            Point(mActivity, "details_material");
            intent.putExtra("site", position);
            startActivity(intent);
        });
        tvGoStore.setOnClickListener(this);


        layMerberBox.setOnClickListener(this);
        layoutInflater = LayoutInflater.from(this);
        topWindow = new BubblePopupWindow(this);

        ViewGroup.LayoutParams layoutParams = layBanner.getLayoutParams();
        // Sets the banner height to the first element of the list from
        // SystemSettingUtils.printResolution; the cast assumes that element is an Integer.
        List list = SystemSettingUtils.printResolution(this);
        layoutParams.height = (Integer) list.get(0);
        layBanner.setLayoutParams(layoutParams);

        imvMoreWelfare.setOnClickListener(this);
        tvReturnUp.setOnClickListener(this);
        layShowService.setOnClickListener(this);
        layShowCross.setOnClickListener(this);
        layShowOffer.setOnClickListener(this);
        // The title share icon and several bottom-bar buttons share shareListener from
        // GoodsShareActivity.
        detailTitle.getRightView().setOnClickListener(shareListener);
        tvCollection.setOnClickListener(this);
        // This is default wiring only; setBuy and initBtn later replace the yellow and red
        // buttons' listeners and texts.
        layBtnYellow.setOnClickListener(addCartListener);
        layGoCart.setOnClickListener(this);
        layGoHome.setOnClickListener(this);
        tvName.setOnLongClickListener(this);
        tvIntroduction.setOnLongClickListener(this);

        //弹窗规格控件
        dialogShowSpecification = View.inflate(this, R.layout.dialog_show_specification, null);
        // The dialog content is inflated without a parent so the same view can be handed to a
        // dialog later; guigeD itself is created only on the first showSperificationDialog call.
        dss_img = dialogShowSpecification.findViewById(R.id.dss_img);
        dss_price = dialogShowSpecification.findViewById(R.id.dss_price);
        des_in_stock = dialogShowSpecification.findViewById(R.id.des_in_stock);
        des_click_title = dialogShowSpecification.findViewById(R.id.des_click_title);
        dialogAddCart = dialogShowSpecification.findViewById(R.id.dialog_add_cart_c);
        dialogAddCart.setText(getString(R.string.add_shopcar), "");
        dialogBuyNow = dialogShowSpecification.findViewById(R.id.dialog_buy_now);
        mSpecificationRecyclerView = dialogShowSpecification.findViewById(R.id.recyclerView);
        // getExtras() must not be null, so the activity has to be started with extras. Missing
        // "spuid" or "spucode" keys become empty strings, and both values are sent to the loader.
        spuId = getIntent().getExtras().getString("spuid", "");
        spuCode = getIntent().getExtras().getString("spucode", "");
        key_cert_id = getIntent().getExtras().getString("key_cert_id", "");
        // Written on every launch, so an empty extra overwrites any value stored earlier.
        SharedPreferencesUtil.putString(this, "key_cert_id", key_cert_id);

        CommonUtils.setRefreshColor(layRefresh);
        layRefresh.setOnRefreshListener(onRefresh());
        // The refresh spinner starts off; the closeRefresh callback of each load turns it off
        // again after a pull.
        layRefresh.setRefreshing(false);
        loginUI();
    }

    /**
     * Logged-in members see their own shop head image and name, and other logged-in users see the
     * partner fields; logged-out users get no store strip.
     */
    private void loginUI() {
        if (isLogin()) {
            layGotoStore.setVisibility(View.VISIBLE);
            String strHead;
            String strName;
            if (isMember) {
                strHead = userSession.getHeadImgUrl();
                strName = userSession.getShopName();
            } else {
                strHead = userSession.getPartHeadimgurl();
                strName = userSession.getPartshopName();
            }
            Glide.with(this).load(strHead).fitCenter().into(imvHeadImg);
            tvStoreName.setText(strName);
        } else {
            layGotoStore.setVisibility(View.GONE);
        }
    }

    private SwipeRefreshLayout.OnRefreshListener onRefresh() {
        return () -> {
            // Dropping the dialog makes the next showSperificationDialog call rebuild it, footer
            // and adapter included, from the reloaded property list.
            guigeD = null;
            getGoodsSpuInfo();
        };
    }

    /**
     * Converts the response's propertyList into propertysList, the bean type the specification
     * adapter shows, and tags each value with its property's position. It then derives each SKU's
     * per-property values, collects the enabled SKUs and renders the page. It runs on every
     * successful load and replaces propertysList each time.
     */
    private void initData() {
        List<String[]> propertyValues = new ArrayList<>();
        if (goodDetialBean.data.propertyList != null) {
            goodDetialBean.data.propertysList = new ArrayList<>();
            int i = 0;
            for (NewGoodDetialBean.DataBean.PropertyListBean bean : goodDetialBean.data.propertyList) {
                GoodDetialBean.DataBean.PropertysListBean propertysListBean = new GoodDetialBean.DataBean.PropertysListBean();
                propertysListBean.propertyName = bean.propertyName;
                if (bean.propertyValue != null) {
                    // Only properties that have values contribute an array here, one array per
                    // such property, in list order.
                    propertyValues.add(bean.propertyValue.toArray(new String[bean.propertyValue.size()]));

                    propertysListBean.propertyValue = new ArrayList<>();
                    for (String value : bean.propertyValue) {
                        GoodDetialBean.DataBean.PropertyValueBean propertyValueBean = new GoodDetialBean.DataBean.PropertyValueBean();
                        propertyValueBean.name = value;
                        // i counts every property, including ones with no values. So index is the
                        // property's position in propertyList, not in propertyValues.
                        propertyValueBean.index = i;
                        propertysListBean.propertyValue.add(propertyValueBean);
                    }

                }
                goodDetialBean.data.propertysList.add(propertysListBean);
                i++;
            }
        }
        // propertyValues holds one value array per property that has values. The resulting strings are matched
        // to SKU names below by removing the "；" separator.
        String[] combinations = CommonUtils.doExchange(propertyValues, "；");
        //允许购买的规格
        if (combinations != null) {
            activeSkuList.clear();
            if (goodDetialBean.data.productPropertyList != null && goodDetialBean.data.productPropertyList.size() > 0) {
                for (NewGoodDetialBean.DataBean.ProductPropertyListBean bean : goodDetialBean.data.productPropertyList) {
                    for (String s : combinations) {
                        // A SKU takes the first combination that equals its name once the "；"
                        // separators are removed. For example, a combination "Red；S" matches SKU
                        // name "RedS" and gives skuChildArr ["Red", "S"]. A SKU with no match
                        // keeps whatever skuChildArr it already had.
                        if (s.replaceAll("；", "").equals(bean.name)) {
                            List<String> stringList = Arrays.asList(s.split("；"));
                            bean.skuChildArr = stringList;
                            break;
                        }
                    }
                    // Disabled SKUs stay in productPropertyList but never enter activeSkuList, so
                    // their values cannot enable choices in setNO. activeSkuList is rebuilt only
                    // when combinations is not null.
                    if (!bean.isDisable) {
                        activeSkuList.add(bean);
                    }
                }
            }
        }
        DzqLogUtil.showLogE("ddd", GsonUtil.toJsonStr(goodDetialBean.data));

        try {
            // Everything below runs inside one try. An exception anywhere stops the remaining
            // steps, including setBuy and hideUI, and is only printed.
            layLoadErr.setVisibility(View.INVISIBLE);
            tvCollection.setVisibility(View.VISIBLE);
            if (goodDetialBean.data.imagesUrlArray != null) {
                setBanner(goodDetialBean.data.imagesUrlArray);
            }
            // The sale price runs from minPrice to maxPrice and the struck price from
            // originalPriceMin to originalPriceMax; the two trailing flags differ between the two
            // calls and PriceShowUtil interprets them.
            PriceShowUtil.showPrice(tvPrice, goodDetialBean.data.minPrice, goodDetialBean.data.maxPrice, 5, false, false);//显示  售价
            PriceShowUtil.showPrice(tvOldPrice, goodDetialBean.data.originalPriceMin, goodDetialBean.data.originalPriceMax,
                    5, true, true);//显示原价

            // Only activity products get an activity price string; otherwise it is empty and is
            // reassigned only in the started-activity branch below.
            String priceWhenUseCoupon_S = isActivity ? PriceShowUtil.activityPrice(goodDetialBean.data.minPriceActivity, goodDetialBean.data.maxPriceActivity) : "";//显示折后的活动价格
            String priceWhenUseCoupon_H = CommonUtils.getPriceWhenUseCoupon(goodDetialBean.data);//券后价
            boolean showPriceWhenUseCoupon = !TextUtils.isEmpty(priceWhenUseCoupon_H);//是否有券后价
            // Shared with the share flow in GoodsShareActivity; it is empty when there is no
            // coupon price.
            sharePriceWhenUseCoupon = priceWhenUseCoupon_H;

            //活动已开始或没有券后价时不显示券后价区域
            if (((isActivity && (!isActivity || isActivityStart)) ||
                    !showPriceWhenUseCoupon)
            ) {
                // The condition above reduces to (isActivity && isActivityStart) or no coupon
                // price. A started activity therefore hides this area even when a coupon price
                // exists, while an activity that has not started still shows it.
                layPriceWhenUseCoupon.setVisibility(View.GONE);
            } else {
                layPriceWhenUseCoupon.setVisibility(View.VISIBLE);//显示
                SpannableString priceS = new SpannableString(priceWhenUseCoupon_H);
                // When the text contains "起", the code gives its last character a 13-size
                // vertical-align span and makes only the rest bold. For "¥59起" (length 4) the bold
                // span covers 0–3 and the small span covers 3–4. Otherwise the whole text is bold.
                if (priceWhenUseCoupon_H.contains("起")) {
                    int size = priceS.length();

                    VerticalAlignTextSpan span1 = new VerticalAlignTextSpan(13);
                    priceS.setSpan(span1, size - 1, size, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    StyleSpan span2 = new StyleSpan(Typeface.BOLD);
                    priceS.setSpan(span2, 0, size - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    StyleSpan span2 = new StyleSpan(Typeface.BOLD);
                    priceS.setSpan(span2, 0, priceS.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                tvPriceWhenUseCoupon.setText(priceS);//设置显示
            }
            // The green limited-time label is set up on every load but is visible only for an
            // activity that has not started.
            tvActivityType.setVisibility(isActivity && !isActivityStart ? View.VISIBLE : View.GONE);//活动未开始时显示限时购
            tvActivityType.setText("限时购");
            tvActivityType.setTextColor(CommonUtils.getResColorValue(this, R.color.color_15AE66));

            // Hidden by default and shown again only in the started-activity branch below.
            tvActivityPriceWhenUseCoupon.setVisibility(View.GONE);

            if (isActivity) {//活动的情况
                layActivityMain.setVisibility(View.VISIBLE);
                long countdown;
                // One is added to the server countdown before tvActivityTime.init receives it.
                countdown = (goodDetialBean.data.countdown + 1L);
                // When the countdown runs out the whole product is reloaded, so the page moves
                // from the not-started to the started or ended state based on fresh data.
                tvActivityTime.setEndCountdownListener(() -> getGoodsSpuInfo());
                layActivityMain.setBackgroundResource(isActivityStart ? R.mipmap.ic_goods_activity_bg : R.mipmap.ic_goods_activity_bg0);
                if (!isActivityStart) {//活动没开始
                    // Before the start, the large activity price line shows the activity price, up
                    // to 200dp wide, with white title text and green digits, and the normal price
                    // row stays visible.
                    setTvActivityPrice(priceWhenUseCoupon_S);
                    tvActivityTime.setTitleColor(CommonUtils.getResColorValue(this, R.color.white));
                    tvActivityTime.setTimeColor(CommonUtils.getResColorValue(this, R.color.color_15AE66));
                    tvActivityTime.setTimeBgResId(R.drawable.bg_white_radius3_shape);
                    layPrice.setVisibility(View.VISIBLE);
                    tvActivityPrice.setMaxWidth(TDevice.dp2px(200));
                } else {//活动开始
                    // After the start, the normal price row is hidden, the large price is capped
                    // at 60dp, and a second line shows either the coupon price or the activity
                    // price with its label.
                    tvActivityPriceWhenUseCoupon.setVisibility(View.VISIBLE);
                    tvActivityPriceWhenUseCoupon.setTextColor(CommonUtils.getResColorValue(this, R.color.color_red));
                    tvActivityPrice.setMaxWidth(TDevice.dp2px(60));
                    String priceLabel = showPriceWhenUseCoupon ? "券后价 ¥" : "折后价 ¥";
                    //有券后价时显示活动价，否则显示售价
                    if (showPriceWhenUseCoupon) {
                        // With a coupon price, the large line shows the activity price and the
                        // second line shows the coupon price under "券后价 ¥". Without one, the large
                        // line shows the normal price range and the second line shows the activity
                        // price under "折后价 ¥".
                        setTvActivityPrice(priceWhenUseCoupon_S);
                    } else {
                        setTvActivityPrice(PriceShowUtil.activityPrice(goodDetialBean.data.minPrice, goodDetialBean.data.maxPrice));
                    }
                    if (showPriceWhenUseCoupon) {//如果有优惠券的情况
                        priceWhenUseCoupon_S = priceWhenUseCoupon_H;
                    }

                    if (priceWhenUseCoupon_S != null) {
                        SpannableString priceSS = new SpannableString(priceLabel + priceWhenUseCoupon_S);
                        // When the price contains "起", only its last character is resized and the
                        // price is not bold; otherwise everything after the label is bold.
                        if (priceWhenUseCoupon_S.contains("起")) {
                            VerticalAlignTextSpan span1 = new VerticalAlignTextSpan(13);
                            priceSS.setSpan(span1, priceSS.length() - 1, priceSS.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else {
                            StyleSpan span2 = new StyleSpan(Typeface.BOLD);
                            priceSS.setSpan(span2, priceLabel.length(), priceSS.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        // Both labels are five characters long (three label characters, a space
                        // and "¥"), so fixed spans work: 0–3 sizes the label text at 12 and 4–5
                        // sizes the currency sign at 13.
                        VerticalAlignTextSpan span13 = new VerticalAlignTextSpan(12);
                        priceSS.setSpan(span13, 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        VerticalAlignTextSpan span14 = new VerticalAlignTextSpan(13);
                        priceSS.setSpan(span14, 4, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        tvActivityPriceWhenUseCoupon.setVisibility(View.VISIBLE);
                        tvActivityPriceWhenUseCoupon.setText(priceSS);
                    } else {
                        tvActivityPriceWhenUseCoupon.setVisibility(View.GONE);
                    }
                    tvActivityTime.setTitleColor(CommonUtils.getResColorValue(this, R.color.color_333));
                    tvActivityTime.setTimeColor(CommonUtils.getResColorValue(this, R.color.white));
                    tvActivityTime.setTimeBgResId(R.drawable.bg_333_radius3_shape);
                    layPrice.setVisibility(View.GONE);
                    //会员的情况下
                    if (isMember) {
                        // While an activity is running, members switch from the vertical earn tag
                        // to the horizontal one; getRebateAmount later fills in the text and
                        // applies the same rule.
                        tvMemberEarnV.setVisibility(View.GONE);
                        tvMemberEarnH.setVisibility(View.VISIBLE);
                    }
                    //活动开始时调整领券模块的间距和高度
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layPromotionCoupon.getLayoutParams();
                    // Requires the coupon row's parent to be a LinearLayout; while an activity
                    // runs, the row moves up by a 4dp top margin and gets a fixed 36dp height.
                    layoutParams.topMargin = DensityUtil.dip2px(this, 4);
                    layoutParams.height = DensityUtil.dip2px(this, 36);
                    layPromotionCoupon.setLayoutParams(layoutParams);
                }
                // Initialised after the colours are set, with the started flag deciding which
                // phase the countdown represents.
                tvActivityTime.init(isActivityStart, countdown);
            } else {
                // Non-activity products hide the activity block and always keep the normal price
                // row.
                layActivityMain.setVisibility(View.GONE);
                layPrice.setVisibility(View.VISIBLE);
            }

            if (SalesChannelEnum.G_7802.getCode().equals(salesChannel)) {
                // Products in channel G_7802 get their title from CommonUtils.getMsGoodsTitle;
                // every other channel shows spuTitle as it is.
                tvName.setText(CommonUtils.getMsGoodsTitle(this, goodDetialBean.data.spuTitle));
            } else {
                tvName.setText(goodDetialBean.data.spuTitle);
            }
            if (goodDetialBean.data.canCollection) {
                //是否可收藏
                tvCollection.setVisibility(View.VISIBLE);
                // The server's string flags use "0" for the true case: isCollection "0" marks the
                // product as collected, as isActivity and isStart do elsewhere.
                setCollected(goodDetialBean.data.isCollection != null && "0".equals(goodDetialBean.data.isCollection));
            } else {
                tvCollection.setVisibility(View.GONE);
            }

            showOrHiden(tvIntroduction, goodDetialBean.data.spuSimpleDesc);
            boolean isInbonded = false;
            if (goodDetialBean.data.itemModuleIds != null) {
                // The 30-day line is hidden when module id 103 is among itemModuleIds or the
                // warehouse type is "INBONDED" or "OVERSEAS".
                for (int k : goodDetialBean.data.itemModuleIds) {
                    if (k == 103) {
                        isInbonded = true;
                        break;
                    }
                }
            }
            if (isInbonded || (warehouseType != null && ("INBONDED".equals(warehouseType) || "OVERSEAS".equals(warehouseType)))) {
                tv30day.setVisibility(View.GONE);
            } else {
                tv30day.setVisibility(View.VISIBLE);
            }
            // The coupon request is asynchronous, so in this branch initPromotionCoupon runs later
            // from its callback. Without a usable coupon, the row is built at once from the
            // activity alone.
            if (goodDetialBean.data.couponUsable != null && goodDetialBean.data.couponUsable.equals("1")) {
                getCouponData();
            } else {
                coupon = null;
                initPromotionCoupon();
            }
            // The cross-border tax row appears only for "INBONDED" warehouses; hideUI may hide it
            // again for channel G_7805.
            layShowCross.setVisibility(warehouseType != null && "INBONDED".equals(warehouseType) ? View.VISIBLE : View.GONE);
            // Warehouse code "QQSK" selects str_offer1 for the postage text; any other or missing
            // code selects str_offer2.
            tvOfferContent.setText(goodDetialBean.data.warehouseCode != null && goodDetialBean.data.warehouseCode.equals("QQSK") ?
                    R.string.str_offer1
                    : R.string.str_offer2);

            layWebview.getSettings().setLoadWithOverviewMode(true);
            layWebview.getSettings().setJavaScriptEnabled(true);
            layWebview.setVerticalScrollBarEnabled(false);
            layWebview.setHorizontalScrollBarEnabled(false);
            layWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // The HTML description is formatted by WebContentFormatUtil and loaded with no base
            // URL, JavaScript enabled and a single-column layout.
            layWebview.loadDataWithBaseURL(null, WebContentFormatUtil.getFinalContent(goodDetialBean.data.spuDesc), "text/html", "utf-8", null);
            // hideUI runs last so that its channel-based hiding overrides visibilities set earlier
            // in this method and in setBuy.
            setBuy();
            hideUI();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTvActivityPrice(String priceS) {
        // Every "起" is removed from the text and a separate "起" view is shown instead; a null
        // price hides that view and is passed on to setText.
        if (priceS != null && priceS.contains("起")) {
            priceS = priceS.replaceAll("起", "");
            tvActivityPriceQi.setVisibility(View.VISIBLE);
        } else {
            tvActivityPriceQi.setVisibility(View.GONE);
        }
        tvActivityPrice.setText(priceS);
    }

    /**
     * 设置图片  url
     *
     * @param imgList
     */
    private void setBanner(List<String> imgList) {
        // The counter starts at "1/N" and the page listener keeps it in step; an empty list gives
        // "1/0". Tapping an image opens the full-screen viewer at that image.
        layBanner.setImages(imgList)//图片、任意对象或Image URL类型链表
                .setImageLoader(new GlideImageLoader())//设置图片加载器（必须调用）
                .setDelayTime(3000)//轮播时间 单位毫秒
                .isAutoPlay(true)//是否自动轮播
                .setBannerStyle(BannerConfig.NOT_INDICATOR)//设置指示器样式
                .setIndicatorGravity(0)//设置指示器位置
                .start();
        tvPage.setText("1" + "/" + imgList.size());
        layBanner.setOnBannerListener(position -> showBigPicture(imgList, position));
        layBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                if (tvPage != null) {
                    // Pages are zero-based, so page 0 of five images shows "1/5".
                    tvPage.setText((i + 1) + "/" + imgList.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void showBigPicture(List<String> strings, int position) {
        // Opens ShowPhotoActivity with all banner URLs, starting at the tapped position, with the
        // save button on and the swipe-down animation off.
        new PhotoPagerConfig.Builder(this, ShowPhotoActivity.class)
                .setBigImageUrls(strings)//设置查看图片的实体
                .setSavaImage(true)//设置是否显示保存图片的按钮
                .setPosition(position)//设置点击第几张额图片
                .setOpenDownAnimate(false)//设置为false  没有下滑效果
                .build();
    }


    private void titleChange() {
        detailTitle.setCentreText("商品详情");
        // The title text starts transparent and fades in with scrolling, while the bar background
        // fades from transparent to white over the banner's height.
        detailTitle.getTv_center().setTextColor(Color.TRANSPARENT);
        layBanner.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself on its first call, so the height is measured
                        // only once.
                        layBanner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        //获取高度
                        height = layBanner.getHeight();
                    }

                });

        scrollMain.setOnScrollListener((x, y, oldx, oldy) -> {
            if (detailTitle != null && detailTitle.getBgView() != null) {
                if (detailTitle.getBgView().getBackground() != null) {
                    // Past 1250px of scroll the back-to-top button appears, and at or below that
                    // it is hidden; visibility changes only when it differs from the current
                    // state.
                    if (y > 1250) {
                        if (tvReturnUp.getVisibility() != View.VISIBLE) {
                            tvReturnUp.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (tvReturnUp.getVisibility() != View.GONE) {
                            tvReturnUp.setVisibility(View.GONE);
                        }
                    }
                    // Within the banner height, alpha = y / height × 255. For example, height 800
                    // and y 400 give alpha 127 for both the white background and the title text.
                    // If height is still 0, a y of 0 gives 0/0, and the int cast turns that NaN
                    // into 0.
                    if (y <= height && y >= 0) {
                        //设置移动距离
                        double mDis = y;
                        //移动距离和 height的比值
                        double mScale = (mDis / height);
                        //背景色随着滑动逐渐加深
                        detailTitle.getBgView().setBackgroundColor(Color.argb((int) (mScale * 255), 255, 255, 255));
                        detailTitle.setLeftImage(R.mipmap.newshopback);
                        detailTitle.setRightImage(R.mipmap.newshopshare);

                        //标题文字随着滑动逐渐出现
                        int currentColor = Color.argb((int) (mScale * 255), 51, 51, 1);
                        detailTitle.getTv_center().setTextColor(currentColor);

                    } else if (y > height) {
                        // Below the banner, the background is fully opaque and the alternate back
                        // and share icons are used.
                        detailTitle.getBgView().getBackground().setAlpha(255);
                        detailTitle.setLeftImage(R.mipmap.newshopback1);
                        detailTitle.setRightImage(R.mipmap.newshopshare1);
                    }
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        // Most actions log a tracking point through Point before acting, and account actions go
        // ahead only when isLoginPop returns true.
        switch (view.getId()) {
            case R.id.imv_more_welfare:
                EnterpriseWechatUtils.showEnterpriseWechat(this, 1);
                break;
            case R.id.lay_go_cart:
                Point(mActivity, "details_enter_cart");
                if (isLoginPop()) {
                    // Opens main screen tab 3. Unlike the home action, this keeps the detail page
                    // open instead of finishing it.
                    CommonUtils.goToMain(mActivity, 3);
                }
                break;
            case R.id.tv_return_up:
                //回到顶部
                Point(mActivity, "details_returntop");
                scrollMain.scrollTo(0, 0);
                break;

            case R.id.lay_show_offer:
                //邮费政策
                Point(mActivity, "details_freight");
                // Shows the fixed postage-policy text in a bottom dialog.
                showContentDialog("全球时刻邮费政策", "平台单笔订单实付满99元可享受国内部分地区包邮，港澳台暂不发货。\n" +
                        "1.拍下商品全部为单品包邮的订单，任意实付金额都可享受包邮。\n" +
                        "2.一件包邮商品+部分包邮商品，订单实付满99元，拍下包邮。\n" +
                        "3.一件包邮商品+部分包邮商品，订单实付满99元，同一供货商享受包邮，不同供货商需支付邮费。");
                break;
            case R.id.lay_go_home:
                Point(mActivity, "details_enterhome");
                if (isLoginPop()) {
                    CommonUtils.goToMain(mActivity, 0);
                    finish();
                }
                break;
            case R.id.tv_go_store:
                // In channel G_7805 with a known shop, the shop's product list opens and the inner
                // break skips the fallback. Otherwise, or when the shop is missing, the page goes
                // to main tab 0 and closes.
                if (SalesChannelEnum.G_7805.getCode().equals(salesChannel)) {
                    if (goodDetialBean != null && goodDetialBean.data.shop != null) {
                        Intent intent = new Intent(this, PopGoodsActivity.class);
                        String title = "时刻小店精选商品";
                        // isYzxmGoods products get a different list title and the isYzxmChannel
                        // extra.
                        if (isYzxmGoods) {
                            title = "田间小铺精选商品";
                            intent.putExtra("isYzxmChannel", true);
                        }
                        intent.putExtra("userId", goodDetialBean.data.shop.userId);
                        intent.putExtra("title", title);
                        startActivity(intent);
                        break;
                    }
                }
                CommonUtils.goToMain(mActivity, 0);
                finish();
                break;
            case R.id.lay_merber_box:
                if (isLoginPop()) {
                    Intent intent = new Intent(this, MyCenterGoldBlackListAct.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
                break;
            case R.id.lay_show_service:
                //购买须知
                String cookies = "https://mall.example/v2/buyneedknow";
                // The buy-notice web page gets the user id as a query parameter only when the user
                // is logged in.
                if (isLogin()) {
                    cookies += ("?userid=" + CommonUtils.getUserId());
                }
                CommonUtils.goToWeb(mActivity, cookies, "");
                break;
            case R.id.lay_show_cross:
                // Shows the fixed import-tax text in a bottom dialog.
                showContentDialog("进口税费说明",
                        "根据海关规则，海淘商品由海关收取9.10%的综合税费，为回馈广大用户，本商品由平台包税。");
                break;
            case R.id.lay_quan_fabu:
            case R.id.tv_fabu_btn:
                Point(mActivity, "details_publishing");
                if (isLoginPop()) {
                    CommonUtils.goPublishMaterial(this, spuId);
                }
                break;
            case R.id.tv_quan_more:
                //素材与评价-主图视频页
                Point(mActivity, "details_material");
                // Opens the materials screen at its first position, with the title chosen by role
                // as in the list click handler.
                if (isLoginPop()) {
                    Intent intent = new Intent(this, ShopDetailFindAct.class);
                    intent.putExtra("id", spuId);
                    intent.putExtra("site", 0);
                    if (userrole.equals(UserRoleEnum.GUEST.getCode())) {
                        intent.putExtra("title", "买家秀");
                    } else {
                        intent.putExtra("title", "素材与评价");
                    }
                    startActivity(intent);
                }
                break;
            case R.id.tv_collection:
                //收藏
                Point(mActivity, "details_collection");
                if (isLoginPop()) {
                    // Collecting needs a loaded product; products the server marks as not
                    // collectable only get a toast.
                    if (goodDetialBean != null && goodDetialBean.data != null) {
                        if (goodDetialBean.data.canCollection) {
                            addCollection();
                        } else {
                            showToast("该类商品不能收藏");
                        }
                    }
                }
                break;
        }
    }


    @Override
    public boolean onLongClick(View view) {
        // Both long presses show a copy bubble above the pressed text, holding that text as it is
        // at press time. Returning false reports the long press as not consumed.
        switch (view.getId()) {
            case R.id.tv_name:
                Point(mActivity, "details_copytitle");
                showPopoWind(tvName, tvName.getText().toString());
                break;
            case R.id.tv_introduction:
                Point(mActivity, "details_equity");
                showPopoWind(tvIntroduction, tvIntroduction.getText().toString());
                break;
        }
        return false;
    }


    private void hideUI() {
        // Hides modules according to the sales channel. It is called again after every
        // asynchronous step that shows modules (initData, initPromotionCoupon and the materials
        // result), so the channel rules always win. Channel G_7802 hides nothing here.
        if (SalesChannelEnum.G_7801.getCode().equals(salesChannel)) {
            if (isMemberSpu) {//会员商品隐藏发圈模块
                layFaquan.setVisibility(View.GONE);
                layNullFabu.setVisibility(View.GONE);
            }
        } else if (SalesChannelEnum.G_7802.getCode().equals(salesChannel)) {

        } else if (SalesChannelEnum.G_7805.getCode().equals(salesChannel)) {
            // Channel G_7805 swaps the buy notice for its tag variant and drops the coupon,
            // postage, materials, cart and tax rows.
            layShowService.setVisibility(View.GONE);
            layShowServiceRe.setVisibility(View.VISIBLE);
            layPromotionCoupon.setVisibility(View.GONE);
            layShowOffer.setVisibility(View.GONE);
            layFaquan.setVisibility(View.GONE);
            layNullFabu.setVisibility(View.GONE);
            layGoCart.setVisibility(View.GONE);
            layShowCross.setVisibility(View.GONE);
        } else if (SalesChannelEnum.G_LIVE.getCode().equals(salesChannel)) {//直播

            layFaquan.setVisibility(View.GONE);
            layNullFabu.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the bottom buttons. In G_7801 the product kind picks the for-sale type: member
     * product 3, activity 4, normal 5. G_7802 uses 5 and G_7805 uses 6; in these channels
     * off-shelf gives 1 and out of stock gives 2. G_LIVE always gets 7. Any other channel shows a
     * single buy button only when the product is released, in stock and canBuy.
     */
    private void setBuy() {//更改按钮的状态等
        boolean canBuy = goodDetialBean.data.canBuy;
        boolean canAddShoppingCart = goodDetialBean.data.canAddShoppingCart;

        if (SalesChannelEnum.G_7801.getCode().equals(salesChannel)) {
            if (isMemberSpu) {//会员商品
                if (!isRelease) {//下架
                    initBtn(1);
                } else {
                    if (inStock) {
                        initBtn(3);//可以购买
                    } else {
                        initBtn(2);
                    }
                }
            } else if (isActivity) {//活动
                if (!isRelease) {//下架
                    initBtn(1);
                } else {
                    if (inStock) {
                        initBtn(4);
                    } else {
                        initBtn(2);
                    }
                }
            } else {//普通商品
                if (!isRelease) {//下架
                    initBtn(1);
                } else {
                    if (inStock) {//有库存
                        initBtn(5);
                    } else {
                        initBtn(2);
                    }
                }
            }

        } else if (SalesChannelEnum.G_7802.getCode().equals(salesChannel)) {
            if (!isRelease) {//下架
                initBtn(1);
            } else {
                if (inStock) {//有库存
                    initBtn(5);
                } else {
                    initBtn(2);
                }
            }
        } else if (SalesChannelEnum.G_7805.getCode().equals(salesChannel)) {
            // Channel G_7805 also shows the pop-goods strip.
            layPopGoods.setVisibility(View.VISIBLE);
            if (!isRelease) {//下架
                initBtn(1);
            } else {
                if (inStock) {//有库存
                    initBtn(6);
                } else {
                    initBtn(2);
                }
            }
        } else if (SalesChannelEnum.G_LIVE.getCode().equals(salesChannel)) {//直播
            initBtn(7);
            // The live user check reports to this activity's onSuccess, which hides the title
            // share icon when isIsOpenLive is false.
            Controller2.getMyData(this, Constants.ZHIBO_GETUSERISINFRO, null, ZhiboWhiteUserBean.class, this);
        } else {
            if (isRelease) {//上架
                if (inStock) {//有库存
                    if (canBuy) {
                        onlyBuy(getString(R.string.buy_now), "", buyNowListener);
                    } else {
                        onlyCannotBuy("不支持购买");
                    }
                } else {
                    initBtn(2);
                }
            } else {
                initBtn(1);
            }
        }
        // When Constants.DUIHUAN is on, a single panic-buying button replaces whatever was set
        // above and the prompt is hidden.
        if (Constants.DUIHUAN) {
            tvPrompt.setVisibility(View.GONE);
            onlyBuy(getString(R.string.panic_buying), "", buyNowListener);
        }
    }

    /**
     * Last type given to initBtn; buyNowListener lets types 3 and 6 skip the server jump check.
     * Branches of setBuy that call onlyBuy or onlyCannotBuy directly leave it unchanged.
     */
    private int btnType;

    /**
     * Applies one of the numbered button layouts. Each branch sets the visibility of all three
     * buttons, so the result does not depend on the previous layout.
     */
    private void initBtn(int type) {
        btnType = type;
        switch (type) {
            case 1://置灰不能购买，下架
                onlyCannotBuy(getString(R.string.goods_lower_shelf));
                break;
            case 2://置灰不能购买，售罄
                // Sold-out members still get a share button on the left, beside a gray,
                // unclickable sold-out half.
                if (isMember) {
                    layBtnYellow.setVisibility(View.VISIBLE);
                    layBtnYellow.setBackgroundResource(yellowLeft);
                    layBtnYellow.setText(getString(R.string.share), "");
                    layBtnYellow.setOnClickListener(shareListener);
                    layBtnRed.setVisibility(View.GONE);
                    layBtnGray.setVisibility(View.VISIBLE);
                    layBtnGray.setBackgroundResource(grayRight);
                    layBtnGray.setText(getString(R.string.sold_out), "");
                    layBtnGray.setClickable(false);
                } else {
                    onlyCannotBuy(getString(R.string.sold_out));
                }
                break;
            case 3://会员商品：分享或立即抢购
                if (isMember) {
                    // memberRole must not be null here. "FANS" products always offer sharing with
                    // the prompt. For other roles, members whose user role is NORMAL, ULTIMATE or
                    // MANAGER share, and any other member gets panic buying with the become-member
                    // text.
                    if (goodDetialBean.data.memberRole.equals("FANS")) {
                        tvPrompt.setVisibility(View.VISIBLE);
                        onlyBuy(getString(R.string.share), "", shareListener);
                    } else {
                        String userRole = CommonUtils.getUserRole();
                        boolean canMember = (userRole.equals(UserRoleEnum.NORMAL.getCode()) ||
                                userRole.equals(UserRoleEnum.ULTIMATE.getCode()) ||
                                userRole.equals(UserRoleEnum.MANAGER.getCode()));
                        if (canMember) {
                            tvPrompt.setVisibility(View.VISIBLE);
                            onlyBuy(getString(R.string.share), "", shareListener);
                        } else {
                            onlyBuy(getString(R.string.panic_buying), getString(R.string.become_member_make_money), buyNowListener);//立即购买
                        }
                    }
                } else {
                    onlyBuy(getString(R.string.panic_buying), getString(R.string.become_member_make_money), buyNowListener);//立即购买
                }
                break;
            case 4://活动商品
                // Once the activity has started, members can share or buy for themselves, and
                // others can add to cart or panic-buy. Before the start, members can add to cart
                // or share, while others get only a full-width add-to-cart button.
                if (isActivityStart) {
                    //活动开始了
                    if (isMember) {
                        yellowRedBtn(
                                R.string.share, shareListener
                                , R.string.buy_self, buyNowListener);
                    } else {
                        yellowRedBtn(
                                R.string.add_shopcar, addCartListener
                                , R.string.panic_buying, buyNowListener);
                    }
                } else {
                    //活动没开始，黄色为加入购物车
                    if (isMember) {
                        yellowRedBtn(
                                R.string.add_shopcar, addCartListener
                                , R.string.share, shareListener);
                    } else {
                        layBtnYellow.setVisibility(View.VISIBLE);
                        layBtnYellow.setBackgroundResource(yellowAll);
                        layBtnYellow.setText(getString(R.string.add_shopcar), "");
                        layBtnYellow.setOnClickListener(addCartListener);
                        layBtnRed.setVisibility(View.GONE);
                        layBtnGray.setVisibility(View.GONE);
                    }
                }
                break;
            case 5://正常售卖
                if (isMember) {
                    yellowRedBtn(
                            R.string.share, shareListener
                            , R.string.buy_self, buyNowListener);
                } else {
                    yellowRedBtn(
                            R.string.add_shopcar, addCartListener
                            , R.string.buy_now, buyNowListener);
                }
                break;
            case 6://会员显示分享和自购，非会员只显示立即购买
                if (isMember) {
                    yellowRedBtn(
                            R.string.share, shareListener
                            , R.string.buy_self, buyNowListener);
                } else {
                    onlyBuy(getString(R.string.buy_now), "", buyNowListener);
                }
                break;
            case 7://直播
                // Live products with canBuy false offer only sharing, with the prompt shown.
                if (goodDetialBean.data.canBuy) {
                    onlyBuy(getString(R.string.panic_buying), "", buyNowListener);
                } else {
                    tvPrompt.setVisibility(View.VISIBLE);
                    onlyBuy(getString(R.string.share), "", shareListener);
                }
                break;
        }
    }

    /**
     * Shows a full-width gray label with clicks disabled and hides the yellow and red buttons.
     */
    private void onlyCannotBuy(String str) {
        layBtnYellow.setVisibility(View.GONE);
        layBtnRed.setVisibility(View.GONE);
        layBtnGray.setVisibility(View.VISIBLE);
        layBtnGray.setBackgroundResource(grayAll);
        layBtnGray.setText(str, "");//灰色不能购买
        layBtnGray.setClickable(false);
    }

    /**
     * Shows a full-width red button and hides the other two; the second title is passed through to
     * GoodsBigBtn's second line.
     */
    private void onlyBuy(String firstTitle, String secondTitle, View.OnClickListener listener) {
        layBtnYellow.setVisibility(View.GONE);
        layBtnRed.setVisibility(View.VISIBLE);
        layBtnRed.setBackgroundResource(redAll);
        layBtnRed.setText(firstTitle, secondTitle);
        layBtnRed.setClickable(true);
        layBtnRed.setOnClickListener(listener);
        layBtnGray.setVisibility(View.GONE);
    }

    /**
     * Shows two halves, yellow on the left and red on the right, with gray hidden; both second
     * lines are cleared, and getRebateAmount may fill them later.
     */
    private void yellowRedBtn(int firstRes, View.OnClickListener yellowL, int descRes, View.OnClickListener redL) {
        layBtnYellow.setVisibility(View.VISIBLE);
        layBtnYellow.setBackgroundResource(yellowLeft);
        layBtnYellow.setText(getString(firstRes), "");
        layBtnYellow.setOnClickListener(yellowL);
        layBtnRed.setVisibility(View.VISIBLE);
        layBtnRed.setBackgroundResource(redRight);
        layBtnRed.setText(getString(descRes), "");
        layBtnRed.setClickable(true);
        layBtnRed.setOnClickListener(redL);
        layBtnGray.setVisibility(View.GONE);
    }


    /**
     * The parameter is the collected state: true selects the view and colours it red, false uses
     * color_333.
     */
    private void setCollected(boolean canCollection) {
        tvCollection.setSelected(canCollection);
        tvCollection.setTextColor(CommonUtils.getResColorValue(this, canCollection ? R.color.color_red : R.color.color_333));
    }

    private void showPopoWind(TextView tv, String spuName) {
        //设置contentView
        bubbleView = layoutInflater.inflate(R.layout.layout_popup_view, null);
        // A new bubble view is inflated for each long press. Its copy action copies the text
        // captured at press time and then dismisses the popup.
        TextView tvContent = bubbleView.findViewById(R.id.tvContent);
        tvContent.setText(R.string.text_copy);
        topWindow.setBubbleView(bubbleView);
        topWindow.show(tv, Gravity.TOP, 0);
        tvContent.setOnClickListener(v -> {
            CommonUtils.copyToClipboard(mActivity, spuName, getString(R.string.copy_succ));
            topWindow.dismiss();
        });
    }

    private void showContentDialog(String userToo, String ruleToo) {
        // Bottom dialog with a title, body text and a close button.
        View view = View.inflate(this, R.layout.dialog_show_content, null);
        Dialog dialog = CustomDialog.createDialog(this, view, Gravity.BOTTOM, true);
        TextView name = dialog.findViewById(R.id.dsc_name);
        name.setText(userToo);
        TextView content = dialog.findViewById(R.id.dsc_content);
        content.setText(ruleToo);
        dialog.findViewById(R.id.dsc_close).setOnClickListener(v -> dialog.dismiss());
    }

    private void showCouponDialog() {
        // Builds a bottom dialog listing coupons under a header that shows the activity name when
        // hasActivity is set. hasCoupon and hasActivity come from the most recent
        // initPromotionCoupon run.
        if (coupon == null && goodDetialBean == null) return;
        View view = View.inflate(this, R.layout.dialog_show_coupon, null);
        Dialog dialog = CustomDialog.createDialog(this, view, Gravity.BOTTOM, true);
        dialog.findViewById(R.id.dsc_close).setOnClickListener(v -> dialog.dismiss());
        ArrayList<CouponBean.DataBean> privilegeBeans = new ArrayList<>();
        couponAdapter = new CouponAdapter();

        View headerView = LayoutInflater.from(this).inflate(R.layout.dialog_show_coupon_h, null);
        View viewShowActivity = headerView.findViewById(R.id.lay_show_activity);
        viewShowActivity.setVisibility(hasActivity ? View.VISIBLE : View.GONE);
        couponAdapter.setHeaderView(headerView);
        // The adapter starts empty and is filled with the coupon list only when hasCoupon is true.
        couponAdapter.setNewData(privilegeBeans);
        RecyclerView rlv_coupon = dialog.findViewById(R.id.dialog_recyclerview);
        rlv_coupon.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        rlv_coupon.setAdapter(couponAdapter);
        couponAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            // Tapping a coupon claims it only while its reachReceiveLimit is 0. saveCoupon sets
            // the limit to 1 after a failure, so the coupon cannot be claimed again.
            if (coupon.getData().get(position).getReachReceiveLimit() == 0) {
                Point(mActivity, "details_coupon_collect");
                saveCoupon(coupon.getData().get(position));
            }
        });
        if (hasActivity) {
            TextView tvActivity = headerView.findViewById(R.id.tv_show_activity);
            tvActivity.setText(goodDetialBean.data.activityName);
        }
        TextView tvCoupon = headerView.findViewById(R.id.tv_show_coupon);
        tvCoupon.setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
        if (hasCoupon) {
            List<CouponBean.DataBean> couponBeans = coupon.getData();
            couponAdapter.setNewData(couponBeans);
        }
    }

    /**
     * Shared by the stepper buttons and the input field's own range check.
     */
    private void showMaxMinNumToast(boolean isMax) {
        String str;
        if (isMax) {
            str = "超过最大购买数量";
        } else {
            str = "低于最小购买数量";
        }
        showToast(str);
    }

    private void setAddSubNum(int max, int min) {
        // Sets the allowed range and starts the quantity at min. The buttons clamp: with min 1 and
        // max 5, pressing + on 5 keeps 5 and shows the maximum toast, and pressing − on 1 keeps 1
        // and shows the minimum toast. An empty field becomes "1" regardless of min. The listeners
        // are replaced each time a SKU is chosen, so they always use that SKU's limits.
        try {
            guigeEdtextNum.setRegion(max, min);
            guigeEdtextNum.setTextWatcher();
            guigeEdtextNum.setText("" + min);//设置初始值
            sub.setOnClickListener(v -> {
                if (TextUtils.isEmpty(guigeEdtextNum.getText())) {
                    guigeEdtextNum.setText("1");
                } else {
                    int i = Integer.parseInt(guigeEdtextNum.getText().toString());
                    i--;
                    if (i >= min) {
                        guigeEdtextNum.setText("" + i);
                    } else {
                        guigeEdtextNum.setText("" + min);
                        showMaxMinNumToast(false);
                    }
                }
            });
            add.setOnClickListener(v -> {
                if (TextUtils.isEmpty(guigeEdtextNum.getText())) {
                    guigeEdtextNum.setText("1");
                } else {
                    int i = Integer.parseInt(guigeEdtextNum.getText().toString());
                    i++;
                    if (i <= max) {
                        guigeEdtextNum.setText("" + i);
                    } else {
                        guigeEdtextNum.setText("" + max);
                        showMaxMinNumToast(true);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private View getFooter(RecyclerView parent) {
        // Inflates the quantity footer and stores its three views in fields. The footer is built
        // once per dialog, and setAddSubNum later wires its buttons.
        View footView = LayoutInflater.from(this).inflate(R.layout.dialog_show_specification_footer, (ViewGroup) parent.getParent(), false);
        sub = footView.findViewById(R.id.sub);
        guigeEdtextNum = footView.findViewById(R.id.num);
        add = footView.findViewById(R.id.add);
        // The input reports "min" or "max" when a typed value leaves the range, and each case
        // shows the matching toast.
        guigeEdtextNum.setmAbnormalPrompt(str -> {
            switch (str) {
                case "min":
                    showMaxMinNumToast(false);
                    break;
                case "max":
                    showMaxMinNumToast(true);
                    break;
            }
        });
        // Each text change recomputes the savings line. Empty text counts as 0, and text that
        // fails to parse leaves the line unchanged.
        guigeEdtextNum.setChange(text -> {
            if (!TextUtils.isEmpty(text)) {
                try {
                    int integer = Integer.parseInt(text);
                    dialogBuyNowMoney(integer);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                dialogBuyNowMoney(0);
            }
        });
        return footView;
    }

    private void getRebateAmount(boolean isLogin) {
        // After the parent class loads rebate data, share buttons get "赚¥" plus shareMakeMoney and
        // buy-for-self buttons get "省¥" plus makeMoney. Buttons are identified by comparing their
        // title text with the string resources, so only layouts already applied are decorated.
        getRebateAmount(isLogin, () -> {
            if (isLogin) {//自购比例只有登录后才显示
                if (!TextUtils.isEmpty(shareMakeMoney)) {
                    String shareTitle = getString(R.string.share);
                    String descS = "赚¥" + shareMakeMoney;
                    boolean isSetShare = false;
                    if (layBtnYellow.getVisibility() == View.VISIBLE && layBtnYellow.getTitleText().equals(shareTitle)) {
                        layBtnYellow.setDescText(descS);
                        isSetShare = true;
                    }
                    if (layBtnRed.getVisibility() == View.VISIBLE && layBtnRed.getTitleText().equals(shareTitle)) {
                        layBtnRed.setDescText(descS);
                        isSetShare = true;
                    }
                    // The member earn tags are filled only when some share button received the
                    // text. The horizontal tag shows during a running activity, the vertical one
                    // otherwise.
                    if (isMember && isSetShare) {
                        tvMemberEarnV.setText(descS);
                        tvMemberEarnH.setText(descS);
                        tvMemberEarnV.setVisibility(isActivity && isActivityStart ? View.GONE : View.VISIBLE);
                        tvMemberEarnH.setVisibility(isActivity && isActivityStart ? View.VISIBLE : View.GONE);
                    }
                }
                if (!TextUtils.isEmpty(makeMoney)) {
                    String buySelfTitle = getString(R.string.buy_self);
                    String descS = "省¥" + makeMoney;
                    if (layBtnRed.getVisibility() == View.VISIBLE) {
                        if (layBtnRed.getTitleText().equals(buySelfTitle)) {
                            layBtnRed.setDescText(descS);
                        }
                        //直播可购买时也显示
                        if (goodDetialBean.data.canBuy && SalesChannelEnum.G_LIVE.getCode().equals(salesChannel)) {
                            // Live-channel buy buttons also show the saving when the product can
                            // be bought, whatever their title.
                            layBtnRed.setDescText(descS);
                        }
                    }
                }
            }
        });
    }


    private void saveCoupon(CouponBean.DataBean dataBean) {
        // Claims one coupon while a progress indicator shows. On success the list is left as it
        // is. On a non-200 status or a request error, the coupon is marked as at its limit and the
        // list is redrawn, so further taps do nothing.
        showProcess();
        Map<String, String> map = new HashMap<>();
        map.put("couponId", dataBean.getCouponId() + "");
        Controller2.postMyData3(this, Constants.SAVECOUPON, map, ResultBean.class, new RetrofitListener<ResultBean>() {
            @Override
            public void onSuccess(ResultBean bean) {
                if (bean.status == CODE_200) {
                    showToast(R.string.get_coupon_suc);
                } else {//其他响应
                    dataBean.setReachReceiveLimit(1);
                    couponAdapter.setNewData(coupon.getData());
                    showToast(bean.msg);
                }
            }

            @Override
            public void onError(String message) {
                dataBean.setReachReceiveLimit(1);
                couponAdapter.setNewData(coupon.getData());
                showToast(R.string.get_coupon_limit);
            }

            @Override
            public void closeRefresh() {
                closeProcess();
            }
        });
    }

    private void getCouponData() {
        Map<String, String> map = new HashMap<>();
        // Fetches the coupon list by product code. Both outcomes rebuild the promotion row, with
        // null meaning no coupons.
        Controller2.getMyData(this, Constants.GETCOUPON + "/" + goodDetialBean.data.spucode, map, CouponBean.class, new RetrofitListener<CouponBean>() {
            @Override
            public void onSuccess(CouponBean bean) {
                coupon = bean;
                initPromotionCoupon();
            }

            @Override
            public void onError(String message) {
                coupon = null;
                initPromotionCoupon();
            }

            @Override
            public void closeRefresh() {

            }
        });
    }

    //优惠券
    private boolean hasCoupon;//是否有优惠券
    /**
     * Both flags are set by initPromotionCoupon and read by showCouponDialog and the row's click
     * handler.
     */
    private boolean hasActivity;//是否拥有活动

    private void initPromotionCoupon() {
        // Builds the promotion row from the activity name and the coupon list. Coupons count only
        // when the response is 200 with at least one entry, and never for member products,
        // Constants.DUIHUAN or channel G_7802; the activity is still shown in those cases.
        if (layPromotionCoupon == null) return;
        if (coupon == null && goodDetialBean == null) {
            layPromotionCoupon.setVisibility(View.GONE);
            return;
        }

        hasCoupon = false;
        hasActivity = false;
        if (!StringUtils.isEmpty(goodDetialBean.data.activityName)) {//有活动
            hasActivity = true;
        }
        if (coupon != null) {
            if (coupon.getStatus() == CODE_200 && coupon.getData() != null && coupon.getData().size() > 0) {//有优惠劵
                hasCoupon = true;
            }
        }
        if (isMemberSpu || Constants.DUIHUAN || SalesChannelEnum.G_7802.getCode().equals(salesChannel)) {//这些情况不显示优惠券
            hasCoupon = false;
        }
        boolean showPromotion = (hasCoupon || hasActivity);
        layPromotionCoupon.setVisibility(showPromotion ? View.VISIBLE : View.GONE);
        if (showPromotion) {
            layPromotionCoupon.setOnClickListener(v -> {
                //如果有活动
                if (hasActivity && !hasCoupon) {
                    // The tracking point separates activity-only rows from rows that have coupons.
                    Point(mActivity, "details_salespromotion");
                } else {
                    Point(mActivity, "details_coupon");
                }
                if (isLoginPop()) {
                    showCouponDialog();
                }
            });
            //显示的东西
            List<String> showContentList = new ArrayList<>();
            // With coupons, the row shows the first coupon's name plus the first word of the
            // activity name, or the second coupon's name when there is no activity. Activity-only
            // rows show up to the first two space-separated words, so "Spring Sale" gives "Spring"
            // and "Sale", and the button reads "查看" instead of "领券".
            tvPromotionCoupon.setText("领券");
            if (hasCoupon) {//有优惠劵，显示优惠劵名称，如果有活动就再显示 活动名称
                showContentList.add(coupon.getData().get(0).getCouponName());
                if (hasActivity) {
                    showContentList.add(goodDetialBean.data.activityName.split(" ")[0]);
                } else {
                    if (coupon.getData().size() >= 2) {
                        showContentList.add(coupon.getData().get(1).getCouponName());
                    }
                }
            } else if (hasActivity) {//没有优惠劵，有活动
                String[] listActivity = goodDetialBean.data.activityName.split(" ");
                showContentList.add(listActivity[0]);
                if (listActivity.length > 1) {
                    showContentList.add(listActivity[1]);
                }
                tvPromotionCoupon.setText("查看");
            }
            // Old chips are removed before new ones are added, so repeated calls do not stack
            // them.
            layPromotionCouponC.removeAllViewsInLayout();
            LayoutInflater mInflater = LayoutInflater.from(this);
            for (String content : showContentList) {
                View sView = mInflater.inflate(R.layout.lay_goods_coupon_item, null, false);
                TextView tv = sView.findViewById(R.id.tv_content);
                // Chips longer than 10 characters keep their first 10 characters plus "...", so a
                // 12-character name becomes 10 characters and "...".
                if (content != null && content.length() > 10) {
                    content = content.substring(0, 10) + "...";
                }
                tv.setText(content);
                layPromotionCouponC.addView(sView);
            }
        }
        // Calls hideUI again so that channel G_7805 keeps the row hidden after it was just shown.
        hideUI();
    }

    private void getGoodsSpuInfo() {
        // Central loader for the first load, pull-to-refresh, the end of the activity countdown
        // and login. It returns at once if the views are not bound yet.
        if (layLoadErr == null) return;
        layLoadErr.setVisibility(View.INVISIBLE);
        MultipleRequestsUtil.getGoodsSpuInfo(this, spuId, spuCode, new RetrofitListener<NewGoodDetialBean>() {
            @Override
            public void onSuccess(NewGoodDetialBean bean) {
                // The response replaces the stored product before the status check, so after a
                // failed reload goodDetialBean holds the failed response.
                goodDetialBean = bean;
                if (goodDetialBean.status == CODE_200) {
                    if (showLayMiniProgram) {
                        layMiniProgram.setVisibility(View.VISIBLE);
                    }
                    // Off-shelf products grey the buttons and hide the cart right away; setBuy
                    // later applies the same state again.
                    isRelease = goodDetialBean.data.isRelease;
                    if (!isRelease) {
                        onlyCannotBuy("商品已下架");
                        layGoCart.setVisibility(View.GONE);
                    }
                    isMemberSpu = goodDetialBean.data.isMemberSpu;
                    // All state flags must be set before initData runs, because initData, setBuy,
                    // hideUI and initPromotionCoupon read these fields rather than the response.
                    isActivity = goodDetialBean.data.isActivity != null && "0".equals(goodDetialBean.data.isActivity);
                    if (isActivity) {//获取活动状态
                        isActivityStart = goodDetialBean.data.isStart != null && goodDetialBean.data.isStart.equals("0");//活动开始
                    }
                    inStock = goodDetialBean.data.inStock;
                    warehouseType = goodDetialBean.data.warehouseType;
                    isYzxmGoods = CommonUtils.isYzxmGoods(goodDetialBean);

                    // A missing sales channel becomes "", which matches no channel code, so
                    // setBuy, hideUI and the dialog take their fallback branches.
                    salesChannel = goodDetialBean.data.salesChannel != null ? goodDetialBean.data.salesChannel : "";
                    // spuId and spuCode are replaced with the server's values, so later requests
                    // use them instead of the intent's.
                    spuId = goodDetialBean.data.spuId + "";
                    spuCode = goodDetialBean.data.spucode;
                    menuAdapter.setSpuId(spuId);
                    shareTitle = goodDetialBean.data.spuTitle;
                    copyUrl = CommonUtils.getGoodCopyUrl(spuId, goodDetialBean.data.isMemberSpu);
                    if (goodDetialBean.data.imagesUrlArray != null && goodDetialBean.data.imagesUrlArray.size() > 0) {//有图
                        shareIcon = goodDetialBean.data.imagesUrlArray.get(0);
                    }
                    // The share price is the minimum sale price, or the activity price range for
                    // activity products; the struck share price comes from originalPriceMin.
                    sharePrice = PriceShowUtil.subZeroAndDot(goodDetialBean.data.minPrice);
                    shareOriginalPrice = PriceShowUtil.subZeroAndDot(goodDetialBean.data.originalPriceMin);
                    if (isActivity) {//是否活动
                        sharePrice = PriceShowUtil.activityPrice(goodDetialBean.data.minPriceActivity, goodDetialBean.data.maxPriceActivity);
                    }
                    sharePosterDTO = goodDetialBean.data.posterDTO;
                    shareTags = goodDetialBean.data.tags;
                    shareActivityBean = new ShareViewBean.ActivityBean(isActivity, isActivityStart, goodDetialBean.data.activityStart, goodDetialBean.data.activityEnd);

                    // Recommendations are requested before initData renders, but their result
                    // arrives later and reads the isRelease and inStock values already set above.
                    getRecommended();
                    initData();
                    // Rebates and materials load only for logged-in users, while task progress is
                    // checked on every successful load with endCountdown true.
                    if (isLogin()) {
                        getRebateAmount(true);
                        getFindData();
                    }
                    getTaskRecord(true);
                } else {
                    // Non-200 responses go to openLogin, and the error layout is shown.
                    openLogin(goodDetialBean);
                    layLoadErr.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String message) {
                if (layLoadErr != null) {
                    layLoadErr.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void closeRefresh() {
                // Shows the content and stops the pull spinner whether the load succeeded or not.
                layMainContent.setVisibility(View.VISIBLE);
                if (layRefresh != null) {
                    layRefresh.setRefreshing(false);
                }
            }
        });
    }

    private void getFindData() {
        // Requests the first 10 materials for this product; the result goes to this activity's
        // onSuccess.
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("num", "10");
        map.put("productId", spuId);
        map.put("discoverType", "PRODUCT");
        map.put("userId", CommonUtils.getUserId());
        Controller2.getMyData(this, Constants.FIND_LIST, map, FindListBean.class, this);

    }


    /**
     * Flags copied from the latest successful response. The whole page and the dialog read these
     * fields rather than the response.
     */
    private boolean isRelease;//是否上架
    private boolean isActivity;//是否活动
    private boolean isMemberSpu;//是否会员专属
    private boolean inStock;//是否有库存
    private RecommendedGoodsBean recommendedGoodsBean;

    /**
     * 商品推荐
     */
    private void getRecommended() {
        // Skipped when spuId is empty. A 200 response draws the recommendations, other statuses go
        // to openLogin, and request errors are ignored.
        if (!TextUtils.isEmpty(spuId)) {
            Map<String, String> map = new HashMap<>();
            map.put("spuId", spuId);
            Controller2.getMyData(this, Constants.RECOMMENDED_IN_SPU_DETAILS, map, RecommendedGoodsBean.class, new RetrofitListener<RecommendedGoodsBean>() {
                @Override
                public void onSuccess(RecommendedGoodsBean bean) {
                    recommendedGoodsBean = bean;
                    if (recommendedGoodsBean.status == CODE_200) {
                        showRecommendedGoods();
                    } else {
                        openLogin(recommendedGoodsBean);
                    }
                }

                @Override
                public void onError(String message) {

                }

                @Override
                public void closeRefresh() {

                }
            });
        }
    }

    /**
     * 规格弹窗
     */
    private Dialog guigeD;

    /**
     * The first call builds the dialog: it detaches the shared content view, creates the dialog,
     * wires the close and action buttons, creates the adapter and footer, seeds
     * selectTagNumberList and computes the default selection. guigeD is assigned before that
     * computation because initSperificationDialog returns early while it is null. Later calls only
     * give the adapter the current property list and show the dialog.
     */
    final void showSperificationDialog() {
        if (guigeD == null) {
            android.view.ViewParent parent = dialogShowSpecification.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(dialogShowSpecification);
            }
            guigeD = CustomDialog.createDialog(this, dialogShowSpecification, Gravity.BOTTOM, true);
            guigeD.findViewById(R.id.dsc_close).setOnClickListener(v -> {
                if (guigeD != null && guigeD.isShowing()) {
                    guigeD.dismiss();
                }
            });

            dialogAddCart.setOnClickListener(addCartDialogListener);
            dialogBuyNow.setOnClickListener(buyDialogListener);
            mSpecificationRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // Each tag tap first updates the selection state and then recomputes which values stay
            // enabled, because setNO reads the showNameList and mapSkuChild that
            // setSperificationDialogData writes.
            mSpecificationAdapter = new SpecificationAdapter(this, (tag_name, index) -> {
                setSperificationDialogData(false);
                setNO(false);
            });
            // The footer must exist before setSperificationDialogData(true) runs, since
            // initSperificationDialog configures the stepper views it holds.
            mSpecificationAdapter.setFooterView(getFooter(mSpecificationRecyclerView));
            mSpecificationAdapter.setNewData(goodDetialBean.data.propertysList);
            mSpecificationRecyclerView.setAdapter(mSpecificationAdapter);
            // Ten zero slots, one per property layer, holding the positions that
            // setSelectSperificationDialog records.
            for (int i = 0; i < 10; i++) {
                selectTagNumberList.add(0);
            }
            //设置默认选中的规格
            setSperificationDialogData(true);
        } else {
            mSpecificationAdapter.setNewData(goodDetialBean.data.propertysList);
            guigeD.show();
        }
    }

    /**
     * Marks each property value as enabled or disabled against the active SKUs. When setSelected
     * is true, it also auto-selects a property's value if that value is the only enabled one.
     * Returns at once when there are no properties.
     */
    private void setNO(boolean setSelected) {
        if (goodDetialBean.data.propertysList == null || goodDetialBean.data.propertysList.size() <= 0) {
            return;
        }
        // With a single property, a value is enabled exactly when an active SKU's name equals it.
        if (goodDetialBean.data.propertysList.size() == 1) {//显示一个
            for (GoodDetialBean.DataBean.PropertysListBean bean : goodDetialBean.data.propertysList) {
                GoodDetialBean.DataBean.PropertyValueBean propertyValueBeanSelected = null;
                int selectedCount = 0;
                if (bean.getPropertyValue() != null) {
                    for (GoodDetialBean.DataBean.PropertyValueBean valueBean : bean.getPropertyValue()) {
                        boolean flag = false;
                        for (NewGoodDetialBean.DataBean.ProductPropertyListBean skuBean : activeSkuList) {
                            if (skuBean.name.equals(valueBean.getName())) {
                                flag = true;
                                break;
                            }
                        }
                        valueBean.isDisable = !flag;
                        DzqLogUtil.showLogE("ddd", "-----" + valueBean.name + "   flag = " + flag);
                        if (setSelected && flag) {
                            selectedCount++;
                            propertyValueBeanSelected = valueBean;
                        }
                    }
                    if (selectedCount == 1 && propertyValueBeanSelected != null) {
                        propertyValueBeanSelected.isSelected = true;
                    }
                }
            }
        } else {
            // With several properties, each property is checked against the active SKUs whose
            // names contain the values selected in all the other properties. Example: Color [Red,
            // Blue] and Size [S, M] with active SKUs "RedS" and "BlueM". With Red selected, Size
            // keeps only RedS, so S is enabled and M is disabled.
            for (GoodDetialBean.DataBean.PropertysListBean bean : goodDetialBean.data.propertysList) {
                List<NewGoodDetialBean.DataBean.ProductPropertyListBean> activeSkuChildList = new ArrayList<>();
                DzqLogUtil.showLogE("ddd", "mapSkuChild = " + GsonUtil.toJsonStr(mapSkuChild));
                for (NewGoodDetialBean.DataBean.ProductPropertyListBean skuBean : activeSkuList) {
                    boolean hasSelect = true;
                    for (String key : mapSkuChild.keySet()) {
                        if (!key.equals(bean.getPropertyName())) {
                            if (!skuBean.name.contains(mapSkuChild.get(key))) {
                                hasSelect = false;
                            }
                        }
                    }
                    if (hasSelect) {
                        activeSkuChildList.add(skuBean);
                    }
                }

                GoodDetialBean.DataBean.PropertyValueBean propertyValueBeanSelected = null;
                int selectedCount = 0;
                if (bean.getPropertyValue() != null) {
                    for (GoodDetialBean.DataBean.PropertyValueBean valueBean : bean.getPropertyValue()) {
                        boolean flag = false;
                        for (NewGoodDetialBean.DataBean.ProductPropertyListBean skuBean : activeSkuChildList) {
                            DzqLogUtil.showLogE("ddd", "skuChildArr = " + GsonUtil.toJsonStr(skuBean.skuChildArr));
                            // A value is enabled when a candidate SKU holds it at the property's
                            // index in skuChildArr. SKUs without skuChildArr, or with too few
                            // entries, never enable anything.
                            if (!skuBean.isDisable && skuBean.skuChildArr != null && valueBean.index < skuBean.skuChildArr.size() && skuBean.skuChildArr.get(valueBean.index).equals(valueBean.getName())) {
                                flag = true;
                                break;
                            }
                        }
                        DzqLogUtil.showLogE("ddd", "************valueBean.name = " + valueBean.name + "   flag 1= " + flag);
                        //未选中的值还要与其他已选中的规格组合校验
                        if (flag && !valueBean.isSelected && showNameList.size() > 0) {
                            // An enabled but unselected value must also combine with every
                            // selected value of the other properties in one active SKU. Continuing
                            // the example, Blue is checked against the SKUs holding Blue at index
                            // 0; BlueM passes because nothing is selected in Size, so Blue stays
                            // enabled.
                            List<NewGoodDetialBean.DataBean.ProductPropertyListBean> activeSkuChildChildList = new ArrayList<>();
                            for (NewGoodDetialBean.DataBean.ProductPropertyListBean skuBean : activeSkuList) {
                                boolean contain = skuBean.skuChildArr.get(valueBean.index).equals(valueBean.getName());
                                DzqLogUtil.showLogE("ddd", "-----" + skuBean.name + "   contain = " + contain);
                                if (contain) {
                                    for (GoodDetialBean.DataBean.PropertysListBean propertysListBean : goodDetialBean.data.propertysList) {
                                        if (!bean.propertyName.equals(propertysListBean.propertyName)) {
                                            for (GoodDetialBean.DataBean.PropertyValueBean valueBean2 : propertysListBean.getPropertyValue()) {
                                                if (valueBean2.isSelected) {
                                                    DzqLogUtil.showLogE("ddd", "-----valueBean2.index = " + valueBean2.index + "   valueBean2.getName() = " + valueBean2.getName());
                                                    if (!skuBean.skuChildArr.get(valueBean2.index).equals(valueBean2.getName())) {
                                                        contain = false;
                                                        DzqLogUtil.showLogE("ddd", "contain = false++++++++++");
                                                        break;
                                                    }
                                                }
                                            }
                                            if (!contain) {
                                                break;
                                            }
                                        }
                                    }
                                }
                                if (contain) {
                                    activeSkuChildChildList.add(skuBean);
                                }
                            }
                            flag = activeSkuChildChildList.size() != 0;
                        }
                        valueBean.isDisable = !flag;
                        DzqLogUtil.showLogE("ddd", "************valueBean.name = " + valueBean.name + "   flag = " + flag);
                        if (setSelected && flag) {
                            selectedCount++;
                            propertyValueBeanSelected = valueBean;
                        }
                    }
                    // Auto-selection happens only when exactly one value of the property is
                    // enabled; with two or more, nothing is selected for the user.
                    if (selectedCount == 1 && propertyValueBeanSelected != null) {
                        propertyValueBeanSelected.isSelected = true;
                    }
                }
            }
        }
        // Redraws the list once all the flags have changed.
        mSpecificationAdapter.notifyDataSetChanged();
    }


    /**
     * Cursor and per-layer positions for setSelectSperificationDialog's walk through the
     * properties. selectTagNumberList must hold more slots than there are properties, because the
     * walk reads the slot of the next layer.
     */
    private int selectLayerNumber = 0;
    private List<Integer> selectTagNumberList = new ArrayList<>();

    /**
     * Walks the properties as layers to pick one enabled value per layer. It recurses down after a
     * pick and moves back up when a layer has nothing further. With a single property it simply
     * selects the first enabled value.
     */
    private void setSelectSperificationDialog() {
        List<GoodDetialBean.DataBean.PropertysListBean> dataList = goodDetialBean.data.propertysList;
        if (dataList == null || dataList.size() == 0) return;
        if (dataList.size() > 1) {
            boolean notCanSelected = true;
            // The layer's selection is cleared for each candidate index, so at most one value per
            // layer ends up selected.
            for (int i = 0; i < dataList.get(selectLayerNumber).getPropertyValue().size(); i++) {
                for (GoodDetialBean.DataBean.PropertyValueBean valueBean : dataList.get(selectLayerNumber).getPropertyValue()) {
                    valueBean.isSelected = false;
                }
                if (!dataList.get(selectLayerNumber).getPropertyValue().get(i).isDisable) {//可选
                    // When the recorded position is at or beyond the layer's size, the walk moves
                    // up one layer; at the top layer it only recomputes availability from the
                    // first property.
                    if (dataList.get(selectLayerNumber).getPropertyValue().size() <= selectTagNumberList.get(selectLayerNumber)) {
                        //向上移动
                        if (selectLayerNumber > 0) {
                            selectLayerNumber--;
                            setSelectSperificationDialog();
                        } else {
                            setSperificationDialogDataBean(dataList.get(0).getPropertyName(), dataList.get(0).getPropertyValue());
                        }
                        return;
                    } else {
                        // A next-layer slot of 0 means that layer has not been visited yet. The
                        // current value is recorded and selected, the other properties'
                        // availability is recomputed, and the walk continues one layer down.
                        if (selectTagNumberList.get(selectLayerNumber + 1) == 0) {//下一层未初始化，考虑下一层就行了
                            selectTagNumberList.set(selectLayerNumber, i);//第一次向下
                            dataList.get(selectLayerNumber).getPropertyValue().get(selectTagNumberList.get(selectLayerNumber)).isSelected = true;

                            setSperificationDialogDataBean(dataList.get(selectLayerNumber).getPropertyName(), dataList.get(selectLayerNumber).getPropertyValue());
                            if (dataList.size() - 1 > selectLayerNumber) {
                                selectLayerNumber++;
                                setSelectSperificationDialog();
                            }
                            return;

                        } else if (selectTagNumberList.get(selectLayerNumber) < i) {

                            // Otherwise only a value past the recorded position is taken, so a
                            // revisit advances to the next enabled value.
                            selectTagNumberList.set(selectLayerNumber, i);
                            dataList.get(selectLayerNumber).getPropertyValue().get(selectTagNumberList.get(selectLayerNumber)).isSelected = true;

                            setSperificationDialogDataBean(dataList.get(selectLayerNumber).getPropertyName(), dataList.get(selectLayerNumber).getPropertyValue());
                            if (dataList.size() - 1 > selectLayerNumber) {
                                selectLayerNumber++;
                                setSelectSperificationDialog();
                            }
                            return;
                        } else {
                            notCanSelected = false;
                        }

                    }
                }
            }
            // When the layer has no enabled value at all, the walk backs up one layer, or at the
            // top only recomputes availability. When enabled values exist only at or before the
            // recorded position, the method ends here.
            if (notCanSelected) {
                if (selectLayerNumber > 0) {
                    selectLayerNumber--;
                    setSelectSperificationDialog();
                } else {
                    setSperificationDialogDataBean(dataList.get(0).getPropertyName(), dataList.get(0).getPropertyValue());
                }
            }
        } else {
            for (GoodDetialBean.DataBean.PropertyValueBean bean : dataList.get(0).getPropertyValue()) {
                if (!bean.isDisable) {
                    bean.isSelected = true;
                    setSperificationDialogDataBean(dataList.get(0).getPropertyName(), dataList.get(0).getPropertyValue());
                    break;
                }
            }
        }
    }

    /**
     * Uses the last selected value of the given property. It takes the enabled SKUs whose names
     * contain that value, then disables every value of the other properties that appears in none
     * of those names. With nothing selected the search name is "", which every name contains, so
     * all enabled SKUs count.
     */
    private void setSperificationDialogDataBean(String tag_name, List<GoodDetialBean.DataBean.PropertyValueBean> valueBeans) {
        GoodDetialBean.DataBean.PropertyValueBean propertyValueBeanSelected = null;
        for (GoodDetialBean.DataBean.PropertyValueBean valueBean : valueBeans) {
            if (valueBean.isSelected) {
                propertyValueBeanSelected = valueBean;
            }
        }
        List<NewGoodDetialBean.DataBean.ProductPropertyListBean> showSpecificationDatas = new ArrayList<>();
        List<String> showNameList = new ArrayList<>();
        if (propertyValueBeanSelected == null) {
            showNameList.add("");
        } else {
            showNameList.add(propertyValueBeanSelected.getName());
        }
        recursiveSpecificationData(goodDetialBean.data.productPropertyList, showNameList, showSpecificationDatas);

        for (GoodDetialBean.DataBean.PropertysListBean bean : goodDetialBean.data.propertysList) {
            if (bean.getPropertyName().equals(tag_name)) {
                continue;
            }
            for (GoodDetialBean.DataBean.PropertyValueBean valueBean : bean.getPropertyValue()) {
                boolean flag = true;
                for (NewGoodDetialBean.DataBean.ProductPropertyListBean skuBean : showSpecificationDatas) {
                    if (skuBean.name.contains(valueBean.getName()) && !skuBean.isDisable) {
                        flag = false;
                    }
                }
                valueBean.isDisable = flag;
            }

        }
    }

    /**
     * The SKU that matches the full current selection; it is null while the selection is
     * incomplete or no SKU name equals it. addCart and buyDialogListener refuse to continue while
     * it is null.
     */
    private NewGoodDetialBean.DataBean.ProductPropertyListBean selectedSkuBean = null;

    private void setSperificationDialogData(boolean isFirst) {
        if (isFirst) {
            setNO(true);
        }
        // Rebuilds the selection state: showNameList gets each property's first selected value in
        // property order, and mapSkuChild maps each property name to that value.
        showNameList.clear();
        mapSkuChild.clear();
        if (goodDetialBean.data.propertysList != null && goodDetialBean.data.propertysList.size() > 0) {
            for (GoodDetialBean.DataBean.PropertysListBean bean : goodDetialBean.data.propertysList) {
                for (GoodDetialBean.DataBean.PropertyValueBean valueBean : bean.getPropertyValue()) {
                    if (valueBean.isSelected) {
                        showNameList.add(valueBean.getName());
                        mapSkuChild.put(bean.getPropertyName(), valueBean.getName());
                        break;
                    }
                }
            }
        }
        // With nothing selected, the dialog shows the product-level image and price and a disabled
        // stepper.
        if (showNameList.size() <= 0) {
            initSperificationDialog(null);
            return;
        }
        List<NewGoodDetialBean.DataBean.ProductPropertyListBean> showSpecificationDatas = new ArrayList<>();

        recursiveSpecificationData(goodDetialBean.data.productPropertyList, showNameList, showSpecificationDatas);

        if (showSpecificationDatas.size() >= 1) {
            NewGoodDetialBean.DataBean.ProductPropertyListBean selectBean = null;
            // The selected SKU is the one whose name equals the selected values joined with no
            // separator. Selecting Red and S matches a SKU named "RedS", while Red alone matches
            // nothing unless some SKU is named "Red".
            String specification = getSelectedSpec("");
            for (NewGoodDetialBean.DataBean.ProductPropertyListBean bean : showSpecificationDatas) {
                if (bean.name.equals(specification)) {
                    selectBean = bean;
                    break;
                }
            }
            initSperificationDialog(selectBean);
        } else {
            initSperificationDialog(null);
        }
    }

    private Map<String, String> mapSkuChild = new HashMap<>();
    private boolean showdialogBuyNowMoney = false;

    private void initSperificationDialog(NewGoodDetialBean.DataBean.ProductPropertyListBean dataBean) {
        // Requires the dialog to exist and a product to be loaded.
        if (guigeD == null || goodDetialBean == null || goodDetialBean.data == null) {
            return;
        }
        selectedSkuBean = dataBean;
        // The stock text reads "已售罄" when the product is out of stock or off the shelf. Otherwise
        // it is the SKU's inventory text passed through initInventoryNum, or "有库存" when there is
        // no SKU.
        if (!inStock || !isRelease) {
            des_in_stock.setText("已售罄");
        } else {
            String des = "有库存";
            if (dataBean != null) {
                des = initInventoryNum(dataBean.inventoryNum);
            }
            des_in_stock.setText(des);
        }
        if (dataBean != null) {
            // Uses the SKU image first and falls back to the product's first image.
            if (!StringUtils.isEmpty(dataBean.imgUrl)) {
                showSkuImg(dataBean.imgUrl);
            } else {
                if (goodDetialBean.data.imagesUrlArray != null && goodDetialBean.data.imagesUrlArray.size() > 0) {
                    showSkuImg(goodDetialBean.data.imagesUrlArray.get(0));
                }
            }
            // SKUs without their own price show the product range, or the activity range for
            // activity products; otherwise the SKU price is shown with trailing zeros removed by
            // subZeroAndDot.
            if (StringUtils.isEmpty(dataBean.price)) {
                if (isActivity) {
                    PriceShowUtil.showPrice(dss_price, goodDetialBean.data.minPriceActivity, goodDetialBean.data.maxPriceActivity, 1, true, false);
                } else {
                    PriceShowUtil.showPrice(dss_price, goodDetialBean.data.minPrice, goodDetialBean.data.maxPrice, 1, true, false);
                }
            } else {
                dss_price.setText("¥" + PriceShowUtil.subZeroAndDot(dataBean.price));
            }
            sub.setEnabled(true);
            add.setEnabled(true);
            // Passes 1 as the fallback to ConverterUtils.toInt for both the maximum and the
            // minimum purchase.
            setAddSubNum(ConverterUtils.toInt(dataBean.maxPurchase, 1), ConverterUtils.toInt(dataBean.minPurchase, 1));
        } else {
            if (goodDetialBean.data.imagesUrlArray != null && goodDetialBean.data.imagesUrlArray.size() > 0) {
                showSkuImg(goodDetialBean.data.imagesUrlArray.get(0));
            }
            PriceShowUtil.showPrice(dss_price, goodDetialBean.data.minPrice, goodDetialBean.data.maxPrice, 5, true, false);
            // Without a SKU, the stepper buttons are disabled and the price shows the product
            // range.
            sub.setEnabled(false);
            add.setEnabled(false);
        }
        des_click_title.setText("已选：" + getSelectedSpec("、"));

        // Both buttons are hidden first. Each channel branch then shows only what applies,
        // following the same channel split as setBuy.
        dialogAddCart.setVisibility(View.GONE);
        dialogBuyNow.setVisibility(View.GONE);
        if (SalesChannelEnum.G_7801.getCode().equals(salesChannel)) {
            if (isMemberSpu) {//会员商品
                //是否上架  是否有库存
                if (isRelease && inStock) {
                    // Member products in channel G_7802's sibling G_7801 show only panic buying
                    // with the become-member text, and only when the product is released and in
                    // stock.
                    dialogBuyNow.setVisibility(View.VISIBLE);
                    dialogBuyNow.setText(getString(R.string.panic_buying), getString(R.string.become_member_make_money));
                    dialogBuyNow.setOnClickListener(buyDialogListener);
                }
            } else if (isActivity) {//活动商品
                if (isActivityStart) {//活动开始
                    showdialogBuyNowMoney = true;
                    dialogAddCart.setVisibility(View.VISIBLE);
                    dialogAddCart.setText(getString(R.string.add_shopcar), "");
                    dialogAddCart.setOnClickListener(addCartDialogListener);

                    dialogBuyNow.setVisibility(View.VISIBLE);
                    dialogBuyNow.setText(getString(R.string.panic_buying), "");
                    dialogBuyNow.setOnClickListener(buyDialogListener);
                } else {//活动没开始
                    // Before an activity starts, the single button adds to cart, and its second
                    // line shows the start time formatted as "MM月dd日 HH:mm" followed by "开抢". If
                    // the start time cannot be parsed, the button keeps its old text but still
                    // adds to cart.
                    dialogBuyNow.setVisibility(View.VISIBLE);
                    try {
                        dialogBuyNow.setText(getString(R.string.add_shopcar),
                                TimeUtlis.timeFormat("MM月dd日 HH:mm", TimeUtlis.dateToStamp(goodDetialBean.data.activityStart)) + "开抢");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    dialogBuyNow.setOnClickListener(addCartDialogListener);
                }
            } else {//普通商品
                if (isRelease && inStock) {
                    showdialogBuyNowMoney = true;
                    dialogAddCart.setVisibility(View.VISIBLE);
                    dialogBuyNow.setVisibility(View.VISIBLE);
                    dialogBuyNow.setText(getString(R.string.buy_now), "");
                    dialogBuyNow.setOnClickListener(buyDialogListener);
                }
            }
        } else if (SalesChannelEnum.G_7802.getCode().equals(salesChannel)) {
            if (isRelease && inStock) {
                showdialogBuyNowMoney = true;
                dialogAddCart.setVisibility(View.VISIBLE);
                dialogBuyNow.setVisibility(View.VISIBLE);
                dialogBuyNow.setText(getString(R.string.buy_now), "");
                dialogBuyNow.setOnClickListener(buyDialogListener);
            }
        } else if (SalesChannelEnum.G_7805.getCode().equals(salesChannel)) {
            if (isRelease && inStock) {
                showdialogBuyNowMoney = true;
                dialogBuyNow.setVisibility(View.VISIBLE);
                dialogBuyNow.setText(getString(R.string.buy_now), "");
                dialogBuyNow.setOnClickListener(buyDialogListener);
            }
        } else if (SalesChannelEnum.G_LIVE.getCode().equals(salesChannel)) {//直播
            if (goodDetialBean.data.canBuy) {
                showdialogBuyNowMoney = true;
                dialogBuyNow.setVisibility(View.VISIBLE);
                dialogBuyNow.setText(getString(R.string.panic_buying), "");
                dialogBuyNow.setOnClickListener(buyDialogListener);
            }
        } else {
            if (isRelease && inStock && goodDetialBean.data.canBuy) {
                showdialogBuyNowMoney = true;
                dialogBuyNow.setVisibility(View.VISIBLE);
                dialogBuyNow.setText(getString(R.string.buy_now), "");
                dialogBuyNow.setOnClickListener(buyDialogListener);
            }
        }

        // Computes the savings line for a quantity of 1 after the buttons are configured.
        dialogBuyNowMoney(1);

        // Constants.DUIHUAN overrides every branch with a single panic-buying button.
        if (Constants.DUIHUAN) {//抢购
            dialogAddCart.setVisibility(View.GONE);
            dialogBuyNow.setVisibility(View.VISIBLE);
            dialogBuyNow.setText(getString(R.string.panic_buying), "");
            dialogBuyNow.setOnClickListener(buyDialogListener);
        }
    }


    private String getSelectedSpec(String separator) {
        // Joins showNameList with the separator and no trailing separator. ["Red", "S"] with "、"
        // gives "Red、S"; with "" it gives "RedS", the form compared against SKU names.
        if (separator == null) {
            separator = "";
        }
        StringBuilder buff = new StringBuilder();
        if (showNameList != null) {
            for (int i = 0; i < showNameList.size(); i++) {
                if (i == showNameList.size() - 1) {
                    buff.append(showNameList.get(i));
                } else {
                    buff.append(showNameList.get(i)).append(separator);
                }
            }
        }
        return buff.toString();
    }

    /**
     * 判断是否每个规格都已选中
     *
     * @return 第一个未选中的规格名，全部选中时为null
     */
    private String isSelectAllLabel() {
        // Returns the first property, in property order, that has no selected value. It returns
        // null when every property is selected and also when there are no properties; in that case
        // callers rely on selectedSkuBean alone.
        if (goodDetialBean.data.propertysList == null || goodDetialBean.data.propertysList.size() <= 0) {
            return null;
        }

        for (GoodDetialBean.DataBean.PropertysListBean bean : goodDetialBean.data.propertysList) {
            boolean isNotSelected = true;
            for (GoodDetialBean.DataBean.PropertyValueBean valueBean : bean.getPropertyValue()) {
                if (valueBean.isSelected) {
                    isNotSelected = false;
                }
            }
            if (isNotSelected) {
                return bean.getPropertyName();
            }
        }
        return null;
    }

    private List<String> showNameList = new ArrayList<>();

    private void recursiveSpecificationData(List<NewGoodDetialBean.DataBean.ProductPropertyListBean> sourceDatas, List<String> specificationNames, List<NewGoodDetialBean.DataBean.ProductPropertyListBean> newDatas) {
        // Filters sourceDatas by the first name, keeping enabled SKUs whose name contains it, then
        // recurses with the remaining names. Example: names ["Red", "S"] over "RedS", "RedM" and
        // "BlueS" keep RedS and RedM on the first pass, then only RedS. A null or empty name list
        // adds nothing.
        List<NewGoodDetialBean.DataBean.ProductPropertyListBean> selectList = new ArrayList<>();
        if (specificationNames != null && specificationNames.size() > 0) {
            String s = specificationNames.get(0);
            for (NewGoodDetialBean.DataBean.ProductPropertyListBean bean : sourceDatas) {
                //名称包含当前层规格且可用
                if (bean.name.contains(s) && !bean.isDisable) {
                    selectList.add(bean);
                }
            }
            if (specificationNames.size() <= 1) {
                newDatas.addAll(selectList);
            } else {
                recursiveSpecificationData(selectList, specificationNames.subList(1, specificationNames.size()), newDatas);
            }
        }
    }

    private String initInventoryNum(String intentoryNum) {
        // Maps the short stock labels "大量" and "少量" to their long forms. "售罄" and any other text
        // come back unchanged, and null comes back as "".
        if (intentoryNum == null) intentoryNum = "";
        if (intentoryNum.equals("大量")) {
            intentoryNum = "大量库存";
        } else if (intentoryNum.equals("少量")) {
            intentoryNum = "少量库存";
        } else if (intentoryNum.equals("售罄")) {
            intentoryNum = "售罄";
        }
        return intentoryNum;
    }

    private void showSkuImg(String imgPath) {
        // Loads the image into the dialog and makes a tap open that single image in the photo
        // viewer.
        Glide.with(this).load(imgPath).into(dss_img);
        dss_img.setOnClickListener(v -> {
            List<String> list = new ArrayList<>();
            list.add(imgPath);
            new PhotoPagerConfig.Builder(this)
                    .setBigImageUrls(list)
                    .setPosition(0)
                    .build();
        });
    }

    /**
     * 显示自购省的金额
     *
     * @param count
     */
    private void dialogBuyNowMoney(int count) {
        // Writes "省¥" plus rebate × count for the selected SKU; a rebate of "2.5" with count 3
        // gives 7.5, formatted by DoubleUtils.doubleToString. Only members get this, never under
        // Constants.DUIHUAN and never for member products in G_7801, and only when rebateAmountMap
        // has a non-zero entry for the SKU's productId. Otherwise the line is cleared. Nothing is
        // written while showdialogBuyNowMoney is false.
        if (showdialogBuyNowMoney) {
            String save = "";
            if (rebateAmountMap != null
                    && isMember
                    && !Constants.DUIHUAN
                    && selectedSkuBean != null
                    && ((!SalesChannelEnum.G_7801.getCode().equals(salesChannel)) || !isMemberSpu)) {
                if (rebateAmountMap.containsKey(selectedSkuBean.productId + "")) {
                    String saleMoney = rebateAmountMap.get(selectedSkuBean.productId + "");
                    if (!StringUtils.isEmpty(saleMoney) && !saleMoney.equals("0") && !saleMoney.equals("0.00")) {
                        try {
                            double rebate = Double.parseDouble(saleMoney);
                            double saving = rebate * count;
                            save = "省¥" + DoubleUtils.doubleToString(saving);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            dialogBuyNow.setDescText(save);
        }
    }

    /**
     * 加入购物车
     */
    private void addCart() {
        // Adds the selected SKU and quantity to the cart. Every property must have a selection and
        // a matching SKU must exist; otherwise a toast names the missing property or reports that
        // the selection has no product.
        if (TextUtils.isEmpty(guigeEdtextNum.getText())) {
            showToast("数量不能为空！");
        } else {
            String name = isSelectAllLabel();
            if (name != null || selectedSkuBean == null) {
                showToast(name != null ? "请选择" + name : "所选规格暂无商品");
            } else {
                Map<String, String> params = new HashMap<>();
                params.put("productId", selectedSkuBean.productId + "");
                params.put("productNum", guigeEdtextNum.getText().toString());
                Controller2.postMyData(this, Constants.NEW_ADDCART, params, ResultBean.class, new RetrofitListener<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean bean) {
                        // On success the dialog closes; other statuses go to openLogin.
                        if (bean.status == CODE_200) {
                            if (guigeD != null && guigeD.isShowing()) {
                                guigeD.dismiss();
                            }
                            showToast("已加入购物车");
                        } else {
                            openLogin(bean);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        showToast(message);
                    }

                    @Override
                    public void closeRefresh() {

                    }
                });
            }
        }
    }


    private View.OnClickListener addCartListener = v -> {
        // Bottom-bar add-to-cart: requires a loaded product and a login. Only non-member products
        // in channels G_7801 and G_7802 can be added, passing through the server jump check while
        // it still applies; every other case shows the not-allowed toast.
        if (goodDetialBean == null) return;
        if (!isLoginPop()) return;
        if (SalesChannelEnum.G_7801.getCode().equals(salesChannel) || SalesChannelEnum.G_7802.getCode().equals(salesChannel)) {
            if (isMemberSpu) {
                showToast("此商品不能加入购物车");
            } else {
                if (homeHuiXuanProductJump && TextUtils.isEmpty(key_cert_id)) {
                    homeHuiXuanProductJump();
                } else {
                    showSperificationDialog();
                }
            }
        } else if (SalesChannelEnum.G_7805.getCode().equals(salesChannel)) {
            showToast("此商品不能加入购物车");
        } else {
            showToast("此商品不能加入购物车");
        }
    };
    private View.OnClickListener buyNowListener = v -> {
        // Bottom-bar buy: button types 3 and 6 open the dialog directly. Other types go through
        // the jump check while homeHuiXuanProductJump is true and key_cert_id is empty.
        if (goodDetialBean == null) return;
        if (!isLoginPop()) return;
        if (btnType == 3 || btnType == 6) {
            showSperificationDialog();
        } else {
            if (homeHuiXuanProductJump && TextUtils.isEmpty(key_cert_id)) {
                homeHuiXuanProductJump();
            } else {
                showSperificationDialog();
            }
        }

    };

    /**
     * 加入购物车
     */
    private View.OnClickListener addCartDialogListener = v -> {
        // Dialog add-to-cart: logs the tracking point, requires a login, then validates and posts
        // through addCart.
        Point(mActivity, "details_addcart");
        if (!isLoginPop()) {
            return;
        }
        addCart();
    };

    /**
     * 立即购买
     */
    private View.OnClickListener buyDialogListener = v -> {
        // Dialog buy: requires a login and a quantity, sets the global Constants.SPUID, and sends
        // a one-element order array {productId, number} to the order confirmation screen. An
        // incomplete selection returns with a toast before the dialog closes.
        Point(mActivity, "details_purchase");
        if (!isLoginPop()) {
            return;
        }
        if (TextUtils.isEmpty(guigeEdtextNum.getText())) {
            showToast("数量不能为空！");
        } else {
            Constants.SPUID = spuId;
            //判断有没有选中
            JSONObject jsonObject = new JSONObject();
            // The array holds exactly one order line, for the selected SKU with the typed quantity
            // as a string.
            JSONArray jsonArray = new JSONArray();
            try {
                String name = isSelectAllLabel();
                if (name != null || selectedSkuBean == null) {
                    showToast(name != null ? "请选择" + name : "所选规格暂无商品");
                    return;
                }
                jsonObject.put("productId", selectedSkuBean.productId);
                jsonObject.put("number", guigeEdtextNum.getText().toString());
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (guigeD != null && guigeD.isShowing()) {
                guigeD.dismiss();
            }
            Intent intent = new Intent(mActivity, NotarizeOrderActivity.class);
            // memberRole "ULTIMATE_BAG" marks the order as a card sale; memberRole must not be
            // null here.
            intent.putExtra("isCardSale", goodDetialBean.data.memberRole.equals("ULTIMATE_BAG"));
            intent.putExtra("wherefrom", "Detail");
            intent.putExtra("orderDetRec", jsonArray.toString());
            startActivity(intent);
        }
    };


    private void addCollection() {
        // Posts the collection request. On a 200 status the message is shown, and the collect view
        // is selected only when the message equals "加入收藏成功", so any other success message shows
        // the not-collected state.
        Map<String, String> map = new HashMap<>();
        map.put("spuId", spuId);
        Controller2.postMyData3(this, Constants.COLLECTION, map, ResultBean.class, new RetrofitListener<ResultBean>() {
            @Override
            public void onSuccess(ResultBean bean) {
                if (bean.status == CODE_200) {
                    showToast(bean.msg);
                    setCollected(bean.msg.equals("加入收藏成功"));
                } else {
                    openLogin(bean);
                }
            }

            @Override
            public void onError(String message) {
                showToast(message);
            }

            @Override
            public void closeRefresh() {
            }
        });
    }


    public void showOrHiden(TextView tv, String str) {
        // Shows the trimmed text, or hides the view when the text is empty.
        if (!StringUtils.isEmpty(str)) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(str.trim());
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void closeRefresh() {

    }

    @Override
    public void onSuccess(Object object) {
        if (object instanceof ZhiboWhiteUserBean) {
            zhibbean = (ZhiboWhiteUserBean) object;
            // Users without live access lose the title share icon.
            if (!zhibbean.getData().isIsOpenLive()) {
                detailTitle.getRightView().setVisibility(View.INVISIBLE);
            }
        } else if (object instanceof FindListBean) {
            findListBean = (FindListBean) object;
            if (findListBean.getStatus() == CODE_200) {
                // Only the first eight materials go into the horizontal list.
                mlist.clear();
                if (findListBean.getData() != null && findListBean.getData().getList() != null) {
                    for (int i = 0; i < findListBean.getData().getList().size(); i++) {
                        if (i < 8) {
                            mlist.add(findListBean.getData().getList().get(i));
                        } else {
                            break;
                        }
                    }
                }
                menuAdapter.setNewData(mlist);
                // The remaining steps need bound views. The materials module shows when the list
                // is non-empty, and the empty-state module shows otherwise.
                if (layFaquan == null) {
                    return;
                }
                if (findListBean.getData() != null && findListBean.getData().getList() != null && findListBean.getData().getList().size() > 0) {
                    layFaquan.setVisibility(View.VISIBLE);
                    layNullFabu.setVisibility(View.GONE);
                } else {
                    layFaquan.setVisibility(View.GONE);
                    layNullFabu.setVisibility(View.VISIBLE);
                }

                // The current role from CommonUtils hides the publish entries for guests. The role
                // cached at start then decides again below, and its settings are the ones that
                // last.
                if (CommonUtils.getUserRole().equals(UserRoleEnum.GUEST.getCode())) {
                    tvFabuBtn.setVisibility(View.GONE);
                    layQuanFabu.setVisibility(View.GONE);
                } else {
                    tvFabuBtn.setVisibility(View.VISIBLE);
                    layQuanFabu.setVisibility(View.VISIBLE);
                }

                if (userrole.equals(UserRoleEnum.GUEST.getCode())) {
                    // Titles show the total in parentheses when it is non-zero; a zero total shows
                    // the empty-state text instead. Guests see the "买家秀" wording and every other
                    // role sees the materials-and-reviews wording.
                    if (findListBean.getData().getTotal() == 0) {
                        tvQuanTitle.setText("买家秀");
                        tvFindTitle.setText("买家秀");
                        tvFindTitleContent.setText("暂无评论");
                    } else {
                        tvQuanTitle.setText("买家秀(" + findListBean.getData().getTotal() + ")");
                        tvFindTitle.setText("买家秀(" + findListBean.getData().getTotal() + ")");
                    }
                    tvFabuBtn.setVisibility(View.GONE);
                    layQuanFabu.setVisibility(View.GONE);
                } else {
                    if (findListBean.getData().getTotal() == 0) {
                        tvQuanTitle.setText("素材与评价");
                        tvFindTitle.setText("素材与评价");
                        tvFindTitleContent.setText("暂无素材与评价");
                    } else {
                        tvQuanTitle.setText("素材与评价" + "(" + findListBean.getData().getTotal() + ")");
                        tvFindTitle.setText("素材与评价" + "(" + findListBean.getData().getTotal() + ")");
                    }
                    tvFabuBtn.setVisibility(View.VISIBLE);
                    layQuanFabu.setVisibility(View.VISIBLE);
                }
                // Reapplies the channel hiding after the visibility changes above.
                hideUI();
            } else {
                openLogin(findListBean);
            }
        }
    }

    //商品推荐
    private void showRecommendedGoods() {
        // Draws the recommendations. For a product that is off the shelf or out of stock, it also
        // opens a horizontal list of them under a matching header, and tapping an item's good_L
        // view opens that product's detail page.
        boolean hasRec = false;
        boolean showRebate = false;
        if (recommendedGoodsBean.data != null && recommendedGoodsBean.data.list != null && recommendedGoodsBean.data.list.size() > 0) {
            hasRec = true;
        }
        if (hasRec) {//有推荐商品，显示产品推荐
            if (isRelease && inStock) {//上架状态
                layOffMainT.setVisibility(View.INVISIBLE);
                layOffMain.setVisibility(View.GONE);
            } else {//下架或者无库存
                // performClick flips imvOffImg's selection, so each call toggles the list between
                // open and closed rather than forcing it open.
                tvOffTitle.setText(isRelease ? R.string.good_no_stock : R.string.good_off);
                layOffMain.setVisibility(View.VISIBLE);
                LinearLayoutManager manager = new LinearLayoutManager(this);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyOff.setLayoutManager(manager);
                GoodOffRecAdapter adapter = new GoodOffRecAdapter();
                adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                    switch (view.getId()) {
                        case R.id.good_L:
                            try {
                                CommonUtils.goGoodsDetail(mActivity, "" + recommendedGoodsBean.data.list.get(position).getSpuId(), null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                });
                recyOff.setAdapter(adapter);
                adapter.setNewData(recommendedGoodsBean.data.list);

                layOffTitle.performClick();
            }
            layRecGood.setVisibility(View.VISIBLE);
            List<Fragment> datas = new ArrayList<>();
            List<HomeGoodsListBean> sourceList = recommendedGoodsBean.data.list;
            List<HomeGoodsListBean> firstPage = new ArrayList<>();
            List<HomeGoodsListBean> secondPage = new ArrayList<>();

            boolean hasSecondData = false;
            // The first six products fill page one and the rest go to page two; any product with a
            // rebate amount makes the cells taller.
            for (int i = 0; i < sourceList.size(); i++) {
                HomeGoodsListBean bean = sourceList.get(i);
                if (i < 6) {
                    firstPage.add(bean);
                } else {
                    secondPage.add(bean);
                    hasSecondData = true;
                }
                //自购
                if (!CommonUtils.rebateAmountNullS(bean.rebateAmount)) {
                    showRebate = true;
                }
            }
            // Row height is (screen width − 42dp) / 3 plus 110dp with rebates or 90dp without, and
            // the pager holds two rows. At 1080px wide and 3× density: (1080 − 126) / 3 + 330 =
            // 648, so the pager is 1296px tall.
            int height = (TDevice.getScreenWidth() - DensityUtil.dip2px(this, 42)) / 3 + DensityUtil.dip2px(this, showRebate ? 110 : 90);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) vpRecGood.getLayoutParams();
            linearParams.height = 2 * height;
            vpRecGood.setLayoutParams(linearParams);
            ShopDetailRecGoodFragment shopDetailRecGoodFragment1 = new ShopDetailRecGoodFragment();
            shopDetailRecGoodFragment1.productList = firstPage;
            datas.add(shopDetailRecGoodFragment1);
            if (hasSecondData) {
                ShopDetailRecGoodFragment shopDetailRecGoodFragment2 = new ShopDetailRecGoodFragment();
                shopDetailRecGoodFragment2.productList = secondPage;
                datas.add(shopDetailRecGoodFragment2);
            }

            // The page indicator is shown only when a second page exists.
            layVGood.setVisibility(hasSecondData ? View.VISIBLE : View.GONE);

            vpRecGood.removeAllViewsInLayout();
            vGoodLeft.setVisibility(View.VISIBLE);
            vGoodRight.setVisibility(View.INVISIBLE);

            PageAdapter pageAdapter = new PageAdapter(getSupportFragmentManager(), datas);
            // An offscreen limit of 2 keeps both pages alive, and the listener moves the
            // left/right indicator.
            vpRecGood.setOffscreenPageLimit(2);
            vpRecGood.setAdapter(pageAdapter);
            vpRecGood.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    vGoodLeft.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);
                    vGoodRight.setVisibility(i == 0 ? View.INVISIBLE : View.VISIBLE);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        } else {
            layOffMainT.setVisibility(View.INVISIBLE);
            layOffMain.setVisibility(View.GONE);
            layRecGood.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMoonEvent(MessageEvent msgEvent) {
        // Login (18) refreshes the session, the store strip and the whole product. Logout (19)
        // refreshes the session and the strip, clears each recommended product's rebate amount and
        // redraws the recommendations without a new request.
        super.onMoonEvent(msgEvent);

        if (msgEvent == null) return;
        switch (msgEvent.businessType) {
            case 18://登录
                DzqLogUtil.showLogE("dzq", "MessageEvent.APP_LOGIN--" + classSimpleName);
                onResumeUserSession();
                loginUI();
                getGoodsSpuInfo();
                break;
            case 19://退出登录
                DzqLogUtil.showLogE("dzq", "MessageEvent.APP_LOGOUT--" + classSimpleName);
                onResumeUserSession();
                loginUI();
                if (recommendedGoodsBean != null && recommendedGoodsBean.data != null && recommendedGoodsBean.data.list != null) {
                    for (HomeGoodsListBean bean : recommendedGoodsBean.data.list) {
                        if (bean != null) bean.rebateAmount = null;
                    }
                    showRecommendedGoods();
                }
                break;
        }
    }

    public void hxSpuCode() {
        // Asks the server for the mini program's product id matching this product code. A positive
        // id opens that product's page in the mini program, and zero or less opens its home page.
        // Non-200 responses and errors do nothing, and a loaded product with a code is required.
        if (goodDetialBean != null && !StringUtils.isEmpty(goodDetialBean.data.spucode)) {
            Map<String, String> map = new HashMap<>();
            map.put("spuCode", goodDetialBean.data.spucode);
            Controller2.getMyData(this, Constants.hxSpuCode, map, IntBean.class, new RetrofitListener<IntBean>() {
                @Override
                public void onSuccess(IntBean bean) {
                    if (bean.status == CODE_200) {
                        if (bean.data > 0) {
                            MacUtils.openWxMiniProgram(mActivity, "YOUR_MINI_PROGRAM_ID", "/pages/product/productDetail?spuId=" + bean.data);
                        } else {
                            MacUtils.openWxMiniProgram(mActivity, "YOUR_MINI_PROGRAM_ID", "/pages/homeNew/homeNew");
                        }
                    }
                }

                @Override
                public void onError(String message) {

                }

                @Override
                public void closeRefresh() {

                }
            });
        }
    }


    private void homeHuiXuanProductJump() {
        // Asks the server whether to show the product mini dialog before buying. If so, productUrl
        // is copied into pictureUrl and the dialog opens; its first action clears
        // homeHuiXuanProductJump so later taps skip this check, and its second opens the mini
        // program. Otherwise the specification dialog opens. Non-200 responses go to openLogin,
        // and errors do nothing.
        Controller2.getMyData(mActivity, Constants.homeHuiXuanProductJump, null, HuixuanHomeJumpBean.class, new RetrofitListener<HuixuanHomeJumpBean>() {
            @Override
            public void onSuccess(HuixuanHomeJumpBean data) {


                if (data.status == CODE_200) {

                    if (data.data != null && data.data.exhibition) {
                        data.data.pictureUrl = data.data.productUrl;
                        //慧选商品展示弹窗
                        CommonUtils.showMiniDialog(mActivity, data,
                                v ->
                                        homeHuiXuanProductJump = false, v -> {
                                    hxSpuCode();
                                }, true);
                    } else {
                        showSperificationDialog();
                    }
                } else {
                    openLogin(data);
                }
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void closeRefresh() {

            }
        });
    }
}
