/*
 * A name paired with a boolean flag; the flag is read through getFlag rather than isFlag.
 */
package com.cynemex.bean;

public class ChecktypeBean {
    private String name;
    private boolean flag;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
