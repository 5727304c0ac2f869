package com.cynemex.lx.base;

/**
 * Response envelope read by JsonCallback: a status other than 200 becomes an ApiException with msg.
 */
public class ResponseBean<T> {

    int status;
    String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
