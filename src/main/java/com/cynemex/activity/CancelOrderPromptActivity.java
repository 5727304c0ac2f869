/*
 * Explains the terms of cancelling an order and leads to the refund form. On creation it sends the
 * order number from the intent to the server; if the reply status is not 200, the server message
 * is shown in a dialog and the submit button is disabled. Submitting forwards the intent's item
 * and order number to ReturnGoodsActivity with refund type 3, then closes this screen.
 */
package com.cynemex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.cynemex.R;
import com.cynemex.base.Constants;
import com.cynemex.bean.ReturnGoodsBean;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.GsonUtil;
import com.cynemex.utils.PromptDialog;
import com.cynemex.utils.TDevice;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CancelOrderPromptActivity extends BaseActivity {
    private TextView submit;
    private String orderno;
    private ReturnGoodsBean rgBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_order_prompt);

        orderno = getIntent().getStringExtra("orderno");
        TextView tips = (TextView) findViewById(R.id.text);
        submit = (TextView) findViewById(R.id.submit);
        tips.setText(Html.fromHtml("1、金币将原路返回您的账户，<font color='#FF0000'>优惠券将不给予返回</font><br/>" +
                " 2、取消订单成功后，已支付金额会在1-5个工作日自动退回原支付账号<br/>" +
                " 3、因商品已经分拣或物流信息更新延迟等原因会导致取消失败 <br/>" +
                "4、订单一旦取消，将无法恢复哦"));
        submit.setOnClickListener(view -> {
            Intent intent = new Intent(CancelOrderPromptActivity.this, ReturnGoodsActivity.class);
            // The item extra is passed through unchanged; this screen never reads it itself.
            intent.putExtra("item", getIntent().getSerializableExtra("item"));
            intent.putExtra("refundType", 3);
            intent.putExtra("orderno", orderno);
            CancelOrderPromptActivity.this.startActivity(intent);
            CancelOrderPromptActivity.this.finish();
        });
        getShowDaiFaHuoData();
    }

    private void getShowDaiFaHuoData() {
        String url = Constants.WAITSENDORDERTOREFUND;
        // Sends the same five headers that getCommonMap builds, but attaches them directly to an
        // xUtils request.
        RequestParams mParams = new RequestParams(url);
        mParams.addBodyParameter("orderNo", orderno);
        mParams.addHeader("token", CommonUtils.getToken(this));
        mParams.addHeader("Client-Version", TDevice.getVersionName());
        mParams.addHeader("Client-Channel", "ANDROID_QQSK");
        mParams.addHeader("Shop-Id", CommonUtils.getShareId());
        mParams.addHeader("User-Agent", WebSettings.getDefaultUserAgent(this));
        x.http().post(mParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DzqLogUtil.showLogE("cdj", "=========" + result);
                try {
                    rgBean = GsonUtil.getGson().fromJson(result, new TypeToken<ReturnGoodsBean>() {
                    }.getType());
                    // Only a parsed reply with a status other than 200 disables submit; a parse
                    // failure is caught and logged, and network errors are ignored, so in those
                    // cases the button stays enabled.
                    if (rgBean.getStatus() != CODE_200) {
                        new PromptDialog().showText(CancelOrderPromptActivity.this, rgBean.msg);
                        submit.setClickable(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
