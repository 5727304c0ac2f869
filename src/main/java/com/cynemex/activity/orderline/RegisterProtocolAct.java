/*
 * Drives a sign-in screen that only allows WeChat login once a consent toggle is selected. The
 * phone option opens RegisterPhoneAct, while the WeChat option starts an external authorization
 * whose code comes back through an EventBus MessageEvent of businessType 1. That code is posted to
 * the WeChat login endpoint. A sign of 2 sends the user to bind a phone, while a sign of 1 checks
 * the token, saves it, loads member info and then requests bill data. A bill response with data
 * opens BillPageActivity, and otherwise initGo picks the exit. The fromStart extra chooses between
 * going to the main screen and posting event 18, which this screen answers by finishing.
 */
package com.cynemex.activity.orderline;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.activity.BillPageActivity;
import com.cynemex.base.Constants;
import com.cynemex.base.GlobalApp;
import com.cynemex.base.MessageEvent;
import com.cynemex.bean.AppLoginBean;
import com.cynemex.bean.BillBean;
import com.cynemex.bean.ResultBean;
import com.cynemex.bean.SelectUserMemberInfoBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.gtinterface.StringListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.GsonUtil;
import com.cynemex.utils.MacUtils;
import com.cynemex.utils.MultipleRequestsUtil;
import com.cynemex.utils.SharedPreferencesUtil;

import io.sentry.Sentry;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 注册协议界面
 */
public class RegisterProtocolAct extends LxBaseActivity implements View.OnClickListener, RetrofitListener {

    private TextView tvGoMain;
    private ImageView imvAgree;
    /**
     * Static handle to the live instance so ColseView can finish it from elsewhere; it is set in
     * initEventAndData and cleared both in onDestroy and after ColseView finishes it.
     */
    private static Activity mAct;

    /**
     * Authorization code taken from a businessType 1 event; an event with a null message leaves
     * the previous code in place.
     */
    private String mWCode;
    /**
     * Token from the WeChat login response; checkUserinfo sends it as a header and only persists
     * it once that check returns CODE_200.
     */
    private String token;
    /**
     * Overwritten only when the response carries a non-empty unionId, so an empty value keeps the
     * earlier one; it is forwarded to the phone-binding screen for new users.
     */
    private String unionId;

    /**
     * 默认为true，用来控制微信登陆只响应一次
     */
    private boolean loginWechat = true;
    private TextView tvYhxy;
    private TextView tvYszc;
    /**
     * Decides whether each exit goes to the main screen or just closes or broadcasts, and is
     * forwarded to RegisterPhoneAct.
     */
    private boolean fromStart;

