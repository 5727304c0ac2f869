package com.cynemex.activity.shop.popShop;

import android.content.Intent;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.bean.ShopZiZhiBean;
import com.cynemex.lx.PaymentModeActivity;
import com.cynemex.lx.base.LxBaseActivity;

/**
 * Last step of the shop application: the deposit. The filled bean is kept in the static bean
 * field, and PaymentModeActivity is opened with ruzhutype 1 (the server prices the deposit).
 * After a paid deposit order (TYPE_18) PaySuccessActivity submits this bean.
 */
public class Popruzhushenqing2Act extends LxBaseActivity {
    public static ShopZiZhiBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_popruzhushenqing2;
    }

    @Override
    protected void initEventAndData() {
        setTitle("缴纳保证金");
        final ShopZiZhiBean flag = (ShopZiZhiBean) getIntent().getSerializableExtra("flag");
        TextView summary = findViewById(R.id.tv_shop_summary);
        summary.setText("店铺名称：" + flag.getPopshopName() + "\n联系电话：" + flag.getPhone()
                + "\n电子邮箱：" + flag.getEmail() + "\n\n提交资料后需缴纳开店保证金，支付成功后提交审核。");
        findViewById(R.id.next).setOnClickListener(v -> {
            bean = flag;
            Intent intent = new Intent(this, PaymentModeActivity.class);
            intent.putExtra("ruzhutype", 1);
            intent.putExtra("transactionPriceRmb", "");
            startActivity(intent);
        });
    }
}
