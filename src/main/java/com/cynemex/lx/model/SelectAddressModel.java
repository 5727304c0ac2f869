/*
 * Fetches the delivery addresses for the control given at construction. getAddressList posts to
 * GET_ADDRESS_LIST through OkGo with the token, client, shop and user-agent headers. The
 * JsonCallback then hands either the list to getAddressListSu or a message to getAddressListEr.
 * The request is tagged with this model, which is what lets release cancel it.
 */
package com.cynemex.lx.model;

import android.webkit.WebSettings;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cynemex.base.Constants;
import com.cynemex.base.GlobalApp;
import com.cynemex.lx.base.JsonCallback;
import com.cynemex.lx.base.MVCModel;
import com.cynemex.lx.base.ResponseBean;
import com.cynemex.lx.bean.AddressBean;
import com.cynemex.lx.control.SelectAddressControl;
import com.cynemex.lx.exception.ApiException;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.TDevice;

import java.util.List;

public class SelectAddressModel extends MVCModel<SelectAddressControl> {
    public SelectAddressModel(SelectAddressControl mControl) {
        super(mControl);
    }

    /**
     * Cancels the pending list request, so its answer no longer reaches the control.
     */
    @Override
    public void release() {
        OkGo.getInstance().cancelTag(this);
    }

    public void getAddressList() {
        // The ResponseBean envelope lets JsonCallback turn a non-200 status into an ApiException.
        // The User-Agent header is removed and then set to the system's default WebView user
        // agent.
        OkGo.<ResponseBean<List<AddressBean>>>post(Constants.GET_ADDRESS_LIST)
                .headers("token", CommonUtils.getToken(GlobalApp.getContext()))
                .headers("Client-Version", TDevice.getVersionName())
                .headers("Client-Channel", "ANDROID_QQSK")
                .headers("Shop-Id", CommonUtils.getShareId())
                .removeHeader("User-Agent")
                .headers("User-Agent", WebSettings.getDefaultUserAgent(GlobalApp.application))
                .tag(this)
                .execute(new JsonCallback<ResponseBean<List<AddressBean>>>() {
                    @Override
                    public void onSuccess(Response<ResponseBean<List<AddressBean>>> response) {
                        mControl.getAddressListSu(response.body().getData());
                    }

                    @Override
                    public void onError(Response<ResponseBean<List<AddressBean>>> response) {
                        // Only an ApiException carries the server's own message.
                        if (response.getException() instanceof ApiException) {
                            // Here the message is the server's msg; any other failure, such as a
                            // lost connection, gets the fixed text below.
                            mControl.getAddressListEr(response.getException().getMessage());
                        } else {
                            mControl.getAddressListEr("网络或服务异常");
                        }
                    }
                });
    }
}
