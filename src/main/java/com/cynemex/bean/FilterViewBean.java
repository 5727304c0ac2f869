/*
 * Holds a list of filter options, each with a filterName, a parameter and an isSelect flag, and
 * each field can be changed through a setter.
 */
package com.cynemex.bean;

import java.util.List;

/**
 * Does not extend ResultBean, unlike most beans in this package, so it carries no status.
 */
public class FilterViewBean {
    private List<ListValueBean> listValue;

    public List<ListValueBean> getListValue() {
        return listValue;
    }

    public static class ListValueBean {
        private String filterName;
        private String parameter;
        private boolean isSelect;

        public boolean isIsSelect() {
            return isSelect;
        }

        public String getFilterName() {
            return filterName;
        }

        public void setFilterName(String filterName) {
            this.filterName = filterName;
        }

        public String getParameter() {
            return parameter;
        }

        public void setParameter(String parameter) {
            this.parameter = parameter;
        }

        public void setIsSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }
}
