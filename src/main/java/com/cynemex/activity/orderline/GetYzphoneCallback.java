/*
 * Turns the OkHttp reply to the phone-binding request from RegisterPhoneAct.GetYzphone into
 * messages on the activity's myhandler, because it runs on an OkHttp worker thread and must not
 * touch views. A 200 code stores the returned token on the activity and then sends 12. An error
 * code, an empty body, malformed JSON or a network failure sends 15 with text to show.
 */
package com.cynemex.activity.orderline;

import android.text.TextUtils;

import com.cynemex.bean.ResultBean;
import com.cynemex.utils.DzqLogUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class GetYzphoneCallback implements Callback {
    /**
     * Supplies the token field and myhandler that receive the result.
     */
    final RegisterPhoneAct activity;
    /**
     * Request URL, used only to tag the log line.
     */
    final String path;

    GetYzphoneCallback(RegisterPhoneAct act, String requestPath) {
        activity = act;
        path = requestPath;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.myhandler.obtainMessage(15, "网络连接失败，请重试").sendToTarget();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // string() reads the whole body once, so it cannot be read again later.
        String responseData = response.body().string();
        DzqLogUtil.showLogE("ddddd", path + "---->    response received");
        try {
            if (!TextUtils.isEmpty(responseData)) {
                JSONObject jsonObject = new JSONObject(responseData);
                // A missing code, data or token field throws JSONException and ends in the catch
                // below with the generic error text.
                if (jsonObject.getInt("code") == ResultBean.CODE_200) {
                    activity.token = jsonObject.getJSONObject("data").getString("token");
                    activity.myhandler.sendEmptyMessage(12);
                } else {
                    // The toast must run on the UI thread, and the login button is tapped again.
                    activity.myhandler.obtainMessage(15, jsonObject.getString("msg")).sendToTarget();
                }
            } else {
                activity.myhandler.obtainMessage(15, "请求数据出错").sendToTarget();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.myhandler.obtainMessage(15, "请求数据出错").sendToTarget();
        }
    }
}
