/*
 * Shows the signed-in user's own profile and the partner's details, fetched from the server, and
 * lets the user confirm them before going on to payment. Each of the three network calls runs on
 * an OkHttp background thread and only posts a numeric code to one of two handlers, which change
 * the views on the thread that built the activity. The user must request an SMS code, which starts
 * a 60-second countdown on the button, and must accept the contract by tapping an image before the
 * form is submitted. A successful submit opens the payment screen with the transaction extras and
 * closes this one.
 */
package com.cynemex.activity.orderline;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.base.Constants;
import com.cynemex.bean.SureInformation;
import com.cynemex.bean.UserSession;
import com.cynemex.lx.PaymentModeActivity;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.SharedPreferencesUtil;
import com.cynemex.utils.StringUtils;
import com.cynemex.utils.TDevice;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class InformationSureAct extends LxBaseActivity implements View.OnClickListener {
    /**
     * myhandler handles every UI update and toast; myhandler1 only reacts to code 3, the
     * successful submit. Both are built in the constructor, so they bind to the looper of the
     * thread that creates the activity.
     */
    Handler myhandler, myhandler1;
    private TextView getYZM, title, sure_infor_submit,surehetong;
    private EditText shopperYZM;
    private ImageView shopperimage, formshopperimage;
    private EditText shoppername;
    private EditText wechaname;
    private EditText shopperphone;
    private ImageView sureimage;
    /**
     * True means the contract has not been accepted; submit is refused while it is true, and each
     * tap on sureimage flips it.
     */
    private boolean imageflag = true;
    private RadioGroup mRg;
    private RadioButton rg_M, rg_N;
    private TextView formshoppername, fromshpperphone, fromshopname;
    /**
     * Filled by the GetData callback on a background thread and read by the code 2 branch only
     * after that callback has posted.
     */
    private SureInformation entity = new SureInformation();
    private UserSession userSession;
    /**
     * Shared by all three callbacks, and each response overwrites it.
     */
    private JSONObject obj;

    public InformationSureAct() {
        // Needs the launching intent to carry extras, since transactionNo and transactionPriceRmb
        // are copied from it into the payment intent. finish() closes this screen so the back
        // button does not return to the filled form.
        myhandler1 = new Handler(message -> {
            if (message.what == 3) {
                Intent intent = new Intent();
                intent.putExtra("transactionNo", getIntent().getExtras().getString("transactionNo"));
                intent.putExtra("transactionPriceRmb", getIntent().getExtras().getString("transactionPriceRmb"));
                intent.setClass(InformationSureAct.this, PaymentModeActivity.class);
                startActivity(intent);
                finish();
            }
            return false;
        });
        // what: 1 countdown tick, 2 info loaded, 4/6/8 request errors, 5 code sent, 7 code failed
        myhandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what == 2) {
                    // The own avatar comes from the server response, but the partner avatar and
                    // the partner text fields below come from the stored session, not from entity.
                    Glide.with(InformationSureAct.this).load(entity.getSelfHeadimgurl()).into(shopperimage);
                    Glide.with(InformationSureAct.this).load(userSession.getPartHeadimgurl()).into(formshopperimage);
                    if (!StringUtils.isEmpty(entity.getOwnerName())) {
                        shoppername.setText(entity.getOwnerName());
                    }
                    if (!StringUtils.isEmpty(entity.getWeixinNumber())) {
                        wechaname.setText(entity.getWeixinNumber());
                    }
                    if (!StringUtils.isEmpty(entity.getLoginMobile())) {
                        shopperphone.setText(entity.getLoginMobile());
                    }
                    // Only the exact string MALE checks rg_M; any other value, including an empty
                    // one, checks rg_N.
                    if (entity.getGender().equals("MALE")) {
                        rg_M.setChecked(true);
                        rg_N.setChecked(false);
                    } else {
                        rg_M.setChecked(false);
                        rg_N.setChecked(true);
                    }
                    fromshopname.setText(userSession.getPartshopName());
                    formshoppername.setText(userSession.getPartrealname());
                    fromshpperphone.setText(userSession.getPartphone());
                    // A field that now holds a value is made read-only, and an empty one stays
                    // editable. For example, if ownerName came back empty, the user types it into
                    // shoppername and SubmitData sends that text.
                    if (!StringUtils.isEmpty(shoppername.getText().toString())) {
                        shoppername.setEnabled(false);
                    }
                    if (!StringUtils.isEmpty(wechaname.getText().toString())) {
                        wechaname.setEnabled(false);
                    }
                    if (!StringUtils.isEmpty(shopperphone.getText().toString())) {
                        shopperphone.setEnabled(false);
                    }
                    if (!StringUtils.isEmpty(fromshopname.getText().toString())) {
                        fromshopname.setEnabled(false);
                    }
                    if (!StringUtils.isEmpty(formshoppername.getText().toString())) {
                        formshoppername.setEnabled(false);
                    }
                    if (!StringUtils.isEmpty(fromshpperphone.getText().toString())) {
                        fromshpperphone.setEnabled(false);
                    }

                } else if (message.what == 4) {
                    showToast("提交数据出错");
                } else if (message.what == 6) {
                    showToast("数据提交有误");
                } else if (message.what == 1) {
                    // The first tick fires at once, so the label shows 59 right away. When the
                    // count reaches 0 the countdown ends.
                    totletime--;
                    if (totletime != 0) {
                        getYZM.setText(totletime + "");
                    } else {
                        endCountdown();
                    }
                }else if (message.what==5){
                    showToast("已发送验证码");
                } else if (message.what == 7) {
                    // The code request failed, so the button need not wait for the countdown.
                    endCountdown();
                    showToast("验证码发送失败");
                } else if (message.what == 8) {
                    showToast("获取信息失败");
                }
                return false;
            }
        });
    }

    @Override
    protected void initEventAndData() {
        setTitle("信息确认");
        InitView();
        // InitView calls finish() when there is no session but still binds the views; this return
        // stops GetData from running without a session.
        if (userSession == null) {
            return;
        }
        GetData();
    }

    private void InitView() {
        // The session also supplies the partner shop name, name and phone shown when code 2
        // arrives.
        userSession = CommonUtils.getUserSession(this);
        if (userSession == null) {
            finish();
        }
        getYZM = (TextView) findViewById(R.id.getYZM);
        getYZM.setOnClickListener(this);
        shopperYZM = (EditText) findViewById(R.id.shopperYZM);
        shopperimage = (ImageView) findViewById(R.id.shopperimage);
        formshopperimage = (ImageView) findViewById(R.id.formshopperimage);
        shoppername = (EditText) findViewById(R.id.shoppername);
        wechaname = (EditText) findViewById(R.id.wechaname);
        shopperphone = (EditText) findViewById(R.id.shopperphone);
        sureimage = (ImageView) findViewById(R.id.sureimage);
        sureimage.setOnClickListener(this);
        mRg = (RadioGroup) findViewById(R.id.rg_sureinfor);
        rg_M = (RadioButton) findViewById(R.id.rg_sureinforM);
        rg_N = (RadioButton) findViewById(R.id.rg_sureinforN);
        formshoppername = (TextView) findViewById(R.id.formshoppername);
        fromshpperphone = (TextView) findViewById(R.id.fromshpperphone);
        fromshopname = (TextView) findViewById(R.id.fromshopname);
        sure_infor_submit = (TextView) findViewById(R.id.sure_infor_submit);
        sure_infor_submit.setOnClickListener(this);
        surehetong= (TextView) findViewById(R.id.surehetong);
        surehetong.setOnClickListener(this);
    }

    /**
     * Posts the stored parentId, or an empty string when none is stored, with the auth and client
     * headers. A status of CODE_200 copies nine fields from data into entity and posts 2; any
     * other status posts 4; a network failure posts 8. An empty body or a JSON error posts
     * nothing, so the form stays unfilled.
     */
    public void GetData() {
        String url = Constants.SHOWUSERINFRO;
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("parentId", SharedPreferencesUtil.getString(this, "parentId", ""));
        FormBody body = formBody.build();
        okHttpClient.newCall(new Request.Builder()
                .addHeader("token", CommonUtils.getToken(this))
                .addHeader("Client-Version", TDevice.getVersionName())
                .addHeader("Client-Channel", "ANDROID_QQSK")
                .addHeader("Shop-Id", CommonUtils.getShareId())
                .addHeader("User-Agent", WebSettings.getDefaultUserAgent(this))
                .url(url).post(body).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.getMessage();
                myhandler.sendEmptyMessage(8);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body at once and can be called only once per response.
                final String result = response.body().string();
                try {
                    if (!TextUtils.isEmpty(result)) {
                        obj = new JSONObject(result);
                        // Each getString throws JSONException when its key is missing; the catch
                        // below then posts no message, and entity may be left partly filled.
                        if (obj.getInt("status") == CODE_200) {
                            entity.setSelfHeadimgurl(obj.getJSONObject("data").getString("selfHeadimgurl"));
                            entity.setGender(obj.getJSONObject("data").getString("gender"));
                            entity.setOwnerName(obj.getJSONObject("data").getString("ownerName"));
                            entity.setWeixinNumber(obj.getJSONObject("data").getString("weixinNumber"));
                            entity.setLoginMobile(obj.getJSONObject("data").getString("loginMobile"));
                            entity.setShopHeadimgurl(obj.getJSONObject("data").getString("shopHeadimgurl"));
                            entity.setShopName(obj.getJSONObject("data").getString("shopName"));
                            entity.setShopOwnerName(obj.getJSONObject("data").getString("shopOwnerName"));
                            entity.setShopLoginMobile(obj.getJSONObject("data").getString("shopLoginMobile"));
                            myhandler.sendEmptyMessage(2);
                        } else {
                            myhandler.sendEmptyMessage(4);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the code and the current text of the three fields, including ones that code 2 made
     * read-only. Success goes to myhandler1 as code 3; a failed call or any other status shows the
     * code 6 toast and leaves the user on this screen.
     */
    public void SubmitData() {
        String url = Constants.SUBSHOWUSERINFRO;
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("verificationCode", shopperYZM.getText().toString());
        formBody.add("ownerName", shoppername.getText().toString());
        formBody.add("weixinNumber", wechaname.getText().toString());
        formBody.add("loginMobile", shopperphone.getText().toString());
        FormBody body = formBody.build();
        okHttpClient.newCall(new Request.Builder()
                .addHeader("token", CommonUtils.getToken(this))
                .addHeader("Client-Version", TDevice.getVersionName())
                .addHeader("Client-Channel", "ANDROID_QQSK")
                .url(url).post(body).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.getMessage();
                myhandler.sendEmptyMessage(6);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                try {
                    if (!TextUtils.isEmpty(result)) {
                        obj = new JSONObject(result);
                        if (obj.getInt("status") == CODE_200) {
                            myhandler1.sendEmptyMessage(3);
                        } else {
                            myhandler.sendEmptyMessage(6);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends no request and shows a toast when the phone field is empty; GetYZM repeats the same
     * check to decide whether to start the countdown.
     */
    public void GetphoneYZM() {
        if (TextUtils.isEmpty(shopperphone.getText().toString())) {
            showToast("请输入手机号");
        } else {
            String url = Constants.GETYZM;
            OkHttpClient okHttpClient = new OkHttpClient();
            FormBody.Builder formBody = new FormBody.Builder();
            formBody.add("loginMobile", shopperphone.getText().toString());
            FormBody body = formBody.build();
            okHttpClient.newCall(new Request.Builder()
                    .addHeader("token", CommonUtils.getToken(this))
                    .addHeader("Client-Version", TDevice.getVersionName())
                    .addHeader("Client-Channel", "ANDROID_QQSK")
                    .url(url).post(body).build()).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.getMessage();
                    myhandler.sendEmptyMessage(7);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final String result = response.body().string();
                    try {
                        if (!TextUtils.isEmpty(result)) {
                            obj = new JSONObject(result);
                            // Success is read from the code key here, while GetData and SubmitData
                            // read status.
                            if (obj.getInt("code") == CODE_200) {
                                myhandler.sendEmptyMessage(5);
                            } else {
                                // A rejected request posts 4, which only shows a toast; unlike
                                // code 7 it leaves the countdown running.
                                myhandler.sendEmptyMessage(4);
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.getYZM:
                // falg is false while a countdown runs, so repeated taps cannot start a second
                // timer. Message 1 sets it back to true when the count reaches 0, and message 7
                // when the code request fails.
                if (falg) {
                    GetYZM();
                }
                break;
            case R.id.sureimage:
                // Swaps the image between selected and unselected; imageflag becomes false once it
                // shows selected.
                if (imageflag) {
                    Glide.with(this).load(R.mipmap.sureinforseximageselect).into(sureimage);
                    imageflag = false;
                } else {
                    Glide.with(this).load(R.mipmap.sureinforseximageunselect).into(sureimage);
                    imageflag = true;
                }
                break;
            case R.id.sure_infor_submit:
                if (imageflag) {
                    showToast("请先阅读并同意《全球时刻网络加盟合同》");
                } else {
                    SubmitData();
                }
                break;
            case R.id.surehetong:
                // Maps the launching role to the contract type: GUEST, ZTMAKER, EXPERIENCE and
                // 688NORMAL become FANS, FANS becomes NORMAL, and anything else becomes ULTIMATE.
                // For example, a missing extra gives an empty string, which falls to ULTIMATE.
                String userRole=getIntent().getExtras().getString("userRole","");
                if(userRole.equals("GUEST")||userRole.equals("ZTMAKER")||userRole.equals("EXPERIENCE")||userRole.equals("688NORMAL")){
                    userRole="FANS";
                }else if(userRole.equals("FANS")){
                    userRole="NORMAL";
                }else{
                    userRole="ULTIMATE";
                }
                // Opens the contract page with the mapped type and the current user id as query
                // parameters.
                CommonUtils.goToWeb1(this, Constants.viewmhome + "/order/contract?type="+userRole+ "&userid=" + CommonUtils.getUserId(), "");
                break;
        }
    }

    /**
     * True while no countdown runs; only then does a tap on getYZM send a code request.
     */
    private boolean falg = true;

    /**
     * The request is queued before falg is cleared, but a failure reply reaches myhandler only
     * after this method has returned, so code 7 always sees falg already false and resets it.
     */
    private void GetYZM() {
        GetphoneYZM();
        if (!TextUtils.isEmpty(shopperphone.getText().toString())) {
            startTimer();
            falg = false;
        }
    }

    /**
     * Seconds left on the countdown; code 1 lowers it by one per tick and endCountdown puts it
     * back to 60.
     */
    private int totletime = 60;

    @Override
    protected void onDestroy() {
        // Stops the timer and drops queued messages so that no tick or reply updates views after
        // the activity is gone.
        stopTimer();
        myhandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * A TimerTask can be scheduled only once, so stopTimer clears both fields and the next
     * startTimer builds a new timer and task.
     */
    private Timer timer;
    private TimerTask task;

    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the timer's own thread, so it only posts code 1 and leaves the label
                    // change to myhandler.
                    myhandler.sendEmptyMessage(1);
                }
            };
        }

        if (timer != null && task != null) {
            // No first delay and a 1000 ms period give the first tick at once and one tick per
            // second after it.
            timer.schedule(task, 0, 1000);
        }
    }

    /**
     * Resets the count to 60, stops the timer, drops a tick already posted and re-arms the
     * button.
     */
    private void endCountdown() {
        totletime = 60;
        getYZM.setText("重新获取");
        stopTimer();
        // A tick posted just before the timer was cancelled would otherwise lower the fresh 60 to
        // 59 and overwrite the button label.
        myhandler.removeMessages(1);
        falg = true;
    }

    /**
     * Does nothing when no timer is running, which lets onDestroy call it whether or not a
     * countdown was started.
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
    protected int getLayoutId() {
        // Supplies the layout whose view ids InitView looks up; each id used there must exist in
        // this layout.
        return R.layout.activity_sureinformation;
    }
}
