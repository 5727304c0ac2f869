/*
 * Holds one user profile: nickname, headImgUrl, a boolean followStatus, three int counts and a
 * userMemberRole string. The status is read from ResultBean.
 */
package com.cynemex.bean;

public class MyPersonBean extends ResultBean {
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String nickname;
        private String headImgUrl;
        /**
         * A boolean here, whereas FindListBean keeps followStatus as an int, so code moving the
         * value between the two must convert it.
         */
        private boolean followStatus;
        private int discoverNum;
        private int downloadNum;
        private int followNum;
        private String userMemberRole;

        public String getNickname() {
            return nickname;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public boolean isFollowStatus() {
            return followStatus;
        }

        /**
         * followStatus is the only field with a setter, so it is the one profile value that can be
         * changed in place.
         */
        public void setFollowStatus(boolean followStatus) {
            this.followStatus = followStatus;
        }

        public int getDiscoverNum() {
            return discoverNum;
        }

        public int getDownloadNum() {
            return downloadNum;
        }

        public int getFollowNum() {
            return followNum;
        }

        public String getUserMemberRole() {
            return userMemberRole;
        }
    }
}
