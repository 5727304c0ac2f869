/*
 * Shows a bottom share dialog for one goods item and records progress toward the share-goods task.
 * goShare requires login; for members it first fetches the share rebate through getRebateAmount,
 * which opens the dialog from its response. share wires four entries: poster, copy link, WeChat
 * friend and Moments. Each entry writes its channel, a fresh trace id and a path into the shared
 * Constants.shareSaveDataBean before calling CommonUtils.shareSave. Sharing calls addTaskRecord,
 * whose stored result showLayTask later reads, either from the Moments callback or from a matching
 * MessageEvent. Subclasses fill the protected goods fields such as spuId, copyUrl and the share
 * texts.
 */
package com.cynemex.activity.common;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.wechat.moments.WechatMoments;

import com.cynemex.R;
import com.cynemex.base.Constants;
import com.cynemex.base.MessageEvent;
import com.cynemex.bean.AddTaskRecordBean;
import com.cynemex.bean.GoodsRebateAmount;
import com.cynemex.bean.NewGoodDetialBean;
import com.cynemex.bean.ShareViewBean;
import com.cynemex.bean.TaskProgressBean;
import com.cynemex.bean.UserSession;
import com.cynemex.enums.ShareSaveEnum;
import com.cynemex.enums.TaskTypeEnum;
import com.cynemex.gtinterface.ShareSaveCallBack;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.CustomDialog;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.MacUtils;
import com.cynemex.utils.MultipleRequestsUtil;
import com.cynemex.utils.PosterUtils;
import com.cynemex.utils.PriceShowUtil;
import com.cynemex.utils.SignInTaskUtils;
import com.cynemex.utils.StringUtils;
import com.cynemex.view.TaskProgressView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品分享Activity
 */
public abstract class GoodsShareActivity extends LxBaseActivity {
    /**
     * Dereferenced without a null check in showLayTask, so it has to be assigned before a share
     * result arrives.
     */
    protected TaskProgressView layTaskProgress;
    protected NewGoodDetialBean.DataBean.PosterDTOBean sharePosterDTO;
    protected ShareViewBean.ActivityBean shareActivityBean;
    protected String shareTags;
    protected boolean isMember;
    protected UserSession userSession;
    protected String makeMoney;//购买自己赚
    /**
     * Stays null or empty until a nonzero "sell" rebate is fetched, so goShare keeps re-requesting
     * it for members while it is empty.
     */
    protected String shareMakeMoney;//分享赚
    protected String sharePriceWhenUseCoupon;//分享用券后的价格
    /**
     * Raw rebate response; only the "sell" and "buySelf" keys are read.
     */
    protected Map<String, String> rebateAmountMap;

    //参数
    protected String salesChannel = "";
    protected String spuId = "";
    protected String spuCode = "";
    protected String shareTitle = "";
    protected String copyUrl = "";//复制链接
    protected String shareIcon = "";
    protected String sharePrice = "";
    protected String shareOriginalPrice = "";
    /**
     * Result of the latest addTaskRecord call; showLayTask does nothing while it is null.
     */
    private AddTaskRecordBean shareAddTaskRecordBean;
    /**
     * Gates every analytics call made through Point.
     */
    protected boolean shouldPoint = false;

    private String taskName = TaskTypeEnum.SHARE_GOODS.getTaskName();

    protected boolean isYzxmGoods = false;

    /**
     * Reports an analytics event tagged with the current spuId.
     */
    protected void Point(Context mActivity, String action) {
        Map<String, String> map = new HashMap<>();
        map.put("spuId", spuId);//商品id
        umPoint(mActivity, action, map);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent event) {
        if (null == event)
            return;
        // Every registered screen receives the event, but only the one whose name share() stored
        // in Constants.tempClassName reacts.
        if (event.businessType == 7 && Constants.tempClassName.equals(classSimpleName)) {
            DzqLogUtil.showLogE("cdj", "分享回调 " + classSimpleName);
            showLayTask();
        }
    }

