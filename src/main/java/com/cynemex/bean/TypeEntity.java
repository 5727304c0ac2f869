package com.cynemex.bean;

/**
 * A tab of the order and after-sales lists: the type sent to the server and the tab title.
 */
public class TypeEntity {

    private String type;
    private String name;

    public TypeEntity(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
