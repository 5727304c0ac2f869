/*
 * Shows the SIPC introduction page, whose only action is the open button: it starts MySIPCAct and
 * then finishes this screen.
 */
package com.cynemex.activity.SIPC;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.activity.shop.sipc.MySIPCAct;
import com.cynemex.lx.base.LxBaseActivity;

/**
 * 我的SIPC介绍
 */
public class MySIPCdecAct extends LxBaseActivity implements View.OnClickListener {
    private TextView open;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.open:
                startActivity(new Intent(this, MySIPCAct.class));
                // Finishing here takes this introduction off the back stack, so pressing back from
                // MySIPCAct does not land on it again.
                finish();
                break;
        }
    }

    @Override
    protected void initEventAndData() {
        setTitle("SIPC介绍");
        open = (TextView) findViewById(R.id.open);
        open.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity__mysipcdec;
    }

}
