/*
 * Hosts shop web pages in a WebView and exposes a JavaScript object named AndroidObj through which
 * pages open native screens, start payments, share, save images or videos, copy text and receive a
 * login code. initEventAndData configures the view, sends the login token as headers and a cookie
 * only to hosts in APP_PAGE_HOSTS, and loads the URL from the intent extras; pageUrl tracks the
 * current page so token-related bridge calls can check its host. Bridge methods are called off the
 * main thread, so UI work is routed through myhandler, mHandler or wb.post. A file-chooser request
 * parks a callback in uploadMessage or uploadMessageAboveL and shows a camera/gallery popup;
 * onActivityResult or cancelFileChooser then hands that callback its value. Photos taken for
 * takePhoto are decoded, rotated by EXIF and returned to the page as base64.
 */
package com.cynemex.activity.common;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.cynemex.R;
import com.cynemex.activity.MainActivity;
import com.cynemex.activity.NewsNotificationAct;
import com.cynemex.activity.OrderDetailActivity;
import com.cynemex.activity.TotalSalesActivity;
import com.cynemex.activity.WithdrawActivity;
import com.cynemex.activity.WithdrawTypeActivity;
import com.cynemex.activity.my.MyCenterGoldBlackListAct;
import com.cynemex.activity.orderline.InformationSureAct;
import com.cynemex.activity.orderline.NotarizeOrderActivity;
import com.cynemex.activity.shop.live.ZhiBo_OpenGoodAct;
import com.cynemex.base.Constants;
import com.cynemex.base.GlobalApp;
import com.cynemex.base.MessageEvent;
import com.cynemex.bean.AppShareBean;
import com.cynemex.enums.ShareSaveEnum;
import com.cynemex.lx.PaymentModeActivity;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.AppManager;
import com.cynemex.utils.BitmapUtils;
import com.cynemex.utils.CRequest;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.CustomDialog;
import com.cynemex.utils.DataCleanManager;
import com.cynemex.utils.DownloadUtils;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.MacUtils;
import com.cynemex.utils.SaveImageUtils;
import com.cynemex.utils.StringUtils;
import com.cynemex.utils.TDevice;
import com.cynemex.view.AppShareView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.smtt.utils.Apn;
import com.vector.update_app.utils.AppUpdateUtils;
import com.wang.avi.AVLoadingIndicatorView;

import io.sentry.Sentry;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on LxBaseActivity for getLayoutId, initEventAndData, back(), mActivity, tv_toolbar_title,
 * showToast and CODE_200, none of which are declared in this class.
 */
public class JumpAct extends LxBaseActivity {

    private WebView wb;
    /**
     * url is the address the activity was opened with and never changes afterwards; onKeyDown and
     * openWeb compare against it. cartId is filled only by orderToPay.
     */
    private String url,cartId;
    private String urltitle;
    /**
     * transitionNo, orderDetRec and transactionPriceRmb are written by orderToPay only when the
     * incoming JSON mentions them, so an earlier call's values carry over into later calls that
     * omit them.
     */
    private String transitionNo;
    private String orderDetRec;
    private String transactionPriceRmb;
    private View title;
    /**
     * Identifier taken from the intent extras and passed through unchanged to every
     * CommonUtils.goGoodsDetail call.
     */
    private String key_cert_id;
    private View jump_title;
    /**
     * Request code for the takePhoto bridge flow; onActivityResult matches on it to decode
     * filePath.
     */
    public static final int TAKE_PHOTO =1000;
    /**
     * Content URI the camera writes to during a file-chooser capture; onActivityResultAboveL
     * returns it as the chosen file because the camera result intent carries no data of its own.
     */
    private Uri imageUri;
    /**
     * Pending single-Uri chooser callback from the legacy openFileChooser overloads; null means
     * nothing is waiting.
     */
    public ValueCallback<Uri> uploadMessage;
    /**
     * Request code for the camera branch of the file chooser; it must differ from TAKE_PHOTO and
     * GALLERY_CHOOSER_RESULT_CODE so onActivityResult can tell the three flows apart.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    /**
     * Pending multi-Uri chooser callback from onShowFileChooser; when both callbacks are set,
     * onActivityResult serves this one.
     */
    public ValueCallback<Uri[]> uploadMessageAboveL;
    private static final int GALLERY_CHOOSER_RESULT_CODE = 10001;
    /**
     * Id of the page's pending login callback, set by signInfoWx; an empty string means no
     * callback is owed, and it is reset to "" after each delivery.
     */
    String callbackId ="";
    private String mTempPhotoPath;
    /**
     * Fixed capture target for takePhoto, so each shot overwrites the previous file;
     * onActivityResult reads it back by the same path.
     */
    public String filePath = Environment.getExternalStorageDirectory() + File.separator
            + "myH5camera" + File.separator + "aaa.jpg";
    /**
     * Share image decoded from the server response in myhandler; the save and share buttons of the
     * dialog read this field when tapped.
     */
    private Bitmap bitmapimage;
    private ImageView detailimage;
    /**
     * sharetitle comes from openShareQrcode and shareurl from GetImageSource; both are read later
     * by the share button inside showshopdetail.
     */
    private String sharetitle;
    private String shareurl;
    private TextView tishitext;
    public String mWCode;
    private String mTitle;
    private AVLoadingIndicatorView lodingview;
    /** 本应用自己的网页所在的主机：只有这些主机的页面能拿到登录token */
    private static final List<String> APP_PAGE_HOSTS = Arrays.asList(Uri.parse(Constants.viewmhome).getHost(),
            Uri.parse(Constants.maomao).getHost(), "mall.example", "mall.shop.example", "mall.store.example", "mall.cynemex.com");
    /** 当前显示的页面地址，打开时及页面开始加载时更新，H5调用桥接方法时读取 */
    private volatile String pageUrl;

    @Override
    protected int getLayoutId() {
        // Layout must contain jump_title, lodingview and wb, all looked up by id in
        // initEventAndData.
        return R.layout.activity_jump;
    }

    @Override
    protected void initEventAndData() {
        // Clears a flag left over from earlier screens so the first onResume does not reload the
        // page that is about to be loaded.
        Constants.PAGE_RELOAD=false;

        // From Android 10 on, the system WebView engine is forced instead of the embedded X5
        // engine.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 使用系统内核
            com.tencent.smtt.sdk.QbSdk.forceSysWebView();

        }

   // The engine version is only logged, not used for any decision.
   int x5Code =  QbSdk.getTbsVersion(this);
        DzqLogUtil.showLogE("dzq","QbSdk.getTbsVersion = "+x5Code);

