/*
 * Opens a web view on a sales report page whose query string is built from the filter extras
 * passed by TotalSalesActivity. Missing filters are replaced with defaults before the URL is
 * built, and a progress bar follows the page load until it reaches 100. Any click closes the
 * screen.
 */
package com.cynemex.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.cynemex.R;
import com.cynemex.base.Constants;
import com.cynemex.jstojava.X5WebView;
import com.cynemex.utils.DzqLogUtil;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class TotalSalesReport extends BaseActivity implements View.OnClickListener {


    private X5WebView wv_total_sales_report;
    private ImageView iv_total_sale_report_back;
    private String masterShopId;
    private String date;
    private String startDate;
    private String endDate;
    private String mUrl;
    private ProgressBar total_sales_sale_report_pg;
    private String shopOrMe;
    private String ordernoState;
    private String productOrActivity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_total_sales_report);

        Bundle extras = getIntent().getExtras();
        masterShopId = extras.getString("masterShopId");
        startDate = extras.getString("startDate");
        endDate = extras.getString("endDate");
        date = extras.getString("date");
        shopOrMe = extras.getString("shopOrMe");
        productOrActivity = extras.getString("productOrActivity");
        ordernoState = extras.getString("ordernoState");
        // Missing extras become empty strings so the query does not contain the text "null". date
        // defaults to "30" instead. masterShopId gets no default.
        if (startDate == null) {
            startDate = "";
        }
        if (endDate == null) {
            endDate = "";
        }
        if (date == null) {
            date = "30";
        }
        if (shopOrMe == null) {
            shopOrMe = "";
        }
        if (productOrActivity == null) {
            productOrActivity = "";
        }
        if (ordernoState == null) {
            ordernoState = "";
        }
        // date is appended straight after the constant with no separator. For example, with only
        // masterShopId "12" given, the suffix is
        // "30&masterShopId=12&startDate=&endDate=&shopOrMe=&productOrActivity=&ordernoState=".
        mUrl = Constants.TOTAL_SALES_REPORT + date + "&masterShopId=" + masterShopId + "&startDate=" + startDate + "&endDate=" + endDate
                + "&shopOrMe=" + shopOrMe + "&productOrActivity=" + productOrActivity + "&ordernoState=" + ordernoState;
        DzqLogUtil.showLogE("HyReport", "mCookie= " + "  masterShopId= " + masterShopId + "  startDate= " + startDate + "  endDate = " + endDate
                + "  date= " + date + "  shopOrMe=" + shopOrMe + "  productOrActivity=" + productOrActivity + "  ordernoState=" + ordernoState);
        wv_total_sales_report = (X5WebView) findViewById(R.id.wv_total_sales_report);
        iv_total_sale_report_back = (ImageView) findViewById(R.id.iv_total_sale_report_back);
        total_sales_sale_report_pg = (ProgressBar) findViewById(R.id.total_sales_sale_report_pg);
        iv_total_sale_report_back.setOnClickListener(this);

        wv_total_sales_report.loadUrl(mUrl);
        // The bar is shown with the current value for every progress value below 100 and hidden at
        // 100, so it reappears if a later navigation starts loading.
        wv_total_sales_report.setWebChromeClient(new WebChromeClient() {


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    total_sales_sale_report_pg.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    total_sales_sale_report_pg.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    total_sales_sale_report_pg.setProgress(newProgress);//设置进度值
                }
            }

            // Claims the file chooser request without opening a chooser
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                return true;
            }
        });
    }

    /**
     * Only the back icon registers this listener, so every click here closes the report.
     */
    @Override
    public void onClick(View view) {
        finish();
    }
}
