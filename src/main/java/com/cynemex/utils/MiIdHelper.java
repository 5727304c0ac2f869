package com.cynemex.utils;

/**
 * The phone's advertising id (OAID), sent to the server as a request header. It comes from the
 * maker's id service; no such service is linked into this build, so there is none (null).
 */
public class MiIdHelper {

    public String getOaid() {
        return null;
    }
}
