/*
 * Settings screen that shows the app version and handles sign-out. The sign-out click records a
 * point and logs out of RongIM. It blanks the stored token, sets Constants.SettingFlag to 2, and
 * clears the cache and WebView cookies. It then finishes the tracked activities, opens
 * RegisterProtocolAct, closes MainActivity and finishes itself.
 */
package com.cynemex.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.activity.orderline.RegisterProtocolAct;
import com.cynemex.base.Constants;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.AppManager;
import com.cynemex.utils.DataCleanManager;
import com.cynemex.utils.MacUtils;
import com.cynemex.utils.SharedPreferencesUtil;
import com.cynemex.utils.TDevice;

import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.Map;

public class SettingAct extends LxBaseActivity {


    private TextView vcode;
    private TextView tuichu;
    private Map<String, Object> pointmap;

    /**
     * Sends one analytics point whose map carries only the given key under "type".
     */
    private void Point(Context context,String keys) {
        pointmap = new HashMap<>();
        pointmap.put("type",keys);
        MacUtils.BuryingPoint(context, keys, pointmap);
    }

    @Override
    protected void initEventAndData() {
        setTitle("设置");
        tuichu = findViewById(R.id.tuichu);
        tuichu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Point(SettingAct.this,"personalcenter_signout");
                RongIM.getInstance().logout();
                Intent intent=new Intent(SettingAct.this, RegisterProtocolAct.class);
                // An empty "mycookie" is the value SplashViewAct checks to send the next launch to
                // RegisterProtocolAct instead of MainActivity.
                SharedPreferencesUtil.putString(SettingAct.this, "mycookie", "");
                Constants.SettingFlag=2;
                DataCleanManager.clearAllCache(SettingAct.this);
                // CookieSyncManager must be created before cookie calls on older Android versions;
                // removeAllCookie then drops both session and persistent cookies.
                CookieSyncManager.createInstance(SettingAct.this);
                CookieManager.getInstance().removeAllCookie();
                AppManager.getAppManager().finishAllActivity();
                // The login screen is started only after finishAllActivity has run, which keeps it
                // out of that sweep.
                startActivity(intent);
                MainActivity.CloseView();
                finish();
            }
        });
        vcode = findViewById(R.id.vcode);
        // Shows the app's version name.
        vcode.setText(TDevice.getVersionName()+"");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }
}
