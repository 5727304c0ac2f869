/*
 * Describes one page of feed posts: a total count, a hasNextPage flag and a list of entries. Each
 * post carries its own text and media URLs, a bound item (type, name, parameter and prices), the
 * publishing user's id, name and avatar, and several status values kept as strings. Besides the
 * public fields, only bindName, followStatus, downloadNum and shareNum have setters, so these are
 * the values callers can change on an entry after reading it.
 */
package com.cynemex.bean;

import java.util.List;

public class FindListBean extends ResultBean {
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total;
        private boolean hasNextPage;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * These fields are public. discoverId, discoverTitle, discoverDesc, imageUrl and
             * bindImageUrl also have getters, while videoUrl, shareImgUrl and bindSalesChannel can
             * only be read directly.
             */
            public String discoverId;
            public String discoverTitle;
            public String discoverDesc;
            public String imageUrl;
            public String videoUrl;
            public String shareImgUrl;
            public String bindImageUrl;
            public String bindSalesChannel;
            private String bindType;
            private String bindName;
            private String bindParameter;
            private String price;
            private String originalPrice;
            private int userId;
            private String userName;
            private String headImageUrl;
            private String publishTimeDesc;
            private int followStatus;
            /**
             * A boxed Boolean, so getLivingFlag returns null when nothing has set it, and unboxing
             * that null into a boolean throws NullPointerException.
             */
            private Boolean livingFlag;
            /**
             * isBoutique, goodsTop, recommendTop, auditStatus, downloadNum and shareNum are all
             * strings, so comparing or counting with them needs string handling or parsing first.
             */
            private String isBoutique;
            private String goodsTop;
            private String recommendTop;
            private String auditStatus;
            private String downloadNum;
            private String shareNum;
            /**
             * Public ints with no getters, which default to 0 until something assigns them.
             */
            public int expandState;
            public int imgWidth;
            public int imgHeight;

            public String getDiscoverId() {
                return discoverId;
            }

            public String getDiscoverTitle() {
                return discoverTitle;
            }

            public String getDiscoverDesc() {
                return discoverDesc;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getBindImageUrl() {
                return bindImageUrl;
            }

            public String getBindType() {
                return bindType;
            }

            public String getBindName() {
                return bindName;
            }

            public void setBindName(String bindName) {
                this.bindName = bindName;
            }

            public String getBindParameter() {
                return bindParameter;
            }

            public String getPrice() {
                return price;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }

            public int getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public String getHeadImageUrl() {
                return headImageUrl;
            }

            public String getPublishTimeDesc() {
                return publishTimeDesc;
            }

            public int getFollowStatus() {
                return followStatus;
            }

            /**
             * Lets callers change followStatus in place on an entry already in the list.
             */
            public void setFollowStatus(int followStatus) {
                this.followStatus = followStatus;
            }

            public Boolean getLivingFlag() {
                return livingFlag;
            }

            public String getIsBoutique() {
                return isBoutique;
            }

            public String getGoodsTop() {
                return goodsTop;
            }

            public String getRecommendTop() {
                return recommendTop;
            }

            public String getAuditStatus() {
                return auditStatus;
            }

            public String getDownloadNum() {
                return downloadNum;
            }

            /**
             * downloadNum and shareNum are strings, so updating a count means writing the new
             * value back as text.
             */
            public void setDownloadNum(String downloadNum) {
                this.downloadNum = downloadNum;
            }

            public String getShareNum() {
                return shareNum;
            }

            public void setShareNum(String shareNum) {
                this.shareNum = shareNum;
            }
        }
    }
}
