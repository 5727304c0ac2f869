/*
 * Inflates a layout with a top banner and a bottom progress bar and binds its views with
 * ButterKnife. showTop fills the banner from the task type and award, then hides it after a delay;
 * showBottom fills the bar with the count over the target. showBottomTime can also start a
 * once-per-second tick on a main-thread handler that widens a time line while the page is resumed;
 * after BROWSE_SECONDS counted seconds it hides the line and calls the end listener. destroy stops
 * the tick and drops every pending callback, including the banner's hide.
 */
package com.cynemex.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynemex.R;
import com.cynemex.bean.AddTaskRecordBean;
import com.cynemex.bean.TaskProgressBean;
import com.cynemex.enums.TaskTypeEnum;

/**
 * Task feedback laid over a page: a top banner when a task record earned an award, and a bottom
 * bar with the task's progress (count/target). For a timed task (browsing) the bottom bar also
 * runs a line that fills in BROWSE_SECONDS while the page is resumed, then tells the
 * EndCountdownListener.
 */
public class TaskProgressView extends FrameLayout {
    /**
     * Seconds of resumed browsing needed before the end listener is called.
     */
    private static final int BROWSE_SECONDS = 10;
    /**
     * How long the banner stays before hideTop hides it.
     */
    private static final long TOP_SHOW_MILLIS = 5000;

    @BindView(R.id.imv_top_img)
    ImageView imvTopImg;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_top_desc)
    TextView tvTopDesc;
    @BindView(R.id.tv_top_continue)
    TextView tvTopContinue;
    @BindView(R.id.lay_top)
    LinearLayout layTop;
    @BindView(R.id.imv_bottom_img)
    ImageView imvBottomImg;
    @BindView(R.id.tv_bottom_progress)
    TextView tvBottomProgress;
    @BindView(R.id.tv_bottom_title)
    TextView tvBottomTitle;
    @BindView(R.id.tv_bottom_continue)
    TextView tvBottomContinue;
    @BindView(R.id.lay_bottom)
    LinearLayout layBottom;
    @BindView(R.id.v_time_line)
    View vTimeLine;
    @BindView(R.id.lay_time)
    FrameLayout layTime;

    /**
     * Uses the main looper, so both runnables change views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CountdownTextView.EndCountdownListener endCountdownListener;
    /**
     * True by default, so counting begins at once unless the host reports a pause.
     */
    private boolean pageOnResume = true;
    /**
     * Blocks a second countdown and lets destroy stop a tick that is already posted.
     */
    private boolean counting;
    private int elapsedSeconds;

    private final Runnable hideTop = () -> layTop.setVisibility(GONE);

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // A tick that was posted before destroy or the end returns without doing anything.
            if (!counting) {
                return;
            }
            // While the page is paused the tick keeps repeating but adds no seconds, so the
            // countdown continues from where it stopped.
            if (pageOnResume) {
                elapsedSeconds++;
                setTimeLine(elapsedSeconds);
            }
            // Reached only after BROWSE_SECONDS resumed ticks; the listener fires once because
            // counting turns false here.
            if (elapsedSeconds >= BROWSE_SECONDS) {
                counting = false;
                layTime.setVisibility(GONE);
                if (endCountdownListener != null) {
                    endCountdownListener.onEnd();
                }
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public TaskProgressView(Context context) {
        super(context);
        initUI(context);
    }

    public TaskProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    private void initUI(Context context) {
        LayoutInflater.from(context).inflate(R.layout.lay_task_progress_view, this, true);
        // Binds after inflation; the annotated fields are null until this runs.
        ButterKnife.bind(this);
    }

    /**
     * top runs for the banner's continue button, bottom for the progress bar's.
     */
    public void setContinueListener(OnClickListener top, OnClickListener bottom) {
        tvTopContinue.setOnClickListener(top);
        tvBottomContinue.setOnClickListener(bottom);
    }

    public void setEndCountdownListener(CountdownTextView.EndCountdownListener endCountdownListener) {
        this.endCountdownListener = endCountdownListener;
    }

    /**
     * The countdown only advances while the page is resumed.
     */
    public void setPageOnResume(boolean pageOnResume) {
        this.pageOnResume = pageOnResume;
    }

    public void showTop(String taskName, AddTaskRecordBean.DataBean data) {
        // An unknown task name is used as the title as is, and the image is left unchanged.
        TaskTypeEnum type = TaskTypeEnum.createUserRoleEnum(taskName);
        if (type != null) {
            imvTopImg.setImageResource(type.getTaskImgId());
            tvTopTitle.setText(type.getTaskSuccessId());
        } else {
            tvTopTitle.setText(taskName);
        }
        // A null record leaves the description empty.
        tvTopDesc.setText(data == null ? "" : data.awardContent);
        layTop.setVisibility(VISIBLE);
        // Showing the banner again restarts the five-second timer instead of hiding it early.
        handler.removeCallbacks(hideTop);
        handler.postDelayed(hideTop, TOP_SHOW_MILLIS);
    }

    public void showBottom(String taskName, TaskProgressBean.DataBean data) {
        TaskTypeEnum type = TaskTypeEnum.createUserRoleEnum(taskName);
        if (type != null) {
            imvBottomImg.setImageResource(type.getTaskImgId());
            tvBottomTitle.setText(type.getTaskInProgressId());
        } else {
            tvBottomTitle.setText(taskName);
        }
        // data is read without a null check, so it must not be null; a count of 3 and a condition
        // of 5 show "3/5".
        tvBottomProgress.setText(data.count + "/" + data.taskCondition);
        layBottom.setVisibility(VISIBLE);
    }

    /**
     * Shows the progress bar; with startCountdown it also starts the browsing countdown, unless
     * one is already running.
     */
    public void showBottomTime(String taskName, TaskProgressBean.DataBean data, boolean startCountdown) {
        showBottom(taskName, data);
        // A running countdown is not restarted, but the bar is still refreshed.
        if (startCountdown && !counting) {
            counting = true;
            elapsedSeconds = 0;
            layTime.setVisibility(VISIBLE);
            setTimeLine(0);
            // The first tick comes one second later, and after that the tick posts itself again.
            handler.postDelayed(tick, 1000);
        }
    }

    private void setTimeLine(int seconds) {
        ViewGroup.LayoutParams lp = vTimeLine.getLayoutParams();
        // A share of layTime's width: at 300px wide and 4 seconds the line is 120px; the width is
        // 0 if layTime has not been laid out yet.
        lp.width = layTime.getWidth() * Math.min(seconds, BROWSE_SECONDS) / BROWSE_SECONDS;
        vTimeLine.setLayoutParams(lp);
    }

    public void destroy() {
        counting = false;
        // A null token removes every pending runnable on this handler, both tick and hideTop.
        handler.removeCallbacksAndMessages(null);
    }
}
