package com.cynemex.activity.shop.popShop;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cynemex.R;
import com.cynemex.bean.ShopZiZhiBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.StringUtils;

/**
 * Second step of the shop application: the owner's real name and ID card number, plus the
 * enterprise name for a business or enterprise shop. The "flag" bean from PopruzhushenqingAct is
 * filled in and handed on to Popruzhushenqing2Act under "flag".
 */
public class Popruzhushenqing1Act extends LxBaseActivity implements View.OnClickListener {
    private EditText userName, idCard, enterpriseName;
    private ShopZiZhiBean bean;
    private boolean personal;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_popruzhushenqing1;
    }

    @Override
    protected void initEventAndData() {
        setTitle("店铺资质认证");
        userName = findViewById(R.id.et_user_name);
        idCard = findViewById(R.id.et_id_card);
        enterpriseName = findViewById(R.id.et_enterprise_name);
        findViewById(R.id.next).setOnClickListener(this);
        bean = (ShopZiZhiBean) getIntent().getSerializableExtra("flag");
        // A personal shop has no enterprise, so that row is hidden and not required.
        personal = "PERSONAL".equals(bean.getPopshopType());
        findViewById(R.id.lay_enterprise).setVisibility(personal ? View.GONE : View.VISIBLE);
        userName.setText(StringUtils.isEmpty(bean.getUserName()) ? "" : bean.getUserName());
        idCard.setText(StringUtils.isEmpty(bean.getIdCard()) ? "" : bean.getIdCard());
        enterpriseName.setText(StringUtils.isEmpty(bean.getEnterpriseName()) ? "" : bean.getEnterpriseName());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.next) return;
        if (TextUtils.isEmpty(userName.getText().toString())) {
            showToast("请填写真实姓名");
        } else if (TextUtils.isEmpty(idCard.getText().toString())) {
            showToast("请填写身份证号");
        } else if (!personal && TextUtils.isEmpty(enterpriseName.getText().toString())) {
            showToast("请填写企业名称");
        } else {
            bean.setUserName(userName.getText().toString());
            bean.setIdCard(idCard.getText().toString());
            if (!personal) {
                bean.setEnterpriseName(enterpriseName.getText().toString());
            }
            Intent intent = new Intent(this, Popruzhushenqing2Act.class);
            intent.putExtra("flag", bean);
            startActivity(intent);
        }
    }
}
