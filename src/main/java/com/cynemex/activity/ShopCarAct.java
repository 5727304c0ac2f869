/*
 * Hosts ShopCartActFragment in R.id.myfrag and registers itself with AppManager. Constants.SHOPLAG
 * is false while this screen exists and goes back to true in onDestroy. CloseView lets other code
 * finish the screen.
 */
package com.cynemex.activity;

import com.cynemex.R;
import com.cynemex.base.Constants;
import com.cynemex.fragment.ShopCartActFragment;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.AppManager;

public class ShopCarAct extends LxBaseActivity {
    private ShopCartActFragment mfragment;

    @Override
    protected void initEventAndData() {
        AppManager.getAppManager().addActivity(this);
        // Other code can read this flag to know that the cart screen is open; onDestroy restores
        // it to true.
        Constants.SHOPLAG = false;
        mfragment = new ShopCartActFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.myfrag, mfragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from AppManager's list so that list does not keep a reference to a
        // destroyed activity.
        AppManager.getAppManager().finishActivity(this);
        Constants.SHOPLAG = true;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopcar;
    }


    /**
     * 关闭activity
     */
    public void CloseView() {
        finish();
    }


}
