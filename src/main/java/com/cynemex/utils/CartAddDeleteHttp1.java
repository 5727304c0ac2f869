/*
 * Sends the rebate and cart requests as form posts through xUtils, each carrying the same headers
 * built by params. Answers arrive asynchronously in an Answer, which parses the body as JSON and
 * passes it to that request's onAnswer. The rebate amount goes to the listener held in a static
 * field, which each constructor call replaces. A CartAddDeleteHttp1 must therefore be constructed
 * before getMasterPrice has anyone to report to.
 */
package com.cynemex.utils;

import android.app.Activity;
import android.webkit.WebSettings;

import com.cynemex.adapter.FgCartShopAdapter;
import com.cynemex.base.GlobalApp;
import com.cynemex.bean.ResultBean;
import com.cynemex.fragment.ShopCartActFragment;
import com.cynemex.gtinterface.MaseterPriceCallBack;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The cart requests of the cart screen opened from goods (ShopCartActFragment), which passes the
 * url and the login cookie itself.
 */
public class CartAddDeleteHttp1 {

    /**
     * Static, so it is shared by every instance: the most recently constructed object decides who
     * hears the rebate.
     */
    private static MaseterPriceCallBack callBack;

    public CartAddDeleteHttp1(MaseterPriceCallBack callBack) {
        CartAddDeleteHttp1.callBack = callBack;
    }

    /**
     * The cookie goes in the token header, alongside the app version, a fixed channel, the shop id
     * and the WebView's default user agent.
     */
    private static RequestParams params(String url, String cookie) {
        RequestParams params = new RequestParams(url);
        params.addHeader("token", cookie);
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_QQSK");
        params.addHeader("Shop-Id", CommonUtils.getShareId());
        params.addHeader("User-Agent", WebSettings.getDefaultUserAgent(GlobalApp.getContext()));
        return params;
    }

    /**
     * Asks the estimated rebate of the goods (spuCodes joined by ","); the amount, which the
     * server puts in msg, goes to the callback's getPrice.
     */
    public static void getMasterPrice(String url, String cookie, String spuCodes, String from, String ifBuySelf) {
        RequestParams params = params(url, cookie);
        params.addBodyParameter("spuCode", spuCodes);
        params.addBodyParameter("from", from);
        params.addBodyParameter("ifBuySelf", ifBuySelf);
        x.http().post(params, new Answer() {
            @Override
            void onAnswer(JSONObject json) {
                // Stays null until a CartAddDeleteHttp1 has been constructed; until then the
                // answer is dropped.
                if (callBack != null) {
                    callBack.getPrice(json.optString("msg"));
                }
            }
        });
    }

    /**
     * Deletes the cart entries (cartIds as "[id,id]"); when done the cart list is loaded again.
     */
    public static void removeGoods(String url, String cartIds, String cookie, final Activity activity, final FgCartShopAdapter adapter) {
        RequestParams params = params(url, cookie);
        params.addBodyParameter("cartIds", cartIds);
        x.http().post(params, new Answer() {
            @Override
            void onAnswer(JSONObject json) {
                // Only a status of 200 reloads the cart through ShopCartActFragment; any other
                // status shows the server's msg as a toast and leaves the list as it was.
                if (json.optInt("status") == ResultBean.CODE_200) {
                    ShopCartActFragment.getCartData(activity, adapter);
                } else {
                    GlobalApp.showToast(json.optString("msg"));
                }
            }
        });
    }

    /**
     * Sets the count of a cart entry.
     */
    public static void addCartGoodsNum(String url, String cartId, String number, String cookie) {
        RequestParams params = params(url, cookie);
        params.addBodyParameter("cartId", cartId);
        params.addBodyParameter("productNum", number);
        x.http().post(params, new Answer() {
            @Override
            void onAnswer(JSONObject json) {
                // Success needs no feedback here; only a failed status shows the server's msg.
                if (json.optInt("status") != ResultBean.CODE_200) {
                    GlobalApp.showToast(json.optString("msg"));
                }
            }
        });
    }

    /**
     * Parses the answer's JSON; failures are only logged.
     */
    private abstract static class Answer implements Callback.CommonCallback<String> {

        /**
         * Receives the parsed body; a reply that is not valid JSON never reaches it.
         */
        abstract void onAnswer(JSONObject json);

        @Override
        public void onSuccess(String result) {
            // A JSONException from malformed text is caught here, so the request's caller is not
            // told of it.
            try {
                onAnswer(new JSONObject(result));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // Network and server errors are only printed; no toast or callback follows, so the
            // screen gets no signal that the request failed.
            ex.printStackTrace();
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    }
}
