/*
 * Single callback passing one string, the event, to onSuccess.
 */
package com.cynemex.gtinterface;

public interface StringListener {
    /**
     * 返回event
     */
    void onSuccess(String event);
}
