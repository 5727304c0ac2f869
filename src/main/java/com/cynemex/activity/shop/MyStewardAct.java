/*
 * Shows the user's steward contact. A single GETMYSTEWARD request on creation fills a WeChat id
 * row and a QR image. The row is hidden when the id is empty, and err_text is shown instead of
 * loading an image when the URL is empty. The copy button puts the displayed id on the clipboard,
 * and the save button renders the image view to a bitmap and stores it in the gallery.
 */
package com.cynemex.activity.shop;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.base.Constants;
import com.cynemex.bean.StewardBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.SaveImageUtils;
import com.cynemex.utils.StringUtils;

public class MyStewardAct extends LxBaseActivity implements View.OnClickListener, RetrofitListener {
    private ImageView mysimage;
    private TextView name;
    private TextView copy;
    private LinearLayout name_L;
    private TextView save;
    private StewardBean bean;
    private TextView err_text;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.copy:
                // Copies the text currently in name, which onSuccess sets only when the response
                // has a non-empty id.
                CommonUtils.copyToClipboard(mActivity, name.getText().toString(), "微信号复制成功");
                break;
            case R.id.save:
                // The bitmap is whatever mysimage shows at that moment, so saving before the image
                // loads, or when no URL came back, stores that state instead.
                Bitmap bitmap = SaveImageUtils.createViewBitmap(mysimage);
                SaveImageUtils.saveImageToGallery(this, bitmap);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initEventAndData() {
        setTitle("我的管家");
        mysimage = findViewById(R.id.mysimage);
        name = findViewById(R.id.name);
        copy = findViewById(R.id.copy);
        name_L = findViewById(R.id.name_L);
        err_text = findViewById(R.id.err_text);
        copy.setOnClickListener(this);
        save = findViewById(R.id.save);
        save.setOnClickListener(this);
        GetData();
    }

    private void GetData() {
        // No query parameters are sent; the map argument is null.
        Controller2.getMyData(this, Constants.GETMYSTEWARD, null, StewardBean.class, this);
    }

    @Override
    public void onSuccess(Object object) {
        if (object instanceof StewardBean) {
            bean = (StewardBean) object;
            // This assumes getData() is non-null whenever the response arrives as a StewardBean.
            if (StringUtils.isEmpty(bean.getData().getHouseKeeperWechat())) {
                name_L.setVisibility(View.GONE);
            } else {
                name_L.setVisibility(View.VISIBLE);
                name.setText(bean.getData().getHouseKeeperWechat());
            }
            if (StringUtils.isEmpty(bean.getData().getHouseKeeperQrImageUrl())) {
                err_text.setVisibility(View.VISIBLE);
            } else {
                err_text.setVisibility(View.GONE);
                Glide.with(this).load(bean.getData().getHouseKeeperQrImageUrl()).into(mysimage);
            }
        }

    }

    @Override
    public void onError(String error) {
        showToast(error);
    }

    @Override
    public void closeRefresh() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity__mysteward;
    }

}