    @Override
    protected void initEventAndData() {
        // Read before anything else because the click and response handlers all branch on it.
        fromStart = getIntent().getBooleanExtra("fromStart", false);
        // Without this registration the WeChat code event and the login-success event 18 would not
        // reach onMoonEvent; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        mAct = this;
        tvGoMain = (TextView) findViewById(R.id.tv_go_main);
        tvGoMain.setOnClickListener(this);

        imvAgree = (ImageView) findViewById(R.id.imv_agree);
        imvAgree.setOnClickListener(this);

        findViewById(R.id.lay_login_phone).setOnClickListener(this);
        findViewById(R.id.lay_login_wx).setOnClickListener(this);

        tvYhxy = (TextView) findViewById(R.id.tv_yhxy);
        tvYhxy.setOnClickListener(this);

        tvYszc = (TextView) findViewById(R.id.tv_yszc);
        tvYszc.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAct = null;
        // The isRegistered guard keeps unregister from running when this instance is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled, and the device id is fetched only when the first
        // requested permission was granted; a null id leaves Constants.deviceId as it was.
        if (1 == requestCode && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//表示请求成功
            CommonUtils.getDeviceId(this, new StringListener() {
                @Override
                public void onSuccess(String deviceId) {
                    if (deviceId != null) {
                        Constants.deviceId = deviceId;
                    }
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_registerprotocol;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imv_agree:
                // Acts as the consent toggle: its selected state is the only thing checked before
                // WeChat login starts.
                imvAgree.setSelected(!imvAgree.isSelected());
                break;
            case R.id.tv_go_main:
                // When opened from start, skipping login goes to the main screen; otherwise it
                // just returns to the previous screen.
                if (fromStart) {
                    CommonUtils.goToMain(this);
                } else {
                    finish();
                }
                break;
            case R.id.lay_login_phone:
                Intent intent = new Intent(this, RegisterPhoneAct.class);
                // Type 1 marks plain phone login, whereas type 2 is used after WeChat login for a
                // new user who must bind a phone.
                intent.putExtra("type", 1);
                intent.putExtra("fromStart", fromStart);
                startActivity(intent);
                break;
            case R.id.lay_login_wx:
                if (imvAgree.isSelected()) {
                    // Empties the shared static phone so the WeChat login request sends an empty
                    // loginMobile rather than a previously stored value.
                    loginphone = "";
                    MacUtils.loginToWeiXin(this);
                } else {
                    GlobalApp.showToast(getString(R.string.str_agree_toast));
                }

                break;
            case R.id.tv_yhxy: //用户协议
                CommonUtils.goToWeb(this, Constants.qqsk_yuxy, getString(R.string.qqsk_yhxy));
                break;
            case R.id.tv_yszc: //隐私政策
                CommonUtils.goToWeb(this, Constants.qqsk_yszc, getString(R.string.qqsk_yszc));
                break;
        }
    }

    /***
     * 功能描述:关闭登陆注册页面
     */
    public static void ColseView() {
        // Does nothing when no instance is alive; nulling afterward keeps a second call from
        // finishing the same activity again.
        if (mAct != null) {
            mAct.finish();
            mAct = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent event) {
        if (event == null) {
            return;
        }
        //微信回调返回
        if (1 == event.businessType) {
            if (event.getMessage() != null) {
                mWCode = event.getMessage();
            }
            Sentry.capture("orderToPay");
            // The flag lets only one login request run at a time. It is cleared here and set back
            // to true in the request listener's closeRefresh, so code events arriving before then
            // only update mWCode.
            if (loginWechat) {
                loginWechat = false;
                loginWechat();
            }
        } else if (18 == event.businessType) { //登陆成功
            DzqLogUtil.showLogE("dzq", "MessageEvent.APP_LOGIN--" + classSimpleName);
            finish();
        }

    }

    /**
     * Shared static value sent as loginMobile; onClick empties it before starting WeChat login.
     */
    public static String loginphone = "";

    /***
     * 功能描述:微信登录
     */
    public void loginWechat() {
        Map<String, String> parmMap = new HashMap<>();
        // mWCode can still be null here if no event carried a message.
        parmMap.put("code", mWCode);
        parmMap.put("loginMobile", loginphone);
        Controller2.postMyData1(this, Constants.WECHATLOGIN, parmMap, AppLoginBean.class, new RetrofitListener<AppLoginBean>() {
            @Override
            public void onSuccess(AppLoginBean info) {
                // Any status other than CODE_200 is handed to openLogin with the whole response.
                if (info.status == CODE_200) {
                    if (info.data != null) {
                        // Round-trips data through JSON to turn whatever type the parser produced
                        // into a DataBean.
                        AppLoginBean.DataBean dataBean = GsonUtil.toObj(GsonUtil.toJsonStr(info.data), AppLoginBean.DataBean.class);
                        if (dataBean != null) {
                            token = dataBean.token;
                            if (!TextUtils.isEmpty(dataBean.unionId))
                                unionId = dataBean.unionId;
                            // A sign of 2 means a new user who must bind a phone and a sign of 1
                            // means an existing user; any other sign leaves the screen as it is.
                            if (dataBean.sign == 2) {//新用户这里需要绑定手机号
                                Intent intent = new Intent(RegisterProtocolAct.this, RegisterPhoneAct.class);
                                intent.putExtra("type", 2);
                                intent.putExtra("unionId", unionId);
                                intent.putExtra("fromStart", fromStart);
                                startActivity(intent);
                            } else if (dataBean.sign == 1) {//老用户
                                checkUserinfo();
                            }
                        }
                    }
                } else {
                    openLogin(info);
                }
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
            }

            @Override
            public void closeRefresh() {
                DzqLogUtil.showLogE("cdj", "closeRefresh--");
                // Re-arms the guard checked in onMoonEvent so a later authorization code can start
                // another login.
                loginWechat = true;
            }
        });

    }

    /***
     * 功能描述:获取用户信息
     */
    public void getUserInfo() {
        // Runs after checkUserinfo succeeds and the token is saved; the result is cast to
        // SelectUserMemberInfoBean, and a null result is ignored.
        MultipleRequestsUtil.selectUserMemberInfo(this, o -> {
            if (o != null) {
                SelectUserMemberInfoBean infoBean = (SelectUserMemberInfoBean) o;
                if (infoBean.status == CODE_200) {
                    CommonUtils.saveUserMemberInfo(RegisterProtocolAct.this, infoBean.data);
                    // Passes this activity as the listener, so the bill response arrives in this
                    // class's onSuccess or onError.
                    Controller2.getMyData(RegisterProtocolAct.this, Constants.GET_BILL_IMG, null, BillBean.class, RegisterProtocolAct.this);
                } else {
                    openLogin(infoBean);
                }
            }

        });

    }

    /***
     * 功能描述:检测用户是否是新用户
     */
    public void checkUserinfo() {
        // Starts from the shared header params and adds the freshly obtained token, since it has
        // not been saved yet at this point.
        Map<String, String> headMap = Controller2.getHeaderParams(RegisterProtocolAct.this);
        headMap.put("token", token);
        Controller2.postMyData1(this, Constants.CHECKUSERIFOR, null, headMap, ResultBean.class, new RetrofitListener<ResultBean>() {
            @Override
            public void onSuccess(ResultBean info) {
                if (info.status == CODE_200) {
                    // The token is persisted only after the check passes, so a status such as 1002
                    // never saves it here; getUserInfo follows.
                    CommonUtils.saveToken(RegisterProtocolAct.this, token);
                    getUserInfo();
                } else if (info.status == 1002) {//封号
                    Intent intent = new Intent(RegisterProtocolAct.this, RegisterBanAct.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("token", token);
                    startActivity(intent);
                } else if (info.status == 1003) {//未绑定手机号  没有这种情况
                    openLogin(info);
                } else {
                    openLogin(info);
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
     * 用户协议
     */
    private SpannableString getXieYi() {
        // The whole string is a single clickable span from 0 to its length, drawn in the red color
        // with no underline.
        SpannableString spanableInfo = new SpannableString("《全球时刻用户协议》");
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                CommonUtils.goToWeb(mActivity, Constants.qqsk_yuxy, getString(R.string.qqsk_yhxy));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_red));
                ds.setUnderlineText(false);
            }
        }, 0, spanableInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanableInfo;
    }

    /**
     * 隐私政策
     */
    private SpannableString getZhengCe() {
        SpannableString spanableInfo = new SpannableString("《全球时刻隐私政策》");
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                CommonUtils.goToWeb(mActivity, Constants.qqsk_yszc, getString(R.string.qqsk_yszc));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_red));
                ds.setUnderlineText(false);
            }
        }, 0, spanableInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanableInfo;
    }

    private void showDialog() {
        // Builds the notice by appending plain text and the two clickable spans twice;
        // LinkMovementMethod is what lets the spans receive taps, and the transparent highlight
        // hides the press color.
        SpannableString desc = new SpannableString(getString(R.string.str_wxts_desc));
        SpannableString desc2 = new SpannableString(getString(R.string.str_wxts_desc2));
        Dialog dialog = new Dialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.newshowvoucherduihuan, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_desc);
        tv.setHighlightColor(getResources().getColor(R.color.transparent));
        tv.append(desc);
        tv.append(getXieYi());
        tv.append(new SpannableString(getString(R.string.str_he)));
        tv.append(getZhengCe());
        tv.append(desc2);
        tv.append(getXieYi());
        tv.append(new SpannableString(getString(R.string.str_he)));
        tv.append(getZhengCe());
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        TextView bwechat = (TextView) view.findViewById(R.id.bwechat);
        // This button closes the whole screen, not just the dialog.
        bwechat.setOnClickListener(v -> finish());

        TextView bwechat1 = (TextView) view.findViewById(R.id.bwechat1);
        bwechat1.setOnClickListener(v -> {
            dialog.dismiss();

            // Dismisses the dialog and stores "true" under the key "www" in shared preferences.
            SharedPreferencesUtil.putString(this, "www", "true");
        });

        dialog.setContentView(view);
        // Touches outside do not close it, so one of the two buttons must be used.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    @Override
    public void onSuccess(Object info) {
        // Only BillBean responses, such as the GET_BILL_IMG result, are handled; any other type is
        // ignored.
        if (info instanceof BillBean) {
            BillBean billBean = (BillBean) info;
            Intent intent = new Intent();
            // A bill page opens only with CODE_200 and non-null data; anything else, like a
            // request error, falls back to initGo.
            if (billBean != null && billBean.getStatus() == CODE_200 && billBean.getData() != null) {
                //跳转到提单页面
                intent.setClass(RegisterProtocolAct.this, BillPageActivity.class);
                intent.putExtra("billData", billBean);
                startActivity(intent);
                // From start, this screen simply finishes behind the bill page; otherwise event 18
                // is posted, which onMoonEvent handles by finishing.
                if (fromStart) {
                    RegisterProtocolAct.this.finish();
                } else {
                    EventBus.getDefault().post(new MessageEvent(18));
                }
            } else {
                initGo();
            }
        }

    }

    @Override
    public void onError(String msg) {
        initGo();
    }

    @Override
    public void closeRefresh() {

    }

    /**
     * Final step when there is no bill: go to the main screen when opened from start, otherwise
     * post event 18 so this screen finishes through onMoonEvent.
     */
    private void initGo() {
        if (fromStart) {
            CommonUtils.goToMain(mActivity);
        } else {
            EventBus.getDefault().post(new MessageEvent(18));
        }
    }
}
