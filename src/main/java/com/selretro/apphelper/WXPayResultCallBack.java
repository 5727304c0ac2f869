package com.selretro.apphelper;

/**
 * 使用微信小程序支付api时的回调接口
 * <p>通过此接口得知支付结果</p>
 */
public interface WXPayResultCallBack {
    /**
     * 收到支付结果时的回调方法
     */
    void onSuccess();

    /**
     * 调用支付时失败时的回调，如果为错误码，可参考{@link AppHelper}中的静态常量定义
     *
     * @param errorCode
     */
    void onError(int errorCode);
}
