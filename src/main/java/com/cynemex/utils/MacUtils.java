/*
 * Static helpers for WeChat payment, WeChat login, social and mini-program sharing, and thumbnail
 * preparation. The payment entry points post a form with the user token to a server endpoint on
 * OkHttp's background thread. When the reply's status equals ResultBean.CODE_200, they pass its
 * "data" string either to Pingpp or to one of three PayReq builders, each matched to a different
 * payload shape. The share entry points first report the share target through putshare, then share
 * through ShareSDK or build a WeChat message directly. Mini-program shares do their bitmap work on
 * a new thread. The live-stream overloads of miniProgram render a layout off screen from
 * Glide-loaded images and pass the snapshot to dingShareSmallRoutine.
 */
package com.cynemex.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pingplusplus.android.Pingpp;
import com.cynemex.R;
import com.cynemex.application.AppEnvHelper;
import com.cynemex.base.Constants;
import com.cynemex.base.GlobalApp;
import com.cynemex.bean.CenterZhiboStateBean;
import com.cynemex.bean.ResultBean;
import com.cynemex.bean.ZhiboVisiterListBean;
import com.cynemex.gtinterface.ShareSaveCallBack;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.view.AppShareView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MacUtils {

    /**
     * Threshold that shareweipyqSomeImg compares WeChat's installed versionCode against to choose
     * between multi-image and single-image intents.
     */
    private static final int VERSION_CODE_FOR_WEI_XIN_VER7 = 1380;//微信版本号
    /**
     * Used both for looking up WeChat's installed version and as the package of the explicit
     * timeline-share component.
     */
    public static final String PACKAGE_NAME_WEI_XIN = "com.tencent.mm";//微信包名

    /**
     *
     * @param mContext  当前上下文
     * @param id  用户ID
     */
    public static void JumpSmall(Context mContext,String id){
        // The user id is appended to the page path as given, with no encoding, so id "42" becomes
        // "pages/home/home?userId=42".
        openWxMiniProgram(mContext,"MINI_PROGRAM_ORIGINAL_ID_1","pages/home/home?userId="+id);
    }

    /**
     * 打开小程序
     */
    public static void openWxMiniProgram(Context context,String userName,String path) {
        DzqLogUtil.showLogE(userName+"      "+path);
        // A new IWXAPI is created on every call, and nothing is registered here before sendReq.
        IWXAPI api = WXAPIFactory.createWXAPI(context, Constants.APP_ID);
        // When WeChat is missing, only a toast is shown and no request is built.
        if (api == null || !api.isWXAppInstalled()) {
            GlobalApp.showToast("微信未安装,请先安装微信");
        } else {
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userName;
            req.path = path;
            req.miniprogramType = AppEnvHelper.isOnLine() ? 0 : 2;// 正式版:0，测试版:1，体验版:2
            api.sendReq(req);
        }
    }

    /**
     * Pingpp-only payment: the server reply goes straight to Pingpp.createPayment with no
     * branching on payType. An empty or non-JSON body ends in a caught JSONException. A status
     * other than CODE_200 is dropped silently, with no toast.
     */
    public static void payCharge(final Activity mActivity, String orderid, String payType, String userToken) {
        String payUrl = Constants.URL_PAY;
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("payMethod", payType);
        formBuilder.add("transactionNo", orderid);
        formBuilder.add("identification", "Android");
        Request request = new Request.Builder()
                .addHeader("token", userToken)
                .url(payUrl)
                .post(formBuilder.build())
                .build();

        // enqueue returns at once; both callbacks run later on an OkHttp worker thread, not on the
        // caller's thread.
        Call mcall = okHttpClient.newCall(request);

        mcall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DzqLogUtil.showLogE("HyOkHttp1", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and can be called only once per response, so the
                // text is kept in a local for parsing.
                String rntity = response.body().string();
                try {
                    JSONObject obj = new JSONObject(rntity);
                    // getInt throws JSONException if "status" is missing or not numeric; that
                    // lands in the catch below and nothing is shown to the user.
                    if (obj.getInt("status") == ResultBean.CODE_200) {
                        String str = obj.getString("data");
                        Pingpp.createPayment(mActivity, str);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Like payCharge, but also sends client version and channel headers, and routes the result by
     * payType. An empty body shows an expired-order toast, and a non-200 status toasts the
     * server's "msg".
     */
    public static void payChargeNative(final Activity mActivity, String orderid, String payType, String userToken) {


        String payUrl = Constants.NATIVE_URL_PAY;
        OkHttpClient okHttpClient = new OkHttpClient();

        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("payMethod", payType);
        formBuilder.add("transactionNo", orderid);
        formBuilder.add("identification", "Android");
        Request request = new Request.Builder()
                .addHeader("token", userToken)
                .addHeader("Client-Version", TDevice.getVersionName())
                .addHeader("Client-Channel", "ANDROID_QQSK")
                .url(payUrl)
                .post(formBuilder.build())
                .build();

        Call mcall = okHttpClient.newCall(request);

        mcall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DzqLogUtil.showLogE("HyOkHttp1", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The raw reply is logged before any checks, so even failed or empty replies leave
                // a log line.
                String rntity = response.body().string();
                DzqLogUtil.showLogE("HyWxPay", rntity);
                if (!rntity.equals("")) {
                    try {
                        JSONObject obj = new JSONObject(rntity);
                        if (obj.getInt("status") == ResultBean.CODE_200) {
                            String str = obj.getString("data");
                            // payType is compared case-sensitively: only exactly "ALIPAY" goes to
                            // Pingpp, and every other value, including null-safe mismatches, is
                            // handed to PWechatPay, which expects a credential.wx object.
                            if (payType.equals("ALIPAY")) {
                                Pingpp.createPayment(mActivity, str);
                            } else {
                                PWechatPay(mActivity, str);
                            }
                        } else {
                            // mcontent references the activity only while the toast call runs and
                            // is reset to null right after.
                            mcontent = mActivity;
                            GlobalApp.showToast(obj.getString("msg"));
                            mcontent = null;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // OkHttp delivers onResponse on a worker thread with no Looper; showToast posts
                    // the toast to the main thread itself.
                    GlobalApp.showToast("订单已过期，请重新下单");
                }
            }
        });
    }

    /**
     * 直播创建支付
     */
    public static void PoppayChargeNative(final Activity mActivity, String payType, String userToken) {


        // Deposit-style payment: the form carries no transactionNo, only payMethod and
        // identification. The reply is handled the same way as in payChargeNative.
        String payUrl = Constants.ZHIBO_GETPOPBAOZHENGJIN;
        OkHttpClient okHttpClient = new OkHttpClient();

        // payType is captured by the anonymous Callback below, so it must stay effectively final.
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("payMethod", payType);
        formBuilder.add("identification", "Android");
        Request request = new Request.Builder()
                .addHeader("token", userToken)
                .addHeader("Client-Version", TDevice.getVersionName())
                .addHeader("Client-Channel", "ANDROID_QQSK")
                .url(payUrl)
                .post(formBuilder.build())
                .build();

        Call mcall = okHttpClient.newCall(request);
        mcall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DzqLogUtil.showLogE("HyOkHttp1", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String rntity = response.body().string();
                DzqLogUtil.showLogE("HyWxPay", rntity);
                if (!rntity.equals("")) {
                    try {
                        JSONObject obj = new JSONObject(rntity);
                        if (obj.getInt("status") == ResultBean.CODE_200) {
                            String str = obj.getString("data");
                            if (payType.equals("ALIPAY")) {
                                Pingpp.createPayment(mActivity, str);
                            } else {
                                PWechatPay(mActivity, str);
                            }
                        } else {
                            mcontent = mActivity;
                            GlobalApp.showToast(obj.getString("msg"));
                            mcontent = null;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    GlobalApp.showToast("订单已过期，请重新下单");
                }
            }
        });
    }

    /**
     * Static and shared by every method here. It is assigned just before certain toasts and
     * cleared right after, so outside those calls it holds null.
     */
    private static Activity mcontent;

    /**
     * Used by the background-thread mini-program shares and by newshareOhter2 for the
     * not-installed case.
     */
    private static void showNoWxTast() {
        GlobalApp.showToast("微信未安装,请先安装微信");
    }

    /**
     * Same request as payChargeNative but to a different endpoint. Every successful reply goes to
     * WechatPay, which reads a biz_content object, whatever payType was.
     */
    public static void NewpayChargeNative(final Activity mActivity, String orderid, String payType, String userToken) {


        String payUrl = Constants.NATIVE_URL_PAY1;
        OkHttpClient okHttpClient = new OkHttpClient();

        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("payMethod", payType);
        formBuilder.add("transactionNo", orderid);
        formBuilder.add("identification", "Android");
        Request request = new Request.Builder()
                .addHeader("token", userToken)
                .addHeader("Client-Version", TDevice.getVersionName())
                .addHeader("Client-Channel", "ANDROID_QQSK")
                .url(payUrl)
                .post(formBuilder.build())
                .build();

        Call mcall = okHttpClient.newCall(request);

        mcall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DzqLogUtil.showLogE("HyOkHttp1", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String rntity = response.body().string();
                DzqLogUtil.showLogE("HyWxPay", rntity);
                if (!rntity.equals("")) {
                    try {
                        JSONObject obj = new JSONObject(rntity);
                        if (obj.getInt("status") == ResultBean.CODE_200) {
                            String str = obj.getString("data");
                            // payType is sent to the server but not consulted here, so an ALIPAY
                            // order through this path still ends in a WeChat PayReq.
                            WechatPay(mActivity, str);
                        } else {
                            mcontent = mActivity;
                            GlobalApp.showToast(obj.getString("msg"));
                            mcontent = null;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    GlobalApp.showToast("订单已过期，请重新下单");
                }
            }
        });
    }

    /**
     * The payType parameter is not sent; the form uses a fixed identification and terminal code
     * instead. A successful reply goes to FHWechatPay, which reads the top-level paySign format.
     */
    public static void NewFHpayChargeNative(final Activity mActivity, String orderid, String payType, String userToken) {

        String payUrl = Constants.FHNATIVE_URL_PAY1;
        OkHttpClient okHttpClient = new OkHttpClient();

        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("identification", "PNR_WX_APP");//支付方式
        formBuilder.add("transactionNo", orderid);//订单编号
        formBuilder.add("terminalId", "JB010");//终端编码
        Request request = new Request.Builder()
                .addHeader("token", userToken)
                .addHeader("Client-Version", TDevice.getVersionName())
                .addHeader("Client-Channel", "ANDROID_QQSK")
                .url(payUrl)
                .post(formBuilder.build())
                .build();

        Call mcall = okHttpClient.newCall(request);

        mcall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DzqLogUtil.showLogE("HyOkHttp1", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String rntity = response.body().string();
                DzqLogUtil.showLogE("HyWxPay", rntity);
                if (!rntity.equals("")) {
                    try {
                        JSONObject obj = new JSONObject(rntity);
                        if (obj.getInt("status") == ResultBean.CODE_200) {
                            String str = obj.getString("data");
                            FHWechatPay(mActivity, str);
                        } else {
                            mcontent = mActivity;
                            GlobalApp.showToast(obj.getString("msg"));
                            mcontent = null;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    GlobalApp.showToast("订单已过期，请重新下单");
                }
            }
        });
    }

    /**
     * 微信支付(biz_content 格式)
     */
    public static void WechatPay(Activity mActivity, String data) {
        // The API is created without an app id and registered afterwards, so registerApp must run
        // before sendReq.
        final IWXAPI api = WXAPIFactory.createWXAPI(mActivity, null);
        api.registerApp(Constants.APP_ID);

        PayReq mReq = new PayReq();
        JSONObject payObject = null;
        JSONObject dataObject = null;
        try {
            dataObject = new JSONObject(data);
            // Any missing key from here down throws JSONException. The catch then only prints it,
            // so no request is sent and no toast appears.
            payObject = dataObject.getJSONObject("biz_content");
            mReq.appId = payObject.getString("appid");
            mReq.partnerId = payObject.getString("partnerid");
            mReq.prepayId = payObject.getString("prepayid");
            mReq.packageValue = payObject.getString("package");
            mReq.nonceStr = payObject.getString("noncestr");
            mReq.timeStamp = payObject.getString("timestamp");
            mReq.sign = payObject.getString("sign");
            // The install check comes after parsing, so a malformed payload never reaches the
            // not-installed toast.
            boolean wxInstalled = api.isWXAppInstalled();
            if (!wxInstalled) {
                GlobalApp.showToast("未安装微信,不能完成支付，请选择其他方式");
            } else {
                // sendReq only reports whether the request was handed to WeChat; the payment
                // result arrives through WeChat's own callback, not here.
                boolean isSuccess = api.sendReq(mReq);
                System.out.println(isSuccess);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享多图
     *
     * @param imgsPath (传入的图片路径集合)
     */
    public static void shareweipyqSomeImg(Context context, Uri imgsPath[]) {
        // Targets WeChat's timeline share screen directly. Which extra is filled depends on the
        // installed WeChat version.
        Intent shareIntent = new Intent();
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ArrayList<Uri> imageUris = new ArrayList();
        for (int i = 0; i < imgsPath.length; i++) {
            Uri uri = imgsPath[i];
            imageUris.add(uri);
            DzqLogUtil.showLogE("shareIntent", uri + "路径");
        }
        // getVersionCode returns 0 when WeChat is absent or lookup fails. 0 < 1380, so that case
        // takes the multi-image branch.
        if (getVersionCode(context, PACKAGE_NAME_WEI_XIN) < VERSION_CODE_FOR_WEI_XIN_VER7) {
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);//设置分享行为
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);

        } else {
            shareIntent.setAction(Intent.ACTION_SEND);//设置分享行为
            // Only the first Uri is sent on this branch, and index 0 is read directly, so the
            // array must be non-empty here.
            shareIntent.putExtra(Intent.EXTRA_STREAM, imgsPath[0]);
        }
        shareIntent.setType("image/*");//设置分享内容的类型
        // The explicit component makes the chooser offer only this activity. If WeChat lacks it,
        // startActivity has nothing to resolve.
        ComponentName cop = new ComponentName(PACKAGE_NAME_WEI_XIN, PACKAGE_NAME_WEI_XIN + ".ui.tools.ShareToTimeLineUI");//设置分享到朋友圈的Activity
        shareIntent.setComponent(cop);
        context.startActivity(Intent.createChooser(shareIntent, "分享图片"));
    }

    /**
     * 获取指定包的版本号，取不到时返回0
     */
    public static int getVersionCode(Context context, String packageName) {
        // Any exception from the package lookup, not only NameNotFoundException, is swallowed, and
        // the default 0 is returned.
        PackageInfo mInfo;
        int mVersionCode = 0;
        try {
            mInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            mVersionCode = mInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mVersionCode;
    }

    /**
     * 微信支付(credential.wx 格式)
     */
    public static void PWechatPay(Activity mActivity, String data) {
        // Same flow as WechatPay, but it reads camelCase keys from data.credential.wx, the shape
        // payChargeNative and PoppayChargeNative pass in for non-ALIPAY orders.
        final IWXAPI api = WXAPIFactory.createWXAPI(mActivity, null);
        api.registerApp(Constants.APP_ID);

        PayReq mReq = new PayReq();
        JSONObject payObject = null;
        JSONObject dataObject = null;
        try {
            dataObject = new JSONObject(data);
            // getJSONObject throws if "credential" or "wx" is absent or not an object; the catch
            // then skips the request silently.
            payObject = dataObject.getJSONObject("credential");
            JSONObject wxObject = payObject.getJSONObject("wx");
            mReq.appId = wxObject.getString("appId");//appid
            mReq.partnerId = wxObject.getString("partnerId");//商户id
            mReq.prepayId = wxObject.getString("prepayId");
            mReq.packageValue = wxObject.getString("packageValue");
            mReq.nonceStr = wxObject.getString("nonceStr");
            mReq.timeStamp = wxObject.getString("timeStamp");
            mReq.sign = wxObject.getString("sign");
            boolean wxInstalled = api.isWXAppInstalled();
            if (!wxInstalled) {
                GlobalApp.showToast("未安装微信,不能完成支付，请选择其他方式");
            } else {
                boolean isSuccess = api.sendReq(mReq);
                System.out.println(isSuccess);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 微信支付(paySign 格式)
     */
    public static void FHWechatPay(Activity mActivity, String data) {
        // Parses the data string itself as the pay object, with no wrapper, and takes the
        // signature from the "paySign" key.
        final IWXAPI api = WXAPIFactory.createWXAPI(mActivity, null);
        api.registerApp(Constants.APP_ID);

        PayReq mReq = new PayReq();
        JSONObject payObject = null;
        try {
            payObject = new JSONObject(data);
            mReq.appId = payObject.getString("appId");
            mReq.partnerId = payObject.getString("partnerId");
            mReq.prepayId = payObject.getString("prepayId");
            mReq.packageValue = payObject.getString("package");
            mReq.nonceStr = payObject.getString("nonceStr");
            mReq.timeStamp = payObject.getString("timeStamp");
            mReq.sign = payObject.getString("paySign");
            DzqLogUtil.showLogE("eeeeeee", mReq.sign);
            boolean wxInstalled = api.isWXAppInstalled();
            if (!wxInstalled) {
                GlobalApp.showToast("未安装微信,不能完成支付，请选择其他方式");
            } else {
                boolean isSuccess = api.sendReq(mReq);
                System.out.println(isSuccess);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 向服务端提交扣减请求，不处理返回
     */
    public static void paySubtractNative(String orderid, String userToken) {

        // Fire-and-forget: the caller gets no signal of success or failure, apart from a log line
        // on network failure.
        String payUrl = Constants.SUBTRACT_GOLD;
        OkHttpClient okHttpClient = new OkHttpClient();

        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("transactionNo", orderid);
        Request request = new Request.Builder()
                .addHeader("token", userToken)
                .addHeader("Client-Version", TDevice.getVersionName())
                .addHeader("Client-Channel", "ANDROID_QQSK")
                .url(payUrl)
                .post(formBuilder.build())
                .build();

        Call mcall = okHttpClient.newCall(request);
        mcall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DzqLogUtil.showLogE("HyOkHttp1", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reading the body consumes and closes it; the text is not used.
                String rntity = response.body().string();
            }
        });
    }

    /**
     * 购物分享
     *
     * @param context     上下文
     * @param url         目标链接
     * @param imgurl      网络图片
     * @param title       标题
     * @param plateformId 分享平台
     * @param callBack    回调
     */
    public static void shopshareOhter(Context context, String url, String imgurl, String title, String plateformId, ShareSaveCallBack callBack) {

        // The share is reported to the server before the client check, so a report is sent even
        // when the share is then aborted.
        putshare(context, url);
        Platform plat = ShareSDK.getPlatform(plateformId);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText("自购省钱，分享赚钱");
        // isClientValid is checked on the platform object returned for plateformId; an unknown id
        // that yields null would throw here.
        if (!plat.isClientValid()) {
            GlobalApp.showToast("微信未安装,请先安装微信");
            return;

        }
        // An empty or null title falls back to the app's default title string.
        sp.setTitle((!TextUtils.isEmpty(title)) ? title : "全球时刻");
        sp.setUrl(url);
        sp.setImageUrl(imgurl);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        // The listener is set on the shared Platform instance, so each call replaces the one set
        // by any earlier share on that platform.
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                if (callBack != null) {
                    callBack.onComplete();
                }
                DzqLogUtil.showLogE("cdj", "sharesdk---onComplete");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                throwable.printStackTrace();
                GlobalApp.showToast(throwable.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        plat.share(sp);

    }

    /**
     * 构建会话id
     *
     * @return 会话id
     */
    private static String buildTransaction(final String type) {
        // Appends the current millis to the type so each request gets a distinct id, e.g. type
        // "miniProgram" at millis 12345 gives "miniProgram12345". An empty type yields only the
        // digits.
        return (TextUtils.isEmpty(type)) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 分享功能
     *
     * @param context     上下文
     * @param url         目标链接
     * @param imgurl      网络图片
     * @param title       标题
     * @param plateformId 分享平台
     * @param callBack    回调
     */
    public static void shareOhter(Context context, String url, String imgurl, String title, String
            plateformId, ShareSaveCallBack callBack) {

        // Unlike shopshareOhter, the client check runs before the share params are built; the
        // result is the same.
        putshare(context, url);
        Platform plat = ShareSDK.getPlatform(plateformId);
        if (!plat.isClientValid()) {
            GlobalApp.showToast("微信未安装,请先安装微信");
            return;

        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText("全球时刻，分享改变生活");
        sp.setTitle((!TextUtils.isEmpty(title)) ? title : "全球时刻");
        sp.setUrl(url);
        sp.setImageUrl(imgurl);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                if (callBack != null) {
                    callBack.onComplete();
                }
                DzqLogUtil.showLogE("cdj", "sharesdk---onComplete");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                throwable.printStackTrace();
                GlobalApp.showToast(throwable.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        plat.share(sp);

    }

    /**
     * 新的分享方式
     *
     * @param context     上下文
     * @param url         目标链接
     * @param bitmap      要分享的图片
     * @param title       标题
     * @param plateformId 分享平台
     * @param callBack    回调
     */
    public static void newshareOhter(Context context, String url, Bitmap bitmap, String title, String
            plateformId, ShareSaveCallBack callBack) {
        // Delegates with no image URL and no custom text, so newshareOhter2 uses the bitmap, or
        // its default image when the bitmap is null, and the default text.
        newshareOhter2(context, url, null, bitmap, title, null, plateformId, callBack);
    }

    /**
     * 新的分享
     *
     * @param context     上下文
     * @param url         目标链接
     * @param imgurl      网络图片
     * @param bitmap      要分享的图片
     * @param title       标题
     * @param text        文字分享
     * @param plateformId 平台id
     * @param callBack    回调
     */
    public static void newshareOhter2(Context context, String url, String imgurl, Bitmap bitmap, String title, String text, String plateformId, ShareSaveCallBack callBack) {
        //存储
        putshare(context, url);
        // putshare has already been called above, so the report is sent even if this check aborts
        // the share.
        Platform plat = ShareSDK.getPlatform(plateformId);
        if (!plat.isClientValid()) {
            // The cast requires context to be an Activity on this path; any other Context type
            // throws ClassCastException before the toast.
            mcontent = (Activity) context;
            showNoWxTast();
            mcontent = null;
            return;

        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(TextUtils.isEmpty(text) ? "全球时刻，分享改变生活" : text);
        sp.setTitle((!TextUtils.isEmpty(title)) ? title : "全球时刻");
        sp.setUrl(url);
        // Image precedence: a non-empty imgurl wins, then the given bitmap, then a decoded app
        // resource. The bitmap is ignored whenever imgurl is set.
        if (!TextUtils.isEmpty(imgurl)) {
            sp.setImageUrl(imgurl);
        } else {
            sp.setImageData(bitmap == null ? BitmapFactory.decodeResource(context.getResources(), R.mipmap.global_lauch11) : bitmap);
        }
        sp.setShareType(Platform.SHARE_WEBPAGE);
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                DzqLogUtil.showLogE("cdj", "sharesdk---onComplete");
                if (callBack != null) {
                    callBack.onComplete();
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // throwable is dereferenced here before the null check below, so that check only
                // affects which log line is written.
                throwable.printStackTrace();
                GlobalApp.showToast(throwable.getMessage());
                DzqLogUtil.showLogE("cdj", "sharesdk---onError");
                if (throwable != null) {
                    DzqLogUtil.showLogE("cdj", "sharesdk---onError=----" + GsonUtil.toJsonStr(throwable));
                } else {
                    DzqLogUtil.showLogE("cdj", "sharesdk---onError=----throwable==null");
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                DzqLogUtil.showLogE("cdj", "sharesdk---onCancel");
            }
        });
        plat.share(sp);

    }

    /**
     * 微信分享一个图片
     *
     * @param context    上下文
     * @param bmp        要分享的图片
     * @param flagShares 分享类型
     */
    public static void sharePicture(Context context, Bitmap bmp, int flagShares) {
        // The bitmap passed in is recycled further down, so callers must not use it after this
        // call.
        final IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(Constants.APP_ID);
        WXImageObject imageObject = new WXImageObject(bmp);
        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = imageObject;
        // Scaling to the bitmap's own width and height produces a same-size copy, which is then
        // compressed instead of the original.
        Bitmap originBitmap = Bitmap.createScaledBitmap(bmp, bmp.getWidth(),
                bmp.getHeight(), true);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // JPEG quality 1 is the lowest non-zero setting; the decoded result keeps the original
        // dimensions but with heavy compression artifacts.
        originBitmap.compress(Bitmap.CompressFormat.JPEG, 1, outputStream);
        byte[] bytes = outputStream.toByteArray();
        Bitmap imgReSize = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        Matrix matrix = new Matrix();
        // Halves both sides, so a 1080x1920 input becomes 540x960 before the thumbnail step.
        matrix.setScale(0.5f, 0.5f);
        Bitmap finalBitmap = Bitmap.createBitmap(imgReSize, 0, 0,
                imgReSize.getWidth(), imgReSize.getHeight(), matrix, true);
        // Integer division by 1024 twice means any bitmap under 1,048,576 bytes logs as 0M.
        Log.i("wechat", "压缩后图片的大小" + (getBitmapSize(finalBitmap) / 1024
                / 1024) + "M宽度为" + finalBitmap.getWidth() + "高度为" + finalBitmap.getHeight());

        bmp.recycle();
        // The 32 passed to bmpzhibo is a byte limit. Its loop stops at quality 20 at the latest,
        // so the thumbnail may end up larger than 32 bytes.
        mediaMessage.thumbData = bmpzhibo(finalBitmap, 32);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The full image goes in imageObject and only the compressed copy in thumbData; flagShares
        // becomes the WeChat scene unchanged.
        req.transaction = buildTransaction("imgshareappdata");
        req.message = mediaMessage;
        req.scene = flagShares;
        api.sendReq(req);
    }

    /**
     * 带自定义文字的分享
     *
     * @param context     上下文
     * @param url         目标链接
     * @param imgurl      网络图片
     * @param title       标题
     * @param plateformId 分享平台
     * @param text        分享文字描述
     * @param callBack    回调
     */
    public static void youshareOhter(Context context, String url, String
            imgurl, String title, String plateformId, String text, ShareSaveCallBack callBack) {

        putshare(context, url);
        Platform plat = ShareSDK.getPlatform(plateformId);
        Platform.ShareParams sp = new Platform.ShareParams();
        // Unlike the other share helpers, the text has no fallback, so a null or empty text is
        // passed to ShareSDK as is.
        sp.setText(text);
        if (!plat.isClientValid()) {
            GlobalApp.showToast("微信未安装,请先安装微信");
            return;

        }
        sp.setTitle((!TextUtils.isEmpty(title)) ? title : "全球时刻");
        sp.setUrl(url);
        sp.setImageUrl(imgurl);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                if (callBack != null) {
                    callBack.onComplete();
                }
                DzqLogUtil.showLogE("cdj", "sharesdk---onComplete");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                throwable.printStackTrace();
                GlobalApp.showToast(throwable.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        plat.share(sp);

    }

    /**
     * 微信授权
     */
    public static void loginToWeiXin(Activity mActivity) {
        SendAuth.Req req = null;
        // 获取api
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, Constants.APP_ID, true);
        // registerApp is called before the null check below, so that check cannot guard this line.
        api.registerApp(Constants.APP_ID);

        // 检查微信是否可用
        if (api == null || !api.isWXAppInstalled()) {
            GlobalApp.showToast("微信未安装,请先安装微信");
        } else {
            // 执行
            req = new SendAuth.Req();
            // snsapi_userinfo asks WeChat for permission to read the user's profile, not just an
            // id.
            req.scope = "snsapi_userinfo";
            // The state string is fixed, so every authorization reply carries the same value back.
            req.state = "wechat_sdk_demo";
            api.sendReq(req);
        }
    }

    /**
     * thumbData must be non-null, since toString() is called on it. unData picks which
     * mini-program id is used (0 for one, anything else for the other), and unCover == 0 replaces
     * the thumbnail with a drawn cover. The type is always 0 here, regardless of environment.
     */
    public static void NewShareSmallRoutine(final Context context, final Object thumbData, final String titel, final
    String description, final String pagePath, int unData, int unCover) {

        putshare(context, pagePath);
        // Runs on a new thread because getHttpBitmap downloads the thumbnail URL and the bitmap
        // work is heavy; putshare above has already been issued on the calling thread.
        new Thread(() -> {
            IWXAPI api = WXAPIFactory.createWXAPI(context, Constants.APP_ID);
            if (!api.isWXAppInstalled()) {
                showNoWxTast();
                return;
            }
            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
            miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
            miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
            if (unData == 0) {
                miniProgramObj.userName = "MINI_PROGRAM_ORIGINAL_ID_2"; // 小程序原始id
            } else {
                miniProgramObj.userName = "MINI_PROGRAM_ORIGINAL_ID_3";   //小程序原始id

            }

            miniProgramObj.path = pagePath;//小程序页面路径
            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
            msg.title = titel; // 小程序消息title
            msg.description = description;
            // A thumbData whose text is empty leaves msg.thumbData unset unless unCover is 0.
            if (!TextUtils.isEmpty(thumbData.toString())) {
                msg.thumbData = BitmapUtils.bitmapToByteArray(ImgFileUtils.compressImage(BitmapUtils.getHttpBitmap(thumbData.toString(), 250, 200), 128));
            }
            // This runs after the URL thumbnail step, so with unCover == 0 the drawn cover
            // overwrites any thumbnail just downloaded.
            if (unCover == 0) {
                Bitmap coverBmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.newsharecontentimage);
                // Width is height*5/4, giving a 5:4 canvas; e.g. a 400-pixel-high cover yields
                // 500x400. The cover is drawn at the top-left without scaling.
                Bitmap thumbBmp = drawWXMiniBitmap(coverBmp, coverBmp.getHeight() * 5 / 4, coverBmp.getHeight());
                msg.thumbData = BitmapUtils.bitmapToByteArray(ImgFileUtils.compressImage(thumbBmp, 128));
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("miniProgram");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession; // 目前只支持会话
            api.sendReq(req);
        }).start();

    }

    /**
     * 小程序分享，线上环境用正式版，否则用体验版
     *
     * @param context     上下文
     * @param bitmap      封面图，为null时用默认图
     * @param titel       标题
     * @param description 描述
     * @param pagePath    小程序页面路径
     */
    public static void dingShareSmallRoutine(final Context context, final Bitmap bitmap, final String titel,
                                             final String description, final String pagePath) {

        putshare(context, pagePath);

        // Everything below runs on a new thread, including the not-installed toast.
        new Thread(() -> {
            IWXAPI api = WXAPIFactory.createWXAPI(context, Constants.APP_ID);
            if (!api.isWXAppInstalled()) {
                showNoWxTast();
                return;
            }
            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
            miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
            // The environment decides the type here: 0 online, 2 otherwise, unlike
            // NewShareSmallRoutine's fixed 0.
            miniProgramObj.miniprogramType = AppEnvHelper.isOnLine() ? 0 : 2;// 正式版:0，测试版:1，体验版:2
            miniProgramObj.userName = "MINI_PROGRAM_ORIGINAL_ID_2"; // 小程序原始id
            miniProgramObj.path = pagePath;//小程序页面路径
            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
            // A null or empty title is replaced with "" so msg.title is never null.
            msg.title = StringUtils.isEmpty(titel) ? "" : titel; // 小程序消息title
            msg.description = description;

            if (bitmap != null) {
                // Crops or pads the snapshot to a 5:4 frame of the bitmap's width; a
                // 211-pixel-wide bitmap gives height 211*4/5 = 168, since integer division
                // truncates.
                Bitmap thumbBmp = drawWXMiniBitmap(bitmap, bitmap.getWidth(), bitmap.getWidth() * 4 / 5);
                Log.i("compressImage1", "压缩前" + " 图片的大小" + (((getBitmapSize(thumbBmp)) * 1.0) / 1024) + "kb" + " 宽度为" + thumbBmp.getWidth() + "高度为" + thumbBmp.getHeight());
                Bitmap compressedThumbBmp = ImgFileUtils.compressImage(thumbBmp, 128);
                Log.i("compressImage1", "2" + "  压缩后图片的大小" + (((getBitmapSize(compressedThumbBmp)) * 1.0) / 1024) + "kb" + "  宽度为" + compressedThumbBmp.getWidth() + "高度为" + compressedThumbBmp.getHeight());
                msg.thumbData = BitmapUtils.bitmapToByteArray(compressedThumbBmp);
            } else {
                // The fallback resource is converted as is, without the 128 compression applied on
                // the bitmap branch.
                Bitmap defaultBmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.global_lauch11);
                msg.thumbData = BitmapUtils.bitmapToByteArray(defaultBmp);
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("miniProgram");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession; // 目前只支持会话
            api.sendReq(req);
        }).start();

    }


    /**
     * 券类小程序分享
     */
    public static void You_NewShareSmallRoutine(final Context context, final Object thumbData, final String titel,
                                                final String description, final String pagePath, int unData,
                                                int unCover, int couponType) {

        putshare(context, pagePath);
        new Thread(() -> {
            IWXAPI api = WXAPIFactory.createWXAPI(context, Constants.APP_ID);
            if (!api.isWXAppInstalled()) {
                showNoWxTast();
                return;
            }
            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
            miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
            miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2

            if (unData == 0) {
                miniProgramObj.userName = "MINI_PROGRAM_ORIGINAL_ID_2"; // 小程序原始id
            } else {
                miniProgramObj.userName = "MINI_PROGRAM_ORIGINAL_ID_3";   //小程序原始id

            }

            miniProgramObj.path = pagePath;//小程序页面路径
            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
            msg.title = titel; // 小程序消息title
            msg.description = description;
            if (!TextUtils.isEmpty(thumbData.toString())) {
                msg.thumbData = BitmapUtils.bitmapToByteArray(ImgFileUtils.compressImage(BitmapUtils.getHttpBitmap(thumbData.toString(), 250, 200), 128));
            }
            if (unCover == 0) {
                Bitmap coverBmp = null;

                // couponType 1 selects the coupon cover; any other value uses the same cover as
                // NewShareSmallRoutine.
                if (couponType == 1) {
                    coverBmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.shareyouhuijuan);
                } else {
                    coverBmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.newsharecontentimage);
                }

                // Same 5:4 frame rule as in NewShareSmallRoutine; this cover also replaces any
                // thumbnail downloaded just above.
                Bitmap thumbBmp = drawWXMiniBitmap(coverBmp, coverBmp.getHeight() * 5 / 4, coverBmp.getHeight());
                msg.thumbData = BitmapUtils.bitmapToByteArray(ImgFileUtils.compressImage(thumbBmp, 128));
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("miniProgram");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession; // 目前只支持会话
            api.sendReq(req);
        }).start();

    }

    /**
     * 贴图操作
     *
     * @param newdrawable 贴上去的图
     * @param width       图片的width
     * @param height      图片的高度
     * @return 图片
     */
    public static Bitmap drawWXMiniBitmap(Bitmap newdrawable, int width, int height) {
        //传入要贴上去的图片，width,宽 height,高
        Bitmap outBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        // The output is RGB_565, so it has no alpha channel: transparent parts of the drawn image
        // come out opaque. Areas the image does not cover stay at the new bitmap's initial pixel
        // value.
        Canvas canvas = new Canvas(outBitmap);
        Paint paint = new Paint();
        canvas.drawBitmap(outBitmap, 0, 0, paint);
        Bitmap bmp = newdrawable;
        int bwidht = bmp.getWidth();
        int bheight = bmp.getHeight();
        float left = 0;
        float top = 0;
        // Drawn at (0,0) at its own size: a larger image is cut off at width x height and a
        // smaller one leaves the rest of the canvas uncovered.
        canvas.drawBitmap(bmp, left, top, paint);
        canvas.save();
        canvas.restore();
        return outBitmap;
    }

    /**
     * API19之后才有getAllocationByteCount(). 之前的就调用getByteCount()方法
     */
    public static int getBitmapSize(Bitmap bitmap) {
        // Null gives 0, so the log lines above that call this never throw on a null bitmap.
        if (bitmap == null) {
            return 0;
        }
        // On API 19+ this counts the allocated buffer, which can exceed the pixels in use when the
        // bitmap was reconfigured smaller; e.g. a 100x100 ARGB_8888 bitmap reports 40,000 bytes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return bitmap.getAllocationByteCount();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount();
        }
        // Pre-API-12 fallback: bytes per row times rows, the same figure getByteCount gives.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     * 微信分享缩略图
     *
     * @param bmp     分享的图片
     * @param maxSize 压缩后的最大值
     * @return 图片的二进制流
     */
    public static byte[] bmpzhibo(Bitmap bmp, int maxSize) {
        // The first attempt is lossless PNG; only if that exceeds maxSize does the loop switch to
        // JPEG.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        int options = 100;
        // Qualities tried are 100, 90, ... 20. After 20, options becomes 10, and the check at the
        // top of the loop breaks out. So the result is the last attempt even if it is still over
        // maxSize, and a too-large image ends as JPEG quality 20.
        while (output.toByteArray().length > maxSize) {
            if (options == 10) {
                break;
            }
            output.reset(); //清空output
            bmp.compress(Bitmap.CompressFormat.JPEG, options, output);//这里压缩options%，把压缩后的数据存放到output中
            options -= 10;
        }
        return output.toByteArray();
    }

    /**
     * 分享之前的存储操作
     *
     * @param context  上下文
     * @param target   分享目标
     */
    public static void putshare(Context context, String target) {

        // Each value is read at call time; a null user or share id is put into the map as null.
        Map<String, Object> map = new HashMap<>();
        map.put("userid", CommonUtils.getUserId());
        map.put("shopid", CommonUtils.getShareId());
        map.put("device", "android");
        map.put("channel", "qqsk");
        map.put("type", "app");
        map.put("target", target);
        // Results are ignored in every callback, so a failed report never blocks or changes the
        // share that follows.
        Controller2.getMyData(context, Constants.PUTSHARE, map, ResultBean.class, new RetrofitListener<ResultBean>() {
            @Override
            public void closeRefresh() {

            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(ResultBean resultBean) {

            }
        });
    }

    /**
     * 直播首页分享调用的小程序
     */
    public static void miniProgram(Context context, ZhiboVisiterListBean.DataBean.ListBean bean, String path) {
        //展示view的宽高
        int width = DensityUtil.dip2px(context, 211);
        // The view is laid out at 211dp wide and full screen height before being snapshotted.
        int height = TDevice.getScreenHeight();
        // Each call keeps its own two load flags, so flags from an earlier call cannot make this
        // call share early.
        final boolean[] loaded = new boolean[2];
        // Inflated with no parent, so it never appears on screen; layoutView must measure and lay
        // it out before the snapshot.
        View miniView = LayoutInflater.from(context).inflate(R.layout.zhibo_mini, null, false);
        if (Constants.isYzxmChannel) {
            ImageView imcqqsk = miniView.findViewById(R.id.imv_qqsk);
            imcqqsk.setImageResource(R.mipmap.ic_zhibo_mini_yzxm);
        }
        ImageView imStatus = miniView.findViewById(R.id.imv_status);
        // A state other than 0, 1 or 2 leaves the status image at the layout's default.
        if (bean.getState() == 0) {
            imStatus.setImageResource(R.mipmap.ic_status_0);
        } else if (bean.getState() == 1) {
            imStatus.setImageResource(R.mipmap.ic_status_1);
        } else if (bean.getState() == 2) {
            imStatus.setImageResource(R.mipmap.ic_status_2);
        }
        ImageView goods_image = miniView.findViewById(R.id.goods_image);
        ImageView userimage = miniView.findViewById(R.id.userimage);
        //加载头像图片
        Glide.with(context)
                .asBitmap()
                .load(bean.getHeadimgurl())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        //头像存入
                        userimage.setImageBitmap(resource);
                        loaded[0] = true;
                        // Both Glide callbacks run on the main thread, so whichever finishes
                        // second sees both flags set and triggers the single share.
                        if (loaded[0] && loaded[1]) {
                            loaded[0] = false;
                            loaded[1] = false;
                            // Layout must run after both images are set, or the snapshot would be
                            // taken without them.
                            AppShareView.layoutView(miniView, width, height);
                            // Only onResourceReady is overridden, so if either image fails to
                            // load, this line is never reached and nothing is shared.
                            MacUtils.dingShareSmallRoutine(context, SaveImageUtils.createViewBitmap(miniView), bean.getTitle(), "", path);
                        }
                    }
                });
        TextView name = miniView.findViewById(R.id.zhiboname);
        name.setText(bean.getShopName());
        //内容图片的加载
        Glide.with(context)
                .asBitmap()
                .load(bean.getCover())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        //内容图片存入
                        goods_image.setImageBitmap(resource);
                        loaded[1] = true;
                        if (loaded[0] && loaded[1]) {
                            loaded[0] = false;
                            loaded[1] = false;
                            AppShareView.layoutView(miniView, width, height);
                            MacUtils.dingShareSmallRoutine(context, SaveImageUtils.createViewBitmap(miniView), bean.getTitle(), "", path);
                        }
                    }
                });
    }

    /**
     * 直播间详情分享调用的小程序
     *
     * @param context 上下文
     * @param bean    直播间信息
     * @param path    链接
     */
    public static void miniProgram(Context context, CenterZhiboStateBean.DataBean bean, String path) {
        //展示view的宽高
        int width = DensityUtil.dip2px(context, 211);
        int height = TDevice.getScreenHeight();
        // A fresh flag pair per call, as in the other overload; this one takes its data from a
        // CenterZhiboStateBean instead.
        final boolean[] loaded = new boolean[2];
        View miniView = LayoutInflater.from(context).inflate(R.layout.zhibo_mini, null, false);
        if (Constants.isYzxmChannel) {
            ImageView imcqqsk = miniView.findViewById(R.id.imv_qqsk);
            imcqqsk.setImageResource(R.mipmap.ic_zhibo_mini_yzxm);
        }
        ImageView imStatus = miniView.findViewById(R.id.imv_status);
        if (bean.getState() == 0) {
            imStatus.setImageResource(R.mipmap.ic_status_0);
        } else if (bean.getState() == 1) {
            imStatus.setImageResource(R.mipmap.ic_status_1);
        } else if (bean.getState() == 2) {
            imStatus.setImageResource(R.mipmap.ic_status_2);
        }
        ImageView goods_image = miniView.findViewById(R.id.goods_image);
        ImageView userimage = miniView.findViewById(R.id.userimage);
        //加载头像图片
        Glide.with(context)
                .asBitmap()
                .load(bean.getHeadimgurl())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        //头像存入
                        userimage.setImageBitmap(resource);
                        loaded[0] = true;
                        // The flags are reset after the share, so a second delivery of the same
                        // image cannot share again unless the other one also arrives again.
                        if (loaded[0] && loaded[1]) {
                            loaded[0] = false;
                            loaded[1] = false;
                            AppShareView.layoutView(miniView, width, height);
                            MacUtils.dingShareSmallRoutine(context, SaveImageUtils.createViewBitmap(miniView), bean.getTitle(), "", path);
                        }
                    }
                });
        TextView name = miniView.findViewById(R.id.zhiboname);
        name.setText(bean.getShopName());
        //内容图片的加载
        Glide.with(context)
                .asBitmap()
                .load(bean.getCover())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        //内容图片存入
                        goods_image.setImageBitmap(resource);
                        loaded[1] = true;
                        if (loaded[0] && loaded[1]) {
                            loaded[0] = false;
                            loaded[1] = false;
                            AppShareView.layoutView(miniView, width, height);
                            MacUtils.dingShareSmallRoutine(context, SaveImageUtils.createViewBitmap(miniView), bean.getTitle(), "", path);
                        }
                    }
                });
    }

    /**
     * 调用小程序 但是没有用户的信息
     */
    public static void goodMiniProgram(Context context, String title, String imageUrl, String path, boolean isYzxm) {
        //展示view的宽高
        int width = DensityUtil.dip2px(context, 211);
        int height = TDevice.getScreenHeight();
        View miniView = LayoutInflater.from(context).inflate(R.layout.zhibo_mini, null, false);
        // Hiding the user block removes the avatar, so only one image is loaded and no load flags
        // are needed.
        View layout = miniView.findViewById(R.id.lay_user);
        layout.setVisibility(View.GONE);
        if (isYzxm) {
            ImageView imcqqsk = miniView.findViewById(R.id.imv_qqsk);
            imcqqsk.setImageResource(R.mipmap.ic_zhibo_mini_yzxm);
        }
        ImageView goods_image = miniView.findViewById(R.id.goods_image);
        Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        //内容图片存入
                        goods_image.setImageBitmap(resource);
                        // The share fires as soon as the single image arrives; a failed load means
                        // no share.
                        AppShareView.layoutView(miniView, width, height);
                        MacUtils.dingShareSmallRoutine(context, SaveImageUtils.createViewBitmap(miniView), title, "", path);
                    }
                });
    }
}