    @Override
    protected void initEventAndData() {
        onResumeUserSession();
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    protected void onResumeUserSession() {
        userSession = CommonUtils.getUserSession(this);
        isMember = CommonUtils.isMember(userSession);//是否是会员
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected View.OnClickListener shareListener = v -> {
        goShare();
    };

    protected void goShare() {
        if (!isLoginPop()) {
            return;
        }
        // Non-members get the plain dialog with no earnings text.
        if (isMember) {
            if (TextUtils.isEmpty(shareMakeMoney)) {
                // Asynchronous: the dialog opens from the response callback, and never opens if
                // the request fails.
                getRebateAmount(false, null);
            } else {
                share(shareMakeMoney);
            }
        } else {
            share("");
        }
    }

    private void share(String shareMakeMoney) {
        // Marks this screen as the share origin so that onMoonEvent here is the one that handles
        // the share callback.
        Constants.tempClassName = classSimpleName;
        if (shouldPoint)
            Point(mActivity, "details_share");
        try {
            View view_share = View.inflate(GoodsShareActivity.this, R.layout.showquanfenxiang, null);
            Dialog dialog = CustomDialog.createDialog(GoodsShareActivity.this, view_share, Gravity.BOTTOM, true);
            TextView title = ((TextView) dialog.findViewById(R.id.title_T));
            title.setVisibility(View.GONE);
            TextView dtitle = ((TextView) dialog.findViewById(R.id.dtitle));
            TextView dcontent = ((TextView) dialog.findViewById(R.id.dcontent));
            dtitle.setVisibility(View.VISIBLE);
            dcontent.setVisibility(View.VISIBLE);
            // For a member with shareMakeMoney "5", the header reads "赚¥5"; otherwise only the
            // generic title stays visible.
            if (StringUtils.isEmpty(shareMakeMoney) || !isMember) {//没有可赚金额或不是会员
                dtitle.setVisibility(View.GONE);
                dcontent.setVisibility(View.GONE);
                title.setVisibility(View.VISIBLE);
            } else {
                dtitle.setText("赚¥" + shareMakeMoney);
                dcontent.setText("只要你的好友通过你的分享购买此商品，你至少能赚" + shareMakeMoney + "元哦");
            }
            View findhaibao = dialog.findViewById(R.id.findhaibao);
            View findlianjie = dialog.findViewById(R.id.findlianjie);
            View findwechatfriend = dialog.findViewById(R.id.findwechatfriend);
            View findwechatquan = dialog.findViewById(R.id.findwechatquan);
            findhaibao.setOnClickListener(v -> {
                if (shouldPoint)
                    Point(mActivity, "details_share_poster");

                ShareViewBean shareViewBean = new ShareViewBean();
                ShareViewBean.ShareGoods shareGoods = new ShareViewBean.ShareGoods(spuId, shareIcon, shareTitle, sharePrice, shareOriginalPrice, "");
                shareGoods.priceWhenUseCoupon = sharePriceWhenUseCoupon;
                shareGoods.posterDTO = sharePosterDTO;
                // A fresh bean is made only so that tags can be attached; when sharePosterDTO
                // exists, the tags are written onto that same object.
                if (shareGoods.posterDTO == null)
                    shareGoods.posterDTO = new NewGoodDetialBean.DataBean.PosterDTOBean();
                shareGoods.posterDTO.tags = shareTags;
                shareGoods.activityBean = shareActivityBean;
                shareViewBean.setShareGoods(shareGoods);
                shareViewBean.setShareImg(shareIcon);
                shareViewBean.setShareContent(shareTitle);
                shareViewBean.setCopyUrl(copyUrl);
                String shareId = CommonUtils.getShareId(userSession);
                // Mini-program path that carries the sharer's id and the goods id as query
                // parameters.
                shareViewBean.setShareUrl("pages/product/productDetail?userId=" + shareId + "&spuId=" + spuId);

                // The task is recorded only after the poster callback fires.
                PosterUtils.showPoster(mActivity, shareViewBean, isYzxmGoods, salesChannel, o -> {
                    addTaskRecord();
                });
            });
            findlianjie.setOnClickListener(v -> {
                String traceId = CommonUtils.getTraceId();
                // Each click gets a new trace id appended to the link, so each share is tracked
                // separately.
                String pagePath = CommonUtils.appendTraceId(copyUrl, traceId);
                Constants.shareSaveDataBean.shareSaveEnum = ShareSaveEnum.copyLink;
                Constants.shareSaveDataBean.traceId = traceId;
                Constants.shareSaveDataBean.pagePath = pagePath;
                CommonUtils.shareSave(mActivity);
                if (shouldPoint)
                    Point(mActivity, "details_share_cl");
                CommonUtils.copyToClipboard(mActivity, pagePath, getString(R.string.copy_succ));
            });
            findwechatfriend.setOnClickListener(v -> {
                if (shouldPoint)
                    Point(mActivity, "details_share_wcf");
                // The whole friend-share sequence, including shareSave and addTaskRecord, runs on
                // a new background thread.
                new Thread(() -> {
                    String traceId = CommonUtils.getTraceId();
                    String miniProgramPath = CommonUtils.getGoodsMiniProgramPath(spuId, traceId);
                    Constants.shareSaveDataBean.shareSaveEnum = ShareSaveEnum.WXFriend;
                    Constants.shareSaveDataBean.traceId = traceId;
                    Constants.shareSaveDataBean.pagePath = miniProgramPath;
                    CommonUtils.shareSave(mActivity);

                    //直接发布任务进度
                    addTaskRecord();

                    MacUtils.goodMiniProgram(mActivity, shareTitle, shareIcon, miniProgramPath, isYzxmGoods);
                }).start();
            });
            findwechatquan.setOnClickListener(v -> {
                if (shouldPoint)
                    Point(mActivity, "details_share_cof");
                String traceId = CommonUtils.getTraceId();
                String pagePath = CommonUtils.appendTraceId(copyUrl, traceId);
                Constants.shareSaveDataBean.shareSaveEnum = ShareSaveEnum.WXFrindCircle;
                Constants.shareSaveDataBean.traceId = traceId;
                Constants.shareSaveDataBean.pagePath = pagePath;
                CommonUtils.shareSave(mActivity);
                addTaskRecord();
                // Only this entry calls showLayTask itself, once the Moments share completes.
                MacUtils.shareOhter(mActivity, pagePath, shareIcon, shareTitle, WechatMoments.NAME, () -> showLayTask());
            });
        } catch (Exception e) {
        }
    }

    private void addTaskRecord() {
        // Cleared first so that a failed request cannot leave a previous share's result for
        // showLayTask.
        shareAddTaskRecordBean = null;
        SignInTaskUtils.addTaskRecord(this, taskName, spuId, new MultipleRequestsUtil.RequestListener() {
            @Override
            public void onSuccess(Object object) {
                if (object instanceof AddTaskRecordBean)
                    shareAddTaskRecordBean = (AddTaskRecordBean) object;
            }
        });
    }

    private void showLayTask() {
        // A non-null awardType picks the award display; the progress lookup below runs even when
        // awardType is null.
        if (shareAddTaskRecordBean != null && shareAddTaskRecordBean.data != null) {
            if (shareAddTaskRecordBean.data.awardType != null) {
                // "DRAW" opens the lucky-draw popup; any other award type shows the top progress
                // banner.
                if (shareAddTaskRecordBean.data.awardType.equals("DRAW"))
                    SignInTaskUtils.showLuckyDrawPop(mActivity, shareAddTaskRecordBean.data.awardContent);
                else
                    layTaskProgress.showTop(taskName, shareAddTaskRecordBean.data);
            }
            // Fetches the completion count only when the message permits it and the current task
            // is the share-goods task.
            if (SignInTaskUtils.canGetRecord(shareAddTaskRecordBean.data.msg) && Constants.currentTaskBean != null && Constants.currentTaskBean.taskName.equals(taskName)) {
                SignInTaskUtils.getTaskAccomplishNumber(this, Constants.currentTaskBean.taskId, new MultipleRequestsUtil.RequestListener() {
                    @Override
                    public void onSuccess(Object object) {
                        if (object instanceof TaskProgressBean.DataBean) {
                            TaskProgressBean.DataBean dataBean = (TaskProgressBean.DataBean) object;
                            // With taskCondition 5, a count of 3 or 5 shows the bottom bar, while
                            // 6 hides it.
                            if (dataBean.count <= dataBean.taskCondition) {//如果完成的任务量小于等于所需任务量，显示底部浮窗，否则不显示
                                layTaskProgress.showBottom(taskName, dataBean);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * With isBuySelf true, the callback runs after the amounts are stored; otherwise the share
     * dialog opens with the fetched amount.
     */
    protected void getRebateAmount(boolean isBuySelf, ShareSaveCallBack shareSaveCallBack) {
        Map<String, String> maps = new HashMap<>();
        maps.put("spuCode", spuCode);
        // Fixed client code sent with every rebate request.
        maps.put("client", "2");
        Controller2.getMyData(this, Constants.goodsRebateAmount, maps, GoodsRebateAmount.class,
                new RetrofitListener<GoodsRebateAmount>() {
                    @Override
                    public void onSuccess(GoodsRebateAmount o) {
                        if (null != o && o.status == CODE_200) {
                            if (null != o.data) {
                                rebateAmountMap = o.data;
                                if (rebateAmountMap.containsKey("sell")) {
                                    String rebate = rebateAmountMap.get("sell");
                                    // A value of "0.00", "0" or empty leaves the field as it was,
                                    // so a zero rebate keeps the dialog on its plain title.
                                    if (!StringUtils.isEmpty(rebate) && !rebate.equals("0.00") && !rebate.equals("0"))
                                        shareMakeMoney = PriceShowUtil.subZeroAndDot(rebate);
                                }
                                if (rebateAmountMap.containsKey("buySelf")) {
                                    String buySelf = rebateAmountMap.get("buySelf");
                                    if (!StringUtils.isEmpty(buySelf) && !buySelf.equals("0.00") && !buySelf.equals("0"))
                                        makeMoney = PriceShowUtil.subZeroAndDot(buySelf);
                                }
                            }
                        }

                        // Runs even when the status is not 200 or the data is null, using whatever
                        // amounts are already stored; onError skips it entirely.
                        if (isBuySelf) {
                            if (shareSaveCallBack != null)
                                shareSaveCallBack.onComplete();
                        } else
                            share(shareMakeMoney);
                    }

                    @Override
                    public void onError(String error) {
                    }

                    @Override
                    public void closeRefresh() {
                    }
                });
    }
}
