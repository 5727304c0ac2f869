/*
 * Exchanges part of the static balance Constants.canWithdrawMoney for an amount the user types and
 * submits. Online, GETISNEWWALLETLISTTIXIAN is posted first, and its SipcBusinessBaseBean response
 * reaches onSuccess, which calls Submitdata; in other environments Submitdata runs directly.
 * Submitdata posts the amount to userWithdrawGold, along with the first response's business id
 * when there is one. On success it lowers the static balance, refreshes the label and offers a
 * jump to ShopGoldListAct. The progress shown on submit is closed in the error, non-success and
 * closeRefresh callbacks.
 */
package com.cynemex.activity.shop;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.application.AppEnvHelper;
import com.cynemex.base.Constants;
import com.cynemex.bean.ResultBean;
import com.cynemex.bean.SipcBusinessBaseBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CustomDialog;
import com.cynemex.utils.DoubleUtils;
import com.cynemex.view.DecimalInputTextWatcher;

import java.util.HashMap;
import java.util.Map;

public class ExchangeGoldCoinsActivity extends LxBaseActivity implements RetrofitListener {

    private EditText et_input;
    private TextView submit;
    private SipcBusinessBaseBean bean;
    TextView tvDesc;
    TextView tv_withdraw_all;

    @Override
    protected void initEventAndData() {
        setTitle("兑换金币");
        et_input = findViewById(R.id.et_input);
        submit = findViewById(R.id.submit);
        tvDesc = findViewById(R.id.tv_desc);
        tv_withdraw_all = findViewById(R.id.tv_withdraw_all);

        et_input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        et_input.addTextChangedListener(new DecimalInputTextWatcher(et_input, 8, 2,null));

        init();
        // Empty or non-numeric text makes parseDouble throw, which shows the invalid-amount toast.
        // An amount such as 0.005 parses but is below 0.01 and gets the minimum-amount dialog,
        // while 1.5 starts the exchange.
        submit.setOnClickListener((View vi) -> {
            try
            {
                double number = Double.parseDouble(et_input.getText().toString());
                if(number >= 0.01){
                    showProcess("兑换中");
                    GetBusiness();
                }else {
                    CustomDialog.showDialog(ExchangeGoldCoinsActivity.this, null, "兑换金额最低0.01元", null, getResources().getString(R.string.conmit), v -> {}, v -> {}, false);
                }
            }catch (Exception e) {
                showToast("请输入正确的兑换金额");
            }
        });
        // The fill-all shortcut appears only when the balance is positive. It writes the full
        // balance into the field and moves the cursor to the end.
        tv_withdraw_all.setVisibility(Constants.canWithdrawMoney > 0 ? View.VISIBLE : View.GONE);
        tv_withdraw_all.setOnClickListener(v -> {
            if(et_input != null){
                et_input.setText(DoubleUtils.doubleToString(Constants.canWithdrawMoney));
                et_input.setSelection(et_input.getText().toString().length());
            }

        });
    }

    /**
     * GetBusiness captures the amount text here at submit time. Submitdata and its success handler
     * reuse it, so edits made while a request is pending change neither what is sent nor what is
     * deducted.
     */
    String withdraw;
    /**
     * Rebuilds the available-amount label from the static balance. It runs at startup and again
     * after a successful exchange has lowered the balance.
     */
    final void init() {
        String desc = "可兑换金额：" + DoubleUtils.doubleToString(Constants.canWithdrawMoney) + "元";
        if (tvDesc != null) {
            tvDesc.setText(desc);
        }
    }

    private void GetBusiness() {
        Map<String, String> map = new HashMap<String, String>();
        withdraw = et_input.getText().toString();
        map.put("type", "WeChat");
        map.put("amount", withdraw);
        // Online environments first request a business id. Other environments skip that request
        // and submit without a businessId.
        if (AppEnvHelper.isOnLine()) {
            Controller2.postMyData(this, Constants.GETISNEWWALLETLISTTIXIAN, map, SipcBusinessBaseBean.class, this);  //金币兑换
        } else {
            Submitdata();
        }
    }

    private void Submitdata() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("amount", withdraw);
        // bean is set only in onSuccess, so on the direct path no businessId is sent.
        if (bean != null) {
            map.put("businessId", bean.getData().getBusinessId());
        }
        Controller2.postMyData1(this, Constants.userWithdrawGold, map, ResultBean.class, new RetrofitListener<ResultBean>() {
            @Override
            public void onSuccess(ResultBean rb) {
                if (rb.status == (CODE_200)) {
                    try {
                        // Deducts locally so the label matches without refetching; for example, a
                        // balance of 10.00 with an input of 2.5 leaves 7.5. If parsing fails, the
                        // balance stays unchanged but the dialog is still shown.
                        Constants.canWithdrawMoney = DoubleUtils.sub(Constants.canWithdrawMoney, Double.parseDouble(withdraw));
                        init();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    CustomDialog.showDialog(mActivity, null, rb.msg, null, getResources().getString(R.string.conmit), (View vi) -> {},
                            (View vi) -> {
                                Intent intent = new Intent(); //此处为跳转操作
                                intent.setClass(mActivity, ShopGoldListAct.class);
                                startActivity(intent);
                                finish();
                            }, false);
                } else {
                    // Any status other than 200 is handed to openLogin with the response.
                    openLogin(rb);
                }

            }

            @Override
            public void onError(String error) {
                showToast(error);
            }

            @Override
            public void closeRefresh() {
                closeProcess();
            }
        });
    }
    @Override
    public void onSuccess(Object object) {
        if (object instanceof SipcBusinessBaseBean) {
            bean = (SipcBusinessBaseBean) object;
            // Only a 200 response with data continues to Submitdata, which leaves the progress
            // open for that second request. Every other outcome closes the progress here.
            if (bean.getStatus() == CODE_200) {
                if (bean.getData() != null) {
                    Submitdata();
                }else{
                    closeProcess();
                }
            }else{
                closeProcess();
                openLogin(bean);
            }
        }
    }

    @Override
    public void onError(String error) {
        showToast(error);
        closeProcess();
    }

    @Override
    public void closeRefresh() {
        closeProcess();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_gold_coins;
    }
}
