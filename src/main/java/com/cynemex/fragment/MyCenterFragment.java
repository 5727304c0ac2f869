/*
 * Builds the signed-in user's personal-center screen: a header with profile, order counters,
 * upgrade progress and a grid of shortcut buttons, above a paged two-column list of recommended
 * goods. Network callbacks post numbered messages to myhandler, which applies the results to the
 * header views on the thread that created it; getUserInfo chains member info, then user
 * information, then messages 1 and 3, and message 1 in turn starts GetShop and GetUseridCard. The
 * goods list pages through getGood with the shared page and hasNextPage fields, and pageRefresh
 * resets both before reloading page 1. The header views only exist after getHeadView has run from
 * initFgBaseView, so the handler cases and setBigBtnBeanList depend on that having happened first.
 */
package com.cynemex.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.activity.AfterSaleActivity;
import com.cynemex.activity.CertificationAct;
import com.cynemex.activity.NewsDetailAct;
import com.cynemex.activity.NewsNotificationAct;
import com.cynemex.activity.OrderStaticAtivtiy;
import com.cynemex.activity.assignment.AssignmentAct;
import com.cynemex.activity.common.CouponCenterActivity;
import com.cynemex.activity.common.DressManagerAct;
import com.cynemex.activity.common.VoucherCenterActivity;
import com.cynemex.activity.my.LiveRoomSalesActivity;
import com.cynemex.activity.my.MyCenterGoldBlackAct;
import com.cynemex.activity.my.MyCollectionActivity;
import com.cynemex.activity.my.MyGiftActivity;
import com.cynemex.activity.my.MyGoldCoinActivity;
import com.cynemex.activity.my.MyVoucherActivity;
import com.cynemex.activity.my.SettingAct;
import com.cynemex.adapter.good.InterChangeSectionAdapter;
import com.cynemex.base.Constants;
import com.cynemex.base.GlobalApp;
import com.cynemex.base.MessageEvent;
import com.cynemex.base.OnSwipeRefreshListener;
import com.cynemex.bean.CollectCard2021Bean;
import com.cynemex.bean.HomeListBean;
import com.cynemex.bean.IdCardInfoShowBean;
import com.cynemex.bean.MyBigBtnBean;
import com.cynemex.bean.RecommendedGoodsBean;
import com.cynemex.bean.ResultBean;
import com.cynemex.bean.SelectUserMemberInfoBean;
import com.cynemex.bean.UserBean;
import com.cynemex.bean.UserInformationBean;
import com.cynemex.bean.UserSession;
import com.cynemex.bean.UserUpgradeConditionBean;
import com.cynemex.enums.UserRoleEnum;
import com.cynemex.lx.control.EndlessRecyclerOnScrollListener;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.AppManager;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.CustomDialog;
import com.cynemex.utils.DensityUtil;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.MultipleRequestsUtil;
import com.cynemex.utils.SaveImageUtils;
import com.cynemex.utils.SignInTaskUtils;
import com.cynemex.utils.StringUtils;
import com.cynemex.utils.TDevice;
import com.cynemex.utils.decoration.NewSpaceItemDecoration;
import com.cynemex.view.MyBigBtn;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing RetrofitListener lets Controller2 report the goods pages from getGood and the
 * ID-card result from GetUseridCard straight to this fragment's onSuccess, onError and
 * closeRefresh.
 */
public class MyCenterFragment extends BaseFragment implements View.OnClickListener, RetrofitListener, OnSwipeRefreshListener {
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private List<MyBigBtnBean> bigBtnBeanList = new ArrayList<>();
    private ImageView gotop;
    /**
     * Copied from each page's response in onSuccess; once it is false the load-more listener stops
     * asking for further pages.
     */
    private boolean hasNextPage = true;
    /**
     * Page index of the last goods request, 1-based; page 1 makes onSuccess clear the list, and
     * onError steps it back when a load-more fails.
     */
    private int page = 1;
    private InterChangeSectionAdapter adapter;
    /**
     * The same list instance is given to the adapter and passed back through setNewData, so it
     * holds the title row and the goods rows that are shown.
     */
    private List<HomeListBean> mList = new ArrayList<>();

