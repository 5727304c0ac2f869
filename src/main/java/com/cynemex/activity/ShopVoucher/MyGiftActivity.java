/*
 * Shows the user's gift vouchers in a paged, pull-to-refresh list and lets the user redeem a code,
 * turn a voucher into a shareable code, or open a product page for it. Each server call is a form
 * POST sent with OkHttp, and its callback parses the JSON reply and posts a numbered message to
 * myhandler. The handler applies each result on its looper's thread, filling the adapter through
 * setData or opening one of the dialogs. Paging state lives in pageNum and dataflag: refresh
 * resets to page 1 and replaces the list, loadMore appends, and setData moves pageNum forward only
 * when a page has items. onResume reloads page 1 each time the screen comes back.
 */
package com.cynemex.activity.ShopVoucher;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cynemex.R;
import com.cynemex.activity.common.JumpAct;
import com.cynemex.adapter.VoucherGiftAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.SerializableMap;
import com.cynemex.bean.VoucherHistoryJavaBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.decoration.RecycleViewDivider;
import com.cynemex.utils.SharedPreferencesUtil;
import com.cynemex.utils.TDevice;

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

public class MyGiftActivity extends LxBaseActivity implements View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    private Intent intent;
    private RecyclerView ry_withdraw_history;
    private SwipeRefreshLayout srf_withdraw_history;
    private VoucherGiftAdapter giftAdapter;
    private View errorView;
    private View notDataView;

    /**
     * Text box for a redeem code; YZCert sends its text exactly as typed, empty included, and the
     * success dialog clears it.
     */
    private EditText duihuan_edit;
    private TextView duihuan;
    /**
     * Holds only the page from the latest list response; the handler sets it when that page arrives.
     */
    private ArrayList<VoucherHistoryJavaBean.PageList> pageData;

    /**
     * 加载页数从1开始
     */
    private int mNextRequestPage = 1;

    /**
     * Threshold in setData for the last page: a page with fewer items than this ends load-more.
     * setData checks this constant, not pageSize, so the two must change together.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * Sent as the pageSize form field on every list request.
     */
    private int pageSize = 10;
    /**
     * Page number sent with the next list request. refresh resets it to 1, and setData adds 1 only
     * when a non-empty page arrives, so an empty or failed response leaves it unchanged and the
     * same page is asked for again.
     */
    private int pageNum = 1;
    /**
     * 1 means the pending response replaces the list (refresh), 2 means it is appended (load
     * more). Getlist captures it when the request is sent and passes it with the result.
     */
    private int dataflag = 1;

    private SerializableMap map;

    /**
     * Mirrors the adapter's items: a refresh result replaces its contents and a load-more result is
     * appended; onItemChildClick reads cert ids from it by adapter position.
     */
    private ArrayList<VoucherHistoryJavaBean.PageList> dataList = new ArrayList<>();

    /**
     * Message codes: 1 list page loaded (arg1 is the refresh or load-more flag, obj the items), 2
     * list or code request failed (obj may be null), 3 server refused a redeem or code request
     * (obj is its message), 4 redeem succeeded, 6 code generated (obj is the code), 7 redeem
     * request failed to reach the server.
     */
    Handler myhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 1://列表获取成功
                    pageData = (ArrayList<VoucherHistoryJavaBean.PageList>) msg.obj;
                    // On a refresh, dataList is cleared before setData replaces the adapter's
                    // items, so the addAll below leaves the two holding the same page.
                    if (msg.arg1==1){
                        dataList.clear();
                        setData(true,pageData);
                        giftAdapter.setEnableLoadMore(true);
                        srf_withdraw_history.setRefreshing(false);
                    }else {
                        setData(false,pageData);
                    }
                    // Runs for both branches after setData, so dataList keeps the adapter's order
                    // and onItemChildClick positions index the same item.
                    dataList.addAll(pageData);
                    break;
                case 2://请求失败或返回错误信息
                    // obj is null when a JSONException or network failure was reported, and then
                    // the fixed fallback text is shown.
                    ToastOut(msg.obj != null ? msg.obj.toString() : "服务器出错");
                    // A failed refresh only stops the spinner and turns load-more back on; the
                    // items already shown stay. A failed load more marks the load-more row as
                    // failed. arg1 of 0, which GetMa's network failure sends, changes neither.
                    if (msg.arg1==1){
                        giftAdapter.setEnableLoadMore(true);
                        srf_withdraw_history.setRefreshing(false);
                    }else if (msg.arg1==2){
                        giftAdapter.loadMoreFail();
                    }
                    break;
                // Used by both YZCert and GetMa for a reply whose status is not 200 or, for GetMa,
                // whose data is "-1"; msg.obj is the server's msg text.
                case 3://状态不是200的时候
                    showerrDialog(msg.obj.toString());
                    break;
                // The redeem dialog's confirm button clears the code box and reloads page 1.
                case 4://领取成功
                    showCustomizeDialog();
                    break;

                // msg.obj is the generated code string from GetMa's data field.
                case 6://生成成功
                    showzhuanzeDialog(msg.obj.toString());
                    break;
                case 7://兑换请求失败
                    ToastOut("服务器出错");
                    break;
            }
            return false;
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mygift;
    }

    @Override
    protected void initEventAndData() {
        setTitle("我的礼品券");
        setRightTitle("历史记录");
        initView();
        initAdapter();
        initRefreshLayout();
        srf_withdraw_history.setRefreshing(true);
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        intent = new Intent(this, VoucherRecordActivity.class);
        intent.putExtra("gift", 2);
        startActivity(intent);
    }

    private void initView() {
        ry_withdraw_history = (RecyclerView) findViewById(R.id.ry_withdraw_history);
        srf_withdraw_history = (SwipeRefreshLayout) findViewById(R.id.srf_withdraw_history);


        ry_withdraw_history.setHasFixedSize(true);
        ry_withdraw_history.addItemDecoration(new RecycleViewDivider(getAntContext(),LinearLayoutManager.VERTICAL, 20, getResources().getColor(R.color.div_gray)));
        ry_withdraw_history.setLayoutManager(new LinearLayoutManager(this));
        errorView = getLayoutInflater().inflate(R.layout.activity_erro, (ViewGroup) ry_withdraw_history.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });

        // Shown by setData when a refresh returns no items; tapping it reloads page 1.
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

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        // Also wires the redeem button here, then attaches the adapter and its click and load-more
        // listeners to the list.
        giftAdapter = new VoucherGiftAdapter();


        duihuan_edit = (EditText) findViewById(R.id.duihuan_edit);
        duihuan = (TextView) findViewById(R.id.duihuan);
        duihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YZCert();
            }
        });


        giftAdapter.openLoadAnimation();
        giftAdapter.setOnItemClickListener(this);
        giftAdapter.setOnItemChildClickListener(this);

        giftAdapter.bindToRecyclerView(ry_withdraw_history);
        ry_withdraw_history.setAdapter(giftAdapter);
        ry_withdraw_history.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // The adapter calls this when the list is scrolled to its load-more row while load-more is
        // on; refresh turns it off until page 1 returns.
        giftAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
    }

    /**
     * 刷新
     */
    private void refresh() {
        pageNum = 1;
        // Load-more stays off while page 1 reloads, so a scroll cannot request a page against the
        // reset pageNum. Handler cases 1 and 2 turn it back on for a refresh result.
        giftAdapter.setEnableLoadMore(false);
        dataflag = 1;
        Getlist();
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // pageNum is not touched here; it already points at the next page because setData moved it
        // on after the previous non-empty page.
        dataflag = 2;
        Getlist();
    }

    private void Getlist() {
        final ArrayList<VoucherHistoryJavaBean.PageList> page = new ArrayList<>();
        // Copied when the request is sent, so a refresh or load more started before this reply
        // arrives cannot change how this reply is applied.
        final int flag = dataflag;
        String Url = Constants.GG4;
        // A new client is built for each request. The token header is read from the "mycookie"
        // preference, with an empty string when none is stored.
        OkHttpClient mOKHttpCLient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("pageSize",pageSize+"");
        builder.add("pageNum",pageNum+"");
        FormBody body = builder.build();
        final Request request=new Request.Builder().url(Url).
                addHeader("token", SharedPreferencesUtil.getString(MyGiftActivity.this,"mycookie","")).
                addHeader("Client-Version", TDevice.getVersionName()).
                addHeader("Client-Channel","ANDROID_QQSK").
                addHeader("Shop-Id",Constants.userSession.getShareMessge().getShareId()).
                addHeader("User-Agent", WebSettings.getDefaultUserAgent(MyGiftActivity.this)).
                post(body).build();
        Call call=mOKHttpCLient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                myhandler.obtainMessage(2, flag, 0).sendToTarget();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once. An empty body sends no message, and the spinner and
                // load-more state stay as they are. org.json's getters throw on any missing field
                // in any item, and that JSONException is reported as code 2.
                String ansy=response.body().string();
                try {
                    if(!TextUtils.isEmpty(ansy)){
                        JSONObject obj = new JSONObject(ansy);
                        // A status other than CODE_200 is sent as code 2 with the server's msg; if
                        // msg is missing, getString throws and the catch sends code 2 with no
                        // text.
                        if (obj.getInt("status")==CODE_200){
                            for (int i=0;i<obj.getJSONArray("data").length();i++) {
                                VoucherHistoryJavaBean.PageList item = new VoucherHistoryJavaBean.PageList();
                                item.setCertId(obj.getJSONArray("data").getJSONObject(i).getString("certId"));
                                item.setCertName(obj.getJSONArray("data").getJSONObject(i).getString("certName"));
                                item.setCertNum(obj.getJSONArray("data").getJSONObject(i).getString("certNum"));
                                item.setCertValue(obj.getJSONArray("data").getJSONObject(i).getString("certValue"));
                                item.setCertType(obj.getJSONArray("data").getJSONObject(i).getInt("certType"));
                                item.setAbleExchangeSku(obj.getJSONArray("data").getJSONObject(i).getString("ableExchangeSku"));
                                item.setIsGiftGiving(obj.getJSONArray("data").getJSONObject(i).getInt("isGiftGiving"));
                                item.setRedeemCode(obj.getJSONArray("data").getJSONObject(i).getString("redeemCode"));
                                item.setCertStatus(obj.getJSONArray("data").getJSONObject(i).getString("certStatus"));
                                item.setCertStatusName(obj.getJSONArray("data").getJSONObject(i).getString("certStatusName"));
                                item.setCount(obj.getJSONArray("data").getJSONObject(i).getInt("count"));
                                page.add(item);
                            }
                            // An empty data array still sends code 1 with an empty list, which
                            // setData shows as the empty view or as the end of the list.
                            myhandler.obtainMessage(1, flag, 0, page).sendToTarget();
                        }else {
                            Message message=new Message();
                            message.what=2;
                            message.arg1=flag;
                            message.obj=obj.getString("msg");
                            myhandler.sendMessage(message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    myhandler.obtainMessage(2, flag, 0).sendToTarget();
                }
            }
        });
    }

    /**
     * Redeems the typed code. Status 200 sends code 4, any other status sends code 3 with the
     * server's msg, and a network failure sends code 7. An empty body or a JSONException sends
     * nothing, so the user gets no feedback.
     */
    private void YZCert() {
        String Url = Constants.GG11;
        OkHttpClient mOKHttpCLient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("redeemCode",duihuan_edit.getText().toString());
        FormBody body = builder.build();
        final Request request=new Request.Builder().url(Url).
                addHeader("token", SharedPreferencesUtil.getString(MyGiftActivity.this,"mycookie","")).
                addHeader("Client-Version", TDevice.getVersionName()).
                addHeader("Client-Channel","ANDROID_QQSK").
                addHeader("Shop-Id",Constants.userSession.getShareMessge().getShareId()).
                addHeader("User-Agent", WebSettings.getDefaultUserAgent(MyGiftActivity.this)).
                post(body).build();
        Call call=mOKHttpCLient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                myhandler.sendEmptyMessage(7);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String ansy=response.body().string();
                try {
                    if(!TextUtils.isEmpty(ansy)){
                        JSONObject obj = new JSONObject(ansy);
                        if (obj.getInt("status")==CODE_200){

                            myhandler.sendEmptyMessage(4);
                        }else {
                            Message message=new Message();
                            message.what=3;
                            message.obj=obj.getString("msg");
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
     * Applies one page to the adapter and sets the load-more state. Example with PAGE_SIZE 10: a
     * refresh returns 10 items, so pageNum goes from 1 to 2, the items replace the list, and
     * loadMoreComplete lets a scroll fetch page 2. If page 2 returns 4 items, pageNum becomes 3,
     * they are appended, and since 4 is less than 10 loadMoreEnd stops further loads.
     */
    private void setData(boolean isNewData, ArrayList<VoucherHistoryJavaBean.PageList> data) {
        int size = data == null ? 0 : data.size();
        // Empty or null page. A refresh clears the adapter and shows notDataView. A load more
        // completes and shows a toast. In both cases the size check below still ends load-more.
        if (data == null || data.size() == 0) {
            if (isNewData) {
                giftAdapter.loadMoreEnd(true);
                giftAdapter.setNewData(null);
                giftAdapter.setHeaderAndEmpty(false);
                giftAdapter.setEmptyView(notDataView);
            } else {
                giftAdapter.loadMoreComplete();
                Toast.makeText(this, "暂无更多数据", Toast.LENGTH_SHORT).show();
            }

        } else {
            // Only a non-empty page moves the page number on, so the next load more asks for the
            // page after this one.
            pageNum = pageNum+1;
            if (isNewData) {
                giftAdapter.setNewData(data);

            } else {
                if (size > 0) {
                    giftAdapter.addData(data);
                }
            }
        }

        // 小于一页（10） ， 意味着没有下一页， 显示没有更多数据;等于十页，意味着大概率有下一页哦

        if (size < PAGE_SIZE) {
            // 小于十页，就是最后一页，没有更多数据
            giftAdapter.loadMoreEnd(true);
        } else {
            giftAdapter.loadMoreComplete();
        }

    }

    /**
     * Shows a server error message in a dialog that touches outside the dialog do not close; the
     * confirm view dismisses it.
     */
    private void showerrDialog(String err) {
        final Dialog customizeDialog = new Dialog(MyGiftActivity.this);
        View customizeView = LayoutInflater.from(this).inflate(R.layout.showvoucheruse,
                null);
        TextView confirm = customizeView.findViewById(R.id.bwechat);
        TextView erro = customizeView.findViewById(R.id.content);
        erro.setText(err);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customizeDialog.dismiss();
            }
        });
        customizeDialog.setContentView(customizeView);
        customizeDialog.setCanceledOnTouchOutside(false);
        customizeDialog.show();
    }

    /**
     * Shown after a successful redeem. Its confirm button empties the code box and reloads page 1
     * so the new voucher appears.
     */
    private void showCustomizeDialog() {
        final Dialog customizeDialog = new Dialog(MyGiftActivity.this);
        View customizeView = LayoutInflater.from(this).inflate(R.layout.showvoucherduihuan,
                null);
        TextView confirm = customizeView.findViewById(R.id.bwechat);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customizeDialog.dismiss();
                duihuan_edit.setText("");
                srf_withdraw_history.setRefreshing(true);
                refresh();
            }
        });
        customizeDialog.setContentView(customizeView);
        customizeDialog.setCanceledOnTouchOutside(false);
        customizeDialog.show();
    }

    /**
     * Shows a generated code with a copy button while the activity's window is at half opacity.
     * Close restores full opacity and reloads page 1. Cancelling, for example with the back key,
     * restores opacity through the cancel listener but does not reload.
     */
    private void showzhuanzeDialog(String maa) {

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        final Dialog customizeDialog = new Dialog(MyGiftActivity.this, R.style.dialog);
        View customizeView = LayoutInflater.from(this).inflate(R.layout.showvoucherzhuanzengma,
                null);
        TextView title = customizeView.findViewById(R.id.title);
        TextView erro = customizeView.findViewById(R.id.content);
        erro.setText("请在 我的-我的礼品券 输入礼品兑换码兑进行兑换。");
        title.setText("礼品券码");
        ImageView close = customizeView.findViewById(R.id.colse);
        final TextView zengma = customizeView.findViewById(R.id.zengma);
        zengma.setText(maa);
        TextView copy = customizeView.findViewById(R.id.zengcopy);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
                customizeDialog.dismiss();
                srf_withdraw_history.setRefreshing(true);
                refresh();
            }
        });
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the code shown in the dialog to the clipboard as plain text.
                cmb.setPrimaryClip(ClipData.newPlainText("Label", zengma.getText().toString()));
                ToastOut("复制成功");
            }
        });
        customizeDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        customizeDialog.setContentView(customizeView);
        customizeDialog.setCanceledOnTouchOutside(false);
        customizeDialog.show();
    }

    /**
     * Asks for confirmation before a code is generated for the given cert id; only the confirm
     * button calls GetMa, after dismissing the dialog.
     */
    private void showfzhuanzeDialog(final String certId) {
        final Dialog customizeDialog = new Dialog(MyGiftActivity.this);
        View customizeView = LayoutInflater.from(this).inflate(R.layout.showvoucherzhuanzeng,
                null);
        TextView cancel = customizeView.findViewById(R.id.bwechat);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customizeDialog.dismiss();
            }
        });
        TextView confirm = customizeView.findViewById(R.id.bwechat1);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customizeDialog.dismiss();
                GetMa(certId);
            }
        });
        customizeDialog.setContentView(customizeView);
        customizeDialog.setCanceledOnTouchOutside(false);
        customizeDialog.show();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes dataList, which matches the adapter's items.
        switch (view.getId()) {
            case R.id.dkh_voucount:
                // Opens the confirmation dialog that leads to GetMa for this voucher.
                showfzhuanzeDialog(dataList.get(position).getCertId());
                break;
            case R.id.dkh_voucount1:
                // Sets the global flag and stores the cert id under the "quan" preference before
                // opening JumpAct with a url extra that carries the cert id; onResume clears both
                // when this screen comes back.
                Constants.DUIHUAN=true;
                SharedPreferencesUtil.putString(MyGiftActivity.this,"quan",dataList.get(position).getCertId());
                Intent intent=new Intent();
                intent.putExtra("url","http://mall.example/v2/productlist?lexing=1&flag=giftTicket&certId="+dataList.get(position).getCertId());
                intent.setClass(MyGiftActivity.this,JumpAct.class);
                startActivity(intent);
                break;
        }
    }

    private void GetMapData(int possion) {
        map = new SerializableMap();
        Map<String, Object> values = new HashMap<>();
        values.put("certId", dataList.get(possion).getCertId());
        map.setMap(values);
    }

    @Override
    protected void onResume() {
        // Clears the flag and preference set by onItemChildClick, then reloads page 1, so each
        // return to the screen shows fresh data.
        Constants.DUIHUAN=false;
        SharedPreferencesUtil.putString(MyGiftActivity.this,"quan","");
        refresh();
        super.onResume();
    }

    /**
     * Asks the server for a code for certId. Status 200 with data "-1" sends code 3 with msg,
     * other data is the code and sends code 6, and any other status sends code 3. A network
     * failure sends an empty code 2, so only the fallback toast appears. An empty body or a
     * JSONException sends nothing.
     */
    private void GetMa(String certId) {
        String Url = Constants.GG10;
        OkHttpClient mOKHttpCLient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("certId",certId);
        FormBody body = builder.build();
        final Request request=new Request.Builder().url(Url).
                addHeader("token", SharedPreferencesUtil.getString(MyGiftActivity.this,"mycookie","")).
                addHeader("Client-Version", TDevice.getVersionName()).
                addHeader("Client-Channel","ANDROID_QQSK").
                addHeader("Shop-Id",Constants.userSession.getShareMessge().getShareId()).
                addHeader("User-Agent", WebSettings.getDefaultUserAgent(MyGiftActivity.this)).
                post(body).build();
        Call call=mOKHttpCLient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                    myhandler.sendEmptyMessage(2);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String ansy=response.body().string();
                try {
                    if(!TextUtils.isEmpty(ansy)){
                        JSONObject obj = new JSONObject(ansy);
                        if (obj.getInt("status")==CODE_200){
                            if (obj.getString("data").equals("-1")){
                                Message message=new Message();
                                message.what=3;
                                message.obj=obj.getString("msg");
                                myhandler.sendMessage(message);
                            }else {
                                Message message=new Message();
                                message.what=6;
                                message.obj=obj.getString("data");
                                myhandler.sendMessage(message);
                            }

                        }else {
                            Message message=new Message();
                            message.what=3;
                            message.obj=obj.getString("msg");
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
