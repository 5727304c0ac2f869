package com.cynemex.bean;

/**
 * Response wrapper for the member lookup; the user's fields sit in data, and timestamp is stored
 * beside it.
 */
public class MemberInfoBean extends ResultBean {

    /**
     * status : 200
     * msg :
     * data : {
     * "userId": 1, 用户id
     * "userMemberRole": "week_vip", 普通会员当前等级
     * }
     */

    public DataBean data;
    public long timestamp;

    public static class DataBean {
        /**
         * loginMobile : 用户手机号
         * ownerName : 用户titchName
         * shopName: 店铺名称
         * source : 可能是啥渠道
         * userId : 用户ID
         * userMemberRole : 用户会员等级
         */

        public int userId;
        /**
         * Kept as the raw server string, so role checks must match its exact text, for example
         * week_vip.
         */
        public String userMemberRole;
        public String loginMobile;
        public String ownerName;
        public String headimgurl;
        public String source;
        public String shopName;

    }
}
