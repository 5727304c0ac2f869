package com.cynemex.lx.base;

/**
 * Envelope of a response without data, turned into a ResponseBean by convert().
 */
public class VoidResponseBean {

    private int status;
    private String msg;

    public ResponseBean<Void> convert() {
        ResponseBean<Void> bean = new ResponseBean<>();
        bean.status = status;
        bean.msg = msg;
        return bean;
    }
}
