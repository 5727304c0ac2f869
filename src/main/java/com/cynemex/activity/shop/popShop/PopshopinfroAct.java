/*
 * Shows a pop shop's stored details read-only: one request for the detail bean is sent once the
 * views are bound, and onSuccess copies its fields into the text and image views. Each text field
 * is set only when its value is non-null, so a missing value leaves the layout's own text in
 * place. The three ID photos and the business license are loaded by Glide from their strings. The
 * company section is hidden for a personal shop and shown otherwise.
 */
package com.cynemex.activity.shop.popShop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.base.Constants;
import com.cynemex.bean.PopshopdetailBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;

public class PopshopinfroAct extends LxBaseActivity implements RetrofitListener {
    private TextView shopname, shoptype, shopstate, shopphone, shopmail, shopplace, shopplacedetail;
    private TextView name, num, companyname, totle;
    private ImageView image1, image2, image3, zhiimage;
    private PopshopdetailBean Pbean;
    private LinearLayout channal_L;

    @Override
    protected int getLayoutId() {
        return R.layout.activity__popshopinfor;
    }

    @Override
    public void closeRefresh() {

    }

    @Override
    protected void initEventAndData() {
        setTitle("店铺信息");
        shopname = findViewById(R.id.shopname);
        shoptype = findViewById(R.id.shoptype);
        shopstate = findViewById(R.id.shopstate);
        shopphone = findViewById(R.id.shopphone);
        shopmail = findViewById(R.id.shopmail);
        shopplace = findViewById(R.id.shopplace);
        shopplacedetail = findViewById(R.id.shopplacedetail);
        name = findViewById(R.id.name);
        num = findViewById(R.id.num);
        image1 = findViewById(R.id.image1);
        image2 = findViewById(R.id.image2);
        image3 = findViewById(R.id.image3);
        companyname = findViewById(R.id.companyname);
        totle = findViewById(R.id.totle);
        zhiimage = findViewById(R.id.zhiimage);
        channal_L = findViewById(R.id.channal_L);
        GetData();
    }

    private void GetData() {
        Controller2.getMyData(this, Constants.GETPOPSHOPINFODETAIL, null, PopshopdetailBean.class, this);
    }

    @Override
    public void onSuccess(Object o) {
        if (o instanceof PopshopdetailBean) {
            Pbean = (PopshopdetailBean) o;
            // Each field below is written only if present; the "" + prefix hands setText a String.
            if (Pbean.getData().getPopshopName() != null) {
                shopname.setText("" + Pbean.getData().getPopshopName());
            }
            if (Pbean.getData().getPopshopType() != null) {
                shoptype.setText(Pbean.getData().getPopshopType());
            }
            if (Pbean.getData().getPopshopCategory() != null) {
                shopstate.setText(Pbean.getData().getPopshopCategory());
            }
            if (Pbean.getData().getPhone() != null) {
                shopphone.setText("" + Pbean.getData().getPhone());
            }
            if (Pbean.getData().getEmail() != null) {
                shopmail.setText("" + Pbean.getData().getEmail());
            }
            // The area is shown when any of its three parts exists, joined without separators and
            // with a missing part left out; e.g. only province and city give the two names run
            // together.
            if (Pbean.getData().getProvinceName() != null || Pbean.getData().getCityName() != null || Pbean.getData().getDistrictName() != null) {
                shopplace.setText("" + (Pbean.getData().getProvinceName() != null ? Pbean.getData().getProvinceName() : "")
                        + (Pbean.getData().getCityName() != null ? Pbean.getData().getCityName() : "")
                        + (Pbean.getData().getDistrictName() != null ? Pbean.getData().getDistrictName() : ""));
            }
            if (Pbean.getData().getStreetAddress() != null) {
                shopplacedetail.setText("" + Pbean.getData().getStreetAddress());
            }
            if (Pbean.getData().getUserName() != null) {
                name.setText("" + Pbean.getData().getUserName());
            }
            if (Pbean.getData().getIdCard() != null) {
                num.setText("" + Pbean.getData().getIdCard());
            }
            if (Pbean.getData().getIdCardFrontPhoto() != null) {
                Glide.with(this).load("" + Pbean.getData().getIdCardFrontPhoto()).into(image1);
            }
            if (Pbean.getData().getIdCardBackPhoto() != null) {
                Glide.with(this).load("" + Pbean.getData().getIdCardBackPhoto()).into(image2);
            }
            if (Pbean.getData().getIdCardHandPhoto() != null) {
                Glide.with(this).load("" + Pbean.getData().getIdCardHandPhoto()).into(image3);
            }
            if (Pbean.getData().getEnterpriseName() != null) {
                companyname.setText("" + Pbean.getData().getEnterpriseName());
            }
            // The flag is compared to 1: a value of 1 shows "是" (yes), and any other value,
            // including 0, shows "否" (no).
            if (1 == Pbean.getData().getCombinationOfThreeCertificates()) {
                totle.setText("是");
            } else {
                totle.setText("否");
            }
            if (Pbean.getData().getBusinessLicense() != null) {
                Glide.with(this).load("" + Pbean.getData().getBusinessLicense()).into(zhiimage);
            }
            // The section is hidden only when the type text equals "个人"; any other value,
            // including null, shows it.
            if ("个人".equals(Pbean.getData().getPopshopType())) {
                channal_L.setVisibility(View.GONE);
            }else {
                channal_L.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onError(String msg) {
        // A failed request only shows the message; the views keep their layout defaults.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
