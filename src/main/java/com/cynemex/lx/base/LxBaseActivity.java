/*
 * Common base for screens. onCreate styles the status bar and inflates the layout, taken from
 * getLayoutId() or, when that is not positive, from the class's @BindLayout. It then binds views
 * with ButterKnife, prepares the loading animation and toolbar title, registers with AppManager
 * and finally calls the subclass's initEventAndData(). Subclasses use the shared helpers for the
 * toolbar, a wait dialog, toasts, Umeng events, server-status handling and a dimming popup.
 * onDestroy reports the activity to AppManager and unbinds the views.
 */
package com.cynemex.lx.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.cynemex.R;
import com.cynemex.base.ActivityHelper;
import com.cynemex.base.BindLayout;
import com.cynemex.base.GlobalApp;
import com.cynemex.bean.ResultBean;
import com.cynemex.utils.AppManager;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.LoadAnimationUtils;
import com.cynemex.utils.StringUtils;
import com.cynemex.utils.UmengUtils;

import java.util.Map;

public abstract class LxBaseActivity extends AppCompatActivity {
    /**
     * Null-checked in onDestroy because binding happens partway through onCreate.
     */
    protected Unbinder mBind;
    protected String classSimpleName;
    private Context mContext;
    protected TextView tv_toolbar_title;

    protected int pageSize = 10;
    /**
     * 该类下的统一参数
     */
    protected int CODE_200 = ResultBean.CODE_200;
    protected int CODE_401 = ResultBean.CODE_401;
    protected int CODE_600 = ResultBean.CODE_600;


    protected void umPoint(final Context context, String event_id){
        UmengUtils.umPoint(context,event_id);
    }
    protected void umPoint(final Context context,String event_id, Map map){
        UmengUtils.umPoint(context,event_id,map);
    }

    /**
     * Set to this in onCreate, so it is null until then; openLogin passes it to
     * CommonUtils.clearLogin.
     */
    public Activity mActivity = null;
    /**
     * 设置状态栏颜色是否使用特色颜色 默认为false
     */
    protected boolean useThemestatusBarColor = false;
    /**
     * 设置状态栏配色是否是autu，，6.0 默认true
     */
    protected boolean useStatusBarColor = true;

    private KProgressHUD mWaiteDialog;

    /**
     * Read in onCreate after super.onCreate, as are the status bar flags read by setStatusBar.
     * Subclasses must therefore set them in a field initializer or before calling super.onCreate
     * for them to take effect.
     */
    protected boolean addActivity = true;

    /**
     * Creates a single non-cancellable spinner HUD that dims the screen by half on first use, then
     * reuses it; each call only relabels and shows it.
     */
    protected void showWaiteDialog(String msg) {
        if (mWaiteDialog == null) {
            mWaiteDialog = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setDimAmount(0.5f)
                    .setCancellable(false);
        }
        mWaiteDialog.setLabel(msg).show();
    }

    /**
     * Does nothing when the dialog was never created.
     */
    protected void hideWaiteDialog() {
        if (mWaiteDialog != null) {
            mWaiteDialog.dismiss();
        }
    }


    //加载动画
    private LoadAnimationUtils loadAnimationUtils;

    public void showProcess() {
        showProcess(null);
    }

    /**
     * loadAnimationUtils is created in onCreate, so these methods must not run before it.
     */
    public void showProcess(String content) {
        loadAnimationUtils.showProcess(content);
    }

    public void closeProcess() {
        loadAnimationUtils.closeProcess();
    }



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;

