/*
 * A tree of place names: each node holds its name in value and its sub-places in child, a list of
 * the same type.
 */
package com.cynemex.lx.bean;

import java.util.List;

public class CityBean {

    private String value;
    private List<CityBean> child;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<CityBean> getChild() {
        return child;
    }

    public void setChild(List<CityBean> child) {
        this.child = child;
    }

    /** The name the address pickers show. */
    @Override
    public String toString() {
        return value;
    }
}
