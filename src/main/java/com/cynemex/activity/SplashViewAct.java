/*
 * Splash screen with a countdown. startTimer schedules a TimerTask every 1000 ms that posts
 * message 1 to myhandler. The handler decrements totletime, shows the remaining count and, at
 * zero, stops the timer and routes the user. A non-empty stored "mycookie" leads to MainActivity;
 * an empty one leads to RegisterProtocolAct. Tapping jump_R takes the same route at once, and
 * onDestroy stops the timer.
 */
package com.cynemex.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.activity.orderline.RegisterProtocolAct;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.SharedPreferencesUtil;

import java.util.Timer;
import java.util.TimerTask;

public class SplashViewAct extends LxBaseActivity implements View.OnClickListener {
    private ImageView splashimage;
    private RelativeLayout jump_R;
    private TextView content;
    private Timer timer;
    private TimerTask task;

    /**
     * The first tick runs with no delay. Starting from 5, the text shows 4, 3, 2 and 1 at 0, 1, 2
     * and 3 seconds, and navigation happens at about 4 seconds.
     */
    private int totletime = 5;

    @Override
    protected void initEventAndData() {
        splashimage = (ImageView) findViewById(R.id.splashimage);
        splashimage.setOnClickListener(this);
        content = (TextView) findViewById(R.id.content);
        jump_R = (RelativeLayout) findViewById(R.id.jump_R);
        jump_R.setOnClickListener(this);
        startTimer();//创建timer线程，开始倒计时
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimer();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splashview;
    }


    private void startTimer() {
        // A TimerTask cannot be scheduled again once cancelled, so stopTimer nulls both fields and
        // this method builds fresh ones.
        if (timer == null) {
            timer = new Timer();
        }
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own thread, so it only posts a message; the view update
                    // and navigation happen on the main thread in myhandler.
                    myhandler.sendEmptyMessage(1);
                }
            };
        }

        if (timer != null && task != null) {
            timer.schedule(task, 0, 1000);
        }
    }

    /**
     * Safe to call more than once; it runs when the countdown ends, when jump_R is tapped and in
     * onDestroy.
     */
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

    Handler myhandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message message) {

            // Message 2 routes at once with no countdown. The same token check decides between
            // MainActivity and RegisterProtocolAct.
            if (message.what == 2) {
                if (!SharedPreferencesUtil.getString(SplashViewAct.this, "mycookie", "").equals("")) {
                    Intent intent = new Intent(SplashViewAct.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(SplashViewAct.this, RegisterProtocolAct.class);
                    startActivity(intent);
                    finish();
                }
            } else {
                if (message.what == 1) {
                    totletime--;
                    // At zero the timer is stopped before navigation, so no further tick can start
                    // a second activity.
                    if (totletime != 0) {
                        content.setText(totletime + "");
                    } else {
                        stopTimer();
                        if (!SharedPreferencesUtil.getString(SplashViewAct.this, "mycookie", "").equals("")) {
                            Intent intent = new Intent(SplashViewAct.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(SplashViewAct.this, RegisterProtocolAct.class);
                            startActivity(intent);
                            finish();
                        }
                    }

                }
            }
            return false;
        }
    });

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jump_R:
                if (!SharedPreferencesUtil.getString(SplashViewAct.this, "mycookie", "").equals("")) {
                    Intent intent = new Intent(SplashViewAct.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(SplashViewAct.this, RegisterProtocolAct.class);
                    startActivity(intent);
                    finish();
                }
                // Stops the ticks right away, so a pending tick cannot navigate a second time
                // while this screen is finishing.
                stopTimer();
                break;
        }
    }
}
