/*
 * Shared response fields code, status and msg, plus static, non-final status code values.
 */
package com.cynemex.bean;

public class ResultBean {
    public int code;
    public int status;
    public String msg;
    public static int CODE_200 = 200;
    public static int CODE_401 = 401;
    public static int CODE_600 = 600;
}
