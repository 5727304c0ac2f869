/*
 * Loads the shop owner's profile and shop details from the server into editable fields, and
 * submits edits back. Both network callbacks only store data and post a numbered message;
 * myhandler then updates the views. The codes are 1 for error, 2 for an empty response, 3 for
 * loaded data, 4 for a successful update, and 5 for a rejected update. onDestroy clears those
 * messages and nulls the handler, and sendHandleMessage drops any message posted after that.
 */
package com.cynemex.activity.shop;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.cynemex.R;
import com.cynemex.base.Constants;
import com.cynemex.bean.ResultBean;
import com.cynemex.bean.ShopSettingBean;
import com.cynemex.bean.UserSession;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.StringUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;
import java.util.Map;

/**
 * 店铺设置
 */
public class ShopSettingAct extends LxBaseActivity {
    private ImageView userimage;
    private EditText username, userwechat, shopname, shopdetail;
    private TextView userphone, submit;
    /**
     * Session loaded at start. After a successful update its shop name is replaced and the session
     * is saved again.
     */
    private UserSession userSession;
    /**
     * Set by getData's success callback just before message 3 is sent; the handler reads it only
     * for that message.
     */
    private ShopSettingBean user;
    private AVLoadingIndicatorView lodingview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopsetting;
    }

    @Override
    protected void initEventAndData() {
        setTitle("店铺设置");
        userSession = CommonUtils.getUserSession(this);
        userimage = findViewById(R.id.userimage);
        username = findViewById(R.id.username);
        userphone = findViewById(R.id.userphone);
        userwechat = findViewById(R.id.userwechat);
        shopname = findViewById(R.id.shopname);
        shopdetail = findViewById(R.id.shopdetail);
        lodingview = (AVLoadingIndicatorView) findViewById(R.id.lodingview);
        submit = findViewById(R.id.submit);
        submit.setOnClickListener(v -> submitData());
        // Loading starts as soon as the views are bound, and the request sends no parameters.
        getData();
    }

    //            获取店铺信息
    private void getData() {
        Controller2.postMyData3(ShopSettingAct.this, Constants.SHOP_SETTINGINFO, null, ShopSettingBean.class, new RetrofitListener<ShopSettingBean>() {
            @Override
            public void onSuccess(ShopSettingBean bean) {
                // A null bean goes to message 2, which shows a generic load-error toast.
                if (bean != null) {
                    user = bean;
                    sendHandleMessage(3);
                } else {
                    sendHandleMessage(2);
                }
            }

            @Override
            public void onError(String msg) {
                // onError shows the server message itself, so message 1 only hides the loading
                // indicator.
                showToast(msg);
                sendHandleMessage(1);
            }

            @Override
            public void closeRefresh() {
            }
        });
    }

    //   修改店铺信息
    private void submitData() {
        // Only the four editable fields are sent. The phone number sits in a TextView and is not
        // part of the request.
        Map<String, String> map = new HashMap<>();
        map.put("ownerName", username.getText().toString());
        map.put("weixinNumber", userwechat.getText().toString());
        map.put("shopName", shopname.getText().toString());
        map.put("shopDesc", shopdetail.getText().toString());
        Controller2.postMyData3(ShopSettingAct.this, Constants.SHOP_SETUPDATATINGINFO, map, ResultBean.class, new RetrofitListener<ResultBean>() {
            @Override
            public void onSuccess(ResultBean bean) {
                if (bean != null) {
                    // Only status CODE_200 counts as success; any other status becomes message 5.
                    if (bean.status == CODE_200) {
                        sendHandleMessage(4);
                    } else {
                        sendHandleMessage(5);
                    }
                } else {
                    sendHandleMessage(2);
                }
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
                sendHandleMessage(1);
            }

            @Override
            public void closeRefresh() {
            }
        });
    }

    /**
     * This Handler is created as a field with no Looper argument, so it binds to the thread that
     * constructs the activity, and callbacks update views through it. Returning false lets the
     * Handler's own handleMessage run as well, which does nothing by default.
     */
    private Handler myhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {//错误
                lodingview.setVisibility(View.GONE);
            } else if (msg.what == 2) {//加载实体类为空
                lodingview.setVisibility(View.GONE);
                showToast("获取出错");
            } else if (msg.what == 3) ///数据获取成功
            {
                lodingview.setVisibility(View.GONE);
                // A Glide failure is only logged, so the text fields below are still filled.
                try {
                    ((RequestBuilder) Glide.with(ShopSettingAct.this).load(user.headimgurl).centerCrop()).into(userimage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                username.setText(user.ownerName);
                userphone.setText(user.loginMobile);
                userwechat.setText(user.weixinNumber);
                shopname.setText(user.shopName);
                // shopDesc is applied only when it is non-empty; otherwise the field keeps its
                // layout content.
                if (!StringUtils.isEmpty(user.shopDesc)) {
                    shopdetail.setText(user.shopDesc);
                }
            } else if (msg.what == 4) ///更新成功
            {
                // The submitted shop name is saved into the session before the screen closes, so
                // the stored session matches what was sent.
                userSession.setShopName(shopname.getText().toString());
                CommonUtils.saveUserSession(mActivity, userSession);
                showToast("更新成功！");
                finish();
            } else if (msg.what == 5) ///更新失败
            {
                showToast("更新失败！");
            }
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myhandler != null) {
            // Removes codes 1 through 5, the full set this class passes to sendHandleMessage.
            for (int i = 1; i < 6; i++) {
                myhandler.removeMessages(i);
            }
            myhandler = null;
        }
    }

    private void sendHandleMessage(int m) {
        if (myhandler != null) {
            myhandler.sendEmptyMessage(m);
        }
    }
}
