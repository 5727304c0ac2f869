/*
 * Static helpers shared across the app: they route navigation requests, most of them JSON page
 * descriptors or ids, into Intents with named extras and start the matching activity. They keep
 * the signed-in UserSession in Constants as an in-memory copy of a SharedPreferences bean, and
 * recompute the isYzxmChannel and isMember flags each time it is saved. Share links, mini-program
 * paths and trace ids are built from that session, so they change once it is cleared. The rest
 * covers permission checks with fixed request codes, price and title formatting, image sizing
 * after Glide loads, and small preference-backed settings.
 */
package com.cynemex.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.PictureVideoPlayActivity;
import com.cynemex.R;
import com.cynemex.activity.MainActivity;
import com.cynemex.activity.NewSecondaryPageActivity;
import com.cynemex.activity.common.ActivityPageActivity;
import com.cynemex.activity.common.GoodsDetailActivity;
import com.cynemex.activity.common.Jump1Act;
import com.cynemex.activity.common.JumpAct;
import com.cynemex.activity.common.ReceiveCouponActivity;
import com.cynemex.activity.common.ShowImageActivity;
import com.cynemex.activity.live.LivePersonalHpActivity;
import com.cynemex.activity.live.PublishMaterialActivity;
import com.cynemex.activity.my.MyCenterGoldBlackAct;
import com.cynemex.activity.my.MyCenterGoldBlackListAct;
import com.cynemex.activity.orderline.RegisterProtocolAct;
import com.cynemex.activity.shop.live.S2Act;
import com.cynemex.base.ActivityHelper;
import com.cynemex.base.Constants;
import com.cynemex.base.GlobalApp;
import com.cynemex.base.MessageEvent;
import com.cynemex.bean.CurrentTaskBean;
import com.cynemex.bean.FindListBean;
import com.cynemex.bean.HuixuanHomeJumpBean;
import com.cynemex.bean.NewGoodDetialBean;
import com.cynemex.bean.SelectUserMemberInfoBean;
import com.cynemex.bean.SerializableMap;
import com.cynemex.bean.ShareBean;
import com.cynemex.bean.SipcMMBaseBean;
import com.cynemex.bean.UserSession;
import com.cynemex.bean.ZhiboVisiterListBean;
import com.cynemex.enums.SalesChannelEnum;
import com.cynemex.enums.UserChannelEnum;
import com.cynemex.enums.UserRoleEnum;
import com.cynemex.gtinterface.StringListener;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.view.CenterAlignImageSpan;

import io.rong.imkit.RongIM;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Every member is static, so callers use the class name and all state lives in static fields here
 * or in Constants.
 */
public class CommonUtils {

    /**
     * When already on the main looper the runnable runs at once, before this method returns. From
     * any other thread it is posted and runs later, so the caller must not rely on its effects
     * right after the call.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            // The main-thread Handler is created on the first call made off the main thread and
            // reused after that.
            if (sHandler == null) {
                sHandler = new Handler(Looper.getMainLooper());
            }
            sHandler.post(runnable);
        }
    }

    /**
     * Bound to the main looper. It stays null until runOnUiThread is first called from a
     * background thread.
     */
    private static Handler sHandler;

    /**
     * Caches the WebView default user agent in Constants.USER_AGENT. The platform is queried again
     * only while that field is null or empty.
     */
    public static String getUserAgent(Context context) {
        if (TextUtils.isEmpty(Constants.USER_AGENT)) {
            Constants.USER_AGENT=WebSettings.getDefaultUserAgent(context);
        }
        return Constants.USER_AGENT;
    }

    /**
     * Camera mirror settings for the front and back lenses, stored as booleans in preferences.
     * Both read false until set.
     */
    public static boolean getFrontMirror(Context context) {
        return SharedPreferencesUtil.getBoolean(context, "key_front_mirror", false);
    }

    public static boolean getBackMirror(Context context) {
        return SharedPreferencesUtil.getBoolean(context, "key_back_mirror", false);
    }

    public static void setFrontMirror(Context context, boolean mirror) {
        SharedPreferencesUtil.putBoolean(context, "key_front_mirror", mirror);
    }

    public static void setBackMirror(Context context, boolean mirror) {
        SharedPreferencesUtil.putBoolean(context, "key_back_mirror", mirror);
    }

    /**
     * The same red is passed three times, so every step of the refresh spinner animation uses one
     * colour. If the resource lookup fails, getResColorValue returns 0.
     */
    public static void setRefreshColor(SwipeRefreshLayout swipeRefreshLayout) {
        if (swipeRefreshLayout != null) {
            int colorHex = getResColorValue(R.color.color_red);
            swipeRefreshLayout.setColorSchemeColors(colorHex, colorHex, colorHex);
        }
    }

