/*
 * Sends shopping-cart changes to the server through Controller2: add an item, change a quantity,
 * and delete cart entries. Each method builds a parameter map, picks an endpoint from Constants
 * and passes an anonymous RetrofitListener<ResultBean>. The add and quantity methods only show a
 * toast, holding the message, when the status is not CODE_200 or on error. The delete methods call
 * the caller's ShareSaveCallBack.onComplete only when the status is CODE_200. closeRefresh is
 * empty in every listener.
 */
package com.cynemex.utils;

import android.app.Activity;
import android.content.Context;

import com.cynemex.base.Constants;
import com.cynemex.base.GlobalApp;
import com.cynemex.bean.ResultBean;
import com.cynemex.gtinterface.ShareSaveCallBack;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;

import java.util.HashMap;
import java.util.Map;

//购物车联网操作
public class CartAddDeleteHttp {
    private static final String HYLOG = CartAddDeleteHttp.class.getSimpleName();

    /*新加购物车*/
    public static void newAddCart(Context mContext, String skuId, String numbers) {
        // The skuId argument is sent under the key "productId", and the quantity goes as the
        // string it came in as.
        Map<String, String> params = new HashMap<>();
        params.put("productId", skuId);
        params.put("productNum", numbers);
        // There is no callback, so the caller cannot tell whether the item was added. Only a toast
        // reports a non-200 status or an error.
        Controller2.postMyData(mContext, Constants.NEW_ADDCART, params, ResultBean.class, new RetrofitListener<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                if (resultBean.status != ResultBean.CODE_200) {
                    GlobalApp.showToast(resultBean.msg);
                }
            }

            @Override
            public void closeRefresh() {

            }

            @Override
            public void onError(String error) {
                GlobalApp.showToast(error);
            }
        });
    }

    /**
     * 添加购物车数量
     */
    public static void addCartGoodsNum(Context context, String cartId, String number) {
        // This quantity is sent as a string through postMyData1, unlike newAddCartGoodsNum, which
        // sends an int.
        Map<String, String> params = new HashMap<>();
        params.put("cartId", cartId);
        params.put("productNum", number);
        Controller2.postMyData1(context, Constants.SHOPCART_ADDCARTNUM, params, ResultBean.class, new RetrofitListener<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                if (resultBean.status != ResultBean.CODE_200) {
                    GlobalApp.showToast(resultBean.msg);
                }
            }

            @Override
            public void closeRefresh() {

            }

            @Override
            public void onError(String error) {
                GlobalApp.showToast(error);
            }
        });
    }

    /**
     * 新的添加离线购物车数量
     */
    public static void newAddCartGoodsNum(Context context, String cartId, int number) {
        // Object values keep productNum as an Integer in the map handed to PutMyData.
        Map<String, Object> params = new HashMap<>();
        params.put("cartId", cartId);
        params.put("productNum", number);
        // As with newAddCart, the caller gets no result back; a failure shows up only as a toast.
        Controller2.PutMyData(context, Constants.changeNumOfRetail, params, ResultBean.class, new RetrofitListener<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                if (resultBean.status != ResultBean.CODE_200) {
                    GlobalApp.showToast(resultBean.msg);
                }
            }

            @Override
            public void closeRefresh() {

            }

            @Override
            public void onError(String error) {
                GlobalApp.showToast(error);
            }
        });
    }

    /**
     * 删除购物车   新的接口可以删除多个，但只要购物车列表
     */
    public static void newRemoveGoods(String cartIds, Activity mContext, ShareSaveCallBack callBack) {
        // All cart ids go in one "cartIds" string; the caller must format it the way the endpoint
        // expects.
        Map<String, Object> params = new HashMap<>();
        params.put("cartIds", cartIds);
        Controller2.PutMyData(mContext, Constants.deleteShoppingCartOfRetail, params, ResultBean.class, new RetrofitListener<ResultBean>() {

            @Override
            public void onSuccess(ResultBean bean) {
                // A non-CODE_200 status shows no toast and skips the callback, so the caller gets
                // no signal at all.
                if (bean.status == ResultBean.CODE_200) {
                    if (callBack != null) {
                        callBack.onComplete();
                    }
                }
            }

            @Override
            public void closeRefresh() {

            }

            @Override
            public void onError(String error) {
                // On a network error only the toast appears; callBack.onComplete is not called.
                GlobalApp.showToast(error);
            }
        });
    }

    /**
     * 删除购物车及商品信息
     */
    public static void removeGoods(String cartIds, Activity mContext, ShareSaveCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("cartIds", cartIds);
        // This sends the same "cartIds" key as newRemoveGoods, but with String values through
        // postMyData1 to SHOPPINGCART_DELCART, not PutMyData.
        Controller2.postMyData1(mContext, Constants.SHOPPINGCART_DELCART, params, ResultBean.class, new RetrofitListener<ResultBean>() {
            @Override
            public void closeRefresh() {

            }

            @Override
            public void onSuccess(ResultBean bean) {

                // Same rule as newRemoveGoods.
                if (bean.status == ResultBean.CODE_200) {
                    if (callBack != null) {
                        callBack.onComplete();
                    }
                }
            }

            @Override
            public void onError(String error) {
                GlobalApp.showToast(error);
            }
        });
    }
}
