/*
 * Response for a single visited user's profile: the common ResultBean fields, a free-form debugMsg
 * and a DataBean of public fields.
 */
package com.cynemex.bean;

public class VisitUserBean extends ResultBean {

    public Object debugMsg;
    public DataBean data;

    public static class DataBean {

        public String shopName;
        public String image;
        public int userId;
        public String name;
        public String wxNo;
        public String userMemberRole;
    }
}
