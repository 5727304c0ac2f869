/*
 * Runs a phone-binding flow whose branch is chosen by the intent's "type" extra: type 1 verifies a
 * phone number and SMS code in a dialog, then asks the user to confirm a chosen user, while type 2
 * opens RegisterBanlistAct right away to pick one. Each request runs through an OkHttp callback
 * off the main thread and reports back by posting a numbered message to myhandler, which does the
 * UI work. The token field is shared along the way: it comes from the intent, the list result or
 * the code check, and is sent as a header by the lookup and bind requests. A pick returns through
 * onActivityResult with request code 1000, is looked up by SAuser, shown for confirmation, and
 * bound by GetBUPphone, whose success saves the token and opens the main screen.
 */
package com.cynemex.activity.orderline;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.base.Constants;
import com.cynemex.bean.Popentity;
import com.cynemex.bean.VisitUserBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.MultipleRequestsUtil;
import com.cynemex.utils.TDevice;
import com.cynemex.view.CircleImageView;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterBanAct extends LxBaseActivity {
    /**
     * Static, so RegisterBanlistAct can close this screen through ColseView; it holds whichever
     * instance last ran initEventAndData.
     */
    private static Activity mactivity;
    private TextView bwechat, getYZM, tishitext;
    private EditText phone, YZM;
    private Dialog customizeDialog;
    private TextView upback, upid;
    private CircleImageView upimage;
    private TextView upname;
    private Timer timer;
    private TimerTask task;
    /**
     * Seconds left on the resend countdown; message 6 counts it down from 60 and resets it when it
     * reaches 0.
     */
    private int totletime = 60;
    /**
     * The user shown in the confirm dialog; set by SAuser or GetBpopuser before
     * showCustomizeupDialog reads it.
     */
    private Popentity entity;
    private String unionId, userid;
    /**
     * Sent as the "token" header by SAuser and GetBUPphone, and saved by message 8 once the bind
     * succeeds.
     */
    String token;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_registerban;
    }

    @Override
    protected void initEventAndData() {
        mactivity = this;
        // Expects extras to be present; a "type" other than 1 or 2 leaves the screen with no
        // dialog and no list.
        if (getIntent().getExtras().getInt("type") == 1) {
            // The default is the field itself, still null here, so a missing "unionId" leaves it
            // null for GetYZphone.
            unionId = getIntent().getExtras().getString("unionId", unionId);
            showCustomizephoneDialog();
        } else if (getIntent().getExtras().getInt("type") == 2) {
            Intent it = new Intent(RegisterBanAct.this, RegisterBanlistAct.class);
            it.putExtra("token", getIntent().getExtras().getString("token", ""));
            // Request code 1000 is the one onActivityResult checks, so a pick made here goes on to
            // SAuser.
            startActivityForResult(it, 1000);
        }
    }

    /**
     * Finishes the instance stored in mactivity, so at least one instance must have run
     * initEventAndData first or this throws a NullPointerException.
     */
    public static void ColseView() {
        mactivity.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1000 && resultCode == RESULT_OK){
            // The list returns userid as an int, so it is turned into a string for the form field;
            // for example, 42 becomes "42".
            userid = "" + data.getExtras().getInt("userid");
            token = data.getExtras().getString("token", "");
            // Only a RESULT_OK from the list gets here; a cancel leaves this screen as it is with
            // nothing shown.
            SAuser(userid);
        }
    }

    // UI-thread side of the network callbacks and the countdown timer
    Handler myhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Codes 1 and 2 come from GetphoneYZM, 3 reopens the list, 5 and 7 carry a toast text
            // in obj, 6 is a timer tick, 8 ends the flow, 9 shows the confirm dialog, 10 and 11
            // toggle the phone hint, and 12 closes the phone dialog.
            if (msg.what == 1) {
                showToast("验证码已发送");
            } else if (msg.what == 2) {
                showToast("验证码发送失败");
            } else if (msg.what == 3) {
                Intent it = new Intent(RegisterBanAct.this, RegisterBanlistAct.class);
                it.putExtra("token", token);
                startActivityForResult(it, 1000);
            } else if (msg.what == 5) {
                showToast(msg.obj.toString());
            } else if (msg.what == 6) {
                // The timer first fires with no delay, so starting from 60 the button shows "59秒"
                // at once; on the 60th tick the count reaches 0, is reset to 60 and the button is
                // clickable again.
                totletime--;
                if (totletime != 0) {
                    getYZM.setText("" + totletime + "秒");
                } else {
                    totletime = 60;
                    getYZM.setText("重新获取");
                    getYZM.setClickable(true);
                    // Cancels and drops the timer and its task so the next click on getYZM builds
                    // fresh ones.
                    stopTimer();
                }
            } else if (msg.what == 7) {
                showToast(msg.obj.toString());
            } else if (msg.what == 8) {
                // Saves the token before leaving, then closes RegisterProtocolAct through its
                // static ColseView and finishes this screen.
                CommonUtils.saveToken(RegisterBanAct.this, token);
                CommonUtils.goToMain(mActivity);
                RegisterProtocolAct.ColseView();
                finish();
            } else if (msg.what == 9) {
                showCustomizeupDialog();
            } else if (msg.what == 10) {
                tishitext.setVisibility(View.GONE);
            } else if (msg.what == 11) {
                tishitext.setVisibility(View.VISIBLE);
            } else if (msg.what == 12) {
                // customizeDialog is only set in showCustomizephoneDialog, so this code is meant
                // for the type 1 path.
                customizeDialog.dismiss();
            }
            return false;
        }
    });

    /**
     * Binds the phone, code, hint and button fields that GetphoneYZM, GetYZphone and messages 6,
     * 10 and 11 read later, so it must run before any of them.
     */
    private void showCustomizephoneDialog() {
        customizeDialog =
                new Dialog(this);
        final View dialogView = LayoutInflater.from(this)
                .inflate(R.layout.showbphone, null);
        tishitext = (TextView) dialogView.findViewById(R.id.tishitext);
        phone = (EditText) dialogView.findViewById(R.id.phone);
        // Runs on both gaining and losing focus, each time checking the number currently typed.
        phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean flag) {
                SurephoneNum(phone.getText().toString());
            }
        });
        getYZM = (TextView) dialogView.findViewById(R.id.getYZM);
        YZM = (EditText) dialogView.findViewById(R.id.YZM);
        bwechat = (TextView) dialogView.findViewById(R.id.bwechat);
        bwechat.setOnClickListener(v -> GetYZphone());
        // The button is made unclickable before the timer starts, so repeated taps cannot schedule
        // another countdown while one is running.
        getYZM.setOnClickListener(v -> {
            getYZM.setClickable(false);
            startTimer();
            GetphoneYZM();
        });
        customizeDialog.setContentView(dialogView);
        // Touching outside does not close the dialog; it is closed by message 12 after the code
        // check passes.
        customizeDialog.setCanceledOnTouchOutside(false);
        customizeDialog.show();
    }

    /**
     * Checks a number with the server; a "status" of 200 hides the hint (10) and any other status
     * shows it (11). An empty body or bad JSON changes nothing.
     */
    public void SurephoneNum(final String phone) {
        String url = Constants.SUREPHONENUM;
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder fb = new FormBody.Builder();
        fb.add("loginMobile", phone);
        FormBody formBody = fb.build();
        Request request = new Request.Builder().url(url).addHeader("Client-Version", TDevice.getVersionName()).addHeader("Client-Channel", "ANDROID_QQSK").post(formBody).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                String message = e.getMessage();
            }

            public void onResponse(Call call, Response response) throws IOException {
                String serverdata = response.body().string();
                try {
                    if (!TextUtils.isEmpty(serverdata)) {
                        JSONObject json = new JSONObject(serverdata);
                        // Reads "status", while GetphoneYZM, GetYZphone and GetBUPphone read
                        // "code".
                        if (json.getInt("status") == CODE_200) {
                            myhandler.sendEmptyMessage(10);
                        } else {
                            myhandler.sendEmptyMessage(11);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the picked user into entity and shows the confirm dialog. Only status 200 with a
     * "data" object continues; a network failure is toasted and reopens the list, anything else
     * stops without feedback.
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
                // Posts the toast first and then message 3, so the user sees the error as the list
                // screen opens again with the same token.
                myhandler.obtainMessage(5, "网络连接失败，请重试").sendToTarget();
                myhandler.sendEmptyMessage(3);
            }

            public void onResponse(Call call, Response response) throws IOException {
                String serverdata = response.body().string();
                try {
                    if (!TextUtils.isEmpty(serverdata)) {
                        JSONObject json = new JSONObject(serverdata);
                        if (json.getInt("status") == CODE_200) {
                            // Built on the callback thread; showCustomizeupDialog reads it only
                            // after message 9 reaches the main thread.
                            entity = new Popentity();
                            entity.setUserId(json.getJSONObject("data").getInt("userId"));
                            entity.setName(json.getJSONObject("data").getString("name"));
                            entity.setImage(json.getJSONObject("data").getString("image"));
                            myhandler.sendEmptyMessage(9);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Called from message 9 and from GetBpopuser, and always shows the current entity. upid must
     * be filled here, since GetBUPphone reads the id to bind from it.
     */
    private void showCustomizeupDialog() {
        final Dialog dialog =
                new Dialog(this);
        final View dialogView = LayoutInflater.from(this)
                .inflate(R.layout.showbup, null);
        upback = (TextView) dialogView.findViewById(R.id.upback);
        upname = (TextView) dialogView.findViewById(R.id.upname);
        upname.setText(entity.getName());
        upimage = (CircleImageView) dialogView.findViewById(R.id.upimage);
        Glide.with(this).load(entity.getImage()).into(upimage);
        upid = (TextView) dialogView.findViewById(R.id.upid);
        upid.setText("" + entity.getUserId());
        // Going back reopens the list through message 3 so another user can be picked.
        upback.setOnClickListener(v -> {
            dialog.dismiss();
            myhandler.sendEmptyMessage(3);
        });
        TextView upsure = (TextView) dialogView.findViewById(R.id.upsure);
        upsure.setOnClickListener(v -> {
            dialog.dismiss();
            GetBUPphone();
        });
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Sends the number typed in the phone field; code 200 posts message 1, and any other code or a
     * network failure posts message 2. The countdown has already started either way.
     */
    public void GetphoneYZM() {
        String url = Constants.ADDPHONECODE;
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder fb = new FormBody.Builder();
        fb.add("loginMobile", phone.getText().toString());
        FormBody formBody = fb.build();
        Request request = new Request.Builder().url(url).addHeader("Client-Version", TDevice.getVersionName()).addHeader("Client-Channel", "ANDROID_QQSK").post(formBody).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                String message = e.getMessage();
                myhandler.sendEmptyMessage(2);
            }

            public void onResponse(Call call, Response response) throws IOException {
                String serverdata = response.body().string();

                try {
                    if (!TextUtils.isEmpty(serverdata)) {
                        JSONObject json = new JSONObject(serverdata);
                        if (json.getInt("code") == CODE_200) {
                            myhandler.sendEmptyMessage(1);
                        } else {
                            myhandler.sendEmptyMessage(2);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Submits phone, SMS code and unionId. On code 200 the returned token replaces the field, the
     * phone dialog is closed (12) and the user for the confirm dialog is fetched; other codes
     * toast the server's "msg".
     */
    public void GetYZphone() {
        String url = Constants.INPUTCHECKPHONE;
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder fb = new FormBody.Builder();
        fb.add("loginMobile", phone.getText().toString());
        fb.add("code", YZM.getText().toString());
        fb.add("unionId", unionId);
        FormBody formBody = fb.build();
        Request request = new Request.Builder().url(url).addHeader("Client-Version", TDevice.getVersionName()).addHeader("Client-Channel", "ANDROID_QQSK").post(formBody).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                String message = e.getMessage();
                myhandler.obtainMessage(5, "网络连接失败，请重试").sendToTarget();
            }

            public void onResponse(Call call, Response response) throws IOException {
                String serverdata = response.body().string();
                try {
                    if (!TextUtils.isEmpty(serverdata)) {
                        JSONObject json = new JSONObject(serverdata);
                        if (json.getInt("code") == CODE_200) {
                            token = json.getJSONObject("data").getString("token");
                            myhandler.sendEmptyMessage(12);
                            // Runs after the token is stored, so the bind that follows uses the
                            // token this response returned.
                            GetBpopuser();
                        } else {
                            // The callback runs off the main thread, so the toast is posted with
                            // runOnUiThread.
                            new Thread(() -> runOnUiThread(() -> {
                                try {
                                    showToast(json.getString("msg"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            })).start();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Unlike SAuser, this fills entity inside the MultipleRequestsUtil callback and opens the
     * dialog there, not through myhandler.
     */
    public void GetBpopuser() {
        MultipleRequestsUtil.getVisitsByUserId(this, ast -> {
            VisitUserBean.DataBean dataBean = (VisitUserBean.DataBean) ast;
            entity = new Popentity();
            entity.setUserId(dataBean.userId);
            entity.setName(dataBean.name);
            entity.setImage(dataBean.image);
            showCustomizeupDialog();
        });
    }

    /**
     * Binds the id shown in the confirm dialog using the current token. Code 200 ends the flow
     * (8); other codes toast "msg" (7); a network failure toasts and shows the dialog again (9).
     */
    public void GetBUPphone() {
        String url = Constants.BANGUP;
        // Takes the id from the dialog text and keeps it in userid; for example, a dialog showing
        // "42" sends userId=42.
        userid = upid.getText().toString();
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder fb = new FormBody.Builder();
        fb.add("userId", userid);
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
                myhandler.obtainMessage(7, "网络连接失败，请重试").sendToTarget();
                // Message 9 shows the confirm dialog again with the same entity so the user can
                // retry.
                myhandler.sendEmptyMessage(9);
            }

            public void onResponse(Call call, Response response) throws IOException {
                String serverdata = response.body().string();
                try {
                    if (!TextUtils.isEmpty(serverdata)) {
                        JSONObject json = new JSONObject(serverdata);
                        if (json.getInt("code") == CODE_200) {
                            myhandler.sendEmptyMessage(8);
                        } else {
                            Message message = new Message();
                            message.obj = json.getString("msg");
                            message.what = 7;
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
     * Runs the task every 1000 ms with no first delay, and each run posts message 6.
     */
    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    myhandler.sendEmptyMessage(6);
                }
            };
        }
        // Timer.schedule throws if the task was already scheduled or the timer cancelled, which is
        // why stopTimer nulls both.
        if (timer != null && task != null) {
            timer.schedule(task, 0, 1000);
        }
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks so no message 6 is posted after the screen is gone.
        stopTimer();
        super.onDestroy();
    }
}
