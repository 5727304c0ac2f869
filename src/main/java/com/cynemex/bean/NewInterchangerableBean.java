/*
 * Maps one page layout made of six sections held in data: a banner list, a fast-entry list, one
 * waist banner, a hot-sale block, a brand block and an activity block. Banner-style items share
 * the same imageUrl, type and target fields. The hot-sale block and each activity carry lists of
 * HomeGoodsListBean products, the element type HomeGoodBean also pages through. No class here has
 * setters, and any section field may be null if it was never assigned, so callers should
 * null-check each section they read.
 */
package com.cynemex.bean;

import java.util.List;

public class NewInterchangerableBean extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Field names are upper case with underscores, and the getters keep that form, as in
         * getFAST_ENTRY and getWAIST_BANNER.
         */
        private List<BANNERBean> BANNER;
        private List<FASTENTRYBean> FAST_ENTRY;
        /**
         * These four sections are single objects, not lists like BANNER and FAST_ENTRY.
         */
        private WAISTBANNERBean WAIST_BANNER;
        private HOTSALEBean HOT_SALE;
        private BRANDBean BRAND;
        private ACTIVITYBean ACTIVITY;

        public List<BANNERBean> getBANNER() {
            return BANNER;
        }

        public List<FASTENTRYBean> getFAST_ENTRY() {
            return FAST_ENTRY;
        }

        public WAISTBANNERBean getWAIST_BANNER() {
            return WAIST_BANNER;
        }

        public HOTSALEBean getHOT_SALE() {
            return HOT_SALE;
        }

        public BRANDBean getBRAND() {
            return BRAND;
        }

        public ACTIVITYBean getACTIVITY() {
            return ACTIVITY;
        }

        /**
         * BANNERBean and WAISTBANNERBean have the same three fields but are separate classes, so
         * code written for one does not accept the other.
         */
        public static class BANNERBean {
            private String imageUrl;
            private String type;
            private String target;

            public String getImageUrl() {
                return imageUrl;
            }

            public String getType() {
                return type;
            }

            public String getTarget() {
                return target;
            }
        }

        public static class FASTENTRYBean {
            private String entryName;
            private String imageUrl;
            /**
             * categoryIds is a single string that the class never splits or parses.
             */
            private String categoryIds;

            public String getEntryName() {
                return entryName;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getCategoryIds() {
                return categoryIds;
            }
        }

        public static class WAISTBANNERBean {
            private String imageUrl;
            private String type;
            private String target;

            public String getImageUrl() {
                return imageUrl;
            }

            public String getType() {
                return type;
            }

            public String getTarget() {
                return target;
            }
        }

        /**
         * Pairs a title and two template ids with one flat product list.
         */
        public static class HOTSALEBean {
            private String title;
            /**
             * templateId and templateChildId are ints that the class gives no meaning.
             */
            private int templateId;
            private int templateChildId;
            private List<HomeGoodsListBean> productList;

            public String getTitle() {
                return title;
            }

            public int getTemplateId() {
                return templateId;
            }

            public int getTemplateChildId() {
                return templateChildId;
            }

            public List<HomeGoodsListBean> getProductList() {
                return productList;
            }
        }

        public static class BRANDBean {
            private String title;
            private List<BrandListBean> brandList;

            public String getTitle() {
                return title;
            }

            public List<BrandListBean> getBrandList() {
                return brandList;
            }

            /**
             * Adds brandName and description to the same imageUrl, type and target fields the
             * banners use.
             */
            public static class BrandListBean {
                private String brandName;
                private String imageUrl;
                private String description;
                private String type;
                private String target;

                public String getBrandName() {
                    return brandName;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public String getDescription() {
                    return description;
                }

                public String getType() {
                    return type;
                }

                public String getTarget() {
                    return target;
                }
            }
        }

        /**
         * Holds a title and a templateId plus activityList, where each activity has its own id,
         * title, image and product list.
         */
        public static class ACTIVITYBean {
            private String title;
            private int templateId;
            private List<ActivityListBean> activityList;

            public String getTitle() {
                return title;
            }

            public int getTemplateId() {
                return templateId;
            }

            public List<ActivityListBean> getActivityList() {
                return activityList;
            }

            public static class ActivityListBean {
                private int id;
                private String title;
                private String imageUrl;
                /**
                 * Each activity keeps its own product list, so one response can carry several
                 * product lists in this block besides the one in HOT_SALE.
                 */
                private List<HomeGoodsListBean> productList;

                public int getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public List<HomeGoodsListBean> getProductList() {
                    return productList;
                }
            }
        }
    }
}
