/*
 * Builds and sends a GET request for one page of data, with each entry of params added as a string
 * parameter and token, client version, channel, shop id and user agent added as headers. The reply
 * is parsed into SecondaryPageBean and reaches listener.onSuccess only when its status equals
 * ResultBean.CODE_200. Every other outcome goes to onError with a message, and closeRefresh is
 * called once the request ends. One shared instance serves all callers.
 */
package com.cynemex.base;

import android.webkit.WebSettings;

import com.google.gson.reflect.TypeToken;
import com.cynemex.bean.SecondaryPageBean;
import com.cynemex.bean.ResultBean;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.GsonUtil;
import com.cynemex.utils.TDevice;

import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class RequestController {
    private static RequestController mController;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static RequestController getInstance() {
        if (mController == null) {
            mController = new RequestController();
        }
        return mController;
    }

    private RequestController() {

    }
    public void getPageData(final String baseUrl, final Map<String, Object> params, final RetrofitListener listener) {
        // The lock covers only building and dispatching the request; x.http().get returns at once
        // and its callbacks run later, outside the lock.
        synchronized (this) {

            RequestParams entity = new RequestParams(baseUrl);
            DzqLogUtil.showLogE("dd", baseUrl + "");
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                DzqLogUtil.showLogE("cdj", "键" + " key ：" + entry.getKey() + " 值" + "value ：" + entry.getValue());
                // Each value is turned into text with toString, so a null value in params throws
                // here before any request is sent.
                entity.addBodyParameter(entry.getKey(), entry.getValue().toString());
            }
            entity.addHeader("token", CommonUtils.getToken(GlobalApp.getContext()));
            entity.addHeader("Client-Version", TDevice.getVersionName());
            entity.addHeader("Client-Channel", "ANDROID_QQSK");
            entity.addHeader("Shop-Id", CommonUtils.getShareId());
            entity.addHeader("User-Agent", WebSettings.getDefaultUserAgent(GlobalApp.application));//获取默认的user-agent
            //执行网络请求
            x.http().get(entity, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {

                        SecondaryPageBean pageBean = GsonUtil.getGson().fromJson(result, new TypeToken<SecondaryPageBean>() {
                        }.getType());

                        DzqLogUtil.showLogE("dd", result + "");
                        // Success needs all three conditions: a parsed bean, a status equal to
                        // CODE_200, and a non-null listener.
                        if (pageBean != null && pageBean.getStatus() == ResultBean.CODE_200 && listener != null) {
                            listener.onSuccess(pageBean);
                        } else if (listener != null) {
                            // A status of 500 gives onError("500"); a null bean makes getStatus
                            // throw here, and the catch below reports that as a parse error.
                            listener.onError(pageBean.getStatus() + "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError("解析异常");
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (listener != null) {
                        listener.onError("请求失败！");
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    if (listener != null) {
                        listener.onError("请求取消！");
                    }
                }

                @Override
                public void onFinished() {
                    // onFinished follows success, error and cancel alike, so closeRefresh is
                    // called after every outcome.
                    if (listener != null) listener.closeRefresh();
                }
            });
        }
    }
}
