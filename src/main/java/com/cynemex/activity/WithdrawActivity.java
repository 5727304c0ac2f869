/*
 * Loads and shows a shop's withdrawable balance, then routes taps to the withdrawal screens.
 * onCreate reads the launch extras, wires the views and calls initData. initData posts an
 * authenticated request to Constants.SHOP_AMOUNT_SHOW and shows a loading overlay until the reply
 * arrives. On success, WithdrawJavaBean supplies the total, the pending-settlement amount and an
 * optional second amount chosen by userGrade and expiredTime. On error an error page appears, and
 * tapping it reruns initData.
 */
package com.cynemex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cynemex.R;
import com.cynemex.activity.shop.WithdrawMoneyAct;
import com.cynemex.base.Constants;
import com.cynemex.bean.WithdrawJavaBean;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.TDevice;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WithdrawActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_withdraw_back;

    private LinearLayout ll_withdraw_one;
    private LinearLayout ll_withdraw_two;

    private TextView tv_apply_withdraw;
    TextView tv_withdraw_one_name;
    TextView tv_withdraw_one_amount;
    TextView tv_withdraw_two_name;
    TextView tv_withdraw_two_amount;
    TextView tv_withdraw_all_amount;
    private TextView tv_withdraw_history;
    private String type;
    /**
     * Shop id from the launch extras, forwarded unchanged to the detail and all-amount screens.
     */
    private String masterShopId;

    /**
     * Overlay shown while the balance request runs. It is hidden on any non-empty reply or on
     * error.
     */
    FrameLayout loadingPage;
    LinearLayout errorPage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);

        // Expects the launching Intent to carry extras, since getString is called on the bundle
        // directly.
        Bundle bundle = getIntent().getExtras();
        // 接值
        masterShopId = bundle.getString("masterShopId");
        type = bundle.getString("type");
        loadingPage = findViewById(R.id.fl_loading_withdraw);
        errorPage = findViewById(R.id.ll_error_withdraw);
        errorPage.setOnClickListener(this);
        initView();

        initData();
    }
    private void initView() {

        tv_withdraw_history = findViewById(R.id.tv_withdraw_history);
        iv_withdraw_back = findViewById(R.id.iv_withdraw_back);

        ll_withdraw_one = findViewById(R.id.ll_withdraw_one);
        ll_withdraw_two = findViewById(R.id.ll_withdraw_two);

        tv_withdraw_one_name = findViewById(R.id.tv_withdraw_one_name);
        tv_withdraw_one_amount = findViewById(R.id.tv_withdraw_one_amount);
        tv_withdraw_two_name = findViewById(R.id.tv_withdraw_two_name);
        tv_withdraw_two_amount = findViewById(R.id.tv_withdraw_two_amount);
        tv_withdraw_all_amount = findViewById(R.id.tv_withdraw_all_amount);
        tv_apply_withdraw = findViewById(R.id.tv_apply_withdraw);

        ll_withdraw_one.setOnClickListener(this);
        ll_withdraw_two.setOnClickListener(this);
        iv_withdraw_back.setOnClickListener(this);
        tv_withdraw_history.setOnClickListener(this);
        tv_withdraw_all_amount.setOnClickListener(this);
        tv_apply_withdraw.setOnClickListener(this);
    }

    private void initData() {
        // Cover the screen before the request starts so stale or layout-default amounts are not
        // read as real.
        loadingPage.setVisibility(View.VISIBLE);

        // Every header is sent on each call. The token comes from CommonUtils, and the client
        // version and the channel tag identify the app build.
        RequestParams requestparams = new RequestParams(Constants.SHOP_AMOUNT_SHOW);
        requestparams.addHeader("token", CommonUtils.getToken(WithdrawActivity.this));
        requestparams.addHeader("Client-Version", TDevice.getVersionName());
        requestparams.addHeader("Client-Channel", "ANDROID_QQSK");
        requestparams.addHeader("Shop-Id",CommonUtils.getShareId());
        requestparams.addHeader("User-Agent", android.webkit.WebSettings.getDefaultUserAgent(this));
        x.http().post(requestparams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                DzqLogUtil.showLogE("HyData1", result);
                // An empty body leaves both overlays as they are. Only a non-empty reply hides
                // them before parsing.
                if (!TextUtils.isEmpty(result)) {
                    loadingPage.setVisibility(View.INVISIBLE);
                    errorPage.setVisibility(View.INVISIBLE);
                    WithdrawJavaBean withdrawJavaBean = JSONObject.parseObject(result, WithdrawJavaBean.class);
                    int status = withdrawJavaBean.getStatus();
                    // Any status other than CODE_200 stops here with a toast, so none of the
                    // amount views change.
                    if (status != CODE_200) {
                        showToast("未获取到数据!");
                        return;
                    }
                    WithdrawJavaBean.Data data = withdrawJavaBean.getData();
                    String userGrade = data.getUserGrade();
                    double canWithdraw = data.getCanWithdraw();
                    double thisMonthWithdraw = data.getThisMonthWithdraw();
                    double nextMonthWithdraw = data.getNextMonthWithdraw();
                    double upCanWithdraw = data.getUpCanWithdraw();
                    double amountSettled = data.getAmountSettled();
                    boolean expiredTime = data.isExpiredTime();
                    double renewWithdrawal = data.getRenewWithdrawal();

                    if (status ==CODE_200){
                        runOnUiThread(() -> {
                            // Amounts are shown as the raw double after a currency sign, so 12.5
                            // becomes "¥ 12.5" and 12.0 becomes "¥ 12.0". The apply button later
                            // inspects this text.
                            tv_withdraw_all_amount.setText("¥ " + canWithdraw);
                            tv_withdraw_one_name.setText("待结算");
                            tv_withdraw_one_amount.setText("¥ " + amountSettled);
                            // userGrade must be non-null because equals is called on it.
                            // EXPERIENCE shows the upgrade amount (upCanWithdraw) in the second
                            // row, whatever expiredTime is.
                            if (userGrade.equals("EXPERIENCE")) {
                                ll_withdraw_two.setVisibility(View.VISIBLE);
                                tv_withdraw_one_name.setText("待结算");
                                tv_withdraw_one_amount.setText("¥ " + amountSettled);
                                tv_withdraw_two_name.setText("升级可提");
                                tv_withdraw_two_amount.setText("¥ " + upCanWithdraw);

                            } else {
                                // When not expired, only NORMAL, FANS and 688NORMAL get the
                                // renewal amount (renewWithdrawal). Other grades leave the second
                                // row untouched.
                                if (!expiredTime) {
                                    if (userGrade.equals("NORMAL") || userGrade.equals("FANS") || userGrade.equals("688NORMAL")) {
                                        ll_withdraw_two.setVisibility(View.VISIBLE);
                                        tv_withdraw_one_name.setText("待结算");
                                        tv_withdraw_one_amount.setText("¥ " + amountSettled);
                                        tv_withdraw_two_name.setText("续费可提");
                                        tv_withdraw_two_amount.setText("¥ " + renewWithdrawal);
                                    }
                                } else {
                                    // When expired, only ULTIMATE and MANAGER get next month's
                                    // amount (nextMonthWithdraw) as the monthly row. Any other
                                    // grade and expiry combination leaves row two as it was.
                                    if (userGrade.equals("ULTIMATE") || userGrade.equals("MANAGER")) {
                                        ll_withdraw_two.setVisibility(View.VISIBLE);
                                        tv_withdraw_one_name.setText("待结算");
                                        tv_withdraw_one_amount.setText("¥ " + amountSettled);
                                        tv_withdraw_two_name.setText("月结");
                                        tv_withdraw_two_amount.setText("¥ " + nextMonthWithdraw);
                                    }
                                }
                            }
                        });
                    }

                    DzqLogUtil.showLogE("HyData", userGrade);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DzqLogUtil.showLogE("HyData1", com.alibaba.fastjson.JSON.toJSONString( ex));

                // The overlay swap is posted back to the UI thread through runOnUiThread, so the
                // views are only touched there.
                new Thread(() -> {
                    //刷新界面

                    runOnUiThread(()->{
                        loadingPage.setVisibility(View.INVISIBLE);
                        errorPage.setVisibility(View.VISIBLE);
                    });

                }).start();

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
     * Each target screen receives the current token under "mCookie", read fresh from CommonUtils
     * at tap time rather than cached.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_withdraw_history:
                Intent intent_withdraw_history = new Intent();
                Bundle bundle2 = new Bundle();

                bundle2.getString("masterShopId");

                bundle2.putString("mCookie", CommonUtils.getToken(WithdrawActivity.this));

                intent_withdraw_history.putExtras(bundle2);
                // The history screen gets only the token. The bundle carries no shop id.
                intent_withdraw_history.setClass(WithdrawActivity.this, WithdrawHistoryActivity.class);
                startActivity(intent_withdraw_history);
                break;
            case R.id.ll_withdraw_one:
                Intent intent_withdraw_one = new Intent();
                Bundle bundle = new Bundle();
                // The row's current label is forwarded as "mTitle", so WithdrawTypeActivity's
                // title follows whatever initData last wrote into row one.
                String tv_withdraw_one_name_text = tv_withdraw_one_name.getText().toString();
                DzqLogUtil.showLogE("HyDataTi", tv_withdraw_one_name_text);
                bundle.putString("masterShopId", masterShopId);
                bundle.putString("mTitle", tv_withdraw_one_name_text);
                bundle.putString("mCookie", CommonUtils.getToken(WithdrawActivity.this));

                intent_withdraw_one.putExtras(bundle);
                intent_withdraw_one.setClass(WithdrawActivity.this, WithdrawTypeActivity.class);
                startActivity(intent_withdraw_one);
                break;
            case R.id.ll_withdraw_two:
                Intent intent_withdraw_two = new Intent();
                Bundle bundle1 = new Bundle();
                // Same as row one, but the title is the second row's label, such as "升级可提", "续费可提"
                // or "月结", depending on the branch taken in onSuccess.
                String tv_withdraw_two_name_text = tv_withdraw_two_name.getText().toString();
                DzqLogUtil.showLogE("HyDataTi", tv_withdraw_two_name_text);

                bundle1.putString("mTitle", tv_withdraw_two_name_text);
                bundle1.putString("mCookie", CommonUtils.getToken(WithdrawActivity.this));
                bundle1.putString("masterShopId", masterShopId);

                intent_withdraw_two.putExtras(bundle1);
                intent_withdraw_two.setClass(WithdrawActivity.this, WithdrawTypeActivity.class);
                startActivity(intent_withdraw_two);
                break;
            case R.id.tv_withdraw_all_amount:
                Intent intent_withdraw_all_amount = new Intent();
                Bundle bundle3 = new Bundle();

                bundle3.putString("mCookie", CommonUtils.getToken(WithdrawActivity.this));
                bundle3.putString("masterShopId", masterShopId);

                intent_withdraw_all_amount.putExtras(bundle3);
                intent_withdraw_all_amount.setClass(WithdrawActivity.this, WithdrawAllAmountActivity.class);
                startActivity(intent_withdraw_all_amount);
                break;
            case R.id.iv_withdraw_back:
                finish();
                break;
            // Retry hides the error page and reruns the whole request, which shows the loading
            // overlay again.
            case R.id.ll_error_withdraw:
                errorPage.setVisibility(View.INVISIBLE);
                initData();
                break;
            case R.id.tv_apply_withdraw:
                //点击申请提现
                if(!tv_withdraw_all_amount.getText().toString().contains("-")) {
                    Intent intent = new Intent();
                    intent.setClass(WithdrawActivity.this, WithdrawMoneyAct.class);
                    startActivity(intent);
                }else {
                    showToast("没有可提现金额");
                }
                break;
        }
    }
}
