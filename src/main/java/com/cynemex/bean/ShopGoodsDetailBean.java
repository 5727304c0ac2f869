/*
 * Holds a ResultBean whose data pairs one profile (avatar, names, contact fields, member role)
 * with a paged list of goods records. The page object carries the records plus a hasNextPage flag
 * that its setter stores as given. Goods records mix int counters with String ids, prices and
 * visit figures. They expose salesChannel as a public field beside getter-based ones. Nothing is
 * initialised, so every nested level may be null.
 */
package com.cynemex.bean;

import java.util.List;

public class ShopGoodsDetailBean extends ResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Returns the status field inherited from ResultBean.
     */
    public int getStatus() {
        return status;
    }

    public static class DataBean {

        /**
         * Null until set, so getData().getBrowseGoodsList().getList() needs a null check at each
         * step.
         */
        private BrowseGoodsListBean browseGoodsList;
        private String headimgurl;
        private String userName;
        private String weixinNumber;
        private String loginMobile;
        private String userMemberRole;

        public BrowseGoodsListBean getBrowseGoodsList() {
            return browseGoodsList;
        }

        public void setBrowseGoodsList(BrowseGoodsListBean browseGoodsList) {
            this.browseGoodsList = browseGoodsList;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getWeixinNumber() {
            return weixinNumber;
        }

        public void setWeixinNumber(String weixinNumber) {
            this.weixinNumber = weixinNumber;
        }

        public String getLoginMobile() {
            return loginMobile;
        }

        public void setLoginMobile(String loginMobile) {
            this.loginMobile = loginMobile;
        }

        public String getUserMemberRole() {
            return userMemberRole;
        }

        public void setUserMemberRole(String userMemberRole) {
            this.userMemberRole = userMemberRole;
        }

        public static class BrowseGoodsListBean {

            private List<ListBean> list;
            /**
             * Primitive boolean, so an unset value reads false, the same as a real last page.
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

                private String spuId;
                /**
                 * Counter kept as an int that defaults to 0, unlike visitView below, which is
                 * text.
                 */
                private int paidOrderNum;
                /**
                 * Plain int flag with no constants defined here; it reads 0 when unset.
                 */
                private int isList;
                private String lastVisitTime;
                private String visitView;
                /**
                 * The price stays a String, so arithmetic or sorting by value needs it parsed
                 * first.
                 */
                private String price;
                /**
                 * Public with no getter or setter, unlike its neighbours, so it is read and
                 * written directly.
                 */
                public String salesChannel;
                private String spuTitle;
                private String spuImage;

                public String getSpuId() {
                    return spuId;
                }

                public void setSpuId(String spuId) {
                    this.spuId = spuId;
                }

                public int getPaidOrderNum() {
                    return paidOrderNum;
                }

                public void setPaidOrderNum(int paidOrderNum) {
                    this.paidOrderNum = paidOrderNum;
                }

                public int getIsList() {
                    return isList;
                }

                public void setIsList(int isList) {
                    this.isList = isList;
                }

                public String getLastVisitTime() {
                    return lastVisitTime;
                }

                public void setLastVisitTime(String lastVisitTime) {
                    this.lastVisitTime = lastVisitTime;
                }

                public String getVisitView() {
                    return visitView;
                }

                public void setVisitView(String visitView) {
                    this.visitView = visitView;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getSpuTitle() {
                    return spuTitle;
                }

                public void setSpuTitle(String spuTitle) {
                    this.spuTitle = spuTitle;
                }

                public String getSpuImage() {
                    return spuImage;
                }

                public void setSpuImage(String spuImage) {
                    this.spuImage = spuImage;
                }
            }
        }
    }
}
