/*
 * Callbacks UserCallback invokes with a parsed result, an error message, or on finish.
 */
package com.cynemex.okhttputil;

/**
 * 请求网络返回接口
 *
 * @param <T>
 */
public interface RetrofitListener<T> {
    void onSuccess(T object);

    void onError(String msg);

    void closeRefresh();

}
