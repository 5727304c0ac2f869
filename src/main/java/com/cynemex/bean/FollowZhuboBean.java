/*
 * Nests a list of entries inside a pageInfo object, beside a separate list of image URL strings.
 * Each entry has an int id, a headimgurl and a shopName, and nothing in this file has setters.
 */
package com.cynemex.bean;

import java.util.List;

public class FollowZhuboBean extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A list of plain strings kept apart from the pageInfo entries; the class does not tie any
         * URL to an entry.
         */
        private List<String> headImageUrls;
        private PageInfoBean pageInfo;

        public List<String> getHeadImageUrls() {
            return headImageUrls;
        }

        public PageInfoBean getPageInfo() {
            return pageInfo;
        }

        public static class PageInfoBean {
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private int id;
                private String headimgurl;
                private String shopName;

                public int getId() {
                    return id;
                }

                public String getHeadimgurl() {
                    return headimgurl;
                }

                public String getShopName() {
                    return shopName;
                }
            }
        }
    }
}