    /**
     * Expects JSON such as {"pageName":"GoodsDetailActivity","pageParam":{"spuid":"12"}}, which
     * ends up calling goGoodsDetail(context, "12", ""). The raw string is saved to
     * Constants.openNativePageValue before parsing, so even malformed JSON is kept there.
     */
    public static void openNativePage(Context context, String pageValue) {
        // A null context or an empty value returns before Constants is touched.
        if (context == null || TextUtils.isEmpty(pageValue)) return;
        Constants.openNativePageValue = pageValue;
        DzqLogUtil.showLogE("dzq", pageValue);
        try {
            JSONObject jsonObject = new JSONObject(pageValue);
            // A descriptor without pageName, or with an empty one, is ignored without logging.
            if (!jsonObject.has("pageName")) return;
            final String pageName = jsonObject .getString("pageName");
            if (TextUtils.isEmpty(pageName)) return;
            final JSONObject pageParam;
            // pageParam is optional. If it is present but not a JSON object, getJSONObject throws
            // and the catch at the end logs it.
            if (jsonObject .has("pageParam")) {
                pageParam = jsonObject .getJSONObject("pageParam");
            } else {
                pageParam = null;
            }

            // The current task changes only when both keys are present. With both present but
            // either one empty it is cleared; when either key is absent the previous task stays in
            // place.
            if (pageParam != null && pageParam .has("key3") && pageParam .has("key4")) {
                String taskId = pageParam.getString("key3");
                String taskName = pageParam.getString("key4");
                if (!StringUtils.isEmpty(taskId) && !StringUtils.isEmpty(taskName)) {
                    Constants.currentTaskBean = new CurrentTaskBean(taskId, taskName);
                } else {
                    Constants.currentTaskBean = null;
                }
            }
            Intent intent = null;
            // Cases that delegate to a go* helper start their own activity and leave intent null.
            // Only the card cases and the default case build the intent that is started after the
            // switch.
            switch (pageName) {
                // Main tabs used below: Home 0, LiveList and MaterialList 1, Shop 2, ShoppingCart
                // 3, MyCenter 4. The EventBus message is posted right after MainActivity is
                // started.
                case "LiveList":
                    goToMain(context, 1);
                    EventBus.getDefault().post(new MessageEvent(2));
                    break;
                case "MaterialList":
                    goToMain(context, 1);
                    EventBus.getDefault().post(new MessageEvent(12));
                    break;
                case "PublishMaterialActivity": //新的发布素材界面
                    String toSpuId = "";
                    if( pageParam != null && pageParam.has("spuid")){
                        toSpuId = pageParam.getString("spuid");
                    }
                    goPublishMaterial(context,toSpuId);
                    break;

                case "LivePersonalHpActivity":
                    // Defaults to the signed-in user; goLivePersonalHp also falls back to that id
                    // if the parameter is empty.
                    String toHpUserId = getUserId();
                    if( pageParam != null && pageParam.has("userid")){
                        toHpUserId = pageParam.getString("userid");
                    }
                    goLivePersonalHp(context,toHpUserId);
                    break;
                case "GoodsDetailActivity":
                    // At least one of spuid or spucode must be present; the missing one is passed
                    // as "", which goGoodsDetail then leaves out of the Intent.
                    if( pageParam != null && (pageParam .has("spuid") || pageParam .has("spucode"))){
                        goGoodsDetail(context, pageParam.has("spuid") ? pageParam.getString("spuid") : "",
                                pageParam.has("spucode") ? pageParam.getString("spucode") : "");
                    }
                    break;
                case "GoodsSpuListItemModule":
                    if( pageParam != null && pageParam .has("itemModule")){
                        goGoodsSpuListItemModule(context,pageParam .getString("itemModule"),null);
                    }
                    break;

                case "GoodsSpuListItemOriginal":
                    if( pageParam != null && pageParam .has("spuListId")){
                        goGoodsSpuListOriginal(context, pageParam .getString("spuListId"),null);
                    }
                    break;


                case "MyCenter":
                    goToMain(context, 4);
                    break;
                case "ShoppingCart":
                    goToMain(context, 3);
                    break;
                case "Home":
                    goToMain(context, 0);
                    break;
                case "Shop":
                    goToMain(context, 2);
                    break;
                // GoldCard and BlackCard open the same activity and differ only in the type extra,
                // 1 or 2. GoldCardList uses its own activity with type 1.
                case "GoldCard":
                    intent = new Intent(context, MyCenterGoldBlackAct.class);
                    intent .putExtra("type", 1);
                    break;
                case "GoldCardList":
                    intent = new Intent(context, MyCenterGoldBlackListAct.class);
                    intent .putExtra("type", 1);
                    break;
                case "BlackCard":
                    intent = new Intent(context, MyCenterGoldBlackAct.class);
                    intent .putExtra("type", 2);
                    break;
                case "ActivityPageActivity":
                    if( pageParam != null && pageParam .has("customPageId")){
                        goActivityPage(context,pageParam .getString("customPageId"));
                    }
                    break;

                default:
                    // Any other pageName is a class name relative to com.cynemex.activity and must
                    // match it exactly, including a sub package, e.g. "common.JumpAct". An unknown
                    // name throws ClassNotFoundException, which the catch below logs.
                    Class<?> cls = Class.forName("com.cynemex.activity." + pageName);
                    intent = new Intent(context, cls);
                    break;
            }
            // A null intent means the case already navigated, or its parameters were missing and
            // nothing happens.
            if (intent != null) {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            DzqLogUtil.showLogE("dzq", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Request code 100 is shared by hasLivePer and callPhone, so an onRequestPermissionsResult
     * handler cannot tell their results apart by code.
     */
    private final static int MY_PERMISSIONS_REQUEST_CALL_PHONE = 100;
    /**
     * Returns true only when every permission in Constants.PERMISSIONS_LIVE is granted. When any
     * is missing it requests the whole set once with code 100. callPhone uses the same code, so
     * results for both arrive with that code.
     */
    public static boolean hasLivePer(Activity activity) {
        boolean has = false;
        // A null activity returns false without requesting anything.
        if (activity != null) {
            has = true;
            for (String per : Constants.PERMISSIONS_LIVE) {
                // Breaks on the first missing permission, so the whole set is requested once,
                // however many are missing.
                if (ActivityCompat.checkSelfPermission(activity, per) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, Constants.PERMISSIONS_LIVE, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    has = false;
                    break;
                }
            }
        }
        return has;
    }

    /**
     * Returns true only when every permission in Constants.PERMISSIONS_STORAGE is granted. On the
     * first missing one it requests the whole set with code 101 and returns false; a null activity
     * also gives false.
     */
    public static boolean hasStoragePer(Activity activity) {
        boolean has = false;
        if (activity != null) {
            for (String per : Constants.PERMISSIONS_STORAGE) {
                if (ActivityCompat.checkSelfPermission(activity, per) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, Constants.PERMISSIONS_STORAGE, 101);
                    return false;
                }
            }
            has = true;
        }
        return has;
    }

    public static void goNewYear2021(Context context) {
        if (context == null) return;
        // A signed-out user gets an empty id, which leaves the URL ending in "userid=".
        goToWeb1(context,Constants.newYear2021 + "?userid=" + getUserId(), "");
    }

    public static void goLiveRoom(Context context, ZhiboVisiterListBean.DataBean.ListBean boby, String stream_publish_url) {
        // Starts the live push screen only when the context is an Activity, because the permission
        // check needs one. Without permissions the request is sent and nothing starts, so the
        // caller has to call again after the grant.
        if (context != null && boby != null && !StringUtils.isEmpty(stream_publish_url) ) {
            boolean has = false;
            if (context instanceof Activity) {
                has = hasLivePer((Activity)context);
            }
            if (has) {
                Intent intent = new Intent(context,S2Act.class);
                intent.putExtra("stream_publish_url",stream_publish_url);
                intent.putExtra("roomboby",boby);
                context.startActivity(intent);
            }
        }
    }

    public static void goShowImage(Context context, ArrayList<String> images, int index) {
        // A bad index is not clamped; when index is not below the list size, nothing opens.
        if (context != null && images != null && index < images .size()) {
            Intent intent = new Intent(context,ShowImageActivity.class);
            intent.putExtra("image",images);
            intent.putExtra("index",index);
            context.startActivity(intent);
        }
    }

    public static void goPictureVideoPlay(Context context, String videoPath) {
        if (context != null && !StringUtils.isEmpty(videoPath)) {
            Intent intent = new Intent(context, PictureVideoPlayActivity.class);
            intent.putExtra("video_path", videoPath);
            context.startActivity(intent);
        }
    }
    /**
     * Loads the custom activity page. openNativePage passes its customPageId here, and it is sent
     * as the "imageid" extra.
     */
    public static void goActivityPage(Context context,String imageId) {
        goActivityPage(context,imageId,0);
    }
    public static void goActivityPage(Context context,String imageId,int adType) {
        if (context != null && !StringUtils.isEmpty(imageId)) {
            Intent intent = new Intent(context, ActivityPageActivity.class);
            intent.putExtra("imageid", imageId);
            intent.putExtra("adtype", adType);
            context.startActivity(intent);
        }
    }
    /**
     * 商品详情
     *
     * @param context
     * @param spuid
     * @param spuCode
     */
    public static void goGoodsDetail(Context context, String spuid, String spuCode) {
        // Defaults adType to 0 and sends no certificate id.
        goGoodsDetail(context, spuid, spuCode,0,null);
    }

    public static void goGoodsDetail(Context context, String spuid, String spuCode, int adType,String certId) {
        // && binds tighter than ||, so this returns when context is null or when both ids are
        // empty; a single non-empty id is enough.
        if (context == null || StringUtils.isEmpty(spuid) && StringUtils.isEmpty(spuCode)) return;
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        if (!TextUtils.isEmpty(spuid)) {
            intent.putExtra("spuid", spuid);
        }
        if (!TextUtils.isEmpty(spuCode)) {
            intent.putExtra("spucode", spuCode);
        }
        // adtype is always sent, while spuid, spucode and key_cert_id are added only when
        // non-empty.
        intent.putExtra("adtype", adType);
        if(!TextUtils.isEmpty(certId)){
            intent.putExtra("key_cert_id",certId);
        }
        context.startActivity(intent);
    }

    public static void goPublishMaterial(Context context, String spuid) {
        if (context == null)  return;
        Intent intent = new Intent(context, PublishMaterialActivity.class);
        // With no spuid the publish screen opens with no product preselected.
        if (!TextUtils.isEmpty(spuid)) {
            intent.putExtra("spuid", spuid);
        }
        context.startActivity(intent);
    }

    public static void goLivePersonalHp(Context context, String userid) {
        if (context == null)  return;
        Intent intent = new Intent(context, LivePersonalHpActivity.class);
        // Empty or null userid shows the signed-in user's page. When signed out this also ends up
        // as "".
        intent.putExtra("userid", TextUtils.isEmpty(userid) ? getUserId() : userid);
        context.startActivity(intent);
    }

    /**
     * 原始专区
     * @param context
     * @param itemModuleId
     */
    public static void goGoodsSpuListOriginal(Context context, String itemModuleId,String itemModuleName) {
        // The list id goes into the request map under "spuListId". The share path keeps the
        // literal "<shareId>" token for later substitution, e.g. id 55 gives
        // ".../productlist?itemModuleId=55&lexing=1&userid=<shareId>".
        if (context == null || TextUtils.isEmpty(itemModuleId)) return;
        SerializableMap serializableMap = new SerializableMap();
        Map<String, Object> serializable = new HashMap<>();
        serializable.put("spuListId", itemModuleId);
        serializableMap.setMap(serializable);
        String path = Constants.viewmhome + "/productlist?itemModuleId=" + itemModuleId + "&lexing=1&userid=<shareId>";
        ShareBean mShareBean = new ShareBean("", "", "", "", path, "", false);
        mShareBean.setShareUrl("pages/productlist/productlist?userId=<shareId>&itemModuleId=" + itemModuleId + "&isOpenShopList=1");
        mShareBean.setCopyUrl(path);
        // Passes false for the refresh flag, and the module name is used as the page title only
        // when non-empty.
        CommonUtils.goNewSecondaryPageAct(context, Constants.GETIMAGETOLIST, serializableMap, mShareBean,false,itemModuleName);
    }

    /**
     * There is no null check here; a null itemModule is written into the path as the text "null".
     * A null context is rejected by goNewSecondaryPageAct.
     */
    public static void goGoodsSpuListItemModule(Context context, String itemModule, String title) {
        SerializableMap serializableMap = new SerializableMap();
        HashMap<String, Object> params = new HashMap<>();
        params.put("sort", "NORMAL");
        params.put("sortDirection", "DESC");
        params.put("itemModule", itemModule);
        serializableMap.setMap(params);
        // The one-argument URLEncoder.encode uses the platform default charset. A null title is
        // encoded as "", while the page title falls back to "商品列表".
        String path = Constants.viewmhome + "/productList?itemModuleId=" + itemModule + "&title=" + URLEncoder.encode(title == null ? "" : title) + "&userid=" + "<shareId>";
        ShareBean mShareBean = new ShareBean("", "", "", "", path, "", false);
        mShareBean.setShareUrl("pages/productlist/productlist?userId=<shareId>&itemModuleId=" + itemModule + "&isOpenShopList=1");
        mShareBean.setCopyUrl(path);
        CommonUtils.goNewSecondaryPageAct(context, Constants.GETQUERYITEMMLIST, serializableMap, mShareBean, true, TextUtils.isEmpty(title) ? "商品列表" : title);
    }

    /**
     * Overloads fill in defaults in order: refresh flag false, no module name, then pageType 0.
     */
    public static void goNewSecondaryPageAct(Context context, String contents, SerializableMap serializableMap, ShareBean mShareBean){
        goNewSecondaryPageAct(context,contents, serializableMap,mShareBean,false,null);
    }

    public static void goNewSecondaryPageAct(Context context, String contents, SerializableMap serializableMap,
                                             ShareBean mShareBean, boolean isHaveRefresh,String itemModuleName) {
        goNewSecondaryPageAct(context,contents, serializableMap,mShareBean,isHaveRefresh,itemModuleName,0);
    }

    public static void goNewSecondaryPageAct(Context context, String contents, SerializableMap serializableMap,
                                             ShareBean mShareBean, boolean isHaveRefresh,String itemModuleName,int pageType) {
        // An empty contents value, the request key for the list page, means nothing opens.
        if (context == null || TextUtils.isEmpty(contents)) return;

        Intent intent = new Intent(context,NewSecondaryPageActivity.class);
        if(serializableMap != null){
            intent.putExtra("mParams",serializableMap);
        }
        intent.putExtra("contents",contents);
        // The refresh flag travels under the extra name "hide", so the receiving activity must
        // read that key.
        intent.putExtra("hide",isHaveRefresh);
        if(mShareBean != null ){
            intent.putExtra("shareBean",mShareBean);
        }
        if(!TextUtils.isEmpty(itemModuleName)){
            intent.putExtra("itemModuleName",itemModuleName);
        }
        intent.putExtra("pageType",pageType);
        context.startActivity(intent);
    }

    /**
     * 领券中心
     *
     * @param context
     */
    public static void goReceiveDiscountAct(Context context) {
        // Opens the coupon center with no extras.
        openActivity(context, ReceiveCouponActivity.class, null);
    }

    /**
     * The order matters. The IM connection is logged out, the session and its derived flags are
     * cleared, and the empty token resets request headers. Cache and cookies are wiped, then all
     * activities are finished before login opens, so the new login screen is not finished along
     * with them.
     */
    public static void clearLogin(Context context) {
        RongIM.getInstance().logout();
        Constants.userSession = null;
        CommonUtils.saveUserSession(context, null);
        CommonUtils.saveToken(context, "");
        DataCleanManager.clearAllCache(context);
        // Creating CookieSyncManager first is needed on older platform versions before
        // CookieManager can be used.
        CookieSyncManager.createInstance(context);
        CookieManager.getInstance().removeAllCookie();
        AppManager.getAppManager().finishAllActivity();
        EventBus.getDefault().post(new MessageEvent(19));
        CommonUtils.goToLoginOnly(context);
    }

    public static void openWxApp(Context context) {
        // Opens the given package through openApp, which does nothing when the package has no
        // launcher entry.
        openApp(context, "com.tencent.mm");
    }

    public static void openApp(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) return;
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // 应用未安装时没有启动入口
        if (launchIntent == null) return;
        // A fresh MAIN/LAUNCHER Intent carrying only the launcher component is used.
        // FLAG_ACTIVITY_NEW_TASK lets this run from a non-Activity context.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(launchIntent.getComponent());
        context.startActivity(intent);
    }

    /**
     * 注册登录
     *
     * @param context
     */
    public static void goToLoginOnly(Context context) {
        // fromStart false marks a login reached from inside the app, such as after clearLogin.
        // goToLogin below sets true and can finish the calling screen.
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromStart", false);
        openActivity(context, RegisterProtocolAct.class, bundle);
    }

    public static void goToLogin(Activity activity, boolean finish) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromStart", true);
        openActivity(activity, RegisterProtocolAct.class, bundle, finish);
    }

    public static void goToMain(Context context) {
        // Tab index -1 is stored in MainActivity.index when no specific tab is requested.
        goToMain(context, -1);
    }

    public static void goToMain(Context context, int tabIndex) {
        // Every open activity is finished first. MainActivity.index is a static field read by
        // MainActivity, so it must be set before the start call.
        AppManager.getAppManager().finishAllActivity();
        MainActivity.index = tabIndex;
        openActivity(context, MainActivity.class, null);
    }

    /**
     * Same bundle as goToWeb but opens Jump1Act. A null title is left out, while "" is sent, which
     * is what goNewYear2021 passes.
     */
    public static  void goToWeb1(Context context, String url, String title){
        if (context == null || StringUtils.isEmpty(url)) return;
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        if (title != null) {
            bundle.putString("title",title);
        }
        openActivity(context, Jump1Act.class, bundle);
    }
    public static  void goToWeb(Context context, String url, String title){
        if (context == null || StringUtils.isEmpty(url)) return;
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        if (title != null) {
            bundle.putString("title",title);
        }
        openActivity(context, JumpAct.class, bundle);
    }

    /**
     * Adds key_cert_id to the web page bundle only when certId is non-null; an empty string is
     * still sent.
     */
    public static  void goToWeb(Context context, String url, String title,String certId){
        if (context == null || StringUtils.isEmpty(url)) return;
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        if (title != null) {
            bundle.putString("title",title);
        }
        if(certId != null){
            bundle.putString("key_cert_id",certId);
        }
        openActivity(context, JumpAct.class, bundle);
    }

    public static void openActivity(Context context, Class<?> cls, Bundle bundle) {
        // Flag 0 leaves the Intent's default flags untouched.
        openActivity(context, cls, bundle, 0);
    }

    public static void openActivity(Context context, Class<?> cls, Bundle bundle, int flag) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (flag > 0) {
            // setFlags replaces any existing flags instead of adding to them.
            intent.setFlags(flag);
        }
        context.startActivity(intent);
    }

