/*
 * Task centre screen that shows the user's reward totals in gold, cash and coupons above a
 * three-tab pager of task lists, and routes taps to related list screens. initEventAndData wires
 * the click targets and builds one AssignMentChildFragment per tab. It attaches these to the pager
 * and the NavitationLayout tab bar, then requests the totals. The totals arrive asynchronously in
 * getTaskRewardAmount and are written into the three TextViews kept as fields. The tip icon opens
 * a rules dialog that only dismisses itself.
 */
package com.cynemex.activity.assignment;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.adapter.ViewPagerAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.RenWuCountBean;
import com.cynemex.fragment.AssignMentChildFragment;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CustomDialog;
import com.cynemex.utils.NavitationLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AssignmentAct extends LxBaseActivity implements View.OnClickListener{

    private TextView gold, carsh, youhuiquan;
    /**
     * Tab titles, in the same order as the fragments created in initEventAndData, so title index
     * and fragment index refer to the same page.
     */
    private String[] titles1 = {"推荐任务", "每日任务", "成长任务"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_centerassignment;
    }

    @Override
    public void onClick(View v) {
        // Each reward box opens AssignmentListAct with extra type 1 for gold, 2 for cash and 3 for
        // coupons, and umPoint records a named event before each navigation. The right button
        // opens the past-tasks screen AssignmentHListAct.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right:
                umPoint(this, "personalcenter_pastperiod");
                Intent intent = new Intent(AssignmentAct.this, AssignmentHListAct.class);
                startActivity(intent);
                break;
            case R.id.gold_L:
                umPoint(this, "personalcenter_detailsofgoldcoins");
                Intent intentgold = new Intent(AssignmentAct.this, AssignmentListAct.class);
                intentgold.putExtra("type", 1);
                startActivity(intentgold);
                break;
            case R.id.carsh_L:
                umPoint(this, "personalcenter_cashaward");
                Intent intentcarsh = new Intent(AssignmentAct.this, AssignmentListAct.class);
                intentcarsh.putExtra("type", 2);
                startActivity(intentcarsh);
                break;
            case R.id.youhuiquan_L:
                umPoint(this, "personalcenter_couponrewards");
                Intent intenty = new Intent(AssignmentAct.this, AssignmentListAct.class);
                intenty.putExtra("type", 3);
                startActivity(intenty);
                break;
            case R.id.tishi:
                showCustomizeupDialog();
                break;
        }
    }

    @Override
    protected void initEventAndData() {
        ((View)findViewById(R.id.back)).setOnClickListener(this);
        ((View)findViewById(R.id.right)).setOnClickListener(this);
        ((View)findViewById(R.id.tishi)).setOnClickListener(this);

        this.gold = (TextView)findViewById(R.id.gold);
        this.carsh = (TextView)findViewById(R.id.carsh);
        this.youhuiquan = (TextView)findViewById(R.id.youhuiquan);
        findViewById(R.id.gold_L).setOnClickListener(this);
        findViewById(R.id.carsh_L).setOnClickListener(this);
        findViewById(R.id.youhuiquan_L).setOnClickListener(this);
        ViewPager viewpager1  = (ViewPager)findViewById(R.id.viewpager1);
        NavitationLayout bar1  = (NavitationLayout)findViewById(R.id.bar1);
        List<Fragment> fragment = new ArrayList();

        // Creates one fragment per tab and sets its t field to its position (0, 1, 2) before it is
        // attached, matching titles1 by position.
        for (int i = 0 ; i < 3 ; i++){
            AssignMentChildFragment  pri_fragment = new AssignMentChildFragment();
            pri_fragment.t = i;
            fragment.add(pri_fragment);
        }
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragment);
        viewpager1.setAdapter(adapter);
        // A limit of 3 with only three pages keeps every page alive, so switching tabs does not
        // recreate the fragments.
        viewpager1.setOffscreenPageLimit(3);
        bar1.setViewPager(this, titles1, viewpager1, R.color.color_333, R.color.color_red, 12, 16, 0, 0, true);
        bar1.setBgLine(this, 1, R.color.white);
        bar1.setNavLine(this, 3, R.color.color_red, 0);
        // The totals are fetched only after gold, carsh and youhuiquan are bound, because the
        // callback writes into those fields.
        getTaskRewardAmount();
    }


    /**
     * Posts to Constants.GETRENWUCOUNT with no parameters. On CODE_200 each returned entry updates
     * the box named by its rewardType. GOLD and RMB use the 0.00 pattern, so 12.5 shows as 12.50.
     * Entries with other types are skipped, and a type missing from the reply leaves its box at
     * the layout text.
     */
    public void getTaskRewardAmount(){
        Controller2.postMyData1(AssignmentAct.this, Constants.GETRENWUCOUNT, null, RenWuCountBean.class, new RetrofitListener<RenWuCountBean>() {
            @Override
            public void onSuccess(RenWuCountBean resData) {
                if (resData.getStatus() == CODE_200) {
                    if (resData.getData() != null) {
                        DecimalFormat fnum = new DecimalFormat("0.00");
                        for (RenWuCountBean.DataBean bean : resData.getData()) {
                            if (bean.getRewardType().equals("GOLD")){
                                gold.setText(""+fnum.format(bean.getRewardAmount()));
                            }else if (bean.getRewardType().equals("RMB")){
                                carsh.setText(""+fnum.format(bean.getRewardAmount()));
                            }else if (bean.getRewardType().equals("COUPON")){
                                // The cast truncates the coupon amount to a whole count, so 3.9
                                // shows as 3.
                                youhuiquan.setText(""+(int)bean.getRewardAmount());
                            }
                        }
                    }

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

    /**
     * Inflates renwu_dialog and shows it centred through CustomDialog. The reference is final so
     * the sure button's lambda can dismiss it.
     */
    private void showCustomizeupDialog() {
        View phoneUpdate = LayoutInflater.from(this).inflate(R.layout.renwu_dialog, null);
        final Dialog customizeUpdateDialog = CustomDialog.createDialog(this, phoneUpdate, Gravity.CENTER, true);
        phoneUpdate.findViewById(R.id.sure).setOnClickListener(v -> customizeUpdateDialog.dismiss());
    }
}
