/*
 * Receives WeChat Pay results: onCreate and onNewIntent pass the intent to IWXAPI, which calls
 * onResp. Only a pay-type response with ERR_OK does more than close the screen. When
 * PaymentModeActivity.type is "3", the stored payment URL is reopened in the web view with a
 * success flag. Otherwise the success screen gets the transaction number, token cookie and amount.
 */
package com.cynemex.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cynemex.activity.BaseActivity;
import com.cynemex.base.Constants;
import com.cynemex.lx.PaySuccessActivity;
import com.cynemex.lx.PaymentModeActivity;
import com.cynemex.utils.CommonUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	
	private IWXAPI api;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Updating the intent keeps getIntent() consistent with the delivery just handled.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // type is a static String that may be null, so it is checked before equals.
                    if (PaymentModeActivity.type != null && PaymentModeActivity.type.equals("3")) {
                        CommonUtils.goToWeb(mActivity, PaymentModeActivity.url + "&payStatus=" + "success", "");
                        finish();
                    } else {
                        Intent payIntent = new Intent();
                        payIntent.putExtra("transactionNo", PaymentModeActivity.transactionNo);
                        // The token travels as the "cookie" extra alongside the transaction
                        // number.
                        payIntent.putExtra("cookie", CommonUtils.getToken(this));
                        if (!TextUtils.isEmpty(PaymentModeActivity.rmbSum)) {
                            payIntent.putExtra("paynum", PaymentModeActivity.rmbSum);
                        } else {
                            payIntent.putExtra("paynum", "- -");
                        }
                        payIntent.setClass(this, PaySuccessActivity.class);
                        startActivity(payIntent);
                        PaymentModeActivity.CloseAct();
                        finish();
                    }
                    break;
                // Communication errors, cancel and any other code only close the screen; no
                // message is shown.
                case BaseResp.ErrCode.ERR_COMM:
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    finish();
                    break;
                default:
                    finish();
                    break;
            }
        } else {
            // Non-payment responses are ignored and the activity closes.
            finish();
        }

	}
}
