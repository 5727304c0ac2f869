/*
 * Base activity that puts every screen inside activity_base: a title view, a hidden menu bar, a
 * main frame holding the subclass layout from getLayoutId, a SmartRefreshLayout, and a load box
 * for error and empty messages. onCreate builds these views, then calls initView, then
 * setOnRefresh, which starts an automatic refresh. A pull-down resets page to 1 and calls
 * lazyLoad, and a pull-up increments page and calls lazyLoad, unless setIsLoadChildMethod routes
 * both gestures to childRefresh and childLoadMore. After a request the subclass is expected to
 * call closeRefresh and setPromtView; onError does both the toast and the error view itself.
 */
package com.cynemex.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.bean.ResultBean;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.TDevice;
import com.cynemex.view.TitleView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 继承此类后子类的布局被加入mainView中
 */
public abstract class CustomActivity extends AppCompatActivity implements RetrofitListener {

    protected int CODE_200 = ResultBean.CODE_200;
    protected int CODE_401 = ResultBean.CODE_401;
    public Activity mActivity = null;
    /**
     * Both status-bar flags are read in onCreate through setStatusBar, so a subclass can change
     * them in field initializers, which run in the constructor before onCreate.
     */
    protected boolean useThemestatusBarColor = true;//是否使用特殊的标题栏背景颜色，android5.0以上可以设置状态栏背景色，如果不使用则使用透明色值
    protected boolean useStatusBarColor = true;// 是否一直使用状态栏白底黑字显示
    private RelativeLayout load_box;
    public View mView;
    private Map<String, String> params;
    private TextView isEmpty, isTvErr;
    private SmartRefreshLayout refresh; //上拉更多刷新控件
    private TitleView mainTitle;
    private FrameLayout mainView, menuBar;
    /**
     * Holds the application context, not the activity, so getAntContext is not suited to work that
     * needs an activity context, such as showing dialogs.
     */
    private Context mContext;


    /**
     * Passed to setPromtView; any value other than SHOW_ERR and SHOW_EMPTY shows the data view.
     */
    public final int SHOW_ERR = 1, SHOW_EMPTY = 2, SHOW_DATA = 3;//显示的不同状态
    //刷新数据
    private boolean isAutoRefresh = false;        //是否自动刷新
    /**
     * Starts at 1, is reset to 1 on each pull-down and is incremented before each load-more, so
     * lazyLoad can read it through getPage.
     */
    private int page = 1;                         //当前页数
    private int pageNum = 10;                     //每页请求的数据个数
    /**
     * Only stored and returned here; subclasses use getNowPageNum and setNowPageNum to track it.
     */
    private int nowPageNum = 0;                   //当前一页显示了多少

    private boolean isLoadChildMethod = false; //是否使用自己控件的刷新

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivity = this;//保存运行的Activity
        DzqLogUtil.showLogE("devlog", getClass().getSimpleName());

        //禁止横屏
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Status-bar setup runs before setContentView; a color of 0 would make the bar transparent
        // instead.
        mContext = getApplicationContext();
        //设置状态栏
        setStatusBar(R.color.gray);

        setContentView(R.layout.activity_base);

        mainTitle = (TitleView) findViewById(R.id.mainTitle);

        menuBar = (FrameLayout) findViewById(R.id.menuBar);

        //加载布局需要的控件
        mainView = (FrameLayout) findViewById(R.id.mainView);
        // Inflated with no parent, so layout_* attributes on the child layout's root are not
        // applied when it is added to mainView.
        mView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        mainView.addView(mView);

        //获取后的数据刷新用的控件
        refresh = (SmartRefreshLayout) findViewById(R.id.refresh);


        // Prompt views are looked up before initView, so subclasses may call setPromtView from
        // initView.
        initPrompt();

        //初始化子界面
        initView();

        // Runs after initView, so the subclass has finished setting up before the refresh control
        // can call lazyLoad.
        setOnRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    //初始化事件和数据
    protected abstract void initView();

    //确定需要的布局
    protected abstract int getLayoutId();

