/*
 * Shows a customer sales ranking menu with eight clickable rows, each opening the same detail
 * screen with a different title. initEventAndData binds the rows, registers the activity as their
 * click listener, and hides whole groups of rows based on the user's role. onClick maps the
 * clicked row id to a fixed title, and Jump starts RankListDtailAct with that title as its only
 * extra.
 */
package com.cynemex.activity.shop;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.cynemex.R;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.CommonUtils;

/**
 * 客户销售额排行榜
 */
public class ShopSaleRankAct extends LxBaseActivity implements View.OnClickListener {
    /**
     * goldorblack, manager_L, manager and qijiandian are only shown or hidden by role. The other
     * eight fields, each named after one of those four plus "one" or "two", are the clickable
     * rows.
     */
    private LinearLayout goldorblack, manager_L, manager, qijiandian, goldorblackone, goldorblacktwo, qijiandianone, qijiandiantwo, managerone, managertwo, manager_Lone, manager_Ltwo;
    @Override
    public void onClick(View v) {
        // Each handled row id maps to a literal title. Any other id matches no case and does
        // nothing.
        switch (v.getId()) {
            case R.id.manager_Lone://旗舰店主团队零售商品销售额排行榜
                Jump("旗舰店主团队零售商品销售额排行榜");
                break;
            case R.id.manager_Ltwo://旗舰店主团队活动商品销售额排行榜
                Jump("旗舰店主团队活动商品销售额排行榜");
                break;
            case R.id.managertwo://旗舰店主活动商品销售额排行榜
                Jump("旗舰店主活动商品销售额排行榜");
                break;
            case R.id.managerone://旗舰店主零售商品销售额排行榜
                Jump("旗舰店主零售商品销售额排行榜");
                break;
            case R.id.qijiandiantwo://直属普通店主活动商品销售额排行榜
                Jump("直属普通店主活动商品销售额排行榜");
                break;
            case R.id.qijiandianone://直属普通店主零售商品销售额排行榜
                Jump("直属普通店主零售商品销售额排行榜");
                break;
            case R.id.goldorblackone://直推零售商品销售额排行榜
                Jump("直推零售商品销售额排行榜");
                break;
            case R.id.goldorblacktwo://直推活动商品销售额排行榜
                Jump("直推活动商品销售额排行榜");
                break;

        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopsalerank;
    }

    @Override
    protected void initEventAndData() {
        setTitle("客户销售额排行榜");
        goldorblack = findViewById(R.id.goldorblack);
        manager_L = findViewById(R.id.manager_L);
        manager = findViewById(R.id.manager);
        qijiandian = findViewById(R.id.qijiandian);
        goldorblackone = findViewById(R.id.goldorblackone);
        goldorblackone.setOnClickListener(this);
        goldorblacktwo = findViewById(R.id.goldorblacktwo);
        goldorblacktwo.setOnClickListener(this);
        qijiandianone = findViewById(R.id.qijiandianone);
        qijiandianone.setOnClickListener(this);
        qijiandiantwo = findViewById(R.id.qijiandiantwo);
        qijiandiantwo.setOnClickListener(this);
        managerone = findViewById(R.id.managerone);
        managerone.setOnClickListener(this);
        managertwo = findViewById(R.id.managertwo);
        managertwo.setOnClickListener(this);
        manager_Lone = findViewById(R.id.manager_Lone);
        manager_Lone.setOnClickListener(this);
        manager_Ltwo = findViewById(R.id.manager_Ltwo);
        manager_Ltwo.setOnClickListener(this);
        // Role strings are compared exactly. MANAGER keeps manager_L, manager and qijiandian
        // visible, ULTIMATE keeps only qijiandian, and any other role keeps only goldorblack. Rows
        // inside a hidden group still have listeners but cannot be clicked while GONE.
        String userRole = CommonUtils.getUserRole();
        if (userRole.equals("MANAGER")) {//旗舰店主
            goldorblack.setVisibility(View.GONE);
        } else if (userRole.equals("ULTIMATE")) {
            goldorblack.setVisibility(View.GONE);
            manager_L.setVisibility(View.GONE);
            manager.setVisibility(View.GONE);
        } else {//普通用户
            manager_L.setVisibility(View.GONE);
            manager.setVisibility(View.GONE);
            qijiandian.setVisibility(View.GONE);
        }
    }

    /**
     * The title is the only extra put on the intent, so this exact string is the only value that
     * tells the eight rankings apart on the detail screen.
     */
    private void Jump(String title) {
        Intent intent = new Intent(this, RankListDtailAct.class);
        intent.putExtra("title", title);
        startActivity(intent);
    }


}
