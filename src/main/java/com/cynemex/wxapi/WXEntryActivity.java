/*
 * Receives results from the WeChat SDK: onCreate and onNewIntent pass each incoming intent to the
 * IWXAPI, which calls back onReq or onResp here. onResp checks the error code first and, on
 * success, the response type. A mini-program payment opens the payment-success screen from static
 * fields of PaymentModeActivity, a login hands its auth code to EventBus subscribers, and a
 * message share posts its own event. Every onResp branch calls finish(), so the activity lasts for
 * a single callback. As a ShareSDK handler it also reacts to messages WeChat sends into the app.
 */
package com.cynemex.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.cynemex.base.Constants;
import com.cynemex.base.GlobalApp;
import com.cynemex.base.MessageEvent;
import com.cynemex.jstojava.CallBackFunction;
import com.cynemex.lx.PaySuccessActivity;
import com.cynemex.lx.PaymentModeActivity;
import com.cynemex.utils.AppManager;
import com.cynemex.utils.DzqLogUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler{

    /**
     * Created in onCreate; onNewIntent uses it and so depends on onCreate having run first.
     */
    private IWXAPI api;
    private BaseResp resp = null;
    private CallBackFunction wxfunction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID, false);
        api.handleIntent(this.getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests coming from WeChat are not handled; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        DzqLogUtil.showLogE("HyCode", "resp.getType() =" + resp.getType() + "   resp.errCode =" + resp.errCode);
        // Because the error code is checked before the type, a failed response of any type ends up
        // in the denied, cancel or default branches.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                GlobalApp.showToast("");
                DzqLogUtil.showLogE("HyCode3", "");
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                GlobalApp.showToast("取消微信登入!");
                DzqLogUtil.showLogE("HyCode2", "取消微信登入!");
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                if(resp.getType()==ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
                    // Only an extMsg equal to "success" counts as paid; anything else shows a
                    // failure toast and still finishes below.
                    if (((WXLaunchMiniProgram.Resp)resp).extMsg.equals("success")) {
                        Intent payIntent=new Intent();
                        payIntent.putExtra("transactionNo", PaymentModeActivity.transactionNo);
                        // An empty or null amount is replaced by a dash pair, so the success
                        // screen always receives a paynum extra.
                        if (!TextUtils.isEmpty(PaymentModeActivity.rmbSum)){
                            payIntent.putExtra("paynum",PaymentModeActivity.rmbSum );
                        }else {
                            payIntent.putExtra("paynum","- -" );
                        }
                        payIntent.setClass(this, PaySuccessActivity.class);
                        startActivity(payIntent);
                        finish();
                        // The payment screen and then all activities tracked by AppManager are
                        // closed after the success screen is started.
                        PaymentModeActivity.CloseAct();
                        AppManager.getAppManager().finishAllActivity();
                    }else {
                        GlobalApp.showToast("支付失败");
                    }
                }else if(resp.getType() ==ConstantsAPI.COMMAND_SENDAUTH){
                    String code = ((SendAuth.Resp) resp).code;
                    // The code leaves this activity only as a MessageEvent with id 1, so login
                    // continues in whichever subscriber handles it.
                    EventBus.getDefault().post(new MessageEvent(1,code));
                    DzqLogUtil.showLogE("HyCode1", code);
                }else if (resp.getType() ==ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX ){
                    EventBus.getDefault().post(new MessageEvent(7));
                }
                // A successful response of any other type also reaches here and simply closes.
                finish();
                break;
            default:
                GlobalApp.showToast("登陆请求失败!");
                DzqLogUtil.showLogE("HyCode4", "登陆请求失败!");
                finish();
                break;
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // handleIntent may already finish inside onResp; finish() is called again regardless.
        api.handleIntent(intent, this);
        finish();
    }

    private String GetCodeRequest = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code";
    private String GetUserInfo = "https://api.weixin.qq.com/sns/userinfo?access_token=ACCESS_TOKEN&openid=OPENID";
    private String WX_APP_SECRET = "创建应用后得到的APP_SECRET";
    private String mData;





    /**
     * Swaps the APPID, SECRET and CODE placeholders for URL-encoded values and writes the result
     * back into the field.
     */
    private String getCodeRequest(String code) {
        GetCodeRequest = GetCodeRequest.replace("APPID",
                urlEnodeUTF8(Constants.APP_ID));
        GetCodeRequest = GetCodeRequest.replace("SECRET",
                urlEnodeUTF8(WX_APP_SECRET));
        GetCodeRequest = GetCodeRequest.replace("CODE",urlEnodeUTF8(code));
        return GetCodeRequest;
    }

    private String getUserInfo(String access_token, String openid) {
        GetUserInfo = GetUserInfo.replace("ACCESS_TOKEN",
                urlEnodeUTF8(access_token));
        GetUserInfo = GetUserInfo.replace("OPENID", urlEnodeUTF8(openid));
        return GetUserInfo;
    }

    /**
     * If encoding throws, the input is returned unchanged; a null input therefore yields null.
     */
    private String urlEnodeUTF8(String str) {
        String result = str;
        try {
            result = URLEncoder.encode(str, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 微信发送请求到第三方应用时，会回调到该方法，打开应用启动页
     */
    @Override
    public void onGetMessageFromWXReq(WXMediaMessage req) {
        // Any non-null message just opens the app's launcher activity; its content is not read.
        if (req != null) {
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            startActivity(launchIntent);
        }
    }

    /**
     * 展示微信传来的应用扩展信息
     */
    @Override
    public void onShowMessageFromWXReq(WXMediaMessage req) {
        if (req != null) {
            // Only WXAppExtendObject payloads are shown, as a toast of extInfo; other media types
            // are ignored.
            if (req.mediaObject instanceof WXAppExtendObject) {
                WXAppExtendObject obj = (WXAppExtendObject) req.mediaObject;
                GlobalApp.showToast(obj.extInfo);
            }
        }
    }

    private interface PayInterFace{
        public void OnWxCallBack(String code);
    }

}
