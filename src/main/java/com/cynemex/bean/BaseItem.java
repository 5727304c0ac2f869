/*
 * Abstract root for items; subclasses supply only the isParent answer.
 */
package com.cynemex.bean;

public abstract class BaseItem {

    /** 是否为父项
     * @return */
    public abstract boolean isParent();
}
