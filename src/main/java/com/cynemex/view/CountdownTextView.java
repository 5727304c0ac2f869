/*
 * Shows a ticking countdown in a TextView: a java.util.Timer thread decrements the shared mSeconds
 * once per second and posts a message code to mHandler, which formats the value and sets the text
 * on the handler's thread. init counts down to a start or end time with a prefix. initPayCountdown
 * and countdownTime show a payment deadline sentence, and countdownTime also computes what is left
 * of a 30-minute window and reports expiry through CountdownListener. Timers are kept in mTimerMap
 * by key, so start schedules at most one timer per key per map, and remove cancels the current
 * task and every timer in the map.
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

import com.cynemex.gtinterface.CountdownListener;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.TimeUtlis;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("AppCompatCustomView")
public class CountdownTextView extends TextView {

    /**
     * Set only by countdownTime, which calls it directly when the window has already passed, or
     * through the time_out message when its countdown ends.
     */
    private CountdownListener mCountdownListener;
    private boolean isCompleted = false;//倒计时是否完成

    /**
     * Remaining seconds: decremented by whichever TimerTask is scheduled and read by mHandler when
     * it builds the text; each init method and countdownTime overwrites it.
     */
    long mSeconds;
    /**
     * Message codes for mHandler: 1 redraws the prefixed countdown, 2 redraws the payment
     * sentence, and 3 reports expiry to mCountdownListener.
     */
    final int what_count_down_tick = 1;
    final int pay_time = 2;
    final int time_out = 3;
    String TAG = "CountdownTextView";
    private String START_STR = "距开始\n";
    private String END_STR = "距结束\n";
    /**
     * Prefix chosen by init and used only for the what_count_down_tick text; it stays empty until
     * init runs.
     */
    private String headStr = "";

    /**
     * This loop sends time_out at most once, because isCompleted is set right after and the loop
     * then exits.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            while (!isCompleted) {
                try {
                    if (mSeconds > 0) {
                        mSeconds--;
                        mHandler.sendEmptyMessage(pay_time);
                    } else if (!isCompleted && mCountdownListener != null) {
                        mHandler.sendEmptyMessage(time_out);
                        isCompleted = true;
                    }
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private EndCountdownListener mEndCountdownListener;

    public void setEndCountdownListener(EndCountdownListener mEndCountdownListener) {
        this.mEndCountdownListener = mEndCountdownListener;
    }

    /**
     * type为1时显示距开始，否则显示距结束
     *
     * @param type
     * @param mSeconds
     */
    public void init(int type, long mSeconds) {
        // Scheduling happens only while mTimerTask is null, that is, before any earlier init,
        // initPayCountdown or countdownTime call; otherwise this call only swaps the prefix and
        // mSeconds, and the task already running keeps counting down. The task fires at once and
        // then every second, so a start of 5 shows 距开始\n04秒 immediately. At 0, one last tick shows
        // 00:00:00 and calls onEnd; a start of 0 never sends a tick.
        if (type == 1) {
            headStr = START_STR;
        } else {
            headStr = END_STR;
        }
        mTimerMap = new HashMap<>();
        this.mSeconds = mSeconds;
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    if (CountdownTextView.this.mSeconds > 0) {
                        CountdownTextView.this.mSeconds -= 1;
                        mHandler.sendEmptyMessage(what_count_down_tick);
                    }
                }
            };
            start(1);
        }
    }

    public void initPayCountdown(long mSeconds) {
        // Follows the same scheduling rule as init, but ticks send pay_time, so the text is the
        // payment sentence built by payStart; this task never sends time_out.
        mTimerMap = new HashMap<>();
        this.mSeconds = mSeconds;
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    if (CountdownTextView.this.mSeconds > 0) {
                        CountdownTextView.this.mSeconds -= 1;
                        mHandler.sendEmptyMessage(pay_time);
                    }
                }
            };
            // initPayCountdown shares key 1 with init, so whichever runs first owns the timer and task for
            // that key.
            start(1);
        }
    }

    /**
     * 计算支付倒计时
     *
     * @param time
     * @param mCountdownListener
     */
    public void countdownTime(String time, CountdownListener mCountdownListener) {
        try {
            this.mCountdownListener = mCountdownListener;
            // elapsedMillis is the time since the timestamp returned by TimeUtlis.dateToStamp;
            // anything thrown here lands in the catch below and leaves the view unchanged.
            long elapsedMillis = System.currentTimeMillis() - TimeUtlis.dateToStamp(time);
            long elapsedMinutes = elapsedMillis / 1000 / 60;
            // Example: an order placed 10 minutes ago gives elapsedMillis 600000, so
            // remainingSeconds is (1800000 - 600000) / 1000 = 1200. A timestamp in the future
            // makes elapsedMillis negative, so more than 1800 seconds remain. Minutes are
            // truncated, so 29 min 59 s still counts as under 30.
            if (elapsedMinutes < 30) {

                // 30分钟的毫秒数减去已过去的时间
                long remainingSeconds = (1800000L - elapsedMillis) / 1000;
                // Cancels the timer from a previous countdownTime call, kept under key 0, before
                // the map is replaced, so repeated calls do not leave that earlier payment timer
                // ticking.
                if (mTimerMap != null && mTimerMap.get(0) != null) {
                    mTimerMap.get(0).cancel();
                }
                mTimerMap = new HashMap<>();
                this.mSeconds = remainingSeconds;
                mTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // The count stops at 1 rather than 0: when mSeconds is 1, this tick sets
                        // it to 0, sends time_out once and cancels this task. The last payment
                        // text shown therefore carries 01秒.
                        if (CountdownTextView.this.mSeconds > 1) {
                            CountdownTextView.this.mSeconds -= 1;
                            mHandler.sendEmptyMessage(pay_time);
                        } else {
                            CountdownTextView.this.mSeconds = 0;
                            mHandler.sendEmptyMessage(time_out);
                            // This cancels only the task; the Timer under key 0 stays in mTimerMap
                            // until remove or the next countdownTime cancels it.
                            cancel();
                        }
                    }
                };
                start(0);
            } else {
                // Thirty minutes or more have passed, so the listener is told at once and no timer
                // is started.
                mCountdownListener.complete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CountdownTextView(Context context) {
        super(context);
    }


    public CountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CountdownTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Cancelling the task stops further ticks, and cancelling the timers ends their threads. A
     * task or timer that is cancelled twice, or a task that was never scheduled, is unaffected.
     */
    public void remove() {
        try {
            if (mTimerTask != null) {
                mTimerTask.cancel();
            }
            if (mTimerMap != null) {
                for (Timer timer : mTimerMap.values()) {
                    timer.cancel();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    TimerTask mTimerTask;
    Map<Integer, Timer> mTimerMap;

    /**
     * Requires mTimerMap to be non-null, which every caller ensures by creating it first. The task
     * runs immediately and then every 1000 ms on the timer's own thread. A TimerTask can be
     * scheduled only once, so each caller passes a newly created task.
     */
    private void start(int key) {
        if (mTimerMap.get(key) == null) {
            Timer timer = new Timer();
            mTimerMap.put(key, timer);
            mTimerMap.get(key).schedule(mTimerTask, 0, 1000);
        }
    }

    /**
     * Handler() binds to the Looper of the thread that constructs the view, so the timer threads
     * only send codes and every setText happens on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case what_count_down_tick:
                    // The init task sends one tick when it reaches 0 and none afterwards, so onEnd
                    // is called once each time the count runs out.
                    if (mSeconds <= 0) {
                        setText("00:00:00");
                        if (mEndCountdownListener != null) {
                            mEndCountdownListener.onEnd();
                        }
                    } else {
                        setText(formatCountdown(headStr, mSeconds));
                    }
                    break;
                case pay_time:
                    setText("您的订单已经提交，请在" + payStart(mSeconds) + "内完成支付，超时订单自动取消!");
                    break;
                case time_out:
                    // Reached only from countdownTime's task, which sets the listener before
                    // scheduling.
                    mCountdownListener.complete();
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void removeOnLayoutChangeListener(OnLayoutChangeListener listener) {
        // Reports the call through DzqLogUtil.showLogE, then delegates to TextView unchanged.
        DzqLogUtil.showLogE(TAG, "removeOnLayoutChangeListener");
        super.removeOnLayoutChangeListener(listener);
    }

    @Override
    public void removeOnAttachStateChangeListener(OnAttachStateChangeListener listener) {
        DzqLogUtil.showLogE(TAG, "removeOnAttachStateChangeListener");
        super.removeOnAttachStateChangeListener(listener);
    }

    /**
     * Splits time into days, hours 0-23, minutes and seconds, and appends them to result with
     * 天/时/分/秒. Leading zero units are skipped, later units are padded to two digits, and a zero
     * unit after a nonzero larger one is written as 00. For example, 90061 gives 1天01时01分01秒, 3600
     * gives 01时00分00秒, 59 gives 59秒, and 0 leaves result unchanged.
     */
    private String formatCountdown(String result, long time) {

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
        if (hours > 0 && hours < 10) {
            hours_s = "0" + hours;
            result += hours_s + "时";
        } else if (hours >= 10) {
            hours_s = String.valueOf(hours);
            result += hours_s + "时";
        } else if (day > 0 && hours == 0) {
            hours_s = "00";
            result += hours_s + "时";
        }
        if (minutes > 0 && minutes < 10) {
            minutes_s = "0" + minutes;
            result += minutes_s + "分";
        } else if (minutes >= 10) {
            minutes_s = String.valueOf(minutes);
            result += minutes_s + "分";
        } else if ((day > 0 || hours > 0) && minutes == 0) {
            minutes_s = "00";
            result += minutes_s + "分";
        }
        if (second > 0 && second < 10) {
            second_s = "0" + second;
            result += second_s + "秒";
        } else if (second >= 10) {
            second_s = String.valueOf(second);
            result += second_s + "秒";
        } else if ((day > 0 || hours > 0 || minutes > 0) && second == 0) {
            second_s = "00";
            result += second_s + "秒";
        }
        return result;
    }

    /**
     * Same rules as formatCountdown, but the prefix is always START_STR's text.
     */
    private String formatTimeToStart(long time) {
        String result = "距开始\n";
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
        if (hours > 0 && hours < 10) {
            hours_s = "0" + hours;
            result += hours_s + "时";
        } else if (hours >= 10) {
            hours_s = String.valueOf(hours);
            result += hours_s + "时";
        } else if (day > 0 && hours == 0) {
            hours_s = "00";
            result += hours_s + "时";
        }
        if (minutes > 0 && minutes < 10) {
            minutes_s = "0" + minutes;
            result += minutes_s + "分";
        } else if (minutes >= 10) {
            minutes_s = String.valueOf(minutes);
            result += minutes_s + "分";
        } else if ((day > 0 || hours > 0) && minutes == 0) {
            minutes_s = "00";
            result += minutes_s + "分";
        }
        if (second > 0 && second < 10) {
            second_s = "0" + second;
            result += second_s + "秒";
        } else if (second >= 10) {
            second_s = String.valueOf(second);
            result += second_s + "秒";
        } else if ((day > 0 || hours > 0 || minutes > 0) && second == 0) {
            second_s = "00";
            result += second_s + "秒";
        }
        return result;
    }

    /**
     * Builds HH:MM:SS with hours not wrapped at 24, padding each part under 10 with a leading 0;
     * 3725 gives 01:02:05 and 90061 gives 25:01:01.
     */
    private String second2TimeSecond(long time) {
        String result = null;
        String hour = "0";
        String minute = "0";
        String second_s = "0";
        long hours = time / 3600;
        long minutes = time % 3600 / 60;
        long second = time % 60;
        if (hours < 10) {
            if (hours == 0) {
                hour = hour + "0";
            } else {
                hour = hour + String.valueOf(hours);
            }
        } else {
            hour = String.valueOf(hours);
        }
        if (minutes < 10) {
            if (minutes == 0) {
                minute = minute + "0";
            } else {
                minute = minute + String.valueOf(minutes);
            }
        } else {
            minute = String.valueOf(minutes);
        }
        if (second < 10) {
            if (second == 0) {
                second_s = second_s + "0";
            } else {
                second_s = second_s + String.valueOf(second);
            }
        } else {
            second_s = String.valueOf(second);
        }
        result = hour + ":" + minute + ":" + second_s;
        return result;
    }

    /**
     * Same rules as formatCountdown with no prefix, so 0 gives an empty string.
     */
    private String payStart(long time) {
        // For example, 1199 seconds gives 19分59秒, the remaining time inside the pay_time sentence.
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
        if (hours > 0 && hours < 10) {
            hours_s = "0" + hours;
            result += hours_s + "时";
        } else if (hours >= 10) {
            hours_s = String.valueOf(hours);
            result += hours_s + "时";
        } else if (day > 0 && hours == 0) {
            hours_s = "00";
            result += hours_s + "时";
        }
        if (minutes > 0 && minutes < 10) {
            minutes_s = "0" + minutes;
            result += minutes_s + "分";
        } else if (minutes >= 10) {
            minutes_s = String.valueOf(minutes);
            result += minutes_s + "分";
        } else if ((day > 0 || hours > 0) && minutes == 0) {
            minutes_s = "00";
            result += minutes_s + "分";
        }
        if (second > 0 && second < 10) {
            second_s = "0" + second;
            result += second_s + "秒";
        } else if (second >= 10) {
            second_s = String.valueOf(second);
            result += second_s + "秒";
        } else if ((day > 0 || hours > 0 || minutes > 0) && second == 0) {
            second_s = "00";
            result += second_s + "秒";
        }
        return result;
    }

    /**
     * Called from mHandler when the init countdown shows 00:00:00.
     */
    public interface EndCountdownListener {
        void onEnd();
    }
}
