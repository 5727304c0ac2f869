/*
 * Holds a goods detail result as nested classes with public fields. The outer class adds data and
 * debugMsg to what ResultBean supplies. DataBean groups one SPU record, one SKU record and a list
 * of property groups. The SPU record carries a list of named properties, each with a list of
 * values that also hold selection state and an index for callers to write. No method here parses,
 * checks or converts anything: getters return the stored references, and each toString calls the
 * nested ones, so printing the outer object prints the whole tree.
 */
package com.cynemex.bean;

import java.util.List;

/**
 * Adds data and debugMsg on top of ResultBean. The status and msg used below are not declared
 * here, so they come from that superclass.
 */
public class GoodDetialBean extends ResultBean{

    /**
     * Null until assigned. getData returns that null as is and toString prints it as null, so
     * callers check it before reaching into goodsSpuVO or the lists.
     */
    public DataBean data;
    public String debugMsg;

    public DataBean getData() { return data; }

    /**
     * Returns the inherited int status field; this class adds no logic to it.
     */
    public int getStatus() { return status; }

    /**
     * Groups the three parts of the detail: the SPU record, the SKU record and the property group
     * list. Only goodsSpuVO and propertyGroupList have getters; goodsSkuVO is read through its
     * public field.
     */
    public static class DataBean {

        public GoodsSpuVOBean goodsSpuVO;
        public GoodsSkuVOBean goodsSkuVO;
        public List<PropertyGroupListBean> propertyGroupList;
        /**
         * Returns the list reference itself, so adding or removing entries through it changes this
         * bean; the result is null if the list was never set.
         */
        public List<PropertyGroupListBean> getPropertyGroupList() {
            return propertyGroupList;
        }

        public GoodsSpuVOBean getGoodsSpuVO() { return goodsSpuVO; }

        @Override
        public String toString() {
            // Builds the text by string concatenation, which prints null parts as null and calls
            // each nested object's toString, so one call expands the SPU, the SKU and every
            // property group.
            return "DataBean{" +
                    "goodsSpuVO=" + goodsSpuVO +
                    ", goodsSkuVO=" + goodsSkuVO +
                    ", propertyGroupList=" + propertyGroupList +
                    '}';
        }

        /**
         * Carries only a productId. Nothing ties it to the productId values in the property groups
         * or property values, so callers match them by string equality.
         */
        public static class GoodsSkuVOBean {

            public String productId;

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            @Override
            public String toString() {
                return "GoodsSkuVOBean{" +
                        "productId='" + productId + '\'' +
                        '}';
            }
        }

        /**
         * One variant with its stock, price and purchase limits, all held as strings, so numeric
         * checks need parsing first. Compared as text, "9".compareTo("10") is positive although 9
         * is less than 10, and a null or empty string makes Integer.parseInt throw.
         */
        public static class PropertyGroupListBean {
            public String productId;
            public String name;
            /**
             * The field and the isDisable() method share a name, which Java allows. The setter is
             * setDisable, so bean-style introspection sees a property named disable.
             */
            public boolean isDisable;
            public String imgUrl;
            public String inventoryNum;
            public String price;
            public String maxPurchase;
            public String minPurchase;
            public String maxPurchaseActivity;
            public String minPurchaseActivity;


            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isDisable() {
                return isDisable;
            }

