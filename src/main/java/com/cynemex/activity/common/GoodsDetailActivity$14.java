package com.cynemex.activity.common;

import com.cynemex.bean.HuixuanHomeJumpBean;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;

class GoodsDetailActivity$14 implements RetrofitListener<HuixuanHomeJumpBean> {
    final GoodsDetailActivity activity;


    @Override
    public void onSuccess(HuixuanHomeJumpBean data) {


        if (data.status == activity.CODE_200) {

            if (data.data != null && data.data.exhibition) {
                // pictureUrl is overwritten with productUrl before the data reaches the dialog.
                data.data.pictureUrl = data.data.productUrl;
                //慧选商品展示弹窗
                CommonUtils.showMiniDialog(activity.mActivity, data,
                        v ->
                                activity.homeHuiXuanProductJump = false, v -> {
                            // The first dialog handler clears homeHuiXuanProductJump, and this
                            // second one calls hxSpuCode.
                            activity.hxSpuCode();
                        }, true);
            } else {
                // Without exhibition data, the specification dialog is shown instead.
                activity.showSperificationDialog();
            }
        } else {
            // A non-200 status is passed to openLogin.
            activity.openLogin(data);
        }
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void closeRefresh() {

    }

    GoodsDetailActivity$14(GoodsDetailActivity activity) {
        this.activity = activity;
    }
}