    private ImageView imvNewYear2021;
    private LinearLayout num_L, a_L, b_L;
    private ImageView num_image;
    private LinearLayout tiyan_L;
    private TextView tiyan_time;
    private LinearLayout zhitui_image;
    private TextView mycenternameid,zhitui_shopcount, team_shopcount, team_shopcount1, show;
    /**
     * Callback Handler bound to the looper of the thread that creates the fragment; background
     * callbacks post message codes 0 to 10 here so that view updates happen on that thread.
     * Returning false only passes the message on to the base Handler, which does nothing with it.
     */
    Handler myhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    showToast(R.string.server_error);
                    break;
                case 1:
                    // Only the experience role shows the tiyan_L row, filled with the member
                    // expiry text; every other role hides it.
                    if (!UserRoleEnum.EXPERIENCE_GY.getCode().equals(userBean.getUserRole())) {
                        tiyan_L.setVisibility(View.GONE);
                    } else {
                        tiyan_L.setVisibility(View.VISIBLE);
                        tiyan_time.setText(userBean.getMemberExpiredTimes());
                    }
                    // The "" prefix turns the numeric counts into strings, so setText takes them
                    // as text rather than as resource IDs.
                    youhuiquancount.setText("" + userBean.getCouponCount());
                    shoucangcount.setText("" + userBean.getUserCollectionCount());
                    goldcount.setText("" + userBean.getGoldNumber());
                    if (!AppManager.isDestroy(getActivity())) {
                        try {
                            Glide.with(getActivity()).load(userBean.getHeadImgUrl()).centerCrop().into(shopimage);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (StringUtils.isEmpty(userSession.getRealname())) {
                        mycentername.setText(userSession.getNikename());
                    } else {
                        mycentername.setText(userSession.getRealname());
                    }
                    mycenternameid.setText("用户ID：" + userBean.getUserId());

                    // Each order badge shows only for a positive count; zero or less hides the
                    // badge instead of showing 0.
                    if (userBean.getWaitPayCount() > 0) {
                        daifukuancount.setText("" + userBean.getWaitPayCount());
                        daifukuancount_R.setVisibility(View.VISIBLE);
                    } else {
                        daifukuancount_R.setVisibility(View.GONE);
                    }
                    if (userBean.getWaitShipCount() > 0) {
                        daifahuocount.setText("" + userBean.getWaitShipCount());
                        daifahuocount_R.setVisibility(View.VISIBLE);
                    } else {
                        daifahuocount_R.setVisibility(View.GONE);
                    }
                    if (userBean.getWaitReceivingCount() > 0) {
                        daishouhuocount.setText("" + userBean.getWaitReceivingCount());
                        daishouhuocount_R.setVisibility(View.VISIBLE);
                    } else {
                        daishouhuocount_R.setVisibility(View.GONE);
                    }
                    if (userBean.getRefundedCount() > 0) {
                        shouhoucount.setText("" + userBean.getRefundedCount());
                        shouhoucount_R.setVisibility(View.VISIBLE);
                    } else {
                        shouhoucount_R.setVisibility(View.GONE);
                    }
                    // Rebuilds the button grid and expiry text with the fresh userBean, then loads
                    // upgrade conditions and ID-card data, whose results come back as message 4 or
                    // 5 and through onSuccess.
                    setBigBtnBeanList();
                    GetShop();
                    GetUseridCard();
                    break;
                case 2:
                    showToast(R.string.request_error);
                    break;
                case 3:
                    // Picks the badge drawn beside the name from the session role; roles without a
                    // case here leave img_off null, which clears the badge just as an unknown role
                    // does.
                    UserRoleEnum role = UserRoleEnum.createUserRoleEnum(userSession.getUserrole());
                    if(null!=role){
                        Drawable img_off = null;
                        switch (role) {
                            case FANS:
                            case _688NORMAL:
                                img_off = ContextCompat.getDrawable(getContext(), R.mipmap.rolejinkaimage);
                                break;
                            case NORMAL:
                                img_off = ContextCompat.getDrawable(getContext(), R.mipmap.roleheikaimage);
                                break;
                            case ULTIMATE:
                                img_off = ContextCompat.getDrawable(getContext(), R.mipmap.roleqijiandianmage);
                                break;
                            case MANAGER:
                                img_off = ContextCompat.getDrawable(getContext(), R.mipmap.rolemanagermage);
                                break;
                        }
                        CommonUtils.modifyTextViewDrawable(mycentername, img_off, 2);
                    }else{
                        CommonUtils.modifyTextViewDrawable(mycentername, null, 2);
                    }

                    // Guest and manager accounts never see the upgrade-apply views; message 4 can
                    // later hide these again but does not re-show them for these roles.
                    if (UserRoleEnum.GUEST.getCode().equals(userBean.getUserRole()) || UserRoleEnum.MANAGER.getCode().equals(userBean.getUserRole())) {
                        view_R.setVisibility(View.GONE);
                        conmit_L.setVisibility(View.GONE);
                        examine_L.setVisibility(View.GONE);
                    }
                    break;
                case 4:
                    try {

                        // An empty or missing condition list hides the whole upgrade block; this
                        // break leaves the switch, not only the if.
                        if (activityCountlist == null || activityCountlist.size() <= 0) {
                            jinsheng_R.setVisibility(View.GONE);
                            break;
                        } else {

                            jinsheng_R.setVisibility(View.VISIBLE);
                            if (UserRoleEnum.GUEST.getCode().equals(userBean.getUserRole()) || UserRoleEnum.MANAGER.getCode().equals(userBean.getUserRole())) {
                                jinsheng_R.setVisibility(View.GONE);
                            }
                            // Entry 0 drives the progress bar and its target is shown as the end
                            // label; the remaining entries only feed text rows below.
                            endcount.setText(activityCountlist.get(0).targetValue);
                            // Progress is clamped to the target so the bar and bubble stop at the
                            // end; for example current 150 and target 100 call
                            // initSeekBarProgress(100, 100).
                            if (Double.parseDouble(activityCountlist.get(0).currentValue) > Double.parseDouble(activityCountlist.get(0).targetValue)) {
                                initSeekBarProgress(Double.parseDouble(activityCountlist.get(0).targetValue), Double.parseDouble(activityCountlist.get(0).targetValue));
                            } else {
                                initSeekBarProgress(Double.parseDouble(activityCountlist.get(0).currentValue), Double.parseDouble(activityCountlist.get(0).targetValue));
                            }

                            // All three optional rows start hidden and the size checks below turn
                            // on only what the list length needs.
                            a_L.setVisibility(View.GONE);
                            b_L.setVisibility(View.GONE);
                            zhitui_image.setVisibility(View.GONE);


                            // With two or three entries, entries 1 and 2 appear as single-line
                            // "name:current/target" texts inside a_L.
                            if (activityCountlist.size() > 1) {
                                a_L.setVisibility(View.VISIBLE);
                                b_L.setVisibility(View.GONE);
                                zhitui_image.setVisibility(View.GONE);
                                shopcount.setVisibility(View.VISIBLE);
                                shopcount.setText(activityCountlist.get(1).valueName + ":" + activityCountlist.get(1).currentValue + "/" + activityCountlist.get(1).targetValue);
                            } else {
                                shopcount.setVisibility(View.GONE);
                            }

                            if (activityCountlist.size() > 2) {
                                a_L.setVisibility(View.VISIBLE);
                                b_L.setVisibility(View.GONE);
                                zhitui_image.setVisibility(View.GONE);
                                team_shopcount.setVisibility(View.VISIBLE);
                                team_shopcount.setText(activityCountlist.get(2).valueName + ":" + activityCountlist.get(2).currentValue + "/" + activityCountlist.get(2).targetValue);
                            } else {
                                team_shopcount.setVisibility(View.GONE);
                            }

                            // With four or more entries the layout switches to b_L, showing
                            // entries 3, 1 and 2 as stacked name and current/target tiles; entries
                            // after index 3 are never shown.
                            if (activityCountlist.size() > 3) {
                                a_L.setVisibility(View.GONE);
                                b_L.setVisibility(View.VISIBLE);
                                zhitui_image.setVisibility(View.VISIBLE);
                                zhitui_shopcount.setVisibility(View.VISIBLE);
                                shopcount1.setVisibility(View.VISIBLE);
                                team_shopcount1.setVisibility(View.VISIBLE);
                                zhitui_shopcount.setText(activityCountlist.get(3).valueName + "\n" + activityCountlist.get(3).currentValue + "/" + activityCountlist.get(3).targetValue);
                                shopcount1.setText(activityCountlist.get(1).valueName + "\n" + activityCountlist.get(1).currentValue + "/" + activityCountlist.get(1).targetValue);
                                team_shopcount1.setText(activityCountlist.get(2).valueName + "\n" + activityCountlist.get(2).currentValue + "/" + activityCountlist.get(2).targetValue);
                            } else {
                                zhitui_shopcount.setVisibility(View.GONE);
                                zhitui_image.setVisibility(View.GONE);
                                shopcount1.setVisibility(View.GONE);
                                team_shopcount1.setVisibility(View.GONE);
                            }

                            // The apply button shows only when the conditions are met (1) and no
                            // application exists yet (ifApply 0); an existing application shows
                            // the under-review view instead.
                            if (ifMeetConditions == 1) {
                                view_R.setVisibility(View.GONE);
                                conmit_L.setVisibility(View.GONE);
                                examine_L.setVisibility(View.GONE);
                                if (ifApply == 0) {
                                    conmit_L.setVisibility(View.VISIBLE);
                                    examine_L.setVisibility(View.GONE);
                                } else {
                                    conmit_L.setVisibility(View.GONE);
                                    examine_L.setVisibility(View.VISIBLE);
                                }
                            } else {
                                view_R.setVisibility(View.GONE);
                                conmit_L.setVisibility(View.GONE);
                                examine_L.setVisibility(View.GONE);
                            }
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;
                case 5:
                    jinsheng_R.setVisibility(View.GONE);
                    break;
                // Sent after upgradeMember succeeds: swaps the apply button for the under-review
                // view.
                case 6:
                    showToast("提交成功");
                    conmit_L.setVisibility(View.GONE);
                    examine_L.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    showToast(msg.obj.toString());
                    break;
                // Cases 8 and 9 open web pages keyed by the loaded userBean's user ID.
                case 8:
                    CommonUtils.goToWeb(getActivity(), Constants.viewmhome + "/hxb/index?userid=" + userBean.getUserId(), "");
                    break;
                case 9:
                    CommonUtils.goToWeb(getActivity(), Constants.viewmhome + "/hxb/identity?userid=" + userBean.getUserId(), "");
                    break;
                // Refreshes only the displayed name, preferring the real name and falling back to
                // the nickname when it is empty.
                case 10:
                    if (StringUtils.isEmpty(userSession.getRealname())) {
                        mycentername.setText(userSession.getNikename());
                    } else {
                        mycentername.setText(userSession.getRealname());
                    }
                    break;
            }
            return false;
        }
    });
    private TextView startcount, endcount;
    private RelativeLayout view_R;
    private TextView view_Text;
    private View layActivityNum;
    /**
     * Scratch values for initSeekBarProgress: screen width in pixels, and fDensity as pixels per
     * unit of progress.
     */
    private double width, L_wide, fDensity;
    private DisplayMetrics displaysMetrics;
    private String shopId;
    private LinearLayout difukuan_L, daifahuo_L, daishouhuo_L, shouhou_L, allorder_L,examine_L;
    private LinearLayout gold_L;
    private LinearLayout youhuiquan_L;
    private LinearLayout shoucang_L;
    private LinearLayout znx_L;
    private TextView daifukuancount,conmit;
    private RelativeLayout daifukuancount_R;
    private TextView daifahuocount;
    private RelativeLayout daifahuocount_R;
    private TextView daishouhuocount;
    private RelativeLayout daishouhuocount_R;
    private TextView shouhoucount;
    private RelativeLayout shouhoucount_R;

