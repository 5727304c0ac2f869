/*
 * Shows a shop's figures for one month: sales income, two member counts, the month's pay, a
 * sumIncome total and a 1.5% share of the sales. On start it loads the current month, and tapping
 * the calendar row opens a year-and-month picker whose choice sets year and mounth and reloads.
 * Getdata posts the month with OkHttp, stores the parsed figures in fields on the callback thread
 * and signals myhandler with message 1 for success or 2 for an error. The handler then writes
 * those fields into the views on the main thread.
 */
package com.cynemex.activity.shop;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.cynemex.R;
import com.cynemex.base.Constants;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.SharedPreferencesUtil;
import com.cynemex.utils.TDevice;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SalaryDetailsAct extends LxBaseActivity implements View.OnClickListener{

    private View mainView;
    private RelativeLayout rili;
    private TextView rilitime_text;
    private TextView jy_text;
    private TextView cy_text;
    private TextView jk_text;
    private TextView shouru_text;
    private TextView gzmouth_text;
    private TextView gz_text;
    private TextView totlenum_text;
    /**
     * Set to the time the screen opens and passed to the picker's setDate. The picker's listener
     * uses its own local Calendar, so this field never moves and the picker opens on that month
     * each time.
     */
    private Calendar cd;
    /**
     * Month is 1 to 12 without padding and year is decimal text. Getdata pads the month for the
     * request, while the handler's labels show it as is.
     */
    private String mounth;
    private String year;
    /**
     * These are written by the OkHttp callback off the main thread and read by myhandler after
     * message 1. The string fields may hold "null" when the server sends a JSON null.
     */
    private String incomeSale;
    private int fansMemberNum;
    private int normalMemberNum;
    private String monthly;
    private String sumIncome;


    private TimePickerView pvTime;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rili:
                // A new picker is built on each tap. Its type array shows only the year and month
                // columns, and it opens on cd.
                pvTime= new TimePickerBuilder(SalaryDetailsAct.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        Calendar cd = Calendar.getInstance();
                        cd.setTime(date);      //转换为Calendar类型
                        year = "" + cd.get(Calendar.YEAR);
                        // Calendar months are zero-based, so March (2) becomes "3". The value is
                        // left unpadded here. The month labels change when its figures arrive.
                        mounth = cd.get(Calendar.MONTH) + 1 + "";
                        Getdata();

                    }
                }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {

                    }
                }).setType(new boolean[]{true, true, false, false, false, false})
                        .isDialog(true)
                        .setDate(cd)
                        .build();

                // In dialog mode the picker content sits in a container. Making that container
                // full width with no margins, and moving the window to the bottom with a slide
                // animation, shows the picker as a bottom sheet.
                Dialog mDialog = pvTime.getDialog();
                if (mDialog != null) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            Gravity.BOTTOM);
                    params.leftMargin = 0;
                    params.rightMargin = 0;
                    pvTime.getDialogContainerLayout().setLayoutParams(params);
                    Window dialogWindow = mDialog.getWindow();
                    if (dialogWindow != null) {
                        dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                        dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                    }
                }
               if(pvTime != null){
                    pvTime.show(mainView);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_salarydetail;
    }

    @Override
    protected void initEventAndData() {
        setTitle("工资明细");
        mainView = LayoutInflater.from(this).inflate(R.layout.activity_salarydetail, null, false);
        rili=findViewById(R.id.rili);
        rili.setOnClickListener(this);
        rilitime_text=findViewById(R.id.rilitime_text);
        jy_text=findViewById(R.id.jy_text);
        cy_text=findViewById(R.id.cy_text);
        jk_text=findViewById(R.id.jk_text);

        shouru_text=findViewById(R.id.shouru_text);
        gzmouth_text=findViewById(R.id.gzmouth_text);
        gz_text=findViewById(R.id.gz_text);
        totlenum_text=findViewById(R.id.totlenum_text);

        cd= Calendar.getInstance();
        mounth=cd.get(Calendar.MONTH)+1+"";
        year = "" + cd.get(Calendar.YEAR);
        rilitime_text.setText(year+"年"+mounth+"月");
        Getdata();

    }

/**
 * Posts the month as "date" in year-dash-two-digit-month form, with the stored token, app version,
 * channel, shop id and default WebView user agent as headers. The call is enqueued, so the method
 * returns at once and the result arrives in the callback.
 */
