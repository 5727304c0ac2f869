/*
 * Response bean for a paged list of team members. DataBean carries the paging counters and a list
 * of ListBean entries.
 */
package com.cynemex.bean;

import java.util.List;

public class YouBoTeamBean extends ResultBean{

    public long timestamp;
    public DataBean data;


    public static class DataBean {

        public int pages;
        public int total;
        /**
         * When list is absent from the source it stays null, not empty.
         */
        public boolean hasNextPage;
        public List<ListBean> list;

    }

    public static class ListBean {

        public String nickname;
        public String headimgurl;
        public int userId;
        public String userMemberRole;
        public boolean ifOpenLive;

    }

}
