/*
 * Wraps a single token string inside data, alongside what ResultBean provides.
 */
package com.cynemex.bean;

public class GetImTokenBean extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
