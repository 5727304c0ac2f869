/*
 * Holds a response whose data is a list placed directly under data, not wrapped in an object. Each
 * DataBean describes one goods item by code, title, image, price and bonus, all as strings.
 */
package com.cynemex.bean;

import java.util.List;

public class ZhuBoOpenGoodBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String bonus;
        private String price;
        /**
         * spuCode is a String, the same type as the entries of ZhuBoCreatBean's spuCodeList, so
         * codes from this list can be added there without conversion.
         */
        private String spuCode;
        private String spuImage;
        private String spuTitle;

        public String getBonus() {
            return bonus;
        }

        public void setBonus(String bonus) {
            this.bonus = bonus;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSpuCode() {
            return spuCode;
        }

        public void setSpuCode(String spuCode) {
            this.spuCode = spuCode;
        }

        public String getSpuImage() {
            return spuImage;
        }

        public void setSpuImage(String spuImage) {
            this.spuImage = spuImage;
        }

        public String getSpuTitle() {
            return spuTitle;
        }

        public void setSpuTitle(String spuTitle) {
            this.spuTitle = spuTitle;
        }
    }
}