    private TextView shopcount, shopcount1, shoucangcount, youhuiquancount, goldcount;
    private LinearLayout jinsheng_R;
    private TextView mycentername, tv_ExpiredTimes;

    private SeekBar myprogress;
    private TextView num_tv;
    private Intent intent;
    private LinearLayout conmit_L,view_L;
    private ImageView shopimage;
    private UserSession userSession;
    private IdCardInfoShowBean idCardInfoBean;
    /**
     * Starts as an empty bean so clicks and handler cases can read it before getUserInformation
     * has filled it.
     */
    private UserBean userBean = new UserBean();
    private Dialog customizeDialog;

    private int count = 0;
    /**
     * Parsed from the upgrade-condition response; a blank value keeps the previous number.
     */
    private int ifApply = 0;
    private int ifMeetConditions = 0;
    /**
     * Replaced wholesale on each successful GetShop response and read by handler case 4 and
     * initSeekBarProgress.
     */
    private ArrayList<UserUpgradeConditionBean.DataBean.ListBean> activityCountlist = new ArrayList<>();

    /**
     * Set by getHengxiangbao; when true and outside the yzxm channel, setBigBtnBeanList adds the
     * type 3 button.
     */
    private boolean hasHxb;//是否有亨享宝

    /**
     * Makes only the first logged-in onResume load the goods list; later reloads come from
     * swipe-to-refresh or the login event.
     */
    private boolean requestPageRefresh = true;

