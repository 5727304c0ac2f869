/*
 * Shows a breakdown of sale or rebate amounts by sale type for one shop and date range, using
 * filters read from the launching Intent's extras. onCreate copies the extras into fields and
 * builds the views. initData then posts a form request whose endpoint depends on type, and
 * onSuccess copies each returned entry into a fresh list and builds a new adapter whose header
 * shows the total. Pull-to-refresh calls initData again, and every request ends in onFinished
 * sending message 0x93 to handlerForRefresh, which stops the spinner. Tapping a row opens
 * TotalSalesActivity with the same filters plus that row's saleType.
 */
package com.cynemex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cynemex.R;
import com.cynemex.adapter.ShopSaleAmountAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.ShopSaleAmountJavaBean;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DoubleUtils;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.TDevice;
import com.cynemex.utils.decoration.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 商品销售额明细
 */
public class ShopSaleActivityAmount extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener{
    private ImageView iv_shop_sale_amount_back;
    private SwipeRefreshLayout srf_shop_sale_amount;
    private RecyclerView ry_shop_sale_amount;
    private String mCookie;
    private String shopName;
    /**
     * Not used for display here; it is only forwarded to TotalSalesActivity when a row is tapped.
     */
    private boolean isScreenHidden;
    private String masterShopId;
    private String startDate;
    private String endDate;
    private String date;
    /**
     * "1" selects the sale endpoint and the "共销售" header label; any other value selects the rebate
     * endpoint, and only "2" sets the "共收益" label, so other values leave the header text unset.
     */
    private String type;
    private String shopOrMe;
    private String productOrActivity;
    private String ordernoState;
    /**
     * Chosen from type on each initData call, so it always matches the current type.
     */
    private String path;
    private ShopSaleAmountAdapter shopSaleAmountAdapter;
    /**
     * Replaced with a new list at the start of every initData call, so a refresh replaces the rows
     * rather than appending to them.
     */
    private ArrayList<ShopSaleAmountJavaBean.Data.SaList> mDataList;
    /**
     * Belongs to the header view inflated in initAdapter and is reassigned on every rebuild, so it
     * is null until the first non-empty response arrives.
     */
    private TextView tv_top_shop_sale_ranking;
    private TextView tv_shop_sale_amount_title;

