package com.cynemex.bean;

import com.cynemex.lx.bean.AddressBean;

public class DefaultAddressBean extends ResultBean {


    /**
     * The address type comes from com.cynemex.lx.bean, and the field stays null until assigned.
     */
    public AddressBean data;
    public long timestamp;


}
