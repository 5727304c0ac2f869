/*
 * Shows the activity_fabusuccess layout, sets its title text and finishes when the close icon is
 * tapped.
 */
package com.cynemex.activity.Find;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.lx.base.LxBaseActivity;

public class FindFaBuSuccessAct extends LxBaseActivity implements View.OnClickListener{
    private TextView title;
    private ImageView imagecolse;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fabusuccess;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.imagecolse) {
            finish();
        }
    }

    @Override
    protected void initEventAndData() {
        title = (TextView) findViewById(R.id.title);
        title.setText("发布动态");
        imagecolse = (ImageView) findViewById(R.id.imagecolse);
        // The click listener is attached only to imagecolse, so onClick's id check matches just
        // this view.
        imagecolse.setOnClickListener(this);

    }

}
