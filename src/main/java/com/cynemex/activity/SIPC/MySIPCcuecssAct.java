/*
 * Shows the result screen after a transfer into or out of SIPC. The int extra "type" picks the
 * wording: 1 (also the default when the extra is absent) gives the transfer-in texts, and any
 * other value gives the transfer-out texts. The screen adds itself to AppManager, and both the
 * goback button and back() call finishAllActivity, which closes this screen along with the other
 * screens registered there.
 */
package com.cynemex.activity.SIPC;

import android.view.View;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.AppManager;

/**
 * 转入/转出成功页面
 */
public class MySIPCcuecssAct extends LxBaseActivity implements View.OnClickListener {
    private TextView name;
    private TextView goback;
    private TextView content;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goback:
                AppManager.getAppManager().finishAllActivity();
                break;
        }
    }

    @Override
    protected void back() {
        super.back();
        AppManager.getAppManager().finishAllActivity();
    }

    @Override
    protected void initEventAndData() {
        AppManager.getAppManager().addActivity(this);
        name = (TextView) findViewById(R.id.name);
        goback = (TextView) findViewById(R.id.goback);
        goback.setOnClickListener(this);
        content = (TextView) findViewById(R.id.content);
        if (getIntent().getIntExtra("type", 1) == 1) {
            setTitle("转入成功");
            name.setText("转入成功");
            content.setText("转入成功，可前往您的SIPC资产查看");
        } else {
            setTitle("转出成功");
            name.setText("转出成功");
            content.setText("转出成功，可前往您的钱包余额查看");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity__mysipcsuecss;
    }
}
