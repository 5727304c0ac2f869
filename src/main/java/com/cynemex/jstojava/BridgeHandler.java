package com.cynemex.jstojava;

/**
 * Handles a call that the page makes through the JS bridge: data is what the page sent, and
 * function answers it.
 */
public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
