/*
 * Response whose data holds two lists of the same user type, discoverAdminVOList and
 * topDiscoverVOList. Each user carries an avatar URL, nickname, ids, an int followStatus and an
 * isRecom flag. Both lists are null until assigned.
 */
package com.cynemex.bean;

import java.util.List;

public class FindRecomUser extends ResultBean{

    public long timestamp;
    public DataBean data;

    public static class DataBean {
        public List<DiscoverUserBean> discoverAdminVOList;
        public List<DiscoverUserBean> topDiscoverVOList;

        public static class DiscoverUserBean {

            public String headimgurl;
            public String nickname;
            public int userId;
            public int headImgId;
            public int followStatus;
            public boolean isRecom;

        }


    }
}
