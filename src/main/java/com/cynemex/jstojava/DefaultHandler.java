package com.cynemex.jstojava;

/**
 * Takes the bridge calls that name no registered handler, and answers them with empty text.
 */
public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("");
        }
    }
}
