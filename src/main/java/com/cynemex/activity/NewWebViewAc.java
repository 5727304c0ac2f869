/*
 * Shows a web page in a bridge-enabled WebView and sends the user's stored token with it, both as
 * a cookie and as request headers, while letting page JavaScript drive navigation.
 * initEventAndData reads the "url" and "title" extras and sets up the title bar. It then calls
 * setCookie before webViewSett, so the cookie for mWebUrl is written before webViewSett reaches
 * loadUrl. webViewSett configures the settings and chrome client, registers JAndroidtoJs as
 * "AndroidObj", loads the page with extra headers and installs the page client. Script calls into
 * JAndroidtoJs can open payment through submitOrder, close this screen, or finish every tracked
 * activity.
 */
package com.cynemex.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;

import com.cynemex.R;
import com.cynemex.activity.orderline.NotarizeOrderActivity;
import com.cynemex.jstojava.BridgeWebView;
import com.cynemex.jstojava.BridgeWebViewClient;
import com.cynemex.jstojava.DefaultHandler;
import com.cynemex.lx.PaymentModeActivity;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.AppManager;
import com.cynemex.utils.SharedPreferencesUtil;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.utils.Apn;
import com.vector.update_app.utils.AppUpdateUtils;

import java.util.HashMap;
import java.util.Map;

public class NewWebViewAc extends LxBaseActivity {

