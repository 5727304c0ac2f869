/*
 * Shows the screen after a post is published and, when the caller passes a non-empty "id", records
 * the publish-material task for that id. The reply decides what follows: a draw award opens the
 * lucky-draw popup, any other award shows the top bar of layTaskProgress, and, if the reply allows
 * it and the current task matches, the task's progress is fetched for the bottom bar. The close
 * icon and both continue actions of layTaskProgress just finish.
 */
package com.cynemex.activity.live;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynemex.R;
import com.cynemex.base.Constants;
import com.cynemex.bean.AddTaskRecordBean;
import com.cynemex.bean.TaskProgressBean;
import com.cynemex.enums.TaskTypeEnum;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.SignInTaskUtils;
import com.cynemex.view.TaskProgressView;

public class FindFaBuSuccessAct extends LxBaseActivity implements View.OnClickListener {


    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.imagecolse)
    ImageView imagecolse;

    @BindView(R.id.lay_task_progress)
    TaskProgressView layTaskProgress;

    private String id;


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imagecolse:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fabusuccess;
    }

    @Override
    protected void initEventAndData() {
        // Binding must come first, since every view field used below is set by it.
        ButterKnife.bind(this);

        layTaskProgress.setContinueListener(v -> {
            finish();
        }, v -> {
            finish();
        });

        title.setText("发布动态");
        imagecolse.setOnClickListener(this);
        try {
            // getExtras() returns null when the intent carries no extras; the catch then leaves id
            // unset and no task is recorded.
            id = getIntent().getExtras().getString("id", "");
            if (!TextUtils.isEmpty(id)) {
                //id不为空，完成【发布素材】任务
                addTaskRecord();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 完成任务
     */
    private void addTaskRecord() {
        String taskName = TaskTypeEnum.PUBLISH_MATERIAL.getTaskName();
        SignInTaskUtils.addTaskRecord(this, taskName, id, data -> {
            if (data instanceof AddTaskRecordBean) {
                AddTaskRecordBean addTaskRecordBean = (AddTaskRecordBean) data;
                if (addTaskRecordBean != null && addTaskRecordBean.data != null) {
                    if (addTaskRecordBean.data.awardType != null) {
                        // Only the exact string "DRAW" opens the popup; a null awardType shows
                        // neither the popup nor the top bar.
                        if (addTaskRecordBean.data.awardType.equals("DRAW")) {
                            //抽奖
                            SignInTaskUtils.showLuckyDrawPop(mActivity, addTaskRecordBean.data.awardContent);
                        } else {
                            layTaskProgress.showTop(taskName, addTaskRecordBean.data);
                        }
                    }
                    //获取任务完成情况
                    if (SignInTaskUtils.canGetRecord(addTaskRecordBean.data.msg)
                            && Constants.currentTaskBean != null
                            && Constants.currentTaskBean.taskName.equals(taskName)) {
                        // Progress is fetched only when canGetRecord accepts the reply's msg and
                        // Constants.currentTaskBean is this same task; this check runs whatever
                        // the awardType.
                        SignInTaskUtils.getTaskAccomplishNumber(FindFaBuSuccessAct.this, Constants.currentTaskBean.taskId, progress -> {
                            if (progress instanceof TaskProgressBean.DataBean) {
                                TaskProgressBean.DataBean dataBean = (TaskProgressBean.DataBean) progress;
                                // The bottom bar shows while count has not passed taskCondition,
                                // for example 3 of 5 or 5 of 5, but not 6 of 5.
                                if (dataBean.count <= dataBean.taskCondition) {
                                    layTaskProgress.showBottom(taskName, dataBean);
                                }
                            }
                        });
                    }
                }
            }
        });
    }
}
