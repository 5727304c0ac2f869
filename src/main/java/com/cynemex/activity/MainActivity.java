/*
 * Hosts the app's main tabbed screen: a pager that cannot be swiped, whose fragment list holds
 * only the home page while logged out and grows to five pages once the user is logged in, switched
 * by the radio-button tab bar and by EventBus messages. On launch it may show a push-permission
 * prompt (at most once a day), acts on a bill payload carried by the launch intent, and for
 * logged-in users chains a task-popup request into a member-info request. Each onResume while
 * logged in repeats the visit lookup, the push-token upload until it succeeds once, the
 * member-info fetch and a home-page popup request. A draggable floating button opens an enterprise
 * chat page. onActivityResult routes payment results and web file-chooser picks back to callbacks
 * stored in public fields, and static fields such as index and putToken carry state between this
 * class and other code.
 */
package com.cynemex.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pingplusplus.android.Pingpp;
import com.cynemex.R;
import com.cynemex.activity.assignment.AssignmentDialogAct;
import com.cynemex.activity.common.EnterpriseWechatActivity;
import com.cynemex.adapter.LingQuAdapter;
import com.cynemex.adapter.PageAdapter;
import com.cynemex.adapter.SNewsDetailListAdapter;
import com.cynemex.base.Constants;
import com.cynemex.base.GlobalApp;
import com.cynemex.base.MessageEvent;
import com.cynemex.base.UpdateVersion;
import com.cynemex.bean.BillBean;
import com.cynemex.bean.CollectCard2021Bean;
import com.cynemex.bean.HomeRenWuBean;
import com.cynemex.bean.HuixuanHomeJumpBean;
import com.cynemex.bean.KttHomeJump;
import com.cynemex.bean.RenWuBean;
import com.cynemex.bean.ResultBean;
import com.cynemex.bean.SelectUserMemberInfoBean;
import com.cynemex.bean.VisitUserBean;
import com.cynemex.enums.TemplateEnum;
import com.cynemex.enums.UserRoleEnum;
import com.cynemex.fragment.FindYzxmFragment;
import com.cynemex.fragment.FindcenterFragment;
import com.cynemex.fragment.HomeFragment;
import com.cynemex.fragment.MyCenterFragment;
import com.cynemex.fragment.NewShopCartFragment;
import com.cynemex.fragment.ShopFragment1;
import com.cynemex.jstojava.CallBackFunction;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.CustomDialog;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.MacUtils;
import com.cynemex.utils.MultipleRequestsUtil;
import com.cynemex.utils.SharedPreferencesUtil;
import com.cynemex.utils.TDevice;
import com.cynemex.utils.TimeUtlis;
import com.cynemex.view.CustomViewPager;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.smtt.sdk.ValueCallback;
import com.umeng.analytics.MobclickAgent;

