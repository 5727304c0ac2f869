/*
 * Hosts a GoodMaterialFragment for one item, identified by the "id" and "site" intent extras, and
 * reacts to a download-task result delivered over EventBus. initEventAndData registers for events,
 * sets the title, adds the right-side publish action for members and installs the fragment.
 * onMoonEvent stores the task record, and onResume shows it only when the app has come back to the
 * front with Constants.isFront_live set.
 */
package com.cynemex.activity.live;

import android.content.Context;

import com.cynemex.R;
import com.cynemex.base.Constants;
import com.cynemex.base.GlobalApp;
import com.cynemex.base.MessageEvent;
import com.cynemex.bean.AddTaskRecordBean;
import com.cynemex.enums.TaskTypeEnum;
import com.cynemex.fragment.GoodMaterialFragment;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.SignInTaskUtils;
import com.cynemex.view.TaskProgressView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopDetailFindAct extends LxBaseActivity {
    private int site;
    private String id;

    private TaskProgressView layTaskProgress;
    private AddTaskRecordBean downloadAddTaskRecordBean;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopdetailfind;
    }

    @Override
    protected void initEventAndData() {

        layTaskProgress=findViewById(R.id.lay_task_progress);
        EventBus.getDefault().register(this);
        /**
         * 标题
         */
        setTitle(getIntent().getExtras().getString("title", ""));
        if (CommonUtils.isMember(null)) {
            setRightTitle("我要发布");
            setRightTitleColor(R.color.color_red);
        }

        // Missing extras fall back to site 0 and an empty id, and those values are passed to the
        // fragment unchanged.
        site = getIntent().getExtras().getInt("site", 0);
        id = getIntent().getExtras().getString("id", "");


        GoodMaterialFragment myTeamFragment = new GoodMaterialFragment();
        myTeamFragment.site=site;
        myTeamFragment.setArguments(id);
        getSupportFragmentManager().beginTransaction().replace(R.id.myfrag, myTeamFragment).commit();

    }
    private Map<String, Object> pointmap;
    /**
     * Each call builds a fresh map holding spuId set to the current id, replaces pointmap with it,
     * and passes it to umPoint under the given event id.
     */
    private void Point(final Context context, final String eventID) {
        pointmap = new HashMap<>();
        pointmap.put("spuId", id);
        umPoint(context, eventID, pointmap);
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        Point(this,"details_upload");
        CommonUtils.goPublishMaterial(this, id);
    }

    @Override
    protected void back() {
        super.back();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard keeps unregister from being called on an instance that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both conditions must hold. Clearing Constants.isFront_live at once means later resumes
        // skip the display until the flag is set to true again.
        if (GlobalApp.isToFront()&& Constants.isFront_live){
            Constants.isFront_live=false;
            DzqLogUtil.showLogE("dzq", "onResume GlobalApp.isToFront()");
            showLayTask();
        }else {
            DzqLogUtil.showLogE("dzq", "onResume live");
        }
    }

    private void showLayTask(){
        // Nothing is shown until onMoonEvent has stored a record with data. An awardType of DRAW
        // opens the lucky draw popup with awardContent, any other non-null type shows the progress
        // bar with the task name, and a null type shows nothing.
        if (downloadAddTaskRecordBean!=null&&downloadAddTaskRecordBean.data!=null){

            String   taskName=TaskTypeEnum.DOWNLOAD_MATERIAL.getTaskName();

           if (downloadAddTaskRecordBean.data.awardType!=null){
               if (downloadAddTaskRecordBean.data.awardType.equals("DRAW")) {
                   SignInTaskUtils.showLuckyDrawPop(this,downloadAddTaskRecordBean.data.awardContent);
               }else {
                   layTaskProgress.showTop(taskName,downloadAddTaskRecordBean.data);

               }
           }

            // The record is dropped even when awardType was null, so each stored record is shown
            // at most once.
            downloadAddTaskRecordBean=null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        if (messageEvent == null) return;
        // 16: material download task event
        if (messageEvent.businessType == 16) {
            // This overwrites any earlier record that was not yet shown; other business types are
            // ignored.
            downloadAddTaskRecordBean =messageEvent.addTaskRecordBean;
            DzqLogUtil.showLogE("dzq", "MessageEvent.MATERIAL_LIVE");
        }
    }



}
