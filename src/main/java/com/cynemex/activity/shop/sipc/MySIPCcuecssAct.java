/*
 * Shows the success screen after a SIPC transfer. A "type" extra of 1, also the default when it is
 * missing, shows the transfer-in texts; any other value shows transfer-out. Both the goback button
 * and back() close every activity through AppManager.
 */
package com.cynemex.activity.shop.sipc;

import android.view.View;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.AppManager;

public class MySIPCcuecssAct extends LxBaseActivity implements View.OnClickListener{
    private TextView goback,name,content;
    @Override
    protected int getLayoutId() {
        return R.layout.activity__mysipcsuecss;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.goback:
                AppManager.getAppManager().finishAllActivity();
                break;
        }
    }

    @Override
    protected void back() {
        // After the base back handling, every activity is closed, so back does not return to the
        // transfer flow.
        super.back();
        AppManager.getAppManager().finishAllActivity();
    }

    @Override
    protected void initEventAndData() {
        name =(TextView)findViewById(R.id.name);
        goback =(TextView)findViewById(R.id.goback);
        goback.setOnClickListener(this);
        content =(TextView)findViewById(R.id.content);
        // getIntExtra falls back to 1, so a missing extra shows the transfer-in texts.
        if(getIntent().getIntExtra("type",1) == 1){
            setTitle("转入成功");
            name.setText("转入成功");
            content.setText("转入成功，可前往您的SIPC资产查看");
        }else {
            setTitle("转出成功");
            name.setText("转出成功");
            content.setText("转出成功，可前往您的钱包余额查看");
        }
    }
}
