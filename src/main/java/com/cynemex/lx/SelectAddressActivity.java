/*
 * Lists the user's delivery addresses and lets them pick one or open one for editing.
 * initEventAndData wires the list and adapter and passes the "id" extra as the address to mark.
 * Every onResume shows the loading layer and asks the control to reload; the answer comes back
 * through getAddressListSu or getAddressListEr. Tapping a row returns that AddressBean to the
 * caller as a RESULT_OK result and closes the screen. Tapping the row's edit child opens
 * NewAddressActivity with that address.
 */
package com.cynemex.lx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynemex.R;
import com.cynemex.base.GlobalApp;
import com.cynemex.lx.adapter.SelectAddressAdapter;
import com.cynemex.lx.base.MlxBaseActivity;
import com.cynemex.lx.bean.AddressBean;
import com.cynemex.lx.control.SelectAddressControl;
import com.cynemex.lx.view.SelectAddressView;

import java.util.List;

public class SelectAddressActivity extends MlxBaseActivity<SelectAddressControl> implements SelectAddressView
        , BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    RecyclerView recyclerview;
    private SelectAddressAdapter mAdapter = new SelectAddressAdapter();
    FrameLayout flLoadingPage;
    /**
     * Set from the last non-null success result; both tap handlers index into it by adapter
     * position.
     */
    private List<AddressBean> currentData;

    @Override
    protected SelectAddressControl createControl() {
        return new SelectAddressControl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initEventAndData() {
        setTitle("收货地址");
        flLoadingPage = (FrameLayout) findViewById(R.id.fl_loading_page);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mAdapter.bindToRecyclerView(recyclerview);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        // Without an "id" extra the value is -1, which is also the adapter's own default.
        mAdapter.setAddressId(getIntent().getIntExtra("id", -1));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from NewAddressActivity reloads the list.
        flLoadingPage.setVisibility(View.VISIBLE);
        mControl.getAddressList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_address;
    }

    public void getAddressListEr(String msg) {
        GlobalApp.showToast(msg);
        flLoadingPage.setVisibility(View.INVISIBLE);
        // Setting null data empties the list, so the error layout set just before is what the user
        // sees.
        mAdapter.setEmptyView(R.layout.activity_erro);
        mAdapter.setNewData(null);
    }

    @Override
    public void getAddressListSu(List<AddressBean> data) {
        flLoadingPage.setVisibility(View.INVISIBLE);
        if (data != null) {
            currentData = data;
        }
        // The empty layout appears when the loaded list has no entries.
        mAdapter.setEmptyView(R.layout.empty_view);
        mAdapter.setNewData(data);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // The position must index the same list the adapter shows, because the row's AddressBean
        // is read from currentData.
        intent.putExtra("address", currentData.get(position));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Called by the binding's click handler on btnCommit; it starts NewAddressActivity with no
     * extras and does not wait for a result.
     */
    void newAddress() {
        startActivity(new Intent(this, NewAddressActivity.class));

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, NewAddressActivity.class);
        // The tapped address goes under "data", so NewAddressActivity receives an existing entry
        // rather than a blank one.
        intent.putExtra("data", currentData.get(position));
        startActivity(intent);

    }
}
