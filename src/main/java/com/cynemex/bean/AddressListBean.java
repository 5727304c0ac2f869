package com.cynemex.bean;

import com.cynemex.lx.bean.AddressBean;

import java.util.List;

public class AddressListBean extends ResultBean{

    public String debugMsg;
    /**
     * Holds AddressBean from com.cynemex.lx.bean, not a bean from this package.
     */
    public List<AddressBean> data;
}