            public void setDisable(boolean disable) {
                isDisable = disable;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getInventoryNum() {
                return inventoryNum;
            }

            public void setInventoryNum(String inventoryNum) {
                this.inventoryNum = inventoryNum;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getMaxPurchase() {
                return maxPurchase;
            }

            public void setMaxPurchase(String maxPurchase) {
                this.maxPurchase = maxPurchase;
            }

            public String getMinPurchase() {
                return minPurchase;
            }

            public void setMinPurchase(String minPurchase) {
                this.minPurchase = minPurchase;
            }

            public String getMaxPurchaseActivity() {
                return maxPurchaseActivity;
            }

            public void setMaxPurchaseActivity(String maxPurchaseActivity) {
                this.maxPurchaseActivity = maxPurchaseActivity;
            }

            public String getMinPurchaseActivity() {
                return minPurchaseActivity;
            }

            public void setMinPurchaseActivity(String minPurchaseActivity) {
                this.minPurchaseActivity = minPurchaseActivity;
            }


            @Override
            public String toString() {
                // Wraps isDisable in quotes like the string fields, giving isDisable='true',
                // whereas PropertyValueBean prints its boolean unquoted.
                return "PropertyGroupListBean{" +
                        "productId='" + productId + '\'' +
                        ", name='" + name + '\'' +
                        ", isDisable='" + isDisable + '\'' +
                        ", imgUrl='" + imgUrl + '\'' +
                        ", inventoryNum='" + inventoryNum + '\'' +
                        ", price='" + price + '\'' +
                        ", maxPurchase='" + maxPurchase + '\'' +
                        ", minPurchase='" + minPurchase + '\'' +
                        ", maxPurchaseActivity='" + maxPurchaseActivity + '\'' +
                        ", minPurchaseActivity='" + minPurchaseActivity + '\'' +
                        '}';
            }

        }

        /**
         * The SPU-level record: titles, descriptions, images, stock totals, price ranges and
         * activity data, nearly all as strings. Only memberLiveSpu is a boolean. Flags such as
         * isActivity, isStart, isCollection and isMemberSpu are strings, so they are tested with
         * equals against the expected text, not as booleans.
         */
        public static class GoodsSpuVOBean {
            public String spuId;
            public String spucode;
            public String spuTitle;
            /**
             * imagesUrls and imagesUrlArray are stored independently. Nothing in this class splits
             * the string into the list or joins the list into the string, so the two can disagree.
             */
            public String imagesUrls;
            public List<String> imagesUrlArray;
            public String spuSimpleDesc;
            public String spuVideo;
            /**
             * Kept beside propertysList as a separate value; no code here derives either one from
             * the other.
             */
            public String propertys;
            public String spuDesc;
            public String ferme;
            public String rate;
            public String countryName;
            public String allStockNumber;
            public String allStockNumberActivity;
            public String memberRole;
            public String warehouseName;
            public String shortName;
            public String warehouseType;
            public String activityType;
            public String activityId;
            public String activityName;
            public String activityStart;
            public String activityEnd;
            public String countdown;
            /**
             * Prices come as min/max string pairs for the original, normal and activity price. A
             * range such as 10 to 15 needs both fields parsed before any comparison.
             */
            public String originalPriceMin;
            public String originalPriceMax;
            public String minPrice;
            public String maxPrice;
            public String isActivity;
            public String isStart;
            public String minActivityPrice;
            public String maxActivityPrice;
            public String isCollection;
            public String isRelease;//会员购: 是否是会员秀商品
            public String byMember;
            public List<PropertysListBean> propertysList;
            public String isMemberSpu;

            /**
             * Reads memberLiveSpu, declared just below; field order does not matter in Java. The
             * value is false when never set.
             */
            public boolean isMemberLiveSpu() {
                return memberLiveSpu;
            }

            public boolean memberLiveSpu;
            public String salesChannel;
            public String isMakeUpTheDifference;//是否是补差的商品 1 表示是
            public String couponUsable;

            public String getSalesChannel() {
                return salesChannel;
            }
            /**
             * These getters return the fields exactly as stored, with no defaulting or parsing, so
             * a null field comes back as null. Fields such as spuVideo, activityId and
             * isMakeUpTheDifference have no getter and are read directly.
             */
            public String getActivityName() { return activityName; }
            public String getActivityType() { return activityType; }
            public String getAllStockNumber() { return allStockNumber; }
            public String getAllStockNumberActivity() { return allStockNumberActivity; }
            public String getByMember() { return byMember; }
            public String getCountdown() { return countdown; }
            public String getCouponUsable() { return couponUsable; }
            public List<String> getImagesUrlArray() { return imagesUrlArray; }
            public String getIsActivity() { return isActivity; }
            public String getIsCollection() { return isCollection; }
            public String getIsMemberSpu() { return isMemberSpu; }
            public String getIsRelease() { return isRelease; }
            public String getIsStart() { return isStart; }
            public String getMaxActivityPrice() { return maxActivityPrice; }
            public String getMaxPrice() { return maxPrice; }
            public String getMinActivityPrice() { return minActivityPrice; }
            public String getMinPrice() { return minPrice; }
            public String getOriginalPriceMax() { return originalPriceMax; }
            public String getOriginalPriceMin() { return originalPriceMin; }
            public List<PropertysListBean> getPropertysList() { return propertysList; }
            public String getSpuDesc() { return spuDesc; }
            public String getSpuId() { return spuId; }
            public String getSpuSimpleDesc() { return spuSimpleDesc; }
            public String getSpuTitle() { return spuTitle; }
            public String getSpucode() { return spucode; }
            public String getWarehouseType() { return warehouseType; }

            @Override
            public String toString() {
                // Lists every field except memberLiveSpu, salesChannel and couponUsable, so those
                // three never appear in the printed text.
                return "GoodsSpuVOBean{" +
                        "spuId='" + spuId + '\'' +
                        ", spucode='" + spucode + '\'' +
                        ", spuTitle='" + spuTitle + '\'' +
                        ", imagesUrls='" + imagesUrls + '\'' +
                        ", imagesUrlArray=" + imagesUrlArray +
                        ", spuSimpleDesc='" + spuSimpleDesc + '\'' +
                        ", spuVideo='" + spuVideo + '\'' +
                        ", propertys='" + propertys + '\'' +
                        ", spuDesc='" + spuDesc + '\'' +
                        ", ferme='" + ferme + '\'' +
                        ", rate='" + rate + '\'' +
                        ", countryName='" + countryName + '\'' +
                        ", allStockNumber='" + allStockNumber + '\'' +
                        ", allStockNumberActivity='" + allStockNumberActivity + '\'' +
                        ", memberRole='" + memberRole + '\'' +
                        ", warehouseName='" + warehouseName + '\'' +
                        ", shortName='" + shortName + '\'' +
                        ", warehouseType='" + warehouseType + '\'' +
                        ", activityType='" + activityType + '\'' +
                        ", activityId='" + activityId + '\'' +
                        ", activityName='" + activityName + '\'' +
                        ", activityStart='" + activityStart + '\'' +
                        ", activityEnd='" + activityEnd + '\'' +
                        ", countdown='" + countdown + '\'' +
                        ", originalPriceMin='" + originalPriceMin + '\'' +
                        ", originalPriceMax='" + originalPriceMax + '\'' +
                        ", minPrice='" + minPrice + '\'' +
                        ", maxPrice='" + maxPrice + '\'' +
                        ", isActivity='" + isActivity + '\'' +
                        ", isStart='" + isStart + '\'' +
                        ", minActivityPrice='" + minActivityPrice + '\'' +
                        ", maxActivityPrice='" + maxActivityPrice + '\'' +
                        ", isCollection='" + isCollection + '\'' +
                        ", isRelease='" + isRelease + '\'' +
                        ", byMember='" + byMember + '\'' +
                        ", propertysList=" + propertysList +
                        ", isMemberSpu='" + isMemberSpu + '\'' +
                        ", isMakeUpTheDifference='" + isMakeUpTheDifference + '\'' +
                        '}';
            }
        }

        /**
         * A named property with its list of values. setPropertyValue stores the given list by
         * reference, so later changes to the caller's list show up here.
         */
        public static class PropertysListBean {

            public String propertyName;
            public List<PropertyValueBean> propertyValue;

            public String getPropertyName() {
                return propertyName;
            }

            public void setPropertyName(String propertyName) {
                this.propertyName = propertyName;
            }

            public List<PropertyValueBean> getPropertyValue() {
                return propertyValue;
            }

            public void setPropertyValue(List<PropertyValueBean> propertyValue) {
                this.propertyValue = propertyValue;
            }

            @Override
            public String toString() {
                // Labels the output PropertysList rather than using the class name.
                return "PropertysList{" +
                        "propertyName='" + propertyName + '\'' +
                        ", propertyValue=" + propertyValue +
                        '}';
            }
        }

        /**
         * Besides the parsed values, this class holds isSelected and index. They are public, so
         * callers write them directly or, for isSelected, through its accessors.
         */
        public static class PropertyValueBean {

            /**
             * The same value fields as PropertyGroupListBean minus the purchase limits, again with
             * stock and price as strings; nothing here copies values between the two classes.
             */
            public String name;
            public boolean isDisable;
            public String productId;
            public String imgUrl;
            public String inventoryNum;
            public String price;

            /**
             * Starts false, as a boolean field would anyway. index is an int that starts at 0, so
             * a fresh value and one at the first position look alike.
             */
            public boolean isSelected = false;
            public int index;
            public boolean isSelected() { return isSelected; }
            public void setSelected(boolean selected) { isSelected = selected; }
            public boolean isDisable() { return isDisable; }
            public void setDisable(boolean disable) { isDisable = disable; }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getInventoryNum() {
                return inventoryNum;
            }

            public void setInventoryNum(String inventoryNum) {
                this.inventoryNum = inventoryNum;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            @Override
            public String toString() {
                // Includes isSelected but leaves out index.
                return "PropertyValueBean{" +
                        "name='" + name + '\'' +
                        ", isDisable=" + isDisable +
                        ", productId='" + productId + '\'' +
                        ", imgUrl='" + imgUrl + '\'' +
                        ", inventoryNum='" + inventoryNum + '\'' +
                        ", price='" + price + '\'' +
                        ", isSelected=" + isSelected +
                        '}';
            }
        }
    }

    @Override
    public String toString() {
        // Prints status and msg from the superclass next to debugMsg, then the full data tree
        // through DataBean.toString.
        return "GoodDetialBean{" +
                "status=" + status +
                ", msg=" + msg +
                ", debugMsg=" + debugMsg +
                ", data=" + data +
                '}';
    }
}
