/*
 * Response made of a list of template blocks. Each DataBean carries templetId, showName and
 * columnName, plus either a single TempleData or a list of TempleDataListBean. Only TempleData
 * carries goods, as a list of the goodsBean type nested inside TempleDataListBean. Setters exist
 * only on some fields, so columnName, pageName and all goods fields can only be filled by parsing.
 */
package com.cynemex.bean;

import java.util.List;

public class CommendBean extends ResultBean {
    public List<DataBean> data;

    public static class DataBean {
        private String templetId;
        private String showName;
        private String columnName;
        /**
         * templeData and templeDataList are both optional; either one may be null, and a caller
         * must check before use.
         */
        private TempleData templeData;
        private List<TempleDataListBean> templeDataList;

        public String getTempletId() {
            return templetId;
        }

        public void setTempletId(String templetId) {
            this.templetId = templetId;
        }

        public String getShowName() {
            return showName;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }

        /**
         * Getter only; there is no setter for columnName.
         */
        public String getColumnName() {
            return columnName;
        }

        public TempleData getTempleData() {
            return templeData;
        }

        public void setTempleData(TempleData templeData) {
            this.templeData = templeData;
        }

        public List<TempleDataListBean> getTempleDataList() {
            return templeDataList;
        }

        public void setTempleDataList(List<TempleDataListBean> templeDataList) {
            this.templeDataList = templeDataList;
        }

        public static class TempleData {
            private String type;
            private String typeId;
            private String imageUrl;
            private String pageName;
            /**
             * The element type is nested in TempleDataListBean, yet only TempleData holds such a
             * list.
             */
            private List<TempleDataListBean.goodsBean> goodsList;

            public String getType() {
                return type;
            }

            public String getTypeId() {
                return typeId;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getPageName() {
                return pageName;
            }

            public List<TempleDataListBean.goodsBean> getGoodsList() {
                return goodsList;
            }
        }

        /**
         * Has the same four fields as TempleData but no goods list. type, typeId and imageUrl have
         * setters, while pageName is read-only.
         */
        public static class TempleDataListBean {
            private String type;
            private String typeId;
            private String imageUrl;
            private String pageName;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTypeId() {
                return typeId;
            }

            public void setTypeId(String typeId) {
                this.typeId = typeId;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getPageName() {
                return pageName;
            }

            /**
             * Goods entry whose price field is named spuPrice, unlike the price field of CardBean.
             * Both prices are strings.
             */
            public static class goodsBean {
                private int spuId;
                private String spuTitle;
                private String spuImage;
                private String spuPrice;
                private String originalPrice;

                public int getSpuId() {
                    return spuId;
                }

                public String getSpuTitle() {
                    return spuTitle;
                }

                public String getSpuImage() {
                    return spuImage;
                }

                public String getSpuPrice() {
                    return spuPrice;
                }

                public String getOriginalPrice() {
                    return originalPrice;
                }
            }
        }
    }
}
