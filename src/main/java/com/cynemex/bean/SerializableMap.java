package com.cynemex.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * Carries a request parameter map through an Intent or Bundle. The map is raw because callers
 * put both String and Object valued maps into it.
 */
public class SerializableMap implements Serializable {

    private Map map;

    public Map getMap() {
        return map;
    }

    public void setMap(Map map) {
        this.map = map;
    }
}
