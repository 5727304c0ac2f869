/*
 * Shows a countdown for a NewShopCartListBean.DataBean.GoodBean as HH:MM:SS, with days in front
 * when needed. init turns the bean's millisecond countdownTime into whole seconds; a Timer thread
 * then decrements it once per second, writes it back to the bean and posts a tick to mHandler,
 * which updates the text. When the count reaches 0, the handler stops the timer and calls the
 * CountdownListener. init calls remove before rescheduling, so each view runs at most one timer,
 * and destroy also drops the listener.
 */
package com.cynemex.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cynemex.bean.NewShopCartListBean;
import com.cynemex.gtinterface.CountdownListener;
import com.cynemex.utils.DzqLogUtil;

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("AppCompatCustomView")
public class CountdownTextViewCart extends TextView {

    long mSeconds;
    final int what_count_down_tick = 1;
    String TAG = "CountdownTextView";

    private CountdownListener countdownListener;

    public void setCountdownListener(CountdownListener countdownListener) {
        this.countdownListener = countdownListener;
    }

    /**
     * Clearing the listener first means a tick already queued in mHandler can still set text but
     * will not call complete.
     */
    public void destroy(){
        countdownListener = null;
        remove();
    }

    private NewShopCartListBean.DataBean.GoodBean goodBean;

    public void init(NewShopCartListBean.DataBean.GoodBean bean) {
        if (bean == null) {
            return;
        }
        this.goodBean = bean;
        // Milliseconds are truncated to seconds, but 1 to 999 ms is rounded up to 1, so a nearly
        // finished item still counts down and completes; for example, 2500 becomes 2 and 400
        // becomes 1.
        this.mSeconds = bean.countdownTime / 1000;
        if (mSeconds <=0 && bean.countdownTime > 0 && bean.countdownTime < 1000){
            mSeconds = 1;
        }
        // Writes the whole-second value back, so the bean holds 2000 for 2500, and a later init
        // with the same bean starts from what is left.
        bean.countdownTime = mSeconds * 1000;
        // There is nothing to count: any old timer is stopped, the text is left as it was, and
        // complete is not called.
        if (mSeconds <= 0) {
            remove();
            return;
        }

        // Cancels a timer from an earlier init so two tasks never decrement the same view.
        remove();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // The task fires at once, so a start of 2 shows 00:00:01 right away, then 00:00:00
                // and completion one second later.
                if (mSeconds > 0) {
                    mSeconds--;
                    // Keeps the bean in step with the view while it ticks.
                    bean.countdownTime = mSeconds * 1000;
                    mHandler.sendEmptyMessage(what_count_down_tick);
                }
            }
        };
        timer = new Timer();
        timer.schedule(mTimerTask, 0, 1000);
    }

    public CountdownTextViewCart(Context context) {
        super(context);
    }


    public CountdownTextViewCart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownTextViewCart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CountdownTextViewCart(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void remove() {
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (mTimerTask != null) {
                mTimerTask.cancel();
                mTimerTask = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    TimerTask mTimerTask;
    Timer timer;

    /**
     * Handler() binds to the Looper of the thread that constructs the view, so text changes happen
     * there and not on the timer thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case what_count_down_tick:
                    if (mSeconds <= 0) {
                        setText("00:00:00");
                        // Stops the timer so no further ticks arrive; the count reaches 0 only
                        // once per init, so complete is called once.
                        remove();
                        if (countdownListener != null) {
                            countdownListener.complete();
                        }
                    } else {
                        setText(formatCountdown(mSeconds));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void removeOnLayoutChangeListener(OnLayoutChangeListener listener) {
        DzqLogUtil.showLogE(TAG, "removeOnLayoutChangeListener");
        super.removeOnLayoutChangeListener(listener);
    }

    @Override
    public void removeOnAttachStateChangeListener(OnAttachStateChangeListener listener) {
        DzqLogUtil.showLogE(TAG, "removeOnAttachStateChangeListener");
        super.removeOnAttachStateChangeListener(listener);
    }

    /**
     * Always shows hours, minutes and seconds padded to two digits and joined by colons, with days
     * and 天 in front when time is a day or more; 90061 gives 1天01:01:01 and 59 gives 00:00:59.
     */
    private String formatCountdown(long time) {
        String result = "";
        String hours_s = "";
        String minutes_s = "";
        String second_s = "";
        long day = time / 3600 / 24;
        long hours = time % (3600 * 24) / 3600;
        long minutes = time % 3600 / 60;
        long second = time % 60;
        if (day > 0) {
            result += day + "天";
        }
        if (hours >= 0 && hours < 10) {
            hours_s = "0" + hours;
            result += hours_s + ":";
        } else if (hours >= 10) {
            hours_s = String.valueOf(hours);
            result += hours_s + ":";
        }
        if (minutes >= 0 && minutes < 10) {
            minutes_s = "0" + minutes;
            result += minutes_s + ":";
        } else if (minutes >= 10) {
            minutes_s = String.valueOf(minutes);
            result += minutes_s + ":";
        }
        if (second >= 0 && second < 10) {
            second_s = "0" + second;
            result += second_s;
        } else if (second >= 10) {
            second_s = String.valueOf(second);
            result += second_s;
        }
        return result;
    }

}
