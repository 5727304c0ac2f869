/*
 * Shows a paged history of shop vouchers or gift vouchers, chosen by the "gift" intent extra, in a
 * swipe-to-refresh list. Getlist posts pageSize and pageNum to one of two endpoints, parses the
 * JSON on OkHttp's background thread and sends the rows or an error to myhandler on the main
 * thread. The handler uses each message's flag to replace the list on a refresh or append to it on
 * a load-more. setData advances pageNum after each non-empty page, and refresh, loadMore and the
 * error and empty views all lead back into Getlist. Tapping a child view of a row copies that
 * row's redeem code to the clipboard.
 */
package com.cynemex.activity.ShopVoucher;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynemex.R;
import com.cynemex.adapter.VoucherHistoryAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.VoucherHistoryJavaBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.decoration.RecycleViewDivider;
import com.cynemex.utils.SharedPreferencesUtil;
import com.cynemex.utils.TDevice;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提店券/礼品券记录
 */

public class VoucherRecordActivity extends LxBaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private RecyclerView ry_withdraw_history;
    private SwipeRefreshLayout srf_withdraw_history;
    private View errorView, notDataView;
    private VoucherHistoryAdapter historyAdapter;
    /**
     * Reassigned by each Getlist call to hold only the rows of that request.
     */
    private ArrayList<VoucherHistoryJavaBean.PageList>pageData;
    /**
     * Collects every parsed row across all requests; it is appended to from OkHttp callback
     * threads, so adds are synchronized on the list.
     */
    private ArrayList<VoucherHistoryJavaBean.PageList>dataList=new ArrayList<>();
    /**
     * Both the size sent to the server and the threshold in setData: a page with fewer than 10
     * rows ends load-more.
     */
    public static final int PAGE_SIZE = 10;
    private int mNextRequestPage = 1;
    /**
     * 1 selects the shop-voucher title and endpoint GG7; any other value selects the gift-voucher
     * title and GG8.
     */
    private int type = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_voucherrecord;
    }

    @Override
    protected void initEventAndData() {
        // A missing "gift" extra defaults to 1, so the shop-voucher records are shown.
        type = getIntent().getExtras().getInt("gift", 1);
        if (type == 1){
            setTitle("提店券记录");
        }else {
            setTitle("礼品券记录");
        }
        // initView must run first because initAdapter binds to the RecyclerView it finds, and the
        // adapter must exist before refresh calls setEnableLoadMore on it.
        initView();
        initAdapter();
        initRefreshLayout();
        // Setting the spinner from code does not fire the OnRefreshListener, so the first load is
        // started by calling refresh directly.
        srf_withdraw_history.setRefreshing(true);
        refresh();
    }

    private void initView() {
        ry_withdraw_history = findViewById(R.id.ry_withdraw_history);
        srf_withdraw_history = findViewById(R.id.srf_withdraw_history);
        ry_withdraw_history.setHasFixedSize(true);
        ry_withdraw_history.addItemDecoration(new RecycleViewDivider(getAntContext(), LinearLayoutManager.VERTICAL, 20, getResources().getColor(R.color.div_gray)));
        ry_withdraw_history.setLayoutManager(new LinearLayoutManager(this));
        // Both state views are inflated against the RecyclerView's parent for layout params but
        // not attached. The adapter shows them as its empty view, and tapping either one reloads
        // page 1.
        errorView = getLayoutInflater().inflate(R.layout.activity_erro, (ViewGroup) ry_withdraw_history.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) ry_withdraw_history.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
    }

    private void initRefreshLayout() {
        srf_withdraw_history.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    private void initAdapter() {
        historyAdapter = new VoucherHistoryAdapter();
        historyAdapter.openLoadAnimation();
        historyAdapter.setOnItemClickListener(this);
        historyAdapter.setOnItemChildClickListener(this);
        historyAdapter.bindToRecyclerView(ry_withdraw_history);

        ry_withdraw_history.setAdapter(historyAdapter);
        ry_withdraw_history.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {


            }
        });

        // The adapter calls this when the list reaches its end while load-more is enabled. The
        // request uses the pageNum that setData last advanced.
        historyAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
    }
    private int pageSize = PAGE_SIZE;
    /**
     * The next page to request. refresh resets it to 1, and setData adds one only when a page
     * returned rows.
     */
    private int pageNum = 1;
    // 1 = refresh, 2 = load more
    private int dataflag=1;
    private void Getlist(){
        // pageData holds only the page from this request. It is replaced on every call, so setData
        // gets just the new rows.
        pageData=new ArrayList<>();
        // The callback reads these locals, not the fields, so a later Getlist that reassigns
        // pageData or dataflag cannot change which list or flag this request reports.
        final ArrayList<VoucherHistoryJavaBean.PageList> page = pageData;
        final int flag = dataflag;
        String url = type==1?Constants.GG7:Constants.GG8;
        // A new client is built for every request.
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("pageSize",pageSize+"");
        formBuilder.add("pageNum",pageNum+"");
        FormBody formBody = formBuilder.build();
        // The token comes from the "mycookie" preference and is sent as an empty string if it is
        // absent; the shop id is read from the session.
        final Request request = new Request.Builder()
                .url(url)
                .addHeader("token", SharedPreferencesUtil.getString(this, "mycookie", ""))
                .addHeader("Client-Version", TDevice.getVersionName())
                .addHeader("Client-Channel", "ANDROID_QQSK")
                .addHeader("Shop-Id", Constants.userSession.getShareMessge().getShareId())
                .addHeader("User-Agent", WebSettings.getDefaultUserAgent(this))
                .post(formBody)
                .build();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                // A network failure is sent with no text, so the handler shows no toast and only
                // updates the list state.
                postFailure(flag, null);
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                // This runs on OkHttp's thread, so the UI is touched only through messages to
                // myhandler.
                String json = response.body().string();
                try {
                    if (!TextUtils.isEmpty(json)){
                        JSONObject jsonObject = new JSONObject(json);
                        // Any status other than 200 becomes message 2 carrying the server's "msg"
                        // text. An empty body, or a missing field that throws JSONException,
                        // is reported as a failure.
                        if (jsonObject.getInt("status")==CODE_200) {
                            // Rows are added one by one; if a later row throws, the earlier ones
                            // stay in dataList but the page is never delivered.
                            for (int i = 0; i < jsonObject.getJSONArray("data").length(); i++) {
                                VoucherHistoryJavaBean.PageList pageList = new VoucherHistoryJavaBean.PageList();
                                pageList.setCertName(jsonObject.getJSONArray("data").getJSONObject(i).getString("certName"));
                                pageList.setCertNum(jsonObject.getJSONArray("data").getJSONObject(i).getString("certNum"));
                                pageList.setRedeemCode(jsonObject.getJSONArray("data").getJSONObject(i).getString("redeemCode"));
                                pageList.setCertStatus(jsonObject.getJSONArray("data").getJSONObject(i).getString("certStatus"));
                                pageList.setUseTime(jsonObject.getJSONArray("data").getJSONObject(i).getString("useTime"));
                                pageList.setUser(jsonObject.getJSONArray("data").getJSONObject(i).getString("user"));
                                synchronized (dataList) {
                                    dataList.add(pageList);
                                }
                                page.add(pageList);
                            }
                            // Message 1 carries the flag in arg1 and the page in obj. An empty
                            // "data" array still arrives here as an empty list, which setData
                            // treats as having no rows.
                            myhandler.sendMessage(myhandler.obtainMessage(1, flag, 0, page));
                        }else {
                            Message msg = new Message();
                            msg.what=2;
                            msg.arg1=flag;
                            msg.obj=jsonObject.getString("msg");
                            myhandler.sendMessage(msg);
                        }
                    } else {
                        postFailure(flag, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    postFailure(flag, null);
                }
            }
        });
    }
    private void refresh() {
        // Page 1 is requested; a non-empty result then moves pageNum to 2 in setData.
        pageNum = 1;
        // Load-more is switched off while page 1 reloads so a scroll cannot append to a list that
        // is about to be replaced. It is switched back on in the handler once the refresh
        // response or its failure arrives.
        historyAdapter.setEnableLoadMore(false);
        dataflag=1;
        Getlist();
    }
    private void loadMore() {
        // pageNum is left as it is, so load-more requests the page after the last non-empty one.
        dataflag=2;
        Getlist();
    }
    /**
     * A null text means no toast; only server messages carry text.
     */
    private void postFailure(int flag, String text) {
        myhandler.sendMessage(myhandler.obtainMessage(2, flag, 0, text));
    }
    /**
     * This handler is created with the activity on the main thread and uses that thread's looper.
     * Each message carries the flag of its own request to decide whether the page replaces the
     * list or is appended to it; a load-more result is dropped once a refresh has started.
     */
    Handler myhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.arg1==1){
                        // A refresh result replaces the rows, turns load-more back on after
                        // refresh disabled it, and stops the spinner.
                        setData(true, (ArrayList<VoucherHistoryJavaBean.PageList>) msg.obj);
                        historyAdapter.setEnableLoadMore(true);
                        srf_withdraw_history.setRefreshing(false);
                    }else if (dataflag==2) {
                        setData(false, (ArrayList<VoucherHistoryJavaBean.PageList>) msg.obj);
                    }
                    break;
                case 2:
                    if (msg.obj != null) {
                        // Shows the server's "msg" text when the status was not 200.
                        ToastOut(msg.obj.toString());
                    }
                    if (msg.arg1==1){
                        srf_withdraw_history.setRefreshing(false);
                        historyAdapter.setEnableLoadMore(true);
                        // The error view is used as the empty view; tapping it calls refresh.
                        historyAdapter.setEmptyView(errorView);
                    }else if (dataflag==2) {
                        // pageNum was not advanced, so a retry asks for the same page again.
                        historyAdapter.loadMoreFail();
                    }
                    break;
            }
            // Returning false passes the message on to the Handler's own handleMessage.
            return false;
        }
    });
    private void setData(boolean isRefresh, ArrayList<VoucherHistoryJavaBean.PageList> data) {
        // A null list counts as zero rows for the page-end check below.
        int size = data == null ? 0 : data.size();
        if (data == null || data.size() == 0) {
            if (isRefresh) {
                // A refresh with no rows clears the list and shows notDataView with no header.
                historyAdapter.loadMoreEnd(true);
                historyAdapter.setNewData(null);
                historyAdapter.setHeaderAndEmpty(false);
                historyAdapter.setEmptyView(notDataView);
            } else {
                historyAdapter.loadMoreComplete();
                // A load-more with no rows keeps the current rows and tells the user there is no
                // more data.
                Toast.makeText(this, "暂无更多数据", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Example: a refresh returns 10 rows, so pageNum becomes 2; a load-more then returns 4
            // rows, so pageNum becomes 3 and the check below ends load-more because 4 < 10.
            pageNum += 1;
            if (isRefresh) {
                historyAdapter.setNewData(data);
            } else {
                if (size > 0) {
                    historyAdapter.addData(data);
                }
            }
        }
        // A full page of 10 leaves load-more open; any shorter page, including an empty one, ends
        // it without the end footer.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            historyAdapter.loadMoreEnd(true);
        } else {
            historyAdapter.loadMoreComplete();
        }
    }
    @Override
    public void onClick(View v) {
        v.getId();
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // 复制的内容
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // position indexes the adapter's current data, so the copied code belongs to the row whose
        // child view was tapped.
        cmb.setPrimaryClip(ClipData.newPlainText("Label", ((VoucherHistoryJavaBean.PageList) adapter.getData().get(position)).getRedeemCode()));
        ToastOut("复制成功");
    }

}
