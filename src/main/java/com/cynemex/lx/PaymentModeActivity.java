/*
 * Runs the order payment screen. It reads the order number, amount, type, return url and ruzhutype
 * from the launching Intent into static fields, then lets the user pick one of three radio
 * buttons. On submit, a zero amount is settled with a single server call. Otherwise the server is
 * asked which channel to use, and the code starts an XINGYE mini-program payment, a MacUtils
 * charge, or an Alipay SDK payment. Results arrive through mHandler, onActivityResult and an
 * EventBus MessageEvent, and each success path opens PaySuccessActivity, or for type "3" reopens
 * the web url with a payStatus suffix. onResume re-queries the order, so an order that is already
 * paid goes straight to the success screen.
 */
package com.cynemex.lx;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.pingplusplus.android.Pingpp;
import com.cynemex.R;
import com.cynemex.activity.CertificationAct;
import com.cynemex.activity.OrderStaticAtivtiy;
import com.cynemex.activity.orderline.PayResult;
import com.cynemex.base.Constants;
import com.cynemex.base.GlobalApp;
import com.cynemex.base.MessageEvent;
import com.cynemex.bean.IdCardInfoShowBean;
import com.cynemex.bean.IsOverseasBean;
import com.cynemex.bean.OrderStaticDetailBean;
import com.cynemex.bean.PrePayCheckBean;
import com.cynemex.bean.ResultBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonDialog;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.CustomDialog;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.MacUtils;
import com.cynemex.utils.TDevice;
import com.selretro.apphelper.AppHelper;
import com.selretro.apphelper.WXPayResultCallBack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Acts as its own RetrofitListener for the overseas check, the ID card lookup and the order detail
 * query, and tells their replies apart in onSuccess by the bean's runtime type. The pre-pay check
 * and the gold payment use their own anonymous listeners instead.
 */
public class PaymentModeActivity extends LxBaseActivity implements View.OnClickListener, RetrofitListener {

    /**
     * The what value that marks an Alipay result posted to mHandler; myhandler uses 2 for plain
     * toast text.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Order state is held in static fields, and each run of initEventAndData overwrites them, so
     * they always hold the values of the most recently started instance.
     */
    public static String rmbSum;
    /**
     * Sent as the key of every payment, check and order query made from this screen.
     */
    public static String transactionNo;
    /**
     * When this is "3", every result returns to url with "&payStatus=success" or "&payStatus=fail"
     * appended, instead of opening PaySuccessActivity.
     */
    public static String type;
    public static String url;
    public static String mCookie;
    /**
     * Lets the static CloseAct and the handlers reach the current instance; onDestroy clears it
     * only while it still points to the instance being destroyed.
     */
    public static Activity mActivity;
    /**
     * Set to false in XYpayChargeNativeB once the mini-program request data has been built.
     */
    public static boolean payflag = true;
    @BindView(R.id.cb_wechat)
    RadioButton cbWechat;
    @BindView(R.id.cb_alipay)
    RadioButton cbAlipay;
    @BindView(R.id.cb_xiang)
    RadioButton cbXiang;
    @BindView(R.id.ll_wx_pay)
    LinearLayout ll_wx_pay;
    @BindView(R.id.ll_zfb_pay)
    LinearLayout ll_zfb_pay;
    @BindView(R.id.tv_pay_sum)
    TextView tv_pay_sum;
    @BindView(R.id.tv_more_paytype)
    TextView tv_more_paytype;
    @BindView(R.id.rl_check_cardid)
    RelativeLayout rl_check_cardid;
    @BindView(R.id.tv_submit_checkcard)
    TextView tvSubmitCheckcard;
    @BindView(R.id.tv_pay_ff)
    TextView tv_pay_ff;
    String cipherKey = "";
    String publicKey = "YOUR_PUBLIC_KEY";
    String signature = "YOUR_SIGNATURE";
    private String mWCode;
    private LinearLayout price_L;
    /**
     * The three radio buttons, which onClick walks to uncheck every button except the tapped one,
     * so at most one stays checked.
     */
    private List<RadioButton> cbList = new ArrayList<>();
    /**
     * Read from the Intent with a default of 0; any other value makes commit skip the order-based
     * flow and call PoppayChargeNative.
     */
    private int ruzhutype = 0;
    /**
     * Sent as the Shop-Id header on the requests built by hand with OkHttp and xUtils.
     */
    private String shopId;

