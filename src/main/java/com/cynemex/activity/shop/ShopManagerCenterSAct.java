/*
 * Shows a paged list of shop members for the signed-in shop owner and lets the owner search them.
 * Setup reads the list kind from the launching intent and requests page one. Pull-to-refresh
 * resets to page one and load-more advances the page, and both go through GetListData, which posts
 * the page request with xUtils and reports the outcome to myhandler as a message code. The handler
 * hides the loading indicator and closes the pull layout, using the shared refresh flag to choose
 * between its refresh and load-more finish calls. The search button hands the typed text to
 * ShopManagerCenterSearchAct.
 */
package com.cynemex.activity.shop;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.adapter.ShopmanagerCenterAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.ShopCenterBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.PullListView;
import com.cynemex.utils.PullToRefreshLayout;
import com.cynemex.utils.TDevice;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ShopManagerCenterSAct extends LxBaseActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener {
    private Intent intent;
    private TextView shopresearch;
    private EditText researchtext;
    private PullListView ooolist;
    /**
     * List kind taken from the launching intent: 1 asks for the user list, and any other value
     * asks for the manager list with type minus two sent as its filter.
     */
    private int type;
    private ArrayList<ShopCenterBean> list = new ArrayList<>();
    private ShopmanagerCenterAdapter adapter;
    private String userid;
    /**
     * page is the 1-based page last requested and is changed before each request is sent; pagenum
     * is sent as the page size.
     */
    private int page = 1, pagenum = 20;
    /**
     * True while the current request came from pull-to-refresh; it decides whether the list is
     * emptied first and which finish call the handler makes.
     */
    private boolean refresh = false;
    private View errview;
    private String userCount, memberCount, ultimateCount, managerCount;
    private PullToRefreshLayout refresh_view;
    private AVLoadingIndicatorView lodingview;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shopresearch:
                // Empty text does nothing; the text is not trimmed, so spaces alone still open the
                // search.
                if (TextUtils.isEmpty(researchtext.getText().toString())) {
                    return;
                }
                intent = new Intent(ShopManagerCenterSAct.this, ShopManagerCenterSearchAct.class);
                intent.putExtra("content", researchtext.getText().toString());
                intent.putExtra("type", 2);
                // Sends the same filter the manager list uses, so type 3 gives mtype 1; type 2
                // makes the search screen use its second URL and send this value.
                intent.putExtra("mtype", type-2);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void initEventAndData() {
        setTitle("店铺管理");
        errview = findViewById(R.id.drr);
        // getExtras() is read directly, so the launching intent must carry extras; without a type
        // key the user list is shown.
        type = getIntent().getExtras().getInt("type", 1);
        userid = CommonUtils.getUserId();
        shopresearch = (TextView) findViewById(R.id.shopresearch);
        shopresearch.setOnClickListener(this);
        researchtext = (EditText) findViewById(R.id.researchtext);
        lodingview = (AVLoadingIndicatorView) findViewById(R.id.lodingview);
        refresh_view = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        refresh_view.setOnRefreshListener(this);
        ooolist = (PullListView) findViewById(R.id.ooolist);
        // The adapter holds this same list object, so every later change is made in place and
        // followed by notifyDataSetChanged.
        adapter = new ShopmanagerCenterAdapter(ShopManagerCenterSAct.this, list);
        ooolist.setAdapter(adapter);
        // The first load runs with refresh false, so its outcome is reported through
        // loadMoreFinish.
        GetListData();

    }

    private void GetTopData() {
        String url = Constants.SHOPMANAGERCENTERCOUNT;
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("masterShopId", userid);
        FormBody formBody = builder.build();
        Request request = new Request.Builder().url(url).addHeader("token", CommonUtils.getToken(ShopManagerCenterSAct.this)).addHeader("Client-Version", TDevice.getVersionName()).addHeader("Client-Channel", "ANDROID_QQSK").removeHeader("User-Agent").addHeader("Shop-Id", CommonUtils.getUserId(Constants.userSession)).addHeader("User-Agent", WebSettings.getDefaultUserAgent(ShopManagerCenterSAct.this)).post(formBody).build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject object = new JSONObject(result);
                        if (object.getInt("status") == CODE_200) {
                            userCount = object.getJSONObject("data").getString("userCount");
                            memberCount = object.getJSONObject("data").getString("memberCount");
                            ultimateCount = object.getJSONObject("data").getString("ultimateCount");
                            managerCount = object.getJSONObject("data").getString("managerCount");
                            myhandler.sendEmptyMessage(1);
                        } else {
                            myhandler.sendEmptyMessage(2);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void GetListData() {
        RequestParams params;
        // Both branches send masterShopId, page and num; only the manager list adds type, so type
        // 4 sends 2.
        if (type == 1) {
            String url = Constants.SHUPMANAGERCENTERUSERLIST;
            params = new RequestParams(url);
            params.addBodyParameter("masterShopId", userid);
            params.addBodyParameter("page", "" + page);
            params.addBodyParameter("num", "" + pagenum);
        } else {
            String url = Constants.SHUPMANAGERCENTERMANAGERLIST;
            params = new RequestParams(url);
            params.addBodyParameter("masterShopId", userid);
            params.addBodyParameter("page", "" + page);
            params.addBodyParameter("num", "" + pagenum);
            params.addBodyParameter("type", "" + (type - 2));
        }
        params.addHeader("token", CommonUtils.getToken(ShopManagerCenterSAct.this));
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_QQSK");
        params.addHeader("Shop-Id", CommonUtils.getUserId(Constants.userSession));
        params.addHeader("User-Agent", WebSettings.getDefaultUserAgent(ShopManagerCenterSAct.this));
        // A refresh empties the shown list before the answer arrives, so stale rows don't stay
        // visible while page one loads.
        if (refresh) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
        // Parsing and list updates happen in this callback, while hiding the loader and closing
        // the pull layout are left to myhandler.
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject object = new JSONObject(result);
                        if (object.getInt("status") == CODE_200) {
                            // Page one replaces the list even when refresh is false, as on the
                            // first load; later pages are appended.
                            if (page == 1) {
                                list.clear();
                            }
                            // A missing key throws JSONException mid-loop. Rows already added
                            // stay and message 4 is sent. An empty pageList adds nothing but
                            // still sends 3.
                            for (int i = 0; i < object.getJSONObject("data").getJSONArray("pageList").length(); i++) {
                                ShopCenterBean bean = new ShopCenterBean();
                                bean.setGmtLicense(object.getJSONObject("data").getJSONArray("pageList").getJSONObject(i).getString("gmtLicense"));
                                // saleSum is kept as whatever JSON value the server sent, number
                                // or string, rather than read as a string.
                                bean.setSaleSum(object.getJSONObject("data").getJSONArray("pageList").getJSONObject(i).get("saleSum"));
                                bean.setHeadimgurl(object.getJSONObject("data").getJSONArray("pageList").getJSONObject(i).getString("headimgurl"));
                                bean.setNickname(object.getJSONObject("data").getJSONArray("pageList").getJSONObject(i).getString("nickname"));
                                bean.setGmtLicense(object.getJSONObject("data").getJSONArray("pageList").getJSONObject(i).getString("gmtLicense"));
                                bean.setInviteeType(object.getJSONObject("data").getJSONArray("pageList").getJSONObject(i).getString("inviteeType"));
                                list.add(bean);
                            }
                            adapter.notifyDataSetChanged();
                            myhandler.sendEmptyMessage(3);
                        } else if (object.getInt("status") == 202) {
                            myhandler.sendEmptyMessage(5);
                        } else {
                            myhandler.sendEmptyMessage(4);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    myhandler.sendEmptyMessage(4);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network and server errors get the same message as a bad status, so a failed
                // load-more also rolls the page back.
                myhandler.sendEmptyMessage(4);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }

    // 1: counts loaded, 2: count error, 3: list loaded, 4: list error, 5: show error view
    private Handler myhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The handler was built with the activity on the main thread, so its messages are
            // handled there and may change views.
            switch (msg.what) {
                case 1:
                    break;
                case 2:
                    showToast("获取数量出错");
                    break;
                // A loaded page closes the pull layout with success; which close runs depends on
                // whether the request came from refresh.
                case 3:
                    lodingview.setVisibility(View.GONE);
                    if (refresh) {
                        refresh_view.refreshFinish(true);
                    } else {
                        refresh_view.loadMoreFinish(true);
                    }
                    break;
                case 4:
                    lodingview.setVisibility(View.GONE);
                    if (refresh) {
                        refresh_view.refreshFinish(false);
                    } else {
                        refresh_view.loadMoreFinish(false);
                        // A failed load-more rolls the page back so the next pull asks for the
                        // same page again: if page 2 fails, page drops to 1 and the next
                        // onLoadMore requests 2. The check keeps page at 1 or more when the first
                        // load fails.
                        if (page > 1) {
                            page--;
                        }
                    }
                    showToast("获取列表出错");
                    break;
                case 5:
                    lodingview.setVisibility(View.GONE);
                    if (refresh) {
                        refresh_view.refreshFinish(true);
                    } else {
                        refresh_view.loadMoreFinish(true);
                    }
                    errview.setVisibility(View.VISIBLE);
                    break;
            }
            // Returning false lets the Handler go on to its own handleMessage, which adds nothing
            // here.
            return false;
        }
    });

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        refresh = true;
        // Resetting to page one makes onSuccess clear the list, and makes a failure leave page at
        // 1.
        page = 1;
        GetListData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        refresh = false;
        // The page is advanced before the request, so GetListData sends the new page number; the
        // handler undoes this on failure.
        page++;
        GetListData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopmanagercenters;
    }
}
