/*
 * Holds one page of visitor entries, each with an int user id, a head image url and a nickname,
 * together with a flag telling whether another page exists; the outer object just wraps the nested
 * record.
 */
package com.cynemex.bean;

import java.util.List;

public class RoomVisiterListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set and returned by reference.
         */
        private List<ListBean> list;
        /**
         * Defaults to false, so an unset flag reports no further page.
         */
        private boolean hasNextPage;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public static class ListBean {

            /**
             * Primitive int, so a missing id reads as 0.
             */
            private int userId;
            private String headimgurl;
            private String nickname;

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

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
        }
    }
}
