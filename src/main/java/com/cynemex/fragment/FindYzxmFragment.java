/*
 * Hosts the Yzxm discover screen, made up of a pager holding a single FindZhiboFragment, a search
 * entry that opens FindSearchZhiboActivity, and the user's avatar. The search entry stays hidden
 * until an EventBus event of type 10 arrives with flag true. The first time it becomes visible
 * while the stored guide flag is still true, a guide dialog is shown and the flag is saved as
 * false. The guide therefore appears only once per stored flag.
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

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.activity.live.FindSearchZhiboActivity;
import com.cynemex.base.MessageEvent;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.SharedPreferencesUtil;
import com.cynemex.utils.TDevice;
import com.cynemex.view.NoScorllViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindYzxmFragment extends BaseFragment implements View.OnClickListener {


    private NoScorllViewPager viewPager1;
    private PageAdapter viewPagerAdapter1;

    private List<Fragment> fragments1;
    private FindZhiboFragment findzhibofragmnet;

    private FrameLayout laySearch;
    private ImageView userimage;
    private int currentItem;
    private boolean findListShow;
    private boolean findZhiboShow;
    private boolean isShowGuide;
    private Dialog myDialog;

    @Override
    protected void initFgBaseView(View mView) {
        // Defaults to true, so the guide stays pending until showLaySearch stores false.
        isShowGuide = SharedPreferencesUtil.getBoolean(getActivity(), "key_zhibo_search_guide", true);
        laySearch = (FrameLayout) mView.findViewById(R.id.lay_search);
        laySearch.setOnClickListener(this);
        userimage = (ImageView) mView.findViewById(R.id.userimage);
        userimage.setOnClickListener(this);
        viewPager1 = (NoScorllViewPager) mView.findViewById(R.id.viewpager1);
        fragments1 = new ArrayList<>();
        findzhibofragmnet = new FindZhiboFragment();
        fragments1.add(findzhibofragmnet);
        viewPagerAdapter1 = new PageAdapter(getChildFragmentManager());
        viewPager1.setOffscreenPageLimit(1);
        viewPager1.setAdapter(viewPagerAdapter1);
    }

    /**
     * laySearch is null until initFgBaseView runs, so events that arrive earlier only change the
     * flags. Only findZhiboShow decides visibility.
     */
    private void showLaySearch() {
        if (laySearch != null) {
            laySearch.setVisibility((findZhiboShow) ? View.VISIBLE : View.GONE);
            if (isShowGuide && findZhiboShow) {
                // The flag is cleared in memory and in preferences before the dialog opens, so
                // later events do not show it again.
                isShowGuide = false;
                SharedPreferencesUtil.putBoolean(getActivity(), "key_zhibo_search_guide", false);
                showPop();
            }
        }
    }

    @Override
    public int getFgLayoutId() {
        return R.layout.fragment_find_yzxm;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on each resume, so a changed avatar shows after returning to this screen.
        Glide.with(getActivity()).load(CommonUtils.getHeadImgUrl()).into(userimage);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_search:
                umPoint(getActivity(), "find_search");
                startActivity(new Intent(getActivity(), FindSearchZhiboActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Serves fragments1 by index; with one fragment the pager has a single page.
     */
    class PageAdapter extends FragmentPagerAdapter {

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments1.get(position);
        }

        @Override
        public int getCount() {
            return fragments1.size();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent event) {
        if (event == null) {
            return;
        }
        if (event.businessType == 2) {
            if (viewPager1 == null) {
                return;
            }
        } else if (event.businessType == 9) {
            findListShow = event.flag;
            showLaySearch();
        } else if (event.businessType == 10) {
            findZhiboShow = event.flag;
            showLaySearch();
        }
    }


    /**
     * Builds the dialog once and shows it right away, anchored top-right at full screen width;
     * tapping lay_main dismisses it. Later calls reuse the same dialog and show it again only if
     * it is not already showing.
     */
    private void showPop(){
        if (myDialog == null) {
            myDialog = new Dialog(getActivity(), R.style.DialogTheme);
            View contentPopView = LayoutInflater.from(getActivity()).inflate(R.layout.lay_search_guide_dialog, null, false);
            myDialog.setContentView(contentPopView);
            myDialog.setCanceledOnTouchOutside(true);
            Window window = myDialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.TOP | Gravity.RIGHT;//位置为顶端靠右
            window.setLayout(TDevice.getScreenWidth(), window.getAttributes().height);//宽度为屏幕宽度，高度不变
//设置Window属性
            window.setAttributes(attributes);
            myDialog.show();
            contentPopView.findViewById(R.id.lay_main).setOnClickListener(view -> {
                myDialog.dismiss();
            });

        }
        if (myDialog != null && !myDialog.isShowing()) {
            myDialog.show();
        }
    }
}
