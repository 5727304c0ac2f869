/*
 * Single no-argument callback, onComplete, for signalling that an operation has finished.
 */
package com.cynemex.gtinterface;

public interface ShareSaveCallBack {
    void onComplete();
}