import io.sentry.Sentry;
import io.sentry.android.AndroidSentryClientFactory;
import io.sentry.event.BreadcrumbBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends LxBaseActivity implements View.OnTouchListener, View.OnClickListener, RetrofitListener {
    public static CallBackFunction wxCodefunction;
    public static String mWCode;

    /**
     * Page index other code can set before this activity resumes; onResume switches to it when it
     * is 0 to 4 and then resets it to -1, so each request is applied once.
     */
    public static int index = -1;
    private CustomViewPager mVp;
    public static int SCANPICTURE = 1022;

    public static boolean Islogin;
    private RadioButton rbHome;
    private RadioGroup mRg;
    /**
     * Backing list for pageAdapter. It holds one HomeFragment while logged out and five pages
     * (home, find, shop, cart, my center) after showOtherPage runs while logged in, so pager
     * positions 1 to 4 exist only after login.
     */
    public List<Fragment> mFragments = new ArrayList<>();
    private PageAdapter pageAdapter;
    /**
     * Written by getUserInfo from the member role: GUEST gives 0, any other role gives -1. The
     * shop tab listener opens the shop page only while this is -1.
     */
    public int IsShop = -1;//-1 可进入店铺  0=普通会员
    /**
     * Written by getUserInfo: 1 when the role is MANAGER or ULTIMATE, 0 for any other role.
     */
    public static int viplevel = 0;//1=店东  0=其他

    public ImageView iv_custer;
    /**
     * Drag state for iv_custer: the last raw finger position, the view size captured on
     * ACTION_DOWN, and the press start and end times used to tell a tap from a drag.
     */
    private int lastX;
    private int lastY;

    /**
     * Value returned by onTouch; when it is true on ACTION_UP the view's own touch handling is
     * skipped, so the click listener does not fire and a drag does not open the chat page.
     */
    private boolean consumeTouch;
    private int vWidth;
    private int vHeight;
    private long startTime = 0;
    private long endTime = 0;
    /**
     * Request code for the unknown-sources settings screen opened by
     * toInstallPermissionSettingIntent.
     */
    private int INSTALL_PERMISS_CODE = 3000;
    private int screenWidth;
    private int screenHeight;
    /**
     * Loaded from the "isD" preference and forced back to false when the stored day key differs
     * from today.
     */
    private boolean pushPromptShownToday = false;
    /**
     * 51dp in pixels, set in initEventAndData; onTouch keeps the floating button's bottom edge at
     * least this far above the bottom of the screen.
     */
    private int dragBottomMargin;

    /**
     * Request code for the file chooser; onActivityResult uses it to hand picked files to
     * uploadMessage or uploadMessageAboveL.
     */
    private final static int FILE_CHOOSER_RESULT_CODE = 10000;
    /**
     * Neither callback is assigned in this class. When one is set, the file-chooser result is
     * delivered to it once and the field is then cleared.
     */
    public ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Receives the "pay_result" string when a Pingpp payment screen returns to onActivityResult.
     */
    public CallBackFunction mfunction;
    private TextView tvLogin;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already false when the base class's onCreate
        // runs.
        addActivity = false;
        super.onCreate(savedInstanceState);
    }

    /**
     * True until the first task-popup request finishes, or false from launch when logged out;
     * onResume only calls signInPop after that,
     * so user info is not requested twice on launch.
     */
    private boolean isGetTask = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initEventAndData() {
        // Converted once here because onTouch uses it on every move event.
        dragBottomMargin = TDevice.dp2px(51f);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Only applied on KITKAT and later, where FLAG_TRANSLUCENT_STATUS exists.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        iv_custer = findViewById(R.id.iv_custer);
        tvLogin = findViewById(R.id.tv_login);
        // The login prompt is shown or hidden by onResume depending on the login state.
        tvLogin.setOnClickListener(v -> CommonUtils.goToLoginOnly(this));
        GlobalApp.cookies = CommonUtils.getToken(this);
        // Screen size in pixels; onTouch uses it as the bounds the floating button is clamped to.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Registered here and unregistered in onDestroy; onMoonEvent receives the events on the
        // main thread.
        EventBus.getDefault().register(this);
        pushPromptShownToday = SharedPreferencesUtil.getBoolean(this, "isD", false);
        Calendar calendar = Calendar.getInstance();
        // Day key: year, one-based month and day of month packed as yyyyMMdd, e.g. month index 2
        // and day 5 of 2024 give 20240305.
        int i = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
        // The default "0" never equals a real key, so a first launch counts as a new day and
        // clears "isD".
        if (i != Integer.parseInt(SharedPreferencesUtil.getString(this, "TIME", "0"))) {
            pushPromptShownToday = false;
            SharedPreferencesUtil.putString(this, "TIME", i + "");
        }
        // When no prompt has been shown today: with notifications off, the dialog is shown and
        // both "isD" and "key_open_push_yes" are set, so it appears at most once a day; with
        // notifications on, it appears only if "key_open_push_yes" was never set.
        if (!pushPromptShownToday) {
            if (!isNotificationEnabled(this)) {
                openPushDialog();
                SharedPreferencesUtil.putBoolean(this, "isD", true);
                SharedPreferencesUtil.putBoolean(this, "key_open_push_yes", true);
            } else {//获得通知权限
                if (!SharedPreferencesUtil.getBoolean(this, "key_open_push_yes", false)) {
                    openPushDialog();
                    SharedPreferencesUtil.putBoolean(this, "key_open_push_yes", true);
                }
            }
        }

        // A true "flag" extra requires a BillBean with non-null data under "billData"; its bind
        // type picks the activity page or the goods detail page, and any other bind type opens
        // nothing.
        if(getIntent().getBooleanExtra("flag",false)) {
            billBean = (BillBean) getIntent().getSerializableExtra("billData");
            if (TemplateEnum.ACTIVITY.type.equals(billBean.getData().getBindType())) {
                CommonUtils.goActivityPage(mActivity, billBean.getData().getBindParameter(), 1);
            } else if (TemplateEnum.GOODSDETAIL.type.equals(billBean.getData().getBindType())) {
                CommonUtils.goGoodsDetail(mActivity, billBean.getData().getBindParameter(), null, 1, null);
            }
        }
        // Runs the version update check on every launch; onActivityResult and setInstallPermission
        // run it again.
        UpdateVersion.updateDiy(this);
        Context context = getApplicationContext();
        // Starts error reporting with the application context and records one breadcrumb right
        // away.
        Sentry.init("http://SENTRY_DSN_KEY@sentry.example/4", new AndroidSentryClientFactory(context));
        Sentry.record(new BreadcrumbBuilder().setMessage("User made an action").build());
        // Keeps the floating button drawn above the pager content.
        iv_custer.bringToFront();
        // The same view gets both listeners; what onTouch returns decides whether onClick fires.
        iv_custer.setOnTouchListener(this);
        iv_custer.setOnClickListener(this);
        // Must run after iv_custer is found, because the tab listeners set up here change its
        // visibility.
        initViewPage();
        // Logged-out users get no task popup; onResume requests user info once they log in.
        if (isLogin()) {
            popTaskList();
        } else {
            isGetTask = false;
        }
    }

    private BillBean billBean;

    /**
     * Thin wrapper called from popTaskList's closeRefresh and from onResume once isGetTask is
     * false.
     */
    private void signInPop() {
        getUserInfo();
    }

    /**
     * Filled by getUserInfo; showNewUserPop and its click handler read it.
     */
    private SelectUserMemberInfoBean.DataBean userMemberInfo;

    /**
     * Asks for the member info. On status 200 with data it caches the info, may show the new-user
     * popup and derives IsShop and viplevel from the role; any other status goes to openLogin, and
     * a null result is ignored. Only the error callback runs the card-activity check.
     */
    private void getUserInfo() {//请求该页面信息
        MultipleRequestsUtil.selectUserMemberInfo(this, ok -> {
            if (ok != null) {
                SelectUserMemberInfoBean sb = (SelectUserMemberInfoBean) ok;
                if (sb.status == CODE_200) {
                    if (sb.data != null) {
                        userMemberInfo = sb.data;
                        // Saved through CommonUtils and kept in the field before showNewUserPop,
                        // which reads that field.
                        CommonUtils.saveUserMemberInfo(this, userMemberInfo);
                        showNewUserPop();
                        // Example: GUEST gives IsShop 0 and viplevel 0; MANAGER gives IsShop -1,
                        // posts event 8 and viplevel 1; any other non-guest role gives IsShop -1
                        // and viplevel 0.
                        String userMemberRole = sb.data.userMemberRole;
                        if (userMemberRole.equals(UserRoleEnum.GUEST.getCode())) {//普通会员
                            IsShop = 0;
                        } else {
                            IsShop = -1;
                            // Event 8 is for other subscribers; onMoonEvent in this class does not
                            // handle it.
                            EventBus.getDefault().post(new MessageEvent(8));
                        }
                        if (userMemberRole.equals(UserRoleEnum.MANAGER.getCode()) || userMemberRole.equals(UserRoleEnum.ULTIMATE.getCode())) {//店东
                            viplevel = 1;
                        } else {
                            viplevel = 0;
                        }
                    }
                } else {
                    openLogin(sb);
                }
            }
        }, error -> {
            newYear2021();
        });
    }

    /**
     * 活动开始
     */
    private void newYear2021() {
        // Skips the request when today's date is already stored under "key_new_year2021". Only
        // newYear2021Dialog writes that key, so the dialog repeats the same check.
        long millis = System.currentTimeMillis();
        String day = TimeUtlis.ms2DateOnlyDay(millis);
        String storedDay = SharedPreferencesUtil.getString(this, "key_new_year2021", "");
        if (!day.equals(storedDay)) {//不等于今天
            // The dialog is shown only for a CollectCard2021Bean with status 200, non-null data
            // and enable set to true.
            MultipleRequestsUtil.findCollectCardTime(this, ok -> {
                if (ok instanceof CollectCard2021Bean) {
                    CollectCard2021Bean collect2021Bean = (CollectCard2021Bean) ok;
                    if (collect2021Bean.status == CODE_200) {
                        if (collect2021Bean.data != null) {
                            if (collect2021Bean.data.enable) {
                                //活动开始
                                newYear2021Dialog();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 保存返回的用户id为 parentId
     */
    private void getVisitsByUserId() {
        // Runs on every resume while logged in and stores the returned user id as a string under
        // "parentId".
        MultipleRequestsUtil.getVisitsByUserId(this, ok -> {
            VisitUserBean.DataBean dataBean = (VisitUserBean.DataBean) ok;
                SharedPreferencesUtil.putString(this, "parentId", dataBean.userId + "");
        });
    }

    /**
     * Last task-popup response. GoAssgin and the dialog click handlers read its popType, so they
     * can only run after popTaskList has succeeded.
     */
    private HomeRenWuBean Drenwubean;
    private LingQuAdapter lingqulistadapter;

    /**
     * Asks for the task popup and shows the dialog that matches popType. REWARD_GET is checked
     * before the empty-list return, so it shows even with no tasks, while WAIT_GET and AUTO_GET
     * need a non-empty list. Example: AUTO_GET with an empty list shows nothing.
     */
    private void popTaskList() {
        Controller2.getMyData(this, Constants.RENWUTANKUANG, null, HomeRenWuBean.class, new RetrofitListener<HomeRenWuBean>() {
            @Override
            public void onSuccess(HomeRenWuBean beans) {
                if (beans == null) {
                    return;
                }
                Drenwubean = beans;
                if (Drenwubean.status == CODE_200) {
                    if ("REWARD_GET".equals(Drenwubean.getData().getPopType())) {//待领取奖励
                        rewardGetDialog();
                    }
                    //判空
                    if (Drenwubean.getData().getList() == null || Drenwubean.getData().getList().size() == 0) {
                        return;
                    }

                    if ("WAIT_GET".equals(Drenwubean.getData().getPopType())) {//任务待领取
                        waitGetDialog();
                    }

                    if ("AUTO_GET".equals(Drenwubean.getData().getPopType())) {//可领取
                        autoGetDialog();
                    }

                    //都没有
                    if ("NONE".equals(Drenwubean.getData().getPopType())) {
                        return;
                    }
                } else {
                    // Any status other than 200 is passed to openLogin.
                    openLogin(Drenwubean);
                }
            }

            @Override
            public void closeRefresh() {
                //请求完成
                isGetTask = false;
                // Clearing isGetTask lets later onResume calls fetch member info on their own; the
                // first fetch after launch is chained from here.
                signInPop();
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * 标记 已弹框
     */
    private void GoAssgin() {
        // Reports the current popType to the server. The reply reaches this activity's own
        // onSuccess, which only reacts to a status other than 200.
        Map<String, String> map = new HashMap<>();
        map.put("popType", Drenwubean.getData().getPopType());
        Controller2.getMyData(this, Constants.GETRENWU, map, RenWuBean.class, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent event) {
        if (event == null) {
            return;
        }
        if (event.businessType == 2) {
            // The switch is posted 100 ms later on the pager's thread rather than done inside the
            // event call.
            mVp.postDelayed(() -> {
                switchPage(1);
                mRg.setVisibility(View.GONE);
            }, 100);
        } else if (event.businessType == 23) {
            mVp.postDelayed(() -> {
                //显示首页
                switchPage(0);
                mRg.setVisibility(View.VISIBLE);
            }, 100);
        } else if (event.businessType == MessageEvent.APP_LOGIN) {
            DzqLogUtil.showLogE("dzq", "MessageEvent.APP_LOGIN--" + classSimpleName);
            showOtherPage();
        } else if (event.businessType == MessageEvent.APP_LOGOUT) {
            DzqLogUtil.showLogE("dzq", "MessageEvent.APP_LOGOUT--" + classSimpleName);
            showOtherPage();
        }
    }

    /**
     * Accepts 0 to 4 and ignores anything else. Position 1 changes the page without checking a
     * tab. Example: switchPage(3) shows page 3 and checks rb_cart, and switchPage(5) does nothing.
     */
    public void switchPage(int i) {
        if (i > -1 && i < 5) {
            mVp.setCurrentItem(i, false);
            if (i != 1) {
                changetab(i);
            }
        }
    }

    private RenWuBean renwubean;

    @Override
    public void onSuccess(Object o) {
        if (o instanceof RenWuBean) {
            renwubean = (RenWuBean) o;
            if (renwubean.status == CODE_200) {

            } else {
                openLogin(renwubean);
            }
        }
    }

    @Override
    public void closeRefresh() {

    }

    @Override
    public void onError(String msg) {

    }

    /**
     * Maps 0 to 3 to their tabs and any other value to rb_my. Checking a button in code does not
     * call its click listener, so the pager page is not changed here.
     */
    private void changetab(int position) {
        if (position == 0) {
            ((RadioButton) findViewById(R.id.rb_home)).setChecked(true);
        } else if (position == 1) {
            ((RadioButton) findViewById(R.id.rb_dicover)).setChecked(true);
        } else if (position == 2) {
            ((RadioButton) findViewById(R.id.rb_shop)).setChecked(true);
        } else if (position == 3) {
            ((RadioButton) findViewById(R.id.rb_cart)).setChecked(true);//购物车
        } else {
            ((RadioButton) findViewById(R.id.rb_my)).setChecked(true);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        DzqLogUtil.showLogE("tag", "onNewINtent执行了");
        // Replacing the stored intent lets the next onResume read the newest one.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Reset on every resume.
        Constants.DUIHUAN = false;
        Intent intent = getIntent();
        if (intent != null) {
            intent.getAction();
            intent.getDataString();
            // A jumpurl of 1 sends the user to the shop page once; it is reset to 0 first so that
            // later resumes don't repeat the jump.
            if (SNewsDetailListAdapter.jumpurl == 1) {
                SNewsDetailListAdapter.jumpurl = 0;
                switchPage(2);
            }
        }
        if (MainActivity.index > -1 && MainActivity.index < 5) {
            switchPage(MainActivity.index);
            MainActivity.index = -1;
        }
        // Visit lookup, token upload, member info and the home popup all run only while logged in.
        boolean isLogin = isLogin();
        if (isLogin) {
            getVisitsByUserId();
            // putToken becomes true only after a successful upload and is reset to false while
            // logged out, so the next login uploads the token again.
            if (!putToken) {
                //第一次上传token 成功后 true
                putTokenToHttp();
            }
            if (!isGetTask) {
                //第一次请求完成弹框 isGetTask=false
                signInPop();
            }
            homeHuiXuanHomeJump();
        } else {
            putToken = false;
        }
        tvLogin.setVisibility(isLogin ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on the home page finishes the activity; on any other page it returns home and
        // checks the home popup again. The key is consumed in both cases.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            int index = mVp.getCurrentItem();
            if (index == 0) {
                finish();
            } else {
                switchPage(0);
                homeHuiXuanHomeJump();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Both branches run the update check, so every activity result triggers it whatever the
        // request code.
        if (resultCode == RESULT_OK && requestCode == INSTALL_PERMISS_CODE) {
            UpdateVersion.updateDiy(this);
        } else {
            UpdateVersion.updateDiy(this);
        }
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            // A payment result is read from the extras of the returned intent and passed to
            // mfunction as a string.
            String result = data.getExtras().getString("pay_result");
            mfunction.onCallBack(result);
        } else if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // With no pending callback the file-chooser result is dropped.
            if (null == uploadMessage && null == uploadMessageAboveL) {
                return;
            }
            // A cancelled pick or a missing intent gives null, which tells the single-file
            // callback nothing was chosen.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            // The multi-file callback takes priority; it is answered and cleared in
            // onActivityResultAboveL.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    private boolean showEnterpriseWechat = true;

    /**
     * viewPage
     */
    private void initViewPage() {
        rbHome = (RadioButton) findViewById(R.id.rb_home);
        mRg = (RadioGroup) findViewById(R.id.rg);
        mVp = (CustomViewPager) findViewById(R.id.vp_content);
        // With swiping off, only tab clicks and code can change the page.
        mVp.setCanScroll(false);// 禁止滑动
        // Cleared first so that the home page is always position 0.
        mFragments.clear();
        HomeFragment homeFragment = new HomeFragment();
        mFragments.add(homeFragment);
        pageAdapter = new PageAdapter(getSupportFragmentManager(), mFragments);
        mVp.setAdapter(pageAdapter);
        // Adds the remaining pages if the user is already logged in.
        showOtherPage();
        // Home shows the floating button, sets the light status-bar flag and posts event 20 for
        // other subscribers.
        findViewById(R.id.rb_home).setOnClickListener(v -> {
            iv_custer.setVisibility(View.VISIBLE);
            mVp.setCurrentItem(0, false);
            setAndroidNativeLightStatusBar(this, true);
            EventBus.getDefault().post(new MessageEvent(20));
        });
        findViewById(R.id.rb_dicover).setOnClickListener(v -> {
            // The discover tab never changes the pager page; it only starts the mini-program jump.
            umPoint(this,"find");
            kttHomeJump();
        });
        findViewById(R.id.rb_shop).setOnClickListener(v -> {
            umPoint(this,"shop");
            // The shop page opens only for non-guest roles; guests get a toast asking them to
            // upgrade.
            if (IsShop == -1)//可以
            {
                setAndroidNativeLightStatusBar(this, false);
                iv_custer.setVisibility(View.GONE);
                mVp.setCurrentItem(2, false);
            } else//不可以
            {
                showToast("您尚未成为会员，请先升级会员开通店铺");
            }
        });
        findViewById(R.id.rb_cart).setOnClickListener(v -> {
            umPoint(this,"shoppingcart");
            iv_custer.setVisibility(View.GONE);
            mVp.setCurrentItem(3, false);
            setAndroidNativeLightStatusBar(this, true);
        });
        findViewById(R.id.rb_my).setOnClickListener(v -> {
            umPoint(this,"personalcenter");
            iv_custer.setVisibility(View.VISIBLE);
            mVp.setCurrentItem(4, false);
            setAndroidNativeLightStatusBar(this, true);
        });
    }

    /**
     * When logged in with only home present, adds the find, shop, cart and my-center pages at
     * positions 1 to 4. It then always keeps every page alive offscreen and returns to the home
     * tab. Example: a logged-in call with size 1 ends with size 5 and an offscreen limit of 5; a
     * second call adds nothing.
     */
    private void showOtherPage() {
        int size = mFragments.size();
        if (isLogin() && size == 1) {
            // The channel flag decides which find page sits at position 1.
            if (Constants.isYzxmChannel){
                FindYzxmFragment findFragment = new FindYzxmFragment();
            mFragments.add(findFragment);
            } else {
                FindcenterFragment findFragment = new FindcenterFragment();
                mFragments.add(findFragment);
            }
            ShopFragment1 shopfragment = new ShopFragment1();
            mFragments.add(shopfragment);

            NewShopCartFragment shopCartFragment = new NewShopCartFragment();
            mFragments.add(shopCartFragment);

            MyCenterFragment myCenterFragment = new MyCenterFragment();
            mFragments.add(myCenterFragment);
            pageAdapter.notifyDataSetChanged();
            mVp.setCurrentItem(1, false);
        }
        mVp.setOffscreenPageLimit(mFragments.size());
        rbHome.setChecked(true);
        mVp.setCurrentItem(0);
    }

    /**
     * 设置状态栏颜色
     *
     * @param activity
     * @param dark
     */
    private void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        if (dark) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initEventAndData; the check avoids unregistering twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        //获取到手指处的横坐标和纵坐标
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                vWidth = view.getWidth();
                vHeight = view.getHeight();
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                consumeTouch = false;
                startTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:

                consumeTouch = true;

                // Deltas are measured from the previous event, not from ACTION_DOWN, so each move
                // adds a small step.
                int dx = (int) event.getRawX() - lastX;
                int dy = (int) event.getRawY() - lastY;
                int l = view.getLeft() + dx;
                int b = view.getBottom() + dy;
                int r = view.getRight() + dx;
                int t = view.getTop() + dy;
                // 下面判断移动是否超出屏幕
                if (l < 0) {
                    l = 0;
                    r = l + vWidth;
                }
                if (r > screenWidth) {
                    r = screenWidth;
                    l = r - vWidth;
                }
                if (t < 0) {
                    t = 0;
                    b = t + vHeight;
                }
                // The bottom bound leaves dragBottomMargin free at the bottom of the screen.
                if (b > screenHeight - dragBottomMargin) {
                    b = screenHeight - dragBottomMargin;
                    t = b - vHeight;
                }
                setRelativeViewLocation(view, l, t, r, b);
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                endTime = System.currentTimeMillis();
                // Any press held longer than 100 ms is consumed, so the click is suppressed even
                // without movement; shorter presses fall through to onClick.
                if ((endTime - startTime) > 100) {
                    consumeTouch = true;
                } else {
                    consumeTouch = false;
                }
                break;
            default:
                break;
        }
        return consumeTouch;
    }

    /**
     * 移动到目标位置
     *
     * @param view
     * @param l
     * @param t
     * @param r
     * @param b
     */
    private void setRelativeViewLocation(View view, int l, int t, int r, int b) {
        // Replaces the view's layout params with fixed width and height, aligned to the parent's
        // top left and positioned by the left and top margins; the parent must be a
        // RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(r - l, b - t);//view的宽高
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        params.setMargins(l, t, 0, 0);//函数参数：左上右下，4个参数顺序是l,t,r,b
        view.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_custer) {
            // Opens the enterprise chat page only when onTouch did not consume the touch.
            CommonUtils.openActivity(mActivity, EnterpriseWechatActivity.class, null);
        }
    }

    private static String buildTransaction(String type) {
        return TextUtils.isEmpty(type) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 跳应用市场
     *
     * @param context
     * @param Id
     * @param localPackage
     * @return
     */
    public static boolean toMarket(Context context, String Id, String localPackage) {
        Uri marketUri = Uri.parse("market://details?id=" + Id);
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (localPackage != null) {
            marketIntent.setPackage(localPackage);
        }
        try {
            context.startActivity(marketIntent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Scans every installed package for that fixed package name, ignoring case.
     */
    public boolean isMobile_spExist() {
        PackageManager manager = getPackageManager();
        List<PackageInfo> infoList = manager.getInstalledPackages(0);
        for (int i = 0; i < infoList.size(); i++) {
            if (infoList.get(i).packageName.equalsIgnoreCase("com.tencent.android.qqdownloader")) {
                return true;
            }
        }
        return false;
    }


    /**
     * 检现是否未知应用安装权限
     */
    public void setInstallPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!getPackageManager().canRequestPackageInstalls()) {
                long millis = System.currentTimeMillis();
                String day = TimeUtlis.ms2DateOnlyDay(millis);
                String storedDay = SharedPreferencesUtil.getString(this, "key_install_yes", "");
                if (!day.equals(storedDay)) {//不等于今天
                    SharedPreferencesUtil.putString(this, "key_install_yes", day);//刷新
                    CustomDialog.showDialog(MainActivity.this, "应用升级安装提示", "应用内升级新版本时需要打开允许来自此来源，快去设置中开启吧。",
                            "取消", "开启", v -> {
                            }, v -> {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    toInstallPermissionSettingIntent();
                                }
                            });
                }
            } else {
                UpdateVersion.updateDiy(this);
            }
        }
    }

    /**
     * 开启安装未知应用权限
     */
    @RequiresApi(api = 26)
    private void toInstallPermissionSettingIntent() {
        // The result comes back to onActivityResult under INSTALL_PERMISS_CODE, which runs the
        // update check again.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, INSTALL_PERMISS_CODE);
    }

    @Override
    protected void back() {
        super.back();
    }

    public static boolean putToken = false;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 0:
                // If request is cancelled, the result arrays are empty.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        return;
                    }
                }
                if (permissions.length > 0) {
                    putTokenToHttp();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 上传token
     */
    private void putTokenToHttp() {
        // Needs a logged-in user and a non-empty push token; putToken becomes true only on status
        // 200, and any other status goes to openLogin.
        if (!isLogin()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        String token = XGPushConfig.getToken(this);
        if (TextUtils.isEmpty(token)) {
            return;
        }
        map.put("token", token);
        map.put("system", "Android");
        Controller2.postMyData1(this, Constants.inputAppToken, map, ResultBean.class, new RetrofitListener<ResultBean>() {
            @Override
            public void onSuccess(ResultBean bean) {
                if (bean == null) {
                    return;
                }
                if (bean.status == CODE_200) {
                    putToken = true;
                    DzqLogUtil.showLogE("上传信鸽token onSuccess");
                } else {
                    openLogin(bean);
                }
            }

            @Override
            public void closeRefresh() {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Once set, this instance never offers the new-user popup again.
     */
    private Dialog newUserDialog;

    /**
     * 新用户提示
     */
    private void showNewUserPop() {
        // Shows the popup only for a new user with a non-empty activityId, and at most once a day,
        // since the day is stored before the dialog is created. Example: ifNewUser true and a
        // stored day other than today give the dialog; a second call on the same day does nothing.
        if (newUserDialog == null) {
            if (userMemberInfo != null && userMemberInfo.ifNewUser && !TextUtils.isEmpty(userMemberInfo.activityId)) {
                long millis = System.currentTimeMillis();
                String day = TimeUtlis.ms2DateOnlyDay(millis);
                String storedDay = SharedPreferencesUtil.getString(this, "key_new_user_time", "");
                if (!day.equals(storedDay)) {//不等于今天
                    SharedPreferencesUtil.putString(this, "key_new_user_time", day);
                    View view = LayoutInflater.from(this).inflate(R.layout.lay_new_user_dialog, null, false);
                    newUserDialog = CustomDialog.createDialog(this, view, Gravity.CENTER, false, false);
                    view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
                        // The target URL is the newExclusive prefix followed by the activityId and
                        // the current user id.
                        CommonUtils.goToWeb1(this, Constants.newExclusive + userMemberInfo.activityId + "&userid=" + CommonUtils.getUserId(), "");
                        newUserDialog.dismiss();
                    });
                }
            }
        }
    }

    /**
     * 任务可领取
     */
    private void autoGetDialog() {
        // Uses the task layout with LingQuAdapter mode 1 and its own header image. Tapping a task
        // opens AssignmentDialogAct with the popType without calling GoAssgin; only the close
        // button reports it.
        View alert = LayoutInflater.from(this).inflate(R.layout.lay_do_task_dialog, null, false);
        final Dialog d = CustomDialog.createDialog(this, alert, Gravity.CENTER, true, false);
        ImageView imviv = (ImageView) alert.findViewById(R.id.imv_sure);
        imviv.setImageResource(R.mipmap.lingrenwutop);

        ListView list_task = (ListView) alert.findViewById(R.id.list_task);
        lingqulistadapter = new LingQuAdapter(this, Drenwubean.getData().getList(), 1);
        list_task.setAdapter(lingqulistadapter);
        list_task.setOnItemClickListener((parent, view, position, id) -> {
            d.dismiss();
            Intent intent = new Intent(this, AssignmentDialogAct.class);
            intent.putExtra("type", Drenwubean.getData().getPopType());
            startActivity(intent);
        });
        ImageView tv_cel = (ImageView) alert.findViewById(R.id.imv_close);
        tv_cel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭做任务
                d.dismiss();
                //关闭浮层 标记该任务
                GoAssgin();
            }
        });
    }

    /**
     * 任务待领取
     */
    private void waitGetDialog() {
        // Same layout as autoGetDialog, with LingQuAdapter mode 0 and the layout's default header.
        View alert = LayoutInflater.from(this).inflate(R.layout.lay_do_task_dialog, null, false);
        final Dialog d = CustomDialog.createDialog(this, alert, Gravity.CENTER, true, false);

        ListView list_task = (ListView) alert.findViewById(R.id.list_task);
        lingqulistadapter = new LingQuAdapter(this, Drenwubean.getData().getList(), 0);
        list_task.setAdapter(lingqulistadapter);
        list_task.setOnItemClickListener((parent, view, position, id) -> {
            d.dismiss();
            Intent intent = new Intent(this, AssignmentDialogAct.class);
            intent.putExtra("type", Drenwubean.getData().getPopType());
            startActivity(intent);
        });
        ImageView tv_cel = (ImageView) alert.findViewById(R.id.imv_close);
        tv_cel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭做任务
                d.dismiss();
                //关闭浮层 标记该任务
                GoAssgin();
            }
        });

    }

    /**
     * 待领取奖励
     */
    private void rewardGetDialog() {
        // Cancel reports the popup through GoAssgin; confirm opens AssignmentDialogAct with the
        // popType instead.
        View alert = LayoutInflater.from(this).inflate(R.layout.showjiangrenwu, null, false);
        final Dialog d = CustomDialog.createDialog(this, alert, Gravity.CENTER, true, false);

        ImageView tv_used = (ImageView) alert.findViewById(R.id.tv_cancel);
        tv_used.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
                GoAssgin();
            }
        });
        ImageView imv_sure = (ImageView) alert.findViewById(R.id.imv_sure);
        imv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
                Intent intent = new Intent(MainActivity.this, AssignmentDialogAct.class);
                intent.putExtra("type", Drenwubean.getData().getPopType());
                startActivity(intent);
            }
        });
    }

    private boolean isNotificationEnabled(final Context context) {
        // Returns false when the check throws, which leads initEventAndData to show the prompt.
        boolean result = false;
        try {
            result = NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 开启推送提示
     */
    private void openPushDialog() {
        // The dialog only offers a button that opens the push settings page.
        View dialog = LayoutInflater.from(this).inflate(R.layout.lay_open_push_dialog, null, false);
        final Dialog d = CustomDialog.createDialog(this, dialog, Gravity.CENTER, true, false);
        TextView kai = dialog.findViewById(R.id.kai);
        kai.setOnClickListener(v -> {
            d.dismiss();
            CommonUtils.gotoPushSet(mActivity);
        });
    }

    /**
     * 卡片活动弹框
     */
    private void newYear2021Dialog() {
        long millis = System.currentTimeMillis();
        String day = TimeUtlis.ms2DateOnlyDay(millis);
        String storedDay = SharedPreferencesUtil.getString(this, "key_new_year2021", "");
        // Checks and writes "key_new_year2021" again, so the card dialog appears at most once a
        // day however often newYear2021 fires.
        if (!day.equals(storedDay)) {//不等于今天
            SharedPreferencesUtil.putString(this, "key_new_year2021", day);
            View dialog = LayoutInflater.from(this).inflate(R.layout.lay_open_fuka_dialog, null, false);
            final Dialog d = CustomDialog.createDialog(this, dialog, Gravity.CENTER, true, false);
            ImageView kai = dialog.findViewById(R.id.imv_go);
            Glide.with(this).load(R.mipmap.ic_2021fuka_go)
                    .placeholder(R.mipmap.ic_2021fuka_go)
                    .into(kai);
            kai.setOnClickListener(v -> {
                d.dismiss();
                CommonUtils.goNewYear2021(this);
            });
        }
    }

    /**
     * 惠选首页弹框
     */
    private void homeHuiXuanHomeJump() {
        // Runs only while logged in and on the home page; it is called from onResume and from the
        // back key.
        if(isLogin() && mVp.getCurrentItem()==0){
            Controller2.getMyData(mActivity, Constants.homeHuiXuanHomeJump, null, HuixuanHomeJumpBean.class, new RetrofitListener<HuixuanHomeJumpBean>() {
                @Override
                public void onSuccess(HuixuanHomeJumpBean bean) {
                    if (bean.status == CODE_200) {
                        if (bean.data != null) {
                            if (bean.data.exhibition) {
                                // The mini dialog appears only when exhibition is true; its button
                                // opens the mini program.
                                CommonUtils.showMiniDialog(mActivity, bean, null, v -> {
                                    //跳小程序
                                    MacUtils.openWxMiniProgram(mActivity, "MINI_PROGRAM_ORIGINAL_ID", "");
                                }, false);
                            }
                        }
                    } else {
                        openLogin(bean);
                    }
                }

                @Override
                public void closeRefresh() {

                }

                @Override
                public void onError(String msg) {

                }
            });
        }
    }

    /**
     * Guards against overlapping requests: set false when one starts and reset in closeRefresh.
     * Example: a double tap on the discover tab sends only one request.
     */
    private boolean requestKttHomeJump = true;

    /**
     * 跳转小程序
     */
    private void kttHomeJump() {
        // Needs a logged-in user and no request in flight; a 200 reply with data opens the mini
        // program from the returned id and path, and any other status goes to openLogin.
        if (isLogin() && requestKttHomeJump) {
            requestKttHomeJump=false;
            Controller2.getMyData(mActivity, Constants.kttHomeJump, null, KttHomeJump.class, new RetrofitListener<KttHomeJump>() {
                @Override
                public void onSuccess(KttHomeJump jump) {
                    if (jump.status == CODE_200) {
                        if (jump.data != null) {
                            MacUtils.openWxMiniProgram(mActivity, jump.data.originalId, jump.data.jumpHurl);
                        }
                    } else {
                        openLogin(jump);
                    }
                }

                @Override
                public void closeRefresh() {
                    requestKttHomeJump = true;
                }

                @Override
                public void onError(String msg) {

                }
            });
        }
    }
}
