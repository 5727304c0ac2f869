/*
 * Shows the details of one withdrawal record: amount, creation and payment times, withdrawal
 * number, status and payout channel, plus a reason row when the withdrawal failed. onCreate reads
 * the launching Intent's extras. When isGetHttp is set, getHttpData posts the withdrawal number to
 * the detail endpoint and fills the views from the reply. Otherwise the views are filled straight
 * from the string extras. Both paths end in showTypeDetail, the one place where raw values become
 * labels and icons. Tapping the back image finishes the activity.
 */
package com.cynemex.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.base.Constants;
import com.cynemex.bean.ShopWithdrawBean;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class ZfbWithdrawHistory extends BaseActivity implements View.OnClickListener{
    private TextView tv_wds_detail_states,tv_wds_detail_amount,tv_wds_detail_gmtCreate,tv_wds_detail_payTime, tv_wds_detail_withdrawNo,tv_wds_detail_paytype,fail_reason;
    private ImageView iv_withdrawhistory_detail_back,iv_wds_detail_paytype;
    private Bundle bundle;
    private LinearLayout fail_reason_L;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawhistory_detail);
        fail_reason_L = findViewById(R.id.fail_reason_L);
        fail_reason = findViewById(R.id.fail_reason);
        iv_withdrawhistory_detail_back = findViewById(R.id.iv_withdrawhistory_detail_back);
        tv_wds_detail_amount = findViewById(R.id.tv_wds_detail_amount);
        tv_wds_detail_states = findViewById(R.id.tv_wds_detail_states);
        tv_wds_detail_gmtCreate = findViewById(R.id.tv_wds_detail_gmtCreate);
        tv_wds_detail_payTime = findViewById(R.id.tv_wds_detail_payTime);
        tv_wds_detail_withdrawNo = findViewById(R.id.tv_wds_detail_withdrawNo);
        iv_wds_detail_paytype = findViewById(R.id.iv_wds_detail_paytype);
        tv_wds_detail_paytype = findViewById(R.id.tv_wds_detail_paytype);
        iv_withdrawhistory_detail_back.setOnClickListener(this);
        bundle = getIntent().getExtras();
        // The boolean extra picks the data source. Bundle.getBoolean returns false for an absent
        // key, so an Intent without isGetHttp takes the extras branch.
        if (bundle.getBoolean("isGetHttp")){
            getHttpData(bundle.getString("withdrawNo"));
        }else {
            String amount = bundle.getString("amount");
            String status = bundle.getString("status");
            String gmtCreate = bundle.getString("gmtCreate");
            String payTime = bundle.getString("payTime");
            String withdrawNo = bundle.getString("withdrawNo");
            String paytype = bundle.getString("paytype");
            String failreason = bundle.getString("failreason");
            DzqLogUtil.showLogE("ZfbWithdrawHistory","amount = "+amount+";status = "+status+";gmtCreate = "+gmtCreate
                    +";payTime = "+payTime+";withdrawNo = "+withdrawNo+"paytype"+paytype);
            // The argument order must match showTypeDetail's parameters, where status comes after
            // withdrawNo, not in the order the extras were read above.
            showTypeDetail(amount, gmtCreate, payTime, withdrawNo,status,paytype,failreason);
        }
    }
    @Override
    public void onClick(View v) {
        finish();
    }
    /**
     * Posts a single withdrawNo parameter to Constants.TIXIANCORDETAIL and parses the reply as
     * ShopWithdrawBean. The result arrives later in the listener, so the detail views keep their
     * layout text until onSuccess runs.
     */
    public void getHttpData(String withNo){
        Map<String, String> param = new HashMap<>();
        param.put("withdrawNo",withNo);
        Controller2.postMyData1(this, Constants.TIXIANCORDETAIL, param, ShopWithdrawBean.class, new RetrofitListener<ShopWithdrawBean>() {
            @Override
            public void onSuccess(ShopWithdrawBean resData) {
                // Only a CODE_200 status fills the views; any other status goes to openLogin. A
                // 200 reply with null data leaves the screen unchanged.
                if (resData.status == CODE_200){
                    if (resData.data != null){
                        // Prefixing an empty string turns applyAmount into text whatever its type;
                        // showTypeDetail then adds the currency sign, so 12.5 shows as ¥12.5.
                        showTypeDetail(""+resData.data.applyAmount,resData.data.gmtCreate, resData.data.payTime,resData.data.withdrawNo,resData.data.status,resData.data.type,resData.data.failReason);
                    }
                }else {
                    openLogin(resData);
                }
            }

            @Override
            public void onError(String error) {
                showToast(error);
            }
            @Override
            public void closeRefresh() {

            }

        });
    }
    /**
     * Sets the four plain text fields, then maps the status code and pay type to labels. A code
     * not listed in a switch leaves that view as the layout defined it. For example, states "2"
     * with an empty failreason shows the failed label and reveals the reason row with the
     * no-reason placeholder text.
     */
    public void showTypeDetail(String amount, String gmtCreate, String payTime, String withdrawNo,String states,String paytype,String failreason){
        tv_wds_detail_amount.setText("¥"+amount);
        tv_wds_detail_gmtCreate.setText(gmtCreate);
        tv_wds_detail_payTime.setText(payTime);
        tv_wds_detail_withdrawNo.setText(withdrawNo);
        switch (states){
            case "4":
                tv_wds_detail_states.setText("提现中");
                break;
            case "1":
                tv_wds_detail_states.setText("成功");
                break;
            case "2":
                tv_wds_detail_states.setText("失败");
                // The reason row is made visible only for code "2"; no other status changes its
                // visibility here.
                fail_reason_L.setVisibility(View.VISIBLE);
                if (StringUtils.isEmpty(failreason)){
                    fail_reason.setText("暂无原因");
                }else {
                    fail_reason.setText(failreason);
                }
                break;
        }
        // Picks the icon and label per channel: Alipay, UnionPay (bank card) or WeChat. Any other
        // value leaves both views untouched.
        switch (paytype){
            case "Alipay":
                iv_wds_detail_paytype.setImageResource(R.mipmap.paytype_zfb);
                tv_wds_detail_paytype.setText("支付宝提现");
                break;
            case "UnionPay":
                iv_wds_detail_paytype.setImageResource(R.mipmap.paytype_bank);
                tv_wds_detail_paytype.setText("银行卡提现");
                break;
            case "WeChat":
                iv_wds_detail_paytype.setImageResource(R.mipmap.paytype_wx);
                tv_wds_detail_paytype.setText("微信提现");
                break;
        }
    }
}
