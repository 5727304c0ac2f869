/*
 * Response shape for user information: it inherits the common result fields from ResultBean and
 * adds a free-form debugMsg plus a DataBean of public fields with no accessors.
 */
package com.cynemex.bean;

public class UserInformationBean extends ResultBean {

    public Object debugMsg;
    public DataBean data;

    public static class DataBean {

        public int userId;
        public int couponCount;
        public String goldNumber;
        public int userCollectionCount;
        public int waitPayCount;
        public int waitShipCount;
        public int waitReceivingCount;
        public int refundedCount;
        public int taskUnreadCount;
        public String headImgUrl;
        public String userMemberRole;
        public String userRole;
        public String nickName;
        /**
         * Both of these times are strings here, unlike the long fields in UserBean.
         */
        public String memberExpiredTime;
        public String currentTime;
        public String loginMobile;
        public String memberExpiredTimes;
        public boolean haveParent;
        public int ifBuyLiveEightThousand;
    }
}
