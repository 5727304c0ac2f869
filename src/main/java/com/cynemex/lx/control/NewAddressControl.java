/*
 * Sits between the new-address view and NewAddressModel. commitAddress and checkIdCard forward
 * requests to the model, and the model reports back through the Su/Er methods, which pass messages
 * or the ID check code straight to the view.
 */
package com.cynemex.lx.control;

import com.cynemex.lx.base.MVCControl;
import com.cynemex.lx.bean.AddressBean;
import com.cynemex.lx.model.NewAddressModel;
import com.cynemex.lx.view.NewAddressView;

public class NewAddressControl extends MVCControl<NewAddressView> {

    private NewAddressModel mModel = new NewAddressModel(this);

    /**
     * Detaching releases the model, which cancels a pending ID-card check.
     */
    @Override
    protected void detatchView() {
        if (mModel != null) {
            mModel.release();
        }
    }

    public void commitAddress(AddressBean bean) {
        mModel.commitAddress(bean);
    }
    public void checkIdCard(String name,String idcard){
        mModel.checkIdCard(name,idcard);
    }

    public void commitAddressSu(String msg) {
        mView.commitAddressSu(msg);
    }

    public void commitAddressEr(String msg) {
        mView.commitAddressEr(msg);
    }
    public void checkIdCardEr(String msg){
        mView.checkIdCardEr(msg);
    }

    public void checkIdCardSu(int code) {
        mView.checkIdCardSu(code);
    }
}
