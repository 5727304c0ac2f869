/*
 * Shows the user's vouchers fetched from a server and lets them submit a redeem code. onResume
 * clears the list and calls Getlist, which posts a request through OkHttp; its callback runs off
 * the main thread, parses the JSON and hands results to myhandler as numbered messages. myhandler
 * then updates beanlist, toggles the list and error views, or shows toasts and dialogs on the
 * thread that built the activity. Tapping the redeem button runs YZCert, and the success dialog's
 * confirm button clears the input and reloads the list. Message codes: 1 list loaded, 2 list error
 * text, 3 network failure, 4 redeem succeeded, 5 redeem error text.
 */
package com.cynemex.activity.ShopVoucher;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.adapter.MyVourCherAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.CertBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.AppManager;
import com.cynemex.utils.SharedPreferencesUtil;
import com.cynemex.utils.TDevice;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MyVoucherActivity extends LxBaseActivity implements View.OnClickListener {
    private View err_view;
    /**
     * Backing list shared with the adapter, kept in server response order; it is changed only on
     * the main thread (onResume, myhandler, the success dialog), followed each time by
     * notifyDataSetChanged.
     */
    private ArrayList<CertBean> beanlist = new ArrayList<CertBean>();
    private MyVourCherAdapter adapter;
    private ListView myvoucherlist;
    private EditText duihuan_edit;
    private TextView duihuan;
    /**
     * Reused by the item click and the history button; each one builds a new Intent and overwrites
     * this field before starting it.
     */
    private Intent intent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myvoucher;
    }


    @Override
    protected void initEventAndData() {
        setTitle("我的提店券");
        setRightTitle("历史记录");
        err_view = findViewById(R.id.err_view);
        myvoucherlist = (ListView) findViewById(R.id.myvoucherlist);
        adapter = new MyVourCherAdapter(this, beanlist);
        myvoucherlist.setAdapter(adapter);

        myvoucherlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the type extra is passed, for example certType 30 becomes type 2 and 10
                // becomes 4; a certType other than 10, 20, 30 or 40 adds no extra, and the detail
                // screen is started without one.
                intent = new Intent(MyVoucherActivity.this, VoucherDetailActivity.class);
                // map the certificate type to the detail screen's type
                if (beanlist.get(position).getCertType() == 10) {
                    intent.putExtra("type", 4);
                }
                if (beanlist.get(position).getCertType() == 20) {
                    intent.putExtra("type", 3);
                }
                if (beanlist.get(position).getCertType() == 30) {
                    intent.putExtra("type", 2);
                }
                if (beanlist.get(position).getCertType() == 40) {
                    intent.putExtra("type", 1);
                }
                startActivity(intent);
            }
        });


        // Clicks on the redeem button go to this activity's onClick, which calls YZCert with the
        // text typed here.
        duihuan_edit= (EditText) findViewById(R.id.duihuan_edit);
        duihuan= (TextView) findViewById(R.id.duihuan);
        duihuan.setOnClickListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // myhandler also clears beanlist when Getlist's answer comes, so two reloads in flight do
        // not double the entries. Reloading on each resume keeps the list current after returning
        // from the detail or history screens.
        beanlist.clear();
        adapter.notifyDataSetChanged();
        Getlist();
    }

    /**
     * Posts an empty form to Constants.GG1 with token, version, channel, shop id and user agent
     * headers; the token falls back to an empty string when "mycookie" is not stored. A new
     * OkHttpClient is built on each call, and the callbacks run on OkHttp's thread, so all UI work
     * goes through myhandler.
     */
    private void Getlist() {
        String request_url = Constants.GG1;
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder().build();
        final Request request = new Request.Builder().url(request_url).addHeader("token",
                SharedPreferencesUtil.getString(MyVoucherActivity.this, "mycookie", "")).addHeader("Client-Version", TDevice.getVersionName()).
                addHeader("Client-Channel", "ANDROID_QQSK").addHeader("Shop-Id", Constants.userSession.getShareMessge().getShareId()).
                addHeader("User-Agent", WebSettings.getDefaultUserAgent(MyVoucherActivity.this)).post(formBody).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Any connection failure becomes message 3, a generic toast; beanlist stays as
                // onResume left it, which is empty.
                myhandler.sendEmptyMessage(3);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An empty body sends no message at all, so the screen keeps the cleared list and
                // neither view is switched.
                String result = response.body().string();
                try {
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject json = new JSONObject(result);
                        // Any status other than CODE_200 sends the server's "msg" text as message
                        // 2, shown as a toast.
                        if (json.getInt("status") == CODE_200) {
                            // Filled here off the main thread and handed to myhandler, which
                            // replaces beanlist with it.
                            ArrayList<CertBean> list = new ArrayList<CertBean>();
                            // The "data" array is looked up again on each access; each element
                            // becomes one CertBean in the same order, so an empty array yields an
                            // empty list and the error view.
                            for (int nums = 0; nums < json.getJSONArray("data").length(); nums++) {
                                CertBean bean = new CertBean();
                                // getString and getInt throw JSONException when a field is
                                // missing. The loop then stops, no message is sent and beanlist
                                // stays as it was.
                                bean.setCertId(json.getJSONArray("data").getJSONObject(nums).getString("certId"));
                                bean.setCertName(json.getJSONArray("data").getJSONObject(nums).getString("certName"));
                                bean.setCertNum(json.getJSONArray("data").getJSONObject(nums).getString("certNum"));
                                bean.setCertValue(json.getJSONArray("data").getJSONObject(nums).getString("certValue"));
                                bean.setCertType(json.getJSONArray("data").getJSONObject(nums).getInt("certType"));
                                bean.setAbleExchangeSku(json.getJSONArray("data").getJSONObject(nums).getString("ableExchangeSku"));
                                bean.setIsGiftGiving(json.getJSONArray("data").getJSONObject(nums).getInt("isGiftGiving"));
                                bean.setRedeemCode(json.getJSONArray("data").getJSONObject(nums).getString("redeemCode"));
                                bean.setCertStatus(json.getJSONArray("data").getJSONObject(nums).getString("certStatus"));
                                bean.setCertStatusName(json.getJSONArray("data").getJSONObject(nums).getString("certStatusName"));
                                bean.setCount(json.getJSONArray("data").getJSONObject(nums).getInt("count"));
                                list.add(bean);
                            }
                            // The list is a fresh instance, so after sending, only myhandler reads
                            // it, copying it into beanlist.
                            myhandler.obtainMessage(1, list).sendToTarget();
                        } else {
                            Message message = new Message();
                            message.what = 2;
                            message.obj = json.getString("msg");
                            myhandler.sendMessage(message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Posts the redeem code to Constants.GG11 with the same headers as Getlist; the text is sent
     * exactly as typed, including an empty string. Status CODE_200 leads to message 4, another
     * status to message 5 with the server text, and a network failure to message 3.
     */
    private void YZCert() {
        String request_url = Constants.GG11;
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody.Builder mformbody = new FormBody.Builder();
        mformbody.add("redeemCode", duihuan_edit.getText().toString());
        FormBody formBody = mformbody.build();
        final Request request = new Request.Builder().url(request_url).addHeader("token",
                SharedPreferencesUtil.getString(MyVoucherActivity.this, "mycookie", "")).addHeader("Client-Version", TDevice.getVersionName()).
                addHeader("Client-Channel", "ANDROID_QQSK").addHeader("Shop-Id", Constants.userSession.getShareMessge().getShareId()).
                addHeader("User-Agent", WebSettings.getDefaultUserAgent(MyVoucherActivity.this)).post(formBody).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                myhandler.sendEmptyMessage(3);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject json = new JSONObject(result);
                        if (json.getInt("status") == CODE_200) {
                            // The list is not reloaded here; the reload happens only once the user
                            // confirms the success dialog.
                            myhandler.sendEmptyMessage(4);

                        } else {
                            Message message = new Message();
                            message.what = 5;
                            message.obj = json.getString("msg");
                            myhandler.sendMessage(message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Created in a field initializer with no Looper argument, so it binds to the thread
     * constructing the activity. Each message does its view work there.
     */
    Handler myhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Messages that arrive after the activity is destroyed are dropped, so no views are
            // touched or dialogs shown on a dead activity.
            if (AppManager.isDestroy(MyVoucherActivity.this)) return false;
            switch (msg.what) {
                case 1:
                    // Clearing first makes the reply replace the list rather than add to it.
                    beanlist.clear();
                    beanlist.addAll((ArrayList<CertBean>) msg.obj);
                    adapter.notifyDataSetChanged();
                    // With zero vouchers the list is hidden and err_view shown; any entries
                    // reverse that.
                    if (beanlist.size() == 0) {
                        myvoucherlist.setVisibility(View.GONE);
                        err_view.setVisibility(View.VISIBLE);
                    } else {
                        myvoucherlist.setVisibility(View.VISIBLE);
                        err_view.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    ToastOut(msg.obj.toString());
                    break;
                case 3:
                    ToastOut("服务器出错");
                    break;
                case 4:
                    showCustomizeDialog();
                    break;
                case 5:
                    showerrDialog(msg.obj.toString());
                    break;

            }
            return false;
        }
    });

    /**
     * 错误弹窗
     */
    private void showerrDialog(String msg) {
        // Shown for message 5: puts the server's text into the content view of showvoucheruse, and
        // the bwechat button only closes the dialog. Touching outside does not close it, and the
        // typed code is kept for another try.
        final Dialog customizeDialog = new Dialog(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View customizeLayout = inflater.inflate(R.layout.showvoucheruse, null);
        TextView confirm = (TextView) customizeLayout.findViewById(R.id.bwechat);
        TextView content = (TextView) customizeLayout.findViewById(R.id.content);
        content.setText(msg);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customizeDialog.dismiss();
            }
        });
        customizeDialog.setContentView(customizeLayout);
        customizeDialog.setCanceledOnTouchOutside(false);
        customizeDialog.show();
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        intent=new Intent(this, VoucherRecordActivity.class);
        intent.putExtra("gift",1);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only the redeem button is registered with this listener, so other ids fall through
        // without action.
        switch (v.getId()){
            case R.id.duihuan:
                YZCert();
                break;
        }
    }


    private void showCustomizeDialog() {
        // Shown for message 4. Its confirm button closes the dialog, empties the code field and
        // reloads the list, clearing beanlist first just as onResume does. Touching outside does
        // not close it.
        final Dialog customizeDialog = new Dialog(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View customizeLayout = inflater.inflate(R.layout.showvoucherduihuan, null);
        TextView confirm = (TextView) customizeLayout.findViewById(R.id.bwechat);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customizeDialog.dismiss();
                duihuan_edit.setText("");
                beanlist.clear();
                adapter.notifyDataSetChanged();
                Getlist();
            }
        });
        customizeDialog.setContentView(customizeLayout);
        customizeDialog.setCanceledOnTouchOutside(false);
        customizeDialog.show();
    }
}
