/*
 * Collects real-name and bank-card details, checks them locally and submits them in two chained
 * POSTs, then opens ResultCertificationAct with the outcome. The launching intent's int extra
 * "type" picks the mode. With 0, which is also the default when the extra is absent,
 * initEventAndData first loads saved details through GetRData and locks the name and ID fields,
 * and submit posts through GetURData; any other value posts through GetData. When either first
 * post gets a reply with success true, handler message 2 starts GetBData, and only a CODE_200
 * status there counts as full success. Network callbacks report only by sending numbered messages
 * to myhandler, and submit stays unclickable from a valid tap until message 1, 3 or 4 arrives.
 */
package com.cynemex.activity.certification;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cynemex.R;
import com.cynemex.base.BindLayout;
import com.cynemex.base.Constants;
import com.cynemex.bean.FuZhongBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.TDevice;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

@SuppressWarnings("ALL")
@BindLayout(R.layout.activity_wcertification)
public class WCertificationAct extends LxBaseActivity implements View.OnClickListener {
    private ImageView btn__back;
    private EditText name_edit, idcard_edit, phone_edit, moneycard_edit, moneyname_edit;
    private TextView submit,text_agreement;
    private RadioGroup mRg;
    private RadioButton rg_M, rg_N;
    /**
     * True means male. It starts true and is overwritten by the radio buttons on submit or by the
     * gender from GetRData; it picks sex 1 or 2 in the first post and MALE or FEMALE in GetBData.
     */
    private boolean sex = true;
    private Intent intent;
    private CheckBox image_select_agreement;
    /**
     * Written in GetRData's network callback before message 5 is sent, and read only when that
     * message is handled.
     */
    private FuZhongBean bean;
    private TextView tv_tool_title;

    /**
     * Holds the instance that last ran initEventAndData so FinishView can close it; it stays null
     * until then and is cleared again when that instance is destroyed.
     */
    public static Activity mactivity;

