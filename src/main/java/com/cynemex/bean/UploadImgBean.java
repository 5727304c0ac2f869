/*
 * Holds a DataBean whose only field is the string name, next to the members inherited from
 * ResultBean; getData returns null until setData runs.
 */
package com.cynemex.bean;

public class UploadImgBean extends ResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
