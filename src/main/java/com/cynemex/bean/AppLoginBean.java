/*
 * Result bean whose data is declared Object, not the nested DataBean.
 */
package com.cynemex.bean;

public class AppLoginBean extends ResultBean{

    public Object data;

    public static class DataBean {

        public int sign;
        public String token;
        public String unionId;
    }
}
