/*
 * Shows tracking for one shipment: a header with the goods image, carrier, tracking number and
 * carrier phone sits above a list of trace entries. initEventAndData puts the header into the
 * ListView and calls GetData. GetData posts the tracking number and company from the intent
 * through xUtils. A status-200 reply fills bean for the header and Datalist for the rows, then
 * sends what=2 so the handler writes the header texts. Errors send what=1 or what=4, which show a
 * toast and hide the title row. Tapping the phone opens the dialer, and tapping copy puts the
 * tracking number on the clipboard.
 */
package com.cynemex.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.adapter.LogisticsAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.LogisticsBean;
import com.cynemex.bean.WuLiuBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.SharedPreferencesUtil;
import com.cynemex.utils.TDevice;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/*
* 物流详情界面*/

public class LogisticsAct extends LxBaseActivity implements View.OnClickListener {

    private ImageView goodimage;
    private TextView logis_con, logis_num, logis_phone,copy;
    private LinearLayout phone_L,title_L;
    private ListView logis_list;
    private View HeardView;
    private LogisticsAdapter adapter;
    /**
     * Set only after a full successful parse, and what=2 is sent only after that, so the handler
     * never reads it earlier.
     */
    private LogisticsBean bean = new LogisticsBean();
    /**
     * The list handed to the adapter; parsed rows are appended here before notifyDataSetChanged.
     */
    private ArrayList<WuLiuBean.DataBean.TracesListBean> Datalist = new ArrayList<>();
    private Handler myhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // what=1 covers network errors and unparsable replies; what=4 shows the server's own
            // msg text.
            if (msg.what == 1) {
                ToastOut("服务器出错");
                title_L.setVisibility(View.GONE);
            } else if (msg.what == 4) {//其他非200的错误提示
                ToastOut(msg.obj.toString());
                title_L.setVisibility(View.GONE);
            } else if (msg.what == 2) {
                logis_con.setText(bean.getData().getCom());
                logis_num.setText(bean.getData().getNu());
                // The phone row is hidden when num is null, is the text "null" (what Android's
                // JSONObject.getString returns for a JSON null), or is empty; otherwise it shows
                // the number.
                if (bean.getData().getNum()==null){
                    phone_L.setVisibility(View.GONE);
                }else if (bean.getData().getNum().equals("null")){
                    phone_L.setVisibility(View.GONE);
                }else if (TextUtils.isEmpty(""+bean.getData().getNum())){
                    phone_L.setVisibility(View.GONE);
                }else {
                    logis_phone.setText(""+ bean.getData().getNum());
                }
            }
            return false;
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics;
    }

    @Override
    protected void initEventAndData() {
        setTitle("订单跟踪");
        // Inflated without a parent and attached through addHeaderView, so its views are looked up
        // on HeardView, not on the activity.
        HeardView = LayoutInflater.from(this).inflate(R.layout.activity_logisticstop, null, false);
        logis_list = (ListView) findViewById(R.id.logis_list);
        adapter = new LogisticsAdapter(this, Datalist);
        logis_list.setAdapter(adapter);
        goodimage = HeardView.findViewById(R.id.goodimage);
        logis_con = HeardView.findViewById(R.id.logis_con);
        logis_num = HeardView.findViewById(R.id.logis_num);
        logis_phone = HeardView.findViewById(R.id.logis_phone);
        logis_phone.setOnClickListener(this);
        phone_L = HeardView.findViewById(R.id.phone_L);
        title_L = HeardView.findViewById(R.id.title_L);
        copy = HeardView.findViewById(R.id.copy);
        copy.setOnClickListener(this);
        String url = getIntent().getExtras().getString("image", "");
        // The goods image URL comes from the "image" extra; centerCrop fills the header image
        // view.
        Glide.with(this).load(url).centerCrop().into(goodimage);
        logis_list.addHeaderView(HeardView);
        GetData();
    }

    private void GetData() {
        String url = Constants.SHOP_RECHLOGISTICS;
        RequestParams params = new RequestParams(url);
        // Both values default to empty strings when the extras are absent, and the request is
        // still sent.
        params.addBodyParameter("logisticsNo", getIntent().getExtras().getString("logisticsno", ""));
        params.addBodyParameter("expressCompany", getIntent().getExtras().getString("logisticsconpany", ""));//参数1：具体参数名称  参数2：参数值
        params.addHeader("token", SharedPreferencesUtil.getString(this, "mycookie", ""));
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_QQSK");
        params.addHeader("Shop-Id", Constants.userSession.getShareMessge().getShareId());
        params.addHeader("User-Agent",WebSettings.getDefaultUserAgent(this));
        // onSuccess parses the body, onError reports a server error, and cancellation and
        // completion are ignored.
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // An empty body sends no message at all, so the header keeps its layout
                    // defaults.
                    if(!TextUtils.isEmpty(result)){
                    JSONObject jsonObject = new JSONObject(result);
                    // data.com, data.nu and data.data are required. A missing key throws
                    // JSONException, which is reported as a server error and hides the title row.
                    if (jsonObject.getInt("status") == CODE_200) {
                        LogisticsBean.DataBeanX databeanx = new LogisticsBean.DataBeanX();
                        databeanx.setCom(jsonObject.getJSONObject("data").getString("com"));
                        databeanx.setNu(jsonObject.getJSONObject("data").getString("nu"));
                        // num is optional; when it is absent, setNum is skipped and the handler's
                        // checks decide whether to hide the phone row.
                        if (jsonObject.getJSONObject("data").has("num")) {
                            databeanx.setNum(jsonObject.getJSONObject("data").getString("num"));
                        }
                        ArrayList<LogisticsBean.DataBeanX.DataBean> datalist = new  ArrayList<LogisticsBean.DataBeanX.DataBean>();
                        // Every trace entry needs context, ftime and time. One missing key stops
                        // the loop partway, before any entry has been appended to Datalist.
                        ArrayList<WuLiuBean.DataBean.TracesListBean> traces = new ArrayList<>();
                        // Each entry fills two beans: a LogisticsBean entry (context, ftime, time)
                        // kept in bean, and a WuLiuBean entry (context, time) shown in the list.
                        // Example: three entries in data.data give three rows in server order.
                        for (int i = 0; i < jsonObject.getJSONObject("data").getJSONArray("data").length(); i++) {
                            LogisticsBean.DataBeanX.DataBean databean = new LogisticsBean.DataBeanX.DataBean();
                            databean.setContext(
                                    jsonObject.getJSONObject("data").getJSONArray("data").getJSONObject(i).getString("context"));
                            databean.setFtime(
                                    jsonObject.getJSONObject("data").getJSONArray("data").getJSONObject(i).getString("ftime"));
                            databean.setTime(
                                    jsonObject.getJSONObject("data").getJSONArray("data").getJSONObject(i).getString("time"));
                            datalist.add(databean);
                            WuLiuBean.DataBean.TracesListBean trace = new WuLiuBean.DataBean.TracesListBean();
                            trace.setContext(databean.getContext());
                            trace.setTime(jsonObject.getJSONObject("data").getJSONArray("data").getJSONObject(i).getString("time"));
                            traces.add(trace);
                        }
                        // Rows are added only once the whole array has parsed; the adapter is
                        // notified before what=2 fills the header.
                        Datalist.addAll(traces);
                        databeanx.setData(datalist);
                        bean.setData(databeanx);
                        adapter.notifyDataSetChanged();
                        myhandler.sendEmptyMessage(2);
                    } else {
                        //其他的情况下提示
                        Message msg = new Message();
                        msg.what = 4;
                        // A non-200 reply without "msg" throws here and is reported as what=1
                        // instead.
                        msg.obj = jsonObject.getString("msg");
                        myhandler.sendMessage(msg);
                    }
                }
                } catch (JSONException e) {
                    e.printStackTrace();
                    myhandler.sendEmptyMessage(1);
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                myhandler.sendEmptyMessage(1);
            }
            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
            }
            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logis_phone:
                // The number shown in the header is dialed as displayed.
                callPhone(logis_phone.getText().toString());
                break;
            case R.id.copy://复制
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", logis_num.getText().toString());
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                    ToastOut("复制成功");

                break;
        }
    }

    //打电话
    public void callPhone(String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed. Example: "12345" becomes the URI tel:12345.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }
}