        jump_title = (View) findViewById(R.id.jump_title);
        lodingview=(AVLoadingIndicatorView)findViewById(R.id.lodingview);
        wb = (WebView) findViewById(R.id.wb);
        WebSettings settings = wb.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        // This later call overrides the earlier setBlockNetworkImage(false): network images stay
        // blocked while the page loads and onPageFinished unblocks them, so text and layout appear
        // first.
        settings.setBlockNetworkImage(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setAllowContentAccess(true);// 是否可访问Content Provider的资源，默认值 true
        settings.setAllowFileAccess(true);    // 是否可访问本地文件，默认值 true

        // 是否允许通过file url加载的Javascript读取其他的本地文件,Android 4.1前默认允许,Android 4.1+默认禁止

        settings.setAllowFileAccessFromFileURLs(false);
        // 是否允许通过file url加载的Javascript读取全部资源(包括文件,http,https),Android 4.1前默认允许,Android 4.1+默认禁止

        settings.setAllowUniversalAccessFromFileURLs(false);

        settings.setSupportZoom(true);
        // Before KitKat, automatic image loading starts off and onPageFinished turns it on once
        // the page has finished.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }
        // With no connection, cached content is preferred over the network, so previously visited
        // pages can still open.
        if (Apn.isNetworkAvailable(getApplicationContext())) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            // 无网络的时候优先使用本地缓存
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        wb.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {

                // Returning true means the app owns filePathCallback and must later give it
                // exactly one onReceiveValue, delivered by onActivityResult or by
                // cancelFileChooser when the popup closes without a choice.
                uploadMessageAboveL = filePathCallback;
                // tv_toolbar_title only serves as the anchor view for showAtLocation; the popup
                // itself sits at the bottom of the screen.
                ShowPopwindow(tv_toolbar_title);
                return true;
            }
                // Older WebView entry points pass a single-Uri callback; it is stored in
                // uploadMessage and answered with intent.getData() in onActivityResult.
                public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                    uploadMessage = uploadMsg;

                    ShowPopwindow(tv_toolbar_title);

                }

                public void openFileChooser(ValueCallback uploadMsg, String acceptType) {

                    uploadMessage = uploadMsg;

                    ShowPopwindow(tv_toolbar_title);

                }

                @Override
                public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