    /**
     * Taken from the "url" extra; it is used both as the URL the cookie is bound to and as the
     * page to load.
     */
    private String mWebUrl;
    private String mTitle;
    public BridgeWebView new_AcwebView;
    private View title;
    private static final String APP_CACHE_DIRNAME = "/webcache"; // web 缓存目录


    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_web_view;
    }

    @Override
    protected void initEventAndData() {
        new_AcwebView = findViewById(R.id.new_AcwebView);
        title = findViewById(R.id.title);
        Intent intent = getIntent();
        if (intent != null) {
            mWebUrl = intent.getStringExtra("url");
        }
        // A title of "信息确认" or an empty title hides the title bar, but setTitle still receives the
        // value either way.
        mTitle = intent.getStringExtra("title");
        if ("信息确认".equals(mTitle)){
            title.setVisibility(View.GONE);
        }else if (mTitle.equals("")){
            title.setVisibility(View.GONE);
        }
        setTitle(mTitle);
        // Order matters here: webViewSett ends in loadUrl, so the token cookie has to be in place
        // first.
        setCookie();
        webViewSett();
    }

    @Override
    protected void back() {
        super.back();
        finish();
    }

    /**
     * Clears session cookies, using the API call that matches the device level, then writes one
     * cookie of the form "jwt-token=<stored mycookie>" for mWebUrl.
     */
    private void setCookie() {
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The null callback means no notice arrives when removal finishes; flush then writes
            // the cookie store to disk.
            cookieManager.removeSessionCookies(null);
            cookieManager.flush();
        } else {
            cookieManager.removeSessionCookie();
            CookieSyncManager.getInstance().sync();
        }
        cookieManager.setAcceptCookie(true);
        String cookies = "jwt-token=" + SharedPreferencesUtil.getString(NewWebViewAc.this, "mycookie", "");
        cookieManager.setCookie(mWebUrl, cookies);
    }

    private void webViewSett() {

        WebSettings settings = new_AcwebView.getSettings();

        // 启用地理定位
        settings.setGeolocationEnabled(true);
        // 设置缓存大小
        settings.setAppCacheMaxSize(1024 * 1024 * 8);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setDomStorageEnabled(true);// 支持Dom
        settings.setTextZoom(100);
        // 开启 Application Caches 功能
        settings.setAppCacheEnabled(true);
        // 设置自适应屏幕，两者合用
        settings.setUseWideViewPort(true); // 将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setAllowFileAccess(true); // 允许访问文件
        // When the network is up the normal cache rules apply; offline, cached copies are used
        // even if stale, and the network is tried only when nothing is cached.
        if (Apn.isNetworkAvailable(getApplicationContext())) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // Network images stay blocked until onPageFinished lifts the block, so text and layout
        // load first.
        settings.setBlockNetworkImage(true);
        // Below KitKat automatic image loading starts off, and onPageFinished turns it back on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true); // 支持自动加载图片
        } else
            settings.setLoadsImagesAutomatically(false);


        new_AcwebView.setDefaultHandler(new DefaultHandler());
        // The progress and file-chooser hooks do nothing, and onShowFileChooser returns true,
        // which tells the WebView that this client has taken the request.
        new_AcwebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {

            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage message) {
                return super.onConsoleMessage(message);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType,
                                        String capture) {
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                return true;
            }

            public void openFileChooser(ValueCallback uploadFile, String acceptType) {
            }

            public void openFileChooser(ValueCallback<Uri> uploadFile) {
            }
        });
        // JavaScript has to be on before the interface is registered and the page is loaded, or
        // the page cannot reach AndroidObj.
        settings.setJavaScriptEnabled(true); // 支持javascript
        // 此类中的方法使用@JavascriptInterface来设置注解,否则无法被js调用
        new_AcwebView.addJavascriptInterface(new JAndroidtoJs(), "AndroidObj");
        // Remote debugging of page content is turned on only when the app is built with the
        // debuggable flag.
        BridgeWebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // The stored token goes out in two forms: as its own "jwt-token" header and inside a
        // "cookie" header. "app-inside" carries the app's version name.
        Map<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("jwt-token", SharedPreferencesUtil.getString(NewWebViewAc.this, "mycookie", ""));
        extraHeaders.put("cookie", "jwt-token=" + SharedPreferencesUtil.getString(NewWebViewAc.this, "mycookie", ""));
        extraHeaders.put("app-inside", AppUpdateUtils.getVersionName(this.getApplication()));
        new_AcwebView.loadUrl(mWebUrl, extraHeaders);
        // The bridge client is installed after loadUrl starts; its overrides handle errors and
        // page completion for this page.
        new_AcwebView.setWebViewClient(new BridgeWebViewClient(new_AcwebView){
            @Override
            public void onReceivedError(WebView arg0, int arg1, String arg2, String arg3) {
                super.onReceivedError(arg0, arg1, arg2, arg3);

            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling makes the WebView abandon any load that has a certificate error
                // rather than continue past it.
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 页面 onPageFinished 才设置允许加载图片，解决瀑布流网站刷新会卡住的现象
                view.getSettings().setBlockNetworkImage(false);
                // Needed only on pre-KitKat devices, where webViewSett left automatic image
                // loading off.
                if (!view.getSettings().getLoadsImagesAutomatically()) {
                    view.getSettings().setLoadsImagesAutomatically(true);
                }
            }
        });
    }

    /**
     * Hands the static transactionNo and transactionPriceRmb held on NotarizeOrderActivity, plus
     * the stored token (default "0"), to PaymentModeActivity. It then finishes so Back does not
     * return to the web page.
     */
    private void submitOrder() {
        Intent intent = new Intent();
        intent.putExtra("transactionNo", NotarizeOrderActivity.transactionNo);
        intent.putExtra("transactionPriceRmb", NotarizeOrderActivity.transactionPriceRmb);
        intent.putExtra("Cookie", SharedPreferencesUtil.getString(NewWebViewAc.this, "mycookie", "0"));
        intent.setClass(this, PaymentModeActivity.class);
        startActivity(intent);
        finish();
    }


    /**
     * Each public method here is callable from page script as AndroidObj.<name>. Such calls arrive
     * on a WebView thread, not the UI thread.
     */
    public class JAndroidtoJs {

        @android.webkit.JavascriptInterface
        public void WInfoSkipPayment() {
            submitOrder();
        }

        @JavascriptInterface
        public void DestroyWebView() {
            finish();
        }

        @JavascriptInterface
        public void GobackHome() {
            // Ends the whole visible task by asking AppManager to finish every activity it tracks,
            // this one included.
            AppManager.getAppManager().finishAllActivity();
        }

    }


}
