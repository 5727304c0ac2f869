package com.cynemex.lx.view;

import com.cynemex.lx.base.MVCView;

/**
 * 添加/修改地址
 */
public interface NewAddressView extends MVCView {

    /**
     * 保存地址信息-成功
     * @param s
     */
    void commitAddressSu(String s);

    /**
     * 保存地址信息-失败
     * @param s
     */
    void commitAddressEr(String s);

    /**
     * ID card check: success passes an int, failure a message string.
     */
    void checkIdCardSu(int s);
    void checkIdCardEr(String s);
}
