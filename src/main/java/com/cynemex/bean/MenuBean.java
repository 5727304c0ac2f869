/*
 * Defines menu entries built through a four-argument constructor. select is the only field that
 * can change afterwards, and MenuBean itself holds no fields.
 */
package com.cynemex.bean;

public class MenuBean {
    public static class DataBean {
        /**
         * Stored but without a getter, so itemModuleImg cannot be read back from outside.
         */
        private String itemModuleImg;
        private String itemModuleName;
        private int itemModuleId;
        private boolean select;

        public DataBean(String itemModuleImg, String itemModuleName, int itemModuleId, boolean select) {
            this.itemModuleImg = itemModuleImg;
            this.itemModuleName = itemModuleName;
            this.itemModuleId = itemModuleId;
            this.select = select;
        }

        public String getItemModuleName() {
            return itemModuleName;
        }

        public int getItemModuleId() {
            return itemModuleId;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
