/*
 * Holds a response whose payload is a list of entries, each pairing an int id with a category
 * name, with read-only getters and the status inherited from ResultBean.
 */
package com.cynemex.bean;

import java.util.List;

public class NewMenuBean extends ResultBean {
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String categoryName;

        public int getId() {
            return id;
        }

        public String getCategoryName() {
            return categoryName;
        }
    }
}