    private View notDataView;
    /**
     * Kept so the previous listener can be removed before a new one is added; without that,
     * repeated loads would stack listeners and one tap would launch several screens.
     */
    private OnItemClickListener itemClickListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_sale_amount);
        // Every filter sent to the server and forwarded on row taps comes from these extras, so
        // the caller must supply them.
        Bundle mBundle = getIntent().getExtras();
        mCookie = mBundle.getString("mCookie");
        shopName = mBundle.getString("shopName");
        isScreenHidden = mBundle.getBoolean("isScreenHidden");
        masterShopId = mBundle.getString("masterShopId");
        startDate = mBundle.getString("startDate");
        endDate = mBundle.getString("endDate");
        date = mBundle.getString("date");
        type = mBundle.getString("type");
        shopOrMe = mBundle.getString("shopOrMe");
        productOrActivity = mBundle.getString("productOrActivity");
        ordernoState = mBundle.getString("ordernoState");
        // initView must run before initData because both the response callback and the handler use
        // the views it looks up.
        initView();
        initData();
        // The request is asynchronous, so the spinner shown here is cleared later through
        // handlerForRefresh once the request finishes.
        srf_shop_sale_amount.setRefreshing(true);
    }

    /**
     * 请求数据
     */
    private void initData() {
        mDataList = new ArrayList<>();
        if (type.equals("1")) {
            path = Constants.SHOPSALE_ACTIVITY_AMOUNT;
        } else {
            path = Constants.SHOPREBATE_ACTIVITY_AMOUNT;
        }
        RequestParams params = new RequestParams(path);
        params.addBodyParameter("startDate", startDate);
        params.addBodyParameter("endDate", endDate);
        params.addBodyParameter("date", date);
        params.addBodyParameter("shopOrMe", shopOrMe);
        params.addBodyParameter("ordernoState", ordernoState);
        params.addBodyParameter("productOrActivity", productOrActivity);
        params.addBodyParameter("masterShopId", masterShopId);
        // Always asks for the first page with pageSize rows; this screen never requests further
        // pages.
        params.addBodyParameter("start", "1");
        params.addBodyParameter("num", pageSize + "");
        params.addHeader("token", CommonUtils.getToken(this));
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_QQSK");
        params.addHeader("Shop-Id", CommonUtils.getShareId());
        params.addHeader("User-Agent", WebSettings.getDefaultUserAgent(this));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DzqLogUtil.showLogE("HyData01", result);
                if (!TextUtils.isEmpty(result)) {
                    ShopSaleAmountJavaBean shopSaleAmountJavaBean = JSON.parseObject(result, ShopSaleAmountJavaBean.class);
                    double saleAmount = shopSaleAmountJavaBean.getData().getSaleAmount();
                    List<ShopSaleAmountJavaBean.Data.SaList> saList = shopSaleAmountJavaBean.getData().getSaList();
                    // This rounding only feeds the log line below. For example, 12.3456 becomes
                    // 1234.56 cents, rounds to 1235 and is logged as 12.35; the header uses
                    // DoubleUtils.getTwoDouble instead.
                    double cents = saleAmount * 100;
                    double roundedCents = Math.round(cents);
                    DzqLogUtil.showLogE("HyData02", roundedCents / 100 + "");
                    // Only saleNum and saleType are copied into new objects, so no other fields of
                    // the response reach the adapter.
                    for (int i = 0; i < saList.size(); i++) {
                        ShopSaleAmountJavaBean.Data.SaList sList = new ShopSaleAmountJavaBean.Data.SaList();
                        sList.setSaleNum(saList.get(i).getSaleNum());
                        sList.setSaleType(saList.get(i).getSaleType());
                        mDataList.add(sList);
                        DzqLogUtil.showLogE("HyData03", mDataList.get(i).getSaleNum() + "");
                    }
                    // An empty list leaves the previous adapter and header text on screen
                    // unchanged.
                    if (mDataList != null && mDataList.size() > 0) {
                        // The header text view is created inside initAdapter, so the total can
                        // only be written after this call.
                        initAdapter(mDataList);
                        if (type.equals("1")) {
                            tv_top_shop_sale_ranking.setText("共销售: ¥" + DoubleUtils.getTwoDouble(saleAmount));
                        } else if (type.equals("2")) {
                            tv_top_shop_sale_ranking.setText("共收益: ¥" + DoubleUtils.getTwoDouble(saleAmount));
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only a toast is shown; the rows already displayed stay in place, and the spinner
                // is cleared in onFinished.
                Toast.makeText(ShopSaleActivityAmount.this, "加载失败，请下拉刷新", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished follows success, error and cancellation alike, so the spinner is
                // stopped on every path.
                handlerForRefresh.sendEmptyMessage(0x93);
            }
        });
    }

    /**
     * 初始化数据适配器
     *
     * @param mDataList
     */
    private void initAdapter(ArrayList<ShopSaleAmountJavaBean.Data.SaList> mDataList) {
        // A new adapter and a new header view are built on each successful load, replacing the
        // previous ones.
        shopSaleAmountAdapter = new ShopSaleAmountAdapter(R.layout.item_shop_sale_amount, mDataList);
        View topview = getLayoutInflater().inflate(R.layout.top_shop_sale_ranking, (ViewGroup) ry_shop_sale_amount.getParent(), false);
        tv_top_shop_sale_ranking = (TextView) topview.findViewById(R.id.tv_top_shop_sale_ranking);
        shopSaleAmountAdapter.addHeaderView(topview);
        shopSaleAmountAdapter.openLoadAnimation();
        ry_shop_sale_amount.setAdapter(shopSaleAmountAdapter);
        if (itemClickListener != null) {
            ry_shop_sale_amount.removeOnItemTouchListener(itemClickListener);
        }
        itemClickListener = new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                String saleType = ((ShopSaleAmountJavaBean.Data.SaList) adapter.getData().get(position)).getSaleType();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("saleType", saleType);
                bundle.putBoolean("isScreenHidden", isScreenHidden);
                bundle.putString("masterShopId", masterShopId);
                bundle.putString("startDate", startDate);
                bundle.putString("endDate", endDate);
                bundle.putString("date", date);
                bundle.putString("shopOrMe", shopOrMe);
                bundle.putString("type", type);
                bundle.putString("ordernoState", ordernoState);
                // Sends a freshly read token rather than the mCookie value received in the extras.
                bundle.putString("mCookie", CommonUtils.getToken(ShopSaleActivityAmount.this));
                // "全球金卡" maps to productOrActivity "3" and "创业黑卡" to "2"; any other sale type
                // leaves productOrActivity out of the bundle.
                if (saleType.equals("全球金卡")) {
                    bundle.putString("productOrActivity", "3");
                }else if (saleType.equals("创业黑卡")) {
                    bundle.putString("productOrActivity", "2");
                }
                intent.putExtras(bundle);
                intent.setClass(ShopSaleActivityAmount.this, TotalSalesActivity.class);
                startActivity(intent);
                DzqLogUtil.showLogE("HysaleType", saleType);
            }
        };
        ry_shop_sale_amount.addOnItemTouchListener(itemClickListener);
    }

    private void initView() {
        iv_shop_sale_amount_back = (ImageView) findViewById(R.id.iv_shop_sale_amount_back);
        srf_shop_sale_amount = (SwipeRefreshLayout) findViewById(R.id.srf_shop_sale_amount);
        ry_shop_sale_amount = (RecyclerView) findViewById(R.id.ry_shop_sale_amount);
        tv_shop_sale_amount_title = (TextView) findViewById(R.id.tv_shop_sale_amount_title);
        iv_shop_sale_amount_back.setOnClickListener(this);
        srf_shop_sale_amount.setOnRefreshListener(this);

        ry_shop_sale_amount.setHasFixedSize(true);
        // Adds a vertical divider 20 units high between rows.
        ry_shop_sale_amount.addItemDecoration(new RecycleViewDivider(getApplicationContext(), LinearLayoutManager.VERTICAL,
                20, getResources().getColor(R.color.color_f3f3f3)));
        ry_shop_sale_amount.setLayoutManager(new LinearLayoutManager(this));
        // Inflated against the list's parent for its layout params but not attached; tapping it
        // reruns initData.
        notDataView = getLayoutInflater().inflate(R.layout.activity_erro, (ViewGroup) ry_shop_sale_amount.getParent(), false);
        notDataView.setOnClickListener(v -> initData());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_shop_sale_amount_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A pull reloads the whole list from the first page.
        initData();
    }

    /**
     * Created on the main thread, so setRefreshing runs on the UI thread; 0x93 is the only message
     * it acts on.
     */
    Handler handlerForRefresh = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case 0x93:
                    srf_shop_sale_amount.setRefreshing(false);
                    break;
            }
        }
    };
}
