/*
 * Shows the user's delivery addresses in a list, fetched from the server when the screen starts
 * and fetched again whenever the add or edit screen returns RESULT_OK. Rows report taps back
 * through GetData: type 1 opens the editor for that row, and type 2 hands the chosen address back
 * to the caller, but only in select mode. The "id" extra marks an address already picked by the
 * caller. When it is present, onSuccess scrolls to that address and records whether it was found
 * in the static NotarizeOrderActivity.needGetAddressData. A lone address that is not the default
 * is made the default, which triggers one more fetch.
 */
package com.cynemex.activity.common;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.activity.orderline.NotarizeOrderActivity;
import com.cynemex.adapter.DressManagerAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.AddressListBean;
import com.cynemex.bean.ResultBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.lx.bean.AddressBean;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 收货地址管理界面
 */

public class DressManagerAct<onActivityResult> extends LxBaseActivity implements DressManagerAdapter.DealWith, View.OnClickListener, RetrofitListener {

    private ImageView data_image;

    private ListView dress_list;

    private TextView add;

    private DressManagerAdapter adapter;

    /**
     * The adapter receives this same list instance, so refreshes clear and refill it in place and
     * then call notifyDataSetChanged instead of replacing it.
     */
    private ArrayList<AddressBean> datalist = new ArrayList<>();

    private AVLoadingIndicatorView lodingview;
    /**
     * 传入的当前选中地址id，-1表示没有
     */
    private int addressId = -1;
    /**
     * Only when true does a type 2 tap return a result and close the screen; otherwise such taps
     * do nothing.
     */
    private boolean isSelect;

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void initEventAndData() {

        // Both extras default to plain management mode: -1 means no preselected address and false
        // means taps do not return a result.
        addressId = getIntent().getIntExtra("id", -1);
        isSelect = getIntent().getBooleanExtra("isSelect", false);
        setTitle("收货地址");
        data_image = (ImageView) findViewById(R.id.data_image);
        dress_list = (ListView) findViewById(R.id.dress_list);
        add = (TextView) findViewById(R.id.add);
        add.setOnClickListener(this);
        lodingview = (AVLoadingIndicatorView) findViewById(R.id.lodingview);

        // The activity is passed as the DealWith callback, so row taps arrive in GetData with the
        // row position.
        adapter = new DressManagerAdapter(this, datalist, this);
        adapter.setAddressId(addressId);
        dress_list.setAdapter(adapter);

        getAddressList();
    }


    /**
     * 获取数据并初始化
     */
    private void getAddressList() {
        // A null map sends no parameters, and passing this as the listener routes the reply to
        // onSuccess/onError below.
        Controller2.postMyData3(this, Constants.GET_ADDRESS_LIST, null, AddressListBean.class, this);
    }

    /**
     * 设置默认收货地址
     */
    private void setDefultDate(int addressId) {
        Map<String, String> map = new HashMap<>();
        map.put("addressId", addressId + "");
        // Uses its own listener so that ResultBean replies never reach the activity's onSuccess,
        // which only handles AddressListBean.
        Controller2.postMyData3(this, Constants.SETTING_DEFULTDRESS, map, ResultBean.class, new RetrofitListener<ResultBean>() {
            @Override
            public void closeRefresh() {
            }

            @Override
            public void onSuccess(ResultBean data) {

                // A successful change triggers a refetch so the list shows the new default flag;
                // any other status is handed to openLogin.
                if (data.status == CODE_200) {
                    getAddressList();
                } else {
                    openLogin(data);
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes refresh only on RESULT_OK, so a cancelled add or edit leaves the list
        // untouched.
        if (requestCode == 1000 && resultCode == RESULT_OK) {//编辑地址返回刷新
            getAddressList();
        } else if (requestCode == 2000 && resultCode == RESULT_OK) {//增加地址返回刷新
            getAddressList();
        }

    }

    @Override
    public void GetData(int type, int position) {
        switch (type) {

            case 1://修改地址
                Intent intent = new Intent(this, NewAddressActivity.class);
                // The tapped row's AddressBean travels to the editor under the "data" extra;
                // adding an address sends no extra.
                intent.putExtra("data", datalist.get(position));
                startActivityForResult(intent, 1000);
                break;
            case 2://选择地址并返回
                if (isSelect) {
                    Intent data = new Intent();
                    data.putExtra("address", datalist.get(position));
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_dressmanager;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.add) {
            startActivityForResult(new Intent(DressManagerAct.this, NewAddressActivity.class), 2000);
        }
    }

    @Override
    public void closeRefresh() {

    }

    @Override
    public void onSuccess(Object result) {
        // Replies of any other type are ignored, although the loading view is hidden only for this
        // type.
        if (result instanceof AddressListBean) {
            lodingview.setVisibility(View.GONE);
            AddressListBean data = (AddressListBean) result;
            if (data.status == CODE_200) {
                // The list is cleared before it is refilled so a refetch never duplicates rows; an
                // empty or null reply leaves it empty and shows the placeholder image.
                datalist.clear();
                //判断是否需要重新获取地址
                boolean needGetAddressData = true;
                if (data.data != null && data.data.size() > 0) {
                    datalist.addAll(data.data);
                    data_image.setVisibility(View.GONE);
                    //下单界面默认选中地址
                    if (addressId != -1) {
                        for (int i = 0; i < datalist.size(); i++) {
                            if (datalist.get(i).getDeliveryAddressId() == addressId) {
                                dress_list.setSelection(i);
                                needGetAddressData = false;
                                break;
                            }
                        }
                    }
                    //如果只有一个地址并且不是默认地址，默认设置一次
                    if (datalist.size() == 1 && !datalist.get(0).getIsdefult()) {
                        setDefultDate(datalist.get(0).getDeliveryAddressId());
                    }
                } else {
                    data_image.setVisibility(View.VISIBLE);
                }

                //传入了addressId时
                if (addressId != -1) {
                    // The static flag is written only when a caller passed an id, so plain
                    // management visits leave it unchanged.
                    NotarizeOrderActivity.needGetAddressData = needGetAddressData;
                }

                adapter.notifyDataSetChanged();
            } else {
                openLogin(data);
            }
        }
    }

    @Override
    public void onError(String error) {
        // The list keeps its last contents on error; only the loading view is hidden and the
        // message is shown.
        lodingview.setVisibility(View.GONE);
        showToast(error);
    }
}
