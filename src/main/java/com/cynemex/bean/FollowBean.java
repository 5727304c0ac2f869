/*
 * Holds one page of user entries: a hasNextPage flag plus, per entry, userId, followUserId,
 * headimgurl, nickname and an ifFollowed int. ifFollowed is the only field with a setter.
 */
package com.cynemex.bean;

import java.util.List;

public class FollowBean extends ResultBean {
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean hasNextPage;
        private List<ListBean> list;

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * Public with no getter, unlike followUserId, which is private and has a getter.
             */
            public int userId;
            private int followUserId;
            private String headimgurl;
            private String nickname;
            private int ifFollowed;

            public int getFollowUserId() {
                return followUserId;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }

            public String getNickname() {
                return nickname;
            }

            /**
             * ifFollowed is an int, not a boolean, and the class gives its values no meaning.
             */
            public int getIfFollowed() {
                return ifFollowed;
            }

            public void setIfFollowed(int ifFollowed) {
                this.ifFollowed = ifFollowed;
            }
        }
    }
}
