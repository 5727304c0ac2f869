/*
 * Shows a live-stream user's profile page for the "userid" passed in the Intent: avatar, name,
 * role badge, follow and fan counts, current and upcoming streams, and tabs for materials,
 * optional goods, and playback. Every onResume requests the profile again, and onSuccess redraws
 * the header and stream list each time but builds the tabs only on the first successful response.
 * Follow changes travel through EventBus: follow() posts a MessageEvent after a successful
 * request, and onMoonEvent, registered in initEventAndData and removed in onDestroy, updates
 * followStatus and the icon. A material-download task record that arrives by event is kept until a
 * later resume shows it once.
 */
package com.cynemex.activity.live;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.adapter.HpLiveShowAdapter;
import com.cynemex.base.Constants;
import com.cynemex.base.GlobalApp;
import com.cynemex.base.MessageEvent;
import com.cynemex.bean.AddTaskRecordBean;
import com.cynemex.bean.LiveCategoryBean;
import com.cynemex.bean.LivePersonalCenterBean;
import com.cynemex.bean.ResultBean;
import com.cynemex.bean.ZhiboVisiterListBean;
import com.cynemex.enums.TaskTypeEnum;
import com.cynemex.enums.UserRoleEnum;
import com.cynemex.fragment.LiveHpGoodsFragment;
import com.cynemex.fragment.LiveHpMaterialFragment;
import com.cynemex.fragment.LiveHpPlaybackFragment;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.LiveUtils;
import com.cynemex.utils.MultipleRequestsUtil;
import com.cynemex.utils.SignInTaskUtils;
import com.cynemex.view.CircleImageView;
import com.cynemex.view.DG_ListView;
import com.cynemex.view.TaskProgressView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LivePersonalHpActivity extends LxBaseActivity implements View.OnClickListener, RetrofitListener {

    @BindView(R.id.lay_head)
    FrameLayout layHead;
    @BindView(R.id.imv_head)
    CircleImageView imvHead;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.imv_role)
    ImageView imvRole;
    @BindView(R.id.imv_follow)
    ImageView imvFollow;
    @BindView(R.id.lay_head_live)
    FrameLayout layHeadLive;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.lay_follow)
    LinearLayout layFollow;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.lay_fans)
    LinearLayout layFans;
    @BindView(R.id.tv_sucai)
    TextView tvSucai;
    @BindView(R.id.tv_live)
    TextView tvLive;
    @BindView(R.id.list_show_live)
    DG_ListView listShowLive;
    @BindView(R.id.lay_show_live)
    LinearLayout layShowLive;
    @BindView(R.id.lay_task_progress)
    TaskProgressView layTaskProgress;

    private HpLiveShowAdapter hpLiveShowAdapter;
    private PageAdapter viewPagerAdapter1;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * True when the profile belongs to the signed-in user; then the follow button is hidden.
     */
    private boolean ismyself = false;
    private List<Fragment> fragments1;
    /**
     * Keeps the tab fragments from being rebuilt when onResume loads the profile again.
     */
    private boolean isFirst = true;
    /**
     * Tab titles, kept in the same order as fragments1 so PageAdapter can read both by the same
     * position.
     */
    private List<LiveCategoryBean.DataBean> liveCategoryList = new ArrayList<>();
    private String userid;
    /**
     * Backing list of the stream adapter: the profile's startList rows followed by its appointList
     * rows.
     */
    private List<ZhiboVisiterListBean.DataBean.ListBean> showLivelist = new ArrayList<>();
    /**
     * Current follow state of the shown user; it is set from the profile response and from follow
     * events, and follow() sends its inverse.
     */
    public boolean followStatus;
    /**
     * Numeric form of userid, compared with MessageEvent.userId so that follow events for other
     * users are ignored.
     */
    private int intUserId;
    /**
     * Task record taken from a type-15 event; showLayTask uses it once and then sets it to null.
     */
    private AddTaskRecordBean downloadAddTaskRecordBean;
    private View line;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_personal_hp;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent event) {
        // Both event types below update state for this page only; a null event is ignored.
        if (event == null) {
            return;
        }

        // 3: follow state changed, 15: material download task record
        if (event.businessType == 3) {
            // Only an event for the shown user changes the state; followStatus true shows the
            // unfollow icon, false the follow icon.
            if (intUserId == event.userId) {
                followStatus = event.flag;
                imvFollow.setImageResource(followStatus ? R.mipmap.ic_hp_unfollow : R.mipmap.ic_hp_follow);
            }

        } else if (event.businessType == 15) {
            downloadAddTaskRecordBean = event.addTaskRecordBean;
            DzqLogUtil.showLogE("dzq", "MessageEvent.MATERIAL_LIVE");
        }

    }

    @Override
    protected void initEventAndData() {
        setTitle("个人主页");
        // Registers for MessageEvent, including the events this page posts itself from follow().
        EventBus.getDefault().register(this);

        line = findViewById(R.id.line);
        line.setVisibility(View.GONE);

        // The "userid" extra has to be a decimal integer string, because Integer.parseInt throws
        // on anything else, including the empty default.
        userid = getIntent().getExtras().getString("userid", "");
        intUserId = Integer.parseInt(userid);
        if (userid.equals(CommonUtils.getUserId())) {
            ismyself = true;
        } else {
            ismyself = false;
        }
        imvFollow.setOnClickListener(this);
        layFollow.setOnClickListener(this);
        layFans.setOnClickListener(this);
        hpLiveShowAdapter = new HpLiveShowAdapter(this, showLivelist);
        listShowLive.setAdapter(hpLiveShowAdapter);
        // Copies the page's follow state onto the clicked stream before opening it through
        // LiveUtils.
        listShowLive.setOnItemClickListener((parent, view1, position, id) -> {
            ZhiboVisiterListBean.DataBean.ListBean listBean = showLivelist.get(position);
            listBean.setIfConcern(followStatus);
            LiveUtils.clickZhiboItem(this, listBean);
        });
        mTabLayout = findViewById(R.id.layout_menu);
        mViewPager = findViewById(R.id.vp_home_content);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests the profile on every resume, so counts and streams are current again after
        // returning from the follow or fan lists.
        GetHeardData();
        // The task prompt is shown only when the app has come back to the foreground and the live
        // flag is set; clearing the flag stops it from showing again on later resumes.
        if (GlobalApp.isToFront() && Constants.isFront_live) {
            Constants.isFront_live = false;
            DzqLogUtil.showLogE("dzq", "onResume GlobalApp.isToFront()");
            showLayTask();
        } else {
            DzqLogUtil.showLogE("dzq", "onResume live");
        }

    }

    private void showLayTask() {
        // An award type of "DRAW" opens the lucky-draw popup, and any other non-null type shows
        // the progress bar. A null award type shows nothing, but the record is still cleared so it
        // is shown at most once.
        if (downloadAddTaskRecordBean != null && downloadAddTaskRecordBean.data != null) {
            String taskName = TaskTypeEnum.DOWNLOAD_MATERIAL.getTaskName();
            if (null != downloadAddTaskRecordBean.data.awardType) {
                if (downloadAddTaskRecordBean.data.awardType.equals("DRAW")) {
                    SignInTaskUtils.showLuckyDrawPop(this, downloadAddTaskRecordBean.data.awardContent);
                } else {
                    layTaskProgress.showTop(taskName, downloadAddTaskRecordBean.data);
                }
            }
            downloadAddTaskRecordBean = null;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_follow:
                // Both list entries open FindFaBuFollowAct for this user, and "isFans" selects
                // fans (true) or followed accounts (false).
                Intent intent = new Intent(this, FindFaBuFollowAct.class);
                intent.putExtra("userid", userid);
                intent.putExtra("isFans", false);
                startActivity(intent);
                break;
            case R.id.lay_fans:
                Intent intent1 = new Intent(this, FindFaBuFollowAct.class);
                intent1.putExtra("userid", userid);
                intent1.putExtra("isFans", true);
                startActivity(intent1);
                break;
            case R.id.imv_follow:
                follow();
                break;
            default:
                break;
        }
    }

    @Override
    protected void back() {
        super.back();
    }

    private void GetHeardData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userid);
        Controller2.getMyData(this, Constants.getLivePersonalCenter, map, LivePersonalCenterBean.class, this);
    }

    private void follow() {
        // Asks for the inverse of the current state; followStatus itself is changed only when the
        // resulting event comes back to onMoonEvent.
        boolean flag = !followStatus;
        umPoint(this, "details_material_follow");
        MultipleRequestsUtil.userFollow(LivePersonalHpActivity.this, flag, userid, new RetrofitListener<ResultBean>() {
            @Override
            public void onSuccess(ResultBean bean) {
                // On CODE_200 the change is broadcast with this user's id, which updates this page
                // and any other subscriber; any other status is passed to openLogin.
                if (bean.status == CODE_200) {
                    EventBus.getDefault().post(new MessageEvent(3, intUserId, flag));
                } else {
                    openLogin(bean);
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration happens in initEventAndData, so unregistering is guarded by isRegistered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onSuccess(Object bean) {
        if (bean instanceof LivePersonalCenterBean) {
            LivePersonalCenterBean bean1 = (LivePersonalCenterBean) bean;
            // Any status other than CODE_200 only shows the server message and leaves the page as
            // it was.
            if (bean1.status == CODE_200) {
                Glide.with(this).load(bean1.data.headImgUrl).into(imvHead);
                tvName.setText(bean1.data.nickname);
                // Own profile: no follow button. Another user's profile: the icon reflects the
                // returned follow status.
                if (ismyself) {
                    imvFollow.setVisibility(View.GONE);
                } else {
                    imvFollow.setVisibility(View.VISIBLE);
                    imvFollow.setImageResource(bean1.data.followStatus ? R.mipmap.ic_hp_unfollow : R.mipmap.ic_hp_follow);
                }
                followStatus = bean1.data.followStatus;
                tvFollow.setText(LiveUtils.getVisitorNum(bean1.data.followNum));
                tvFans.setText(LiveUtils.getVisitorNum(bean1.data.fansNum));
                tvSucai.setText(LiveUtils.getVisitorNum(bean1.data.discoverNum));
                tvLive.setText(LiveUtils.getVisitorNum(bean1.data.liveNum));
                // The role badge is hidden when the role string gives no enum value or gives
                // GUEST.
                UserRoleEnum createUserRoleEnum = UserRoleEnum.createUserRoleEnum(bean1.data.userMemberRole);
                if (null != createUserRoleEnum && createUserRoleEnum != UserRoleEnum.GUEST) {
                    imvRole.setVisibility(View.VISIBLE);
                    imvRole.setImageResource(createUserRoleEnum.getHpTagResId());
                } else {
                    imvRole.setVisibility(View.GONE);
                }
                tvTag.setVisibility(TextUtils.isEmpty(bean1.data.popshopCategory) ? View.GONE : View.VISIBLE);
                tvTag.setText(bean1.data.popshopCategory);
                //直播列表
                showLivelist.clear();
                if (bean1.data.startList != null) {
                    showLivelist.addAll(bean1.data.startList);
                }
                if (bean1.data.appointList != null) {
                    showLivelist.addAll(bean1.data.appointList);
                }
                hpLiveShowAdapter.notifyDataSetChanged();
                layShowLive.setVisibility(showLivelist.size() > 0 ? View.VISIBLE : View.GONE);
                // Tabs are built from the first successful response only, so a later change to
                // ifOpenPopshop does not add or remove the goods tab.
                if (isFirst) {
                    isFirst = false;
                    //添加素材
                    fragments1 = new ArrayList<Fragment>();
                    LiveHpMaterialFragment liveHpMaterialFragment = new LiveHpMaterialFragment();
                    liveHpMaterialFragment.setArguments(userid);
                    fragments1.add(liveHpMaterialFragment);
                    LiveCategoryBean.DataBean dataBean = new LiveCategoryBean.DataBean();
                    dataBean.name = "素材";
                    liveCategoryList.add(dataBean);

                    //添加商品
                    if (bean1.data.ifOpenPopshop) {
                        LiveHpGoodsFragment liveHpGoodsFragment = new LiveHpGoodsFragment();
                        liveHpGoodsFragment.setArguments(userid);
                        fragments1.add(liveHpGoodsFragment);
                        LiveCategoryBean.DataBean dataBean1 = new LiveCategoryBean.DataBean();
                        dataBean1.name = "商品";
                        liveCategoryList.add(dataBean1);
                    }

                    //直播回放
                    LiveHpPlaybackFragment liveHpPlaybackFragment = new LiveHpPlaybackFragment();
                    liveHpPlaybackFragment.setArguments(userid);
                    fragments1.add(liveHpPlaybackFragment);
                    LiveCategoryBean.DataBean dataBean2 = new LiveCategoryBean.DataBean();
                    dataBean2.name = "直播回放";
                    liveCategoryList.add(dataBean2);

                    //显示分类
                    viewPagerAdapter1 = new PageAdapter(getSupportFragmentManager());
                    mViewPager.setAdapter(viewPagerAdapter1);
                    // The offscreen limit equals the tab count, so all 2 or 3 fragments are kept
                    // alive while the user switches tabs.
                    mViewPager.setOffscreenPageLimit(liveCategoryList.size());
                    mTabLayout.setupWithViewPager(mViewPager);
                }
            } else {
                showToast(bean1.msg);
            }
        }
    }

    @Override
    public void onError(String e) {

    }

    @Override
    public void closeRefresh() {

    }

    /**
     * Pager adapter whose pages and titles come from the activity's parallel lists fragments1 and
     * liveCategoryList.
     */
    class PageAdapter extends FragmentPagerAdapter {

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            // fragments1 is filled before this adapter is attached, so every position below
            // getCount has a fragment.
            return fragments1.get(position);
        }

        @Override
        public int getCount() {
            return fragments1.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // The title at each position matches the fragment at that position, because both lists
            // are appended in the same order.
            return liveCategoryList.get(position).name;
        }
    }
}
