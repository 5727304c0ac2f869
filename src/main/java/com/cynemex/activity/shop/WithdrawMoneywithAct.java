/*
 * Runs a withdrawal screen: the payment method and which of two request paths to use come from the
 * launching Intent, and the amount comes from the text field. The pop path (Poptype 1) posts once
 * to ZHIBO_GETPOPTIXIAN and shows the reply's message in a dialog. The other path may first post
 * to GETISNEWWALLETLISTTIXIAN, whose reply supplies the businessId that Submitdata sends to
 * TIXIAN. After a 200 status, both paths lower the shared balance in Constants.canWithdrawMoney.
 * The activity itself listens for the first request of each path, so onSuccess tells the replies
 * apart by type.
 */
package com.cynemex.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.activity.WithdrawHistoryActivity;
import com.cynemex.application.AppEnvHelper;
import com.cynemex.base.Constants;
import com.cynemex.base.MessageEvent;
import com.cynemex.bean.PoptianxianBean;
import com.cynemex.bean.ResultBean;
import com.cynemex.bean.SipcBusinessBaseBean;
import com.cynemex.gtinterface.StringListener;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.AppManager;
import com.cynemex.utils.CustomDialog;
import com.cynemex.utils.DoubleUtils;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.PriceShowUtil;
import com.cynemex.view.DecimalInputTextWatcher;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WithdrawMoneywithAct extends LxBaseActivity implements RetrofitListener {

    TextView tvDesc;
    private SipcBusinessBaseBean bean;
    TextView tv_withdraw_rule, tv_withdraw_rule_desc;
    private ImageView imv_pay_type;
    TextView tv_pay_type;
    private TextView submit;
    /**
     * Read from the "Poptype" extra; 1 selects the pop path, which also drops the fee hint and
     * uses the fixed rule text.
     */
    private int poptype = 0;
    private PoptianxianBean pbean;
    TextView tv_withdraw_all;

    @Override
    protected void initEventAndData() {
        // String forms of the Constants withdrawal values, put into the hint and into the rule
        // text.
        withdrawFree = PriceShowUtil.subZeroAndDot(Constants.withdrawFree + "");
        withdrawMin = PriceShowUtil.subZeroAndDot(Constants.withdrawMin + "");
        withdrawFee = PriceShowUtil.subZeroAndDot(Constants.withdrawFee + "");
        setTitle("申请提现");
        // Both extras are read through getExtras(), so the launching Intent must carry a Bundle; a
        // missing "type" defaults to 1 (WeChat), and any other value means Alipay.
        poptype = getIntent().getExtras().getInt("Poptype", 0);
        isWeChat = getIntent().getExtras().getInt("type", 1) == 1;
        wechatprice = (EditText) findViewById(R.id.wechatprice);
        imv_pay_type = (ImageView) findViewById(R.id.imv_pay_type);
        tv_pay_type = (TextView) findViewById(R.id.tv_pay_type);
        tv_withdraw_rule = (TextView) findViewById(R.id.tv_withdraw_rule);
        tv_withdraw_rule_desc = (TextView) findViewById(R.id.tv_withdraw_rule_desc);
        submit = findViewById(R.id.submit);
        tvDesc = findViewById(R.id.tv_desc);
        tv_withdraw_all = (TextView) findViewById(R.id.tv_withdraw_all);
        tv_input_hint = findViewById(R.id.tv_input_hint);
        wechatprice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // On the pop path the watcher gets no listener, so the hint is never shown and
        // serviceCharge stays empty.
        wechatprice.addTextChangedListener(new DecimalInputTextWatcher(wechatprice, 8, 2, poptype == 1?null: new StringListener() {
            @Override
            public void onSuccess(String result) {
                if (TextUtils.isEmpty(result)) {
                    tv_input_hint.setVisibility(View.GONE);
                } else {
                    double price = Double.parseDouble(result);
                    // For a parsed price p below withdrawFree the hint is shown; its text is the
                    // fee note when p exceeds withdrawMin and the minimum note otherwise.
                    tv_input_hint.setVisibility(price < Constants.withdrawFree?View.VISIBLE:View.GONE);
                    tv_input_hint.setText(price > Constants.withdrawMin?"（收取"+withdrawFee+"元手续费）":"（提现金额需大于" +withdrawMin+ "元）");
                    // Non-empty only when withdrawMin < p < withdrawFree; it is passed to the
                    // success screen.
                    serviceCharge = (price > Constants.withdrawMin && price < Constants.withdrawFree) ? "手续费" + withdrawFee + "元" : "";
                    DzqLogUtil.showLogE("CDJ", "serviceCharge = " + serviceCharge);
                }

            }
        }));
        tv_withdraw_rule.setText(isWeChat?R.string.withdraw_1:R.string.withdraw_11);
        if (poptype == 1) {//直播粉丝进来的，按以前文案来
            tv_withdraw_rule_desc.setText(isWeChat?R.string.withdraw_2:R.string.withdraw_22);
        } else {//替换文案中的金额占位符
            String pref = isWeChat?getString(R.string.withdraw_2_new):getString(R.string.withdraw_22_new);
            // replaceAll reads each placeholder name as a regular expression; as plain words they
            // match literally and are replaced by the formatted amounts.
            String rule = pref.replaceAll("withdrawFree", withdrawFree)
                    .replaceAll("withdrawMin", withdrawMin)
                    .replaceAll("withdrawFee", withdrawFee);
            tv_withdraw_rule_desc.setText(rule);
        }
        //区分微信和支付宝
        imv_pay_type.setImageResource(isWeChat?R.mipmap.ic_payment_wechat:R.mipmap.ic_payment_alipay);
        tv_pay_type.setText(isWeChat?"微信钱包":"支付宝账户");
        init();
        // Only the WeChat branch checks the amount. An empty or non-numeric field throws in
        // parseDouble and shows the toast, and a value above 4999 shows a dialog; neither sends a
        // request. The Alipay branch sends whatever the field holds.
        submit.setOnClickListener(v -> {
            if (isWeChat) {
                try {
                    if (Double.parseDouble(wechatprice.getText().toString()) <= 4999) {
                        showProcess("提现中");
                        if (poptype == 1) {
                            GetPopBusiness();
                        } else {
                            GetBusiness();
                        }
                    } else {
                        CustomDialog.showDialog(WithdrawMoneywithAct.this, null, "单次提现超出上限金额", null, getResources().getString(R.string.conmit), conmit -> {
                        }, cancle -> {
                        }, false);
                    }
                } catch (Exception e) {
                    showToast("请输入正确的提现金额");
                }
            } else {
                try {
                    showProcess("提现中");
                    if (poptype == 1) {
                        GetPopBusiness();
                    } else {
                        GetBusiness();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Shown only when the balance is positive. It writes the whole balance into the field,
        // which runs the watcher, and moves the cursor to the end.
        tv_withdraw_all.setVisibility(Constants.canWithdrawMoney > 0?View.VISIBLE:View.GONE);
        tv_withdraw_all.setOnClickListener(view -> {
            if (wechatprice != null) {
                wechatprice.setText(DoubleUtils.doubleToString(Constants.canWithdrawMoney));
                wechatprice.setSelection(wechatprice.getText().toString().length());
            }
        });
    }

    /**
     * Redraws the balance label from Constants.canWithdrawMoney; it runs at start and again after
     * a successful withdrawal changes that value.
     */
    private void init() {
        String desc = "可提现金额：" + DoubleUtils.doubleToString(Constants.canWithdrawMoney) + "元";
        if (tvDesc != null)
            tvDesc.setText(desc);
    }

    private void GetBusiness() {
        // When AppEnvHelper.isOnLine() is true, the lookup runs first and onSuccess then calls
        // Submitdata. Otherwise Submitdata runs at once, with bean normally still null, so no
        // businessId is sent.
        if (AppEnvHelper.isOnLine()) {
            Controller2.postMyData(this, Constants.GETISNEWWALLETLISTTIXIAN, getquesHMap(), SipcBusinessBaseBean.class, this);
        } else {
            Submitdata();
        }
    }

    private void GetPopBusiness() {
        Controller2.postMyData3(this, Constants.ZHIBO_GETPOPTIXIAN, getquesHMap(), PoptianxianBean.class, this);
    }

    /**
     * Also stores the field text in withdraw, which the balance update and the success screen read
     * later.
     */
    public Map<String, String> getquesHMap() {
        Map<String, String> datas = new HashMap<>();
        withdraw = wechatprice.getText().toString();
        if (isWeChat) {
            datas.put("type", "WeChat");
            datas.put("amount", withdraw);
        } else {
            datas.put("type", "Alipay");
            datas.put("amount", withdraw);
        }
        return datas;
    }

    private void Submitdata() {
        Map<String, String> datas = new HashMap<>();
        withdraw = wechatprice.getText().toString();
        if (isWeChat) {
            datas.put("type", "WeChat");
            datas.put("amount", withdraw);
            // bean holds the last lookup reply; onSuccess calls Submitdata only after a 200 reply
            // with non-null data.
            if (bean != null)
                datas.put("businessId", bean.getData().getBusinessId());
        } else {
            datas.put("type", "Alipay");
            datas.put("amount", withdraw);
            if (bean != null)
                datas.put("businessId", bean.getData().getBusinessId());
        }
        Controller2.postMyData1(this, Constants.TIXIAN, datas, ResultBean.class, new RetrofitListener<ResultBean>() {
            @Override
            public void onSuccess(ResultBean bean) {
                if (bean.status == CODE_200) {
                    try {
                        // The DoubleUtils.sub result becomes the shared balance that other screens
                        // read; a non-numeric amount leaves the balance unchanged.
                        Constants.canWithdrawMoney = DoubleUtils.sub(Constants.canWithdrawMoney, Double.parseDouble(withdraw));
                        init();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(mActivity, WithdrawSuccessActivity.class);
                    intent.putExtra("withdraw", DoubleUtils.doubleToString(Double.parseDouble(withdraw)));
                    intent.putExtra("serviceCharge", serviceCharge);
                    startActivity(intent);
                    // The screen is closed through AppManager before MessageEvent(22) is posted to
                    // EventBus subscribers.
                    AppManager.getAppManager().finishActivity(WithdrawMoneywithAct.this);
                    EventBus.getDefault().post(new MessageEvent(22));
                } else {
                    openLogin(bean);
                }
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
            }

            @Override
            public void closeRefresh() {
                closeProcess();
            }
        });
    }

    private boolean isWeChat;
    private EditText wechatprice;
    private String withdraw;
    private String withdrawMin;
    private String withdrawFree;
    TextView tv_input_hint;
    private String withdrawFee;
    private String serviceCharge = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawmoneywith;
    }

    /**
     * Runs after a 200 reply on the pop path. It lowers the balance before showing the message.
     * The conmit callback does nothing, and the cancle callback opens WithdrawHistoryActivity and
     * closes this screen.
     */
    private void showCustomizephoneDialog(String msg) {
        try {
            Constants.canWithdrawMoney = DoubleUtils.sub(Constants.canWithdrawMoney, Double.parseDouble(withdraw));
            init();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        CustomDialog.showDialog(WithdrawMoneywithAct.this, null, msg, null, getResources().getString(R.string.conmit), conmit -> {

        }, cancle -> {
            startActivity(new Intent(mActivity, WithdrawHistoryActivity.class));
            finish();
        }, false);
    }

    @Override
    public void onSuccess(Object bean) {
        // A lookup reply continues the chain into Submitdata; a pop reply ends the flow here.
        if (bean instanceof SipcBusinessBaseBean) {
            this.bean = (SipcBusinessBaseBean) bean;
            if (this.bean.getStatus() == CODE_200) {
                // A 200 reply without data closes the progress and sends no withdrawal.
                if (this.bean.getData() != null) {
                    Submitdata();
                } else {
                    closeProcess();
                }
            } else {
                closeProcess();
                openLogin(this.bean);
            }
        } else if (bean instanceof PoptianxianBean) {
            closeProcess();
            pbean = (PoptianxianBean) bean;
            if (pbean.getStatus() == CODE_200) {
                showCustomizephoneDialog(pbean.getMsg());
            } else {
                openLogin(pbean);
            }
        }
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
        closeProcess();
    }

    @Override
    public void closeRefresh() {
        closeProcess();
    }

}
