/*
 * Hosts a GoodMaterialFragment under a title taken from the intent, and marks it fromTabFind
 * before it replaces the myfrag container.
 */
package com.cynemex.activity.live;

import com.cynemex.R;
import com.cynemex.fragment.GoodMaterialFragment;
import com.cynemex.lx.base.LxBaseActivity;

public class OfficialRecommendAct extends LxBaseActivity {

    @Override
    protected void initEventAndData() {
        // The starting intent must carry extras; when the "title" key is absent the title falls
        // back to an empty string.
        setTitle(getIntent().getExtras().getString("title", ""));
        GoodMaterialFragment fragment=new GoodMaterialFragment();
        fragment.fromTabFind=true;
        getSupportFragmentManager().beginTransaction().replace(R.id.myfrag,fragment).commit();
    }

    @Override
    protected void back() {
        super.back();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopdetailfind;
    }
}
