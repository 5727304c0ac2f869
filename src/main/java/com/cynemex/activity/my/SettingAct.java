/*
 * Settings screen that opens the user agreement and privacy policy pages, push settings and
 * account cancellation, logs the user out, and shows the app version. ButterKnife binds the views
 * at the start of initEventAndData, so every listener set up after that call finds its view.
 */
package com.cynemex.activity.my;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynemex.R;
import com.cynemex.activity.MainActivity;
import com.cynemex.base.Constants;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.TDevice;

/**
 * 个人中心--设置 界面
 */
public class SettingAct extends LxBaseActivity {
    @BindView(R.id.lay_push_mes)
    FrameLayout layPushMes;
    @BindView(R.id.lay_cancellation)
    FrameLayout layCancellation;
    @BindView(R.id.tv_log_out)
    TextView tvLogOut;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.lay_yhxy)
    FrameLayout layYhxy;
    @BindView(R.id.lay_yszc)
    FrameLayout layYszc;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initEventAndData() {
        ButterKnife.bind(this);
        setTitle(getString(R.string.title_setting));
        layYhxy.setOnClickListener(view -> CommonUtils.goToWeb(SettingAct.this, Constants.qqsk_yuxy, getString(R.string.qqsk_yhxy)));
        layYszc.setOnClickListener(view -> CommonUtils.goToWeb(SettingAct.this, Constants.qqsk_yszc, getString(R.string.qqsk_yszc)));
        layPushMes.setOnClickListener(view -> CommonUtils.gotoPushSet(SettingAct.this));
        layCancellation.setOnClickListener(view -> CommonUtils.openActivity(mActivity, AccountCancelActivity.class, null));
        // Logout records an analytics event, clears the stored login, and resets
        // MainActivity.putToken. The screen stays open afterwards.
        tvLogOut.setOnClickListener(view -> {
            umPoint(SettingAct.this, "personalcenter_signout");
            CommonUtils.clearLogin(mActivity);
            MainActivity.putToken = false;
        });
        // Appends the version name to the localized label text.
        tvVersion.setText(getString(R.string.str_version) + TDevice.getVersionName());
    }
}
