/*
 * Collects one to three return shipment tracking numbers with carrier names for the refund passed
 * in as refundno and posts them to the logistics endpoint. The add button reveals the second and
 * then the third input row; submit requires the first row, joins the filled rows into
 * comma-separated strings and sends them. Replies are shown in dialogs, and the success dialog's
 * button calls back into dialogClick, which closes the screen.
 */
package com.cynemex.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.base.Constants;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.CustomDialog;
import com.cynemex.utils.PromptDialog;
import com.cynemex.utils.TDevice;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 填写物流信息
 */
public class FillLogisticsActivity extends BaseActivity implements View.OnClickListener, CustomDialog.DialogClick {
    private LinearLayout lin1, lin2, lin3;
    private EditText order_num1, order_num2, order_num3;
    private TextView add;
    private TextView submit;
    private EditText company1, company2, company3;
    private EditText problem_escription;
    private TextView text_num;
    /**
     * Refund number from the launching intent, sent as refundNo with each submit.
     */
    private String refundno;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_logistics);
        lin1 = (LinearLayout) findViewById(R.id.lin1);
        lin2 = (LinearLayout) findViewById(R.id.lin2);
        lin3 = (LinearLayout) findViewById(R.id.lin3);
        order_num1 = (EditText) findViewById(R.id.order_num1);
        order_num2 = (EditText) findViewById(R.id.order_num2);
        order_num3 = (EditText) findViewById(R.id.order_num3);
        company1 = (EditText) findViewById(R.id.company1);
        company2 = (EditText) findViewById(R.id.company2);
        company3 = (EditText) findViewById(R.id.company3);
        problem_escription = (EditText) findViewById(R.id.problem_escription);
        add = (TextView) findViewById(R.id.add);
        text_num = (TextView) findViewById(R.id.text_num);
        submit = (TextView) findViewById(R.id.submit);
        add.setOnClickListener(this);
        submit.setOnClickListener(this);
        refundno = getIntent().getStringExtra("refundno");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add:
                // Each tap reveals the next hidden row, lin2 first and then lin3; once both are
                // visible further taps do nothing, and rows are never hidden again here.
                if (lin2.getVisibility() == View.GONE) {
                    lin2.setVisibility(View.VISIBLE);
                } else {
                    if (lin2.getVisibility() == View.VISIBLE && lin3.getVisibility() == View.GONE) {
                        lin3.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.submit:
                if ("".equals(order_num1.getText().toString())) {
                    new PromptDialog().showText(this, "请填写快递单号！");
                } else if ("".equals(company1.getText().toString())) {
                    new PromptDialog().showText(this, "请填写快递公司！");
                } else {
                    // Rows added with add are sent too: each row with a number adds its number and
                    // company to the first row's, joined by commas.
                    String order_num = order_num1.getText().toString();
                    String companyName = company1.getText().toString();
                    // Later rows are checked by number alone and keep their order, so number i
                    // pairs with company i by position: rows A1/X and B2/Y give A1,B2 and X,Y,
                    // while B2 with an empty company gives X, for the companies.
                    if (!"".equals(order_num2.getText().toString())) {
                        order_num += "," + order_num2.getText().toString();
                        companyName += "," + company2.getText().toString();
                    }
                    if (!"".equals(order_num3.getText().toString())) {
                        order_num += "," + order_num3.getText().toString();
                        companyName += "," + company3.getText().toString();
                    }
                    getSumbit(order_num, companyName);
                }

                break;

        }
    }

    private void getSumbit(String order_num, String companyName) {
        // Posts the joined strings with the same token, version, channel, shop and user agent
        // headers that CertificationAct sends.
        String url = Constants.LOGISTICSINFORMATION;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("refundNo", refundno);
        params.addBodyParameter("resendCode", order_num);
        params.addBodyParameter("resendCompany", companyName);
        params.addHeader("token", CommonUtils.getToken(this));
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_QQSK");
        params.addHeader("Shop-Id", CommonUtils.getShareId());
        params.addHeader("User-Agent", WebSettings.getDefaultUserAgent(this));
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String s) {

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // optInt yields 0 when status is absent, which falls into the else branch.
                    // There getString("msg") throws if msg is also missing, and a generic failure
                    // dialog is shown instead.
                    if (jsonObject.optInt("status") == CODE_200) {
                        // Passing this activity as the listener makes the OK button call
                        // dialogClick, which finishes the screen; the error dialogs are not given
                        // that listener.
                        CustomDialog.okOneDialog(FillLogisticsActivity.this, "提示", "物流信息提交成功！", FillLogisticsActivity.this);
                    } else {
                        CustomDialog.TwoMessageOneBtnDialog(FillLogisticsActivity.this, "提示", jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CustomDialog.TwoMessageOneBtnDialog(FillLogisticsActivity.this, "提示", "物流信息提交失败，请重试！");
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Network failures show the same retry message as a reply that cannot be parsed.
                CustomDialog.TwoMessageOneBtnDialog(FillLogisticsActivity.this, "提示", "物流信息提交失败，请重试！");
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public void dialogClick(View view) {
        finish();
    }
}
