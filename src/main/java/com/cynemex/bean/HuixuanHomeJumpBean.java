/*
 * Result whose data holds an int isClose, a boolean exhibition, and picture and product URLs.
 */
package com.cynemex.bean;

public class HuixuanHomeJumpBean extends ResultBean{
    public DataBean data;

    public static class DataBean {

        public int isClose;
        public String pictureUrl;
        public String productUrl;
        public boolean exhibition;
    }


}
