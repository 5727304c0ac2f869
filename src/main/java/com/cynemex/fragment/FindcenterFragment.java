/*
 * Hosts the discovery screen: three clickable tab headers over a non-swiping pager, plus a search
 * button and an avatar. initFgBaseView fills fragments1 with two child pages and selects page 0.
 * currentItem moves the pager, and changecolor records the index, redraws the underline and calls
 * showLaySearch. Search visibility depends on the current index and on two flags that EventBus
 * messages set; the first time search appears, a guide dialog is shown once and a preference is
 * flipped. A task-record bean received by event is held until the app returns to the foreground,
 * when onResume hands it to showLayTask.
 */
package com.cynemex.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.activity.live.FindSearchAct;
import com.cynemex.activity.live.FindSearchZhiboActivity;
import com.cynemex.base.Constants;
import com.cynemex.base.GlobalApp;
import com.cynemex.base.MessageEvent;
import com.cynemex.bean.AddTaskRecordBean;
import com.cynemex.enums.TaskTypeEnum;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.SharedPreferencesUtil;
import com.cynemex.utils.SignInTaskUtils;
import com.cynemex.utils.TDevice;
import com.cynemex.view.NoScorllViewPager;
import com.cynemex.view.TaskProgressView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindcenterFragment extends BaseFragment implements View.OnClickListener {

    private FrameLayout tuijian, guanzhu, zhibo, laySearch;
    private ImageView userimage, imvBack;
    private TextView guanzhu_text, tuijian_text, zhibo_text;
    private View tuijian_line, guanzhu_line, zhibo_line;
    private NoScorllViewPager viewPager1;
    private PageAdapter viewPagerAdapter1;
    private FindListFragment findListFragment;
    private FindListFollowFragment findListFollowFragment;
    private FindZhiboFragment findzhibofragmnet;
    private List<Fragment> fragments1;
    /**
     * Index of the selected tab, as last set by changecolor; showLaySearch and the search click
     * both branch on it.
     */
    private int currentItem;
    private Dialog myDialog;
    private boolean isShowGuide;//是否是第一次显示引导页
    private boolean findListShow; //搜索的显示是受推荐页 是否显示的控制
    private boolean findZhiboShow;  //搜索的显示是受直播页 是否显示的控制

    private TaskProgressView layTaskProgress;
    /**
     * Set by event 13 and consumed, then nulled, by showLayTask, so each record is displayed at
     * most once.
     */
    private AddTaskRecordBean downloadAddTaskRecordBean;//下载素材

    @Override
    protected void initFgBaseView(View view) {
        layTaskProgress = view.findViewById(R.id.lay_task_progress);

        // Defaults to true when the preference is absent; showLaySearch clears both this field and
        // the preference before showing the guide, so it appears at most once until that
        // preference is reset.
        isShowGuide = SharedPreferencesUtil.getBoolean(getActivity(), "key_zhibo_search_guide",true);
        tuijian = (FrameLayout) view.findViewById(R.id.tuijian);
        tuijian.setOnClickListener(this);
        guanzhu = (FrameLayout) view.findViewById(R.id.guanzhu);
        guanzhu.setOnClickListener(this);
        zhibo = (FrameLayout) view.findViewById(R.id.zhibo);
        zhibo.setOnClickListener(this);
        zhibo_text = (TextView) view.findViewById(R.id.zhibo_text);
        zhibo_line = view.findViewById(R.id.zhibo_line);
        laySearch = (FrameLayout) view.findViewById(R.id.lay_search);
        laySearch.setOnClickListener(this);
        userimage = (ImageView) view.findViewById(R.id.userimage);
        userimage.setOnClickListener(this);
        imvBack = (ImageView)view.findViewById(R.id.imv_back);
        imvBack.setOnClickListener(this);
        guanzhu_text = (TextView) view.findViewById(R.id.guanzhu_text);
        tuijian_text = (TextView) view.findViewById(R.id.tuijian_text);
        tuijian_line = view.findViewById(R.id.tuijian_line);
        guanzhu_line = view.findViewById(R.id.guanzhu_line);
        viewPager1 = (NoScorllViewPager) view.findViewById(R.id.viewpager1);
        fragments1 = new ArrayList<>();
        findListFragment = new FindListFragment();
        fragments1.add(findListFragment);
        findListFollowFragment = new FindListFollowFragment();
        fragments1.add(findListFollowFragment);
        viewPagerAdapter1 = new FindcenterFragment.PageAdapter(getChildFragmentManager());
        // With only two pages, a limit of 2 keeps both child fragments alive while switching tabs.
        viewPager1.setOffscreenPageLimit(2);
        viewPager1.setAdapter(viewPagerAdapter1);
        // Goes through currentItem so the pager, the underline, the stored index and the search
        // visibility are all set together.
        currentItem(0);//默认显示推荐
    }

    private void showLaySearch(){
        if(laySearch!=null){
            boolean showSearch = false;
            // For example, currentItem 0 with findListShow true shows search; currentItem 1 always
            // hides it, whatever the flags hold.
            if((currentItem == 0 && findListShow) || (currentItem == 2 && findZhiboShow))
                showSearch = true;
            laySearch.setVisibility(showSearch? View.VISIBLE:View.GONE);

            // The guide is shown only when search actually becomes visible, and the flag is
            // cleared before showPop runs, so a repeat call cannot show it twice.
            if(isShowGuide && showSearch){
                isShowGuide = false;
                SharedPreferencesUtil.putBoolean(getActivity(),"key_zhibo_search_guide",false);
                showPop();
            }
        }
    }

    @Override
    public int getFgLayoutId() {
        return R.layout.fragment_findcenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on each resume, so the avatar follows the current head-image URL.
        Glide.with(getActivity()).load(CommonUtils.getHeadImgUrl()).into(userimage);

        //应用从后台切换到前台 直播任务
        if(GlobalApp.isToFront() && Constants.isFront_live && isLogin()){
            Constants.isFront_live = false;
            DzqLogUtil.showLogE("dzq","onResume GlobalApp.isToFront()");
            showLayTask();
        } else {
            DzqLogUtil.showLogE("dzq","onResume live");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        DzqLogUtil.showLogE("dzq","onPause showLayTask");
    }

    private void showLayTask() {
        // Nothing happens unless event 13 has delivered a record that carries data.
        if(downloadAddTaskRecordBean!=null && downloadAddTaskRecordBean.data!=null){
            String taskName = TaskTypeEnum.DOWNLOAD_MATERIAL.getTaskName();
            if(downloadAddTaskRecordBean.data.awardType!=null){
                // "DRAW" opens the lucky-draw popup with awardContent; any other non-null
                // awardType shows the progress banner under the download-material task name.
                if(downloadAddTaskRecordBean.data.awardType.equals("DRAW")){
                    //抽奖
                    SignInTaskUtils.showLuckyDrawPop(getActivity(),downloadAddTaskRecordBean.data.awardContent);
                }else{
                    layTaskProgress.showTop(taskName,downloadAddTaskRecordBean.data);
                }
            }
            // Cleared even when awardType is null, so such a record is dropped without being
            // displayed.
            downloadAddTaskRecordBean = null;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tuijian:
                currentItem(0);
                break;
            case R.id.guanzhu:
                umPoint(getActivity(),"find_follow");
                currentItem(1);
                break;
            case R.id.zhibo:
                currentItem(2);
                break;
            case R.id.lay_search:
                umPoint(getActivity(),"find_search");
                // Page 0 opens FindSearchAct; any other index opens FindSearchZhiboActivity.
                startActivity(new Intent(getActivity(), currentItem == 0? FindSearchAct.class: FindSearchZhiboActivity.class));
                break;
            case R.id.userimage:
                CommonUtils.goLivePersonalHp(getActivity(),CommonUtils.getUserId());
                break;
            case R.id.imv_back:
                // Posts event 23 for another subscriber to act on; onMoonEvent here has no branch
                // for 23.
                EventBus.getDefault().post(new MessageEvent(23));
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMoonEvent(MessageEvent event) {
        if(event==null){
            return ;
        }
        // Events 2 and 12 both return to page 0 after 200 ms, posted through the pager's view
        // queue.
        if(event.businessType == 2 && viewPager1 != null){
            viewPager1.postDelayed(() -> currentItem(0), 200);
        }else if(event.businessType == 12 && viewPager1 != null){
            viewPager1.postDelayed(() -> currentItem(0), 200);
        }else if(event.businessType == 9){
            // Events 9 and 10 only update a flag; showLaySearch then applies it against the
            // current page.
            findListShow = event.flag;
            showLaySearch();
        }else if(event.businessType == 10){
            findZhiboShow = event.flag;
            showLaySearch();
        }else if(event.businessType == 13){
            // Only stored here; it is displayed at the next onResume that meets the foreground
            // conditions.
            downloadAddTaskRecordBean = event.addTaskRecordBean;
            DzqLogUtil.showLogE("dzq","MessageEvent.MATERIAL_LIVE");
        }
    }

    private void currentItem(int position) {
        // Positions at or past fragments1.size() are ignored, leaving the pager, underline and
        // stored index unchanged; with the two pages added in initFgBaseView, position 2 falls in
        // that range.
        if (position < fragments1.size()) {
            viewPager1.setCurrentItem(position);
            changecolor(position);
        }
    }

    private void changecolor(int currentItem) {
        // Stored before showLaySearch because that method reads currentItem.
        this.currentItem = currentItem;
        showLaySearch();
        // All underlines are hidden first, then only the one for the given index is shown; an
        // index other than 0, 1 or 2 leaves all of them hidden.
        tuijian_line.setVisibility(View.INVISIBLE);
        guanzhu_line.setVisibility(View.INVISIBLE);
        zhibo_line.setVisibility(View.INVISIBLE);
        if (currentItem == 0) {
            tuijian_line.setVisibility(View.VISIBLE);
        } else if (currentItem == 2) {
            zhibo_line.setVisibility(View.VISIBLE);
        } else if (currentItem == 1) {
            guanzhu_line.setVisibility(View.VISIBLE);
        }
    }

    //显示pop
    private void showPop() {
        // The dialog is built once and reused; later calls only re-show it when it is not already
        // visible.
        if (myDialog == null) {
            myDialog = new Dialog(getActivity(), R.style.DialogTheme);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.lay_search_guide_dialog, null, false);
            myDialog.setContentView(view);
            myDialog.setCanceledOnTouchOutside(true);
            Window window = myDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Anchored to the top-right corner, with the width set to the full screen width from
            // TDevice.
            params.gravity = (Gravity.RIGHT | Gravity.TOP) ;
            //设置窗口宽度为充满全屏
            int width = TDevice.getScreenWidth();
            window.setLayout(width, window.getAttributes().height);
            window.setAttributes(params);
            // Shown here on first build, so the check below finds it already showing and skips a
            // second show.
            myDialog.show();

            // Tapping the root layout dismisses the dialog; setCanceledOnTouchOutside covers taps
            // outside it.
            view.findViewById(R.id.lay_main).setOnClickListener(v -> myDialog.dismiss());
        }
        if (myDialog != null && !myDialog.isShowing())
            myDialog.show();
    }


    /**
     * Serves pages straight from fragments1 by index, so the pager's count and contents follow
     * that list.
     */
    class PageAdapter extends FragmentPagerAdapter {

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int arg0) {
            return fragments1.get(arg0);
        }

        @Override
        public int getCount() {
            return fragments1.size();
        }
    }

}
