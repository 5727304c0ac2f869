/*
 * Lists the tasks of one pop-up category, chosen by the string extra type (REWARD_GET, WAIT_GET or
 * AUTO_GET), which sets both the screen title and the popType query value. initEventAndData binds
 * an AssignMentAdapter to the list over the shared beanlist and countlist, then calls GetLisData.
 * GetLisData fetches the tasks with a GET request and hands the filled list back to the adapter.
 * The right title button opens AssignmentAct and closes this screen.
 */
package com.cynemex.activity.assignment;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.cynemex.R;
import com.cynemex.adapter.AssignDMentAdapter;
import com.cynemex.adapter.AssignMentAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.RenWuBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssignmentDialogAct extends LxBaseActivity implements View.OnClickListener, AssignDMentAdapter.ReFreshInterFace {

    private AssignMentAdapter adapter;
    private RenWuBean renwubean;
    private ArrayList<RenWuBean.DataBean> beanlist = new ArrayList<>();
    /**
     * Holds one 0 per entry of beanlist. The adapter receives both lists, so their sizes have to
     * stay equal.
     */
    private ArrayList<Integer> countlist = new ArrayList<>();
    private List<RenWuBean.DataBean.TaskDetailsListBean> itemlist = new ArrayList<>();
    public List<Integer> idlist = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity__assignmentdialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    protected void initEventAndData() {
        mActivity = this;

        ListView alist = (ListView) findViewById(R.id.assign_list);
        adapter = new AssignMentAdapter(this, beanlist, null, countlist);
        // Page code 1 tells the shared adapter it is used from this screen; AssignmentHListAct
        // passes 2.
        adapter.setFromTaskPage(1);
        alist.setAdapter(adapter);

        // Reading with a default of "" means an absent type matches none of the three checks, and
        // the title stays as the base set it.
        if ("REWARD_GET".equals(getIntent().getExtras().getString("type", ""))) {
            setTitle("已完成任务");
        }
        if ("WAIT_GET".equals(getIntent().getExtras().getString("type", ""))) {
            setTitle("待领取任务");
        }
        if ("AUTO_GET".equals(getIntent().getExtras().getString("type", ""))) {
            setTitle("待完成任务");
        }
        setRightTitle("任务中心");

        setRightTitleColor(R.color.color_red);

        GetLisData();
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        startActivity(new Intent(this, AssignmentAct.class));
        // Finishing after the start means pressing back from the task centre does not return to
        // this list.
        finish();
    }

    @Override
    public void Refrash(int type, int index, int value) {

    }

    public void GetLisData() {
        Map<String, String> param = new HashMap<>();
        param.put("popType", getIntent().getExtras().getString("type", ""));
        Controller2.getMyData(AssignmentDialogAct.this, Constants.GETRENWU, param, RenWuBean.class, new RetrofitListener<RenWuBean>() {
            @Override
            public void onSuccess(RenWuBean resData) {
                AssignmentDialogAct.this.renwubean = resData;
                // On CODE_200 the tasks are appended to beanlist rather than replacing it. The
                // loop then adds a zero for every item in beanlist, which keeps both sizes equal
                // only because GetLisData is called once, from initEventAndData, while both lists
                // are empty. Other statuses go to openLogin.
                if (renwubean.getStatus() == CODE_200) {
                    if (renwubean.getData() != null && renwubean.getData().size() > 0) {
                        beanlist.addAll(renwubean.getData());
                    }
                    for (int i = 0; i < beanlist.size(); i++) {
                        countlist.add(0);
                    }


                    adapter.SetData(beanlist);
                } else {
                    openLogin(resData);
                }
            }

            @Override
            public void onError(String error) {
                showToast(error);
            }

            @Override
            public void closeRefresh() {

            }
        });
    }
}
