package com.cynemex.bean;

public class TypeEntity {
    public TypeEntity(String type, String name) { this.type = type; this.name = name; }
}
