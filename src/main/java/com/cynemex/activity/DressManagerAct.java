/*
 * Lists the user's delivery addresses and lets the user add, edit or delete one, or set one as
 * default. GetDate fetches the full list into datalist, which is shared with the adapter. It then
 * signals myhandler to hide the loading indicator and show or hide the empty image. Row actions
 * come back from DressManagerAdapter through GetData, which opens NewAddressActivity for editing
 * or calls GetDefultDate or DeleteDate. Those two change datalist in place after a status 200
 * reply. Add and edit screens return through onActivityResult, which reloads the whole list.
 */
package com.cynemex.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cynemex.R;
import com.cynemex.adapter.DressManagerAdapter;
import com.cynemex.base.Constants;
import com.cynemex.lx.NewAddressActivity;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.lx.bean.AddressBean;
import com.cynemex.utils.SharedPreferencesUtil;
import com.cynemex.utils.TDevice;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Acts as the adapter's DealWith listener for row actions and as the click listener for the add
 * button.
 */
public class DressManagerAct<onActivityResult> extends LxBaseActivity implements DressManagerAdapter.DealWith, View.OnClickListener {

    private ListView dress_list;
    /**
     * Shared with DressManagerAdapter, so changes are made in place and then announced with
     * notifyDataSetChanged.
     */
    private ArrayList<AddressBean> datalist = new ArrayList<>();
    private DressManagerAdapter adapter;
    /**
     * Loading indicator. Every handler code hides it and this class never shows it again, so later
     * reloads run without it.
     */
    private AVLoadingIndicatorView lodingview;
    private TextView add;
    /**
     * Empty-state image, shown by message 4 and hidden by message 2.
     */
    private ImageView data_image;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dressmanager;
    }

    @Override
    protected void initEventAndData() {
        setTitle("收货地址");
        data_image = (ImageView) findViewById(R.id.data_image);
        dress_list = (ListView) findViewById(R.id.dress_list);
        add = (TextView) findViewById(R.id.add);
        add.setOnClickListener(this);
        lodingview = (AVLoadingIndicatorView) findViewById(R.id.lodingview);
        adapter = new DressManagerAdapter(this, datalist, this);
        dress_list.setAdapter(adapter);
        GetDate();
    }

    /**
     * Codes: 1 network error, 2 list has rows, 3 status other than 200, 4 list empty. Every code
     * hides the loading indicator, and only codes 2 and 4 touch the empty image.
     */
    Handler myhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    lodingview.setVisibility(View.GONE);
                    Toast.makeText(DressManagerAct.this, "服务器出错", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    lodingview.setVisibility(View.GONE);
                    data_image.setVisibility(View.GONE);
                    break;
                case 3:
                    lodingview.setVisibility(View.GONE);
                    Toast.makeText(DressManagerAct.this, "请求数据出错", Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    lodingview.setVisibility(View.GONE);
                    data_image.setVisibility(View.VISIBLE);
                    break;
            }
            return false;
        }
    });

    private void GetDate() {
        String url = Constants.GET_ADDRESS_LIST;
        RequestParams params = new RequestParams(url);
        // The list is emptied before the request so the reply replaces it instead of appending.
        // The adapter is notified only once the rows are parsed.
        datalist.clear();
        params.addHeader("token", SharedPreferencesUtil.getString(this, "mycookie", ""));
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_QQSK");
        params.addHeader("Shop-Id", Constants.userSession.getShareMessge().getShareId());
        params.addHeader("User-Agent", WebSettings.getDefaultUserAgent(this));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // Any status other than 200 shows the request-error toast, and datalist stays
                    // empty from the clear above.
                    if (json.getInt("status") == CODE_200) {
                        // An empty data array sends message 4, which shows the empty image.
                        if (json.getJSONArray("data").length() > 0) {
                            for (int i = 0; i < json.getJSONArray("data").length(); i++) {
                                AddressBean address = new AddressBean();
                                address.setDeliveryAddressId(json.getJSONArray("data").getJSONObject(i).getInt("deliveryAddressId"));
                                address.setUserId(json.getJSONArray("data").getJSONObject(i).getInt("userId"));
                                address.setReceiverName(json.getJSONArray("data").getJSONObject(i).getString("receiverName"));
                                address.setReceiverTel(json.getJSONArray("data").getJSONObject(i).getString("receiverTel"));
                                address.setProvinceName(json.getJSONArray("data").getJSONObject(i).getString("provinceName"));
                                address.setCityName(json.getJSONArray("data").getJSONObject(i).getString("cityName"));
                                address.setDistrictName(json.getJSONArray("data").getJSONObject(i).getString("districtName"));
                                address.setStreetAddress(json.getJSONArray("data").getJSONObject(i).getString("streetAddress"));
                                address.setIsdefult(json.getJSONArray("data").getJSONObject(i).getBoolean("isdefult"));
                                datalist.add(address);
                            }
                            adapter.notifyDataSetChanged();
                            myhandler.sendEmptyMessage(2);
                        } else {
                            myhandler.sendEmptyMessage(4);
                        }
                    } else {
                        myhandler.sendEmptyMessage(3);
                    }
                } catch (JSONException e) {
                    // A reply that cannot be parsed only prints the trace. No message is sent and
                    // the adapter is not notified of any rows added before the failure.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                myhandler.sendEmptyMessage(1);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * position is an index into datalist when the call is made. The success callback marks the
     * address found there then, so a delete answered while the request is in flight does not
     * shift it.
     */
    private void GetDefultDate(final int position) {
        final AddressBean address = datalist.get(position);
        String url = Constants.SETTING_DEFULTDRESS;
        RequestParams params = new RequestParams(url);
        // The server identifies the address by its deliveryAddressId, sent as text.
        params.addBodyParameter("addressId", datalist.get(position).getDeliveryAddressId() + "");
        params.addHeader("token", SharedPreferencesUtil.getString(this, "mycookie", ""));
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_QQSK");
        params.addHeader("Shop-Id", Constants.userSession.getShareMessge().getShareId());
        params.addHeader("User-Agent", WebSettings.getDefaultUserAgent(this));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getInt("status") == CODE_200) {
                        // Every row is cleared first and then only the captured address is set, so
                        // at most one address is marked default locally.
                        for (int i = 0; i < datalist.size(); i++) {
                            datalist.get(i).setIsdefult(false);
                        }
                        address.setIsdefult(true);
                        adapter.notifyDataSetChanged();
                    } else {
                        // A refused request leaves every default flag unchanged.
                        myhandler.sendEmptyMessage(3);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure shows the server-error toast; datalist is not touched.
                myhandler.sendEmptyMessage(1);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * The tapped address is kept, not its index, so an earlier delete answered meanwhile does not
     * shift the row removed. It is removed only after the server returns status 200. Any other
     * status leaves the list unchanged.
     */
    private void DeleteDate(final int position) {
        final AddressBean address = datalist.get(position);
        String url = Constants.DELETE_DEFULTDRESS;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("addressId", datalist.get(position).getDeliveryAddressId() + "");
        params.addHeader("token", SharedPreferencesUtil.getString(this, "mycookie", ""));
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_QQSK");
        params.addHeader("Shop-Id", Constants.userSession.getShareMessge().getShareId());
        params.addHeader("User-Agent", WebSettings.getDefaultUserAgent(this));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getInt("status") == CODE_200) {
                        datalist.remove(address);
                        adapter.notifyDataSetChanged();
                    } else {
                        myhandler.sendEmptyMessage(3);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                myhandler.sendEmptyMessage(1);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The edit screen (1000) and the add screen (2000) each trigger a full reload when they
        // return RESULT_OK, and any other result leaves the list as it is.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            GetDate();
        } else if (requestCode == 2000 && resultCode == RESULT_OK) {
            GetDate();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the rows from datalist whenever the screen returns to the front, without
        // fetching again.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void GetData(int cal, int position) {
        // 编辑 1   设置默认  2  删除  3
        if (cal == 1) {
            Intent modify = new Intent(this, NewAddressActivity.class);
            // Passes the tapped row under the "data" extra. Request code 1000 marks the result as
            // an edit in onActivityResult.
            modify.putExtra("data", datalist.get(position));
            startActivityForResult(modify, 1000);
        } else if (cal == 2) {
            GetDefultDate(position);
        } else if (cal == 3) {
            DeleteDate(position);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add:
                // 添加地址
                Intent newaddress = new Intent(this, NewAddressActivity.class);
                // Request code 2000 marks the result as an add in onActivityResult.
                startActivityForResult(newaddress, 2000);
                break;
        }
    }
}