                    uploadMessage = uploadMsg;
                    ShowPopwindow(tv_toolbar_title);

                }
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress is only logged; the loading indicator is hidden in onPageFinished
                // rather than here.
                DzqLogUtil.showLogE("dzq", "newProgress = "+newProgress);
            }
            });

        wb.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                // Updated before any page script runs, so bridge calls from the new page are
                // checked against its own host.
                pageUrl = url;
                // A product-page URL is not shown in the web view; it is redirected to the native
                // goods-detail screen and this activity closes.
                if(url.contains("https://mall.shop.example/v2/product?spuid=")){
                    // The spuid is the text between the first '=' and the next '&':
                    // "...?spuid=123&userid=9" splits to ["...?spuid", "123&userid", "9"], and
                    // "123&userid".split("&")[0] gives "123".
                    String[] split = url.split("[=]");
                    CommonUtils.goGoodsDetail(mActivity, split[1].split("&")[0], null, 0,key_cert_id);
                    finish();
                }
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any certificate error cancels the load, so the page stays blank instead of being
                // shown over an unverified connection.
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                DzqLogUtil.showLogE("dzq", "onPageFinished = "+url);
                // Only pages whose URL contains this host get their document title copied to the
                // toolbar; every other page keeps the title from the intent.
                if(url.contains("shangzhibo.tv")){
                    // A title of "1" is treated like an empty title and hides the title bar,
                    // matching the rule applied to the intent's title extra.
                    if (!StringUtils.isEmpty(webView.getTitle()) && !webView.getTitle().equals("1")) {
                        jump_title.setVisibility(View.VISIBLE);
                        setTitle(webView.getTitle());
                    } else {
                        jump_title.setVisibility(View.GONE);
                    }
                }

                lodingview.setVisibility(View.GONE);

                // Releases the image block set during setup, now that the page text is in place.
                webView.getSettings().setBlockNetworkImage(false);
                if (!webView.getSettings().getLoadsImagesAutomatically()) {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                }
            }
        });
        // Pages reach every @JavascriptInterface method of AndroidtoJs through window.AndroidObj.
        wb.addJavascriptInterface(new AndroidtoJs(), "AndroidObj");
        // getExtras() must be non-null, so callers have to start this activity with at least one
        // extra; a missing url becomes "".
        url = getIntent().getExtras().getString("url", "");
        pageUrl = url;
        urltitle = getIntent().getExtras().getString("title", "");
        key_cert_id = getIntent().getExtras().getString("key_cert_id", "");
        if (!StringUtils.isEmpty(urltitle) && !urltitle.equals("1")) {
            jump_title.setVisibility(View.VISIBLE);
            setTitle(urltitle);
        } else {
            jump_title.setVisibility(View.GONE);
        }

        // Runs before loadUrl so the cookie jar already holds the token when the first request is
        // sent.
        setCookie();
        Map<String, String> extraHeaders = new HashMap<>();
        // Pages on other hosts get neither the jwt-token header nor the cookie header.
        if (isAppPage(url)) {//登录token只带给本应用自己的页面
            extraHeaders.put("jwt-token", CommonUtils.getToken(this));
            extraHeaders.put("cookie", "jwt-token="+CommonUtils.getToken(this));
        }
        // The app version and user id headers are sent to every page, whatever its host.
        extraHeaders.put("app-inside", AppUpdateUtils.getVersionName(getApplication()));
        extraHeaders.put("userIdV2", CommonUtils.getUserId());

        wb.loadUrl(url, extraHeaders);

    }

    @Override
    protected void back() {
        DzqLogUtil.showLogE("dzq", "web  back");
        // Walks back through the web history first and closes the activity only when no earlier
        // page remains.
        if (wb.canGoBack()) {
            wb.goBack();
        } else finish();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent event) {
        if (event != null) {
            // businessType 0 carries the login code produced after signInfoWx started the login;
            // other event types are ignored here.
            if (event.businessType == 0) {
                if (event.getMessage()!= null) {
                    MainActivity.mWCode = event.getMessage();
                }
                // The code is pushed into the page as bridgeCallBack(callbackId,'code');
                // callbackId is inserted unquoted, so it has to be a valid JavaScript expression
                // such as a number.
                if (!TextUtils.isEmpty(callbackId) && !TextUtils.isEmpty(MainActivity.mWCode)) {
                    wb.loadUrl("javascript:" + "bridgeCallBack" + "(" + callbackId + ",'" +MainActivity.mWCode + "')");
                    // Clearing the id makes the callback fire once; a second event finds
                    // callbackId empty and skips the page call.
                    callbackId = "";
                }
                Sentry.capture("orderToPay:"+mWCode);
                // The code is also passed to MainActivity's registered callback, whether or not a
                // page callback was pending.
                MainActivity.wxCodefunction.onCallBack(MainActivity.mWCode);
            }
        }
    }
    public void openCameraForFileChooser() {

        // Builds the capture intent and starts the camera from a new worker thread; the result
        // arrives in onActivityResult with FILE_CHOOSER_RESULT_CODE.
        new Thread(() -> {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Every chooser capture writes to the same file name, so an earlier capture is
            // overwritten.
            mTempPhotoPath = Environment.getExternalStorageDirectory() + File.separator + "photo.jpeg";
            // The authority must match a FileProvider declared in the manifest, otherwise
            // getUriForFile throws IllegalArgumentException.
            imageUri = FileProvider.getUriForFile(JumpAct.this, getPackageName() + ".fileprovider", new File(mTempPhotoPath));

            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, FILE_CHOOSER_RESULT_CODE);
        }).start();

    }
    public void openGalleryForFileChooser() {
        // ACTION_GET_CONTENT with CATEGORY_OPENABLE asks only for images that can be opened as
        // streams; the result comes back with GALLERY_CHOOSER_RESULT_CODE.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), GALLERY_CHOOSER_RESULT_CODE);
    }
    /**
     * 同步一下cookie
     */
    private void setCookie()
    {
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Session cookies from earlier pages are dropped before the token cookie is set; flush
            // persists the change on Lollipop and later.
            cookieManager.removeSessionCookies(null);
            cookieManager.flush();
        } else {
            cookieManager.removeSessionCookie();
            CookieSyncManager.createInstance(this).sync();
        }
        cookieManager.setAcceptCookie(true);
      // Same jwt-token value as the request header, stored under the starting url so later
      // requests to that site carry it too.
      String  mycookie = "jwt-token=" + CommonUtils.getToken(this);
        if (isAppPage(url)) {
            cookieManager.setCookie(url,mycookie);
        }

    }
    /**
     * 是否本应用自己的页面（主机在APP_PAGE_HOSTS中）
     */
    private static boolean isAppPage(String page) {
        // Compares only the host part: for a page on a listed host with any path or query this
        // returns true, and a null page returns false.
        return page != null && APP_PAGE_HOSTS.contains(Uri.parse(page).getHost());
    }
    /**
     * 返回键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key never walks the web history; it either returns to the main screen
        // or closes this activity, and returning true stops the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Only when opened with Constants.blessCenter does back go to the main screen, using
            // tab 0.
            if(url.equals(Constants.blessCenter)){
                CommonUtils.goToMain(JumpAct.this, 0);
            }else {
                AppManager.getAppManager().finishActivity(JumpAct.this);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // -1 is the "no pending tab" value; another screen sets a tab index, and this activity
        // jumps there on resume and then resets it.
        if (Constants.backindex != -1) {
            CommonUtils.goToMain(JumpAct.this, Constants.backindex);
            Constants.backindex = -1;
        }
        // Another screen can set PAGE_RELOAD to ask for a refresh; the flag is cleared after one
        // reload so later resumes leave the page alone.
        if (Constants.PAGE_RELOAD) {
            if (wb != null) {
                wb.reload();
            }
            Constants.PAGE_RELOAD = false;
        }

    }

    public class AndroidtoJs  {

        @JavascriptInterface
        public void GetSpu(String spuid)//获取SPUID
        {
            // Stores the spuid in a global constant for other screens to read; nothing here reads
            // it back.
            Constants.SPUID=spuid;
        }
        @JavascriptInterface
        public void DestroyWebView()//关闭WebView
        {
            // Closes this activity through AppManager, returning to the previous screen.
            AppManager.getAppManager().finishActivity(mActivity);
        }

        @JavascriptInterface
        public void GobackHome(String params) {//返回首页
            try {
                JSONObject jsonobject = new JSONObject(params);
                // index selects the main-screen tab; if it is missing or not a number, getInt
                // throws, the exception is printed and no navigation happens.
                int index = jsonobject.getInt("index");
                String param = "";
                if(jsonobject.has("params")){
                    param = jsonobject.optString("params","");
                }
                CommonUtils.goToMain(mActivity, index);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void goHome(String params) {//前往首页
            // Goes to tab 0 and closes this page; shoppingCar opens tab 3 and keeps the page open;
            // goStore opens tab 2 and closes the page.
            CommonUtils.goToMain(mActivity, 0);
            finish();
        }

        @JavascriptInterface
        public void shoppingCar() {//购物车
            CommonUtils.goToMain(mActivity, 3);
        }

        @JavascriptInterface
        public void goStore(String params) {//前往店铺
            CommonUtils.goToMain(mActivity, 2);
            finish();
        }

        @JavascriptInterface
        public void GetCookie(String value)//获取从H5传过来登录成功的Cookies
        {
            // Tokens are accepted only from pages on app hosts; on any other page the call does
            // nothing.
            if (!isAppPage(pageUrl)) return;//只收本应用自己页面传来的token
            // The token is the text between "jwt-token=" and the next ';': "a=1; jwt-token=abc;
            // b=2" gives "abc", which is saved and marks the user as logged in.
            String[] s = value.split("jwt-token=");
            String[] split = s[1].split(";");
            CommonUtils.saveToken(mActivity, split[0]);
            MainActivity.Islogin = true;
        }

        @JavascriptInterface
        public String verifyToken() {//传Cookies给H5，只传给本应用自己的页面
            // Pages outside APP_PAGE_HOSTS receive an empty string instead of the token.
            return isAppPage(pageUrl) ? CommonUtils.getToken(mActivity) : "";
        }
        @JavascriptInterface
        public void openShareQrcode(String value) {//弹出分享二维码  分享title
            String sharespuid = "";
            try {
                // If parsing fails after spuid is read, the message is still sent with that spuid
                // while sharetitle keeps its previous value; if spuid itself is missing, an empty
                // spuid is sent.
                JSONObject data = new JSONObject(value);
                sharespuid = data.getString("spuid");
                sharetitle = data.getString("title");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The handler runs what=2 on the main thread: it shows the share dialog first and then
            // fetches the share image, which arrives later as what=1.
            Message message = new Message();
            message.what=2;
            message.obj=sharespuid;
            myhandler.sendMessage(message);

        }
        @JavascriptInterface
        public void takePhoto() {//调用前置摄像头
                 DzqLogUtil.showLogE("调用前置摄像头：","");
                 // Starts the camera with TAKE_PHOTO; onActivityResult later reads filePath,
                 // rotates the shot and passes it to receiveBase64StrData in the page.
                 startCamera(TAKE_PHOTO, filePath);

        }

        @JavascriptInterface
        public void refreshToken() {//重新登陆
                // Clears the stored login without opening any screen itself.
                CommonUtils.clearLogin(mActivity);
        }
        @JavascriptInterface
        public void storeDetailSkip(String jsonObject) {//店铺详情页面跳转   传订单号
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            com.alibaba.fastjson.JSONObject jsonobject = JSON.parseObject(jsonObject);
            // masterShopId is the current user's id from CommonUtils, not a value sent by the
            // page.
            String masterShopId = CommonUtils.getUserId();
            // 接收订单信息，携带masterShopId/orderNo参数
            bundle.putString("masterShopId", masterShopId);
            String orderNo = jsonobject.getString("OrderNo");
            bundle.putString("OrderNo", orderNo);
            intent.putExtras(bundle);
            intent.setClass(mActivity, OrderDetailActivity.class);
            startActivity(intent);

        }

        @JavascriptInterface
        public void JumpPayment(String jsonObject) {//预览支付页面跳转 传订单号和订单金额（优惠后的订单金额）
            // These locals shadow the activity fields with the same names, so JumpPayment leaves
            // the fields used by orderToPay untouched.
            String transactionNo;
            String transactionPriceRmb;

            Intent intent = new Intent();
            com.alibaba.fastjson.JSONObject jsonobject = JSON.parseObject(jsonObject);
            transactionNo = jsonobject.getString("transactionNo");
            transactionPriceRmb = jsonobject.getString("transactionPriceRmb");
            intent.putExtra("transactionNo", transactionNo);
            intent.putExtra("transactionPriceRmb", transactionPriceRmb);
            // The confirmation screen receives the stored token as its "Cookie" extra along with
            // the order number, price and userRole.
            intent.putExtra("Cookie", CommonUtils.getToken(mActivity));
            String type = jsonobject.getString("userRole");
            intent.putExtra("userRole", type);

            intent.setClass(mActivity, InformationSureAct.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void goGoldCardList() {//跳转优惠卡
            Intent intent = new Intent(mActivity, MyCenterGoldBlackListAct.class);
            intent.putExtra("type", 1);
            startActivity(intent);

        }
        /**
         * 用于h5调用原生页面的回调
         */
        @JavascriptInterface
        public void openNativePage(String data) {
            // Parsing and routing of data are handled entirely by CommonUtils.openNativePage.
            CommonUtils.openNativePage(mActivity, data);

        }

        /*
         * 用于H5点击其他的商品详情页面
         * */
        @JavascriptInterface
        public void openWeb(String data) {

            DzqLogUtil.showLogE("dzq", data);
            try {
                Sentry.capture("JSbridge openWeb:"+data);

                JSONObject jsonObject = new JSONObject(data);
                String url = "", title = "";
                if (jsonObject.has("url")) {
                    // Backslashes are stripped so escaped slashes become plain: "a\/b" turns into
                    // "a/b".
                    url = jsonObject.getString("url").replaceAll("\\\\", "");
                }
                if (jsonObject.has("text")) {
                    title = jsonObject.getString("text").replaceAll("\\\\", "");
                }

               // An empty url or the address this activity was opened with is ignored, so the page
               // cannot reopen itself.
               if(!TextUtils.isEmpty(url) && !url.equals(JumpAct.this.url)){
                   Map<String, String> params = CRequest.URLRequest(url);
                   // Any URL containing "product?" goes to the native goods-detail screen with its
                   // spuid query parameter; every other URL opens in a new web activity titled
                   // with text.
                   if (url.contains("product?")) {//商品详情页
                       CommonUtils.goGoodsDetail(mActivity, params.get("spuid"), null, 0,key_cert_id);
                   } else {
                       CommonUtils.goToWeb(mActivity, url, title);
                   }
               }

            } catch (JSONException e) {
                DzqLogUtil.showLogE("dzq",e.getMessage());
                e.printStackTrace();
            }

        }


        @JavascriptInterface
        public void ReLoding()
        {
            // The reload is posted to mHandler because WebView methods have to run on the main
            // thread, which bridge calls are not on.
            mHandler.sendEmptyMessage(1000);
        }
        @JavascriptInterface
        public void orderToPay(String jsonObject){
            Sentry.capture("orderToPay:"+jsonObject);

            Intent intent;
            // fastjson's getString returns null for a missing key, so userId, docCookie, type and
            // url can each be null.
            String userId = JSON.parseObject(jsonObject).getString("userId");
            String docCookie = JSON.parseObject(jsonObject).getString("docCookie");
            String type = JSON.parseObject(jsonObject).getString("type");
            String url  = JSON.parseObject(jsonObject).getString("url");
            // The contains checks look at the raw JSON text, so a key name appearing anywhere,
            // even inside a value, triggers the parse; keys not present leave the field from the
            // previous call in place.
            if (jsonObject.contains("transitionNo")) {
                transitionNo = JSON.parseObject(jsonObject).getString("transitionNo");
            }
            if (jsonObject.contains("orderDetRec")) {
                orderDetRec = JSON.parseObject(jsonObject).getString("orderDetRec");
            }
            if (jsonObject.contains("cartId")) {
                cartId = JSON.parseObject(jsonObject).getString("cartId");
            }
            if (jsonObject.contains("totalPrice")) {
                transactionPriceRmb = JSON.parseObject(jsonObject).getString("totalPrice");
            }

            // The page's docCookie value is not forwarded; its presence only enables the jump, and
            // the native token is copied into GlobalApp.cookies instead.
            if(jsonObject.contains("docCookie")){
                GlobalApp.cookies = CommonUtils.getToken(mActivity);

                // type "1" opens order confirmation with the cart, "2" the payment screen with
                // number and price, "3" the payment screen with type and url as well; any other
                // type does nothing.
                if(type.equals("1")){
                       intent = new Intent();
                    // 携带cookie/MasterShopId/购物车productId去确认订单
                    intent.putExtra("mCookie", CommonUtils.getToken(mActivity));// 验证cookie值
                    intent.putExtra("masterShopId", userId);
                    intent.putExtra("orderDetRec", orderDetRec);
                    intent.putExtra("cartId", cartId);
                    intent.setClass(mActivity, NotarizeOrderActivity.class);
                    startActivity(intent);

                }else if(type.equals("2")){

                    intent = new Intent();
                    intent.putExtra("transactionNo", transitionNo);
                    intent.putExtra("transactionPriceRmb", transactionPriceRmb);
                    intent.setClass(mActivity, PaymentModeActivity.class);
                    startActivity(intent);
                }else if (type.equals("3")){
                    intent = new Intent();
                    intent.putExtra("transactionNo", transitionNo);
                    intent.putExtra("transactionPriceRmb", transactionPriceRmb);
                    intent.putExtra("type",type);
                    intent.putExtra("url",url);
                    intent.setClass(mActivity, PaymentModeActivity.class);

                    startActivity(intent);
                }

            }else {

                // Without a docCookie key no screen opens and only the null docCookie is reported
                // to Sentry.
                Sentry.capture(docCookie);
            }
        }
        @JavascriptInterface
        public void wxShareFriends(String respbody){//微信分享
            // true shares to Wechat.NAME, while wxShareMoments passes false for
            // WechatMoments.NAME.
            initShareData(respbody, true);
        }

        @JavascriptInterface
        public void wxShareMoments(String respbody){
         initShareData(respbody,false);}//微信分享朋友圈

        @JavascriptInterface
        public void openCustmer(){//打开客服
            // User info is registered before the service screen opens so the session is tied to
            // the current user id.
            YSFUserInfo userInfo = new YSFUserInfo();
            userInfo.userId = CommonUtils.getUserId();
            Unicorn.setUserInfo(userInfo);

            ConsultSource source = new ConsultSource("", "示例商城客服", "custom information string");
            // The VIP level is read from a static field of MainActivity at the moment the call is
            // made.
            source.vipLevel = MainActivity.viplevel;
            Unicorn.openServiceActivity(mActivity, "示例商城", source);
        }
        @JavascriptInterface
        public void saveDowlndImg(String respbody){
            Sentry.capture("saveDowlndImg:"+respbody);

            // Decoding and saving run on a worker thread so a large base64 image does not block
            // the bridge call.
            new Thread(() -> {
                try {
                    DzqLogUtil.showLogE("HysaveDowlndImg",respbody);


                    JSONObject jsonObject = new JSONObject(respbody);
                    String base64Data = jsonObject.getString("Image");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // From Android 6 on, a denied storage permission only shows a toast; the
                        // image is not saved and no permission request is made.
                        if(mActivity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_DENIED){
                            showToast(R.string.open_permission);
                        }else {
                            Bitmap bitmap = BitmapUtils.base64ToBitmap(base64Data);
                            //保存图片到相册
                            SaveImageUtils.saveImageToGallery(mActivity,bitmap);
                        }
                    } else {
                        Bitmap bitmap = BitmapUtils.base64ToBitmap(base64Data);
                        //保存图片到相册
                        SaveImageUtils.saveImageToGallery(mActivity,bitmap);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }).start();
        }
    @JavascriptInterface
    public void saveDowlndImgOrVideo(String jsonObject) {//保存图片/视频(Android)
        // Downloads and saves happen on a worker thread because BitmapUtils.getPic fetches each
        // image over the network.
        new Thread(() -> {
    try {
        DzqLogUtil.showLogE("saveDowlndImgOrVideo",jsonObject);

        Sentry.capture("saveDowlndImgOrVideo:"+jsonObject);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_DENIED) {
                showToast(R.string.open_permission);
            }else {
                JSONArray jsonArray = new JSONObject(jsonObject).getJSONArray("Image");
                DzqLogUtil.showLogE("HyImages",jsonArray+"");
                for (int i = 0; i < jsonArray.length(); i++) {
                    String imgUrl =  jsonArray.get(i).toString();
                    if (!TextUtils.isEmpty(imgUrl)) {
                        // An entry is a video only if its last three characters are exactly "mp4":
                        // "clip.mp4" downloads as a video, while "clip.MP4" is saved as an image.
                        if(imgUrl.substring(imgUrl.length()-3).equals("mp4")){//下载视频
                            // Videos go into a fixed folder on external storage, which is created
                            // on first use.
                            File file = new File(Environment.getExternalStorageDirectory(), "ExampleMall");
                            if (!file.exists()) {
                                boolean mkdirs = file.mkdirs();
                            }
                            // The file name comes from the current time in milliseconds, so each
                            // video gets its own name.
                            String fileName = System.currentTimeMillis() + ".mp4";
                            //应用外部存储
                            String filePath = file.getPath() + File.separator;
                            String files = filePath + fileName;
                            DownloadUtils.downloadFile(mActivity, imgUrl, files, true,null);
                        }else {//下载图片
                            Bitmap bitmap = BitmapUtils.getPic(imgUrl);
                            //保存图片到相册
                            SaveImageUtils.saveImageToGallery(mActivity, bitmap,false);


                            // The success toast is sent only when the last entry is an image; for
                            // [image, video] the video's download produces no toast here.
                            if(i == jsonArray.length()-1){
                                mHandler.sendEmptyMessage(MainActivity.SCANPICTURE);
                            }
                        }
                    }
                }
                }
        } else {
            // Before Android 6 storage permission is granted at install, so the same loop runs
            // with no runtime check.
            JSONArray jsonArray = new JSONObject(jsonObject).getJSONArray("Image");
            DzqLogUtil.showLogE("HyImages",jsonArray+"");
            for (int i = 0; i < jsonArray.length(); i++) {
                String imgUrl =  jsonArray.get(i).toString();
                if (!TextUtils.isEmpty(imgUrl)) {
                    if(imgUrl.substring(imgUrl.length()-3).equals("mp4")){//下载视频
                        File file = new File(Environment.getExternalStorageDirectory(), "ExampleMall");
                        if (!file.exists()) {
                            boolean mkdirs = file.mkdirs();
                        }
                        String fileName = System.currentTimeMillis() + ".mp4";
                        //应用外部存储
                        String filePath = file.getPath() + File.separator;
                        String files = filePath + fileName;
                        DownloadUtils.downloadFile(mActivity, imgUrl, files, true,null);
                    }  else {//下载图片
                    Bitmap bitmap = BitmapUtils.getPic(imgUrl);
                    //保存图片到相册
                    SaveImageUtils.saveImageToGallery(mActivity, bitmap,false);
                    if(i == jsonArray.length()-1){
                        mHandler.sendEmptyMessage(MainActivity.SCANPICTURE);
                    }
                }
                }
            }
        }
    } catch (JSONException e) {
        e.printStackTrace();
            }
        }).start();
    }
        @JavascriptInterface
        public void saveDowlndtext(String jsonObject){
            try {
                DzqLogUtil.showLogE("copyContent",jsonObject);

                Sentry.capture("JSbridge copyContent:"+jsonObject);
                // A missing message key throws, and nothing is copied.
                JSONObject object=new JSONObject(jsonObject);
                String message = object.getString("message");
                CommonUtils.copyToClipboard(mActivity, message, getString(R.string.copy_succ));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        @JavascriptInterface
        public void OpenZNX(String jsonObject){//打开站内信
            Intent intent;
            try {
                String docCookie = "";
                JSONObject object = new JSONObject(jsonObject);
                // docCookie must be present or getString throws and the notification screen does
                // not open; its value is otherwise unused, and the stored token is sent instead.
                docCookie = object.getString("docCookie");

                intent = new Intent(mActivity, NewsNotificationAct.class);
                intent.putExtra("cookie", CommonUtils.getToken(mActivity));
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        @JavascriptInterface
        public void shareTextOpenWx(){//打开微信
            Intent intent = new Intent(Intent.ACTION_MAIN);

            // Targets the launcher activity of a fixed package; if that app is not installed,
            // startActivity throws ActivityNotFoundException and a toast is shown.
            ComponentName cn = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI");
            try {
                Sentry.capture("shareTextOpenWx");
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                // NEW_TASK starts the other app in its own task instead of on top of this one.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cn);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                showToast(R.string.no_wechat);
            }
        }

        @JavascriptInterface
        public void signInfoWx(String param){//微信登录回调

            DzqLogUtil.showLogE("signInfoWx",param);
            Sentry.capture("signInfo:"+param);

            JSONObject cmdParam = null;
            try {
                cmdParam = new JSONObject(param);
                // The callbackId is stored for onMoonEvent; if it is missing, getString throws and
                // the login is not started.
                callbackId = cmdParam.getString("callbackId");
                // Resets the shared code so a code left from an earlier login is not sent to this
                // new callback.
                MainActivity.mWCode = "";
                MacUtils.loginToWeiXin(mActivity);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs on the main thread because loadUrl must; mWCode was just set to "", so this
            // only fires if a code arrived in between, and otherwise onMoonEvent delivers it.
            wb.post(() -> {
                if (!TextUtils.isEmpty(callbackId) && !TextUtils.isEmpty(MainActivity.mWCode)) {
                    wb.loadUrl("javascript:" + "bridgeCallBack" + "(" + callbackId + ",'" +MainActivity.mWCode + "')");
                    callbackId = "";
                }
            });

        }
        @JavascriptInterface
        public void commitToApp(String jsonObject){//聚宝提现跳转
            Intent intent;
            try {
                Sentry.capture("commitToApp");
                JSONObject object = new JSONObject(jsonObject);
                String userId = object.getString("userId");
                String docCookie = object.getString("docCookie");
                // The native token is copied into a global before the screen opens; the page's
                // docCookie is read but not passed on.
                GlobalApp.cookies = CommonUtils.getToken(mActivity);
                String type = object.getString("type");

                // type 1 is cumulative sales, 2 pre-receipts, 3 this week's withdrawable amount, 4
                // pending settlement, 5 today's live sales; any other value does nothing.
                if (type.equals("1")) {// 累计销售额
                    intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isScreenHidden", false);
                    bundle.putString("masterShopId", userId);
                    bundle.putString("mCookie", CommonUtils.getToken(mActivity));
                    bundle.putString("type",type);
                    intent.putExtras(bundle);
                    intent.setClass(mActivity, TotalSalesActivity.class);
                    startActivity(intent);
                } else if (type.equals("2")) // 我的预收款
                {
                    intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isScreenHidden", false);
                    bundle.putString("masterShopId", userId);
                    bundle.putString("mCookie", CommonUtils.getToken(mActivity));
                    bundle.putString("type",type);
                    intent.putExtras(bundle);
                    intent.setClass(mActivity, TotalSalesActivity.class);
                    startActivity(intent);
                } else if (type.equals("3")) // 本周可提现
                {
                    intent = new Intent();
                    Bundle bundle = new Bundle();

                    bundle.putString("mCookie", CommonUtils.getToken(mActivity));
                    bundle.putString("type", type);
                    bundle.putString("masterShopId", userId);
                    intent.putExtras(bundle);
                    intent.setClass(mActivity, WithdrawActivity.class);
                    startActivity(intent);
                } else if (type.equals("4")) // 结算中
                {
                    intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("masterShopId", userId);
                    bundle.putString("mTitle", "待结算");
                    bundle.putString("mCookie", CommonUtils.getToken(mActivity));
                    intent.putExtras(bundle);
                    intent.setClass(mActivity, WithdrawTypeActivity.class);
                    startActivity(intent);
                } else if (type.equals("5")) // 今日实时销售额
                {
                    intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isScreenHidden", true);
                    // Type 5 reuses the sales screen with type "2", the screen hidden flag set and
                    // the today/date markers set to "1".
                    bundle.putString("type", "2");
                    bundle.putString("mCookie", CommonUtils.getToken(mActivity));
                    bundle.putString("masterShopId", userId);
                    bundle.putString("todayTitle", "1");
                    bundle.putString("date","1");
                    intent.putExtras(bundle);
                    intent.setClass(mActivity, TotalSalesActivity.class);
                    startActivity(intent);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        @JavascriptInterface
        public void applyService(String jsonObject){
            try {
                // Clears the app cache and removes every cookie before parsing, so this happens
                // even if the JSON turns out to be invalid.
                DataCleanManager.clearAllCache(mActivity);
                CookieSyncManager.createInstance(mActivity);
                CookieManager.getInstance().removeAllCookie();

                Sentry.capture("JSbridge applyService:"+jsonObject);
                JSONObject object = new JSONObject(jsonObject.replaceAll("\\\\",""));
                String mUserIDStr = object.getString("userID");
                String mUserMobile = object.getString("mobile");
                String isHidden = object.getString("isHidden");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        @JavascriptInterface
        public void goShare(String shareinfo)//商品详情分享
        {
            DzqLogUtil.showLogE("dzq",shareinfo);

            try {
                JSONObject data = new JSONObject(shareinfo);
                JSONObject wxfx = data.getJSONObject("wxfx");
                String wxfx_title_weixin="";
                String wxfx_url="";
                String wxfx_image="";
                String wxfx_desc="";

                // Each share field defaults to "" when its key is absent, and backslashes are
                // stripped from the url, image and description.
                if(wxfx.has("bt")&& wxfx.getString("bt") != null) {
                    wxfx_title_weixin = wxfx.getString("bt");
                }
                if(wxfx.has("url")&& wxfx.getString("url") != null) {
                    wxfx_url = wxfx.getString("url").replaceAll("\\\\","");
                }
                if(wxfx.has("lst")&& wxfx.getString("lst") != null) {
                    wxfx_image = wxfx.getString("lst").replaceAll("\\\\","");
                }
                if(wxfx.has("desc")&& wxfx.getString("desc") != null) {
                    wxfx_desc = wxfx.getString("desc").replaceAll("\\\\","");
                }

                AppShareBean appshare = new AppShareBean();
                // The share page, share url and copy content all use the same link taken from
                // wxfx.url.
                appshare.setSharelocation("fukaCenter");//微信分享朋友圈是用的

                appshare.setSharecptycontent(wxfx_url);//微信分享朋友圈是用的
                appshare.setShareimage(wxfx_image);
                appshare.setSharetitle(wxfx_title_weixin);
                appshare.setSharecontent(wxfx_desc);
                appshare.setSharetotype("0");
                appshare.setSharepage(wxfx_url);
                appshare.setShareurl(wxfx_url);

                appshare.setShow(false);

                // Opens the share dialog built from this bean; setShow(false) is passed through as
                // the bean's flag.
                AppShareView.GetDiaLog(mActivity,appshare);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        /**
         * 打开直播间的礼物列表
         */
        @JavascriptInterface
        public void goLiveVideoGiftList(String param) {
                Intent intent = new Intent(mActivity, ZhiBo_OpenGoodAct.class);

                startActivity(intent);
        }
    }

    private void startCamera(int resultCode, String photoPath) {
        // Only the parent folder is created; the camera app creates the file itself.
        File file = new File(photoPath);
        if (!file.exists()) {
            try {
                file.getParentFile().mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Uri imageUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file) :
                Uri.fromFile(file);
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, resultCode);
    }
    /**
     * Created during activity construction on the main thread, so its messages are handled on the
     * main thread; it links the network callback and the bridge to the dialog views.
     */
    Handler myhandler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // what=1 carries base64 image data from GetImageSource; if decoding fails, bitmap
            // stays null and the image view is cleared.
            if(message.what==1){
                Bitmap bitmap = null;
                try {
                    String base64Data = (String) message.obj;
                    // Flag 0 is Base64.DEFAULT.
                    byte[] imageAsBytes = Base64.decode(base64Data, 0);
                    bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                bitmapimage=bitmap;
                detailimage.setImageBitmap(bitmapimage);
                tishitext.setVisibility(View.GONE);
            }else if(message.what==2){
                showshopdetail();
                String router = (String) message.obj;
                GetImageSource(router);
            }
            return false;
        }
    });
    /**
     * Builds the share-image dialog and stores its image and hint views in fields for myhandler;
     * every new dialog replaces those references.
     */
    public void showshopdetail() {
        Dialog mdialog;
        // 找到dialog的布局文件
        View mview = LayoutInflater.from(this).inflate(R.layout.fast_trade_view11, null);

        // dialog参数设置
        mdialog = CustomDialog.createDialog(this, mview, Gravity.CENTER, true);
        detailimage = (ImageView) mview.findViewById(R.id.detailimage);
        tishitext= (TextView) mdialog.findViewById(R.id.tishitext);

        ImageView colse = (ImageView) mview.findViewById(R.id.colse);
        // The close, save and share actions all work on whatever bitmapimage holds at the moment
        // they are tapped, which may still be null if the image has not arrived.
        colse.setOnClickListener(view -> mdialog.dismiss());

        LinearLayout xiazai_L = mview.findViewById(R.id.xiazai_L);
        xiazai_L.setOnClickListener(view -> SaveImageUtils.saveImageToGallery(mActivity, bitmapimage));

        LinearLayout wechatshareL=  mview.findViewById(R.id.wechatshare_L);
        wechatshareL.setOnClickListener(view -> {

            Sentry.capture("wxShareFriends:");

            DzqLogUtil.showLogE("WXshare","");
            // The title comes from openShareQrcode and the url from GetImageSource, both stored
            // earlier in fields.
            String sharecontent=sharetitle;
            String shareurl=JumpAct.this.shareurl;
            Bitmap sharedatamap=bitmapimage;

            // A new trace id is appended to the share url and stored in the global share record
            // before shareSave and the share call run.
            String traceId = CommonUtils.getTraceId();
            String shareUrl = CommonUtils.appendTraceId(shareurl, traceId);
            Constants.shareSaveDataBean.shareSaveEnum = ShareSaveEnum.WXFriend;
            Constants.shareSaveDataBean.traceId = traceId;
            Constants.shareSaveDataBean.pagePath = shareUrl;

            CommonUtils.shareSave(JumpAct.this);
            MacUtils.newshareOhter(JumpAct.this, shareUrl, sharedatamap, sharecontent, Wechat.NAME, () -> {
            });
        });
    }

    /**
     * 获取分享图片
     * @param router
     */
    public void GetImageSource(String router) {

       // Posts the spuid and a product-page url built from viewmhome, the spuid and the user id,
       // then returns at once; the image arrives later through myhandler.
       String SHOPTHINGDETAIL_URL = Constants.SHOPTHINGDETAIL;
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder requestBody = new FormBody.Builder();
        String userid = CommonUtils.getUserId();
        requestBody.add("spuId",router);
        requestBody.add("url",Constants.viewmhome + "/product" + "?spuid=" + router + "&userid=" + userid);
        // The share url is stored right away, before the request, so sharing can use it even if
        // the image request fails.
        shareurl=Constants.viewmhome + "/product" + "?spuid=" + router + "&userid=" + userid;
        FormBody body = requestBody.build();
        Request request = new Request.Builder()
                .addHeader("token", CommonUtils.getToken(this))
                .addHeader("Client-Version", TDevice.getVersionName())
                .addHeader("Client-Channel", "ANDROID_QQSK")
                .url(SHOPTHINGDETAIL_URL).post(body).build();
        // OkHttp runs these callbacks on a background thread, which is why the result is passed to
        // myhandler instead of touching views here.
        client.newCall(request).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
              // Failures are not reported; the dialog simply keeps its hint text and no image.
              String message=e.getMessage();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseinstr = response.body().string();

                try {
                    if (!TextUtils.isEmpty(responseinstr)) {

                        JSONObject json = new JSONObject(responseinstr);
                        int status_code = json.getInt("status");
                        // Only a JSON status equal to CODE_200 delivers the data; any other
                        // status, empty body or bad JSON leaves the dialog unchanged.
                        if (status_code == CODE_200) {
                            Message message=new Message();
                            message.obj=json.getString("data");
                            message.what=1;
                            myhandler.sendMessage(message);

                           }
                     }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                    }
                });
    }

    /**
     * Main-thread handler for bridge requests: SCANPICTURE shows the save-success toast, 1000
     * reloads the page.
     */
    public Handler mHandler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
        if(msg.what==MainActivity.SCANPICTURE){
            showToast(R.string.save_img_succ);
        }else if(msg.what==1000){
            wb.reload();
        }
        return false;
        }
    });
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the TAKE_PHOTO branch requires RESULT_OK; the chooser branches below run for every
        // result code so a cancel still answers the page's callback.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == TAKE_PHOTO) {
                // The EXIF angle is read from the saved file before decoding, because
                // BitmapFactory ignores EXIF orientation.
                int degree = getBitmapDegree(filePath);
                DzqLogUtil.showLogE("照片的旋转:", degree+"");
                Uri imageUri = Uri.fromFile(new File(filePath));
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    // Decodes at a quarter of each dimension in RGB_565 (2 bytes per pixel): a
                    // 4000x3000 shot becomes 1000x750, about 1.5 MB instead of 48 MB at full size
                    // in ARGB_8888.
                    options.inSampleSize = 4;
                    InputStream inputStream = getContentResolver().openInputStream(imageUri);
                    final Bitmap bitmap = BitmapFactory.decodeStream(inputStream,
                            null, options);
                    inputStream.close();
                    final Bitmap mBitmap = rotateBitmapByDegree(bitmap, degree);
                    String base64Data = BitmapUtils.bitmapToBase64(mBitmap);
                    JSONObject json = new JSONObject();
                    json.put("base64EncodeImgStr", base64Data);
                    // The JSON object is inserted directly as the argument, so the page receives
                    // {"base64EncodeImgStr": ...} as an object.
                    String url = "javascript:" + "receiveBase64StrData" + "(" + json.toString() + ")";
                    wb.loadUrl(url);
                    bitmap.recycle();
                    mBitmap.recycle();
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        }
            // The camera branch of the chooser; returns early if no callback is pending, for
            // example after cancelFileChooser already answered it.
            if (requestCode == FILE_CHOOSER_RESULT_CODE) {
                if (null == uploadMessage && null == uploadMessageAboveL) return;
                Uri result = intent == null || resultCode != RESULT_OK ? null
                        : intent.getData();
                // The multi-Uri callback is served first, with the capture URI; the legacy
                // callback gets intent.getData() or null when cancelled.
                if (uploadMessageAboveL != null) {
                    onActivityResultAboveL(requestCode, resultCode, intent);
                } else if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
            }
        // The gallery branch answers the same callbacks in the same order, using the picked
        // content URIs.
        if (requestCode == GALLERY_CHOOSER_RESULT_CODE) {
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            if (uploadMessageAboveL != null) {
                onGalleryChooserResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    /**
     * Reads the wxfx object (title bt, link url, image lst), records the share with a new trace id
     * and shares to friends when iswx is true, to moments otherwise.
     */
    private void initShareData(String param, boolean iswx) {
        if (TextUtils.isEmpty(param)) {
            return;
        }
        DzqLogUtil.showLogE("WXshare",param);
        try {
            JSONObject data = new JSONObject(param);
            // A missing wxfx object throws JSONException, which is logged, and nothing is shared.
            JSONObject wxfx = data.getJSONObject("wxfx");
            String wxfx_title_weixin="";
            String wxfx_url="";
            String wxfx_image="";
            if(wxfx.has("bt")&& wxfx.getString("bt") != null) {
                wxfx_title_weixin = wxfx.getString("bt");
            }

            if(wxfx.has("url")&& wxfx.getString("url") != null) {
                wxfx_url = wxfx.getString("url").replaceAll("\\\\","");
            }
            if(wxfx.has("lst")&& wxfx.getString("lst") != null) {
                wxfx_image = wxfx.getString("lst").replaceAll("\\\\","");
            }
            String traceId = CommonUtils.getTraceId();
            String shareUrl = CommonUtils.appendTraceId(wxfx_url, traceId);
            // The global share record is filled before CommonUtils.shareSave is called.
            Constants.shareSaveDataBean.shareSaveEnum = iswx? ShareSaveEnum.WXFriend : ShareSaveEnum.WXFrindCircle;
            Constants.shareSaveDataBean.traceId = traceId;
            Constants.shareSaveDataBean.pagePath = shareUrl;

            CommonUtils.shareSave(mActivity);
            MacUtils.shareOhter(mActivity, shareUrl, wxfx_image, wxfx_title_weixin, iswx? Wechat.NAME : WechatMoments.NAME, () -> {
            });

        } catch (JSONException e) {
            e.printStackTrace();
            DzqLogUtil.showLogE("WXshare",e.getMessage());
        }
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onActivityResultAboveL(int requestCode, int resultCode,
                                       Intent intent) {
        // On RESULT_OK the page receives the capture URI; any other result code sends null, which
        // tells the WebView the choice was cancelled.
        if (requestCode == FILE_CHOOSER_RESULT_CODE && uploadMessageAboveL != null) {
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK) {
                results = new Uri[]{imageUri};
            }
            uploadMessageAboveL.onReceiveValue(results);
            uploadMessageAboveL = null;
        }
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onGalleryChooserResultAboveL(int requestCode, int resultCode,
                                        Intent intent) {
        if (requestCode == GALLERY_CHOOSER_RESULT_CODE && uploadMessageAboveL != null) {
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK) {
                if (intent != null) {
                    String dataString = intent.getDataString();
                    ClipData clipData = intent.getClipData();

                    // A multi-select result lists every pick in clipData, one Uri per item.
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }

                    }
                    // 有单个数据时优先使用
                    if (dataString != null)
                        results = new Uri[]{Uri.parse(dataString)};
                }
            }
            uploadMessageAboveL.onReceiveValue(results);
            uploadMessageAboveL = null;
        }
    }
    /**
     * 获取图片的旋转角度
     */
    private int  getBitmapDegree(String path){
        // Returns 0 when the file cannot be read or has no orientation tag.
        int degree=0;
        try {
            ExifInterface exifInterface=new ExifInterface(path);
            int orienState=exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotation tags map to an angle; flipped and other orientations
            // give 0.
            switch (orienState){
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree=90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree=180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree=270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return degree;
    }
    public Bitmap rotateBitmapByDegree(Bitmap bm, int degree){
        Bitmap returnBm = null;

        // 根据旋转角度，生成旋转矩阵
        Matrix matrix = new Matrix();
        // postRotate on an empty matrix yields a rotation about the origin; createBitmap then
        // sizes the output to the rotated bounds, so 90 degrees swaps width and height.
        matrix.postRotate(degree);
        try {
            // 将原始图片按照旋转矩阵进行旋转，并得到新的图片
            returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(),matrix, true);
        } catch (OutOfMemoryError e) {
            DzqLogUtil.showLogE("内存溢出","");
        }
        // If createBitmap runs out of memory, the unrotated input is returned instead.
        if (returnBm == null) {
            returnBm = bm;
        }
        // When a new bitmap was made, the input is recycled here, so callers must not draw the
        // original afterwards.
        if (bm != returnBm) {
            bm.recycle();
        }
        return returnBm;
    }

    /**
     * Shows a full-width bottom popup with a camera option (popmessage) and a gallery option
     * (tv_cancel), dims the window while open, and answers the pending chooser callback with null
     * if it closes without a choice.
     */
    public void ShowPopwindow(View v) {
        // 加载布局文件
        View view = LayoutInflater.from(this).inflate(R.layout.showpopone, null, false);
        // 提前测量布局的宽高
        view.measure(0, 0);
        // 找到布局中的控件
        TextView popmessage = (TextView) view.findViewById(R.id.popmessage);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        WindowManager windowManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        // Width is the full display width; focusable is set to true below, so the back key closes
        // the popup.
        final PopupWindow mPopupWindow = new PopupWindow(view, windowManager.getDefaultDisplay().getWidth(), view.getMeasuredHeight(), false);


        // An empty click listener makes the root clickable, so taps on empty parts of the popup
        // are absorbed.
        view.setOnClickListener(view12 -> {
        });
        view.getViewTreeObserver().addOnGlobalLayoutListener(() -> {

        });
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        // A one-element array lets the lambdas below change the flag from inside the listeners.
        final boolean[] chosen = {false};
        // Runs on every dismiss; without a choice, cancelFileChooser sends null so the WebView's
        // chooser is not left waiting.
        mPopupWindow.setOnDismissListener(() -> {
            if (!chosen[0]) {
                cancelFileChooser();
            }
            // 隐藏对话框之后给他屏幕两方的背景恢复；
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.alpha = 1f;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(layoutParams);
        });
        // Returning false lets every touch reach the popup's own views as usual.
        mPopupWindow.setTouchInterceptor((view1, motionEvent) -> false);
        mPopupWindow.showAtLocation(v, Gravity.BOTTOM,0,0);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // 0.7 dims the activity window while the popup is shown; the dismiss listener sets it back
        // to 1.
        layoutParams.alpha = 0.7f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(layoutParams);

        popmessage.setOnClickListener(view13 -> {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if(checkSelfPermission(Manifest.permission.CAMERA)==PackageManager.PERMISSION_DENIED){
                    // With camera permission missing, the permission is requested with code 7878
                    // and the popup closes with chosen still false, so the chooser is cancelled
                    // and the user has to try again.
                    ActivityCompat.requestPermissions(mActivity,new String[]{Manifest.permission.CAMERA},7878);
                    showToast(R.string.open_permission);
                }else {
                    chosen[0] = true;
                    openCameraForFileChooser();
                }
            } else {
                chosen[0] = true;
                openCameraForFileChooser();
            }
            mPopupWindow.dismiss();

        });
        // Despite its name, tv_cancel opens the gallery; a denied storage permission leaves chosen
        // false, so dismissing cancels the chooser.
        tv_cancel.setOnClickListener(view14 -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)==PackageManager.PERMISSION_DENIED){
                    showToast(R.string.open_permission);
                }else {
                    chosen[0] = true;
                    openGalleryForFileChooser();
                }
            } else {
                chosen[0] = true;
                openGalleryForFileChooser();
            }
            mPopupWindow.dismiss();
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Handles only the camera request made by the popup; a denial shows a toast, and a grant
        // does nothing further.
        if(requestCode==7878){
            if(grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_DENIED){
                showToast(R.string.open_permission);
            }

        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Sends null to whichever chooser callbacks are pending and clears them, so a later result
     * finds nothing to answer and returns early.
     */
    private void cancelFileChooser() {
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        }
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
    }



}
