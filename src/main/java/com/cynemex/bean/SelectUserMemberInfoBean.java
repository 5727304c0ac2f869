/*
 * Wraps a ResultBean around one record of user and parent-account fields. These are public mutable
 * fields with no accessors, so callers read and write them directly. The data field stays null
 * until it is assigned.
 */
package com.cynemex.bean;

public class SelectUserMemberInfoBean extends ResultBean {

    public DataBean data;

    public static class DataBean {

        public String userMemberRole;
        public boolean ifNewUser;
        public String activityId;
        public String userId;
        public String shopName;
        public String headImgUrl;
        public String parentUserId;
        public String parentImgUrl;
        public String parentShopName;
        public String ownerName;
        public String userName;
        public String parentOwerName;
        public String parentLoginMobile;
        public String channelCode;
    }
}
