/*
 * Shows the home screen's category tabs in a ViewPager linked to a TabLayout, plus a four-column
 * "all menu" grid; both are driven by the one dataList. The list starts with a single fixed entry,
 * and lazyLoad requests the remaining categories, which onSuccess appends only once.
 * Pull-to-refresh reloads the page fragment currently shown; it asks for the categories again only
 * while that fixed entry is still the sole tab. The fragment registers on EventBus in onStart and
 * unregisters in onDestroy, and a type-5 event jumps to the tab whose module id matches the
 * message. onResume fills the top bar from the user session and builds the ShareViewBean that the
 * share button uses.
 */
package com.cynemex.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynemex.R;
import com.cynemex.activity.SearchAct;
import com.cynemex.activity.common.HomeEmptyActivity;
import com.cynemex.adapter.HomeMenuAdapter;
import com.cynemex.adapter.HomePagerAdapter;
import com.cynemex.base.Constants;
import com.cynemex.base.HBaseFragment;
import com.cynemex.base.MessageEvent;
import com.cynemex.base.OnSwipeRefreshListener;
import com.cynemex.bean.AppShareBean;
import com.cynemex.bean.MenuBean;
import com.cynemex.bean.NewMenuBean;
import com.cynemex.bean.SelectUserMemberInfoBean;
import com.cynemex.bean.ShareViewBean;
import com.cynemex.bean.UserSession;
import com.cynemex.enums.UserChannelEnum;
import com.cynemex.enums.UserRoleEnum;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.view.AppShareView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends HBaseFragment implements OnSwipeRefreshListener, View.OnClickListener, RetrofitListener {

    /**
     * Built by initTopUI only when a user session exists; the share click does nothing while it is
     * null.
     */
    private ShareViewBean shareViewBean;
    private SelectUserMemberInfoBean.DataBean userMemberInfo;

    private ImageView userlogo, titleimage;
    private LinearLayout search_image;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private RelativeLayout title_box;
    private ImageView mShowAll;
    private FrameLayout mAllMenuBox;
    private ImageView mCloseMenu;
    private HomePagerAdapter mPagerAdapter;
    private SwipeRefreshLayout mRefreshLayout;
    private ImageView mHeadImg;
    private LinearLayout mSearch;
    private View mongolian_layer;
    private LinearLayout share_L;
    private RelativeLayout research_L;
    private RecyclerView mRecyclerView;

    /**
     * One list object serves as the tab source for the pager and as the item source for the menu
     * grid, so a pager index and a grid position refer to the same entry.
     */
    private List<MenuBean.DataBean> dataList = new ArrayList<>();

    private HomeMenuAdapter menuAdapter;


    @Override
    public void initView(View view) {
        userlogo = view.findViewById(R.id.userlogo);
        titleimage = view.findViewById(R.id.titleimage);
        search_image = view.findViewById(R.id.search_image);
        research_L = (RelativeLayout) view.findViewById(R.id.research_L);
        research_L.setOnClickListener(this);
        title_box = view.findViewById(R.id.title_box);
        mTabLayout = view.findViewById(R.id.layout_menu);
        mViewPager = view.findViewById(R.id.vp_home_content);
        mShowAll = view.findViewById(R.id.iv_show_all);
        mRefreshLayout = view.findViewById(R.id.refresh);
        mHeadImg = view.findViewById(R.id.head_img);
        share_L = (LinearLayout) view.findViewById(R.id.share);
        share_L.setOnClickListener(this);
        mSearch = view.findViewById(R.id.search_box);
        mCloseMenu = view.findViewById(R.id.close_all_menu);
        mAllMenuBox = view.findViewById(R.id.all_menu_box);
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        mongolian_layer = view.findViewById(R.id.mongolian_layer);
        // The fixed first tab has module id -1, is selected, and is the entry the refresh logic
        // counts on when it checks for a size of at most one.
        dataList.add(new MenuBean.DataBean("", "推荐", -1, true));

        // The adapter receives this fragment as well as the list, and the tab titles come from it
        // through setupWithViewPager on the next line.
        mPagerAdapter = new HomePagerAdapter(getChildFragmentManager(), dataList, this);
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        CommonUtils.setRefreshColor(mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(onRefresh());

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        mRecyclerView.setLayoutManager(manager);
        menuAdapter = new HomeMenuAdapter();
        mRecyclerView.setAdapter(menuAdapter);
        // Inflating with the grid's parent but with attachToRoot false gives the header that
        // parent's layout params without adding it to the parent.
        menuAdapter.setHeaderView(getHeadView(mRecyclerView));
        menuAdapter.setOnItemChildClickListener(getChildClick());
        menuAdapter.setNewData(dataList);

        mShowAll.setOnClickListener(this);
        mSearch.setOnClickListener(this);
        mCloseMenu.setOnClickListener(this);
        mongolian_layer.setOnClickListener(this);


    }

    @Override
    protected void onFragmentFirstVisible() {
        lazyLoad();
    }

    private View getHeadView(RecyclerView mRecyclerView) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.item_home_menu_header, (ViewGroup) mRecyclerView.getParent(), false);
    }

    private BaseQuickAdapter.OnItemChildClickListener getChildClick() {
        return (adapter, view, position) -> {
            // The clicked position is used both as the pager index and as the dataList index, so
            // the two must stay in the same order.
            mViewPager.setCurrentItem(position);
            // A new map for each click records which category was chosen for the "home_tlp" event
            // before the panel closes.
            pointmap = new HashMap<>();
            pointmap.put("itemModuleName", dataList.get(position).getItemModuleName());
            pointmap.put("itemModuleId", dataList.get(position).getItemModuleId());
            umPoint(getActivity(), "home_tlp", pointmap);
            mAllMenuBox.setVisibility(View.GONE);
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    private Map<String, Object> pointmap;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.research_L:
                startActivity(new Intent(getActivity(), SearchAct.class));
                break;

            case R.id.iv_show_all:
                // The grid entry for the current tab is marked first, so the panel opens with that
                // entry highlighted.
                setSelection(mTabLayout.getSelectedTabPosition());
                mAllMenuBox.setVisibility(View.VISIBLE);
                break;
            case R.id.search_box:
                startActivity(new Intent(getActivity(), SearchAct.class));
                umPoint(getActivity(), "home_search");
                break;
            case R.id.close_all_menu:
            case R.id.mongolian_layer:
                mAllMenuBox.setVisibility(View.GONE);
                break;
            case R.id.share:
                // Share only goes ahead when the login check passes and initTopUI has already
                // built the share data, but the "home_share" event is logged in every case.
                if (isLoginPop()) {
                    if (shareViewBean != null) {
                        AppShareBean appshareBean = new AppShareBean();
                        appshareBean.setSharelocation("home");
                        appshareBean.setSharecptycontent(shareViewBean.getCopyUrl());
                        appshareBean.setShareimage(shareViewBean.getShareImg());
                        appshareBean.setSharetitle(shareViewBean.getShareContent());
                        appshareBean.setSharetotype("0");
                        appshareBean.setSharepage(shareViewBean.getShareUrl());
                        appshareBean.setShareurl(shareViewBean.getCopyUrl());
                        AppShareView.GetDiaLog(getActivity(), appshareBean);
                    }
                }
                umPoint(getActivity(), "home_share");
                break;
        }


    }


    /**
     * Marks only the entry at the given position as selected and clears every other entry. An
     * out-of-range value such as -1, which TabLayout returns when no tab is selected, leaves every
     * entry cleared.
     */
    public void setSelection(int position) {
        for (int i = 0; i < dataList.size(); i++) {
            if (i == position) {
                dataList.get(position).setSelect(true);
            } else {
                dataList.get(i).setSelect(false);
            }
        }
        menuAdapter.setNewData(dataList);

    }


    private SwipeRefreshLayout.OnRefreshListener onRefresh() {
        return () -> {
            // The fixed tab's page reports the fragment type "-1".
            if ("-1".equals(getCurRefreshFragment().getFragType())) {
                // onSuccess adds the categories only while the fixed tab is the sole entry, so
                // the request is repeated only then.
                if (dataList.size() <= 1) {
                    lazyLoad();
                }
            }
            // The visible page always reloads its own content, even when the category request was
            // also repeated above.
            getCurRefreshFragment().lazyLoad();
        };
    }

    /**
     * The cast requires every page that HomePagerAdapter creates to extend BaseFragment.
     */
    private com.cynemex.base.BaseFragment getCurRefreshFragment() {
        return (com.cynemex.base.BaseFragment) mPagerAdapter.getCurrentFragment();
    }

    @Override
    public void lazyLoad() {
        // Sends no parameters, and the answer comes back through this fragment's onSuccess or
        // onError.
        Controller2.postMyData3(mContext, Constants.GETSECONDCATEGORY, null, NewMenuBean.class, this);

    }

    @Override
    public void closeRefresh() {

    }

    /**
     * The null check covers calls made before initView has run, and the spinner is only switched
     * on when it is not already showing.
     */
    @Override
    public void onRefreshing() {
        if (null != mRefreshLayout) {
            if (!mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(true);
            }
        }
    }

    @Override
    public void onRefreshFinish() {
        if (null != mRefreshLayout) {
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();//取消订阅 若不取消 引用就一直存在 会引发内存泄漏
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        isEventBusRegister = false; // 解注册后注册标志设置为false
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!isEventBusRegister) {  // 仅未注册时才去注册
            EventBus.getDefault().register(this);
            isEventBusRegister = true;
        }
    }

    private boolean isEventBusRegister = false; // 注册标志 跟踪注册状态
    /**
     * Events arrive on the main thread, so the handler can change the pager and start activities
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        if (messageEvent == null) {
            return;
        }

        switch (messageEvent.businessType) {
            case 5://切换会场
                // An empty list skips the lookup entirely, so no empty page is opened in that
                // case.
                if (dataList != null && dataList.size() > 0) {
                    boolean isHave = false;

                    for (int i = 0; i < dataList.size(); i++) {
                        // The numeric id is turned into a string for the comparison; for example,
                        // id 12 matches the message "12", and the fixed tab matches "-1".
                        if (("" + dataList.get(i).getItemModuleId()).equals(messageEvent.getMessage())) {
                            mViewPager.setCurrentItem(i);
                            isHave = true;
                            break;
                        }
                    }

                    if (!isHave) {//没有打开的会场，打开空页面
                        CommonUtils.openActivity(getActivity(), HomeEmptyActivity.class, null);
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        DzqLogUtil.showLogE("HOME--", "onResume---");


        // Runs on every resume, so a login or logout made elsewhere shows up when the user comes
        // back.
        if (isLogin()) {
            initTopUI();
        } else {
            // The views only exist after initView, so the null check stops onResume from touching
            // them before that.
            if (search_image != null) {
                search_image.setVisibility(View.GONE);
                mSearch.setVisibility(View.VISIBLE);
                userlogo.setVisibility(View.GONE);
                mHeadImg.setImageResource(R.mipmap.defhouziimage);
            }
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        DzqLogUtil.showLogE("HOME--", "setUserVisibleHint---  " + isVisibleToUser);
    }

    public void initTopUI() {
        UserSession usersession = CommonUtils.getUserSession(getContext());
        if (search_image != null && usersession != null) {
            // A channel that maps to an enum value shows its tag image in place of the plain
            // search box; with no mapping the search box stays visible.
            UserChannelEnum uce = UserChannelEnum.createUserRoleEnum(usersession.getChannel());
            int tagResId = -1;
            if (uce != null) {
                tagResId = uce.getTagResId();
                search_image.setVisibility(View.VISIBLE);
                mSearch.setVisibility(View.GONE);
                userlogo.setVisibility(View.GONE);
                Glide.with(getActivity()).load(tagResId).fitCenter().into(titleimage);

            } else {
                search_image.setVisibility(View.GONE);
                mSearch.setVisibility(View.VISIBLE);
                userlogo.setVisibility(View.GONE);
            }

            // Guest users get the part head image URL and everyone else gets the normal head image
            // URL, with the same placeholder used while loading and on error.
            Glide.with(mContext)
                    .load(UserRoleEnum.GUEST.getCode().equals(usersession.getUserrole()) ? usersession.getPartHeadimgurl() : usersession.getHeadImgUrl())
                    .placeholder(R.mipmap.customimage)
                    .error(R.mipmap.customimage)
                    .into(mHeadImg);
            // The web link carries the share id twice, as userid and as shareUserid, while
            // shareUrl is a page path holding only userid.
            String urls = Constants.viewmhome + "/home?&userid=" + CommonUtils.getShareId(usersession) + "&shareUserid=" + CommonUtils.getShareId(usersession);
            String shareUrl = "pages/home/home?userid=" + CommonUtils.getShareId(usersession);
            shareViewBean = new ShareViewBean();
            shareViewBean.setShareUrl(shareUrl);
            shareViewBean.setShareContent(usersession.getShareMessge().getShareShopName());
            shareViewBean.setShareImg(usersession.getShareMessge().getShareIcon());
            shareViewBean.setCopyUrl(urls);
        }
    }

    /**
     * Only a status-200 NewMenuBean with at least one category, while the fixed tab is the sole
     * entry, changes the tabs. An empty list, another status or a second answer leaves them as they
     * are.
     */
    @Override
    public void onSuccess( Object data) {
        if (data instanceof NewMenuBean) {
            NewMenuBean menuBean = (NewMenuBean) data;
            if (menuBean != null) {
                if (menuBean.getStatus() == CODE_200) {
                    // The size check stops a repeated request from appending the categories a
                    // second time after they have already been added.
                    if (menuBean.getData().size() > 0 && dataList.size() <= 1) {

                        List<MenuBean.DataBean> datas = new ArrayList<>();
                        for (int i = 0; i < menuBean.getData().size(); i++) {
                            // Each category becomes an unselected entry with an empty first field,
                            // its category name as the title, and its id as the module id.
                            datas.add(new MenuBean.DataBean("", menuBean.getData().get(i).getCategoryName(), menuBean.getData().get(i).getId(), false));
                        }
                        dataList.addAll(datas);
                        mPagerAdapter.setData(dataList);
                        menuAdapter.setNewData(dataList);
                        // Keeps every page alive; for example, 1 fixed tab plus 8 categories gives
                        // a limit of 9, so switching tabs never recreates a page.
                        mViewPager.setOffscreenPageLimit(dataList.size());
                    }


                }

            }
        }
    }

    @Override
    public void onError(String errorMsg) {

    }
}
