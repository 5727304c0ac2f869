/*
 * Lists coupons the user can claim. initEventAndData records an analytics point, loads the saved
 * UserSession and binds Receive_CouponAdapter to beanlist. Each onResume empties the list and
 * calls GetListData. That method fetches Constants.RECEIVE_CENTERGOLD over xUtils and parses the
 * reply with Gson. It fills beanlist and posts a code to myhandler, which refreshes the list or
 * shows an error toast. The right title button opens CenterDiscountCouponActivity.
 */
package com.cynemex.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.cynemex.R;
import com.cynemex.adapter.Receive_CouponAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.ReciveCou;
import com.cynemex.bean.UserSession;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.MacUtils;
import com.cynemex.utils.SharedPreferencesUtil;
import com.cynemex.utils.TDevice;
import com.cynemex.utils.UmengUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Receive_DiscountAct  extends LxBaseActivity {
    private Intent intent;
    private ListView  rcy_after_sales;
    private View rootView;
    private View line;
    private LinearLayout err_view;
    private Receive_CouponAdapter adapter;
    /**
     * The adapter holds this same list object, so it is only cleared and refilled in place, never
     * replaced; notifyDataSetChanged then makes the adapter redraw.
     */
    private ArrayList<ReciveCou.DataBean> beanlist = new ArrayList<ReciveCou.DataBean>();
    private ReciveCou ReciveCouBean;
    public int t;
    private UserSession userSession;
    /**
     * Rebuilt for each event, so every analytics call carries exactly one "type" entry.
     */
    private Map<String, Object> pointmap;
    @Override
    protected void initEventAndData() {

        pointmap = new HashMap<>();
        pointmap.put("type", "banner_Voucher Center");
        UmengUtils.umPoint(this, "banner_Voucher Center", pointmap);
        // GetListData reads the Shop-Id header from this session, so it must have been saved
        // before this screen opens.
        userSession = (UserSession) SharedPreferencesUtil.getBean(this, "userSession");
        setTitle("领券中心");
        setRightTitle("我的优惠券");
        line = findViewById(R.id.line);
        rcy_after_sales = findViewById(R.id.rcy_after_sales);
        adapter = new Receive_CouponAdapter(this, beanlist, 0);
        rcy_after_sales.setAdapter(adapter);
        err_view = findViewById(R.id.err_view);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.receive_youhuiquanfragment;
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Clearing before the request means a return to this screen never shows the old coupons
        // while the new list loads.
        beanlist.clear();
        adapter.notifyDataSetChanged();
        GetListData();
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        pointmap = new HashMap<>();
        pointmap.put("type", "home_vouchercenter_couponlist");
        UmengUtils.umPoint(this, "home_vouchercenter_couponlist", pointmap);
        intent = new Intent();
        intent.putExtra("mCookie", SharedPreferencesUtil.getString(this, "mycookie", "0"));
        intent.setClass(this, CenterDiscountCouponActivity.class);
        startActivity(intent);
    }


    /**
     * Created as a field on the main thread, so its messages run on the UI thread. Code 1 means
     * the request failed, 2 means the list is ready, and 3 means the server answered with a
     * non-200 status.
     */
    Handler myhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    Toast.makeText(Receive_DiscountAct.this, "服务器出错", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    adapter.notifyDataSetChanged();
                    // An empty result shows err_view in place of the list, for example when the
                    // server returns zero coupons.
                    if (beanlist.size() == 0) {
                        err_view.setVisibility(View.VISIBLE);
                    } else {
                        err_view.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    Toast.makeText(Receive_DiscountAct.this, "请求数据出错", Toast.LENGTH_SHORT).show();
                    break;
            }
            return false;
        }
    });

    public void GetListData() {
        String url = Constants.RECEIVE_CENTERGOLD;
        RequestParams params = new RequestParams(url);
        // Every request carries the stored token, the app version, a fixed channel name, the shop
        // id and the device's default WebView user agent.
        params.addHeader("token", SharedPreferencesUtil.getString(Receive_DiscountAct.this, "mycookie", ""));
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_QQSK");
        params.addHeader("Shop-Id", userSession.getShareMessge().getShareId());
        params.addHeader("User-Agent", WebSettings.getDefaultUserAgent(this));
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson= new Gson();
                ReciveCouBean = gson.fromJson(result, ReciveCou.class);
                // Success depends on the status field inside the JSON body, compared with
                // CODE_200, not on the HTTP status alone.
                if (ReciveCouBean.getStatus() == CODE_200) {
                    // Cleared again before adding, so if two onResume requests overlap, the list
                    // holds only the latest response and not both.
                    beanlist.clear();
                    for (int i = 0; i < ReciveCouBean.getData().size(); i++) {
                        beanlist.add(ReciveCouBean.getData().get(i));
                    }
                    // The list is filled here, and the redraw and empty-state check are handed to
                    // myhandler.
                    myhandler.sendEmptyMessage(2);
                } else {
                    myhandler.sendEmptyMessage(3);
                }
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                myhandler.sendEmptyMessage(1);
            }

            @Override
            public void onCancelled(Callback.CancelledException arg0) {
            }

            @Override
            public void onFinished() {
            }
        });
    }


}
