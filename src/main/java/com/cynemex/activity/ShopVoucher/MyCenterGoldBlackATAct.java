/*
 * Shows a list screen with a back button; the "type" intent extra picks which of two fixed
 * argument sets builds the MySayListAdapter that fills Saylist.
 */
package com.cynemex.activity.ShopVoucher;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.cynemex.R;
import com.cynemex.adapter.MySayListAdapter;
import com.cynemex.lx.base.LxBaseActivity;

public class MyCenterGoldBlackATAct extends LxBaseActivity implements View.OnClickListener{
    private ImageView back;
    private ListView Saylist;
    private MySayListAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mycentergoldblackat;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    protected void initEventAndData() {
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        Saylist=findViewById(R.id.Saylist);
        // A missing "type" extra counts as 1, and every value other than 1, not just 2, takes the
        // second argument set.
        if(getIntent().getIntExtra("type",1)==1){
            adapter=new MySayListAdapter(this,10,1);
        }else{
            adapter=new MySayListAdapter(this,12,2);
        }
        Saylist.setAdapter(adapter);
    }
}