private void Getdata (){
    String urlTail = Constants.SHUPGZDETAIL;
    OkHttpClient client;
    client = new OkHttpClient();
    final FormBody.Builder builder = new FormBody.Builder();
    // Single-digit months get a leading zero: mounth "3" gives year+"-03", while "11" gives
    // year+"-11".
    if(Integer.parseInt(mounth)<10) {
        builder.add("date", year + "-0"+ mounth );
    }else {
        builder.add("date", year + "-" + mounth);
    }
    FormBody formBody = builder.build();
    Request request = new Request.Builder().url(urlTail).
            addHeader("token", SharedPreferencesUtil.getString(this, "mycookie", ""))
            .addHeader("Client-Version", TDevice.getVersionName())
            .addHeader("Client-Channel", "ANDROID_QQSK")
            .addHeader("Shop-Id", Constants.userSession.getShareMessge().getShareId())
            .addHeader("User-Agent", WebSettings.getDefaultUserAgent(this))
            .post(formBody).build();
    // OkHttp runs these callbacks on a background thread, so views are only touched through
    // myhandler.
    client.newCall(request).enqueue(new Callback() {

        // A network failure shows the error toast through message 2; the previous figures stay
        // on screen under their own month.
        @Override
        public void onFailure(Call call, IOException e) {
            myhandler.sendEmptyMessage(2);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            String body = response.body().string();
            try {
                // An empty body does nothing: no message is sent, so no figures change and no
                // toast appears.
                if(!TextUtils.isEmpty(body)) {
                    JSONObject jsonObject = new JSONObject(body);
                    // Only a status equal to CODE_200 stores the data fields. Any other status
                    // sends message 2 and leaves the fields as they were.
                    if (jsonObject.getInt("status") == CODE_200) {
                        incomeSale = jsonObject.getJSONObject("data").getString("incomeSale");
                        fansMemberNum = jsonObject.getJSONObject("data").getInt("fansMemberNum");
                        normalMemberNum = jsonObject.getJSONObject("data").getInt("normalMemberNum");
                        monthly = jsonObject.getJSONObject("data").getString("monthly");
                        sumIncome = jsonObject.getJSONObject("data").getString("sumIncome");
                        myhandler.sendEmptyMessage(1);
                    } else {
                        myhandler.sendEmptyMessage(2);
                    }
                }
            } catch (JSONException e) {
                // A malformed body or a missing data key is only logged, so the screen stays as it
                // was and shows no toast.
                e.printStackTrace();
            }
        }
    });

}
    /**
     * Created along with the activity on the main thread, so handleMessage runs there. Message 1
     * redraws every figure from the fields and message 2 shows the error toast. Returning false
     * also passes the message on to Handler.handleMessage.
     */
    private Handler myhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1){
                // A month without sales may come as a JSON null, which org.json reads as the text
                // "null"; like an empty value it is taken as 0.
                if (TextUtils.isEmpty(incomeSale) || incomeSale.equals("null")) {
                    incomeSale = "0";
                }
                jy_text.setText(incomeSale);
                cy_text.setText(normalMemberNum+"");
                jk_text.setText(fansMemberNum+"");
                // monthly and sumIncome get the same empty and "null" check as incomeSale, but
                // only the shown text becomes "0" and the field is left unchanged.
                if(!TextUtils.isEmpty(monthly)&&!monthly.equals("null")) {
                    gz_text.setText(monthly);
                }else {
                    gz_text.setText(0+"");
                }

                if(!TextUtils.isEmpty(sumIncome)&&!sumIncome.equals("null")) {
                    totlenum_text.setText(sumIncome);
                }else {
                    totlenum_text.setText(0+"");
                }
                rilitime_text.setText(year+"年"+mounth+"月");
                gzmouth_text.setText(mounth+"月工资");

                // Works out 1.5% of the sales: incomeSale "200" gives 200*100*15/1000/100 = 3.0,
                // shown as "¥200x1.5%=3.0". Because of the check above, an empty value or "null"
                // parses as 0.
                Double shouru=(Double.parseDouble(incomeSale)*100)*15/1000/100;
                BigDecimal b = new BigDecimal(shouru);
                // Rounds half up to two places: sales of 123.45 give 1.85175, which is shown as
                // 1.85.
                double shouru1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                shouru_text.setText("¥"+incomeSale+"x1.5%"+"="+shouru1);
            }else if (msg.what == 2){
                ToastOut("获取出错");
            }

            return false;
        }
    });

}
