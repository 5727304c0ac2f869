/*
 * Help screen opened from `MyTeacherAct`'s right title or its "say" icon; it only sets its title
 * and layout.
 */
package com.cynemex.activity.shop;

import com.cynemex.R;
import com.cynemex.lx.base.LxBaseActivity;

public class MyTeacherSayAct extends LxBaseActivity {
    @Override
    protected void initEventAndData() {
        setTitle("帮助说明");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myteachersay;
    }
}
