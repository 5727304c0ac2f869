/*
 * Adapts an xUtils string callback to a RetrofitListener: the response text is parsed with Gson
 * into the requested class and passed on, and failures become plain error messages. ResultBean
 * results get the same handling on success and on HTTP errors. A zero status is replaced by a
 * nonzero code, and a 401 status shows a re-login toast and clears the login instead of reaching
 * the listener. onFinished then tells the listener to close its refresh.
 */
package com.cynemex.okhttputil;

import android.content.Context;

import com.cynemex.R;
import com.cynemex.base.GlobalApp;
import com.cynemex.bean.ResultBean;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.GsonUtil;
import com.cynemex.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

/**
 * 返回对象在json中
 *
 * @param <T>
 */
public class UserCallback<T> implements Callback.CommonCallback<String> {

    private String tag = "cdj";
    private Class<T> dataBean;
    private RetrofitListener<T> listener;
    /**
     * path appears only in log lines; context is needed only to clear the login on a 401.
     */
    private String path;
    private Context context;


    public UserCallback(Context context, String path, Class<T> dataBean, RetrofitListener<T> listener) {
        this.context = context;
        this.path = path;
        this.dataBean = dataBean;
        this.listener = listener;
    }


    @Override
    public void onSuccess(String result) {

        DzqLogUtil.showLogE(tag, "onSuccess=====" + path + "====   \n" + result);
        try {

            // Gson returns null for empty input, and then no listener method is called here at
            // all. A parse failure throws and ends in onError with an empty message.
            Object resultObj = GsonUtil.getGson().fromJson(result, dataBean);
            if (listener != null && resultObj != null) {

                // 回调onSuccess处理实际结果逻辑
                if (resultObj instanceof ResultBean) {
                    // Lets the server report the result in either field. For a body of
                    // {"code":401}, status is absent and stays 0, code is 401, so status becomes
                    // 401 and the next check treats the user as logged out.
                    if (((ResultBean) resultObj).status == 0 && ((ResultBean) resultObj).code != 0) {
                        ((ResultBean) resultObj).status = ((ResultBean) resultObj).code;
                    }
                    // On a 401 the listener gets neither onSuccess nor onError, only closeRefresh
                    // from onFinished, so callers must not wait for a result in that case.
                    if (((ResultBean) resultObj).status == ResultBean.CODE_401) {
                        GlobalApp.showToast(R.string.please_login_again);
                        CommonUtils.clearLogin(context);

                    } else {
                        listener.onSuccess((T) resultObj);
                    }
                } else {
                    listener.onSuccess((T) resultObj);
                }

            }
        } catch (Exception e) {
            DzqLogUtil.showLogE(tag, "onSuccess=====" + path + "====Exception   \n" + GsonUtil.toJsonStr(e));
            if (listener != null) {
                listener.onError("");
            }

        }

    }

    @Override
    public void onError(Throwable e, boolean isOnCallback) {

        DzqLogUtil.showLogE(tag, "onError=====" + path + "=  onError===\n" + e.getMessage());
        if (e != null) {
            DzqLogUtil.showLogE(tag, "onError=====" + path + "=  onError===\n" + GsonUtil.toJsonStr(e));
        }


        if (listener != null) {

            // Only HTTP failures carry a server body worth reading; any other Throwable gets the
            // fixed message in the else branch.
            if (e instanceof HttpException) { // 网络错误
                HttpException ex = (HttpException) e;

                String errStr = "";
                try {
                    // The error body must be JSON with a msg key. Otherwise the JSONException is
                    // caught below and the listener gets onError with an empty message.
                    JSONObject jsonObject = new JSONObject(ex.getResult());
                    String message = jsonObject.getString("msg"); // 拿到message
                    errStr = message;
                    if (StringUtils.isEmpty(errStr)) {
                        // An empty msg is replaced by a fixed fallback text.
                        errStr = "\u670d\u52a1\u5668\u51fa\u9519";
                    }

                    // The error body is parsed again into dataBean so the same status/code merge
                    // and 401 handling apply as in onSuccess; otherwise the msg text is reported.
                    Object resultObj = GsonUtil.getGson().fromJson(ex.getResult(), dataBean);

                    if (resultObj != null) {
                        if (resultObj instanceof ResultBean) {
                            if (((ResultBean) resultObj).status == 0 && ((ResultBean) resultObj).code != 0) {
                                ((ResultBean) resultObj).status = ((ResultBean) resultObj).code;
                            }
                            if (((ResultBean) resultObj).status == ResultBean.CODE_401) {
                                GlobalApp.showToast(R.string.please_login_again);
                                CommonUtils.clearLogin(context);
                            } else {
                                listener.onError(errStr);
                            }
                        } else {
                            listener.onError(errStr);
                        }
                    } else {
                        listener.onError(errStr);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    listener.onError(errStr);
                }

            } else {
                listener.onError("\u8bf7\u6c42\u5931\u8d25");

            }
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException e) {

        // A cancellation is reported to the listener as an error carrying the exception's message.
        if (listener != null) {
            listener.onError(e.getMessage());
        }
    }

    @Override
    public void onFinished() {

        // xUtils runs this after success, error or cancellation, so closeRefresh arrives even when
        // no result or error was delivered, as on a 401.
        if (listener != null) {
            listener.closeRefresh();
        }
    }


}
