/*
 * Shows a paged list of sales orders with total figures, loaded through TotalSalesRequest and
 * driven by a pull-to-refresh layout. onCreate reads the filters from the intent extras, builds
 * the views, and starts the first refresh. Each refresh or load-more callback changes the shared
 * orderdata list and the totals header, then posts a numbered message to myhandler, which closes
 * the refresh or load-more indicator and switches the empty view. mNextRequestPage and fristflag
 * are the state shared between these request paths and the handler.
 */
package com.cynemex.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.adapter.OrderAdapter;
import com.cynemex.adapter.TotalSaleAdapter;
import com.cynemex.bean.TotalSalesJavaBean;
import com.cynemex.bean.TotalSalesRequest;
import com.cynemex.gtinterface.TotalSaleCallBack;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DoubleUtils;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.PullListView;
import com.cynemex.utils.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TotalSalesActivity extends BaseActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener {


    private ImageView iv_total_sale_back;
    private ImageView iv_group_remind;
    private String mCookie;
    private String masterShopId;
    private String date;
    private boolean isScreenHidden;
    private String startDate;
    private String endDate;
    private PullListView orderlist;
    private PullToRefreshLayout mRefreshLayout;
    public static final int PAGE_SIZE = 10;
    /**
     * One-based page number for the next request. refresh resets it to 1, loadMore raises it
     * before sending, and a failed load-more lowers it again.
     */
    private int mNextRequestPage = 1;
    /**
     * Backing list of OrderAdapter. refresh replaces its contents, loadMore appends to it, and the
     * item click reads it at position - 1.
     */
    private List<TotalSalesJavaBean.Data.SsaList> orderdata = new ArrayList<>();
    private TextView tv_total_sales_title;
    private TextView tv_total_sales_report;
    private TextView tv_screen;
    private TextView tv_total_sales_mSaleAmount;
    private TextView tv_total_sales_mSaleNowDay;
    private String type;
    private String shopOrMe;
    private String productOrActivity;
    private String ordernoState;

    private String todayTitle;
    private String shopName;
    private TotalSaleAdapter totalSaleAdapter;
    private OrderAdapter orderadapter;
    private View emptyView;

    /**
     * True until the first request result reaches the handler, so the load started from onCreate
     * does not call refreshFinish on a refresh the user never pulled.
     */
    private boolean fristflag = true;

    /**
     * Message codes: 1 is refresh success, 2 is load-more success, 3 is refresh failure, 4 is
     * load-more failure. The success messages carry the page's list in obj.
     */
    Handler myhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                List<TotalSalesJavaBean.Data.SsaList> salesList = (List<TotalSalesJavaBean.Data.SsaList>) msg.obj;
                // The empty view is shown here when a refresh returns no rows and hidden otherwise.
                // A load-more result never touches it.
                if (salesList.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
                // Only the first result after onCreate skips refreshFinish. Every later refresh
                // result closes the pull header.
                if (fristflag) {
                    fristflag = false;
                } else {
                    mRefreshLayout.refreshFinish(true);
                }
            } else if (msg.what == 2) {
                // Closes the load-more footer. The rows were already appended by loadMore's
                // callback.
                mRefreshLayout.loadMoreFinish(true);
            } else if (msg.what == 3) {
                // Same handling as code 1, without changing the empty view, so the rows already on
                // screen stay visible after a failed refresh.
                if (fristflag) {
                    fristflag = false;
                } else {
                    mRefreshLayout.refreshFinish(true);
                }
            } else if (msg.what == 4) {
                mRefreshLayout.loadMoreFinish(true);
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_total_sales);
        // The extras must be present, and "type" must be non-null, because initView calls equals
        // on it. Every other extra may be missing and stays null.
        Bundle extras = getIntent().getExtras();
        isScreenHidden = extras.getBoolean("isScreenHidden");
        todayTitle = extras.getString("todayTitle");
        shopName = extras.getString("shopName");
        type = extras.getString("type");
        mCookie = extras.getString("mCookie");
        masterShopId = extras.getString("masterShopId");
        startDate = extras.getString("startDate");
        endDate = extras.getString("endDate");
        date = extras.getString("date");
        shopOrMe = extras.getString("shopOrMe");
        productOrActivity = extras.getString("productOrActivity");
        ordernoState = extras.getString("ordernoState");
        DzqLogUtil.showLogE("HySelect", "shopName = " + shopName
                + " type=" + type + "  isScreenHidden= " + isScreenHidden + "   masterShopId= " + masterShopId + "  startDate= " + startDate + "  endDate = " + endDate
                + "  date= " + date + "  shopOrMe=" + shopOrMe + "  productOrActivity=" + productOrActivity + "  ordernoState=" + ordernoState);

        // The order matters: initView creates orderlist before initAdapter adds the header to it,
        // and refresh comes last because its callbacks write to views that both of these methods
        // look up.
        initView();
        initAdapter();
        refresh();

    }

    private void initView() {
        emptyView = findViewById(R.id.drr);
        mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);

        mRefreshLayout.setOnRefreshListener(this);
        orderlist = (PullListView) findViewById(R.id.ooolist);
        orderadapter = new OrderAdapter(this, orderdata);
        orderlist.setAdapter(orderadapter);
        // Position 0 is the totals header added in initAdapter, so row data is at position - 1.
        // For example, position 3 opens the order at orderdata index 2.
        orderlist.setOnItemClickListener((parent, view, position, id) -> {
            if (position != 0) {
                String mastershopid = orderdata.get((position - 1)).getUserId();
                String orderNo = orderdata.get((position - 1)).getOrderNo();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("masterShopId", mastershopid);
                bundle.putString("OrderNo", orderNo);
                // Opens the order detail when shopOrMe is null or "1". Any other value makes the
                // tap do nothing.
                if (shopOrMe != null) {
                    if (shopOrMe.equals("1")) {
                        intent.putExtras(bundle);
                        intent.setClass(TotalSalesActivity.this, OrderDetailActivity.class);
                        startActivity(intent);
                    }
                } else {
                    intent.putExtras(bundle);
                    intent.setClass(TotalSalesActivity.this, OrderDetailActivity.class);
                    startActivity(intent);
                }

            }
        });
        iv_total_sale_back = (ImageView) findViewById(R.id.iv_total_sale_back);
        tv_total_sales_report = (TextView) findViewById(R.id.tv_total_sales_report);
        tv_total_sales_title = (TextView) findViewById(R.id.tv_total_sales_title);
        // Later checks overwrite earlier ones, so shopName wins over productOrActivity, which wins
        // over type. For example, type "2" with productOrActivity "3" and no shopName ends with
        // the productOrActivity "3" title, but the report link stays hidden.
        if (type.equals("1")) {
            tv_total_sales_title.setText("累计销售");
        } else if (type.equals("2")) {
            if (todayTitle != null) {
                tv_total_sales_title.setText("今日收益");
                tv_total_sales_report.setVisibility(View.INVISIBLE);
            } else {
                tv_total_sales_title.setText("累计收益");
                tv_total_sales_report.setVisibility(View.INVISIBLE);
            }

        }
        if (productOrActivity != null) {
            if (productOrActivity.equals("2")) {
                tv_total_sales_title.setText("创业黑卡");
            } else if (productOrActivity.equals("3")) {
                tv_total_sales_title.setText("全球金卡");
            }
        }
        if (shopName != null) {
            tv_total_sales_title.setText(shopName);
        }

        tv_total_sales_report.setOnClickListener(this);
        iv_total_sale_back.setOnClickListener(this);

    }

    private void initAdapter() {
        View topView = getLayoutInflater().inflate(R.layout.total_sales_top, null, false);
        tv_screen = (TextView) topView.findViewById(R.id.tv_screen);
        iv_group_remind = (ImageView) topView.findViewById(R.id.iv_group_remind);
        tv_total_sales_mSaleAmount = (TextView) topView.findViewById(R.id.tv_total_sales_mSaleAmount);
        tv_total_sales_mSaleNowDay = (TextView) topView.findViewById(R.id.tv_total_sales_mSaleNowDay);


        // With isScreenHidden set, the filter entry and the notice icon keep their space but are
        // invisible, and the second totals line is removed from the layout.
        if (isScreenHidden) {
            tv_screen.setVisibility(View.INVISIBLE);
            iv_group_remind.setVisibility(View.INVISIBLE);
            tv_total_sales_mSaleNowDay.setVisibility(View.GONE);
        }

        tv_screen.setOnClickListener(this);
        iv_group_remind.setOnClickListener(this);
        // The header becomes list position 0, which is why the item click subtracts one.
        orderlist.addHeaderView(topView);

    }


    //    下拉刷新
    private void refresh() {
        // A pull-down always restarts from page 1, however many pages were loaded.
        mNextRequestPage = 1;
        new TotalSalesRequest(mNextRequestPage, type, startDate, endDate, date, shopOrMe, productOrActivity, ordernoState, masterShopId, new TotalSaleCallBack() {
            @Override
            public void success(List<TotalSalesJavaBean.Data.SsaList> salesList, double totalOrderPrice, double totalIncome) {
                // Rows are replaced rather than appended, so a refresh after several load-more
                // pages leaves only the first page.
                orderdata.clear();
                for (int i = 0; i < salesList.size(); i++) {
                    orderdata.add(salesList.get(i));
                }
                // The list is sent with the message so the handler can decide on the empty view
                // from this page's size.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = salesList;
                myhandler.sendMessage(msg);
                orderadapter.notifyDataSetChanged();
                // Type "1" fills both lines: totalOrderPrice as the overall amount and totalIncome
                // on the second line. Type "2" fills only the first line. Any other type leaves
                // the totals unchanged.
                if (type.equals("1")) {
                    tv_total_sales_mSaleAmount.setText("总销售额: ¥" + DoubleUtils.getTwoDouble(totalOrderPrice));
                    tv_total_sales_mSaleNowDay.setText("今日销售额: ¥" + DoubleUtils.getTwoDouble(totalIncome));
                } else if (type.equals("2")) {
                    tv_total_sales_mSaleAmount.setText("总收益额: ¥" + DoubleUtils.getTwoDouble(totalOrderPrice));

                }
            }

            @Override
            public void fail(Exception e) {
                // Only a refresh failure shows a toast. A load-more failure closes the footer and
                // gives its page back.
                showToast(R.string.network_error);
                myhandler.sendEmptyMessage(3);
            }
        }).start();
    }

    // 上拉加载
    private void loadMore() {
        // The page number is advanced before the request, so the request asks for the next page.
        // For example, after a refresh it goes from 1 to 2.
        mNextRequestPage++;
        new TotalSalesRequest(mNextRequestPage, type, startDate, endDate, date, shopOrMe, productOrActivity, ordernoState, masterShopId, new TotalSaleCallBack() {
            @Override
            public void success(List<TotalSalesJavaBean.Data.SsaList> salesList, double totalOrderPrice, double totalIncome) {
                // The new page is appended after the rows already shown. Its totals then overwrite
                // the header with the values returned for this request.
                for (int i = 0; i < salesList.size(); i++) {
                    orderdata.add(salesList.get(i));
                }
                Message msg = new Message();
                msg.what = 2;
                msg.obj = salesList;
                myhandler.sendMessage(msg);
                orderadapter.notifyDataSetChanged();
                if (type.equals("1")) {
                    tv_total_sales_mSaleAmount.setText("总销售额: ¥" + DoubleUtils.getTwoDouble(totalOrderPrice));
                    tv_total_sales_mSaleNowDay.setText("今日销售额: ¥" + DoubleUtils.getTwoDouble(totalIncome));
                } else if (type.equals("2")) {
                    tv_total_sales_mSaleAmount.setText("总收益额: ¥" + DoubleUtils.getTwoDouble(totalOrderPrice));

                }
            }

            @Override
            public void fail(Exception e) {
                // Gives back the page taken at the start of loadMore, so the next pull asks for
                // the same page again. The guard keeps the counter from going below 1.
                if (mNextRequestPage > 1) {
                    mNextRequestPage--;
                }
                myhandler.sendEmptyMessage(4);
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_total_sale_back:
                finish();
                break;
            // Passes the same filters to TotalSalesReport, except type, so the report uses this
            // screen's query.
            case R.id.tv_total_sales_report:
                Intent intent1 = new Intent();
                Bundle bundle1 = new Bundle();
                bundle1.putString("masterShopId", masterShopId);
                bundle1.putString("startDate", startDate);
                bundle1.putString("endDate", endDate);
                bundle1.putString("date", date);
                bundle1.putString("shopOrMe", shopOrMe);
                bundle1.putString("productOrActivity", productOrActivity);
                bundle1.putString("ordernoState", ordernoState);

                intent1.putExtras(bundle1);
                intent1.setClass(TotalSalesActivity.this, TotalSalesReport.class);
                startActivity(intent1);
                break;
            // The dialog's OK button has an empty handler, so it only closes the notice.
            case R.id.iv_group_remind:
                AlertDialog.Builder builder = new AlertDialog.Builder(TotalSalesActivity.this);
                builder.setMessage("显示金额仅支持2018年5月23日后的订单查询");
                builder.setPositiveButton("确定", (dialog, which) -> {
                });
                builder.show();
                break;
            case R.id.tv_screen:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("masterShopId", masterShopId);
                bundle.putString("type", type + "");
                // The token comes from CommonUtils.getToken at click time, not from the mCookie
                // extra.
                bundle.putString("mCookie", CommonUtils.getToken(this));
                intent.putExtras(bundle);
                intent.setClass(TotalSalesActivity.this, ScreenActivity.class);
                startActivity(intent);
                break;
            default:
        }
    }

    /**
     * Called by PullToRefreshLayout on a pull-down. Its result is closed through handler code 1 or
     * 3.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        refresh();
    }

    /**
     * Called by PullToRefreshLayout on a pull-up. Its result is closed through handler code 2 or
     * 4.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        loadMore();
    }
}
