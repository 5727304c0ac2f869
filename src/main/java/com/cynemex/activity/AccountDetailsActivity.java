/*
 * Shows one order's account details taken from the launching intent's extras and offers a row that
 * opens a withdrawal screen. initEventAndData copies the extras into fields first, then initView
 * writes them into the views, which AccountDetailsActivity_ViewBinding assigns. initView picks the
 * title from isSettlement and SaleType. onClick reuses those same two values to choose the next
 * screen, so the title and the destination follow the same rules.
 */
package com.cynemex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.SharedPreferencesUtil;

public class AccountDetailsActivity extends LxBaseActivity implements View.OnClickListener {

    /**
     * Public so that AccountDetailsActivity_ViewBinding can assign these views directly.
     */
    public LinearLayout ll_check_details;
    public TextView tv_account_detail_order_num, tv_account_detail_order_time, tv_account_detail_earnings;
    /**
     * Values copied from the intent extras in initEventAndData and read later by initView and
     * onClick.
     */
    private String mCookie, orderNo, orderStatusName, PaymentTime, OrderAmount, SaleType, isSettlement, masterShopId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_details;
    }

    @Override
    protected void initEventAndData() {
        // Every extra is read before initView runs, because initView and onClick depend on these
        // fields.
        Bundle bundle = getIntent().getExtras();
        mCookie = bundle.getString("mCookie");
        orderNo = bundle.getString("orderNo");
        PaymentTime = bundle.getString("PaymentTime");
        OrderAmount = bundle.getString("OrderAmount");
        SaleType = bundle.getString("SaleType");
        orderStatusName = bundle.getString("OrderStatusName");
        isSettlement = bundle.getString("isSettlement");
        masterShopId = bundle.getString("masterShopId");
        initView();
    }

    @Override
    protected void back() {
        super.back();
        finish();
    }

    private void initView(){
        tv_account_detail_order_num.setText("订单号: " + orderNo);
        tv_account_detail_order_time.setText("支付时间: " + PaymentTime);

        // Settlement takes precedence over sale type. For example, isSettlement "0" with SaleType
        // "CHANNEL" still gets the "待结算" title, not "月结".
        if(isSettlement.equals("0")){
            setTitle("待结算");
        }else{
            if(SaleType.equals("CHANNEL")){
                setTitle("月结");
            }else{
                setTitle("账户明细");
            }
        }

        tv_account_detail_earnings.setText(OrderAmount);
        ll_check_details.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the details row is registered with this listener, in initView.
        if (v.getId() == R.id.ll_check_details) {
            // A "CHANNEL" sale goes to WithdrawTypeActivity whatever its settlement state. Other
            // sales split on isSettlement: "0" also goes to WithdrawTypeActivity, and anything
            // else goes to WithdrawAllAmountActivity.
            if(SaleType.equals("CHANNEL")){
                Intent intent = new Intent();
                Bundle bundle = getIntent().getExtras();
                // The incoming extras are forwarded together with the current title. The cookie
                // comes from the stored "mycookie" value, with "0" if that value is absent, and
                // replaces the "mCookie" extra that was received.
                bundle.putString("mTitle", getTitleText());
                bundle.putString("mCookie", SharedPreferencesUtil.getString(this, "mycookie", "0"));
                bundle.putString("masterShopId",masterShopId);
                intent.putExtras(bundle);
                intent.setClass(this, WithdrawTypeActivity.class);
                startActivity(intent);
            }else{
                if (isSettlement.equals("0")) {
                    Intent intent = new Intent();
                    Bundle bundle = getIntent().getExtras();
                    bundle.putString("mTitle", getTitleText());
                    bundle.putString("mCookie", SharedPreferencesUtil.getString(this, "mycookie", "0"));
                    bundle.putString("masterShopId",masterShopId);
                    intent.putExtras(bundle);
                    intent.setClass(this, WithdrawTypeActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    Bundle bundle = getIntent().getExtras();
                    bundle.putString("mTitle", getTitleText());
                    bundle.putString("mCookie", SharedPreferencesUtil.getString(this, "mycookie", "0"));
                    // Unlike the two WithdrawTypeActivity branches, this branch does not put
                    // masterShopId explicitly.
                    intent.putExtras(bundle);
                    intent.setClass(this, WithdrawAllAmountActivity.class);
                    startActivity(intent);
                }
            }


        }
    }
}
