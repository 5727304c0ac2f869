package com.cynemex.jstojava;

/**
 * The answer to a call made through the JS bridge: onCallBack hands the answer's text back to
 * the page's callback.
 */
public interface CallBackFunction {

    void onCallBack(String data);
}
