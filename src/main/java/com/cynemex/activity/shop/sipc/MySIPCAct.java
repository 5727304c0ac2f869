/*
 * Shows the user's SIPC wallet: amount held, reference price, approximate value and a chart over
 * 7, 30 or 90 days. initEventAndData finds the views and wires listeners. onResume and each range
 * button call GetData, which sends the current size through Controller2 with this activity as the
 * RetrofitListener. onSuccess stores the response in bean and fills the texts and chart. The
 * chart's selection listener reads that stored response to show the date and price of the tapped
 * point. Other buttons open the list, intro and transfer screens.
 */
package com.cynemex.activity.shop.sipc;

import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.cynemex.R;
import com.cynemex.base.Constants;
import com.cynemex.bean.SIPCMainBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.view.VisualChartView;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class MySIPCAct extends LxBaseActivity implements View.OnClickListener,RetrofitListener{
    private TextView yue,price,mounth,threemounth,serven,data,detail,zhuanru,zhuanchu,dataprice,say;
    private TextView SIPC_count;
    private RelativeLayout showdata;
    /**
     * The number of days, kept as a string because it goes straight into the "size" request
     * parameter and into the chart loader; the first onResume request uses 7.
     */
    private String size = "7";
    private ImageView SIPC_back;
    private VisualChartView chartView;
    /**
     * The latest response, null until the first onSuccess. The chart selection listener indexes
     * into its list.
     */
    private SIPCMainBean bean;
    @Override
    protected int getLayoutId() {
        return R.layout.activity__mysipc;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.SIPC_back:
                finish();
                break;
            case R.id.mounth:
                // Any open point detail belongs to the old range, so it is hidden. size must be
                // set before GetData, because getquesHMap reads it when the request is built.
                showdata.setVisibility(View.GONE);
                ChangeColor(2);
                size = "30";
                GetData();
                break;
            case R.id.threemounth:
                showdata.setVisibility(View.GONE);
                ChangeColor(3);
                size = "90";
                GetData();
                break;
            case R.id.serven:
                showdata.setVisibility(View.GONE);
                ChangeColor(1);
                size = "7";
                GetData();
                break;
            case R.id.detail:
                Intent inent = new Intent(this, SIPClistAct.class);
                startActivity(inent);
                break;
            // The intro screen replaces this one, and its open button starts this activity again
            // and finishes itself, so the two swap instead of stacking.
            case R.id.say:
                Intent in = new Intent(this, MySIPCdecAct.class);
                startActivity(in);
                finish();
                break;
            case R.id.zhuanru:
                Intent intenttl = new Intent(this, MySIPCjiaoyiAct.class);
                // type 1 and type 2 select the two transfer directions on the same screen.
                intenttl.putExtra("type",1);
                startActivity(intenttl);
                break;
            case R.id.zhuanchu:
                Intent intenttlc = new Intent(this, MySIPCjiaoyiAct.class);
                intenttlc.putExtra("type",2);
                startActivity(intenttlc);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initEventAndData() {
        setTitle("SIPC介绍");
       showdata = (RelativeLayout)findViewById(R.id.showdata);
       say =(TextView)findViewById(R.id.say) ;
        Spanned html=null ;
        // The two-argument fromHtml with a mode flag exists only from API 24 (N); older devices
        // use the one-argument form with the same markup. A grey description is followed by blue
        // "more" text, and a tap anywhere on the view goes to the intro screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            html = Html.fromHtml("<font color=\"#999999\">SIPC是基于区块链技术在，SimpleChain公链上发行的 "
                    + "通证资源，目前广泛运营在SIPC生态内的，电商、游戏、 "
                    + "社交、咨询等平台。</font>"
                    + "<font color=\"#3674B9\">更多介绍</font>", Html.FROM_HTML_MODE_LEGACY);
        }else {
            html= Html.fromHtml("<font color=\"#999999\">SIPC是基于区块链技术在，SimpleChain公链上发行的 "
                    + "通证资源，目前广泛运营在SIPC生态内的，电商、游戏、 "
                    + "社交、咨询等平台。</font>"
                    + "<font color=\"#3674B9\">更多介绍</font>");
        }
        say.setText(html);
        say.setOnClickListener(this);
        showdata.setVisibility(View.GONE);
        SIPC_back =(ImageView)findViewById(R.id.SIPC_back);
       zhuanru =(TextView) findViewById(R.id.zhuanru);
        zhuanru.setOnClickListener(this);
        zhuanchu =(TextView) findViewById(R.id.zhuanchu);
        zhuanchu.setOnClickListener(this);
        detail =(TextView) findViewById(R.id.detail);
        detail.setOnClickListener(this);
        SIPC_count =(TextView) findViewById(R.id.SIPC_count);
        price =(TextView) findViewById(R.id.price);
        mounth =(TextView) findViewById(R.id.mounth);
        mounth.setOnClickListener(this);
        threemounth =(TextView) findViewById(R.id.threemounth);
        threemounth.setOnClickListener(this);
        serven =(TextView) findViewById(R.id.serven);
        serven.setOnClickListener(this);
        dataprice =(TextView) findViewById(R.id.dataprice);
        data =(TextView) findViewById(R.id.data);
        yue =(TextView) findViewById(R.id.yue);
        chartView =(VisualChartView)findViewById(R.id.chartView);
        chartView.lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                showdata.setVisibility(View.VISIBLE);
                // The selected entry's y value is shown as the price, and its x value, truncated
                // to int, indexes the stored response list to find the date.
                dataprice.setText("市场参考价：¥"+e.getY()+"/SIPC");
                SIPCMainBean.DataBean.ListBean bean = MySIPCAct.this.bean.getData().getList().get((int)e.getX());
                data.setText(bean.getDate());
            }

            @Override
            public void onNothingSelected() {

            }
        });
        SIPC_back.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting here refreshes the figures whenever the screen returns to the foreground, for
        // example after a transfer screen closes.
        GetData();
    }
    /**
     * Formats to two decimals with the default locale's DecimalFormat, e.g. 3.14159 gives "3.14"
     * and 2 gives "2.00".
     */
    public String GetFormat(double price){
        DecimalFormat df = new DecimalFormat("0.00");
        String result = df.format(price);
        return result + "";
    }
    //获取SIPC钱包数据
    private void GetData() {
        // The result arrives later in onSuccess or onError on this activity.
        Controller2.getMyData(this, Constants.GETISNEWWALLETLISTMAIN, getquesHMap(), SIPCMainBean.class, this);
    }

    //请求参数
    public Map<String, String> getquesHMap() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("size", size);
        return hashMap;
    }

    @Override
    public void onSuccess(Object data) {
        // Responses of any other type are ignored and leave bean unchanged.
        if(data instanceof SIPCMainBean){
            bean = (SIPCMainBean) data;
            SIPC_count.setText(bean.getData().getSipcNum());
            price.setText("市场参考价：¥"+bean.getData().getSipcPrice()+"/SIPC");
            // Only the exact string "0.00" hides the approximate value line; any other text, such
            // as "0", shows it.
            if(bean.getData().getSipcNum().equals("0.00")){
                yue.setVisibility(View.GONE);
            } else {
                yue.setVisibility(View.VISIBLE);
                yue.setText("≈¥"+bean.getData().getSipcBalance());
            }
            chartView.SIPCloadBarData(this,bean.getData().getList(),size);

        }
    }

    @Override
    public void onError(String msg) {
        // The generic server-error text is suppressed, and every other error message is shown as a
        // toast.
        if (!"服务器出错".equals(msg)) {
            showToast(msg);
        }
    }

    @Override
    public void closeRefresh() {

    }

    //切换时间区间按钮背景
    private void ChangeColor(int i) {
        // All three buttons are reset first and then one is made white: 1 for 7 days, 2 for 30 and
        // 3 for 90. Any other value leaves all three reset.
        mounth.setBackground(getResources().getDrawable(R.drawable.sipc_bgbutton));
        threemounth.setBackground(getResources().getDrawable(R.drawable.sipc_bgbutton));
        serven.setBackground(getResources().getDrawable(R.drawable.sipc_bgbutton));
        if(i == 1){
            serven.setBackground(getResources().getDrawable(R.color.white));
        }
        if(i == 2){
            mounth.setBackground(getResources().getDrawable(R.color.white));
        }

        if(i == 3){
            threemounth.setBackground(getResources().getDrawable(R.color.white));
        }
    }

}
