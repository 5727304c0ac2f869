/*
 * Passes a customer-info lookup from the view to DifCustemerModel and relays the raw response
 * string back to the attached view. The model calls backUserInfoResult once its request returns.
 */
package com.cynemex.lx.control;

import android.app.Activity;

import com.cynemex.lx.base.MVCControl;
import com.cynemex.lx.model.DifCustemerModel;
import com.cynemex.lx.view.DifCustemerControlView;

public class DifCustemerControl extends MVCControl<DifCustemerControlView> {

    protected DifCustemerModel mModel = new DifCustemerModel(this);

    @Override
    protected void detatchView() {

    }


    public void getCustemerInfo(Activity context, String orderNo, String type) {
        mModel.getCustemerInfo(context, orderNo, type);
    }

    public void backUserInfoResult(String result) {
        mView.backUserInfoResult(result);
    }
}