    /**
     * Built on the thread that creates the activity, so network callbacks can post a message with
     * what 2 and the text in obj to have it toasted on the UI thread.
     */
    Handler myhandler = new Handler(msg -> {
        if (msg.what == 2) {
            showToast(msg.obj.toString());
        }
        return false;
    });

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                PayResult payResult = new PayResult((String) msg.obj);
                /**
                 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    showToast("支付成功");
                    // For type "3" the url gets the payStatus query appended, so "page?id=7" opens
                    // as "page?id=7&payStatus=success" and this screen closes.
                    if (type != null && type.equals("3")) {
                        CommonUtils.goToWeb(mActivity, url + "&payStatus=success", "");
                        finish();
                    } else {
                        Intent intent = new Intent();

                        // The gold deduction call is made only when isUseGold is 1.
                        if (isUseGold == 1) {
                            MacUtils.paySubtractNative(transactionNo, CommonUtils.getToken(PaymentModeActivity.this));
                        }

                        // An empty or missing amount is shown on the success screen as "- -".
                        if (!TextUtils.isEmpty(rmbSum)) {
                            intent.putExtra("paynum", rmbSum);
                        } else {
                            intent.putExtra("paynum", "- -");
                        }
                        intent.putExtra("transactionNo", transactionNo);
                        intent.setClass(PaymentModeActivity.this, PaySuccessActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    // Status 8000 means the result is still being confirmed. For type "3" it is
                    // handled as a failure and returns to the web page with payStatus=fail;
                    // otherwise the user only sees a toast and stays here.
                    if (type != null && type.equals("3")) {
                        showToast(resultInfo);
                        DzqLogUtil.showLogE("HyresultInfo", resultInfo);
                        CommonUtils.goToWeb(mActivity, url + "&payStatus=fail", "");
                        finish();
                    } else {
                        showToast("支付结果确认中");
                    }
                } else {
                    // Any other status shows the memo text the SDK returned.
                    showToast(payResult.getMemo());
                }
            }
        }
    };
    /**
     * Controls the paySubtractNative call in the Alipay and charge success paths; it starts at 0.
     */
    private int isUseGold = 0;

    @Override
    protected void initEventAndData() {
        setTitle("支付方式");
        // Set first so the static handlers and CloseAct can reach this instance.
        mActivity = this;
        shopId = CommonUtils.getShareId();
        price_L = (LinearLayout) findViewById(R.id.price_L);
        // Registered here so onMoonEvent can receive payment results; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        rmbSum = intent.getStringExtra("transactionPriceRmb");
        transactionNo = intent.getStringExtra("transactionNo");
        mCookie = CommonUtils.getToken(this);
        type = intent.getStringExtra("type");
        ruzhutype = intent.getExtras().getInt("ruzhutype", 0);
        url = intent.getStringExtra("url");
        DzqLogUtil.showLogE("HyPayInfo", "rmbSum=" + rmbSum + "transactionNo=" + transactionNo);
        // The amount is shown as received, so "12.5" displays as "¥12.5".
        tv_pay_sum.setText("¥" + rmbSum);
        cbList.add(cbWechat);
        cbList.add(cbAlipay);
        cbList.add(cbXiang);
        cbWechat.setOnClickListener(this);
        cbAlipay.setOnClickListener(this);
        cbXiang.setOnClickListener(this);
        tvSubmitCheckcard.setOnClickListener(v -> getNameAndIdCard());
        // An empty amount hides the price row. An amount that parses to zero, such as "0.00",
        // hides the payment-choice heading and both the WeChat and Alipay rows, because commit
        // then settles the order through payGold.
        if (!rmbSum.equals("")) {

            if (Float.parseFloat(rmbSum) == 0) {
                tv_pay_ff.setVisibility(View.GONE);
                ll_zfb_pay.setVisibility(View.GONE);
                ll_wx_pay.setVisibility(View.GONE);
            }
        } else {
            price_L.setVisibility(View.GONE);
        }

        tv_more_paytype.setOnClickListener(v -> {
            ll_wx_pay.setVisibility(View.VISIBLE);
            tv_more_paytype.setVisibility(View.GONE);
        });
        // Whatever the amount, the WeChat row starts hidden behind the "more pay types" link;
        // tapping the link reveals the row and hides the link.
        tv_more_paytype.setVisibility(View.VISIBLE);
        ll_wx_pay.setVisibility(View.GONE);


    }

