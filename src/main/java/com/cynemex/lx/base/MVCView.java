package com.cynemex.lx.base;

/**
 *  Base View
 */

public interface MVCView {
}