    /**
     * Built during construction with no Looper argument, so it handles messages on the thread that
     * creates the activity, the main thread, where the views may be touched. Returning false
     * leaves each message to Handler's own handleMessage as well.
     */
    Handler myhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // 1 network error or unreadable reply, 2 first post succeeded, 3 server refused with its
            // msg in obj, 4 both posts succeeded, 5 bean filled by GetRData, 6 GetRData refused with
            // its msg in obj.
            switch (msg.what) {
                case 1:
                    //提示网络错误
                    showToast(R.string.server_error);
                    // Turning submit back on lets the user retry after an error.
                    submit.setClickable(true);
                    break;
                case 2:
                    //添加网络数据
                    GetBData();
                    break;
                case 3:
                    //提示添加结果
                    submit.setClickable(true);
                    intent = new Intent(WCertificationAct.this, ResultCertificationAct.class);
                    intent.putExtra("type", 2);
                    // The name and ID are read from the fields when this message is handled, not
                    // when the refusal arrived.
                    intent.putExtra("Fcode", msg.obj.toString());
                    intent.putExtra("userName", name_edit.getText().toString());
                    intent.putExtra("idCardNumber", idcard_edit.getText().toString());
                    startActivity(intent);
                    break;
                case 4:
                    submit.setClickable(true);
                    intent = new Intent(WCertificationAct.this, ResultCertificationAct.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    break;
                case 5:
                    //得到实名信息
                    name_edit.setText(bean.getData().getRealname());
                    idcard_edit.setText(bean.getData().getIdCardNumber());
                    phone_edit.setText(bean.getData().getMobile());
                    moneycard_edit.setText(bean.getData().getCardnumber());
                    moneyname_edit.setText(bean.getData().getCardbank());
                    // A gender other than MALE or FEMALE leaves both radio buttons and sex as they
                    // were.
                    if (bean.getData().getGender().equals("MALE")) {
                        rg_M.setChecked(true);
                        rg_N.setChecked(false);
                        sex = true;
                    } else if (bean.getData().getGender().equals("FEMALE")) {
                        rg_M.setChecked(false);
                        rg_N.setChecked(true);
                        sex = false;
                    }
                    break;
                case 6:
                    //提示查询结果
                    showToast(msg.obj.toString());
                    break;
            }
            return false;
        }
    });

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn__back:
                //返回
                finish();
                break;
            case R.id.submit:
                // Checks run in order and only the first empty field is reported; for example,
                // with name and phone both empty, only the name toast shows. Text is not trimmed,
                // so a field holding only spaces passes.
                if (name_edit.getText().toString().equals("") || TextUtils.isEmpty(name_edit.getText().toString())) {
                    showToast("姓名不能为空");
                } else if (idcard_edit.getText().toString().equals("") || TextUtils.isEmpty(idcard_edit.getText().toString())) {
                    showToast("身份证号不能为空");
                } else if (phone_edit.getText().toString().equals("") || TextUtils.isEmpty(phone_edit.getText().toString())) {
                    showToast("手机号码不能为空");
                } else if (moneycard_edit.getText().toString().equals("") || TextUtils.isEmpty(moneycard_edit.getText().toString())) {
                    showToast("银行卡号不能为空");
                } else if (moneyname_edit.getText().toString().equals("") || TextUtils.isEmpty(moneyname_edit.getText().toString())) {
                    showToast("开户行不能为空");
                }else if(!image_select_agreement.isChecked()){
                    showToast("请先阅读《服务合作协议》");
                }  else {
                    // Disabled before any request so a second tap cannot start a parallel
                    // submission; the handler turns it back on.
                    submit.setClickable(false);
                    // If neither button is checked, sex keeps its earlier value.
                    if (rg_M.isChecked()) {
                        sex = true;
                    }
                    if (rg_N.isChecked()) {
                        sex = false;
                    }
                    //更新或新增
                    if (getIntent().getIntExtra("type", 0) == 0) {
                        GetURData();
                    } else {
                        GetData();
                    }
                }
                break;
            case R.id.name_edit:
            case R.id.idcard_edit:
                // Only type 0 makes these fields unfocusable and attaches this listener, so the
                // toast can appear only in that mode.
                if (name_edit.isFocusable() == false) {
                    showToast("不可修改");
                }
                break;
            case R.id.text_agreement://合作协议
                CommonUtils.goToWeb(this,"https://mall.example/v2/fzAgreement","");
                break;

        }

    }

    /**
     * First step in type 0 mode. It posts the form and, if the reply has success true, sends
     * message 2 to chain GetBData. A reply that fails to parse sends message 1.
     */
    public void GetURData() {
        String url = Constants.UFRECHREACHFUZHONG;
        RequestParams params = new RequestParams(url);
        // The ID card text goes in telephone and the bank card number in email, the same mapping
        // GetData uses; status is always 1, and sex is 1 for male and 2 otherwise.
        params.addBodyParameter("username", name_edit.getText().toString());
        params.addBodyParameter("telephone", idcard_edit.getText().toString());
        params.addBodyParameter("status", "1");
        if (sex) {
            params.addBodyParameter("sex", "1");
        } else {
            params.addBodyParameter("sex", "2");
        }
        params.addBodyParameter("token", "APP_004");
        params.addBodyParameter("phone", phone_edit.getText().toString());
        params.addBodyParameter("email", moneycard_edit.getText().toString());
        params.addBodyParameter("openBank", moneyname_edit.getText().toString());
        params.addBodyParameter("sn", CommonUtils.getUserId());
        params.addHeader("token", CommonUtils.getToken(WCertificationAct.this));
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_QQSK");
        // Unlike GetData, this request also sends Shop-Id and the WebView default User-Agent.
        params.addHeader("Shop-Id", CommonUtils.getShareId());
        params.addHeader("User-Agent", android.webkit.WebSettings.getDefaultUserAgent(WCertificationAct.this));
        // The xUtils post runs asynchronously; its results reach the form only through myhandler.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                //解析数据
                try {
                    JSONObject json = new JSONObject(result);
                    // getBoolean throws if success is missing or can't be read as a boolean, which
                    // ends in the catch.
                    if (json.getBoolean("success")) {
                        //成功
                        myhandler.sendEmptyMessage(2);

                    } else {
                        //失败
                        Message msg = new Message();
                        msg.what = 3;
                        // getString throws if msg is missing, so such a refusal ends as message 1
                        // instead of 3.
                        msg.obj = json.getString("msg");
                        myhandler.sendMessage(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    myhandler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures take the same path as unreadable replies: a toast and a
                // re-enabled submit.
                myhandler.sendEmptyMessage(1);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Loads the saved details for type 0 mode. The POST has only the token, version and channel
     * headers and no body. A status equal to CODE_200 sends message 5 to fill the form; any other
     * status sends message 6 with bean.msg. Any exception while parsing or reading the status ends
     * as message 1, whose re-enabling of submit has no effect before a tap.
     */
    public void GetRData() {
        String url = Constants.RRECHREACHFUZHONG;
        RequestParams params = new RequestParams(url);
        params.addHeader("token", CommonUtils.getToken(WCertificationAct.this));
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_QQSK");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                //解析数据
                try {
                    Gson gson = new Gson();
                    // Gson returns null for empty input. The null bean then throws below and ends
                    // in the catch, which sends message 1.
                    bean = gson.fromJson(result, FuZhongBean.class);
                    if (bean.getStatus() == CODE_200) {
                        //成功
                        myhandler.sendEmptyMessage(5);

                    } else {
                        //失败
                        Message msg = new Message();
                        msg.what = 6;
                        msg.obj = bean.msg;
                        myhandler.sendMessage(msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    myhandler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                myhandler.sendEmptyMessage(1);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * First step for any type other than 0. It sends the same body as GetURData to
     * FRECHREACHFUZHONG with only the token, version and channel headers, and handles replies the
     * same way: success true sends message 2, false sends message 3, and errors send message 1.
     */
    public void GetData() {
        String url = Constants.FRECHREACHFUZHONG;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("username", name_edit.getText().toString());
        params.addBodyParameter("telephone", idcard_edit.getText().toString());
        params.addBodyParameter("status", "1");
        if (sex) {
            params.addBodyParameter("sex", "1");
        } else {
            params.addBodyParameter("sex", "2");
        }
        params.addBodyParameter("token", "APP_004");
        params.addBodyParameter("phone", phone_edit.getText().toString());
        params.addBodyParameter("email", moneycard_edit.getText().toString());
        params.addBodyParameter("openBank", moneyname_edit.getText().toString());
        params.addBodyParameter("sn", CommonUtils.getUserId());
        params.addHeader("token", CommonUtils.getToken(WCertificationAct.this));
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_QQSK");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                //解析数据
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getBoolean("success")) {
                        //成功
                        myhandler.sendEmptyMessage(2);

                    } else {
                        //失败
                        Message msg = new Message();
                        msg.what = 3;
                        msg.obj = json.getString("msg");
                        myhandler.sendMessage(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    myhandler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                myhandler.sendEmptyMessage(1);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Second step in both modes, started from message 2 on the main thread. It posts the same form
     * under other names, with gender as MALE or FEMALE, and judges the reply by an int status
     * equal to CODE_200 rather than a success flag. Success sends message 4, refusal sends message
     * 3 with msg, and errors send message 1. It reads the fields again, so edits made while the
     * first post was in flight are sent here.
     */
    public void GetBData() {
        String url = Constants.ADDFUZHONG;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("realname", name_edit.getText().toString());
        params.addBodyParameter("idCardNumber", idcard_edit.getText().toString());
        if (sex) {
            params.addBodyParameter("gender", "MALE");
        } else {
            params.addBodyParameter("gender", "FEMALE");
        }
        params.addBodyParameter("mobile", phone_edit.getText().toString());
        params.addBodyParameter("cardnumber", moneycard_edit.getText().toString());
        params.addBodyParameter("cardbank", moneyname_edit.getText().toString());
        params.addHeader("token", CommonUtils.getToken(WCertificationAct.this));
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_QQSK");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                //解析数据
                try {
                    JSONObject json = new JSONObject(result);
                    // getInt also accepts a numeric string; a missing or non-numeric status throws
                    // into the catch.
                    if (json.getInt("status") == CODE_200) {
                        //成功
                        myhandler.sendEmptyMessage(4);

                    } else {
                        //失败
                        Message msg = new Message();
                        msg.what = 3;
                        msg.obj = json.getString("msg");
                        myhandler.sendMessage(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    myhandler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                myhandler.sendEmptyMessage(1);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return -1;
    }

    @Override
    protected void initEventAndData() {
        mactivity = this;
        btn__back = (ImageView) findViewById(R.id.btn__back);
        btn__back.setOnClickListener(this);
        submit = (TextView) findViewById(R.id.submit);
        submit.setOnClickListener(this);
        tv_tool_title=(TextView)findViewById(R.id.tv_tool_title);
        tv_tool_title.setText("新增实名认证信息");
        name_edit = (EditText) findViewById(R.id.name_edit);
        idcard_edit = (EditText) findViewById(R.id.idcard_edit);
        phone_edit = (EditText) findViewById(R.id.phone_edit);
        moneycard_edit = (EditText) findViewById(R.id.moneycard_edit);
        moneyname_edit = (EditText) findViewById(R.id.moneyname_edit);
        mRg = (RadioGroup) findViewById(R.id.rg_sureinfor);
        rg_M = (RadioButton) findViewById(R.id.rg_sureinforM);
        rg_N = (RadioButton) findViewById(R.id.rg_sureinforN);
        // The fetch starts before the remaining views are bound, which works because its reply
        // only reaches views through message 5, handled on this same thread after this method
        // returns.
        if (getIntent().getIntExtra("type", 0) == 0) {
            //更新
            GetRData();
            // Unfocusable name and ID fields can't be typed into, and their clicks go to onClick,
            // which shows the toast.
            name_edit.setFocusable(false);
            idcard_edit.setFocusable(false);
            name_edit.setOnClickListener(this);
            idcard_edit.setOnClickListener(this);
        }
        image_select_agreement=(CheckBox)findViewById(R.id.image_select_agreement);
        text_agreement=(TextView)findViewById(R.id.text_agreement);
        text_agreement.setOnClickListener(this);
    }
    @Override
    protected void onDestroy() {
        // The reference is cleared only while it still points to this instance, so destroying an
        // older screen doesn't drop a newer one that replaced it.
        if (mactivity == this) {
            mactivity = null;
        }
        super.onDestroy();
    }

    /**
     * Finishes the instance stored in mactivity, if there is one.
     */
    public static void FinishView(){
        if (mactivity != null) {
            mactivity.finish();
        }
    }
}
