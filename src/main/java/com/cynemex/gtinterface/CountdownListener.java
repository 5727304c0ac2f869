/*
 * Single no-argument callback, complete, signalling that a countdown has finished.
 */
package com.cynemex.gtinterface;

public interface CountdownListener {
    void complete();
}
