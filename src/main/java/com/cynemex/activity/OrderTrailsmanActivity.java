/*
 * Shows a parcel's tracking timeline. On create and on each pull-to-refresh, initData posts a
 * tracking number and carrier code to the tracking endpoint with OkHttp. The JSON reply is parsed
 * with fastjson on the network thread, and each trace entry is copied into traceList. When entries
 * exist, initAdapter runs on the UI thread and builds the list adapter plus a header with carrier
 * name, hotline and number (with a copy button); otherwise only the refresh spinner is stopped.
 * The swipe layout's refreshing flag is the only progress signal, and the failure, empty and
 * success branches each clear it.
 */
package com.cynemex.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.adapter.OrderTrailsmanAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.OrdTrailsmanJavaBean;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.TDevice;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OrderTrailsmanActivity extends BaseActivity implements View.OnClickListener , SwipeRefreshLayout.OnRefreshListener {

    /**
     * Pull-to-refresh container; its listener is this activity, so a swipe reruns initData.
     */
    SwipeRefreshLayout srf_ord_trailsman;
    /**
     * Replaced with a fresh list at the start of each initData, then filled on the OkHttp thread
     * and handed to the adapter, so each refresh shows only the latest reply.
     */
    List<OrdTrailsmanJavaBean.Data.TrailsData> traceList;
    private RecyclerView ry_order_trailsman;
    private ImageView iv_ord_trailsman_back;
    private TextView top_ord_trail_company;
    /**
     * Holds the tracking number shown in the header; the copy click reads its current text instead
     * of keeping a separate field.
     */
    private TextView top_ord_trail_num;
    private TextView top_ord_trail_phone;
    private ImageView iv_top_ord_trail;
    /**
     * These header views are looked up again each time initAdapter inflates a new header, so they
     * always point at the newest header.
     */
    private TextView tv_ord_trailsman_copy; //顶部view

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trace);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initView();
        initData();
        // The spinner stays on until initAdapter, a reply without trace entries or onFailure
        // turns it off.
        srf_ord_trailsman.setRefreshing(true);
    }

    private void initView() {
        ry_order_trailsman = (RecyclerView) findViewById(R.id.ry_order_trailsman);
        iv_ord_trailsman_back = (ImageView) findViewById(R.id.iv_ord_trailsman_back);
        srf_ord_trailsman = (SwipeRefreshLayout) findViewById(R.id.srf_ord_trailsman);
        srf_ord_trailsman.setOnRefreshListener(this);
        srf_ord_trailsman.setRefreshing(true);
        ry_order_trailsman.setHasFixedSize(true);
        ry_order_trailsman.setLayoutManager(new LinearLayoutManager(this));
        iv_ord_trailsman_back.setOnClickListener(this);
    }


    /**
     * Each call builds a new client and request and runs asynchronously; its result only reaches
     * the UI through runOnUiThread.
     */
    private void initData() {
        traceList = new ArrayList<>();
        String logNum = "3373587088087";
        String expressCompany = "STO";
        String url = Constants.ORDER_TRAILSMAN;
        // The form fields, rather than a query string, carry the tracking number and carrier to
        // the endpoint.
        OkHttpClient client = new OkHttpClient();
        RequestBody formBody = new FormBody.Builder()
                .add("logisticsNo", logNum)//原单
                .add("expressCompany", expressCompany).build();
        // Every header except the token is device or shop identification; the token comes from
        // CommonUtils for the current activity.
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Client-Version", TDevice.getVersionName())
                .addHeader("Client-Channel", "ANDROID_QQSK")
                .addHeader("Shop-Id", CommonUtils.getShareId())
                .addHeader("User-Agent", WebSettings.getDefaultUserAgent(OrderTrailsmanActivity.this))
                .addHeader("token", CommonUtils.getToken(OrderTrailsmanActivity.this))
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure only logs and stops the spinner, so the list keeps whatever
                // it showed before.
                DzqLogUtil.showLogE("HyHHHH", "onFailure: ");
                runOnUiThread(() -> srf_ord_trailsman.setRefreshing(false));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so the string is kept in str for both logging
                // and parsing.
                String str = response.body().string();
                DzqLogUtil.showLogE("HyHHHH1", str);
                if (!TextUtils.isEmpty(str)) {
                    OrdTrailsmanJavaBean bean = JSON.parseObject(str, OrdTrailsmanJavaBean.class);
                    bean.getStatus();
                    OrdTrailsmanJavaBean.Data dataw = bean.getData();
                    // A missing data object leaves carrier, number and trails null, so the loop
                    // adds nothing and the empty-list branch stops the spinner.
                    String carrierCode = dataw == null ? null : dataw.getCom();
                    String nu = dataw == null ? null : dataw.getNu();  //快递单号
                    List<OrdTrailsmanJavaBean.Data.TrailsData> trails = dataw == null ? null : dataw.getData();
                    // Only context and time are copied into new TrailsData objects; any other
                    // fields of the parsed entries are dropped.
                    for (int n = 0; trails != null && n < trails.size(); n++) {
                        OrdTrailsmanJavaBean.Data.TrailsData trailsData = new OrdTrailsmanJavaBean.Data.TrailsData();
                        trailsData.setContext(trails.get(n).getContext());
                        trailsData.setTime(trails.get(n).getTime());
                        traceList.add(trailsData);
                    }
                    // For example, a reply with three trail entries leaves traceList at size 3 and
                    // builds the adapter; zero entries goes to the else branch.
                    if (traceList != null && traceList.size() > 0) {
                        String finalNu = nu;
                        String finalCarrierCode = carrierCode;
                        runOnUiThread(() -> initAdapter(traceList, finalCarrierCode, finalNu));
                    } else {
                        runOnUiThread(() -> srf_ord_trailsman.setRefreshing(false));
                    }
                } else {
                    runOnUiThread(() -> srf_ord_trailsman.setRefreshing(false));
                }
            }
        });
    }

    /**
     * Builds a new adapter and header on every successful load. A null nu shows as empty text;
     * carrierCode must be non-null because equals is called on it. Known carrier codes map to a display
     * name and hotline; any other code is shown as it came.
     */
    final void initAdapter(List<OrdTrailsmanJavaBean.Data.TrailsData> traceList, String carrierCode, String nu) {
        // The header is inflated with the RecyclerView's parent only so its layout params resolve;
        // passing false keeps it unattached until addHeaderView.
        BaseQuickAdapter<OrdTrailsmanJavaBean.Data.TrailsData, BaseViewHolder> adapter = new OrderTrailsmanAdapter(R.layout.item_trace, traceList,this);
        adapter.openLoadAnimation();
        View view = getLayoutInflater().inflate(R.layout.top_order_trail, (ViewGroup) ry_order_trailsman.getParent(), false);
        top_ord_trail_company = view.findViewById(R.id.top_ord_trail_company);
        top_ord_trail_num = view.findViewById(R.id.top_ord_trail_num);
        top_ord_trail_phone = view.findViewById(R.id.top_ord_trail_phone);
        iv_top_ord_trail = view.findViewById(R.id.iv_top_ord_trail);
        tv_ord_trailsman_copy = view.findViewById(R.id.tv_ord_trailsman_copy);
        // The copy button gets its listener only here, so a copy click can only happen after a
        // number has been set.
        tv_ord_trailsman_copy.setOnClickListener(this);
        if(nu==null){
            top_ord_trail_num.setText("");
        }else {
            top_ord_trail_num.setText(nu);
        }
        if (carrierCode.equals("shunfeng")) {
            top_ord_trail_company.setText("顺丰速运");
            top_ord_trail_phone.setText("95338");

        } else if (carrierCode.equals("huitongkuaidi")) {
            top_ord_trail_company.setText("百世快递");
            top_ord_trail_phone.setText("95320");

        } else if (carrierCode.equals("zhongtong")) {
            top_ord_trail_company.setText("中通快递");
            // For this carrier and the next one, dialPhoen sets the number as colored, tappable
            // text; for the other known carriers the number is plain text with no click action.
            dialPhoen("95311");
        } else if (carrierCode.equals("shentong")) {
            top_ord_trail_company.setText("申通快递");
            dialPhoen("95543");

        } else if (carrierCode.equals("yuantong")) {
            top_ord_trail_company.setText("圆通速递");
            top_ord_trail_phone.setText("95554");

        } else if (carrierCode.equals("yunda")) {
            top_ord_trail_company.setText("韵达速递");
            top_ord_trail_phone.setText("95546");

        } else if (carrierCode.equals("youzhengguonei")) {
            top_ord_trail_company.setText("邮政快递包裹");
            top_ord_trail_phone.setText("11183");

        } else if (carrierCode.equals("tiantian")) {
            top_ord_trail_company.setText("天天快递");
            top_ord_trail_phone.setText("4001-888-888");

        } else if (carrierCode.equals("jd")) {
            top_ord_trail_company.setText("京东物流");
            top_ord_trail_phone.setText("400-603-3600");

        } else if (carrierCode.equals("quanfengkuaidi")) {
            top_ord_trail_company.setText("全峰快递");
            top_ord_trail_phone.setText("4001-000-001");

        } else if (carrierCode.equals("guotongkuaidi")) {
            top_ord_trail_company.setText("国通快递");
            top_ord_trail_phone.setText("4001-111-123");

        } else if (carrierCode.equals("youshuwuliu")) {
            top_ord_trail_company.setText("优速快递");
            top_ord_trail_phone.setText("400-1111-119");

        } else if (carrierCode.equals("debangwuliu")) {
            top_ord_trail_company.setText("德邦");
            top_ord_trail_phone.setText("95353");

        } else if (carrierCode.equals("kuaijiesudi")) {
            top_ord_trail_company.setText("快捷快递");
            top_ord_trail_phone.setText("4008-333-666");

        } else if (carrierCode.equals("zhaijisong")) {
            top_ord_trail_company.setText("宅急送");
            top_ord_trail_phone.setText("400-678-9000");

        } else if (carrierCode.equals("hkpost")) {
            top_ord_trail_company.setText("香港EMS国际快递");
            top_ord_trail_phone.setText("852-2921-2222");
        }else {
            // Unknown carrier codes show the raw code and leave the phone field empty.
            top_ord_trail_company.setText(carrierCode);
        }
        adapter.addHeaderView(view);
        // Binding after adding the header puts the header above the trace rows; the spinner is
        // cleared only once the list is attached.
        adapter.bindToRecyclerView(ry_order_trailsman);
        srf_ord_trailsman.setRefreshing(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_ord_trailsman_back:
                finish();
                break;
            case R.id.tv_ord_trailsman_copy:
                // Copies whatever the header number view shows, which is an empty string when the
                // reply had no number.
                CommonUtils.copyToClipboard(mActivity, top_ord_trail_num.getText().toString(), getString(R.string.copy_succ));
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Refresh reuses the full load path, so a new adapter and header replace the old ones on
        // success.
        initData();
    }

    /**
     * Colors the whole number and makes the phone field start a call with that same number through
     * CommonUtils.callPhone.
     */
    public void dialPhoen(final String phone){
        SpannableString spannableText = new SpannableString(phone);
        //重设颜色
        spannableText.setSpan(new ForegroundColorSpan(Color.parseColor("#0099EE")),0, spannableText.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        top_ord_trail_phone.setText(spannableText);
        top_ord_trail_phone.setOnClickListener((o) -> CommonUtils.callPhone(mActivity, phone ));
    }
}
