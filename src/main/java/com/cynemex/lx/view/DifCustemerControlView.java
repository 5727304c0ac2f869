/*
 * Declares one callback that hands a result string back to the view.
 */
package com.cynemex.lx.view;

import com.cynemex.lx.base.MVCView;

/**
 * 后台辨别客情
 */
public interface DifCustemerControlView extends MVCView {

    void backUserInfoResult(String result);
}
