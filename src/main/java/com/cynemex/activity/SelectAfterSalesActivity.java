/*
 * Lets the user choose between two after-sales requests for one product of an order. The screen
 * shows the product passed in the "item" extra, and a tap on either option opens
 * ReturnGoodsActivity with the product, the order number and a refund type.
 */
package com.cynemex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.bean.OrderStaticDetailBean;

public class SelectAfterSalesActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout return_goods, return_money;
    private ImageView good_img;
    private TextView good_name, good_guige, actually_paid, good_price, good_num;
    /**
     * Deserialized from the "item" extra. It may be null, in which case the header stays blank,
     * but the options still open ReturnGoodsActivity and pass the null product on.
     */
    private OrderStaticDetailBean.DataBean.OrderDetailsWarehouseBean.ProductDetailsBean bean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_sales_option);
        bean = (OrderStaticDetailBean.DataBean.OrderDetailsWarehouseBean.ProductDetailsBean) getIntent().getSerializableExtra("item");
        initView();
    }

    private void initView() {
        good_img = (ImageView) findViewById(R.id.good_img);
        good_name = (TextView) findViewById(R.id.good_name);
        good_guige = (TextView) findViewById(R.id.good_guige);
        actually_paid = (TextView) findViewById(R.id.actually_paid);
        good_price = (TextView) findViewById(R.id.good_price);
        good_num = (TextView) findViewById(R.id.good_num);

        return_goods = (RelativeLayout) findViewById(R.id.return_goods);
        return_money = (RelativeLayout) findViewById(R.id.return_money);
        return_goods.setOnClickListener(this);
        return_money.setOnClickListener(this);
        if (bean != null) {
            // Glide loads the image by URL into good_img without blocking this method.
            Glide.with(this).load(bean.getProductImageUrl()).into(good_img);
            good_name.setText(bean.getProductName());
            good_guige.setText(bean.getProductProperty());
            // The price is shown after a currency sign and the quantity after "x", both as the
            // bean returns them.
            good_price.setText("\u00a5" + bean.getProductPrice());
            good_num.setText("x" + bean.getProductNum());
        }
    }

    @Override
    public void onClick(View v) {
        // Only return_goods and return_money have this listener, so one of the two branches always
        // sets the target class before startActivity.
        Intent intent = new Intent();
        if (v.getId() == R.id.return_goods) {
            intent.setClass(this, ReturnGoodsActivity.class);
            intent.putExtra("item", bean);
            // refundType 1 marks the return-goods choice and 0 the money-only choice. The
            // "orderno" extra is forwarded unchanged from this activity's own intent.
            intent.putExtra("refundType", 1);
            intent.putExtra("orderno", getIntent().getStringExtra("orderno"));
        } else if (v.getId() == R.id.return_money) {
            intent.setClass(this, ReturnGoodsActivity.class);
            intent.putExtra("orderno", getIntent().getStringExtra("orderno"));
            intent.putExtra("refundType", 0);
            intent.putExtra("item", bean);
        }
        startActivity(intent);
    }
}