        classSimpleName = getClass().getSimpleName();
        DzqLogUtil.showLogE("dzq", "getLocalClassName = " + getLocalClassName());
        // Only API 23+ gets a status bar setup here, so setStatusBar's KitKat branch is never
        // reached from this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setStatusBar(R.color.gray);
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // A subclass returning 0 from getLayoutId() falls back to its @BindLayout value. The
        // content view must exist before ButterKnife.bind searches it.
        setContentView(getLayoutId() > 0 ? getLayoutId() : getBindLayoutId());
        mContext = getApplicationContext();
        mBind = ButterKnife.bind(this);
        loadAnimationUtils = new LoadAnimationUtils(this);
        // This is null when the layout has no toolbar title, which setTitle tolerates.
        tv_toolbar_title = findViewById(R.id.tv_toolbar_title);
        if(addActivity){
            //加入activity 堆栈
            AppManager.getAppManager().addActivity(this);
        }
        // Runs last so that subclass setup sees the bound views, the title view and the loading
        // helper.
        initEventAndData();
    }

    /**
     * Takes a String, so it overloads rather than overrides Activity.setTitle(CharSequence);
     * CharSequence arguments still reach the platform method.
     */
    protected void setTitle(String title) {
        if (tv_toolbar_title != null) {
            tv_toolbar_title.setText(title);
        }
    }

    /**
     * Unlike setTitle, this method has no null check, so the layout must contain tv_toolbar_title.
     */
    protected String getTitleText(){
        return tv_toolbar_title.getText().toString();
    }

    public Context getAntContext() {
        return mContext;
    }

    /**
     * Looks the button up on every call and makes it visible.
     */
    protected void setRightTitle(String title) {
        TextView tv_right = findViewById(R.id.btn_toolbar_right);
        tv_right.setText(title);
        tv_right.setVisibility(View.VISIBLE);
    }

    /**
     * color is a color resource ID, not an ARGB value; it is resolved through getResources().
     */
    protected void setRightTitleColor(int color) {
        TextView tv_right = findViewById(R.id.btn_toolbar_right);
        tv_right.setTextColor(getResources().getColor(color));
    }

    /**
     * The binding class calls back() when the toolbar back button is clicked.
     */
    @OnClick(R.id.btn_toolbar_back)
    protected void back() {
        DzqLogUtil.showLogE("dzq", "base  back");
        finish();
    }

    /**
     * Package-private click target. Subclasses change the behaviour by overriding onRightClick(),
     * which does nothing by default.
     */
    @OnClick(R.id.btn_toolbar_right)
    void right() {
        onRightClick();
    }

    protected void onRightClick() {

    }

    protected abstract int getLayoutId();

    public int getBindLayoutId() {
        BindLayout bindLayout = getClass().getAnnotation(BindLayout.class);
        return bindLayout.value();
    }

    protected abstract void initEventAndData();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called whether or not addActivity registered the activity.
        AppManager.getAppManager().finishActivity(this);
        if (mBind != null) {
            mBind.unbind();
        }
    }

    /**
     * The user counts as logged in when a non-empty token is stored.
     */
    protected boolean isLogin() {
        return !StringUtils.isEmpty(CommonUtils.getToken(this));
    }

    protected boolean isLoginPop() {
        return ActivityHelper.isLoginPop(this);
    }

    /**
     * On API 21+ the layout extends under a status bar that stays transparent unless
     * useThemestatusBarColor is true and a non-zero resource ID is passed. On API 19–20 the status
     * bar is only made translucent. On API 23+ with useStatusBarColor, setSystemUiVisibility
     * replaces the earlier flags, leaving fullscreen layout plus dark status bar icons without
     * LAYOUT_STABLE.
     */
    public void setStatusBar(int coloTypelResId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            if (useThemestatusBarColor) {
                if (coloTypelResId == 0) {
                    getWindow().setStatusBarColor(Color.TRANSPARENT);
                } else {
                    getWindow().setStatusBarColor(getResources().getColor(coloTypelResId));
                }
            } else {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (useStatusBarColor) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    public void showToast(String message) {
        GlobalApp.showToast(message);
    }

    public void showToast(int resId) {
        GlobalApp.showToast(getString(resId));
    }

    public void ToastOut(String message) {
        showToast(message);
    }

    /**
     * 处理接口返回状态，401 时提示并清除登录信息
     */
    public void openLogin(ResultBean resultBean) {
        openLogin(resultBean, true);
    }

    /**
     * A null bean is ignored. Status CODE_200 returns silently, and CODE_401 always shows
     * please_login_again and clears the stored login. Any other status shows resultBean.msg only
     * when needToast is true.
     */
    public void openLogin(ResultBean resultBean, boolean needToast) {
        if (resultBean == null) return;
        if (resultBean.status == CODE_200) {
            return;
        } else if (resultBean.status == CODE_401) {
            showToast(R.string.please_login_again);
            CommonUtils.clearLogin(mActivity);
        } else {
            if (needToast){ showToast(resultBean.msg);
            }
        }
    }

    /**
     * 弹出处理
     */
    public  void  ShowPopwindow(View parent, Activity activty, String msg){

        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(activty).inflate(
                R.layout.showpop, null, false);
        // measure(0, 0) passes UNSPECIFIED specs, so the measured height is the content's natural
        // height. That height becomes the popup height, while the width spans the display.
        contentView.measure(0, 0);
        TextView popMessage = contentView.findViewById(R.id.popmessage);
        popMessage.setText(msg);
        TextView cancleTextview = contentView.findViewById(R.id.tv_cancel);
        TextView commitTextView = contentView.findViewById(R.id.conmit);

        WindowManager wm = (WindowManager) activty
                .getSystemService(Context.WINDOW_SERVICE);
        final PopupWindow popupWindow = new PopupWindow(contentView, wm
                .getDefaultDisplay().getWidth(), contentView.getMeasuredHeight(),
                false);
        contentView.setOnClickListener((v)->{});
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(()->{});
        // Giving the popup a background drawable lets outside touches dismiss it on older platform
        // versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // Restores full opacity and removes the dim flag whenever the popup closes, whether a
        // button or an outside touch closed it.
        popupWindow.setOnDismissListener(()->{
            WindowManager.LayoutParams lp = activty.getWindow()
                    .getAttributes();
            lp.alpha = 1f;
            activty.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activty.getWindow().setAttributes(lp);
        });

        // Returning false passes every touch on to the popup's normal handling.
        popupWindow.setTouchInterceptor((view1, motionEvent)->{
            return false;
        });
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        // 改变透明度
        WindowManager.LayoutParams lp1 = activty.getWindow().getAttributes();
        // The activity window is faded to 70% and dimmed only after the popup is shown; the
        // dismiss listener above undoes both.
        lp1.alpha = 0.7f;
        activty.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activty.getWindow().setAttributes(lp1);
        // Both buttons only dismiss the popup, so no action is tied to confirming.
        commitTextView.setOnClickListener((v)->{
            popupWindow.dismiss();
        });
        cancleTextview.setOnClickListener((v)->{
            popupWindow.dismiss();
        });

    }

}
