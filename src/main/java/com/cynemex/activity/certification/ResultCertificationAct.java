/*
 * Shows the result of real-name certification: a "type" extra of 1 shows the success layout, any
 * other value the failure layout. On failure it reads the server message, name and ID number from
 * the extras, posts the name and ID number to fetch a failure count, and setPrompt then writes
 * either a daily-limit notice or a text mapped from failMessage into fail_reason. The buttons
 * finish this screen, some also opening the main screen and calling WCertificationAct.FinishView,
 * with Constants.FUZHONGshiming, set to 0 on success, deciding what the toolbar back button
 * closes.
 */
package com.cynemex.activity.certification;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cynemex.R;
import com.cynemex.base.BindLayout;
import com.cynemex.base.Constants;
import com.cynemex.bean.RecordModifyNumberFUZHONGBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.TDevice;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

@BindLayout(R.layout.activity_resultcertification)
public class ResultCertificationAct extends LxBaseActivity implements View.OnClickListener {


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both back and gohome leave the certification flow: open the main screen, close
            // WCertificationAct through its static FinishView, then finish this screen.
            case R.id.back:
                CommonUtils.goToMain(mActivity, 0);
                WCertificationAct.FinishView();
                finish();
                break;
            case R.id.btn__back:
                // FUZHONGshiming is 0 after a success result has been shown, so back then also
                // closes WCertificationAct; otherwise only this screen closes.
                if (Constants.FUZHONGshiming == 0) {
                    WCertificationAct.FinishView();
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.gohome:
                CommonUtils.goToMain(mActivity, 0);
                WCertificationAct.FinishView();
                finish();
                break;
            // Only closes this screen, returning to whatever screen opened it.
            case R.id.goback:
                finish();
                break;
        }

    }

    private ImageView btn__back;
    private TextView tv_tool_title;
    private TextView gohome;
    private TextView back;
    private Intent intent;
    private String failMessage;
    private LinearLayout default_L;
    private LinearLayout cuss_L;
    private LinearLayout but_L;
    private TextView fail_reason;
    private TextView goback;
    private String userName;
    private String idCardNumber;

    @Override
    protected void initEventAndData() {
        btn__back = (ImageView) findViewById(R.id.btn__back);
        btn__back.setOnClickListener(this);
        fail_reason = (TextView) findViewById(R.id.fail_reason);
        gohome = (TextView) findViewById(R.id.gohome);
        gohome.setOnClickListener(this);
        goback = (TextView) findViewById(R.id.goback);
        goback.setOnClickListener(this);
        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(this);
        tv_tool_title = (TextView) findViewById(R.id.tv_tool_title);
        tv_tool_title.setText("实名认证");
        but_L = (LinearLayout) findViewById(R.id.but_L);
        default_L = (LinearLayout) findViewById(R.id.default_L);
        cuss_L = (LinearLayout) findViewById(R.id.cuss_L);
        // With the default of 1, a missing "type" is treated as success.
        int type = getIntent().getExtras().getInt("type", 1);
        if (type == 1) {
            cuss_L.setVisibility(View.VISIBLE);
            back.setVisibility(View.VISIBLE);
            // Shared static flag read later by the btn__back case in onClick.
            Constants.FUZHONGshiming = 0;

        } else {
            default_L.setVisibility(View.VISIBLE);
            but_L.setVisibility(View.VISIBLE);
            // failMessage holds the server's failure message, which setPrompt maps once the failure
            // count arrives.
            failMessage = getIntent().getExtras().getString("Fcode", "");
            userName = getIntent().getExtras().getString("userName", "");
            idCardNumber = getIntent().getExtras().getString("idCardNumber", "");
            // fail_reason stays empty until this request reaches setPrompt.
            recordModifyNumberFUZHONG();
        }
    }

    public void recordModifyNumberFUZHONG() {
        String where = Constants.RECORDMODIFYNUMBER_FUZHONG;
        RequestParams params = new RequestParams(where);
        params.addBodyParameter("userName", userName);
        params.addBodyParameter("idCardNumber", idCardNumber);
        // The session token, app version, channel, shop id and the WebView default user agent are
        // all sent as headers.
        params.addHeader("token", CommonUtils.getToken(this));
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_QQSK");
        params.addHeader("Shop-Id", CommonUtils.getShareId());
        params.addHeader("User-Agent", WebSettings.getDefaultUserAgent(this));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // If the body parses to null or has no data, setPrompt is never called and
                // fail_reason stays empty.
                RecordModifyNumberFUZHONGBean bean = new Gson().fromJson(result, RecordModifyNumberFUZHONGBean.class);
                if (bean != null) {
                    RecordModifyNumberFUZHONGBean.DataBean data = bean.getData();
                    if (data != null) {
                        int failNum = data.getFailNum();
                        // Six or more failures select the daily-limit text; a failNum of 5 still
                        // shows the mapped failure message.
                        boolean isprompt = failNum > 5 ? true : false;
                        setPrompt(isprompt);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showToast(R.string.server_error);
                // When the count cannot be fetched, the mapped failure message is shown instead of
                // the limit notice.
                setPrompt(false);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    // Maps the server's failure message to the text shown to the user
    public void setPrompt(boolean isprompt) {
        String prompt;
        // The limit notice takes precedence over whatever failMessage says.
        if (isprompt)
            prompt = "今日提交次数已达上限，请明天重新提交";
        else {
            switch (failMessage) {
                // These two server messages fall through to the same name and ID mismatch text.
                case "请求参数不合法：身份证号编码错误":
                case "用户已注册":
                    prompt = "身份证号和姓名不匹配";
                    break;
                case "银行卡信息认证失败":
                    prompt = "银行卡信息错误";
                    break;
                case "银行卡信息认证请求异常":
                    prompt = "银行卡卡号，身份证号或姓名不正确";
                    break;

                case "请求参数不合法：卡号不能超过19位":
                    prompt = "银行卡卡号不能超过19位";
                    break;
                case "请求参数不合法：身份证号不能超过18位":
                    prompt = "身份证号不能超过18位";
                    break;
                // Any message not listed is shown exactly as the server sent it.
                default:
                    prompt = failMessage;
                    break;
            }
        }
        fail_reason.setText(prompt
        );
    }

    @Override
    protected int getLayoutId() {
        return -1;
    }
}
