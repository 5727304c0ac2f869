package com.cynemex.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cynemex.R;
import com.cynemex.base.Constants;
import com.cynemex.base.MessageEvent;
import com.cynemex.bean.MessageNotificationBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.TDevice;
import com.wang.avi.AVLoadingIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class NewsNotificationAct extends LxBaseActivity implements View.OnClickListener {
    private LinearLayout exer_R,custom_R,notifi_R,errorPage;
    private TextView exertext,customtext,notifitext,Smessagecount_text,Pmessagecount_text;
    private AVLoadingIndicatorView lodingview;
    private Intent intent;
    private MessageNotificationBean messagebean;
    @Override
    protected void initEventAndData() {
        setTitle("消息通知");
        EventBus.getDefault().register(this);
        InitView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    Handler Myhandler=new Handler(new Handler.Callback(){
        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what==1){
                lodingview.setVisibility(View.INVISIBLE);
                errorPage.setVisibility(View.INVISIBLE);
                exertext. setText(messagebean.getData().getMarketingMsg());
                notifitext.setText(messagebean.getData().getTrasactionMsg());
                if(messagebean.getData().getTrasactionCount()==0){
                    Smessagecount_text.setVisibility(View.GONE);
                }else{
                    Smessagecount_text.setText(messagebean.getData().getTrasactionCount()+"");
                }
                if(messagebean.getData().getMarketingCount()==0){
                    Pmessagecount_text.setVisibility(View.GONE);
                }else{
                    Pmessagecount_text.setText(messagebean.getData().getMarketingCount()+"");
                }
            }else if(msg.what==2){//加载不到数据
                lodingview.setVisibility(View.INVISIBLE);
                exertext.setText("");
                customtext.setText("");
                notifitext.setText("");
                exer_R.setClickable(false);
                custom_R.setClickable(false);
                notifi_R.setClickable(false);

            }else if(msg.what==3){
                lodingview.setVisibility(View.INVISIBLE);
                errorPage.setVisibility(View.VISIBLE);
            }else if(msg.what==4){
                intent=new Intent(NewsNotificationAct.this,NewsDetailListAct.class);
                intent.putExtra("title","活动消息");
                intent.putExtra("type",1);
                intent.putExtra("cookie",CommonUtils.getToken(NewsNotificationAct.this));
                startActivity(intent);
            }else if(msg.what==5){
                intent=new Intent(NewsNotificationAct.this,NewsDetailListAct.class);
                intent.putExtra("title","通知消息");
                intent.putExtra("type",2);
                intent.putExtra("cookie",CommonUtils.getToken(NewsNotificationAct.this));
                startActivity(intent);
            }
        return false;}
    });

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent event) {
        if(event==null)return;
        if(event.businessType==21){
            finish();
        }

    }

    private void InitView() {
        Smessagecount_text=(TextView) findViewById(R.id.Smessagecount_text);
        Pmessagecount_text=(TextView) findViewById(R.id.Pmessagecount_text);
        errorPage=(LinearLayout)findViewById(R.id.ll_error_withdraw);
        lodingview=(AVLoadingIndicatorView) findViewById(R.id.lodingview);
        exertext=(TextView)findViewById(R.id.exertext);
        customtext=(TextView)findViewById(R.id.customtext);
        notifitext=(TextView)findViewById(R.id.notifitext);
        exer_R=(LinearLayout) findViewById(R.id.exer_R);
        exer_R.setOnClickListener(this);
        custom_R=(LinearLayout) findViewById(R.id.custom_R);
        custom_R.setOnClickListener(this);
        notifi_R=(LinearLayout) findViewById(R.id.notifi_R);
        notifi_R.setOnClickListener(this);

    }

    private void GetData(){
        lodingview.setVisibility(View.VISIBLE);
        String url= Constants.SREACHUNREADCOUNT;
        RequestParams params = new RequestParams(url);
        params.addHeader("token",CommonUtils.getToken(this));
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_QQSK");
        params.addHeader("User-Agent", WebSettings.getDefaultUserAgent(this));
        params.addHeader("Shop-Id", CommonUtils.getShareId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DzqLogUtil.showLogE("HyData1",result);
                if(!TextUtils.isEmpty(result)) {
                    messagebean = JSONObject.parseObject(result, MessageNotificationBean.class);
                    if (messagebean.getCode() == CODE_200) {
                        Myhandler.sendEmptyMessage(1);
                    } else{
                        showToast("未获取到数据!");
                        Myhandler.sendEmptyMessage(2);
                    }
                }
            }
            @Override
            public void onCancelled(CancelledException cex) {
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Myhandler.sendEmptyMessage(3);
            }
            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exer_R:
                umPoint(this, "personalcenter_news_activity");
                SetRead("B");
                break;
            case R.id.custom_R:
                break;
            case R.id.notifi_R:
                umPoint(this, "personalcenter_news_notice");
                SetRead("A");
                break;
        }
    }

    @Override
    protected void back() {
        super.back();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newsnotification;
    }

    @Override
    protected void onResume() {
        super.onResume();
        GetData();
    }

    private void SetRead(final String type) {
        String url= Constants.CLEANUNREADCOUNT;
        RequestParams params = new RequestParams(url);
        params.addHeader("token",CommonUtils.getToken(this));
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_QQSK");
        params.addHeader("User-Agent", WebSettings.getDefaultUserAgent(this));
        params.addHeader("Shop-Id", CommonUtils.getShareId());
        params.addBodyParameter("code",type);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DzqLogUtil.showLogE("HyData1",result);
                try {
                    if(!TextUtils.isEmpty(result)) {
                        org.json.JSONObject jsonObject=new org.json.JSONObject(result);
                        int status=jsonObject.optInt("status");
                        if (status == CODE_200) {
                            if(type.equals("B")){
                                Myhandler.sendEmptyMessage(4);
                            }else{
                                Myhandler.sendEmptyMessage(5);
                            }
                        } else{
                            showToast("设置已读失效");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onCancelled(CancelledException cex) {
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }
            @Override
            public void onFinished() {
            }
        });
    }
}
