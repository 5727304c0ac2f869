/*
 * Declares one no-argument callback, complete, for implementers to supply.
 */
package com.cynemex.base;

/**
 * 倒计时监听
 */
public interface CountdownListener {
    void complete();
}