    //加载数据，刷新和加载更多时调用
    protected abstract void lazyLoad();

    /**********************************************************************************************/
    //特殊的需求在子界面实现
    protected void childRefresh() {
    }

    protected void childLoadMore() {
    }

    //从新设置刷新属性
    private void setOnRefresh() {

        refresh.autoRefresh();//刷新
        refresh.setEnableLoadMore(true);            //设置上拉加载更多
        refresh.setEnableAutoLoadMore(false);        //关闭滚动到底部项自动加载更多功能

        refresh.setOnRefreshListener(onRefresh());
        refresh.setOnLoadMoreListener(getLoadListener());

        refresh.setPrimaryColors(0xFFF2F2F2);        // 设置主题颜色
        refresh.setRefreshHeader(new MaterialHeader(this).setShowBezierWave(true)); // 设置 Header
        refresh.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale)); // 设置 Footer
    }

    //刷新的操作
    private OnRefreshListener onRefresh() {
        return refreshLayout -> {

            // With isLoadChildMethod false, a pull-down always goes back to page 1, as in a first
            // load.
            if (!isLoadChildMethod) {
                page = 1;
                lazyLoad();
            } else {
                childRefresh();
            }
        };
    }

    //加载更多的操作
    protected OnLoadMoreListener getLoadListener() {
        return refreshLayout -> {

            if (!isLoadChildMethod) {
                // page is raised before loading and nothing here lowers it on failure, so a
                // subclass whose load fails can restore it with setPage; page 3 becomes 4 before
                // lazyLoad runs.
                page++;
                lazyLoad();
            } else {
                childLoadMore();
            }
        };
    }
    /**********************************************************************************************/

    //是否使用自己控件的刷新
    public void setIsLoadChildMethod(boolean loadChildMethod) {
        isLoadChildMethod = loadChildMethod;
    }

    /**
     * 设置标题
     */
    protected void setTitle(String title) {
        mainTitle.setCentreText(title);
    }

    /**
     * 获取标题控件
     */
    protected TitleView getMainTitle() {
        return mainTitle;
    }

    /**
     * 设置自动刷新
     */
    protected void setAutoRefresh(boolean autoRefresh) {
        isAutoRefresh = autoRefresh;
    }

    /**
     * 全局关闭刷新框
     */
    @Override
    public void closeRefresh() {

        // Ends whichever animation is running, pull-down or load-more, and does nothing when the
        // control is idle or not yet created.
        if (refresh != null && refresh.getState() == RefreshState.Refreshing)
            refresh.finishRefresh();//主要用于下拉刷新

        if (refresh != null && refresh.getState() == RefreshState.Loading)
            refresh.finishLoadMore();//主要用于上拉加载
    }

    /**
     * 全局加载错误弹框
     */
    @Override
    public void onError(String errMsg) {

        // Besides the toast, the whole main frame is replaced by the error message until
        // setPromtView is called with another state.
        showToast(errMsg);

        setPromtView(CustomActivity.this.SHOW_ERR);//设置加载错误
    }

    /**
     * 初始化加载时的布局 预加载没开始前执行这写的动画
     */
    private void initPrompt() {

        load_box = (RelativeLayout) findViewById(R.id.load_box);
        isEmpty = (TextView) findViewById(R.id.isEmpty);
        isTvErr = (TextView) findViewById(R.id.isErr);

    }

    public Context getAntContext() {
        return mContext;
    }

    /**
     * 设置MenuBar的布局
     */
    protected void showMenuBar(int layoutId) {

        // mView is overwritten with the menu bar view, so after this call it no longer refers to
        // the content layout.
        mView = LayoutInflater.from(this).inflate(layoutId, null);
        menuBar.addView(mView);
        menuBar.setVisibility(View.VISIBLE);
    }

    /**********************************刷新区域************************************************/
    public int getPage() {
        return page;
    }

    public void setPage(int previousPage) {
        page = previousPage;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int number) {
        pageNum = number;
    }

    public int getNowPageNum() {
        return nowPageNum;
    }

    public void setNowPageNum(int num) {
        nowPageNum = num;
    }

    /**
     * 预加载界面
     * 加载成功后状态为SHOW_DATA,若为空状态为SHOW_EMPTY,若为错误则SHOW_ERR
     */
    public void setPromtView(int state) {
        // Error and empty states hide the main frame and show the load box with exactly one of the
        // two messages; the data state hides the box. The refresh control itself is not hidden in
        // any state.
        if (state == SHOW_ERR) {//错误状态
            mainView.setVisibility(View.GONE);
            load_box.setVisibility(View.VISIBLE);
            isTvErr.setVisibility(View.VISIBLE);
            isEmpty.setVisibility(View.GONE);
        } else if (state == SHOW_EMPTY) {//空状态
            mainView.setVisibility(View.GONE);
            load_box.setVisibility(View.VISIBLE);
            isTvErr.setVisibility(View.GONE);
            isEmpty.setVisibility(View.VISIBLE);
        } else {
            load_box.setVisibility(View.GONE);
            mainView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * get共同的参数
     */
    public Map<String, String> getCommonMap() {
        // A new map is built on each call, so the token and shop id reflect their current stored
        // values.
        Map<String, String> commonMap = new HashMap<>();
        commonMap.put("token", CommonUtils.getToken(this));                  //登录token
        commonMap.put("Client-Version", TDevice.getVersionName());             //版本号
        commonMap.put("Client-Channel", "ANDROID_QQSK");                      //设备 平台
        commonMap.put("Shop-Id", CommonUtils.getShareId());
        commonMap.put("User-Agent", WebSettings.getDefaultUserAgent(this));

        return commonMap;
    }

    protected CustomActivity getThis() {
        return this;
    }

    /**
     * Empties the shared map but keeps it, so getParams_2 returns an empty map, not null, after
     * this call.
     */
    public CustomActivity clearParams() {
        if (params != null) params.clear();
        return this;
    }

    public CustomActivity setParams(String key, String value) {
        if (params == null) params = new HashMap<>();
        params.put(key, value);
        return this;
    }

    public Map<String, String> getParams_2() {
        return params;
    }

    public void showToast(String msg) {
        GlobalApp.showToast(msg);
    }

    /**
     * Resolves the string here, while BaseFragment passes the resource id straight to GlobalApp.
     */
    public void showToast(int msgId) {
        GlobalApp.showToast(getString(msgId));
    }

    public void openLogin(ResultBean entity) {
        openLogin(entity, true);
    }

    /**
     * Same status handling as BaseFragment.openLogin: null is ignored, CODE_200 does nothing,
     * CODE_401 clears the login, and any other status shows msg when showMsg is true.
     */
    public void openLogin(ResultBean entity, boolean showMsg) {
        if (entity == null) return;
        if (entity.status == CODE_200) {
            // 成功登录
        } else if (entity.status == CODE_401) {
            // 用户未登录或清除本地登录过期
            showToast(R.string.please_login_again);
            CommonUtils.clearLogin(mActivity);
        } else {
            if (showMsg) showToast(entity.msg);
        }
    }

    /**
     * dColor is a color resource id, with 0 meaning transparent. On Lollipop and above, content is
     * laid out behind the status bar. On M and above, with useStatusBarColor set, the visibility
     * flags are replaced by fullscreen layout plus dark status-bar text, so the LAYOUT_STABLE flag
     * set earlier is no longer included.
     */
    public void setStatusBar(int dColor) {
        // Android 5.0 以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            /**布局延伸到状态栏下*/
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (useThemestatusBarColor) {//使用特殊的状态栏
                if (dColor == 0) {
                    getWindow().setStatusBarColor(Color.TRANSPARENT);//没有设置颜色的 设置成透明
                } else {
                    getWindow().setStatusBarColor(getResources().getColor(dColor));
                }
            } else {//使用普通状态栏
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 4.4到5.0 使用半透明状态栏
            Window window = getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (useStatusBarColor) {//状态栏使用黑色字符
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }
    /**********************************************************************************************/
}
