/*
 * One option in a selectable list: display title, value and whether it is selected. The empty
 * constructor leaves both strings null and isSelect false.
 */
package com.cynemex.bean;

public class DropDownBean {
    public String title;
    public String value;
    public boolean isSelect;

    public DropDownBean() {
    }

    public DropDownBean(String title, String value, boolean isSelect) {
        this.title = title;
        this.value = value;
        this.isSelect = isSelect;
    }
}
