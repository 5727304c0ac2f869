/*
 * Posts an order number and type as a form to the URL in Constants.INCOMEREMIND using OkHttp, then
 * hands the raw response body string to DifCustemerControl. The request is queued asynchronously,
 * so the result arrives later on an OkHttp worker thread, not on the caller's thread.
 */
package com.cynemex.lx.model;

import android.app.Activity;
import android.webkit.WebSettings;

import com.cynemex.base.Constants;
import com.cynemex.lx.base.MVCModel;
import com.cynemex.lx.control.DifCustemerControl;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.TDevice;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DifCustemerModel extends MVCModel<DifCustemerControl> {

    public DifCustemerModel(DifCustemerControl mControl) {
        super(mControl);
    }

    @Override
    public void release() {

    }


    public void getCustemerInfo(Activity context, String orderNo, String type) {
        String url = Constants.INCOMEREMIND;
        // Creates a fresh client for each call, so no connection pool or settings are shared with
        // other requests.
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("orderNo", orderNo);
        builder.add("type", type);
        FormBody requestBody = builder.build();
        // The User-Agent is the WebView default agent string for this context. Because one is set
        // here, OkHttp does not add its own.
        Request request = new Request.Builder()
                .addHeader("token", CommonUtils.getToken(context))
                .addHeader("Client-Version", TDevice.getVersionName())
                .addHeader("Client-Channel", "ANDROID_QQSK")
                .removeHeader("User-Agent")
                .addHeader("Shop-Id", CommonUtils.getShareId())
                .addHeader("User-Agent", WebSettings.getDefaultUserAgent(context))
                .url(url)
                .post(requestBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads and closes the body, so it can be called only once. The body is
                // passed on unparsed, whatever the HTTP status.
                final String result = response.body().string();
                DzqLogUtil.showLogE("HyDif", result);
                mControl.backUserInfoResult(result);
            }
        });
    }
}
