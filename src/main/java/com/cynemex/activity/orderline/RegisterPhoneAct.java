/*
 * Phone login screen with two modes chosen by the type extra: 1 logs in with phone number and SMS
 * code, and any other value binds a phone to the unionId extra. In login mode the code is
 * requested directly and Loginphone posts it; the sign in the reply leads to a WeChat binding
 * dialog or to CheckUserinfo, then getUserInfo and the bill request decide whether to open
 * BillPageActivity or leave. In binding mode SurephoneNum checks the number first, and GetYZphone
 * posts through raw OkHttp whose callback reports through myhandler. A Timer drives the resend
 * countdown by posting ticks to the same handler.
 */
package com.cynemex.activity.orderline;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.activity.BillPageActivity;
import com.cynemex.base.Constants;
import com.cynemex.base.MessageEvent;
import com.cynemex.bean.AppLoginBean;
import com.cynemex.bean.BillBean;
import com.cynemex.bean.ResultBean;
import com.cynemex.bean.SelectUserMemberInfoBean;
import com.cynemex.bean.StringBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.CustomDialog;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.GsonUtil;
import com.cynemex.utils.MacUtils;
import com.cynemex.utils.MultipleRequestsUtil;
import com.cynemex.utils.TDevice;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class RegisterPhoneAct extends LxBaseActivity implements View.OnClickListener, RetrofitListener {

    /**
     * Agreement checkbox: its selected state gates the login button and is flipped on each tap.
     */
    private ImageView imvAgree;
    private TextView btn_login, tvYhxy, tvYszc;
    private TextView getYZM;
    private EditText phone, YZM;
    private Timer timer;
    private TimerTask task;
    /**
     * Seconds left in the resend countdown; each tick message 6 lowers it, and it is reset to 60
     * when it reaches zero.
     */
    private int totletime = 60;
    /**
     * 1 is login mode and any other value is binding mode; set from the type extra and switched to
     * 1 by the already-bound dialog's cancel button.
     */
    private int jumpfalg = 1;
    /**
     * Decides how the screen is left: from the start flow it goes to the main screen, otherwise it
     * posts MessageEvent(18) and finishes.
     */
    private boolean fromStart;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_registerphone;
    }

    @Override
    protected void initEventAndData() {
        btn_login = (TextView) findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);
        getYZM = (TextView) findViewById(R.id.getYZM);
        getYZM.setOnClickListener(this);
        tvYhxy = (TextView) findViewById(R.id.tv_yhxy);
        tvYhxy.setOnClickListener(this);
        tvYszc = (TextView) findViewById(R.id.tv_yszc);
        tvYszc.setOnClickListener(this);
        imvAgree = (ImageView) findViewById(R.id.imv_agree);
        imvAgree.setOnClickListener(this);

        phone = (EditText) findViewById(R.id.phone);
        phone.setOnFocusChangeListener((v, hasFocus) -> {
        });
        YZM = (EditText) findViewById(R.id.YZM);
        fromStart = getIntent().getBooleanExtra("fromStart", false);
        jumpfalg = getIntent().getExtras().getInt("type", 1);
        if (jumpfalg == 1) {
            setTitle("手机号登录");
        } else {
            // Read only in binding mode; GetYZphone sends it as the unionId form field, and the
            // empty default covers a missing extra.
            unionId = getIntent().getExtras().getString("unionId", "");
            setTitle("绑定手机号");
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 with the first permission granted fetches the device id; a null id leaves
        // Constants.deviceId as it was.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            CommonUtils.getDeviceId(this, deviceId -> {
                if (deviceId != null) {
                    Constants.deviceId = deviceId;
                }
            });
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // While the agreement is unselected a tap only shows a toast and the button stays
                // clickable.
                if (imvAgree.isSelected()) {
                    if (TextUtils.isEmpty(phone.getText().toString())) {
                        showToast("手机号不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(YZM.getText().toString())) {
                        showToast("验证码不能为空");
                        return;
                    }
                    // The login button stays unclickable until a failure callback re-enables it or
                    // any message other than a countdown tick or 12 reaches myhandler.
                    btn_login.setClickable(false);
                    // Login mode posts phone and code to PHONELOGIN; binding mode posts them with
                    // unionId through raw OkHttp.
                    if (jumpfalg == 1) {
                        Loginphone();
                    } else {
                        GetYZphone();
                    }

                }else {
                    showToast(getString(R.string.str_agree_toast));
                }
                break;
            case R.id.imv_agree:
                imvAgree.setSelected(!imvAgree.isSelected());
                break;
            case R.id.tv_yhxy:
                CommonUtils.goToWeb(this, Constants.qqsk_yuxy, getString(R.string.qqsk_yhxy));
                break;
            case R.id.tv_yszc:
                CommonUtils.goToWeb(this, Constants.qqsk_yszc, getString(R.string.qqsk_yszc));
                break;
            case R.id.getYZM:
                String phonenum = phone.getText().toString();
                if (TextUtils.isEmpty(phonenum)) {
                    showToast("手机号不能为空");
                    return;
                } else if (phonenum.length() != 11) {
                    showToast("请输入完整的手机号");
                    return;
                } else {
                    // Login mode disables the send button before requesting and the request
                    // callbacks re-enable it; binding mode first checks the number and disables
                    // the button later, when message 13 is handled.
                    if (jumpfalg == 1) {
                        getYZM.setClickable(false);
                        GetphoneYZM(phonenum);
                    } else {
                        SurephoneNum(phonenum);
                    }
                }
                break;
        }
    }

    /**
     * Checks whether the number may be bound: status 200 posts 13, which requests the bind code,
     * and 202 posts 14, which shows the already-bound dialog; other statuses and errors only show
     * a toast. The number is sent as typed, without encryptPhone.
     */
    public void SurephoneNum(String phonenum) {
        Map<String, String> params = new HashMap<>();
        params.put("loginMobile", phonenum);
        Controller2.postMyData1(this, Constants.SUREPHONENUM, params, StringBean.class, new RetrofitListener<StringBean>() {
            @Override
            public void onSuccess(StringBean bean) {
                DzqLogUtil.showLogE("dzq", GsonUtil.toJsonStr(bean));
                if (bean.status == CODE_200) {
                    myhandler.sendEmptyMessage(13);
                } else if (bean.status == 202) {
                    myhandler.sendEmptyMessage(14);
                } else {
                    showToast(bean.msg);
                }
            }

            @Override
            public void onError(String errMsg) {
                showToast(errMsg);
            }

            @Override
            public void closeRefresh() {

            }
        });
    }

    /**
     * Sends the login code to the encrypted number. On status 200 the countdown starts and
     * re-enables the button when it reaches zero; a non-200 status or a network error re-enables
     * it at once, showing the server message or a fallback text.
     */
    public void GetphoneYZM(String phonenum) {
        String phoneZh = CommonUtils.encryptPhone(phonenum);
        if (TextUtils.isEmpty(phoneZh)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("loginMobile", phoneZh);
        Controller2.postMyData1(this, Constants.PHONELOGINGETYAM, params, ResultBean.class, new RetrofitListener<ResultBean>() {
            @Override
            public void onSuccess(ResultBean bean) {

                if (bean.status == CODE_200) {
                    startTimer();
                    showToast("验证码已发送");
                } else {
                    getYZM.setClickable(true);
                    String msg = "验证码发送失败";
                    if (!TextUtils.isEmpty(bean.msg)) {
                        msg = bean.msg;
                    }
                    showToast(msg);
                }
            }

            @Override
            public void onError(String errMsg) {
                getYZM.setClickable(true);
                showToast(errMsg);
            }

            @Override
            public void closeRefresh() {

            }
        });


    }

    /**
     * Token from the login or bind reply; Loginphone's callback and GetYzphoneCallback write it,
     * and CheckUserinfo and message 12 read it.
     */
    String token;

    /**
     * Posts the number as typed with the entered code; a non-200 status is passed to openLogin
     * together with the bean.
     */
    public void Loginphone() {


        Map<String, String> params = new HashMap<>();
        params.put("code", YZM.getText().toString());
        params.put("loginMobile", phone.getText().toString());
        Controller2.postMyData1(this, Constants.PHONELOGIN, params, AppLoginBean.class, new RetrofitListener<AppLoginBean>() {
            @Override
            public void onSuccess(AppLoginBean bean) {
                if (bean.status == CODE_200) {
                    if (bean.data != null) {
                        // bean.data is written to JSON and parsed back as DataBean; a null result
                        // falls through to re-enable the login button.
                        AppLoginBean.DataBean dataBean = GsonUtil.toObj(GsonUtil.toJsonStr(bean.data), AppLoginBean.DataBean.class);
                        if (dataBean != null) {
                            token = dataBean.token;
                            // Sign 2 offers a WeChat binding dialog and sign 1 goes on to the user
                            // check.
                            if (dataBean.sign == 2) {
                                showCustomizeDialog();
                                return;
                            } else if (dataBean.sign == 1) {
                                CheckUserinfo();
                                return;
                            }
                        }
                    }
                    // Without data, or with any other sign, the login button can be tapped again.
                    btn_login.setClickable(true);
                } else {
                    openLogin(bean);
                    btn_login.setClickable(true);
                }
            }

            @Override
            public void onError(String errMsg) {
                showToast(errMsg);
                btn_login.setClickable(true);
            }

            @Override
            public void closeRefresh() {

            }
        });
    }

    /**
     * Binding-mode counterpart of GetphoneYZM: same encrypted number and result handling, posted
     * to ADDPHONECODE. It is reached through message 13 once SurephoneNum accepts the number.
     */
    public void BGetphoneYZM() {
        String phoneZh = CommonUtils.encryptPhone(phone.getText().toString());
        if (TextUtils.isEmpty(phoneZh)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("loginMobile", phoneZh);
        Controller2.postMyData1(this, Constants.ADDPHONECODE, params, ResultBean.class, new RetrofitListener<ResultBean>() {
            @Override
            public void onSuccess(ResultBean bean) {

                if (bean.status == CODE_200) {
                    startTimer();
                    showToast("验证码已发送");
                } else {
                    getYZM.setClickable(true);
                    String msg = "验证码发送失败";
                    if (!TextUtils.isEmpty(bean.msg)) {
                        msg = bean.msg;
                    }
                    showToast(msg);
                }
            }

            @Override
            public void onError(String errMsg) {
                getYZM.setClickable(true);
                showToast(errMsg);
            }

            @Override
            public void closeRefresh() {

            }
        });
    }

    /**
     * Message codes: 6 is a countdown tick, 12 saves the token from the bind response, 13 sends
     * the bind code, 14 shows the already-bound dialog, 15 shows the failure text in obj. It is
     * built on the main thread, so TimerTask and OkHttp threads post here to touch views.
     */
    Handler myhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // For example, starting at 60 the first tick shows 59 and the sixtieth reaches 0,
            // which restores 60, re-enables the send button and stops the timer.
            if (msg.what == 6) {
                totletime--;
                if (totletime != 0) {

                    getYZM.setText(totletime + "秒");

                } else {
                    totletime = 60;
                    getYZM.setText("重新获取");
                    getYZM.setClickable(true);
                    stopTimer();
                }

            } else if (msg.what == 12) {
                // From here the bind flow joins the login flow, as after a 200 in CheckUserinfo.
                CommonUtils.saveToken(RegisterPhoneAct.this, token);
                getUserInfo();
            } else if (msg.what == 13) {
                // BGetphoneYZM re-enables the button on failure, or the countdown does once it
                // ends.
                getYZM.setClickable(false);
                BGetphoneYZM();
            } else if (msg.what == 14) {
                showWechatBoundDialog("该号码已经绑定微信");
            } else if (msg.what == 15) {
                showToast(msg.obj.toString());
            }
            // This runs for every message except a countdown tick and 12, so the login button is
            // re-enabled once a request reports back. After 12 getUserInfo is still running, and
            // it re-enables the button on failure or leaves the screen.
            if (msg.what != 6 && msg.what != 12) {
                btn_login.setClickable(true);
            }
            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // for a plain Handler.
            return false;
        }
    });

    private String unionId;

    /**
     * Bind request made outside Controller2: a new OkHttpClient for each call, form fields for
     * phone, code and unionId, and headers for client version, channel and the WebView default
     * user agent. The reply comes back on an OkHttp thread, so GetYzphoneCallback answers only
     * through myhandler.
     */
    public void GetYZphone() {
        String path = Constants.INPUTCHECKPHONE;

        OkHttpClient client = new OkHttpClient();

        FormBody.Builder mbuilder = new FormBody.Builder();
        mbuilder.add("loginMobile", phone.getText().toString());
        mbuilder.add("code", YZM.getText().toString());
        mbuilder.add("unionId", unionId);
        FormBody body = mbuilder.build();
        final Request request = new Request.Builder()
                .url(path)
                .addHeader("Client-Version", TDevice.getVersionName())
                .addHeader("Client-Channel", "ANDROID_QQSK")
                .addHeader("User-Agent", WebSettings.getDefaultUserAgent(this))
                .post(body)
                .build();

        Call call = client.newCall(request);
        call.enqueue(new GetYzphoneCallback(this, path));


    }

    /**
     * stopTimer runs first, so a cancelled Timer, which cannot schedule again, is never reused and
     * a second start does not run two countdowns. A delay of 0 fires the first tick at once and
     * then one about every 1000 ms.
     */
    private void startTimer() {
        stopTimer();
        if (timer == null) {
            timer = new Timer();
        }
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    myhandler.sendEmptyMessage(6);
                }
            };
        }
        if (timer != null && task != null)
            timer.schedule(task, 0, 1000);
    }

    /**
     * Drops both objects after cancelling them, so the next startTimer builds new ones; a
     * TimerTask cannot be scheduled twice.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    @Override
    protected void back() {
        super.back();
    }

    /**
     * Receives the GET_BILL_IMG reply from getUserInfo, which passes this activity as the
     * listener; other object types are ignored. A 200 status with data opens BillPageActivity with
     * the bean, calls RegisterProtocolAct.ColseView() or posts MessageEvent(18) depending on
     * fromStart, and finishes; anything else goes to initGo.
     */
    @Override
    public void onSuccess(Object object) {
        if (object instanceof BillBean) {
            BillBean bean = (BillBean) object;
            Intent intent = new Intent();
            if (bean != null && bean.getStatus() == CODE_200 && bean.getData() != null) {
                intent.setClass(this, BillPageActivity.class);
                intent.putExtra("billData", (BillBean) object);
                startActivity(intent);
                if (fromStart) {
                    RegisterProtocolAct.ColseView();
                } else {
                    EventBus.getDefault().post(new MessageEvent(18));
                }
                finish();
            } else {
                initGo();
            }
        }
    }

    /**
     * A failed bill request still leaves the screen, because it is only sent after the member info
     * came back with 200.
     */
    @Override
    public void onError(String errMsg) {
        initGo();
    }

    @Override
    public void closeRefresh() {

    }

    /**
     * From the start flow it opens the main screen without finishing this one; otherwise it posts
     * MessageEvent(18) and finishes.
     */
    private void initGo() {
        if (fromStart) {
            CommonUtils.goToMain(mActivity);
        } else {
            EventBus.getDefault().post(new MessageEvent(18));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the Timer and drops queued ticks so that no countdown message reaches the views
        // after destroy.
        stopTimer();
        myhandler.removeMessages(6);
        super.onDestroy();
    }

    /**
     * The token goes in a header because it is not saved yet. 1002 sends the user to
     * RegisterBanAct with the token; other statuses and failures let the login button be tapped
     * again.
     */
    public void CheckUserinfo() {
        Map<String, String> addHeader = Controller2.getHeaderParams(this);
        addHeader.put("token", token);
        Controller2.postMyData1(this, Constants.CHECKUSERIFOR, null, addHeader, ResultBean.class, new RetrofitListener<ResultBean>() {
            @Override
            public void onSuccess(ResultBean bean) {
                // A 200 saves the token and continues through getUserInfo, the same way a finished
                // bind does.
                if (bean.status == CODE_200) {
                    CommonUtils.saveToken(RegisterPhoneAct.this, token);
                    getUserInfo();
                } else if (bean.status == 1002) {
                    Intent intent = new Intent(RegisterPhoneAct.this, RegisterBanAct.class);
                    intent.putExtra("type", 2); //验证
                    intent.putExtra("token", token);
                    RegisterPhoneAct.this.startActivity(intent);
                    RegisterProtocolAct.ColseView();
                    finish();
                } else {
                    btn_login.setClickable(true);
                }
            }

            @Override
            public void onError(String errMsg) {
                showToast(errMsg);
                btn_login.setClickable(true);
            }

            @Override
            public void closeRefresh() {

            }
        });
    }

    /**
     * 号码已绑定微信时的提示 dialog
     */
    private void showWechatBoundDialog(String msg) {

        // The confirm button clears the number and stays in binding mode; the cancel button
        // switches to login mode, so the next send-code tap asks for a login code for the same
        // number.
        Dialog boundDialog = CustomDialog.showDialog(
                //上下文
                this,
                //标题
                null,
                //内容
                msg,
                //确认按钮文字
                "重新输入手机号码",
                //取消按钮文字
                "使用该电话号码登录",

                //弹出框点击确定按钮事件
                view -> phone.setText(""),
                //弹出框点击取消按钮事件
                view -> {
                    setTitle("手机号登录");
                    jumpfalg = 1;
                }, false);

        // Both buttons are looked up by id in the dialog and made smaller, so the layout
        // CustomDialog uses must contain tv_cancel and tv_ok.
        TextView cancel = (TextView) boundDialog.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) boundDialog.findViewById(R.id.tv_ok);
        cancel.setTextSize(13);
        tv_ok.setTextSize(13);
    }

    //userInfo

    public void getUserInfo() {
        // The one-element array lets the lambdas share a flag; it is set only when the member info
        // is 200 and the bill request is sent, and other statuses go to openLogin.
        final boolean[] billAsked = {false};
        MultipleRequestsUtil.selectUserMemberInfo(this, bean -> {
            if (bean != null) {
                SelectUserMemberInfoBean memberInfo = (SelectUserMemberInfoBean) bean;
                if (memberInfo.status == CODE_200) {
                    CommonUtils.saveUserMemberInfo(this, memberInfo.data);
                    billAsked[0] = true;
                    // Passing this activity as the RetrofitListener makes the reply land in
                    // onSuccess(Object) or onError above.
                    Controller2.getMyData(this, Constants.GET_BILL_IMG, null, BillBean.class, this);
                } else {
                    openLogin(memberInfo);
                }
            }
        }, done -> {
            // Runs after every outcome, a network failure too. Unless the bill request went out,
            // whose answer leaves the screen, the login button can be tapped again.
            if (!billAsked[0]) {
                btn_login.setClickable(true);
            }
        });

    }

    /**
     * Shown when login returns sign 2. Any dismissal re-enables the login button; the bind button
     * closes the dialog, stores the typed number in RegisterProtocolAct.loginphone and starts
     * WeChat login through MacUtils.
     */
    private void showCustomizeDialog() {

        View viewCustomize = LayoutInflater.from(this).inflate(R.layout.showbwechat, null);
        Dialog dialogCustomize = CustomDialog.createDialog(this, viewCustomize, Gravity.CENTER, false, true, true);
        dialogCustomize.setOnDismissListener(d -> btn_login.setClickable(true));
        TextView bwechat = (TextView) viewCustomize.findViewById(R.id.bwechat);
        bwechat.setOnClickListener(v -> {
            dialogCustomize.dismiss();
            RegisterProtocolAct.loginphone = phone.getText().toString();
            MacUtils.loginToWeiXin(this);
        });
    }


}
