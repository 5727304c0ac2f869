/*
 * Carries one page of a list response: total, hasNextPage, page count, and entries typed as
 * ZhiboVisiterListBean.DataBean.ListBean.
 */
package com.cynemex.bean;

import java.util.List;

public class PublicOverLiveRoomBean extends ResultBean {

    public DataBean data;
    public long timestamp;

    public static class DataBean {

        public int total;
        public boolean hasNextPage;
        public int pages;
        public List<ZhiboVisiterListBean.DataBean.ListBean> list;

    }
}
