/*
 * Sends address saves and ID-card checks for NewAddressControl and turns each outcome into a
 * success or error callback on it. commitAddress posts a field map through Controller2.
 * checkIdCard posts with OkGo and is tagged with this model, so release can cancel it.
 */
package com.cynemex.lx.model;

import android.text.TextUtils;
import android.webkit.WebSettings;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cynemex.base.Constants;
import com.cynemex.base.GlobalApp;
import com.cynemex.bean.ResultBean;
import com.cynemex.bean.StringBean;
import com.cynemex.lx.base.JsonCallback;
import com.cynemex.lx.base.MVCModel;
import com.cynemex.lx.base.ResponseBean;
import com.cynemex.lx.bean.AddressBean;
import com.cynemex.lx.control.NewAddressControl;
import com.cynemex.lx.exception.ApiException;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.TDevice;

import java.util.HashMap;
import java.util.Map;

public class NewAddressModel extends MVCModel<NewAddressControl> {
    public NewAddressModel(NewAddressControl mControl) {
        super(mControl);
    }

    @Override
    public void release() {
        OkGo.getInstance().cancelTag(this);
    }

    public void commitAddress(AddressBean addressBean) {
        String commitMethod;
        Map<String, Object> map = new HashMap<>();
        // An ID of 0 marks a new address, which goes to ADD_NEW_ADDRESS without deliveryAddressId.
        // Any other value, such as 42, goes to EDIT_EXIST_ADDRESS with deliveryAddressId 42.
        if (addressBean.getDeliveryAddressId() != 0) {
            commitMethod = Constants.EDIT_EXIST_ADDRESS;
            map.put("deliveryAddressId", addressBean.getDeliveryAddressId());
        } else {
            commitMethod = Constants.ADD_NEW_ADDRESS;
        }
        map.put("receiverName", addressBean.getReceiverName());
        map.put("receiverTel", addressBean.getReceiverTel());
        map.put("streetAddress", addressBean.getStreetAddress());
        map.put("provinceName", addressBean.getProvinceName() + "");
        map.put("cityName", addressBean.getCityName() + "");
        // An empty district falls back to the city name, so city B with district "" is sent as
        // districtName B.
        map.put("districtName", (addressBean.getDistrictName().equals("") ? addressBean.getCityName() : addressBean.getDistrictName()) + "");

        map.put("isdefult", addressBean.getIsdefult());


        // The ID number is sent only when it is non-empty; otherwise the idCardNumber key is left
        // out.
        if (!TextUtils.isEmpty(addressBean.getIdCardNumber())) {
            map.put("idCardNumber", addressBean.getIdCardNumber());
        }
        Controller2.postMyData1(GlobalApp.getContext(), commitMethod, map, StringBean.class, new RetrofitListener<StringBean>() {
            @Override
            public void onSuccess(StringBean stringBean) {

                // A reply that parses but has a non-200 status counts as an error and shows the
                // server's msg.
                if (stringBean.status == ResultBean.CODE_200) {
                    mControl.commitAddressSu(stringBean.data);
                } else {
                    mControl.commitAddressEr(stringBean.msg);
                }
            }

            @Override
            public void onError(String msg) {
                // An empty error message is replaced with a generic network-or-service text.
                mControl.commitAddressEr(TextUtils.isEmpty(msg) ? "网络或服务异常" : msg);
            }

            @Override
            public void closeRefresh() {

            }
        });

    }



    public void checkIdCard(String name,String idcard){
        // Sends the session token from GlobalApp.cookies, along with version, channel, shop ID and
        // the WebView default User-Agent in place of any earlier one.
        OkGo.<ResponseBean<Integer>>post(Constants.CHECK_IDCARD)
                .headers("token", GlobalApp.cookies)
                .headers("Client-Version", TDevice.getVersionName())
                .headers("Client-Channel", "ANDROID_QQSK")
                .headers("Shop-Id", CommonUtils.getShareId())
                .removeHeader("User-Agent")
                .headers("User-Agent", WebSettings.getDefaultUserAgent(GlobalApp.application))
                .params("name", name)
                .params("idcard", idcard)
                .tag(this)
                .execute(new JsonCallback<ResponseBean<Integer>>() {
                    @Override
                    public void onSuccess(Response<ResponseBean<Integer>> response) {
                        // Passes the integer data field of the parsed reply unchanged to the
                        // controller.
                        mControl.checkIdCardSu(response.body().getData());
                    }

                    @Override
                    public void onError(Response<ResponseBean<Integer>> response) {
                        // An ApiException's own message is shown; any other failure gets the
                        // generic text.
                        if (response.getException() instanceof ApiException) {
                            mControl.checkIdCardEr(response.getException().getMessage());
                        } else {
                            mControl.checkIdCardEr("网络或服务异常");
                        }
                    }
                });
    }

}