    /**
     * When finish is true the caller is finished right after the start call, so it drops out of
     * the back stack.
     */
    public static void openActivity(Activity activity, Class<?> cls, Bundle bundle, boolean finish) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
        if (finish) {
            activity.finish();
        }
    }

    /**
     * 获取manifest中application的metaData
     *
     * @param context
     * @param key
     * @return
     */
    public static String getAppMetaData(Context context, String key) {
        // Returns null for a null context, an empty key, a missing package, missing meta-data, or
        // a value that is not a string, since Bundle.getString returns null on a type mismatch.
        if (context == null || TextUtils.isEmpty(key)) return null;
        String resultData = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null && applicationInfo.metaData != null) {
                    resultData = applicationInfo.metaData.getString(key);
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return resultData;
    }

    /**
     * A null context falls back to the application context. A missing resource returns 0, which as
     * a colour int is fully transparent.
     */
    public static int getResColorValue(Context context, int colorRes) {
        if (context == null) {
            context = GlobalApp.getContext();
        }
        try {
            return context.getResources().getColor(colorRes);
        } catch (Resources.NotFoundException e) {
        }
        return 0;
    }

    /**
     * 获取【res/color】目录中静态颜色值
     *
     * @param colorRes
     * @return
     */
    public static int getResColorValue(int colorRes) {
        try {
            return GlobalApp.getContext().getResources().getColor(colorRes);
        } catch (Resources.NotFoundException e) {
        }
        return 0;
    }

    /**
     * Numeric ids are turned into strings by concatenation and a null channel code is stored as
     * "". A null bean does nothing, while saveUserSession(null) would clear the session.
     */
    public static void saveUserMemberInfo(Context context, SelectUserMemberInfoBean.DataBean bean) {
        if (bean != null) {
            UserSession userSession = new UserSession(bean.userMemberRole, bean.userId + "",bean.shopName,bean.headImgUrl,
                    bean.parentUserId + "",bean.parentImgUrl,bean.parentShopName,bean.channelCode != null ? bean.channelCode : "",bean.ownerName,
                    bean.userName,bean.parentOwerName,bean.parentLoginMobile);
            CommonUtils.saveUserSession(context, userSession);
        }
    }

    /**
     * Keeps Constants.userSession, the "userSession" preference and the two derived flags in step.
     * The flags are computed from the passed session, so no second lookup is needed.
     */
    public static void saveUserSession(Context context, UserSession userSession) {
        if (userSession != null) {
            Constants.userSession = userSession;
            SharedPreferencesUtil.putBean(context, "userSession", userSession);
            Constants.isYzxmChannel = isYzxmChannel(userSession);
            Constants.isMember = isMember(userSession);
        } else {
            Constants.userSession = null;
            // Logging out stores "" under the key instead of removing it, and both flags reset to
            // false.
            SharedPreferencesUtil.putString(context, "userSession", "");
            Constants.isYzxmChannel = false;
            Constants.isMember = false;
        }

    }

    public static UserSession getUserSession(Context context) {
        // Returns null whenever ActivityHelper reports signed out, even if a session is still
        // cached. A session read from preferences is not copied into Constants.userSession, so
        // later calls read preferences again until saveUserSession runs.
        if (!ActivityHelper.isLogin(context)) return null;
        UserSession userSession = Constants.userSession;
        if (userSession == null) {
            Object object = SharedPreferencesUtil.getBean(context, "userSession");
            if (object instanceof UserSession) {
                userSession = (UserSession) object;
            }
        }
        return userSession;
    }

    public static boolean isYzxmChannel( UserSession userSession) {
        // A null argument falls back to the current session, so passing null asks about the
        // signed-in user.
        if (userSession == null) {
            userSession = getUserSession(GlobalApp.getContext());
        }
        if (userSession == null) return false;
        UserChannelEnum userChannelEnum = UserChannelEnum.createUserRoleEnum(userSession.getChannel());
        // An unknown channel code yields a null enum and therefore false.
        return userChannelEnum != null && userChannelEnum.getCode().equals(UserChannelEnum.YZXM.getCode());
    }

    public static boolean isMember( UserSession userSession) {
        if (userSession == null) {
            userSession = getUserSession(GlobalApp.getContext());
        }
        if (userSession == null) return false;
        // A member is any known role other than GUEST; an unknown role code gives false.
        UserRoleEnum roleEnum = UserRoleEnum.createUserRoleEnum(userSession.getUserrole());
        return roleEnum != null && roleEnum != UserRoleEnum.GUEST;
    }

    public static boolean isYzxmGoods(NewGoodDetialBean bean) {
        // True only when the product's originSalesChannel equals "7806".
        return bean != null && bean.data.originSalesChannel != null && bean.data.originSalesChannel.equals("7806");
    }

    /**
     * 商品复制链接
     * @param spuId
     * @param highRebate
     */
    public static String getGoodCopyUrl(String spuId, boolean highRebate) {
        // A null spuId gives "", and otherwise the product URL is passed through addUserId.
        if (spuId == null) return "";
        return CommonUtils.addUserId(Constants.viewmhome + "/product?spuid=" + spuId, highRebate);
    }

    public static String addUserId(String url, boolean highRebate) {
        if (url == null) return "";
        // The separator is added before the session is checked, so with no session the result is
        // the URL plus a trailing "?" or "&".
        StringBuilder address = new StringBuilder(url + (url.contains("?") ? "&" : "?"));
        UserSession userSession = CommonUtils.getUserSession(GlobalApp.getContext());
        if (userSession != null) {
            String userRole = userSession.getUserrole();
            String userId = userSession.getUserId();
            String parentId = userSession.getParentId();
            // Guests share under their parent's id for both fields. EXPERIENCE_GY with highRebate
            // keeps its own userid but credits the parent as sharer, and every other role uses its
            // own id twice. For example, a guest with parentId 9 turns "a?b=1" into
            // "a?b=1&userid=9&shareUserid=9".
            if (UserRoleEnum.GUEST.getCode().equals(userRole)) {
                address .append("userid=").append(parentId).append("&shareUserid=").append(parentId);
            } else if (UserRoleEnum.EXPERIENCE_GY.getCode().equals(userRole)){
                if (highRebate) {
                    address .append("userid=").append(userId).append("&shareUserid=").append(parentId);
                } else {
                    address .append("userid=").append(userId).append("&shareUserid=").append(userId);
                }
            } else {
                address .append("userid=").append(userId).append("&shareUserid=").append(userId);
            }
        }
        return address .toString();
    }

    public static String getShareId() {
        // Returns "" when signed out or when the session has no share message; otherwise the share
        // message's id is returned as stored.
        String shareId = "";
        UserSession userSession = getUserSession(GlobalApp.getContext());
        if (userSession != null && userSession.getShareMessge() != null) {
            shareId = userSession.getShareMessge() .getShareId();
        }
        return shareId;
    }

    public static String getShareId(UserSession userSession) {
        String shareId = "";
        if (userSession != null && userSession.getShareMessge() != null) {
            shareId = userSession.getShareMessge() .getShareId();
        }
        return shareId;
    }

    public static String getUserId() {
        // "" when signed out. A signed-in session can still return a null id from getUserId.
        String userId = "";
        UserSession userSession = getUserSession(GlobalApp.getContext());
        if (userSession != null) {
            userId = userSession .getUserId();
        }
        return userId;
    }

    public static String getUserId(UserSession userSession) {
        String userId = "";
        if (userSession != null) {
            userId = userSession .getUserId();
        }
        return userId;
    }

    public static String getUserRole() {
        // Also returns "" when the session's role is null, so callers can compare it without a
        // null check.
        String userRole = "";
        UserSession userSession = getUserSession(GlobalApp.getContext());
        if (userSession != null && userSession.getUserrole()  != null) {
            userRole = userSession .getUserrole();
        }
        return userRole;
    }

    public static String getHeadImgUrl() {
        // Unlike getUserRole, this passes through a null URL stored in the session.
        String headImgUrl = "";
        UserSession userSession = getUserSession(GlobalApp.getContext());
        if (userSession != null) {
            headImgUrl = userSession.getHeadImgUrl();
        }
        return headImgUrl;
    }

    public static void saveAgreeUse(Context context, boolean agreeUse) {
        SharedPreferencesUtil.putBoolean(context, "key_agree_use", agreeUse);
    }


    /**
     * Reads false until saveAgreeUse has stored a value.
     */
    public static boolean getAgreeUse(Context context) {
        return SharedPreferencesUtil.getBoolean(context, "key_agree_use", false);
    }
    /**
     * The token is stored under "mycookie", and the shared request headers are rebuilt at once so
     * the next request carries it.
     */
    public static void saveToken(Context context, String token) {
        SharedPreferencesUtil.putString(context, "mycookie", token);
        Controller2.resetHeaderParams(context);
    }

    public static String getToken(Context context) {
        // Returns "" when no token has been saved.
        return SharedPreferencesUtil.getString(context, "mycookie", "");
    }

    /**
     * "" when signed out; otherwise the session's channel as stored.
     */
    public static String getChannelCode() {
        String channelCode = "";
        UserSession userSession = getUserSession(GlobalApp.getContext());
        if (userSession != null) {
            channelCode = userSession .getChannel();
        }
        return channelCode;
    }

    /**
     * 进制转换
     *
     * @param str
     * @param beforeRadix
     * @param afterRadix
     * @return
     */
    public static String change(String str, int beforeRadix, int afterRadix) {
        // Returns null on a null string, a digit invalid for the source radix, or a bad radix. For
        // example change("1024", 10, 32) gives "100", because 1024 is 32 squared.
        try {
            return new BigInteger(str, beforeRadix).toString(afterRadix);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 用户id转成32进制+时间戳
     * @return
     */
    public static String getTraceId() {
        String userId = getUserId();
        // Milliseconds are counted from a fixed offset instead of from zero before conversion. A
        // signed-out user gets an empty prefix, leaving a trace id that starts with "_".
        long startTime = System.currentTimeMillis() - 1461772800000L;
        return (TextUtils.isEmpty(userId) ? "" : change("" + userId,10, 32))
                + "_" + change("" + startTime,10,32);
    }

    public static String getTimeTraceId() {
        // Current time in milliseconds, written in base 32.
        return change("" + System.currentTimeMillis(),10,32);
    }

    public static String appendTraceId(String url, String traceId) {
        // A null URL becomes "", giving "?traceID=...". A null traceId is appended as the text
        // "null".
        if (url == null) {
            url = "";
        }
        if (url.contains("?")) {
            url = url + "&traceID=" + traceId;
        } else {
            url = url + "?traceID=" + traceId;
        }
        return url;
    }

    public static void shareSave(Context mContext) {
        // Sends the share record stored in Constants.shareSaveDataBean. Nothing is sent when it or
        // its share type is missing.
        if (Constants.shareSaveDataBean  == null || Constants.shareSaveDataBean.shareSaveEnum == null) return;
        shareSave(mContext,Constants.shareSaveDataBean.pagePath,Constants.shareSaveDataBean.traceId,Constants.shareSaveDataBean.shareSaveEnum.getValue());
    }

    public static void shareSave(Context mContext,String page,String traceid,String type){
        Map<String, String> params = new HashMap<>();
        params.put("pagePath", page);
        params.put("traceId",traceid);
        params.put("shareTarget", type);
        // The response is parsed into SipcMMBaseBean, and null is passed as the last argument.
        Controller2.postMyData(mContext, Constants.shareSave, params, SipcMMBaseBean.class, null);
    }

    public static String getMiniProgramPath(int roomId, String traceId) {
        // The share id and channel come from the current session, so both are empty when signed
        // out.
        return CommonUtils.appendTraceId(Constants.liveMini + "?roomid=" + roomId + "&flag=true&shareid="+getShareId()+"&channelCode=" + getChannelCode(),traceId);
    }

    public static String getGoodsMiniProgramPath(String spuId, String traceId) {
        return CommonUtils.appendTraceId(Constants.goodsMini + "?userId=" + getShareId() +"&spuId=" + spuId,traceId);
    }

    public static String getBuyerZoneMiniProgramPath(String traceId) {
        return CommonUtils.appendTraceId(Constants.buyerZoneMini + "?userId=" + getUserId(),traceId);
    }

    /**
     * The text starts with two spaces. The image span covers only the first, replacing it with the
     * icon, and the second stays as a gap before the title. Bounds are set from the drawable's
     * minimum size because a drawable with empty bounds draws nothing.
     */
    public static SpannableString getGoodsTitle(Context context, String title, int resId) {
        if (TextUtils.isEmpty(title)) title = "";
        if (context == null) {
            context = GlobalApp.getContext();
        }
        Drawable drawable = context.getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
        SpannableString spannableString = new SpannableString("  " + title);
        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static SpannableString getPopGoodsTitle(Context context, String title) {
        return getGoodsTitle(context, title, R.mipmap.ic_shike_shop);
    }

    public static SpannableString getMsGoodsTitle(Context context, String title) {
        return getGoodsTitle(context, title, R.mipmap.ic_good_maishou);
    }

    public static SpannableString getGoodsTitle(Context context, String channelCode, String title) {
        // Only the G_7802 and G_7805 channel codes get an icon. Any other code, or null, gives
        // plain text with a null title shown as "".
        if (channelCode == null) return new SpannableString(title == null ? "" : title);
        if (channelCode.equals(SalesChannelEnum.G_7802.getCode())) {
            return getMsGoodsTitle(context, title);
        } else if (channelCode.equals(SalesChannelEnum.G_7805.getCode())) {
            return getPopGoodsTitle(context, title);
        } else {
            return new SpannableString(title == null ? "" : title);
        }
    }


    /**
     * 返现金额显示活动判断
     * @param rebateAmount
     * @return
     */
    public static boolean  rebateAmountNull(String rebateAmount){
        // True when the rebate should be hidden: the user is not a member, the amount is empty, or
        // it equals "0" after PriceShowUtil.subZeroAndDot.
        return !Constants.isMember
                || TextUtils.isEmpty(rebateAmount)
                || Constants.isMember && !TextUtils.isEmpty(rebateAmount) && PriceShowUtil.subZeroAndDot(rebateAmount).equals("0");
    }

    /**
     * 返现金额显示活动判断
     * @param rebateAmount
     * @return
     */
    public static boolean  rebateAmountNullS(String rebateAmount){
        // Same test without the zero check, so an amount of "0" is still shown to members.
        return !Constants.isMember
                || TextUtils.isEmpty(rebateAmount);
    }

    /**
     * 获取设备唯一id,IMEI（15位）
     * @param context
     */
    public static final int REQUEST_READ_PHONE_STATE = 1;
    /**
     * On Android 10 and later the callback gets "" at once. Below that, a null TelephonyManager or
     * a missing permission gives no callback, and the permission path casts context to Activity.
     * If getDeviceId returns an empty value, the callback is called with it and then called again
     * from the getImei attempt.
     */
    public static void getDeviceId(Context context, StringListener callback){
        String deviceId = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//10.0以后获取不到IMEI码
            if(callback != null){
                callback.onSuccess(deviceId);
            }
        } else {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((Activity)context, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE_STATE);
                } else {
                    try {
                        deviceId = tm.getDeviceId();
                        if(callback != null){
                            callback.onSuccess(deviceId);
                        }
                    } catch (Exception e) {
                        // 失败时在 finally 中改用 getImei
                    } finally {
                        DzqLogUtil.showLogE("deviceId--->","finally");
                        if(TextUtils.isEmpty(deviceId)){
                            try {
                                // getImei is looked up by reflection; if that fails it is only
                                // logged, so this path gives no further callback.
                                Method method = tm.getClass().getMethod("getImei");
                                deviceId = (String) method.invoke(tm);
                                DzqLogUtil.showLogE("deviceId--->","finally--"+deviceId);
                                if(callback != null){
                                    callback .onSuccess(deviceId);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }
                DzqLogUtil.showLogE("deviceId--->",deviceId);
            }
        }
    }

    /**
     * 获取Android手机的androidId
     * @param context
     * @return
     */
    public static String getAndroidId(Context context) {
        // A null context falls back to the application context.
        if (context == null) {
            context = GlobalApp.getContext();
        }
        return Settings.System.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * MD5加密
     * @param string
     * @return
     */
    public static String md5(String string) {
        // string.getBytes uses the platform default charset, so non-ASCII input depends on it. A
        // null string throws, and a missing MD5 provider returns "".
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(
                    string.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
        StringBuilder hex = new StringBuilder();
        int i;
        for (byte aHash : hash) {
            // Masking with 0xFF removes the sign, and a leading zero is added for values below
            // 0x10. Byte 0x0A becomes "0a", so the result is always 32 lowercase hex characters.
            if ((i = aHash & 0xFF) < 0x10) {
                hex .append("0");
            }
            hex .append(Integer.toHexString(i));
        }
        return hex .toString();
    }

    /**
     * 加载图片
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadMaterialImg(Context context, String url, ImageView imageView, FindListBean.DataBean.ListBean listBean){
        // Resizes the view by default before showing the bitmap.
        loadMaterialImg(context,url,imageView,true,listBean);
    }

    public static void loadMaterialImg(Context context, String url, ImageView imageView, boolean isRefreshImage, FindListBean.DataBean.ListBean listBean){
        if(context == null || imageView == null) return;
        // Glide delivers the bitmap to a SimpleTarget instead of the view. When resizing is on,
        // the layout is changed before the bitmap is set, so it is drawn at the new size.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if(isRefreshImage){
                            initImg(resource, imageView,listBean);
                        }
                        imageView.setImageBitmap(resource);
                    }
                });
    }

    public static void loadMaterialVideo(Context context, String url, ImageView imageView, FindListBean.DataBean.ListBean listBean){
        loadMaterialVideo(context,url,imageView,true,listBean);
    }

    public static void loadMaterialVideo(Context context, String url, ImageView imageView,boolean isRefreshImage,FindListBean.DataBean.ListBean listBean){
        if(context == null || imageView == null) return;
        // frame takes microseconds, so 1000000 picks the frame at one second. Glide's
        // setDefaultRequestOptions sets the defaults of the RequestManager for this context, not
        // just this one request.
        Glide.with(context)
                .setDefaultRequestOptions(new RequestOptions().frame(1000000L))
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if(isRefreshImage){
                            initImg(resource, imageView,listBean);
                        }
                        imageView.setImageBitmap(resource);
                    }
                });
    }

    private static void initImg(Bitmap bitmap,ImageView imageView,FindListBean.DataBean.ListBean findListBean){
        if(bitmap == null || imageView == null)return;
        // The long side is capped at 180dp in pixels, called base here. With base 540 px, a
        // 1080x1920 image gives scale 0.5625 and a 303x540 view; a 1920x1080 image gives scale
        // 1.7778 and a 540x303 view.
        int imgShowBaseSie = DensityUtil.dip2px(GlobalApp.getContext(), 180);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        BigDecimal bWidth = new BigDecimal(Double.toString(width));
        BigDecimal bHeight = new BigDecimal(Double.toString(height));
        // Width over height, rounded half-up to four decimals. The bands below cover every value,
        // with 0.46 and 1.0 falling in the middle band and 3 in the third.
        double scale = bWidth.divide(bHeight,4,BigDecimal.ROUND_HALF_UP).doubleValue();
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Very tall images are fixed at one third of base wide by base high, and very wide ones at
        // base wide by one third of base high.
        if(scale < 0.46){
            layoutParams.width = imgShowBaseSie/3;
            layoutParams.height = imgShowBaseSie;
        }else if(1.0 >= scale && scale >= 0.46){
            layoutParams.width = (int)(imgShowBaseSie*scale);
            layoutParams.height = imgShowBaseSie;
        }else if(1.0 < scale && scale <= 3){
            layoutParams.width = imgShowBaseSie;
            layoutParams.height = (int)(imgShowBaseSie/scale);
        }else if(scale > 3){
            layoutParams.width = imgShowBaseSie;
            layoutParams.height = imgShowBaseSie/3;
        }
        // Stores the chosen size on the list item so later binds can reuse it.
        if(findListBean != null){
            findListBean.imgWidth = layoutParams.width;
            findListBean.imgHeight = layoutParams.height;
        }
        imageView.setLayoutParams(layoutParams);
    }

    public static void showWifi(Context context, String videoPath) {
        if (context == null || TextUtils.isEmpty(videoPath)) return;
        // Plays straight away on Wi-Fi, or once the user has chosen to continue earlier in this
        // process, since Constants.showWifi is never reset here.
        if (Constants.showWifi || TDevice.isWIFI(context)) {
            goPictureVideoPlay(context, videoPath);
        } else {
            Dialog wifiDialog = CustomDialog.showDialog(context, context.getString(R.string.not_wifi),
                    null, context.getString(R.string.cancel),
                    context.getString(R.string.continue_see),
                    (v) -> {
                    }, (v -> {
                        Constants.showWifi = true;
                        goPictureVideoPlay(context, videoPath);
                    }));
            // The title view from CustomDialog's layout is centred after the dialog is created.
            TextView tvTitle = wifiDialog.findViewById(R.id.tv_title);
            tvTitle.setGravity(Gravity.CENTER);
        }
    }

    /**
     * 复制到剪切板
     */
    public static void copyToClipboard(Context context, String value,String tip) {
        // Copies the value as plain text with the label "Label", and a toast appears only when tip
        // is non-empty.
        if (context == null) return;
        ClipboardManager cm = (ClipboardManager)context .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", value);
        cm.setPrimaryClip(mClipData);
        if (!TextUtils.isEmpty(tip)) {
            GlobalApp.showToast(tip);
        }
    }

    /**
     * 为textView添加左上右下的drawable
     * @param textView
     * @param drawable
     * @param position
     */
    public static void modifyTextViewDrawable(TextView textView, Drawable drawable, int position) {
        // Position 0 is left, 1 top, 2 right, and any other value is bottom. A null drawable
        // removes all four.
        if (textView == null) return;
        if (drawable == null) {
            textView .setCompoundDrawables(null,null,null,null);
            return;
        }
        // setCompoundDrawables uses the drawable's own bounds, so they are set here from its
        // minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (position == 0) {
            textView .setCompoundDrawables(drawable,null,null,null);
        } else if (position == 1) {
            textView .setCompoundDrawables(null,drawable,null,null);
        } else if (position == 2) {
            textView .setCompoundDrawables(null,null,drawable,null);
        } else {
            textView .setCompoundDrawables(null,null,null,drawable);
        }
    }

    /**
     * 获取领券中心活动id
     * @param key
     * @return
     */
    public static List<String> getVoucherCenterKey(Context context,String key) {
        // Ids are stored as one comma-joined string. An empty key or a missing value gives an
        // empty list, and "a,b" gives [a, b].
        List<String> idList = new ArrayList<>();
        if (TextUtils.isEmpty(key)) return idList;
        String ids = SharedPreferencesUtil.getString(context, key, "");
        DzqLogUtil.showLogE("dzq","value = " + ids);
        if (!TextUtils.isEmpty(ids)) {
            // String.split drops trailing empty parts but keeps leading or middle ones, so ",a"
            // gives ["", "a"].
            Collections.addAll(idList, ids .split(","));
        }
        return idList;
    }

    /**
     * 保存领券中心活动id
     * @param key
     * @param val
     */
    public static void saveVoucherCenterKey(Context context,String key,String val,boolean isClear) {
        if (TextUtils.isEmpty(key)) return;
        // isClear writes "" and ignores val.
        if (isClear) {
            SharedPreferencesUtil.putString(context, key, "");
            return;
        }
        // The new id goes first, followed by the older ones minus empties and copies of val, so
        // the list is newest first without duplicates. For example, stored "b,a" with val "a"
        // becomes "a,b".
        StringBuilder values = new StringBuilder(val);
        String info = SharedPreferencesUtil.getString(context, key, "");
        if (!TextUtils.isEmpty(info)) {
            String[] ids = info .split(",");
            for (String id : ids) {
                if (!TextUtils.isEmpty(id) && !val .equals(id)) {
                    values .append(",").append(id);
                }
            }
        }
        SharedPreferencesUtil.putString(context, key, values.toString());
    }

    /**
     * 用券公式
     * 显示规则：在活动中且已开始取活动价下用券价，否则取用券价
     */
    public static String getPriceWhenUseCoupon(NewGoodDetialBean.DataBean dataBean) {
        String priceStr = null;
        if(dataBean == null) return  priceStr;
        String useCouponPrice = null;
        // 是否参与活动
        boolean isJoin = false;
        // In these flags "0" means yes: the product is in an activity, and the activity has
        // started.
        if (dataBean.isActivity != null && "0".equals(dataBean.isActivity)) {
            isJoin = true;
        }
        boolean isStart = false;
        if (dataBean.isStart != null && dataBean.isStart.equals("0")) {
            isStart = true;
        }
        // The activity-plus-coupon price is used only when the product is in an activity that has
        // already started; otherwise the plain coupon price is used.
        if (isJoin && isStart) {
            useCouponPrice = dataBean.priceWhenJoinActivityAndUseCoupon;
        } else {
            useCouponPrice = dataBean.priceWhenUseCoupon;
        }
        // A non-empty price without "起" is trimmed by subZeroAndDot. "起" is appended when the
        // min/max price range shown by PriceShowUtil contains "-". An empty price, or one that
        // already has "起", is returned unchanged.
        if(!TextUtils.isEmpty(useCouponPrice) && !useCouponPrice.contains("起")){
            String priceStr2 = PriceShowUtil.showPrice(null, dataBean.minPrice, dataBean .maxPrice, 5,false,false);
            priceStr = PriceShowUtil.subZeroAndDot(useCouponPrice);
            if(priceStr2 != null && priceStr2 .contains("-")){
                priceStr = priceStr + "起";
            }
        } else {
            priceStr = useCouponPrice;
        }
        return priceStr;
    }

    public static String encryptPhone(String source) {
        String afterEncryptStr = "";
        // Only 11-character input is accepted; other input returns null. If encryption throws, the
        // result is "".
        if (TextUtils.isEmpty(source) || (source.length() != 11)) return null;
        try {
            // The table holds the 26 upper-case ASCII letters followed by the 26 lower-case ones.
            char[] letters = new char[52];
            char i = 65;
            int j = 97;
            for (int s=0; s < letters.length; s++) {
                if (s < 26) {
                    letters[s] = i++;
                }else if (s < 52) {
                    letters[s] = (char) j++;
                }
            }
            char randomLetters[] = new char[6];
            Random random = new Random();
            for (int i1 = 0; i1 < randomLetters.length; i1++) {
                randomLetters[i1] = letters[random.nextInt(52)];
            }
            String createStr = new String(randomLetters);
            // Six random letters are inserted after the first seven characters, so "12345678901"
            // becomes "1234567" + six letters + "8901", 17 characters. The same phone encrypts
            // differently each call.
            source = source.substring(0,7) + createStr + source.substring(7);//拼接出加密源
            //开始进行加密
            byte[] encryptData  = RsaUtil.encryptData(source.getBytes());
            String base64 = Base64Utils.encodeToString(encryptData);
            // Newlines from the Base64 encoder are removed so the value fits on one line.
            afterEncryptStr = base64.replaceAll("\n","");
            DzqLogUtil.showLogE("DDDD","afterencrypt =" + afterEncryptStr+"<<<<<");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return afterEncryptStr;
    }

    /**
     * 多个一维数组进行排列组合，并返回。
     * @param dimissionArray 通过传入多个一维数组，进行排列组合。
     * @return 返回多个一维数组排列组合后的结果。
     * */
    public static String[] doExchange(List<String[]> dimissionArray, String split) {
        // Null or empty input returns null, and a null separator is treated as "".
        if(dimissionArray == null || dimissionArray .size() == 0) {
            return null;
        }
        if(split == null) {
            split = "";
        }

        //只有一个一维数组，直接返回。
        int size  = dimissionArray.size();
        if (size < 2) {
            // A single array is returned as the same array object, not a copy.
            return dimissionArray.get(0);
        }

        int len1 = dimissionArray.get(0).length;
        int len2 = dimissionArray.get(1).length;

        // Cartesian product of the first two arrays, first array outermost. ["a","b"] and
        // ["1","2"] with "-" give a-1, a-2, b-1, b-2. An empty array makes the whole result empty.
        String[] result = new String[len1*len2];

        int p = 0;
        for (int i = 0 ; i < len1 ; i ++) {
            for (int j = 0 ; j < len2 ; j ++) {
                result[p] = dimissionArray.get(0)[i]+split+dimissionArray.get(1)[j];
                p ++;
            }
        }

        //如果只有二个一维数组，那么到此返回
        if (size == 2) {
            return result;
        }

        //如果不止2个一维数组，则继续递归
        List<String[]> list = new ArrayList<>();
        for (int i = 2; i < dimissionArray.size(); i ++) {
            list.add(dimissionArray.get(i));
        }
        // The combined array replaces the first two and the call recurses, so a third array ["x"]
        // turns the example into a-1-x, a-2-x, b-1-x, b-2-x.
        list.add(0,result);
        return doExchange(list,split);
    }

    public static void callPhone(Activity activity, String phone) {
        if (activity == null || TextUtils.isEmpty(phone)) return;
        // ACTION_CALL dials at once rather than opening the dialer. From Android 6.0 the runtime
        // grant is checked first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                //授权成功之后，拨打电话
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + phone));
                activity.startActivity(intent);
            } else {
                // Without the grant the user sees a toast and the prompt uses code 100, the same
                // as hasLivePer. The caller must call again after the grant.
                GlobalApp.showToast("请申请权限");
                ActivityCompat.requestPermissions(activity,new String[]{Manifest.permission.CALL_PHONE},MY_PERMISSIONS_REQUEST_CALL_PHONE);
            }
        } else {
            //Android6.0之前(不需要授权，直接拨打电话)
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phone));
            activity.startActivity(intent);
        }
    }

    /**
     * 推送应用的通知开关
     * @param activity
     */
    public static void gotoPushSet(Activity activity) {
        // Picks the notification settings screen by API level, with extras named for each platform
        // range, and falls back to the app details page. Failures such as
        // ActivityNotFoundException are caught and only printed.
        try {
            Intent intent = new Intent();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //这种方案适用于 API 26, 即8.0（含8.0）以上可以用
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //这种方案适用于 API21——25，即 5.0——7.1 之间的版本可以使用
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra("app_package", activity.getPackageName());
                intent.putExtra("app_uid", activity.getApplicationInfo().uid);
            } else {
                //其他低版本直接跳转应用设置页面
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            }
            // setFlags replaces flags and adds NEW_TASK to every branch.
            intent .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getMemberText(String memberType) {
        // Maps membership codes to display labels; FANS and 688NORMAL share the same label.
        // Unknown codes are returned unchanged and an empty code gives "".
        if (TextUtils.isEmpty(memberType)) return "";
        if ("FANS" .equals(memberType)) {
            return "金卡";
        } else if ("NORMAL" .equals(memberType)) {
            return "黑卡";
        } else if ("ULTIMATE" .equals(memberType)) {
            return "旗舰店";
        } else if ("MANAGER" .equals(memberType)) {
            return "大客户";
        } else if ("PARTNER" .equals(memberType)) {
            return "合伙人";
        } else if ("EXPERIENCE" .equals(memberType)) {
            return "体验会员";
        } else if ("688NORMAL" .equals(memberType)) {
            return "金卡";
        } else {
            return memberType;
        }
    }
    /**
     * 显示小弹窗
     */
    public static void showMiniDialog(Activity mActivity, HuixuanHomeJumpBean mImagePopupBean, View.OnClickListener cancleListener, View.OnClickListener sureListener, boolean isClickOther) {
        // The popup layout is inflated once here. Nothing else happens until Glide delivers the
        // bitmap, so if the load fails no dialog is created.
        View v = LayoutInflater.from(mActivity).inflate(R.layout.lay_image_pop, null, false);
        ImageView imvImg = v.findViewById(R.id.imv_img);
        int imageWidth = DensityUtil.dip2px(mActivity, 280);
        Glide.with(mActivity).asBitmap().load(mImagePopupBean.data.pictureUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (resource != null) {
                    ViewGroup.LayoutParams layoutParams = imvImg.getLayoutParams();
                    layoutParams.width = imageWidth;
                    // The view is 280dp wide and its height keeps the bitmap's aspect ratio. At
                    // 840 px wide, a 600x900 bitmap gives 840 * 900 / 600 = 1260 px.
                    layoutParams.height = imageWidth * resource.getHeight() / resource.getWidth();
                    imvImg.setLayoutParams(layoutParams);
                    // The image is loaded a second time straight into the view, after its size has
                    // been fixed from the first bitmap.
                    Glide.with(mActivity).load(mImagePopupBean.data.pictureUrl).into(imvImg);
                    Dialog imagePopup = CustomDialog.createDialog(mActivity, v, Gravity.CENTER, false, isClickOther, isClickOther);
                    ImageView closeButton = v.findViewById(R.id.tv_cancel);
                    // isClose 0 hides the close button, so the dialog can only be left through the
                    // image or as isClickOther allows.
                    closeButton.setVisibility(mImagePopupBean.data.isClose == 0 ? View.GONE : View.VISIBLE);
                    closeButton.setOnClickListener((vi) -> {
                        if (cancleListener != null) {
                            cancleListener.onClick(vi);
                        }
                        imagePopup.dismiss();
                    });
                    // Tapping the image runs sureListener first and then dismisses, the same order
                    // as the close button uses with cancleListener.
                    imvImg.setOnClickListener((vi) -> {
                        if (sureListener != null) {
                            sureListener.onClick(vi);
                        }
                        imagePopup.dismiss();
                    });
                }
            }
        });
    }

}
