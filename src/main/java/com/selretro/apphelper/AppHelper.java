/*
 * Launches a WeChat mini program to carry out a payment described by a JSON order string. doPay
 * parses and checks the order fields, stores the server id as the app id in static state, creates
 * and registers the static IWXAPI, checks that WeChat is installed, then sends a launch request
 * whose path carries the order fields as a query string. Failures are reported through
 * WXPayResultCallBack.onError with one of the ERROR_ constants. EasyWXEntryActivity reads this
 * static IWXAPI and app id through getInstance(), so doPay must run before that activity handles a
 * response.
 */
package com.selretro.apphelper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class AppHelper {
    public static final int ERROR_INVALID_PARAMS = 2; // 无效的参数
    public static final int ERROR_UNKNOWN = 3; // 未知异常
    public static final int ERROR_WX_NOT_INSTALLED = 1; // 手机未安装微信
    /**
     * Holds the encoded server id; getsWx_appid passes it through DesUtil.decrypt before it is
     * used.
     */
    private static String appId;
    private static AppHelper instance = null;
    /**
     * Shared by every instance and replaced on each doPay call.
     */
    private static IWXAPI wxApi;
    private String payInfo;
    private WXPayResultCallBack callback;

    private static void init(Context context, String wx_appid) {
        appId = wx_appid;
        if (instance == null) {
            instance = new AppHelper(context, wx_appid);
        }
        wxApi = WXAPIFactory.createWXAPI(context, null);
    }

    public AppHelper(Context context, String appId) {
    }

    public static AppHelper getInstance() {
        if (instance == null) {
            instance = new AppHelper();
        }
        return instance;
    }

    public AppHelper() {
    }

    /**
     * 判断用户手机是否安装了微信
     *
     * @return true:安装了微信，false:没安装微信，需要提示用户安装微信
     */
    private static boolean isWxAppInstalled() {
        // Reached only from doPay, after wxApi has been assigned.
        return wxApi.isWXAppInstalled();
    }

    /**
     * 微信小程序支付方法
     * <p>1.判断手机是否安装微信<br>2.参数格式是否正确
     *
     * @param activity
     * @param payInfo
     * @param callBack
     */
    public void doPay(Context activity, String payInfo, WXPayResultCallBack callBack) {
        this.payInfo = payInfo;
        this.callback = callBack;
        Log.d("TAG", payInfo + "");
        JSONObject jsonObject = null;
        // Malformed JSON ends the call with ERROR_INVALID_PARAMS before any SDK work.
        try {
            jsonObject = new JSONObject(this.payInfo);
        } catch (JSONException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(ERROR_INVALID_PARAMS);
            }
            return;
        }
        // optString yields an empty string for a missing key, so absent fields reach the emptiness
        // check below instead of throwing.
        String serverId = jsonObject.optString("server_id");
        String miniId = jsonObject.optString("mini_id");
        String miniPath = jsonObject.optString("mini_path");
        String totalAmount = jsonObject.optString("total_amount");
        String out_trade_no = jsonObject.optString("trade_no");
        String mini_version = jsonObject.optString("req_type");
        String body = jsonObject.optString("body");
        String notify_url = jsonObject.optString("notify_url");
        String attach = jsonObject.optString("attach");
        Log.d("TAG", serverId);
        // Only these five fields are required; req_type, body, notify_url and attach may be empty.
        if (TextUtils.isEmpty(serverId) || TextUtils.isEmpty(miniId) || TextUtils.isEmpty(miniPath)
                || TextUtils.isEmpty(out_trade_no) || TextUtils.isEmpty(totalAmount)) {
            if (callback != null) {
                callback.onError(ERROR_INVALID_PARAMS);
            }
            return;
        }

        appId = serverId;
        if (instance == null) {
            instance = new AppHelper(activity, serverId);
        }
        // Each call creates a fresh IWXAPI, so getWXApi returns the one from the latest payment.
        wxApi = WXAPIFactory.createWXAPI(activity, null);
        wxApi.registerApp(getsWx_appid());
        boolean wxAppInstalled = isWxAppInstalled();
        if (!wxAppInstalled) {
            if (callback != null) {
                callback.onError(ERROR_WX_NOT_INSTALLED);
            }
            return;
        }


        // Empty req_type defaults to 0; a non-numeric value makes Integer.parseInt throw
        // NumberFormatException out of doPay.
        if (TextUtils.isEmpty(mini_version)) {
            mini_version = "0";
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = miniId; // 填小程序原始id
        // Values are appended as-is, for example mini_path "pages/pay", trade_no "A1",
        // total_amount "10" and the rest empty give
        // "pages/pay?trade_no=A1&total_amount=10&attach=&body=&notify_url=".
        req.path = miniPath + "?trade_no=" + out_trade_no + "&total_amount=" + totalAmount + "&attach=" + attach
                + "&body=" + body + "&notify_url=" + notify_url; // 拉起小程序页面的可带参路径

        req.miniprogramType = Integer.parseInt(mini_version); // 可选打开 开发版，体验版和正式版

        wxApi.sendReq(req); // 发送微信支付请求
    }


    /**
     * 获取初始化后的wxapi对象
     *
     * @return wxapi对象
     */
    public IWXAPI getWXApi() {
        return wxApi;
    }

    public String getsWx_appid() {
        // Returns the decrypted text, or the stored value unchanged when decryption fails.
        return DesUtil.decrypt(appId);
    }
}
