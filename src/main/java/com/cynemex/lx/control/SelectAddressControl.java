/*
 * Passes the screen's load request to SelectAddressModel and relays the model's success or error
 * result to the attached view. On detach it releases the model.
 */
package com.cynemex.lx.control;

import com.cynemex.lx.base.MVCControl;
import com.cynemex.lx.bean.AddressBean;
import com.cynemex.lx.model.SelectAddressModel;
import com.cynemex.lx.view.SelectAddressView;

import java.util.List;

public class SelectAddressControl extends MVCControl<SelectAddressView> {
    private SelectAddressModel mModel = new SelectAddressModel(this);

    @Override
    protected void detatchView() {
        if (mModel != null) {
            mModel.release();
        }
    }

    public void getAddressList() {
        mModel.getAddressList();
    }

    /**
     * Called by the model; it forwards the list unchanged to mView.
     */
    public void getAddressListSu(List<AddressBean> data) {
        mView.getAddressListSu(data);
    }

    public void getAddressListEr(String msg) {
        mView.getAddressListEr(msg);
    }

}