    /**
     * Its reply lands in the IsOverseasBean branch of onSuccess, which for overseas orders shows
     * the link, hides WeChat and shows the ID card check row.
     */
    private void checkIsOverseas() {
        Map<String, Object> map = new HashMap<>();
        map.put("transactionNo", transactionNo);
        Controller2.postMyData1(this, Constants.CHECK_IS_OVERSEAS, map, IsOverseasBean.class, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_mode;
    }

    @Override
    protected void back() {
        CustomDialog.showDialog(this, "确认放弃支付吗？", "超过订单支付时间后，订单将取消，请尽快完成支付。",
                "放弃", "继续支付", view -> {
                    Intent intent = new Intent(this, OrderStaticAtivtiy.class);
                    intent.putExtra("pageNum", 1);
                    startActivity(intent);
                    finish();
                }, view -> {
                });

    }

    /**
     * With ruzhutype 0, a zero amount goes to payGold, WeChat or Alipay goes to checkoutPay, and
     * the third button goes to hxbPay. With any other ruzhutype the order number is not sent; only
     * the channel and the token are.
     */
    @OnClick(R.id.tv_commit)
    void commit() {
        if(ruzhutype==0){
            umPoint(this,"paymentpage_submissionofpayment");
            // "0" or "0.0" is paid with gold, while an empty amount falls through to the channel
            // choice.
            if (!TextUtils.isEmpty(rmbSum) && Float.parseFloat(rmbSum) == 0) {
                payGold(transactionNo);
            } else {
                if (cbWechat.isChecked() || cbAlipay.isChecked()) {
                    checkoutPay();
                }
                if (cbXiang.isChecked()) {
                    hxbPay();
                }
            }
        }else{


            // When WeChat is not checked, the call uses ALIPAY, so the Alipay and third buttons
            // both end here as ALIPAY.
            if (cbWechat.isChecked())
            MacUtils.PoppayChargeNative(this, "WXPAY", CommonUtils.getToken(PaymentModeActivity.this));
            else
                MacUtils.PoppayChargeNative(this, "ALIPAY", CommonUtils.getToken(PaymentModeActivity.this));
        }


    }


    /**
     * Asks the server, through PRE_PAYCHECK, which route the order must take, then starts the
     * payment for the checked button. Nothing happens when the reply has no data.
     */
    private void checkoutPay() {
        Map<String, Object> map = new HashMap<>();
        map.put("transactionNo", transactionNo);
        Controller2.postMyData1(this, Constants.PRE_PAYCHECK, map, PrePayCheckBean.class, new RetrofitListener<PrePayCheckBean>() {
            @Override
            public void onSuccess(PrePayCheckBean data) {
                if (data.status == CODE_200) {
                    if (data.data != null) {
                        boolean isOverSeas = data.data.isOverSeas;
                        boolean useEpay = data.data.useEpay;
                        String useWXPayChannel = data.data.useWXPayChannel;
                        if (cbWechat.isChecked()) {
                            // The WeChat route depends on the channel name the server returns; a
                            // name other than the three compared here starts nothing.
                            if (useWXPayChannel.equals("XINGYE")) {
                                XYpayChargeNative(transactionNo, CommonUtils.getToken(PaymentModeActivity.this));
                            } else if (useWXPayChannel.equals("PINGPULS")) {
                                MacUtils.payChargeNative(PaymentModeActivity.this, transactionNo, "WXPAY", CommonUtils.getToken(PaymentModeActivity.this));
                            } else if (useWXPayChannel.equals("HUIFU")) {
                                //new  汇附微信支付
                                MacUtils.NewFHpayChargeNative(PaymentModeActivity.this, transactionNo, "WXPAY", CommonUtils.getToken(PaymentModeActivity.this));
                            }
                        } else {
                            // Only WeChat or Alipay reach this method, so this branch is Alipay.
                            // Overseas orders use the Alipay SDK directly through
                            // interNationNalPay, and the others use the MacUtils charge with
                            // ALIPAY.
                            if (isOverSeas) {
                                interNationNalPay();
                            } else {
                                MacUtils.payChargeNative(PaymentModeActivity.this, transactionNo, "ALIPAY", CommonUtils.getToken(PaymentModeActivity.this));
                            }
                        }
                    }
                } else {
                    // A non-200 status is handed to openLogin.
                    openLogin(data);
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

    private void hxbPay() {
    }

    /**
     * Posts the order number to ALI_INTNATION_PAY. When the status is "200", the data string is
     * treated as Alipay order info and paid on a new thread, because PayTask.pay blocks until the
     * user finishes; its result is then handed to mHandler.
     */
    private void interNationNalPay() {
        // Amounts below 0.1 are refused with a toast. For example "0.09" is refused, while "0.1"
        // goes ahead because 0.1f widens to slightly more than 0.1. An empty amount goes ahead.
        if (!TextUtils.isEmpty(rmbSum) && Float.parseFloat(rmbSum) < 0.1) {
            // The refusal toast is finally shown on the UI thread through runOnUiThread.
            new Thread(() -> runOnUiThread(() -> GlobalApp.showToast("该笔订单不支持支付宝支付，请使用其他支付方式"))).start();
        } else {
            String payUrl = Constants.ALI_INTNATION_PAY;
            OkHttpClient mOkHttpClient = new OkHttpClient();
            FormBody.Builder params = new FormBody.Builder();
            params.add("transactionNo", transactionNo);
            FormBody body = params.build();
            // Setting User-Agent explicitly to the WebView default replaces OkHttp's own agent
            // string, so these requests identify themselves like the app's web pages.
            Request request = new Request.Builder().addHeader("token", CommonUtils.getToken(this)).addHeader("Client-Version", TDevice.getVersionName()).addHeader("Client-Channel", "ANDROID_QQSK").removeHeader("User-Agent").addHeader("Shop-Id", shopId)
                    .addHeader("User-Agent", WebSettings.getDefaultUserAgent(this)).url(payUrl).post(body).build();
            Call call = mOkHttpClient.newCall(request);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Message message = new Message();
                    message.what = 2;
                    message.obj = e.toString();
                    myhandler.sendMessage(message);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    String json = response.body().string();
                    // The status is compared as the string "200"; any other status gets no payment
                    // and no message.
                    String aliPara = JSON.parseObject(json).getString("status");
                    if (aliPara.equals("200")) {
                        String orderInfo = JSON.parseObject(json).getString("data");
                        Runnable payRunnable = () -> {
                            PayTask alipay = new PayTask(PaymentModeActivity.this);
                            // The second argument asks the SDK to show its own loading indicator
                            // while it works.
                            String result = alipay.pay(orderInfo, true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        };
                        new Thread(payRunnable).start();
                    }
                }
            });

        }


    }

    /**
     * Posts the order to XYBANKPAY with the Android identification and payChannelType "1". A 200
     * status passes the data string to XYpayChargeNativeB, any other status toasts the server's
     * msg through myhandler, and an empty body toasts that the order has expired. Network failures
     * are only logged.
     */
    private void XYpayChargeNative(final String transitionNo, String token) {
        String payUrl = Constants.XYBANKPAY;
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormBody.Builder params = new FormBody.Builder();
        params.add("identification", "Android");
        params.add("transactionNo", transitionNo);
        params.add("payChannelType", "1");
        Request request = new Request.Builder().addHeader("token", token).addHeader("Client-Version", TDevice.getVersionName()).addHeader("Client-Channel", "ANDROID_QQSK").removeHeader("User-Agent").addHeader("Shop-Id", shopId)
                .addHeader("User-Agent", WebSettings.getDefaultUserAgent(this)).url(payUrl).post(params.build()).build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                DzqLogUtil.showLogE("HyOkHttp1", e.toString());
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                String json = response.body().string();
                DzqLogUtil.showLogE("HyWxPay", json);
                if (!json.equals("")) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(json);

                        // getInt throws JSONException when status is missing, so that case ends in
                        // the catch below with no message to the user.
                        final int status = jsonObject.getInt("status");
                        if (status == CODE_200) {
                            String bizdata = jsonObject.getString("data");
                            XYpayChargeNativeB(bizdata, transitionNo);
                        } else {
                            Message message = new Message();
                            message.what = 2;
                            message.obj = jsonObject.getString("msg");
                            myhandler.sendMessage(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // The callback thread has no Looper of its own, so the toast is shown on the
                    // UI thread.
                    runOnUiThread(() -> GlobalApp.showToast("订单已过期，请重新下单"));
                }
            }
        });

    }

    /**
     * Builds the mini-program request from the server's biz_content object. The object is
     * URL-encoded into the mini_path query, and the same object gets the server, mini-program and
     * req_type fields added before it is handed, as a string, to AppHelper.doPay.
     */
    private void XYpayChargeNativeB(String json, final String transitionNo) {
        JSONObject jsonObject = null;
        String data = "";
        try {
            jsonObject = new JSONObject(json);
            // Uri.encode leaves letters, digits and the given extra characters as they are and
            // escapes the rest, so {"a":1} becomes %7B%22a%22:1%7D.
            String encodedBizContent = Uri.encode(jsonObject.getJSONObject("biz_content").toString(), "-![.:/,%?&=]");
            JSONObject req_data = jsonObject.getJSONObject("biz_content");
            req_data.put("server_id", "YOUR_SERVER_ID");
            req_data.put("mini_id", "YOUR_MINI_PROGRAM_ID");
            req_data.put("mini_path", "pages/xingyePay/xingyePay?params=" + encodedBizContent + "&isApp=isAndroid");
            req_data.put("req_type", "0");
            data = req_data.toString();
            DzqLogUtil.showLogE("eee", data);
            // If parsing fails, this line is skipped, data stays an empty string, and doPay is
            // still called with it.
            payflag = false;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppHelper.getInstance().doPay(PaymentModeActivity.this, data, new WXPayResultCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int errCode) {
                // Any error code is printed and reported as a failed payment; onSuccess does
                // nothing here.
                System.out.print(errCode + "============");
                GlobalApp.showToast("支付失败");
            }
        });
    }

    /**
     * Delivered on the main thread. Only an event with businessType 0 and the message "success"
     * opens PaySuccessActivity, and unlike the other success paths this one does not check type
     * "3".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent event) {
        if (event != null && event.businessType == 0) {
            if (event.getMessage().equals("success")) {
                Intent intent = new Intent();

                intent.putExtra("transactionNo", transactionNo);
                intent.putExtra("cookie", CommonUtils.getToken(this));
                if (!TextUtils.isEmpty(rmbSum)) {
                    intent.putExtra("paynum", rmbSum);
                } else {
                    intent.putExtra("paynum", "- -");
                }
                intent.setClass(this, PaySuccessActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing only when mActivity is this keeps the reference of a newer instance that has
        // already replaced it.
        if (mActivity == this) {
            mActivity = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A RadioButton stays checked when it is tapped again, so after any tap exactly the tapped
     * button is checked and the other two are cleared.
     */
    @Override
    public void onClick(View v) {
        for (RadioButton rb : cbList) {
            if (rb.getId() != v.getId()) {
                rb.setChecked(false);
            }
        }
    }

    /**
     * Finishes whichever instance mActivity refers to, which is the one that last ran
     * initEventAndData.
     */
    public static void CloseAct() {
        mActivity.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        DzqLogUtil.showLogE("eeeeeeee", requestCode + "-----------");
        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            // Only "success", "cancel" and "fail" in pay_result are acted on; any other value, or
            // a reply with no extras, is ignored.
            if (data != null && data.getExtras() != null) {
                String result = data.getExtras().getString("pay_result");
                DzqLogUtil.showLogE("HyResultPing++", result);
                DzqLogUtil.showLogE("msg", data.getExtras().getString("error_msg") + "----------"
                        + data.getExtras().getString("extra_msg"));

                // Mirrors the Alipay success path, and also passes the token as the cookie extra
                // to the success screen.
                if (result.equals("success")) {
                    if (type != null && type.equals("3")) {
                        CommonUtils.goToWeb(this, url + "&payStatus=success", "");
                        finish();
                    } else {
                        if (isUseGold == 1) {
                            MacUtils.paySubtractNative(transactionNo, CommonUtils.getToken(this));
                        }
                        Intent intent = new Intent();
                        intent.putExtra("transactionNo", transactionNo);
                        intent.putExtra("cookie", CommonUtils.getToken(this));
                        if (!TextUtils.isEmpty(rmbSum)) {
                            intent.putExtra("paynum", rmbSum);
                        } else {
                            intent.putExtra("paynum", "- -");
                        }
                        intent.setClass(this, PaySuccessActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else if (result.equals("cancel")) {
                    GlobalApp.showToast("支付取消");
                } else if (result.equals("fail")) {
                    // A failure returns type "3" orders to the web page with payStatus=fail; other
                    // orders only get a toast.
                    if (type != null && type.equals("3")) {
                        CommonUtils.goToWeb(this, url + "&payStatus=fail", "");
                        finish();
                    } else {
                        GlobalApp.showToast("支付失败");
                    }
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and sent through the same confirmation dialog as the title bar
        // back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Settles a zero-amount order with one server call. On status 200 it opens the success screen
     * with paynum "0" or, for type "3", the web page. On a network error, only type "3" orders are
     * sent back with payStatus=fail.
     */
    private void payGold(String transactionNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("transactionNo", transactionNo);
        Controller2.postMyData1(this, Constants.PAY_BY_QQSK, map, ResultBean.class, new RetrofitListener<ResultBean>() {
            @Override
            public void onSuccess(ResultBean data) {
                if (data.status == CODE_200) {
                    if (type != null && type.equals("3")) {
                        CommonUtils.goToWeb(mActivity, url + "&payStatus=success", "");
                        finish();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("paynum", "0");
                        intent.putExtra("transactionNo", transactionNo);
                        intent.putExtra("cookie", CommonUtils.getToken(PaymentModeActivity.this));
                        intent.setClass(PaymentModeActivity.this, PaySuccessActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    // A non-200 status is handed to openLogin rather than reported as a failed
                    // payment.
                    openLogin(data);
                }
            }

            @Override
            public void onError(String errMsg) {
                if (type != null && type.equals("3")) {
                    CommonUtils.goToWeb(mActivity, url + "&payStatus=fail", "");
                    finish();
                }
            }

            @Override
            public void closeRefresh() {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields are null until this bind runs after the base class has created the
        // activity.
        ButterKnife.bind(this);
    }

    /**
     * Shows a bottom popup filled in with the given name and card number, as wide as the display
     * and as tall as its measured content. It dims the window to alpha 0.7 while open and restores
     * full opacity on any dismissal. Submit starts the ID check and closes the popup at once,
     * without waiting for the reply.
     */
    public void showPopwindow(View parent, final Activity activity,
                              String cardNo, String name) {
        // 加载popupWindow的布局文件
        View contentView = LayoutInflater.from(activity).inflate(
                R.layout.lay_check_id_info, null, false);
        // Measuring with UNSPECIFIED gives the content its natural height, which is then used as
        // the popup height.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        EditText ecdname = (EditText) contentView
                .findViewById(R.id.et_check_idcard_name);
        ImageView imclosePop = (ImageView) contentView
                .findViewById(R.id.iv_check_idcard_back);
        EditText ecdcard = (EditText) contentView.findViewById(R.id.et_check_idcard_card);
        TextView tvSubmit = (TextView) contentView
                .findViewById(R.id.tv_check_idcard_submit);
        ecdname.setText(name);
        ecdcard.setText(cardNo);
        // 设置宽度
        WindowManager windowManager = (WindowManager) activity .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        PopupWindow popupWindow = new PopupWindow(contentView,
                display.getWidth(), contentView.getMeasuredHeight(), false);

        contentView.setOnClickListener(v -> {
        });

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                () -> {
                });

        // A background drawable is set so that outside touches, together with setOutsideTouchable,
        // can close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // 设置PopupWindow外部区域是否可触摸
        popupWindow.setOutsideTouchable(true); // 设置非PopupWindow区域可触摸
        // 使其聚集
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        //设置软键盘不会挡着popupwindow
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 1f;
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(lp);
        });

        // Returning false lets every touch go on to the popup's normal handling.
        popupWindow.setTouchInterceptor((v, event) -> false);

        // 显示在底部
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0 );

        // 设置背后遮罩的透明度
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // The window is dimmed to 70% opacity behind the popup; the dismiss listener puts it back
        // to 1.
        lp.alpha = 0.7f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
        tvSubmit.setOnClickListener(v -> {
            initHttpData(ecdname.getText().toString(), ecdcard.getText()
                    .toString(), popupWindow);

            // The popup closes right after the request starts, and the answer arrives later as a
            // dialog or a toast.
            popupWindow.dismiss();

        });
        imclosePop.setOnClickListener(v -> popupWindow.dismiss());
    }

    /**
     * Posts the name and card number to CHECK_USER_IDCARD. Status 2001 reports a duplicate
     * submission and 202 a bad format. Status 200 with data true shows a success toast, while data
     * false or any other status shows the server's msg in a dialog.
     */
    private void initHttpData(String name, String cardNo, PopupWindow popupWindow) {
        RequestParams entity = new RequestParams(Constants.CHECK_USER_IDCARD);
        entity.addHeader("token", CommonUtils.getToken(this));
        entity.addHeader("Client-Version", TDevice.getVersionName());
        entity.addHeader("Client-Channel", "ANDROID_QQSK");
        entity.addHeader("User-Agent", WebSettings.getDefaultUserAgent(this));
        entity.addBodyParameter("name", name);
        entity.addHeader("Shop-Id", shopId);
        entity.addBodyParameter("idCard", cardNo);
        x.http().post(entity, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The reply is parsed again for each field it needs, including the data value read
                // inside the UI block.
                final int status = JSON.parseObject(result).getInteger("status");
                JSON.parseObject(result).getString("debugMsg");
                String msg = JSON.parseObject(result).getString("msg");
                DzqLogUtil.showLogE("Hycheck", result);
                // All dialog and toast work for the reply runs through runOnUiThread.
                runOnUiThread(() -> {
                    if (status == 2001) {
                        myDialog("请勿重复提交");
                    } else if (status == 202) {
                        myDialog("姓名或身份证格式错误");
                    } else if (status == CODE_200) {
                        if (JSON.parseObject(result).getBoolean("data"))
                            showToast("提交成功");
                        else {
                            myDialog(msg);
                        }
                    } else {
                        myDialog(msg);

                    }
                });

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any network error is reported as a failed submission.
                runOnUiThread(() -> showToast("网络异常，提交失败"));
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Shows msg in the shared CommonDialog; both buttons only close it.
     */
    final void myDialog(String msg) {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setMessage(msg).setNegtive("取消").setPositive("核对身份证")
                .setSingle(true).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();

    }

    /**
     * Sends no parameters. The reply goes to the IdCardInfoShowBean branch of onSuccess, which
     * opens CertificationAct with request code 1008 when data is present.
     */
    private void getNameAndIdCard() {
        Controller2.postMyData1(this, Constants.IDCARD_INFO_SHOW, null, IdCardInfoShowBean.class, this);
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the return from a payment app, so a payment completed
        // outside this screen is noticed here.
        super.onResume();
        CheckOrderState();
    }

    /**
     * Looks up this order by its transaction number, with orderStatus "0"; the reply goes to the
     * OrderStaticDetailBean branch of onSuccess.
     */
    private void CheckOrderState() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", transactionNo);
        map.put("orderStatus", "0");
        Controller2.postMyData1(this, Constants.GETORDERDETAILS, map, OrderStaticDetailBean.class, this);
    }

    /**
     * Sorts the shared listener's replies by bean type, and each branch sends a non-200 status to
     * openLogin.
     */
    @Override
    public void onSuccess(Object resultBean) {
        if (resultBean instanceof IdCardInfoShowBean) {
            IdCardInfoShowBean data = (IdCardInfoShowBean) resultBean;

            if (data.status == CODE_200) {
                if (data.data != null) {
                    Intent cardIntent = new Intent(this, CertificationAct.class);
                    cardIntent.putExtra("name", data.data.name);
                    cardIntent.putExtra("card", data.data.idCard);
                    cardIntent.putExtra("furl", data.data.idCardFrontUrl);
                    cardIntent.putExtra("burl", data.data.idCardBackUrl);
                    cardIntent.putExtra("type", 2);
                    // onActivityResult acts only on the Pingpp request code, so this 1008 result
                    // is not handled there.
                    this.startActivityForResult(cardIntent, 1008);
                }
            } else {
                openLogin(data);
            }
        } else if (resultBean instanceof IsOverseasBean) {
            IsOverseasBean data = (IsOverseasBean) resultBean;
            if (data.status == CODE_200) {
                if (data.data != null) {
                    // The check row and the "more pay types" link appear only for overseas orders;
                    // other orders leave the layout unchanged.
                    if (data.data.isOverSeas) {
                        tv_more_paytype.setVisibility(View.VISIBLE);
                        ll_wx_pay.setVisibility(View.GONE);
                        rl_check_cardid.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                openLogin(data);
            }
        } else if (resultBean instanceof OrderStaticDetailBean) {
            OrderStaticDetailBean data = (OrderStaticDetailBean) resultBean;
            if (data.status == CODE_200) {
                if (data.getData() != null) {
                    // Any orderStatus other than 0 is treated as a completed payment, so the user
                    // goes to the success screen or, for type "3", to the web page.
                    if (data.getData().getOrderStatus() != 0) {
                        if (type != null && type.equals("3")) {
                            CommonUtils.goToWeb(this, url + "&payStatus=success", "");
                            finish();
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("transactionNo", transactionNo);
                            if (!TextUtils.isEmpty(rmbSum)) {
                                intent.putExtra("paynum", rmbSum);
                            } else {
                                intent.putExtra("paynum", "- -");
                            }
                            intent.setClass(this, PaySuccessActivity.class);
                            startActivity(intent);
                            // CloseAct finishes the instance held in mActivity, and finish then
                            // ends this one, in case the two differ.
                            CloseAct();
                            finish();
                        }
                    }
                }
            } else {
                openLogin(data);
            }
        }
    }

    @Override
    public void onError(String errMsg) {
        showToast(errMsg);
    }

    @Override
    public void closeRefresh() {

    }
}
