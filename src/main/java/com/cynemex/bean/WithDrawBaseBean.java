/*
 * Response carrying the account details on file for a withdrawal, as four public strings.
 */
package com.cynemex.bean;

public class WithDrawBaseBean extends ResultBean {

    public DataBean data;

    public static class DataBean {

        public String payAccount;
        public String mobile;
        public String idCard;
        public String realName;
    }
}
