/*
 * Wraps a page list whose element type is the nested DataBean of RenWuBean, so any change to that
 * class changes what this list holds; no status getter is declared here.
 */
package com.cynemex.bean;

import java.util.List;

public class RenWuHBean extends ResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<RenWuBean.DataBean> pageList;

        public List<RenWuBean.DataBean> getPageList() {
            return pageList;
        }

        public void setPageList(List<RenWuBean.DataBean> pageList) {
            this.pageList = pageList;
        }
    }
}
