/*
 * Shows a list of users to pick from and returns the pick to RegisterBanAct. The list is filled
 * first by the UPLIST request, and the user can add more by typing an id into a dialog, which
 * SAuser looks up and appends. A tap marks that entry with show 0 and all others with 1 and stores
 * its index in position. The right-title submit returns that entry's userId and the token with
 * RESULT_OK. Going back also closes RegisterBanAct through its static ColseView.
 */
package com.cynemex.activity.orderline;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.adapter.UppopAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.Popentity;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.TDevice;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterBanlistAct extends LxBaseActivity implements View.OnClickListener {
    private ListView uplist;
    private UppopAdapter adapter;
    private TextView adduser;
    private EditText phone;
    private TextView upback, upid;
    private TextView bwechat, getYZM;
    private EditText YZM;
    private Timer timer;
    private TimerTask task;
    private int totletime = 60;
    /**
     * The most recent SAuser result; each lookup replaces it.
     */
    private Popentity poentity;
    /**
     * Backs the adapter; items are added on the main thread, through myhandler or runOnUiThread.
     */
    private ArrayList<Popentity> list = new ArrayList<>();
    /**
     * Index of the picked entry; it stays 0 until a tap, so submitting with no tap returns the
     * first entry.
     */
    private int position;
    /**
     * Taken from the intent, sent as a header on every request and handed back unchanged on
     * submit.
     */
    private String token;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_registerbanlist;
    }

    @Override
    protected void initEventAndData() {
        uplist = (ListView) findViewById(R.id.uplist);
        adapter = new UppopAdapter(this, list);
        uplist.setAdapter(adapter);
        adduser = (TextView) findViewById(R.id.adduser);
        adduser.setOnClickListener(this);
        setTitle("选择推荐人");
        setRightTitle("提交");
        // Expects extras to be present; a missing "token" leaves the field null.
        token = getIntent().getExtras().getString("token");

        // mark only the tapped entry as selected
        uplist.setOnItemClickListener((view, view1, i, l) -> {
            for (int k = 0; k < list.size(); k++) {
                if (k == i) {
                    list.get(k).setShow(0);
                } else {
                    list.get(k).setShow(1);
                }
            }
            position = i;
            adapter.notifyDataSetChanged();
        });
        // Starts the first load only after the adapter and listeners are set, so the result has a
        // view to show in.
        Getuplist();
    }

    @Override
    protected void back() {
        // Closes this screen and then RegisterBanAct too, so backing out leaves both screens.
        super.back();
        RegisterBanAct.ColseView();
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Guards list.get(position), which would throw on an empty list.
        if(list.size()==0){
            showToast("请添加上级");
        }else{
            Intent intent = new Intent();
            // Returns userId as an int, which RegisterBanAct reads with getInt.
            intent.putExtra("userid", list.get(position).getUserId());
            intent.putExtra("token", token);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    Handler myhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                // Appends after any entries an earlier SAuser added, so the loaded items go at the
                // end.
                list.addAll((ArrayList<Popentity>) msg.obj);
                adapter.notifyDataSetChanged();
            }

            return false;
        }
    });

    /**
     * The body is a bare JSON array of objects with image, name and userId. Items are appended
     * after any current entries. A parse error partway adds none of them and skips the refresh
     * message.
     */
    public void Getuplist() {
        String url = Constants.UPLIST;
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder fb = new FormBody.Builder();
        // The form is empty; the server tells the caller apart only by the token header.
        FormBody formBody = fb.build();
        Request request = new Request
                .Builder()
                .addHeader("token", token)
                .addHeader("Client-Version", TDevice.getVersionName())
                .addHeader("Client-Channel", "ANDROID_QQSK")
                .url(url).post(formBody).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                String message = e.getMessage();
                runOnUiThread(() -> showToast("网络连接失败，请重试"));
            }

            public void onResponse(Call call, Response response) throws IOException {
                String serverdata = response.body().string();
                try {
                    if (!TextUtils.isEmpty(serverdata)) {
                        JSONArray json = new JSONArray(serverdata);
                        ArrayList<Popentity> items = new ArrayList<>();
                        for (int i = 0; i < json.length(); i++) {
                            Popentity entity = new Popentity();
                            entity.setImage(json.getJSONObject(i).getString("image"));
                            entity.setName(json.getJSONObject(i).getString("name"));
                            entity.setUserId(json.getJSONObject(i).getInt("userId"));
                            entity.setShow(1);
                            // Marks only the first item of the response as selected; for example,
                            // three items get show 0, 1 and 1.
                            if(i==0){
                                entity.setShow(0);
                            }else{
                                entity.setShow(1);
                            }
                            items.add(entity);
                        }
                        // The items are added and the adapter refreshed on the UI thread via
                        // myhandler.
                        myhandler.obtainMessage(1, items).sendToTarget();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only the add-user button is routed here; it opens the id entry dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.adduser:
                showCustomizeupDialog();
                break;
        }
    }

    private void showCustomizeupDialog() {
        final Dialog dialog =
                new Dialog(this);
        final View dialogView = LayoutInflater.from(this)
                .inflate(R.layout.showinbup, null);
        upback = (TextView) dialogView.findViewById(R.id.upback);
        phone = (EditText) dialogView.findViewById(R.id.phone);
        upback.setOnClickListener(v -> dialog.dismiss());
        TextView upsure = (TextView) dialogView.findViewById(R.id.upsure);
        upsure.setOnClickListener(v -> {
            // Empty input keeps the dialog open with a toast; any other text closes it and is sent
            // as the user id, with no check on its format.
            if(TextUtils.isEmpty(phone.getText().toString())){
                showToast("请输入用户ID");
            }else{
                dialog.dismiss();
                SAuser(phone.getText().toString());
            }

        });
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Looks up the typed id and appends it to the list on status 200; any other status, an empty
     * body or bad JSON adds nothing, and a network failure only toasts.
     */
    public void SAuser(final String userid) {
        String url = Constants.SAUSER;
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder fb = new FormBody.Builder();
        fb.add("userId", userid);
        FormBody formBody = fb.build();
        Request request = new Request.Builder().addHeader("token", token).addHeader("Client-Version", TDevice.getVersionName()).addHeader("Client-Channel", "ANDROID_QQSK").url(url).post(formBody).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                String message = e.getMessage();
                runOnUiThread(() -> showToast("网络连接失败，请重试"));
            }

            public void onResponse(Call call, Response response) throws IOException {
                String serverdata = response.body().string();
                try {
                    if (!TextUtils.isEmpty(serverdata)) {
                        JSONObject json = new JSONObject(serverdata);
                        if (json.getInt("status") == CODE_200) {
                            poentity = new Popentity();
                            poentity.setUserId(json.getJSONObject("data").getInt("userId"));
                            poentity.setName(json.getJSONObject("data").getString("name"));
                            poentity.setImage(json.getJSONObject("data").getString("image"));
                            // A final copy for the lambda, so a later lookup that replaces
                            // poentity cannot change the entity this callback adds.
                            final Popentity entity = poentity;
                            // Added on the UI thread, where the list is read, and the adapter told
                            // at once.
                            runOnUiThread(() -> {
                                // The first entry added to an empty list is shown as selected,
                                // which matches position 0; later entries are added unselected.
                                if(list.size()==0){
                                    entity.setShow(0);
                                }else{
                                    entity.setShow(1);
                                }
                                list.add(entity);
                                adapter.notifyDataSetChanged();
                            });
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
