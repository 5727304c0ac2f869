/*
 * Shows a placeholder screen with a blank title whose tv_go button finishes the activity.
 */
package com.cynemex.activity.common;

import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.lx.base.LxBaseActivity;

public class HomeEmptyActivity extends LxBaseActivity {
    @Override
    protected void initEventAndData() {
        setTitle("");
        ((TextView) findViewById(R.id.tv_go)).setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_empty;
    }
}
