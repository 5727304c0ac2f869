/*
 * Shop management screen: a header shows four member counts and a search box, and a
 * pull-to-refresh list shows shop rows for the current user's masterShopId. GetTopData fetches the
 * counts with OkHttp and hands them to myhandler as message 1 or 2, because its callback runs off
 * the main thread. Each list page loads in two steps. GetListData posts the type 3 request, and
 * its result posts message 3 or 4, both of which start GetListData1 for the same page. That second
 * response appends to the same list and posts message 5 or 6 to close the pull indicator.
 */
package com.cynemex.activity.shop;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.adapter.ShopmanagerCenterAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.ShopCenterBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.PullListView;
import com.cynemex.utils.PullToRefreshLayout;
import com.cynemex.utils.StringUtils;
import com.cynemex.utils.TDevice;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

//店铺管理

public class ShopManagerCenterAct extends LxBaseActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener {
    private PullListView ooolist;
    private View HeardView;
    private TextView yh_num;
    private TextView pd_num;
    private TextView qj_num;
    private TextView kh_num;
    private RelativeLayout yh_R;
    private RelativeLayout pd_R;
    private RelativeLayout qj_R;
    private RelativeLayout kh_R;
    private TextView shopresearch;
    private EditText researchtext;
    private Intent intent;
    private AVLoadingIndicatorView lodingview;
    private PullToRefreshLayout refresh_view;
    private ShopmanagerCenterAdapter adapter;
    /**
     * 集合
     */
    private ArrayList<ShopCenterBean> list = new ArrayList<>();
    /**
     * 页码数
     */
    private int page = 1;
    /**
     * 页码容量
     */
    private int pagenum = 20;
    /**
     * 是否是刷新
     */
    private boolean refresh = false;
    /**
     * Written on the OkHttp callback thread, then read on the main thread after message 1. Each
     * stays null until a count response parses, and message 1 turns null or empty into "0" before
     * display.
     */
    private String userCount, memberCount, ultimateCount, managerCount;
    private String userid;

