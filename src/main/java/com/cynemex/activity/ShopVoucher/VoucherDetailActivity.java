/*
 * Shows one voucher category as a paged list with pull-to-refresh, and lets the user act on a
 * single voucher. The category comes from the launching intent's "type" extra. refresh and
 * loadMore set the page counters and a mode flag, then call Getlist. Getlist posts a form request
 * whose callback runs on an OkHttp worker thread and passes the parsed page to myhandler, which
 * fills the adapter through setData on the main thread. Row buttons start a two-step flow: a check
 * or confirm step, then the use or transfer-code request, whose replies also reach their dialogs
 * only through myhandler. pageNum, dataflag, listRequestSeq and dataList are shared between the
 * request methods and the handler.
 */
package com.cynemex.activity.ShopVoucher;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynemex.R;
import com.cynemex.adapter.VoucherDetailAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.CertBean;
import com.cynemex.bean.VoucherHistoryJavaBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.decoration.RecycleViewDivider;
import com.cynemex.utils.SharedPreferencesUtil;
import com.cynemex.utils.TDevice;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the adapter's row-click and row-child-click listener; only the child-click
 * callback acts, on the two buttons of a row.
 */
public class VoucherDetailActivity extends LxBaseActivity implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private RecyclerView ry_withdraw_history;
    private SwipeRefreshLayout srf_withdraw_history;
    /**
     * Each is inflated once in initView, and tapping either starts a refresh from page 1.
     * notDataView becomes the adapter's empty view when a refreshed first page has no rows.
     */
    private View errorView, notDataView;
    private VoucherDetailAdapter voucherAdapter;
    /**
     * Rows of the latest accepted page reply only, replaced on every reply; the accumulated rows
     * live in dataList.
     */
    private ArrayList<VoucherHistoryJavaBean.PageList> pageData;
    /**
     * Holds every row shown so far, in adapter order; onItemChildClick looks rows up here by
     * adapter position. Only a refreshed first page clears it, so it must grow page by page in the
     * same order as the adapter.
     */
    private ArrayList<VoucherHistoryJavaBean.PageList> dataList = new ArrayList<>();
    /**
     * setData compares each page's row count with this to decide whether more pages exist, while
     * the request sends pageSize, so the end-of-list check holds only while both are 10.
     */
    public static final int PAGE_SIZE = 10;
    private int mNextRequestPage = 1;
    private int pageSize = 10;
    /**
     * One-based page to request next. refresh resets it to 1, and setData adds one after each
     * non-empty page, so once pages 1 and 2 have arrived it is 3. A failed or empty reply leaves
     * it unchanged, so the next load-more asks for the same page again.
     */
    private int pageNum = 1;
    /**
     * 1 while the current list request is a refresh, 2 while it is a load-more; the handler reads
     * it when the reply arrives to choose between replacing and appending rows.
     */
    private int dataflag = 1;
    /**
     * Counts list requests. Each list reply carries its request's number in arg1, and the handler
     * drops any but the latest, so a load-more that answers after a refresh started is dropped.
     */
    private int listRequestSeq = 0;
    private ArrayList<CertBean> beanlist = new ArrayList<>();

    /**
     * Category from 1 to 4, set in initEventAndData and read by Getlist to choose the server's
     * type code. It is static, so it holds the value from the most recently started instance.
     */
    public static int voucherType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voucherdetail;
    }

    @Override
    protected void initEventAndData() {
        // The launching intent must carry an extras bundle; when the bundle has no "type" key, the
        // category falls back to 1.
        voucherType = getIntent().getExtras().getInt("type", 1);
        // Values outside 1 to 4 set no title and keep whatever title the screen already has.
        if (voucherType == 1) {
            setTitle("大客户提店券");
        } else if (voucherType == 2) {
            setTitle("旗舰店提店券");
        } else if (voucherType == 3) {
            setTitle("黑卡提店券");
        } else if (voucherType == 4) {
            setTitle("金卡提店券");
        }
        // initView must run first because initAdapter binds to the RecyclerView it finds and
        // initRefreshLayout uses the SwipeRefreshLayout.
        initView();
        initAdapter();
        initRefreshLayout();
        // Shows the spinner for the first load. The handler stops it when the refresh reply
        // arrives or the request fails.
        srf_withdraw_history.setRefreshing(true);
        refresh();
    }


    private void initView() {
        ry_withdraw_history = (RecyclerView) findViewById(R.id.ry_withdraw_history);
        srf_withdraw_history = (SwipeRefreshLayout) findViewById(R.id.srf_withdraw_history);
        ry_withdraw_history.setHasFixedSize(true);
        // Adds a vertical divider between rows in the div_gray color and fixes the linear layout
        // before the adapter is bound.
        ry_withdraw_history.addItemDecoration(new RecycleViewDivider(getAntContext(), LinearLayoutManager.VERTICAL, 20, getResources().getColor(R.color.div_gray)));
        ry_withdraw_history.setLayoutManager(new LinearLayoutManager(this));

        // Inflated with the list's parent only for layout parameters, and not attached, so the
        // view appears only once the adapter is given it.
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
        // A pull gesture shows the spinner itself; the handler hides it when the refresh reply, or
        // its failure, comes back.
        srf_withdraw_history.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    private void initAdapter() {
        // Load animation and both click listeners are set before the adapter is bound to the list.
        voucherAdapter = new VoucherDetailAdapter();
        voucherAdapter.openLoadAnimation();
        voucherAdapter.setOnItemClickListener(this);
        voucherAdapter.setOnItemChildClickListener(this);
        voucherAdapter.bindToRecyclerView(ry_withdraw_history);
        ry_withdraw_history.setAdapter(voucherAdapter);
        ry_withdraw_history.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {


            }
        });
        // Requests the next page while load-more is enabled; refresh turns it off until the first
        // page reply arrives, so a pull and a load-more never start together from the user's side.
        voucherAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
    }

    /**
     * Requests one page (pageNum, pageSize) of the category in voucherType. Each reply becomes the new
     * pageData holding only this page, while dataList keeps every page loaded so far.
     */
    private void Getlist() {
        // Collects only this reply's rows and is handed to the handler as message.obj, where it
        // becomes pageData.
        final ArrayList<VoucherHistoryJavaBean.PageList> page = new ArrayList<VoucherHistoryJavaBean.PageList>();
        String url = Constants.GG5;
        // A new client is built per call; the request carries the same header set as the voucher
        // action requests below.
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        // Maps voucherType 1..4 to the server's type codes. Any other value sends no type field at all.
        if (voucherType == 1) {
            builder.add("type", "40");
        } else if (voucherType == 2) {
            builder.add("type", "30");
        } else if (voucherType == 3) {
            builder.add("type", "20");
        } else if (voucherType == 4) {
            builder.add("type", "10");
        }
        // Both counters are sent as decimal strings. After a full first page, pageNum is 2, so the
        // next load-more sends pageNum=2 and pageSize=10.
        builder.add("pageSize", pageSize + "");
        builder.add("pageNum", pageNum + "");
        // The number is fixed before enqueueing, so each callback reports the request it belongs
        // to even if a newer one has started.
        final int seq = ++listRequestSeq;
        final FormBody body = builder.build();
        // The token comes from the "mycookie" preference, with an empty default, and the shop id
        // comes from Constants.userSession, which must already be set when this runs.
        final Request request = new Request.Builder()
                .url(url)
                .addHeader("token", SharedPreferencesUtil.getString(this, "mycookie", ""))
                .addHeader("Client-Version", TDevice.getVersionName())
                .addHeader("Client-Channel", "ANDROID_QQSK")
                .addHeader("Shop-Id", Constants.userSession.getShareMessge().getShareId())
                .addHeader("User-Agent", WebSettings.getDefaultUserAgent(this))
                .post(body)
                .build();
        Call call = client.newCall(request);
        // Both callbacks run off the main thread, so they never touch views; every outcome goes to
        // myhandler.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Sent with no obj, so the handler shows its fallback server-error text.
                myhandler.obtainMessage(8, seq, 0).sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the whole body as one string before any parsing.
                String string = response.body().string();
                try {
                    if (!TextUtils.isEmpty(string)) {
                        JSONObject ob = new JSONObject(string);
                        int data = ob.getInt("status");
                        // Only a status equal to CODE_200 leads to parsing the rows; any other
                        // status becomes a code 8 reply.
                        if (data == CODE_200) {
                            // Every field is read with get*, which throws JSONException on a
                            // missing key. A bad row ends the loop and the page is reported as a
                            // failed load.
                            for (int i = 0; i < ob.getJSONArray("data").length(); i++) {
                                VoucherHistoryJavaBean.PageList dbean = new VoucherHistoryJavaBean.PageList();
                                dbean.setCertId(ob.getJSONArray("data").getJSONObject(i).getString("certId"));
                                dbean.setCertName(ob.getJSONArray("data").getJSONObject(i).getString("certName"));
                                dbean.setCertNum(ob.getJSONArray("data").getJSONObject(i).getString("certNum"));
                                dbean.setCertValue(ob.getJSONArray("data").getJSONObject(i).getString("certValue"));
                                dbean.setCertType(ob.getJSONArray("data").getJSONObject(i).getInt("certType"));
                                dbean.setAbleExchangeSku(ob.getJSONArray("data").getJSONObject(i).getString("ableExchangeSku"));
                                dbean.setIsGiftGiving(ob.getJSONArray("data").getJSONObject(i).getInt("isGiftGiving"));
                                dbean.setRedeemCode(ob.getJSONArray("data").getJSONObject(i).getString("redeemCode"));
                                dbean.setCertStatus(ob.getJSONArray("data").getJSONObject(i).getString("certStatus"));
                                dbean.setCertStatusName(ob.getJSONArray("data").getJSONObject(i).getString("certStatusName"));
                                dbean.setCount(ob.getJSONArray("data").getJSONObject(i).getInt("count"));
                                page.add(dbean);
                            }
                            // Code 1, with the request number in arg1 and this page's rows in obj;
                            // an empty data array still sends an empty page.
                            Message message = new Message();
                            message.what = 1;
                            message.arg1 = seq;
                            message.obj = page;
                            myhandler.sendMessage(message);

                        } else {
                            // The server's msg travels in obj and is shown as a toast. If msg is
                            // missing, getString throws and the catch sends code 8 with no text.
                            Message message = new Message();
                            message.what = 8;
                            message.arg1 = seq;
                            message.obj = ob.getString("msg");
                            myhandler.sendMessage(message);

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    myhandler.obtainMessage(8, seq, 0).sendToTarget();
                }
            }
        });

    }


    /**
     * Created during field initialisation on the activity's thread, so it runs messages on the
     * main looper. Codes: 1 page loaded, 2 network failure, 3 error dialog, 4 confirm-use dialog,
     * 5 success dialog, 6 transfer-code dialog, 7 toast with the server message, 8 page load failed.
     * Codes 1 and 8 are dropped unless arg1 is the latest list request's number.
     */
    Handler myhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    // A reply from an older request is ignored, so its rows never reach dataList
                    // or the adapter.
                    if (message.arg1 != listRequestSeq) break;
                    pageData = (ArrayList<VoucherHistoryJavaBean.PageList>) message.obj;
                    // A refresh replaces dataList before the adapter gets the page, so dataList
                    // and the adapter list start out matching. The spinner stops and load-more is
                    // enabled again.
                    if (dataflag == 1) {
                        dataList.clear();
                        dataList.addAll(pageData);
                        setData(true, pageData);
                        voucherAdapter.setEnableLoadMore(true);
                        srf_withdraw_history.setRefreshing(false);
                    } else {
                        // A load-more appends to dataList and then to the adapter, in the same
                        // order, which keeps positions aligned.
                        dataList.addAll(pageData);
                        setData(false, pageData);
                    }
                    break;
                case 8:
                    if (message.arg1 != listRequestSeq) break;
                    // obj is null for network and JSON failures, and those show the fallback text
                    // instead.
                    ToastOut(message.obj == null ? "服务器出错" : message.obj.toString());
                    // A failed refresh leaves the existing rows and pageNum as they were. A failed
                    // load-more lets the adapter show its retry state, and a retry asks for the
                    // same page.
                    if (dataflag == 1) {
                        voucherAdapter.setEnableLoadMore(true);
                        srf_withdraw_history.setRefreshing(false);
                    } else {
                        voucherAdapter.loadMoreFail();
                    }
                    break;
                // Codes 2 to 7 come from the three voucher action requests and skip the
                // request-number check. Codes 3 to 7 expect a non-null String in obj.
                case 2:
                    ToastOut("服务器出错");
                    break;
                case 3:
                    showerrDialog(message.obj.toString());
                    break;
                case 4:
                    showUseConfirmDialog(message.obj.toString());
                    break;
                case 5:
                    showcucessDialog(message.obj.toString());
                    break;
                case 6:
                    showzhuanzeDialog(message.obj.toString());
                    break;
                case 7:
                    ToastOut(message.obj.toString());
                    break;
            }
            // Returning false lets the Handler go on to its own handleMessage, which does nothing
            // for a plain Handler.
            return false;
        }
    });

    /**
     * Start again from page 1. The stored rows are replaced when the new first page arrives, so
     * positions in dataList line up with the adapter data.
     */
    private void refresh() {
        pageNum = 1;
        voucherAdapter.setEnableLoadMore(false); //这里的作用是防止下拉刷新的时候还可以上拉加载
        // Must be set before Getlist so the handler treats the reply as a first page.
        dataflag = 1;
        Getlist();
    }

    private void loadMore() {
        // pageNum is left as it is here, because setData already advanced it after the last
        // non-empty page.
        dataflag = 2;
        Getlist();
    }

    private void setData(boolean isRefresh, ArrayList<VoucherHistoryJavaBean.PageList> list) {
        // A null list counts as zero rows, both for the branch below and for the end-of-list
        // check.
        final int size = list == null ? 0 : list.size();
        // An empty first page clears the adapter and shows notDataView. An empty later page keeps
        // the rows and only shows a toast. Neither advances pageNum.
        if (list == null || list.size() == 0) {
            if (isRefresh) {
                voucherAdapter.loadMoreEnd(true);
                voucherAdapter.setNewData(null);  //第一次初始化数据的时候也会走到这里来。那么当前的数据就不满足全屏，因此我们直接让它走到ListEmptyView那里去处理。
                voucherAdapter.setHeaderAndEmpty(false); //没有数据不显示header
                voucherAdapter.setEmptyView(notDataView);
            } else {
                voucherAdapter.loadMoreComplete();
                Toast.makeText(this, "暂无更多数据", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Advanced only when rows arrived, so the next load-more asks for the page after the
            // last one shown.
            pageNum++;
            if (isRefresh) {
                voucherAdapter.setNewData(list);
            } else {
                if (size > 0) {
                    voucherAdapter.addData(list);
                }

            }

        }
        //不足一页，说明没有更多数据了
        if (size < PAGE_SIZE) {
            voucherAdapter.loadMoreEnd(true);
        } else {
            voucherAdapter.loadMoreComplete();
        }
    }


    @Override
    protected void onRightClick() {
        super.onRightClick();

    }

    /**
     * Shows a server message with one button that dismisses the dialog. Taps outside the dialog do
     * not close it.
     */
    private void showerrDialog(String err) {
        final Dialog customizeDialog = new Dialog(this);
        View rootView = LayoutInflater.from(this).inflate(R.layout.showvoucheruse, null);
        TextView content = rootView.findViewById(R.id.content);
        content.setText(err);
        TextView confirm = rootView.findViewById(R.id.bwechat);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customizeDialog.dismiss();
            }
        });

        customizeDialog.setContentView(rootView);
        customizeDialog.setCanceledOnTouchOutside(false);
        customizeDialog.show();
    }

    /**
     * Shows the transfer code the server returned. It makes the activity window half transparent
     * while open, and its close button sets the window back to fully opaque and reloads the list
     * from page 1.
     */
    private void showzhuanzeDialog(String id) {

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        // Turns off the system dim, so the lowered window alpha is the only visual cue behind the
        // dialog.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
        final Dialog customizeDialog = new Dialog(this, R.style.dialog);
        View rootView = LayoutInflater.from(this).inflate(R.layout.showvoucherzhuanzengma, null);

        ImageView close = rootView.findViewById(R.id.colse);
        final TextView zengma = rootView.findViewById(R.id.zengma);
        zengma.setText(id);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(params);
                customizeDialog.dismiss();
                // Reloads from page 1 so the list reflects the voucher's state after the code was
                // issued.
                refresh();
            }
        });
        TextView fuzeng = rootView.findViewById(R.id.zengcopy);
        fuzeng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the code exactly as shown in the dialog, as plain text, then confirms
                // with a toast.
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", zengma.getText().toString()));
                ToastOut("复制成功");
            }
        });
        customizeDialog.setContentView(rootView);
        customizeDialog.setCanceledOnTouchOutside(false);
        customizeDialog.show();
    }


    /**
     * Asks the user to confirm a transfer. Only the confirm button goes on to GetMa for the given
     * voucher id; cancel just closes.
     */
    private void showfzhuanzeDialog(final String certId) {
        final Dialog customizeDialog = new Dialog(this);
        View rootView = LayoutInflater.from(this).inflate(R.layout.showvoucherzhuanzeng, null);
        TextView cancel = rootView.findViewById(R.id.bwechat);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customizeDialog.dismiss();
            }
        });
        TextView confirm = rootView.findViewById(R.id.bwechat1);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the request is sent, and the reply opens a new dialog
                // through the handler as code 3 or 6.
                customizeDialog.dismiss();
                GetMa(certId);
            }
        });

        customizeDialog.setContentView(rootView);
        customizeDialog.setCanceledOnTouchOutside(false);
        customizeDialog.show();
    }


    /**
     * Receives the voucher id from code 4, after UseCertP found the voucher usable; confirm sends
     * the use request for that id.
     */
    private void showUseConfirmDialog(final String id) {
        final Dialog customizeDialog = new Dialog(this);
        View rootView = LayoutInflater.from(this).inflate(R.layout.showvoucherduser, null);
        TextView cancel = rootView.findViewById(R.id.bwechat);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customizeDialog.dismiss();
            }
        });
        TextView confirm = rootView.findViewById(R.id.bwechat1);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customizeDialog.dismiss();
                UseCert(id);
            }
        });

        customizeDialog.setContentView(rootView);
        customizeDialog.setCanceledOnTouchOutside(false);
        customizeDialog.show();
    }

    /**
     * Shows the server's message after a voucher is used. Closing it makes the window opaque again
     * and reloads page 1 so row statuses update.
     */
    private void showcucessDialog(String id) {

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
        final Dialog customizeDialog = new Dialog(this, R.style.dialog);
        View rootView = LayoutInflater.from(this).inflate(R.layout.showvoucheruser, null);

        ImageView close = rootView.findViewById(R.id.colse);

        TextView text = rootView.findViewById(R.id.textcontent);
        text.setText(id);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(params);
                customizeDialog.dismiss();
                refresh();

            }
        });

        customizeDialog.setContentView(rootView);
        customizeDialog.setCanceledOnTouchOutside(false);
        customizeDialog.show();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Both buttons look up the row in dataList by adapter position, which relies on dataList
        // matching the adapter's order.
        switch (view.getId()) {
            case R.id.dkh_voucount:
                // The use button first asks the server whether this voucher can be used; a confirm
                // dialog opens only if it can.
                UseCertP(dataList.get(position).getCertId());
                break;
            case R.id.dkh_voucount1:
                // The transfer button shows a confirm dialog before any request is sent.
                showfzhuanzeDialog(dataList.get(position).getCertId());
                break;
        }
    }

    /**
     * Checks one voucher before use. Every reply goes to the handler as code 3 with the server
     * message, or as code 4 with the id for the confirm dialog; a network failure goes as code 2.
     */
    private void UseCertP(String certid) {
        String url = Constants.GG3;
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("certId", certid);
        final FormBody body = builder.build();
        final Request request = new Request.Builder()
                .url(url)
                .addHeader("token", SharedPreferencesUtil.getString(this, "mycookie", ""))
                .addHeader("Client-Version", TDevice.getVersionName())
                .addHeader("Client-Channel", "ANDROID_QQSK")
                .addHeader("Shop-Id", Constants.userSession.getShareMessge().getShareId())
                .addHeader("User-Agent", WebSettings.getDefaultUserAgent(this))
                .post(body)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                myhandler.sendEmptyMessage(2);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                try {
                    if (!TextUtils.isEmpty(string)) {
                        JSONObject ob = new JSONObject(string);
                        int data = ob.getInt("status");
                        if (data == CODE_200) {
                            // A status of CODE_200 whose data is the string "-1" is shown like a
                            // failure status, with the server's msg in the error dialog.
                            if(ob.getString("data").equals("-1")){
                                Message message = new Message();
                                message.what = 3;
                                message.obj = ob.getString("msg");
                                myhandler.sendMessage(message);
                            }else{
                                Message message = new Message();
                                message.what = 4;
                                // Carries the same voucher id forward, so the confirm dialog and
                                // the later use request act on the row that was tapped.
                                message.obj = certid;
                                myhandler.sendMessage(message);
                            }
                        } else {
                            Message message = new Message();
                            message.what = 3;
                            message.obj = ob.getString("msg");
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
     * Uses the voucher after the user confirms. Success opens the success dialog with the server's
     * msg, any other status opens the error dialog, and a network failure shows a toast.
     */
    private void UseCert(String certid) {
        String url = Constants.GG13;
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("certId", certid);
        final FormBody body = builder.build();
        final Request request = new Request.Builder()
                .url(url)
                .addHeader("token", SharedPreferencesUtil.getString(this, "mycookie", ""))
                .addHeader("Client-Version", TDevice.getVersionName())
                .addHeader("Client-Channel", "ANDROID_QQSK")
                .addHeader("Shop-Id", Constants.userSession.getShareMessge().getShareId())
                .addHeader("User-Agent", WebSettings.getDefaultUserAgent(this))
                .post(body)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                myhandler.sendEmptyMessage(2);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                try {
                    if (!TextUtils.isEmpty(string)) {
                        JSONObject ob = new JSONObject(string);
                        int data = ob.getInt("status");
                        if (data == CODE_200) {
                            Message message = new Message();
                            message.what = 5;
                            message.obj = ob.getString("msg");
                            myhandler.sendMessage(message);
                        } else {
                            Message message = new Message();
                            message.what = 3;
                            message.obj = ob.getString("msg");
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
     * Requests a transfer code for one voucher. The code arrives as the data string and is shown
     * through handler code 6.
     */
    private void GetMa(String certid) {
        String url = Constants.GG9;
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("certId", certid);
        final FormBody body = builder.build();
        final Request request = new Request.Builder()
                .url(url)
                .addHeader("token", SharedPreferencesUtil.getString(this, "mycookie", ""))
                .addHeader("Client-Version", TDevice.getVersionName())
                .addHeader("Client-Channel", "ANDROID_QQSK")
                .addHeader("Shop-Id", Constants.userSession.getShareMessge().getShareId())
                .addHeader("User-Agent", WebSettings.getDefaultUserAgent(this))
                .post(body)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                myhandler.sendEmptyMessage(2);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                try {
                    if (!TextUtils.isEmpty(string)) {
                        JSONObject ob = new JSONObject(string);
                        int data = ob.getInt("status");
                        if (data == CODE_200) {
                            // As in UseCertP, a data value of "-1" becomes the error dialog, and
                            // any other data value is taken as the code to show.
                            if(ob.getString("data").equals("-1")){
                                Message message = new Message();
                                message.what = 3;
                                message.obj = ob.getString("msg");
                                myhandler.sendMessage(message);
                            }else{
                                Message message = new Message();
                                message.what = 6;
                                message.obj = ob.getString("data");
                                myhandler.sendMessage(message);
                            }
                        } else {
                            Message message = new Message();
                            message.what = 3;
                            message.obj = ob.getString("msg");
                            myhandler.sendMessage(message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
