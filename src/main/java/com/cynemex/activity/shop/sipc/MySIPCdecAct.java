/*
 * Shows the SIPC introduction; its open button starts MySIPCAct and finishes this screen.
 */
package com.cynemex.activity.shop.sipc;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.lx.base.LxBaseActivity;

public class MySIPCdecAct extends LxBaseActivity implements View.OnClickListener{
    private TextView open;
    @Override
    protected int getLayoutId() {
        return R.layout.activity__mysipcdec;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.open:
                Intent inten = new Intent(this, MySIPCAct.class);
                startActivity(inten);
                // Finishing here means back from MySIPCAct does not return to this intro, matching
                // how MySIPCAct finishes itself when it opens this screen.
                finish();
                break;
        }
    }

    @Override
    protected void initEventAndData() {
        setTitle("SIPC介绍");
        open =(TextView)findViewById(R.id.open);
        open.setOnClickListener(this);
    }

}
