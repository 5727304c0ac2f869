/*
 * Holds a user profile response under data: an avatar URL, a nickname, fan and praise counts, a
 * boolean ifConcern, and two user ids, all plain values with getters and setters.
 */
package com.cynemex.bean;

public class Zhibo_UserinfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String headimgurl;
        private String nickname;
        /**
         * fans and praises are kept as strings, not numbers, so callers must parse them before
         * comparing or adding them; the getters return them exactly as stored.
         */
        private String fans;
        private String praises;
        private boolean ifConcern;
        /**
         * userId and toUserId are both strings and are independent fields; nothing in this class
         * relates one to the other.
         */
        private String userId;
        private String toUserId;

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getFans() {
            return fans;
        }

        public void setFans(String fans) {
            this.fans = fans;
        }

        public String getPraises() {
            return praises;
        }

        public void setPraises(String praises) {
            this.praises = praises;
        }

        public boolean isIfConcern() {
            return ifConcern;
        }

        public void setIfConcern(boolean ifConcern) {
            this.ifConcern = ifConcern;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getToUserId() {
            return toUserId;
        }

        public void setToUserId(String toUserId) {
            this.toUserId = toUserId;
        }
    }
}
