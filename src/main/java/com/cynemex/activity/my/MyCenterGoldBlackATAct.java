/*
 * Shows a back button and a list backed by MySayListAdapter, picking the adapter's two integer
 * arguments from the intent's type extra.
 */
package com.cynemex.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.cynemex.R;
import com.cynemex.adapter.MySayListAdapter;
import com.cynemex.lx.base.LxBaseActivity;

public class MyCenterGoldBlackATAct extends LxBaseActivity implements View.OnClickListener {

    private ImageView back;
    private ListView Saylist;
    private MySayListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mycentergoldblackat;
    }

    @Override
    public void onClick(View v) {
        if ( v.getId() == R.id.back ) {
            finish();
        }
    }

    @Override
    protected void initEventAndData() {
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        Saylist = (ListView) findViewById(R.id.Saylist);
        // type defaults to 1 when absent; 1 builds the adapter with (10, 1) and any other value
        // with (12, 2).
        if (getIntent().getIntExtra("type", 1) == 1) {
            adapter = new MySayListAdapter(this, 10, 1);
        }else {
            adapter = new MySayListAdapter(this, 12, 2);
        }
        Saylist.setAdapter(adapter);
    }
    
}