    /**
     * Built in a field initializer, so it is bound to the looper of the thread that creates the
     * activity; its callback is where network results touch views. Codes: 1 counts ready, 2 counts
     * failed, 3 and 4 start the second list request, 5 and 6 end a pull.
     */
    private Handler myhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                if (StringUtils.isEmpty(userCount)) {
                    userCount = "0";
                }
                if (StringUtils.isEmpty(memberCount)) {
                    memberCount = "0";
                }
                yh_num.setText("" + userCount);
                pd_num.setText("" + memberCount);
                if (StringUtils.isEmpty(ultimateCount)) {
                    ultimateCount = "0";
                }
                if (StringUtils.isEmpty(managerCount)) {
                    managerCount = "0";
                }
                qj_num.setText("" + ultimateCount);
                kh_num.setText("" + managerCount);
                // The loading indicator is hidden here once counts arrive or a list request
                // errors, and in message 2 when the counts fail.
                lodingview.setVisibility(View.GONE);

            } else if (msg.what == 2) {
                showToast("获取数量出错");
                lodingview.setVisibility(View.GONE);
            } else if (msg.what == 3) {
                // Message 3 (first list succeeded) and message 4 (first list returned a non-200
                // status) both go on to the second request; the server text carried in message 4's
                // obj is not shown.
                GetListData1();
            } else if (msg.what == 4) {
                GetListData1();
            } else if (msg.what == 5) {
                // refresh is false for the initial load too, so that load ends with
                // loadMoreFinish.
                if (refresh) {
                    refresh_view.refreshFinish(true);
                } else {
                    refresh_view.loadMoreFinish(true);
                }
            } else if (msg.what == 6) {
                // With no rows yet the server message is toasted; the indicator is closed either
                // way.
                if (list.size() == 0) {
                    showToast(msg.obj.toString());
                }
                if (refresh) {
                    refresh_view.refreshFinish(true);
                } else {
                    refresh_view.loadMoreFinish(true);
                }

            }

            // Returning false lets Handler fall through to its own handleMessage, which does
            // nothing by default.
            return false;
        }
    });
    private boolean frist = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopmanagercenter;
    }

    @Override
    protected void initEventAndData() {
        setTitle("店铺管理");
        userid = CommonUtils.getUserId();
        HeardView = LayoutInflater.from(this).inflate(R.layout.shopmanagercenterhead, null, false);
        yh_num = HeardView.findViewById(R.id.yh_num);
        pd_num = HeardView.findViewById(R.id.pd_num);
        qj_num = HeardView.findViewById(R.id.qjd_num);
        kh_num = HeardView.findViewById(R.id.khd_num);
        yh_R = HeardView.findViewById(R.id.yh_R);
        yh_R.setOnClickListener(this);
        pd_R = HeardView.findViewById(R.id.pd_R);
        pd_R.setOnClickListener(this);
        qj_R = HeardView.findViewById(R.id.qjd_R);
        qj_R.setOnClickListener(this);
        kh_R = HeardView.findViewById(R.id.khd_R);
        kh_R.setOnClickListener(this);
        shopresearch = HeardView.findViewById(R.id.shopresearch);
        shopresearch.setOnClickListener(this);
        researchtext = HeardView.findViewById(R.id.researchtext);
        lodingview = findViewById(R.id.lodingview);
        refresh_view = findViewById(R.id.refresh_view);
        refresh_view.setOnRefreshListener(this);
        ooolist = findViewById(R.id.ooolist);
        ooolist.addHeaderView(HeardView);
        adapter = new ShopmanagerCenterAdapter(ShopManagerCenterAct.this, list);
        ooolist.setAdapter(adapter);
        // Only the MANAGER, ULTIMATE and PARTNER roles keep the last two count tiles; any other
        // role hides them, though their counts are still fetched and set.
        if (!CommonUtils.getUserRole().equals("MANAGER")) {
            if (!CommonUtils.getUserRole().equals("ULTIMATE")) {
                if (!CommonUtils.getUserRole().equals("PARTNER")) {
                    kh_R.setVisibility(View.GONE);
                    qj_R.setVisibility(View.GONE);
                }
            }
        }
        // Both requests start together, and the counts and the list complete independently of each
        // other.
        GetTopData();
        GetListData();

    }

    private void GetTopData() {
        String url = Constants.SHOPMANAGERCENTERCOUNT;
        // A new OkHttpClient is built on each call. The request sends the same token, app version
        // and channel headers as the list requests.
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("masterShopId", userid);
        FormBody formBody = builder.build();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("token", CommonUtils.getToken(this))
                .addHeader("Client-Version", TDevice.getVersionName())
                .addHeader("Client-Channel", "ANDROID_QQSK")
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                myhandler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once, as a string, on the OkHttp thread. Only the count fields
                // and a handler message are touched here, never views.
                String result = response.body().string();

                try {
                    // An empty body sends no message, so the loading indicator stays visible and
                    // the counts keep their previous values.
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject json = new JSONObject(result);
                        if (json.getInt("status") == CODE_200) {
                            // getJSONObject and getString throw on a missing key, which the catch
                            // turns into message 2. Counts written before the failing key keep
                            // their new values.
                            userCount = json.getJSONObject("data").getString("userCount");
                            memberCount = json.getJSONObject("data").getString("memberCount");
                            ultimateCount = json.getJSONObject("data").getString("ultimateCount");
                            managerCount = json.getJSONObject("data").getString("managerCount");
                            myhandler.sendEmptyMessage(1);
                        } else {
                            myhandler.sendEmptyMessage(2);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    myhandler.sendEmptyMessage(2);
                }

            }
        });
    }

    //获取本条集合内容
    private void GetListData() {
        String path = Constants.SHUPMANAGERCENTERMANAGERLIST;
        RequestParams params = new RequestParams(path);
        params.addBodyParameter("masterShopId", userid);
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("num", pagenum + "");
        // Only this first request sends type 3; GetListData1 sends no type.
        params.addBodyParameter("type", "3");
        params.addHeader("token", CommonUtils.getToken(this));
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_QQSK");
        // A refresh empties the list before the request goes out, so rows disappear at once and
        // the page 1 response fills it from scratch.
        if (refresh) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject json = new JSONObject(result);
                        if (json.getInt("status") == CODE_200) {
                            // getString and getInt throw if a key is missing, so that row and the
                            // rest of the page are dropped. Earlier rows stay in the list, and the
                            // catch takes the error path of onError.
                            for (int i = 0; i < json.getJSONObject("data").getJSONArray("pageList").length(); i++) {
                                ShopCenterBean bean = new ShopCenterBean();
                                bean.setGmtLicense(json.getJSONObject("data").getJSONArray("pageList").getJSONObject(i).getString("gmtLicense"));
                                bean.setSaleSum(json.getJSONObject("data").getJSONArray("pageList").getJSONObject(i).get("saleSum"));
                                bean.setHeadimgurl(json.getJSONObject("data").getJSONArray("pageList").getJSONObject(i).getString("headimgurl"));
                                bean.setNickname(json.getJSONObject("data").getJSONArray("pageList").getJSONObject(i).getString("nickname"));
                                bean.setGmtLicense(json.getJSONObject("data").getJSONArray("pageList").getJSONObject(i).getString("gmtLicense"));
                                bean.setInviteeType(json.getJSONObject("data").getJSONArray("pageList").getJSONObject(i).getString("inviteeType"));
                                list.add(bean);
                            }
                            adapter.notifyDataSetChanged();
                            // Going through the handler starts GetListData1 only after these rows
                            // are added, which keeps the two sources in order within a page.
                            myhandler.sendEmptyMessage(3);
                        } else {
                            // A non-200 status still posts a message that leads to the second
                            // request, so the second list loads even when this one is refused.
                            Message message = new Message();
                            message.what = 4;
                            message.obj = json.getString("msg");
                            myhandler.sendMessage(message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Rows parsed before the throw are already in list, so the adapter is told
                    // before taking the error path.
                    adapter.notifyDataSetChanged();
                    onError(e, false);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Message 1 redraws the counts and hides the loading indicator; the refresh or
                // load-more indicator is closed here too, and a failed load-more steps the page
                // back so the next one asks for it again.
                myhandler.sendEmptyMessage(1);
                if (refresh) {
                    refresh_view.refreshFinish(false);
                } else {
                    refresh_view.loadMoreFinish(false);
                    if (page > 1) {
                        page--;
                    }
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Second step of a page: posts the same masterShopId, page and page size to another endpoint
     * and appends its rows after the first step's. Only handler messages 3 and 4 start it.
     */
    private void GetListData1() {
        String path = Constants.SHUPMANAGERCENTERUSERLIST;
        RequestParams params = new RequestParams(path);
        params.addBodyParameter("masterShopId", userid);
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("num", pagenum + "");
        params.addHeader("token", CommonUtils.getToken(this));
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_QQSK");
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject json = new JSONObject(result);
                        if (json.getInt("status") == CODE_200) {
                            for (int i = 0; i < json.getJSONObject("data").getJSONArray("pageList").length(); i++) {
                                ShopCenterBean bean = new ShopCenterBean();
                                bean.setGmtLicense(json.getJSONObject("data").getJSONArray("pageList").getJSONObject(i).getString("gmtLicense"));
                                // getInt here accepts a number or a numeric string. Any other
                                // saleSum value throws and ends the page through the catch,
                                // keeping the rows added before it.
                                bean.setSaleSum(json.getJSONObject("data").getJSONArray("pageList").getJSONObject(i).getInt("saleSum"));
                                bean.setHeadimgurl(json.getJSONObject("data").getJSONArray("pageList").getJSONObject(i).getString("headimgurl"));
                                bean.setNickname(json.getJSONObject("data").getJSONArray("pageList").getJSONObject(i).getString("nickname"));
                                bean.setGmtLicense(json.getJSONObject("data").getJSONArray("pageList").getJSONObject(i).getString("gmtLicense"));
                                bean.setInviteeType(json.getJSONObject("data").getJSONArray("pageList").getJSONObject(i).getString("inviteeType"));
                                list.add(bean);
                            }
                            adapter.notifyDataSetChanged();
                            // Message 5 closes whichever pull indicator is open; it is the normal
                            // end of a page.
                            myhandler.sendEmptyMessage(5);
                        } else {
                            Message message = new Message();
                            message.what = 6;
                            message.obj = json.getString("msg");
                            myhandler.sendMessage(message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    adapter.notifyDataSetChanged();
                    onError(e, false);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed second step redraws the counts and closes the indicator with a failure
                // result. page is not lowered here, so the next load-more moves on to the
                // following page.
                myhandler.sendEmptyMessage(1);
                if (refresh) {
                    refresh_view.refreshFinish(false);
                } else {
                    refresh_view.loadMoreFinish(false);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Each count tile opens ShopManagerCenterSAct with type 1 to 4 in tile order, but only when
     * its count text is non-empty and not zero. For example, a tile showing "0" does nothing on
     * click. The count text is parsed with Integer.parseInt, so the tiles expect numeric counts.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yh_R:
                if (!StringUtils.isEmpty(yh_num.getText().toString())) {
                    if (Integer.parseInt(yh_num.getText().toString()) != 0) {
                        intent = new Intent(ShopManagerCenterAct.this, ShopManagerCenterSAct.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.pd_R:
                if (!StringUtils.isEmpty(pd_num.getText().toString())) {
                    if (Integer.parseInt(pd_num.getText().toString()) != 0) {
                        intent = new Intent(ShopManagerCenterAct.this, ShopManagerCenterSAct.class);
                        intent.putExtra("type", 2);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.qjd_R:
                if (!StringUtils.isEmpty(qj_num.getText().toString())) {
                    if (Integer.parseInt(qj_num.getText().toString()) != 0) {
                        intent = new Intent(ShopManagerCenterAct.this, ShopManagerCenterSAct.class);
                        intent.putExtra("type", 3);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.khd_R:
                if (!StringUtils.isEmpty(kh_num.getText().toString())) {
                    if (Integer.parseInt(kh_num.getText().toString()) != 0) {
                        intent = new Intent(ShopManagerCenterAct.this, ShopManagerCenterSAct.class);
                        intent.putExtra("type", 4);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.shopresearch:
                //查询
                if (!TextUtils.isEmpty(researchtext.getText().toString())) {
                    // Search opens only for non-empty text and passes it as "content" with type 1.
                    // A string of spaces still counts as text.
                    intent = new Intent(ShopManagerCenterAct.this, ShopManagerCenterSearchAct.class);
                    intent.putExtra("content", researchtext.getText().toString());
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
        // A refresh reloads the counts as well as page 1 of the list. refresh must be set before
        // GetListData, because that method clears the list only when it is true.
        GetTopData();
        refresh = true;
        page = 1;
        GetListData();
    }

    @Override
    public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
        refresh = false;
        // page is raised before the request. If the first step fails, GetListData's onError lowers
        // it again when it is above 1.
        page++;
        GetListData();
    }
}
