package com.cynemex.lx.view;

import com.cynemex.lx.base.MVCView;
import com.cynemex.lx.bean.AddressBean;

import java.util.List;

/**
 * 选择收货地址
 */
public interface SelectAddressView extends MVCView {

    /**
     * 地址列表-成功
     */
    void getAddressListSu(List<AddressBean> data);

    /**
     * 地址列表-失败
     */
    void getAddressListEr(String msg);
}
