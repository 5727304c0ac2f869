/*
 * Looks up one member of the owner's shop from the search text passed in, then shows that member's
 * avatar, nickname, license time and sales total. Setup reads the text and a type from the intent.
 * GetTopData then picks one of two URLs from the type, posts masterShopId with either loginMobile
 * or nickname, and adds the member filter for type 2. The OkHttp answer is parsed on a background
 * thread into the bean field, and myhandler then fills the views or shows the error view on the
 * main thread.
 */
package com.cynemex.activity.shop;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.base.Constants;
import com.cynemex.base.SpannableStringUtil;
import com.cynemex.bean.ShopCenterBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.AppManager;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.TDevice;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopManagerCenterSearchAct extends LxBaseActivity {
    private AVLoadingIndicatorView lodingview;
    private ImageView userimage;
    private TextView username;
    private TextView userprice;
    private TextView usertime;
    private String content;
    private ShopCenterBean bean;
    private View errview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopmanagercentersearch;
    }

    @Override
    protected void initEventAndData() {
        setTitle("店铺管理");
        userimage=(ImageView)findViewById(R.id.userimage);
        username=(TextView)findViewById(R.id.username);
        usertime=(TextView)findViewById(R.id.usertime);
        userprice=(TextView)findViewById(R.id.ruserprice);
        lodingview=(AVLoadingIndicatorView)findViewById(R.id.lodingview);
        errview=findViewById(R.id.drr);
        // Defaults to empty when the key is missing; ShopManagerCenterSAct only opens this screen
        // with non-empty text.
        content=getIntent().getExtras().getString("content","");
        // Without a type key the first URL is used; ShopManagerCenterSAct always passes 2.
        GetTopData(getIntent().getExtras().getInt("type",1));
    }
    private void GetTopData(int i) {
        String url ;
        // 1 selects one URL and any other value selects the second, but the filter below is added
        // only for 2, so a type of 3 would use the second URL with no type field.
        if(i==1){
            url=Constants.SHUPMANAGERCENTERMRESEARCHTOTLE;
        }else{
            url=Constants.SHUPMANAGERCENTERMRESEARCH;
        }
        OkHttpClient mOkHttpClient=new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("masterShopId", CommonUtils.getUserId());
        // search by phone number if the input looks like one, otherwise by nickname
        if(SpannableStringUtil.NewisMobile(content)){
            builder.add("loginMobile", content);
        }else{
            builder.add("nickname", content);
        }
        if(i==2){
            // A missing mtype sends 0.
            builder.add("type", ""+getIntent().getExtras().getInt("mtype",0));
        }
        FormBody formBody = builder.build();
        // Only the token and client headers are sent here, while the list screen's request also
        // sends Shop-Id and User-Agent.
        Request request=new Request.Builder().url(url).addHeader("token",CommonUtils.getToken(ShopManagerCenterSearchAct.this)).addHeader("Client-Version",TDevice.getVersionName()).addHeader("Client-Channel","ANDROID_QQSK").post(formBody).build();
        Call call=mOkHttpClient.newCall(request);
        // OkHttp runs these callbacks off the main thread, so views are only touched through
        // myhandler.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                myhandler.sendEmptyMessage(2);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read fully as a string; an empty one is ignored and sends no
                // message.
                String result=response.body().string();
                try {
                    if(!TextUtils.isEmpty(result)){
                        JSONObject object=new JSONObject(result);
                        if(object.getInt("status")==CODE_200){
                            // The bean is written before message 1 is sent, and the handler reads
                            // it when that message arrives; a non-200 status leaves the previous
                            // bean untouched.
                            bean=new ShopCenterBean();
                            bean.setNickname(object.getJSONObject("data").getString("nickname"));
                            bean.setHeadimgurl(object.getJSONObject("data").getString("headimgurl"));
                            // saleSum keeps its raw JSON type and is later turned into text by
                            // string concatenation, so 12.5 shows as 12.5.
                            bean.setSaleSum(object.getJSONObject("data").get("saleSum"));
                            bean.setGmtLicense(object.getJSONObject("data").getString("gmtLicense"));
                            bean.setInviteeType(object.getJSONObject("data").getString("inviteeType"));
                            myhandler.sendEmptyMessage(1);
                        }else{
                            myhandler.sendEmptyMessage(2);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private Handler myhandler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Once the screen is gone, a late answer changes nothing. Otherwise any message other
            // than 1, as for a failed request, shows the error view and hides the loading
            // indicator. An empty body or a JSONException sends no message at all.
            if (AppManager.isDestroy(ShopManagerCenterSearchAct.this)) return false;
            if(msg.what==1){
                // Glide loads the avatar asynchronously into userimage, while the text fields are
                // set at once.
                Glide.with(ShopManagerCenterSearchAct.this).load(bean.getHeadimgurl()).into(userimage);
                username.setText(bean.getNickname());
                usertime.setText(bean.getGmtLicense());
                userprice.setText(""+bean.getSaleSum());
                lodingview.setVisibility(View.GONE);
            }else{
                errview.setVisibility(View.VISIBLE);
                lodingview.setVisibility(View.GONE);
            }
            return false;
        }
    });
}