    @Override
    protected void initFgBaseView(View ActView) {

        // shopId is sent as the Shop-Id header by upgradeMember.
        userSession = CommonUtils.getUserSession(getContext());
        shopId = CommonUtils.getShareId(userSession);
        DzqLogUtil.showLogE("dzq ", " shopId 2= " + shopId);

        mRefreshLayout = ActView.findViewById(R.id.lay_refresh);
        CommonUtils.setRefreshColor(mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(onRefresh());

        mRecyclerView = ActView.findViewById(R.id.mRecyclerView);
        mRecyclerView.setFocusable(false);
        // Two columns; the adapter's header and section-title rows are laid out by the adapter,
        // and goods fill the grid cells.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new NewSpaceItemDecoration(DensityUtil.dip2px(getActivity(), 12), DensityUtil.dip2px(getActivity(), 10)));

        // getHeadView must run before setBigBtnBeanList below, because that method writes into
        // header views such as tv_ExpiredTimes and layItemMain.
        adapter = new InterChangeSectionAdapter(R.layout.item_interchangeable_content, R.layout.item_interchangeable_content_title, mList);
        adapter.setHeaderView(getHeadView(mRecyclerView));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            // Paging is driven by the adapter's own load-more listener set further down, so this
            // hook has no work to do.
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Shows the back-to-top button once the estimated scroll offset passes 2250
                // pixels.
                if (getScollYDistance() > 2250) {
                    gotop.setVisibility(View.VISIBLE);
                } else {
                    gotop.setVisibility(View.GONE);
                }
            }
        });
        // Runs when the adapter reaches its end; the next page number is stored before the request
        // so onSuccess and onError know which page they answer.
        adapter.setOnLoadMoreListener(() -> {
            // hasNextPage mirrors the last page's flag, so no request is made once the server
            // reports the end.
            if (hasNextPage) {
                page++;
                getGood();
            }
        }, mRecyclerView);

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Section-title rows have no goods object, so clicks on them do nothing; goods rows
            // open the detail page by spuId.
            if (mList.get(position).t != null) {
                CommonUtils.goGoodsDetail(getContext(), mList.get(position).t.getSpuId() + "", null);
            }
        });

        gotop = ActView.findViewById(R.id.gotop);
        gotop.setOnClickListener(v -> {
            mRecyclerView.scrollToPosition(0);
            gotop.setVisibility(View.GONE);
        });

        // In the yzxm channel the button panel gets a 12dp bottom margin and showYzxm hides the
        // goods and activity parts.
        if (Constants.isYzxmChannel) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layItemMainP.getLayoutParams();
            layoutParams.bottomMargin = DensityUtil.dip2px(getContext(), 12);
            layItemMainP.setLayoutParams(layoutParams);
            showYzxm();
        }
        setBigBtnBeanList();

    }

    private void showYzxm() {
        // Swipe refresh is disabled and the list cleared only in the yzxm channel; elsewhere the
        // activity block is shown and refreshing stays enabled.
        layActivityNum.setVisibility(Constants.isYzxmChannel ? View.GONE : View.VISIBLE);

        mRefreshLayout.setEnabled(!Constants.isYzxmChannel);

        if (Constants.isYzxmChannel) {
            adapter.setNewData(null);
        }
    }

    private SwipeRefreshLayout.OnRefreshListener onRefresh() {
        // Each swipe gesture maps to pageRefresh.
        return () -> pageRefresh();
    }

    /**
     * Resets paging before the request: page 1 makes onSuccess clear the old list, and hasNextPage
     * re-enables load-more.
     */
    private void pageRefresh() {
        startRefresh();
        hasNextPage = true;
        page = 1;
        getGood();
    }

    /**
     * Handles the grid buttons built in setBigBtnBeanList; each button's tag holds its
     * MyBigBtnBean type, which selects the case here.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is unboxed as an Integer, so a clicked view must carry an integer tag.
            int type = (int) view.getTag();
            final FragmentActivity context = getActivity();

            switch (type) {
                case 1:
                    //金卡
                    umPoint(context,"goldcard");
                    intent = new Intent(context, MyCenterGoldBlackAct.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    break;
                case 2:
                    //黑卡
                    umPoint(context,"blackcard");
                    intent = new Intent(context, MyCenterGoldBlackAct.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                    break;
                case 3:
                    //亨享宝
                    umPoint(context, "hengxiangbao");
                    CommonUtils.goToWeb(getActivity(), Constants.viewmhome + "/hxb/index?userid=" + userBean.getUserId(), "");
                    break;
                case 4:
                    umPoint(context,"personalcenter_physicalstoreapplication");
                    //申请成为实体店
                    intent = new Intent();
                    intent.putExtra("type", 11);
                    intent.putExtra("imageurl", "https://static.shop.example/Mall4.0/img/myMenu/iconApply.jpeg");
                    intent.setClass(context, NewsDetailAct.class);
                    startActivity(intent);
                    break;
                case 5:
                    //我的提店券
                    umPoint(context,"personalcenter_shopcoupon");
                    intent = new Intent(context, MyVoucherActivity.class);
                    startActivity(intent);
                    break;
                case 6:
                    //我的礼品券
                    umPoint(context,"personalcenter_giftvoucher");
                    intent = new Intent(context, MyGiftActivity.class);
                    startActivity(intent);
                    break;
                case 7:
                    //推荐人
                    umPoint(context,"personalcenter_recommend");
                    showCustomizeupDialog();
                    break;
                case 8:
                    //实名认证
                    umPoint(context,"personalcenter_realnameauthentication");
                    // Does nothing until GetUseridCard has returned; with a stored name it opens
                    // certification in type 2 carrying the saved card data, otherwise in type 1
                    // for a new entry.
                    if (idCardInfoBean==null)return;
                    if (idCardInfoBean.data!=null&&!TextUtils.isEmpty(idCardInfoBean.data.name)){
                        intent=new Intent(context, CertificationAct.class);
                        intent.putExtra("name",idCardInfoBean.data.name);
                        intent.putExtra("card",idCardInfoBean.data.idCard);
                        intent.putExtra("furl",idCardInfoBean.data.idCardFrontUrl);
                        intent.putExtra("burl",idCardInfoBean.data.idCardBackUrl);
                        intent.putExtra("type",2);
                        startActivity(intent);
                    }else {
                        intent=new Intent(context, CertificationAct.class);
                        intent.putExtra("type",1);
                        startActivity(intent);
                    }
                    break;
                case 9:
                    //我的收货地址
                    umPoint(context, "personalcenter_receivingaddress");
                    intent = new Intent();
                    intent.putExtra("url", Constants.viewmhome + "/myMenu/address?form=myMenu&userid=" + userBean.getUserId());
                    intent.putExtra("title", "");
                    intent.setClass(context, DressManagerAct.class);
                    startActivity(intent);
                    break;
                case 10:
                    //企业公示
                    umPoint(context, "personalcenter_publicity");
                    CommonUtils.goToWeb(getActivity(), Constants.viewmhome + "/myMenu/companyNotice?userid=" + userBean.getUserId(), "");
                    break;
                case 11:
                    //设置
                    umPoint(context,"personalcenter_setup");
                    intent = new Intent();
                    intent.setClass(context, SettingAct.class);
                    startActivity(intent);
                    break;
                case 12:
                    //推广中心
                    umPoint(context,"personalcenter_recommend");
                    intent = new Intent(context, AssignmentAct.class);
                    startActivity(intent);
                    break;
                case 13:
                    intent = new Intent(context, LiveRoomSalesActivity.class);
                    startActivity(intent);
                    break;
                case 14:
                    SignInTaskUtils.goClockCenter(getContext());
                    break;
                case 15:
                    intent = new Intent(context, VoucherCenterActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };

    /**
     * Estimates the scroll offset from the first visible position: position times that item's
     * height, minus its top edge, plus the header height stored in distance. For example, header
     * 900, first visible position 3 with items 600 tall and top -100 gives 3*600+100+900 = 2800.
     */
    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView
                .getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = 0;
        if (firstVisiableChildView != null) {
            itemHeight = firstVisiableChildView.getHeight();
        }
        int top = firstVisiableChildView != null ? firstVisiableChildView.getTop() : 0;
        // Position 0 is the header, so its height is stored in distance for later estimates, and
        // the offset is simply how far its top has moved up.
        if (position == 0) {
            distance = itemHeight;
            return (position) * itemHeight - top;
        }
        return (position) * itemHeight - top + distance;
    }

    private View getHeadView(RecyclerView recyclerView) {
        // Inflated against the list's parent only for layout parameters; the view is not attached
        // here, since the adapter adds it as its header.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.lay_my_center_header, (ViewGroup) recyclerView.getParent(), false);
        imvNewYear2021 = headView.findViewById(R.id.imv_newYear2021);
        imvNewYear2021.setOnClickListener(this);

        // The banner keeps a 726:175 ratio across the screen width minus 12dp; for example 1080 px
        // width and a 36 px margin give 1044 / 726 * 175, about 251 px tall.
        double width = (TDevice.getScreenWidth() - TDevice.dp2px(12)) * 1f;
        double height = width / 726 * 175;
        ViewGroup.LayoutParams layoutParams = imvNewYear2021.getLayoutParams();
        layoutParams.height = (int) height;
        imvNewYear2021.setLayoutParams(layoutParams);

        examine_L = headView.findViewById(R.id.examine_L);
        conmit_L = headView.findViewById(R.id.conmit_L);
        conmit = headView.findViewById(R.id.conmit);
        conmit.setOnClickListener(this);
        a_L = headView.findViewById(R.id.a_L);
        b_L = headView.findViewById(R.id.b_L);
        num_image = headView.findViewById(R.id.num_image);
        tiyan_L = headView.findViewById(R.id.tiyan_L);
        tiyan_time = headView.findViewById(R.id.tiyan_time);
        zhitui_image = headView.findViewById(R.id.zhitui_image);
        zhitui_image.setOnClickListener(this);
        zhitui_shopcount = headView.findViewById(R.id.zhitui_shopcount1);

        team_shopcount = headView.findViewById(R.id.team_shopcount);
        team_shopcount1 = headView.findViewById(R.id.team_shopcount1);
        num_L = headView.findViewById(R.id.num_L);
        view_R = headView.findViewById(R.id.view_R);
        view_R.setOnClickListener(this);
        view_Text = headView.findViewById(R.id.view_Text);
        view_L = headView.findViewById(R.id.view_L);

        znx_L = headView.findViewById(R.id.znx_L);
        znx_L.setOnClickListener(this);
        youhuiquan_L = headView.findViewById(R.id.youhuiquan_L);
        youhuiquan_L.setOnClickListener(this);
        shoucang_L = headView.findViewById(R.id.shoucang_L);
        shoucang_L.setOnClickListener(this);
        gold_L = headView.findViewById(R.id.gold_L);
        gold_L.setOnClickListener(this);
        difukuan_L = headView.findViewById(R.id.difukuan_L);
        difukuan_L.setOnClickListener(this);
        daifahuo_L = headView.findViewById(R.id.daifahuo_L);
        daifahuo_L.setOnClickListener(this);

        daishouhuo_L = headView.findViewById(R.id.daishouhuo_L);
        daishouhuo_L.setOnClickListener(this);
        shouhou_L = headView.findViewById(R.id.shouhou_L);
        shouhou_L.setOnClickListener(this);
        allorder_L = headView.findViewById(R.id.allorder_L);
        allorder_L.setOnClickListener(this);
        youhuiquancount = headView.findViewById(R.id.youhuiquancount);
        goldcount = headView.findViewById(R.id.goldcount);
        shopcount = headView.findViewById(R.id.shopcount);
        shopcount1=headView.findViewById(R.id.shopcount1);
        shoucangcount = headView.findViewById(R.id.shoucangcount);
        startcount = headView.findViewById(R.id.startcount);
        endcount = headView.findViewById(R.id.mycenterendcount);
        shopimage = headView.findViewById(R.id.shopimage);
        mycentername = headView.findViewById(R.id.mycentername);
        mycenternameid = headView.findViewById(R.id.mycenternameid);

        tv_ExpiredTimes = headView.findViewById(R.id.tv_ExpiredTimes);
        daifukuancount = headView.findViewById(R.id.daifukuancount);
        daifahuocount = headView.findViewById(R.id.daifahuocount);
        daishouhuocount = headView.findViewById(R.id.daishouhuocount);
        shouhoucount = headView.findViewById(R.id.shouhoucount);

        daifukuancount_R = headView.findViewById(R.id.daifukuancount_R);
        daifahuocount_R = headView.findViewById(R.id.daifahuocount_R);
        daishouhuocount_R = headView.findViewById(R.id.daishouhuocount_R);
        shouhoucount_R = headView.findViewById(R.id.shouhoucount_R);

        myprogress = headView.findViewById(R.id.myprogress);
        num_tv = headView.findViewById(R.id.num_tv);
        jinsheng_R = headView.findViewById(R.id.jinsheng_R);
        show = headView.findViewById(R.id.show);
        show.setOnClickListener(this);
        layActivityNum = headView.findViewById(R.id.lay_activity_num);
        layItemMain = (LinearLayout) headView.findViewById(R.id.lay_item_main);
        layItemMainP = (LinearLayout)headView.findViewById(R.id.lay_item_mainP);
        return headView;
    }


    /**
     * Header height captured by getScollYDistance while position 0 is visible; it stays 0 until
     * then.
     */
    private int distance = 0;

    /**
     * 进度条
     */
    private void initSeekBarProgress(double progress, double max) {
        // The fragment may be detached when handler case 4 runs, in which case no progress is
        // drawn.
        if (getActivity() == null) {
            return;
        }
        if (getActivity().getResources() != null) {
            displaysMetrics = getActivity().getResources().getDisplayMetrics();
            width = displaysMetrics.widthPixels;
        }
        L_wide = num_L.getWidth() * 2.5;
        // Track length is the screen width minus 32dp on each side, divided by max; for example
        // 1080 px at density 3 and max 100 gives (1080 - 192) / 100 = 8.88 px per unit.
        fDensity = (width - DensityUtil.dip2px(getContext(), 32) * 2) / max;
        myprogress.setMax((int) max);
        myprogress.setClickable(false);
        myprogress.setEnabled(false);
        // The bar is display-only: it is disabled and takes progress and max truncated to
        // integers.
        myprogress.setProgress((int) progress);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Places the number bubble above the current point; with 8.88 px per unit, progress 50
        // puts it 444 px from the left.
        layoutParams.leftMargin = (int) ((progress) * fDensity);
        num_L.setLayoutParams(layoutParams);
        // When the real value exceeds the target the bar was clamped, so the bubble shows the raw
        // currentValue text; otherwise it shows the double, such as "50.0".
        if (activityCountlist.size() > 0 && Double.parseDouble(activityCountlist.get(0).currentValue) > Double.parseDouble(activityCountlist.get(0).targetValue)) {
            num_tv.setText("" + activityCountlist.get(0).currentValue);
        } else {
            num_tv.setText("" + progress);
        }

        // If half the bubble text is wider than the track left after the progress point plus 32
        // px, the bubble is shifted left by half its width plus 7 px and its pointer is pinned to
        // the right. For example text 100 px wide, progress 98 of 100 at 8.88 px gives 17 + 32 =
        // 49, less than 50, so it shifts.
        if (num_tv.getPaint().measureText(num_tv.getText().toString()) / 2 > (int) ((max - progress) * fDensity) + 32) {
            DzqLogUtil.showLogE("ddd", num_L.getWidth() + "");
            layoutParams.leftMargin = (int) (layoutParams.leftMargin - ((num_tv.getPaint().measureText(num_tv.getText().toString()) + 14) / 2));
            num_L.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams num = new LinearLayout.LayoutParams(num_image.getLayoutParams());
            num.gravity = Gravity.RIGHT;
            num.setMargins(0, 0, 4, 0);
            num_image.setLayoutParams(num);
        }
    }

    @Override
    public void onClick(View view) {
        // Header clicks: order entries open the order screen on a fixed pageNum tab (1 unpaid, 2
        // awaiting shipment, 3 awaiting receipt, 0 all), while the other cases open their own
        // screens or dialogs.
        switch (view.getId()) {
            case R.id.imv_newYear2021:
                CommonUtils.goNewYear2021(getContext());
                break;
            case R.id.youhuiquan_L:
                umPoint(getActivity(), "personalcenter_notused");//未使用优惠券
                intent = new Intent();
                intent.putExtra("mCookie", CommonUtils.getToken(getContext()));
                intent.setClass(getActivity(), CouponCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.znx_L:
                umPoint(getActivity(), "personalcenter_news");//站内信
                intent = new Intent(getActivity(), NewsNotificationAct.class);
                startActivity(intent);
                break;
            case R.id.shoucang_L:
                umPoint(getActivity(), "personalcenter_collection");//我的收藏
                intent = new Intent();
                intent.putExtra("goldnum", userBean.getGoldNumber());
                intent.setClass(getActivity(), MyCollectionActivity.class);
                startActivity(intent);
                break;
            case R.id.gold_L:
                umPoint(getActivity(), "personalcenter_coin");//金币
                intent = new Intent();
                intent.putExtra("goldnum", userBean.getGoldNumber());
                intent.setClass(getActivity(), MyGoldCoinActivity.class);
                startActivity(intent);
                break;
            case R.id.difukuan_L:
                umPoint(getActivity(), "pendingpayment_orderdetails");//待付款
                intent = new Intent();
                intent.putExtra("pageNum", 1);
                intent.setClass(getActivity(), OrderStaticAtivtiy.class);
                startActivity(intent);
                break;
            case R.id.daifahuo_L:
                umPoint(getActivity(), "personalcenter_tobeshipped");//待发货
                intent = new Intent();
                intent.putExtra("pageNum", 2);
                intent.setClass(getActivity(), OrderStaticAtivtiy.class);
                startActivity(intent);
                break;
            case R.id.daishouhuo_L:
                umPoint(getActivity(), "goodstobereceived_orderdetails");//待收货
                intent = new Intent();
                intent.putExtra("pageNum", 3);
                intent.setClass(getActivity(), OrderStaticAtivtiy.class);
                startActivity(intent);
                break;
            case R.id.shouhou_L:
                umPoint(getActivity(), "personalcenter_aftersale");//售后
                intent = new Intent(getActivity(), AfterSaleActivity.class);
                startActivity(intent);
                break;
            case R.id.allorder_L:
                //全部订单
                intent = new Intent();
                intent.putExtra("pageNum", 0);
                intent.setClass(getActivity(), OrderStaticAtivtiy.class);
                startActivity(intent);
                break;
            case R.id.conmit:
                //申请提交
                umPoint(getActivity(), "personalcenter_tips");
                upgradeMember();
                break;
            case R.id.zhitui_image:
                showzhitui();
                break;
            case R.id.show:
                MaDia();
                break;
        }
    }

    /**
     * Builds the code dialog; the save action renders the shown image to a bitmap, saves it
     * through SaveImageUtils and then dismisses.
     */
    private void MaDia() {
        View loadView = LayoutInflater.from(getActivity()).inflate(R.layout.showma, null, false);
        final Dialog dialog = CustomDialog.createDialog(getActivity(), loadView, Gravity.CENTER, true, false);
        final ImageView imageView = loadView.findViewById(R.id.ma);
        ImageView close = loadView.findViewById(R.id.colse);
        close.setOnClickListener(v -> dialog.dismiss());
        TextView kai = loadView.findViewById(R.id.kai);
        kai.setOnClickListener(v -> {
            Bitmap bitmap = SaveImageUtils.createViewBitmap(imageView);
            SaveImageUtils.saveImageQr(getActivity(), bitmap);
            dialog.dismiss();
        });
    }


    /**
     * A fresh dialog is created on each click and closed by its confirm button or by touching
     * outside.
     */
    private void showzhitui() {
        Dialog dialog = new Dialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.showzhituibup, null);
        TextView sure = view.findViewById(R.id.upsure);
        sure.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 升级申请
     */
    public void upgradeMember() {
        // Posts an empty form to the upgrade endpoint; the result comes back on an OkHttp
        // background thread and reaches the UI only through handler messages 2, 6 and 7.
        String url = Constants.upgradeMember;
        OkHttpClient client = new OkHttpClient();
        FormBody formBody = new FormBody.Builder().build();
        // removeHeader clears any earlier User-Agent before the WebView default user agent is
        // added, so the request carries that single value.
        Request request = new Request.Builder().
                addHeader("token", CommonUtils.getToken(getContext())).
                addHeader("Client-Version", TDevice.getVersionName()).
                addHeader("Client-Channel", "ANDROID_QQSK").
                removeHeader("User-Agent").addHeader("Shop-Id", shopId).
                addHeader("User-Agent", WebSettings.getDefaultUserAgent(getActivity())).
                url(url).post(formBody).build();
        Call mcCall = client.newCall(request);
        mcCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendHandleMessage(2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once; an empty body sends no message, so the button
                // state stays unchanged.
                String str = response.body().string();
                try {
                    if (!TextUtils.isEmpty(str)) {
                        JSONObject jsonObject = new JSONObject(str);
                        // Success swaps the apply button for the under-review view through case 6;
                        // any other status shows the server's msg text through case 7.
                        if (jsonObject.getInt("status") == CODE_200) {
                            sendHandleMessage(6);
                        } else {
                            Message message = new Message();
                            message.what = 7;
                            message.obj = jsonObject.getString("msg");
                            sendHandleMessage(message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showCustomizeupDialog() {
        // A single dialog instance is reused: a second tap while it is open is ignored, and each
        // opening replaces its content with the current session data.
        if (customizeDialog != null && customizeDialog.isShowing())
            return;
        if (customizeDialog == null)
            customizeDialog = new Dialog(getActivity());
        View loadView = LayoutInflater.from(getActivity()).inflate(R.layout.showbup, null);
        TextView back = loadView.findViewById(R.id.upback);
        TextView name = loadView.findViewById(R.id.upname);
        TextView title = loadView.findViewById(R.id.title);
        name.setText(userSession.getPartshopName());
        ImageView imageView = loadView.findViewById(R.id.upimage);
        Glide.with(this).load(userSession.getPartHeadimgurl()).into(imageView);
        TextView id = loadView.findViewById(R.id.upid);
        id.setText("用户ID:" + userSession.getParentId());
        back.setVisibility(View.GONE);
        // Guests see the last visited shop under a different title; every other role sees the
        // referrer; the back control stays hidden in both branches.
        if (CommonUtils.getUserRole().equals(UserRoleEnum.GUEST.getCode())) {
            title.setText("最后一次访问店铺");
            if (count == 0) {
                back.setVisibility(View.GONE);
            } else {
                back.setVisibility(View.GONE);
            }
        } else {
            title.setText("推荐人");
            back.setVisibility(View.GONE);
        }
        TextView sure = loadView.findViewById(R.id.upsure);
        sure.setOnClickListener(v -> customizeDialog.dismiss());
        customizeDialog.setContentView(loadView);
        customizeDialog.setCanceledOnTouchOutside(true);
        if (!customizeDialog.isShowing()) {
            customizeDialog.show();
        }
    }

    /**
     * Visible and logged in means the user info and the collect-card banner are reloaded each time
     * this page becomes the visible tab.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        DzqLogUtil.showLogE("HOME--   My ---", "setUserVisibleHint---  " + isVisibleToUser);
        if (isVisibleToUser&&isLogin()){
            getUserInfo();
            findCollectCardTime();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        DzqLogUtil.showLogE("HOME--   My ---", "onresume---  " );
        if (isLogin()) {
            findCollectCardTime();
            getUserInfo();
            showYzxm();
            // Outside the yzxm channel the goods list is loaded only on the first logged-in
            // resume, guarded by requestPageRefresh.
            if (!Constants.isYzxmChannel&&requestPageRefresh) {
                requestPageRefresh = false;
                pageRefresh();
            }
        }
    }

    /**
     * The 2021 banner is shown only for a status-200 answer with enabled data; any other status
     * leaves its visibility unchanged.
     */
    private void findCollectCardTime() {
        MultipleRequestsUtil.findCollectCardTime(getContext(), data -> {
            if (data instanceof CollectCard2021Bean) {
                CollectCard2021Bean collectCard2021Bean = (CollectCard2021Bean) data;
                if (collectCard2021Bean.status == CODE_200) {
                    if (collectCard2021Bean.data == null || !collectCard2021Bean.data.enable) {
                        imvNewYear2021.setVisibility(View.GONE);
                    } else {
                        imvNewYear2021.setVisibility(View.VISIBLE);
                        Glide.with(MyCenterFragment.this).load(R.mipmap.ic_2021fuka_go2).placeholder(R.mipmap.ic_2021fuka_go2).into(imvNewYear2021);
                    }
                }
            }
        });
    }

    /**
     * The hengxiangbao check runs alongside the member-info request; only after member info is
     * saved does getUserInformation fetch the fields shown in the header.
     */
    private void getUserInfo() {
        getHengxiangbao();
        MultipleRequestsUtil.selectUserMemberInfo(getActivity(), data -> {
            if (data != null) {
                SelectUserMemberInfoBean selectUserMemberInfoBean = (SelectUserMemberInfoBean) data;
                if (selectUserMemberInfoBean.status == CODE_200) {
                    CommonUtils.saveUserMemberInfo(getContext(), selectUserMemberInfoBean.data);
                    // userSession is read back from Constants.userSession after saving, so name
                    // and role checks use the fresh member data.
                    userSession = Constants.userSession;
                    getUserInformation();
                }
            }
        });
    }

    /**
     * Copies the response into the shared userBean, then queues message 1 (counts, name, avatar)
     * before message 3 (role badge), and the handler runs them in that order.
     */
    public void getUserInformation() {
        MultipleRequestsUtil.getUserInformation(getContext(), data -> {
            if (data == null)
                return;
            UserInformationBean userInformationBean = (UserInformationBean) data;
            if (userInformationBean.status == CODE_200) {
                if (userInformationBean.data == null)
                    return;
                userBean.setIfBuyLiveEightThousand(userInformationBean.data.ifBuyLiveEightThousand);
                userBean.setCouponCount(userInformationBean.data.couponCount);
                userBean.setHeadImgUrl(userInformationBean.data.headImgUrl);
                userBean.setUserCollectionCount(userInformationBean.data.userCollectionCount);
                userBean.setWaitPayCount(userInformationBean.data.waitPayCount);
                userBean.setWaitShipCount(userInformationBean.data.waitShipCount);
                userBean.setWaitReceivingCount(userInformationBean.data.waitReceivingCount);
                userBean.setRefundedCount(userInformationBean.data.refundedCount);
                userBean.setUserRole(userInformationBean.data.userRole);
                userBean.setMemberExpiredTimes(userInformationBean.data.memberExpiredTimes);
                userBean.setLoginMobile(userInformationBean.data.loginMobile);
                userBean.setHaveParent(userInformationBean.data.haveParent);
                userBean.setUserMemberRole(userInformationBean.data.userMemberRole);
                userBean.setUserId(userInformationBean.data.userId);
                userBean.setGoldNumber(userInformationBean.data.goldNumber);
                userBean.setNickName(userInformationBean.data.nickName);
                userBean.setTaskUnreadCount(userInformationBean.data.taskUnreadCount);
                sendHandleMessage(1);
                sendHandleMessage(3);
            } else {
                // A non-200 status goes to openLogin with the bean, and the header keeps its
                // previous values.
                openLogin(userInformationBean);
            }
        });
    }

    /**
     * The answer arrives in this fragment's onSuccess, which stores it in idCardInfoBean for the
     * real-name button.
     */
    public void GetUseridCard() {
        Controller2.postMyData1(getContext(), Constants.IDCARD_INFO_SHOW, null, IdCardInfoShowBean.class, this);
    }

    public void getHengxiangbao() {
        Controller2.postMyData1(getContext(), Constants.HENGXIANGBAO, null, ResultBean.class, new RetrofitListener<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                // Only a status-200 answer counts as having hengxiangbao; the grid is rebuilt at
                // once so the button appears or disappears. An error leaves hasHxb unchanged.
                hasHxb = resultBean.status == CODE_200;
                setBigBtnBeanList();
            }

            @Override
            public void closeRefresh() {

            }

            @Override
            public void onError(String s) {

            }
        });
    }

    /*
     * 获取升级条件
     * */
    public void GetShop() {
        // Upgrade conditions are not requested in the yzxm channel, so the upgrade block keeps its
        // layout state there.
        if (!Constants.isYzxmChannel) {
            Controller2.getMyData(getContext(), Constants.GETACTIVITYCOUNT, null, UserUpgradeConditionBean.class, new RetrofitListener<UserUpgradeConditionBean>() {
                @Override
                public void onSuccess(UserUpgradeConditionBean userUpgradeConditionBean) {
                    if (userUpgradeConditionBean.status == CODE_200) {
                        if (userUpgradeConditionBean.data == null) {
                            sendHandleMessage(5);
                            return;
                        }
                        // Blank flags keep their previous values; a present value must parse as an
                        // integer.
                        if (!TextUtils.isEmpty(userUpgradeConditionBean.data.ifApply)) {
                            ifApply = Integer.parseInt(userUpgradeConditionBean.data.ifApply);
                        }
                        if (!TextUtils.isEmpty(userUpgradeConditionBean.data.ifMeetConditions)) {
                            ifMeetConditions = Integer.parseInt(userUpgradeConditionBean.data.ifMeetConditions);
                        }
                        // The list is cleared before refilling, so a response without a list ends
                        // up empty and case 4 hides the upgrade block.
                        activityCountlist.clear();
                        if (userUpgradeConditionBean.data.list != null) {
                            activityCountlist.addAll(userUpgradeConditionBean.data.list);
                        }
                        sendHandleMessage(4);
                    } else {
                        // Any non-200 status hides the upgrade block before openLogin is given the
                        // response.
                        sendHandleMessage(5);
                        openLogin(userUpgradeConditionBean);
                    }
                }

                @Override
                public void closeRefresh() {

                }

                @Override
                public void onError(String s) {

                }
            });
        }
    }

    /**
     * myhandler is null after onDestroy, so results arriving later are dropped instead of touching
     * destroyed views.
     */
    private void sendHandleMessage(int what) {
        if (myhandler != null) {
            myhandler.sendEmptyMessage(what);
        }
    }

    private void sendHandleMessage(Message message) {
        if (myhandler != null) {
            myhandler.sendMessage(message);
        }
    }

    /**
     * Requests the current page with pageSize items; the answer goes to onSuccess, and a failure
     * goes to onError.
     */
    public void getGood() {
        Map map = new HashMap();
        map.put("page", page + "");
        map.put("num", pageSize + "");
        Controller2.getMyData(getActivity(), Constants.RECOMMENDED_FOR_MYSELF, map, RecommendedGoodsBean.class, this);
    }

    /**
     * The null check covers calls made before the layout is bound, and the isRefreshing check
     * avoids restarting a running spinner.
     */
    @Override
    public void onRefreshing() {
        if (mRefreshLayout != null && !mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void onRefreshFinish() {
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Any failure while starting the spinner is logged and does not stop the request that follows
     * in pageRefresh.
     */
    public void startRefresh() {
        try {
            onRefreshing();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeRefresh1() {
        try {
            onRefreshFinish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles both goods pages and ID-card results, telling them apart by the response class.
     */
    @Override
    public void onSuccess(Object o) {
        if (o instanceof RecommendedGoodsBean) {
            RecommendedGoodsBean recommendedGoodsBean = (RecommendedGoodsBean) o;
            if (recommendedGoodsBean.status == CODE_200) {
                // Page 1 replaces the list; for example 10 goods on page 1 give a title row plus
                // 10 goods rows, 11 entries in all, while later pages only append goods.
                if (page == 1) {
                    mList.clear();
                    adapter.setNewData(null);
                }
                if (recommendedGoodsBean.data != null) {
                    // hasNextPage changes only when data is present; a null data block keeps the
                    // previous flag.
                    hasNextPage = recommendedGoodsBean.data.hasNextPage;

                    if (recommendedGoodsBean.data.list != null && recommendedGoodsBean.data.list.size() > 0) {
                        if (page == 1)
                            mList.add(new HomeListBean(true, GlobalApp.getContext().getString(R.string.guess_you_like)));

                        for (int i = 0; i < recommendedGoodsBean.data.list.size(); i++) {
                            mList.add(new HomeListBean(recommendedGoodsBean.data.list.get(i)));
                        }
                        // The same mList instance is passed back, so the adapter shows the
                        // accumulated rows rather than a copy.
                        adapter.setNewData(mList);
                    }
                }

                // Later pages end the adapter's loading state, and loadMoreEnd marks the list as
                // finished when the server reports no next page.
                if (page > 1)
                    adapter.loadMoreComplete();

                if (!hasNextPage) {
                    adapter.loadMoreEnd();
                }
            } else {
                openLogin(recommendedGoodsBean);
            }
        } else if (o instanceof IdCardInfoShowBean) {
            // The bean is stored even when the status is not 200, so the real-name button reads
            // whatever data came back.
            idCardInfoBean = (IdCardInfoShowBean) o;
            if (idCardInfoBean.status!=CODE_200) {
                MyCenterFragment.this.openLogin(idCardInfoBean);
            }
        }
    }

    /**
     * A failed load-more rolls back the page counter so a retry asks for the same page; for
     * example a failed page 3 resets page to 2, and the next load-more increments it to 3 again.
     */
    @Override
    public void onError(String msg) {
        showToast(msg);
        if (adapter.isLoading()) {
            page--;
            adapter.loadMoreFail();
        }
    }

    /**
     * Called by Controller2 when a request finishes and stops the refresh spinner.
     */
    @Override
    public void closeRefresh() {
        closeRefresh1();
    }

    private LinearLayout layItemMain,layItemMainP;

    /**
     * Rebuilds the button grid from the session role, hasHxb and the channel, and updates the
     * expiry text; it runs from initFgBaseView, handler case 1 and getHengxiangbao.
     */
    private void setBigBtnBeanList() {

        // Without a session the grid and expiry text keep their previous content.
        if (userSession == null)
            return;

        bigBtnBeanList.clear();

        UserRoleEnum role = UserRoleEnum.createUserRoleEnum(userSession.getUserrole());

        String time = StringUtils.isEmpty(userBean.getMemberExpiredTimes()) ? "" : userBean.getMemberExpiredTimes();
        tv_ExpiredTimes.setText(time);
        tv_ExpiredTimes.setVisibility(TextUtils.isEmpty(time) ? View.GONE : View.VISIBLE);
        if (!Constants.isYzxmChannel&&hasHxb) {
            bigBtnBeanList.add(new MyBigBtnBean(3, "亨享宝", R.mipmap.hengxiangbao));
        }
        bigBtnBeanList.add(new MyBigBtnBean(5, "我的提店券", R.mipmap.tidianquanimage));
        bigBtnBeanList.add(new MyBigBtnBean(6, "我的礼品券", R.mipmap.giftquanimage));
        // Button 7 takes its title from whether the role is guest and passes the session's
        // partshopName as an extra text.
        bigBtnBeanList.add(new MyBigBtnBean(7,role==UserRoleEnum.GUEST?"最后一次访问":"推荐人", userSession.getPartshopName(),R.mipmap.updateimage));
        bigBtnBeanList.add(new MyBigBtnBean(8, "实名认证", R.mipmap.shiming));
        bigBtnBeanList.add(new MyBigBtnBean(9, "我的收货地址", R.mipmap.dressimage));
        if (!Constants.isYzxmChannel) {
            bigBtnBeanList.add(new MyBigBtnBean(10, "企业公示", R.mipmap.gongshiimage));
        }
        bigBtnBeanList.add(new MyBigBtnBean(11, "设置", R.mipmap.settingimage));

        boolean isOpenLive = Constants.isYzxmChannel;

        // Old rows are removed first so repeated rebuilds do not stack duplicate rows.
        layItemMain.removeAllViewsInLayout();

        // 每行放4个按钮，满4个新建一行
        View itemView = null;
        MyBigBtn bigBtn = null;
        int size = bigBtnBeanList.size();
        for (int i = 0; i < size; i++) {
            MyBigBtnBean bigBtnBean = bigBtnBeanList.get(i);
            // Four buttons per row, placed into lay_item1 to lay_item4 by i % 4; for example 8
            // buttons fill two full rows, while 7 leave the second row's fourth slot as the layout
            // defines it.
            int index = i % 4;
            if (index == 0) {
                itemView = LayoutInflater.from(getContext()).inflate(R.layout.lay_my_item, null, false);
                layItemMain.addView(itemView);
                bigBtn = (MyBigBtn) itemView.findViewById(R.id.lay_item1);
            } else if (index == 1) {
                bigBtn = (MyBigBtn) itemView.findViewById(R.id.lay_item2);
            } else if (index == 2) {
                bigBtn = (MyBigBtn) itemView.findViewById(R.id.lay_item3);
            } else if (index == 3) {
                bigBtn = (MyBigBtn) itemView.findViewById(R.id.lay_item4);
            }
            // The tag carries the button type read back by itemClickListener.
            bigBtn.setTag(bigBtnBean.type);
            bigBtn.setLabelImageResource(bigBtnBean.imgResId);
            bigBtn.setTitleText(bigBtnBean.title);
            bigBtn.setCountText(bigBtnBean.countText);
            bigBtn.setDescText(bigBtnBean.desc);
            // A zero descColor keeps the button's default description colour.
            if (bigBtnBean.descColor != 0)
                bigBtn.setDescTextColor(bigBtnBean.descColor);
            bigBtn.setOnClickListener(itemClickListener);
        }
    }

    /**
     * A login event reloads the goods list from page 1; a logout event keeps the rows but clears
     * each goods row's rebateAmount and redraws the list.
     */
    @Override
    public void onMoonEvent(MessageEvent event) {
        super.onMoonEvent(event);
        if (event == null)
            return;

        if (event.businessType == MessageEvent.APP_LOGIN) {
            DzqLogUtil.showLogE("dzq", "MessageEvent.APP_LOGIN--" + classSimpleName);
            pageRefresh();
        } else if (event.businessType == MessageEvent.APP_LOGOUT) {
            DzqLogUtil.showLogE("dzq", "MessageEvent.APP_LOGOUT--" + classSimpleName);
            if (mList != null && mList.size() > 0) {
                for (HomeListBean bean : mList) {
                    if (!bean.isHeader) {
                        if (bean.t != null) {
                            bean.t.rebateAmount = null;
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getFgLayoutId() {
        return R.layout.fragment_my_center;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (myhandler != null) {
            // Removes the pending messages for codes 0 to 10, every code the handler handles,
            // before nulling it so later posts are dropped.
            for (int i=0;i<11;i++){
                myhandler.removeMessages(i);
            }
            myhandler=null;
        }
    }
}
