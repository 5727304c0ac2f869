/*
 * Shows the withdrawal web page in an X5 WebView and authenticates it with the stored "mycookie"
 * token. The token is placed as a jwt-token cookie in both the X5 and the system cookie stores,
 * and is also sent as request headers together with the app version. The page can call
 * AndroidWithDraw.closeWebview to report a message, show it as a toast and close the screen. mUrl
 * must be assigned before setCookie runs, and the cookies and the JavaScript interface are set
 * before the page loads.
 */
package com.cynemex.activity;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import com.cynemex.R;
import com.cynemex.base.GlobalApp;
import com.cynemex.jstojava.X5WebView;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.SharedPreferencesUtil;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.vector.update_app.utils.AppUpdateUtils;

import io.sentry.Sentry;

import java.util.HashMap;
import java.util.Map;

/**
 * 申请提现
 */

public class ApplyWithdrawActivity extends LxBaseActivity {

    public X5WebView wv_total_sales_report;
    public ProgressBar total_sales_sale_report_pg;
    /**
     * mUrl is set in initEventAndData and read again by setCookie. cookie holds the "mCookie"
     * extra.
     */
    private String mUrl, cookie;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_webview;
    }

    @Override
    protected void initEventAndData() {

        wv_total_sales_report = (X5WebView) findViewById(R.id.wv_apply_withdraw);
        total_sales_sale_report_pg = (ProgressBar) findViewById(R.id.pro_apply_withdraw_pg);
        setTitle("申请提现");
        Bundle bundle = getIntent().getExtras();
        cookie = bundle.getString("mCookie");
        WebSettings webSettings = wv_total_sales_report.getSettings();
        webSettings.setJavaScriptEnabled(true);//设置js可用
        // The bridge is registered before loadUrl so the page's scripts can reach AndroidWithDraw.
        wv_total_sales_report.addJavascriptInterface(new ApplyWithdrawActivity.AndroidtoSu(), "AndroidWithDraw");
        mUrl = "https://mall.example/withdrawalisset";
        // The X5 cookie store gets the "jwt-token=" form of the stored value. setCookie
        // then writes the same form into the system store.
        CookieSyncManager.createInstance(getAntContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Session cookies are removed before the token cookie is written, so older session cookies
        // are cleared first.
        cookieManager.removeSessionCookie();

        cookieManager.setCookie(mUrl, "jwt-token=" + SharedPreferencesUtil.getString(
                ApplyWithdrawActivity.this, "mycookie", ""));
        CookieSyncManager.getInstance().sync();
        // Runs after mUrl is assigned, because setCookie uses it as the cookie's URL.
        setCookie();
        // For a stored token abc, the headers are jwt-token: abc and cookie: jwt-token=abc, plus
        // app-inside with the app's version name.
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("jwt-token", SharedPreferencesUtil.getString(
                ApplyWithdrawActivity.this, "mycookie", ""));
        extraHeaders.put("cookie", "jwt-token=" + SharedPreferencesUtil.getString(
                ApplyWithdrawActivity.this, "mycookie", ""));
        extraHeaders.put("app-inside", AppUpdateUtils.getVersionName(getApplication()));
        wv_total_sales_report.loadUrl(mUrl, extraHeaders);
        // This second load carries the same extra headers, alongside the cookie stores set
        // above.
        wv_total_sales_report.loadUrl(mUrl, extraHeaders);
        wv_total_sales_report.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Returning true reports the file chooser request as handled, but no picker is
                // opened.
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides. Any lower value shows it again with that value, so each
                // new load brings the bar back.
                if (newProgress == 100)
                    total_sales_sale_report_pg.setVisibility(View.GONE);
                else {
                    total_sales_sale_report_pg.setVisibility(View.VISIBLE);
                    total_sales_sale_report_pg.setProgress(newProgress);
                }
            }
        });
    }

    @SuppressWarnings("deprecation")
    private void setCookie() {
        //  Set Cookie on the system WebView cookie store
        android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
        // From API 21 the asynchronous removeSessionCookies and flush are used. Older versions
        // fall back to the deprecated removeSessionCookie and CookieSyncManager sync.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(null);
            cookieManager.flush();
        } else {
            cookieManager.removeSessionCookie();
            android.webkit.CookieSyncManager.getInstance().sync();
        }
        cookieManager.setAcceptCookie(true);

        String mycookie = "jwt-token=" + SharedPreferencesUtil.getString(
                ApplyWithdrawActivity.this, "mycookie", "");
        cookieManager.setCookie(mUrl, mycookie);

    }

    @Override
    protected void back() {
        super.back();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen directly, without stepping back through the page's
        // history.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            return false;
        } else
            return super.onKeyDown(keyCode, event);
    }

    public class AndroidtoSu {
        @JavascriptInterface
        public void closeWebview(String info) {
            Sentry.capture("closeWebview:"+info);
            GlobalApp.showToast(info);
            finish();
        }
    }

}
