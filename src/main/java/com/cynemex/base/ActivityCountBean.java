/*
 * Holds three strings, a current value, a normal value and a value name, each read and written
 * through a plain getter and setter with no checks.
 */
package com.cynemex.base;

public class ActivityCountBean {

    private String CurrentValue;
    private String NormalValue;
    private String ValueName;

    public String getCurrentValue() {
        return CurrentValue;
    }

    public void setCurrentValue(String CurrentValue) {
        this.CurrentValue = CurrentValue;
    }

    public String getNormalValue() {
        return NormalValue;
    }

    public void setNormalValue(String NormalValue) {
        this.NormalValue = NormalValue;
    }

    public String getValueName() {
        return ValueName;
    }

    public void setValueName(String ValueName) {
        this.ValueName = ValueName;
    }
}
