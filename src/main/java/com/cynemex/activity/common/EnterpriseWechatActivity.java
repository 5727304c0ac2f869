/*
 * Shows a customer-service screen whose image, when long-pressed, is drawn into a bitmap by
 * SaveImageUtils and saved to the device gallery.
 */
package com.cynemex.activity.common;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.cynemex.R;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.SaveImageUtils;

/**
 * 联系客服界面
 */

public class EnterpriseWechatActivity extends LxBaseActivity {


    @Override
    protected void initEventAndData() {
        setTitle("联系客服");


        final ImageView view=(ImageView) findViewById(R.id.imv_wx);
        view.  setOnLongClickListener(v ->{
                Bitmap bmp = SaveImageUtils.createViewBitmap(view);
                SaveImageUtils.saveImageToGallery(mActivity, bmp);
            // Returning false leaves the long click unconsumed.
            return false;
        });






    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_wechat;
    }



}
