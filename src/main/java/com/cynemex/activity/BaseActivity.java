/*
 * Shared base for the app's screens. On creation it records itself, logs its class name, applies
 * the status bar style and registers with the app-wide activity manager, which it leaves again on
 * destroy. It also offers toast helpers, a response check that clears the login on a 401 status, a
 * fresh map of common request headers, and a reusable parameter map that subclasses fill with
 * clearParams and setParams and pass to requests through getParams_2. Subclasses adjust behaviour
 * through the protected flags, which onCreate reads.
 */
package com.cynemex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;

import com.cynemex.R;
import com.cynemex.base.GlobalApp;
import com.cynemex.bean.ResultBean;
import com.cynemex.utils.AppManager;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.TDevice;
import com.cynemex.utils.UmengUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class BaseActivity extends AppCompatActivity {
    protected int pageSize = 10;
    protected int CODE_200 = ResultBean.CODE_200;
    protected int CODE_401 = ResultBean.CODE_401;
    public Activity mActivity = null;
    protected boolean useThemestatusBarColor = false;//是否使用特殊的标题栏背景颜色，android5.0以上可以设置状态栏背景色，如果不使用则使用透明色值
    protected boolean useStatusBarColor = true;//是否使用状态栏文字和图标为暗色，如果状态栏采用了白色系，则需要使状态栏和图标为暗色，android6.0以上可以设置
    /**
     * Read inside super.onCreate, so a subclass must set it in a field initializer or before
     * calling super.onCreate; onDestroy still calls finishActivity whatever its value.
     */
    protected boolean addActivity = true;
    /**
     * Null until the first setParams; the same instance is then reused across every request that
     * calls getParams_2.
     */
    private Map<String, String> params;
    public String classSimpleName;


    protected void umPoint(Context mContext, String tag) {
        UmengUtils.umPoint(mContext, tag);
    }

    private Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        classSimpleName = this.getClass().getSimpleName();
        DzqLogUtil.showLogE("dzq", classSimpleName);
        mContext = getApplicationContext();
        // Runs before any subclass setContentView; with the default flags the bar ends up
        // transparent, so R.color.gray is only applied when useThemestatusBarColor is true.
        setStatusBar(R.color.gray);
        if (addActivity) {
            AppManager.getAppManager().addActivity(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        AppManager.getAppManager().finishActivity(this);
    }

    private boolean fixOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(this);
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void showToast(String content) {
        GlobalApp.showToast(content);
    }

    public void showToast(int res) {
        GlobalApp.showToast(getString(res));
    }

    public void openLogin(ResultBean mResultBean) {
        openLogin(mResultBean, true);
    }

    /**
     * Case trace: null or status 200 does nothing; 401 shows the re-login toast and clears the
     * stored login regardless of isShowMsg; any other status shows the server msg only when
     * isShowMsg is true.
     */
    public void openLogin(ResultBean mResultBean, boolean isShowMsg) {
        if (mResultBean == null) {
            return;
        }
        if (mResultBean.status != CODE_200) {
            if (mResultBean.status == CODE_401) {
                showToast(R.string.please_login_again);
                CommonUtils.clearLogin(mActivity);
            } else {
                if (isShowMsg)
                    showToast(mResultBean.msg);
            }
        }
    }

    /**
     * 获取全局的Context
     */
    public Context getAntContext() {
        return mContext;
    }

    /**
     * @param colorResource 需要设置的状态栏颜色值
     *                      colorResource 为0 表示透明色
     */
    public void setStatusBar(int colorResource) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            // Lets content draw under the status bar while keeping the layout insets stable.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            if (useThemestatusBarColor) {
                // A colorResource of 0 is treated as transparent instead of being looked up as a
                // resource id.
                if (colorResource == 0) {
                    window.setStatusBarColor(Color.TRANSPARENT);
                } else {
                    window.setStatusBarColor(getResources().getColor(colorResource));
                }
            } else {
                window.setStatusBarColor(Color.TRANSPARENT);
            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            attributes.flags = flagTranslucentStatus | attributes.flags;
        } else {
            showToast("低于4.4的android系统版本不存在沉浸式状态栏");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (useStatusBarColor) {
                // This call replaces the flags set above rather than adding to them, so
                // LAYOUT_STABLE is dropped and only the dark status bar icons and full-screen
                // layout remain.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    /**
     * Builds a new map on every call, so a caller may change it freely; token and shop id are read
     * from CommonUtils at that moment.
     */
    public Map<String, String> getCommonMap() {
        Map<String, String> map = new HashMap<>();
        String token = CommonUtils.getToken(this);
        map.put("token", token);
        map.put("Client-Version", TDevice.getVersionName());
        map.put("Client-Channel", "ANDROID_QQSK");
        map.put("Shop-Id", CommonUtils.getShareId());
        map.put("User-Agent", WebSettings.getDefaultUserAgent(this));
        return map;
    }

    /**
     * Returns this so calls chain, e.g. clearParams().setParams("k", "v"); on a null map it does
     * nothing and leaves setParams to create one.
     */
    public BaseActivity clearParams() {
        if (params != null) params.clear();
        return this;
    }

    public BaseActivity setParams(String k, String v) {
        if (params == null)
            params = new HashMap<>();
        params.put(k, v);
        return this;
    }

    /**
     * Returns the live map, not a copy, or null if setParams was never called; a later clearParams
     * also empties a map already handed to a request.
     */
    public Map<String, String> getParams_2() {
        return params;
    }
}
