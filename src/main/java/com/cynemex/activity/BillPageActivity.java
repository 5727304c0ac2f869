/*
 * Shows an ad splash whose data arrives as a serialized billData extra, and counts seconds with a
 * Timer whose task posts to a Handler. Tapping the image reports the click to the server, stops
 * the countdown and routes to the main screen, passing the ad data along for some bind types.
 * Tapping the skip area stops the countdown and goes to the main screen directly. The falg field
 * is cleared on an image tap so that the end of the countdown cannot also open the main screen.
 */
package com.cynemex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.base.Constants;
import com.cynemex.bean.BillBean;
import com.cynemex.bean.ResultBean;
import com.cynemex.enums.TemplateEnum;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Ad splash page. It counts down from totletime and then opens the main screen, unless the image
 * or 跳过 was tapped first.
 */
public class BillPageActivity extends BaseActivity implements RetrofitListener, View.OnClickListener {
    private ImageView img;
    private RelativeLayout jump;
    /**
     * While true, reaching zero opens the main screen; an image tap clears it.
     */
    private boolean falg = true;
    private BillBean billBean;
    /**
     * The first tick fires at once, so 5 reaches 0 after about four seconds, with ticks at 0, 1,
     * 2, 3 and 4 seconds.
     */
    private int totletime = 5;
    private Timer timer;
    private TimerTask task;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_page);
        img = (ImageView) findViewById(R.id.img);
        jump = (RelativeLayout) findViewById(R.id.jump);

        img.setOnClickListener(this);
        jump.setOnClickListener(this);
        billBean = (BillBean) getIntent().getSerializableExtra("billData");

        if (billBean != null) {
            Glide.with(this).load(billBean.getData().getAndroidImageUrl()).into(img);
        } else {
            // Without ad data the image ignores taps, so there is no ad to open from it.
            img.setClickable(false);
        }

        startTimer();
        loadImg();
    }

    private void startTimer() {
        // Both objects are created lazily and nulled by stopTimer, so a later startTimer builds a
        // fresh pair, because a cancelled Timer cannot be scheduled again.
        if (timer == null) {
            timer = new Timer();
        }
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's background thread; only posting a message here keeps
                    // totletime changes on the Handler's thread.
                    myhandler.sendEmptyMessage(1);
                }
            };
        }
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

    /**
     * Built in a field initializer on the thread that creates the activity, so its messages run on
     * that thread's looper.
     */
    Handler myhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                totletime--;
                if (totletime == 0) {
                    stopTimer();
                    if (falg) {
                        CommonUtils.goToMain(mActivity);
                        finish();
                    }
                }
            }
            // Returning false lets the Handler go on to its own handleMessage, which does nothing
            // for a plain Handler.
            return false;
        }
    });

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img) {
            img.setClickable(false);
            stopTimer();
            falg = false;
            clearParams().setParams("advertsingActivityId", billBean.getData().getAdvertsingActivityId());
            // Reports the click; the reply goes to this class's RetrofitListener callbacks and
            // does not change where the screen navigates.
            Controller2.getMyData(this, Constants.GET_BILL_IMGCLICK, getParams_2(), ResultBean.class, this);

            // Only the ACTIVITY and GOODSDETAIL bind types forward billData to MainActivity with
            // flag=true; any other bind type opens the main screen alone.
            if (TemplateEnum.ACTIVITY.type.equals(billBean.getData().getBindType())) {
                Intent intent = new Intent();
                intent.setClass(this, MainActivity.class);
                intent.putExtra("flag", true);
                intent.putExtra("billData", billBean);  // 序列化对象 或者 bundle方式
                startActivity(intent);
                finish();
            } else if (TemplateEnum.GOODSDETAIL.type.equals(billBean.getData().getBindType())) {
                Intent intent = new Intent();
                intent.setClass(this, MainActivity.class);
                intent.putExtra("flag", true);
                intent.putExtra("billData", billBean);  // 序列化对象 或者 bundle方式
                startActivity(intent);
                finish();
            } else {
                CommonUtils.goToMain(mActivity);
            }
        } else if (view.getId() == R.id.jump) {
            stopTimer();
            CommonUtils.goToMain(mActivity);
        }
        // Reached by both branches, including a branch that has already called finish.
        finish();
    }

    private void loadImg() {

    }

    @Override
    public void onSuccess(Object object) {

    }

    @Override
    public void closeRefresh() {

    }

    @Override
    public void onError(String message) {

    }


    Runnable runnableTite = new Runnable() {
        @Override
        public void run() {
            CommonUtils.goToMain(mActivity);
            finish();
        }
    };
}
