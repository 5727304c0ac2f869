/*
 * Declares paired success and error callbacks for saving an address and for checking an id card;
 * the check reports success as an int code.
 */
package com.cynemex.lx.view;

import com.cynemex.lx.base.MVCView;

/**
 * 添加/修改地址
 */
public interface NewAddressView extends MVCView {

    /**
     * 保存地址信息-成功
     * @param result
     */
    void commitAddressSu(String result);

    /**
     * 保存地址信息-失败
     * @param msg
     */
    void commitAddressEr(String msg);

    void checkIdCardSu(int code);
    void checkIdCardEr(String msg);
}
