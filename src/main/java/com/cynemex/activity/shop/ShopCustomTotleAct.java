/*
 * Loads the customer overview once, when the screen opens, with an xUtils POST that carries a
 * token, client version, channel, shop id and user-agent headers. The reply is read as a JSON
 * array, and each element becomes a ShopTotleBean appended to the list shown by
 * ShopCustomTotleAdapter. The result is passed to myhandler as a code: 3 hides the loading view, 4
 * shows the error view for an empty array, and 2 shows a toast and the error view on failure. Pull
 * gestures only close their indicators and never reload.
 */
package com.cynemex.activity.shop;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;

import com.cynemex.R;
import com.cynemex.adapter.ShopCustomTotleAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.ShopTotleBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.PullListView;
import com.cynemex.utils.PullToRefreshLayout;
import com.cynemex.utils.TDevice;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 客户总览
 */
public class ShopCustomTotleAct extends LxBaseActivity implements PullToRefreshLayout.OnRefreshListener {
    private PullToRefreshLayout refresh_view;
    private PullListView ooolist;
    private ShopCustomTotleAdapter adapter;
    private View errview;
    private AVLoadingIndicatorView lodingview;
    /**
     * Shared with the adapter and only ever appended to. No code here clears it.
     */
    private ArrayList<ShopTotleBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopcustomtotle;
    }

    @Override
    protected void initEventAndData() {
        setTitle("客户总览");
        errview = findViewById(R.id.drr);
        lodingview = (AVLoadingIndicatorView) findViewById(R.id.lodingview);
        refresh_view = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        refresh_view.setOnRefreshListener(this);
        ooolist = (PullListView) findViewById(R.id.ooolist);
        adapter = new ShopCustomTotleAdapter(this, list);
        ooolist.setAdapter(adapter);
        // This is the only request. The pull gestures below do not call it again.
        GetListData();
    }

    private void GetListData() {
        RequestParams params = new RequestParams(Constants.SHUPCUSTOMTOTLE);
        params.addHeader("token", CommonUtils.getToken(this));
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_QQSK");
        params.addHeader("Shop-Id", CommonUtils.getShareId());
        params.addHeader("User-Agent", WebSettings.getDefaultUserAgent(this));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    // A null or empty body sends no message, so the loading view stays visible.
                    if (!TextUtils.isEmpty(s)) {
                        // A body that is not a JSON array throws here and is handled as an error,
                        // with code 2.
                        JSONArray jsonarray = new JSONArray(s);
                        // The literal "[]" has length 0 and takes the empty branch, which sends
                        // code 4.
                        if (jsonarray.length() > 0) {
                            for (int i = 0; i < jsonarray.length(); i++) {
                                ShopTotleBean bean = new ShopTotleBean();
                                // Every element needs userId, num, headimgurl and sale. A missing
                                // or mistyped key throws JSONException, which stops the loop and
                                // is reported as a request error.
                                bean.setUserId(jsonarray.getJSONObject(i).getInt("userId"));
                                bean.setNum(jsonarray.getJSONObject(i).getInt("num"));
                                bean.setHeadimgurl(jsonarray.getJSONObject(i).getString("headimgurl"));
                                bean.setSale(jsonarray.getJSONObject(i).getString("sale"));
                                list.add(bean);
                            }
                            adapter.notifyDataSetChanged();
                            myhandler.sendEmptyMessage(3);
                        } else {
                            myhandler.sendEmptyMessage(4);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    adapter.notifyDataSetChanged();
                    myhandler.sendEmptyMessage(2);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Network or server failures show the same error state as a parse failure.
                myhandler.sendEmptyMessage(2);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private Handler myhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Code 2 means failure, 3 means rows were loaded, and 4 means an empty reply. Each
            // code hides the loading view, and 2 and 4 also show the error view.
            if (message.what == 2) {
                showToast("获取数量出错");
                errview.setVisibility(View.VISIBLE);
                lodingview.setVisibility(View.GONE);
            } else if (message.what == 3) {
                lodingview.setVisibility(View.GONE);
            } else if (message.what == 4) {
                errview.setVisibility(View.VISIBLE);
                lodingview.setVisibility(View.GONE);
            }
            return false;
        }
    });

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // The data is not fetched again. The indicator is closed at once so the gesture does not
        // stay pending.
        refresh_view.refreshFinish(true);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        refresh_view.loadMoreFinish(true);
    }
}
