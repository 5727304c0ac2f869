/*
 * Shows the details of one income entry. It reads the cookie, order number, sale type and order
 * amount from the launching intent's extras and asks its control object for the entry. The JSON
 * reply comes back through backUserInfoResult and is parsed with fastjson. On a success status,
 * the reply's fields are written into the bound views on the UI thread. The sale type picks what
 * is shown: types "0" and "1" fill the same text views under different titles with the image
 * hidden, while other types show only an image loaded with Glide.
 */
package com.cynemex.activity.orderline;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.lx.base.MlxBaseActivity;
import com.cynemex.lx.control.DifCustemerControl;
import com.cynemex.lx.view.DifCustemerControlView;

public class DifCustemerActivity extends MlxBaseActivity<DifCustemerControl> implements DifCustemerControlView {

    @BindView(R.id.tv_isSettlement)
    public TextView tv_isSettlement;

    @BindView(R.id.tv_comeFrom)
    public TextView tv_comeFrom;

    @BindView(R.id.tv_illustration)
    public TextView tv_illustration;

    @BindView(R.id.tv_accountingDate)
    public TextView tv_accountingDate;

    @BindView(R.id.tv_payNo)
    public TextView tv_payNo;

    @BindView(R.id.iv_img_customer)
    public ImageView iv_img_customer;

    @BindView(R.id.ll_dif_background)
    public LinearLayout ll_dif_background;

    @BindView(R.id.tv_dif_orderAmount)
    public TextView tv_dif_orderAmount;

    private String mCookie;

    private String orderNo;
    private String orderAmount;
    private String saleType;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_dif_custemer;
    }

    @Override
    protected void initEventAndData() {
        // The extras must carry the keys "mCookie", "orderNo", "type" and "OrderAmount"; note that
        // the amount key starts with a capital O.
        Bundle bundle = getIntent().getExtras();
        mCookie = bundle.getString("mCookie");
        orderNo=bundle.getString("orderNo");
        saleType=bundle.getString("type");
        orderAmount=bundle.getString("OrderAmount");
        // The reply arrives later through backUserInfoResult, so the views are filled only then;
        // the amount shown comes from the extras, not from the reply.
        mControl.getCustemerInfo(this, orderNo,saleType);
    }

    @Override
    protected DifCustemerControl createControl() {
        return new DifCustemerControl();
    }

    @Override
    public void backUserInfoResult(String result) {
        // A null or empty reply is dropped with no message; otherwise the status must equal
        // CODE_200 before the "data" object is read.
        if (!TextUtils.isEmpty(result)) {
            JSONObject jsonObject = JSON.parseObject(result);

            int status = jsonObject.getIntValue("status");
            if (status == CODE_200) {
                JSONObject data = jsonObject.getJSONObject("data");
                String isSettlement = data.getString("isSettlement");
                String comeFrom = data.getString("comeFrom");
                String illustration = data.getString("illustration");
                String accountingDate = data.getString("accountingDate");
                String payNo = data.getString("payNo");
                String managerIncomeImageUrl = data.getString("managerIncomeImageUrl");
                // The fields are read into locals first so the lambda captures fixed values; all
                // view changes are then posted to the main thread, where Android requires them.
                new Thread(() -> runOnUiThread(() -> {
                    // unbind in the view binding sets these fields to null, so a reply that
                    // arrives after the screen is torn down stops here instead of touching
                    // released views.
                    if (iv_img_customer == null) {
                        return;
                    }
                    if (saleType.equals("0")){
                        setTitle("订单收益");
                        iv_img_customer.setVisibility(View.GONE);
                        tv_isSettlement.setText(isSettlement);
                        tv_comeFrom.setText(comeFrom);
                        tv_illustration.setText(illustration);
                        tv_accountingDate.setText(accountingDate);
                        // The amount gets a currency-sign prefix, so an orderAmount of "12.50"
                        // shows as ¥12.50.
                        tv_dif_orderAmount.setText("¥"+orderAmount);
                        tv_payNo.setText(payNo);
                    }else  if (saleType.equals("1")){
                        setTitle("市场政策奖励");
                        iv_img_customer.setVisibility(View.GONE);
                        tv_isSettlement.setText(isSettlement);
                        tv_comeFrom.setText(comeFrom);
                        tv_illustration.setText(illustration);
                        tv_accountingDate.setText(accountingDate);
                        tv_dif_orderAmount.setText("¥"+orderAmount);
                        tv_payNo.setText(payNo);
                    }else {
                        // This branch only swaps the title and image; the text views keep whatever
                        // the layout gave them.
                        setTitle("大客户经理工资");
                        iv_img_customer.setVisibility(View.VISIBLE);
                        // Glide loads managerIncomeImageUrl asynchronously and ties the request to
                        // this activity's lifecycle.
                        Glide.with(DifCustemerActivity.this).load(managerIncomeImageUrl).into(iv_img_customer);
                    }

                })).start();
            }
        }

    }
}
