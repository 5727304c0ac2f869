/*
 * Shows a withdrawal result by putting the amount and fee text passed by WithdrawMoneywithAct into
 * two labels.
 */
package com.cynemex.activity.shop;

import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.lx.base.LxBaseActivity;

public class WithdrawSuccessActivity extends LxBaseActivity {


    private String withdraw;
    private String serviceCharge = "";
    TextView tvWithdraw;
    TextView tvServiceCharge;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_success;
    }

    @Override
    protected void initEventAndData() {
        setTitle("提现结果");
        // getExtras() must not be null; a missing key shows as empty text.
        withdraw = getIntent().getExtras().getString("withdraw", "");
        serviceCharge = getIntent().getExtras().getString("serviceCharge", "");
        tvWithdraw = findViewById(R.id.tv_withdraw);
        tvServiceCharge = findViewById(R.id.tv_serviceCharge);
        tvWithdraw.setText(withdraw);
        tvServiceCharge.setText(serviceCharge);
    }
}
