/*
 * Binds a list of task rows, each with a nested ListView of sub-items, reward slots, an expandable
 * description and status buttons chosen from the row's task model and progress. getView builds the
 * row and a fresh AssignMentItemAdapter for its sub-items, wiring itself as that adapter's click
 * listener, so taps inside a row come back through itemAdapterClick. Claim actions call the server
 * through Controller2; a success changes the row's bean in place and redraws, while failures post
 * to a Handler that shows a toast. The parallel countlist holds one expand flag per row and must
 * stay index-aligned with messagelist.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.base.Constants;
import com.cynemex.base.GlobalApp;
import com.cynemex.bean.RenWuBean;
import com.cynemex.bean.ResultBean;
import com.cynemex.enums.TemplateEnum;
import com.cynemex.fragment.AssignMentChildFragment;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.MacUtils;
import com.cynemex.utils.PriceShowUtil;
import com.cynemex.utils.StringUtils;
import com.cynemex.utils.UmengUtils;
import com.cynemex.view.AutoNextLineLinearlayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssignMentAdapter extends BaseAdapter implements AssignMentItemAdapter.ItemAdapterListener {

    /**
     * Backing rows; getCount reads its size directly, so it must not be null when the list asks
     * for views.
     */
    private List<RenWuBean.DataBean> messagelist;
    private Context context;
    /**
     * Notified after a successful reward claim on task page 0 or 1 and by handler message 2; may
     * be null for the first path.
     */
    private ReFreshInterFace freshInterFace;
    /**
     * One flag per row, by position: 0 means the description is collapsed, anything else expanded.
     * An empty list turns off the expand display entirely.
     */
    private ArrayList<Integer> countlist;
    /**
     * Selects the row layout: 2 shows only a result badge, while 0 and 1 also make GetListData
     * update local counts after a claim.
     */
    private int fromTaskPage = 0;
    /**
     * Holds the sub-item adapter of whichever row was bound last, since getView replaces it on
     * every call; it is not tied to any particular visible row.
     */
    private AssignMentItemAdapter assignMentItemAdapter;

    public AssignMentAdapter(Context context, List<RenWuBean.DataBean> messagelist,
                             ReFreshInterFace freshInterFace, ArrayList<Integer> countlist) {
        this.context = context;
        this.messagelist = messagelist;
        this.freshInterFace = freshInterFace;
        this.countlist = countlist;
    }

    /**
     * Replaces the row list without touching countlist, so the caller must keep the two the same
     * length.
     */
    public void SetData(List<RenWuBean.DataBean> messages) {
        this.messagelist = messages;
        notifyDataSetChanged();
    }

    public void setFromTaskPage(int fromTaskPage) {
        this.fromTaskPage = fromTaskPage;
    }

    /**
     * Gives the most recently bound row's sub-item adapter, per the overwrite in getView.
     */
    public AssignMentItemAdapter getAssignMentItemAdapter() {
        return assignMentItemAdapter;
    }

    @Override
    public int getCount() {
        return messagelist.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    /**
     * Visibility is reset and then rebuilt from the bean every time, because a recycled view still
     * carries the previous row's state.
     */
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_assignment, null, false);
            holder.renwulist = (ListView) view.findViewById(R.id.renwulist);
            holder.control_L = (LinearLayout) view.findViewById(R.id.control_L);
            holder.detailtext_L = (LinearLayout) view.findViewById(R.id.detailtext_L);
            holder.detail = (TextView) view.findViewById(R.id.detail);
            holder.image = (ImageView) view.findViewById(R.id.image);
            holder.go =  view.findViewById(R.id.go);
            holder.success_L = (LinearLayout) view.findViewById(R.id.success_L);
            holder.detailtext =  view.findViewById(R.id.detailtext);
            holder.ling =  view.findViewById(R.id.ling);
            holder.newling = view.findViewById(R.id.newling);
            holder.jianglititle = (TextView) view.findViewById(R.id.jianglititle);
            holder.err_L = (LinearLayout) view.findViewById(R.id.err_L);
            holder.title =  view.findViewById(R.id.title);
            holder.time =  view.findViewById(R.id.time);
            holder.gold_L = (LinearLayout) view.findViewById(R.id.gold_L);
            holder.gold =  view.findViewById(R.id.gold);
            holder.goldimage = (ImageView) view.findViewById(R.id.goldimage);
            holder.carsh_L = (LinearLayout) view.findViewById(R.id.carsh_L);
            holder.carsh =  view.findViewById(R.id.carsh);
            holder.carshimage = (ImageView) view.findViewById(R.id.carshimage);
            holder.youhuiquan_L = (LinearLayout) view.findViewById(R.id.youhuiquan_L);
            holder.youhuiquan =  view.findViewById(R.id.youhuiquan);
            holder.youhuiquanimage = (ImageView) view.findViewById(R.id.youhuiquanimage);
            holder.member_L = (LinearLayout) view.findViewById(R.id.member_L);
            holder.member =  view.findViewById(R.id.member);
            holder.memberimage = (ImageView) view.findViewById(R.id.memberimage);
            holder.line1_L = (LinearLayout) view.findViewById(R.id.line1_L);
            holder.line2_L = (AutoNextLineLinearlayout) view.findViewById(R.id.line2_L);
            holder.lay_item_btn = view.findViewById(R.id.lay_item_btn);
            holder.lay_reward = view.findViewById(R.id.lay_reward);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        //每次进来隐藏
        holder.gold_L.setVisibility(View.GONE);
        holder.carsh_L.setVisibility(View.GONE);
        holder.youhuiquan_L.setVisibility(View.GONE);
        holder.member_L.setVisibility(View.GONE);
        holder.line1_L.setVisibility(View.GONE);
        holder.line2_L.setVisibility(View.GONE);

        RenWuBean.DataBean bean = messagelist.get(i);
        holder.title.setText(bean.getTaskName());
        // A missing end date shows the open-ended label; otherwise the date string is shown as
        // given.
        if (StringUtils.isEmpty(bean.getGmtEnd())) {
            holder.time.setText("任务时间：长期有效");
        } else {
            holder.time.setText("任务时间：" + bean.getGmtEnd() + "到期");
        }
        holder.detailtext.setText(bean.getTaskDesc());

        List<RenWuBean.DataBean.TaskDetailsListBean> renwuinnerlist = bean.getTaskDetailsList();
        // Multi-task rows always show the button area and every sub-item from the bean,
        // unfiltered.
        if (bean.getTaskModel().equals("MULTIPLE_TASK")) {
            holder.lay_item_btn.setVisibility(View.VISIBLE);
            // A new sub-adapter is made on every bind, so a row's sub-items are always rebuilt
            // from its current bean.
            assignMentItemAdapter = new AssignMentItemAdapter(context, renwuinnerlist, bean, bean.getTaskModel());
            holder.go.setVisibility(View.GONE);
            holder.ling.setVisibility(View.GONE);
            holder.success_L.setVisibility(View.GONE);
            holder.err_L.setVisibility(View.GONE);
            holder.newling.setVisibility(View.GONE);
            // On page 2 there are no actions: a success badge needs at least one claim and
            // globalComplete equal to "100", else the failure badge.
            if (fromTaskPage == 2) {
                if (bean.getUserGetNum() > 0 && "100".equals(bean.getGlobalComplete())) {
                    holder.success_L.setVisibility(View.VISIBLE);
                } else {
                    holder.err_L.setVisibility(View.VISIBLE);
                }
            } else {
                // The order matters: an unclaimed task shows only the claim-task button even if
                // complete; then a claimed reward wins over a finished task, which wins over the
                // go-do button.
                if (bean.getIfGetTask() == 0) {
                    //任务未领取
                    holder.newling.setVisibility(View.VISIBLE);
                } else if (bean.getUserGetNum() > 0) {
                    //奖励已领取
                    holder.success_L.setVisibility(View.VISIBLE);
                } else if ("100".equals(bean.getGlobalComplete())) {
                    //用户任务被完成但未领取奖励
                    holder.ling.setVisibility(View.VISIBLE);
                } else {
                    //用户任务未完成
                    holder.go.setVisibility(View.VISIBLE);
                }
            }

            // A null or empty reward list hides the whole reward block.
            if (bean.getTaskRewardList() != null && bean.getTaskRewardList().size() > 0) {
                //只要有奖励就显示该模块
                holder.lay_reward.setVisibility(View.VISIBLE);
                holder.line1_L.setVisibility(View.VISIBLE);
                // Slots are positional, not by type: reward 0 goes to the first slot, 1 to the
                // second, 2 also reveals the second line, 3 the fourth; any reward past index 3 is
                // not shown. initReward picks the icon and text from the reward's own type.
                for (int j = 0; j < bean.getTaskRewardList().size(); j++) {
                    RenWuBean.DataBean.TaskRewardListBean rewardListBean = bean.getTaskRewardList().get(j);
                    if (j == 0)
                        initReward(rewardListBean, holder.gold_L, holder.goldimage, holder.gold);
                    else if (j == 1)
                        initReward(rewardListBean, holder.carsh_L, holder.carshimage, holder.carsh);
                    else if (j == 2) {
                        holder.line2_L.setVisibility(View.VISIBLE);
                        initReward(rewardListBean, holder.youhuiquan_L, holder.youhuiquanimage, holder.youhuiquan);
                    } else if (j == 3)
                        initReward(rewardListBean, holder.member_L, holder.memberimage, holder.member);
                }
            } else
                //无奖励则隐藏奖励模块
                holder.lay_reward.setVisibility(View.GONE);

        } else if (bean.getTaskModel().equals("LEVEL_TASK")) {
            // Level rows show no reward block; their sub-list is a filtered, reversed copy built
            // below.
            List<RenWuBean.DataBean.TaskDetailsListBean> taskBeanList = new ArrayList<>();
            holder.lay_reward.setVisibility(View.GONE);
            if (fromTaskPage == 2) {
                holder.lay_item_btn.setVisibility(View.VISIBLE);
                holder.go.setVisibility(View.GONE);
                holder.ling.setVisibility(View.GONE);
                holder.success_L.setVisibility(View.GONE);
                holder.err_L.setVisibility(View.GONE);
                holder.newling.setVisibility(View.GONE);
                // Success requires the claim count to equal userCount exactly, not merely exceed
                // zero.
                if (bean.getUserGetNum() == bean.userCount && "100".equals(bean.getGlobalComplete())) {
                    holder.success_L.setVisibility(View.VISIBLE);
                } else {
                    holder.err_L.setVisibility(View.VISIBLE);
                }
            }else{
                // Outside page 2 the whole button area is hidden, so go, ling and newling are not
                // reset in this branch.
                holder.lay_item_btn.setVisibility(View.GONE);
            }
            // Levels are taken up to and including the first one whose taskCompletePay is not
            // "100", each inserted at the front. Example: A "100", B "50", C gives [B, A]; C is
            // never reached.
            if (renwuinnerlist != null) {
                for (int j = 0; j < renwuinnerlist.size(); j++) {
                    RenWuBean.DataBean.TaskDetailsListBean taskDetailsListBean = renwuinnerlist.get(j);
                    taskBeanList.add(0, taskDetailsListBean);
                    if (!"100".equals(taskDetailsListBean.taskCompletePay)) {
                        break;
                    }
                }
            }
            assignMentItemAdapter = new AssignMentItemAdapter(context, taskBeanList, bean, bean.getTaskModel());
            // Tells the sub-adapter it is showing the filtered level list rather than all details.
            assignMentItemAdapter.setLevelTask(true);
        }
        // Set on whichever sub-adapter the branch above created; a task model that is neither
        // branch leaves the field at its previous value.
        assignMentItemAdapter.setFromTaskPage(fromTaskPage);
        assignMentItemAdapter.setItemAdapterListener(this);
        holder.renwulist.setAdapter(assignMentItemAdapter);

        // With flags present, the row's flag picks collapsed (hidden text, expand label, up arrow)
        // or expanded (text, collapse label, down arrow).
        if (countlist.size() > 0) {
            if (countlist.get(i) == 0) {
                holder.detailtext_L.setVisibility(View.GONE);
                holder.detail.setText("任务详情");
                Glide.with(context).load(R.mipmap.assginup).centerCrop().into(holder.image);
            } else {
                holder.detailtext_L.setVisibility(View.VISIBLE);
                holder.detail.setText("收起");
                Glide.with(context).load(R.mipmap.assgindown).centerCrop().into(holder.image);
            }
        }
        holder.control_L.setOnClickListener(v -> {
            //查看详情
            if (i >= countlist.size()) {
                return;
            }
            int count = countlist.get(i);
            // Toggles 0 to 1 and any nonzero value to 0, then redraws all rows so the branch above
            // applies the new state. Example: [0, 1] after tapping row 0 becomes [1, 1].
            countlist.set(i, count == 0 ? 1 : 0);
            notifyDataSetChanged();
        });
        holder.go.setOnClickListener(v -> initGo(bean));
        holder.ling.setOnClickListener(v -> {
            // Records the tapped row in a static field on the fragment before the claim request
            // starts.
            AssignMentChildFragment.Listposition = i;
            if (bean.getTaskModel().equals("MULTIPLE_TASK")) {
                // Row-level claim of a multi-task reward; a null detail makes GetListData send
                // detail id 0.
                GetListData(bean, null);
            } else if (bean.getTaskModel().equals("LEVEL_TASK")) {

            }
        });
        holder.newling.setOnClickListener(v -> LingRenWu(bean));
        return view;
    }

    /**
     * Logs an analytics event, then routes to a screen chosen by pageType, using pageParam as the
     * target; an unmatched type only logs.
     */
    private void initGo(RenWuBean.DataBean bean) {
        UmengUtils.umPoint(context, "personalcenter_tofinish");
        if ("INDEX_PAGE".equals(bean.getPageType())) {
            CommonUtils.goToMain(context, 0);
        } else if ("GOODS_DETAIL".equals(bean.getPageType())) {
            CommonUtils.goGoodsDetail(context, bean.getPageParam() + "", null);
        } else if ("LEVEL2_PAGE".equals(bean.getPageType())) {
            CommonUtils.goActivityPage(context, bean.getPageParam());
        } else if ("GOODS_LIST".equals(bean.getPageType())) {
            CommonUtils.goGoodsSpuListOriginal(context, bean.getPageParam(), null);
        } else if (TemplateEnum.LINK.type.equals(bean.getPageType())) {
            // One specific coupon link opens the in-app coupon screen instead of a web page.
            if (bean.getPageParam().contains("https://mall.store.example/v2/coupon/personal")) {
                CommonUtils.goReceiveDiscountAct(context);
            } else {
                // The user id is appended with "&", so pageParam is expected to already carry a
                // query string.
                CommonUtils.goToWeb(context, bean.getPageParam() + "&userid=" + CommonUtils.getUserId(), "");
            }
        } else if ("MAISHOU".equals(bean.getPageType())) {
            MacUtils.JumpSmall(context, CommonUtils.getUserId());
        }
    }

    /**
     * An unknown reward type leaves the slot hidden, since getView hid every slot first.
     */
    private void initReward(RenWuBean.DataBean.TaskRewardListBean bean, View view, ImageView imageView, TextView textView) {
        if (bean.getRewardType().equals("GOLD")) {
            // Icon, visibility and text are all set per type; gold and cash amounts pass through
            // subZeroAndDot before the unit suffix.
            imageView.setImageResource(R.mipmap.goldimage);
            view.setVisibility(View.VISIBLE);
            textView.setText(PriceShowUtil.subZeroAndDot(bean.getRewardAmount()) + "金币");
        } else if (bean.getRewardType().equals("RMB")) {
            imageView.setImageResource(R.mipmap.xianjinimage);
            view.setVisibility(View.VISIBLE);
            textView.setText(PriceShowUtil.subZeroAndDot(bean.getRewardAmount()) + "现金");
        } else if (bean.getRewardType().equals("COUPON")) {
            imageView.setImageResource(R.mipmap.assginyouhuiquanimage);
            view.setVisibility(View.VISIBLE);
            textView.setText(bean.getCouponName() + "");
        } else if (bean.getRewardType().equals("MEMBER")) {
            imageView.setImageResource(R.mipmap.memberimage);
            view.setVisibility(View.VISIBLE);
            textView.setText(CommonUtils.getMemberText(bean.getSendMember()));
        }
    }

    /**
     * Claims a reward for the whole task or for one detail; results arrive through the
     * RetrofitListener callbacks, with failures posted to myhandler.
     */
    public void GetListData(RenWuBean.DataBean bean1, RenWuBean.DataBean.TaskDetailsListBean taskBean) {
        Map params = new HashMap<>();
        params.put("taskId", bean1.getTaskId() + "");
        // Missing detail is sent as "0"; both ids are sent as strings.
        params.put("taskDetailId", taskBean != null ? taskBean.taskDetailId + "" : "0");
        Controller2.getMyData(context, Constants.LINGRENWU, params, ResultBean.class, new RetrofitListener<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                if (resultBean.status == ResultBean.CODE_200) {
                    GlobalApp.showToast("领取成功");
                    // Only on task pages 0 and 1 is the bean patched locally and the host told to
                    // reload; on page 2 nothing but the toast happens.
                    if (fromTaskPage == 0 || fromTaskPage == 1) {
                        // Raising userGetNum above zero makes the multi-task branch in getView
                        // show the success badge on redraw, since ifGetTask is already nonzero for
                        // a claimable task.
                        bean1.userGetNum = bean1.userGetNum + 1;
                        if (bean1.taskModel.equals("LEVEL_TASK") && taskBean != null) {
                            // Marks that single level as claimed so the sub-adapter can redraw its
                            // state.
                            taskBean.userGetNum = 1;
                        }
                        notifyDataSetChanged();
                        if (freshInterFace != null) {
                            freshInterFace.Refrash();
                        }
                    }
                } else {
                    // A non-200 status is shown as the server's msg text through handler case 3.
                    Message message = new Message();
                    message.what = 3;
                    message.obj = resultBean.msg;
                    myhandler.sendMessage(message);
                }
            }

            @Override
            public void onError(String error) {
                myhandler.sendEmptyMessage(1);
            }

            @Override
            public void closeRefresh() {
            }
        });
    }

    /**
     * Claims the task itself; sends taskId as is, unlike GetListData, which converts it to a
     * string.
     */
    public void LingRenWu(RenWuBean.DataBean bean) {
        Map params = new HashMap<>();
        params.put("taskId", bean.taskId);
        Controller2.getMyData(context, Constants.LINGQURENWU, params, ResultBean.class, new RetrofitListener<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                if (resultBean.status == ResultBean.CODE_200) {
                    GlobalApp.showToast("领取成功");
                    // Setting ifGetTask to 1 makes getView stop showing the claim-task button and
                    // move on to the progress checks.
                    bean.ifGetTask = 1;
                    notifyDataSetChanged();
                } else {
                    Message message = new Message();
                    message.what = 3;
                    message.obj = resultBean.msg;
                    myhandler.sendMessage(message);
                }
            }

            @Override
            public void onError(String error) {
                myhandler.sendEmptyMessage(1);
            }

            @Override
            public void closeRefresh() {
            }
        });
    }

    /**
     * Implemented by the host to reload the task data after a reward is claimed.
     */
    public interface ReFreshInterFace {
        void Refrash();
    }

    /**
     * Caches the row's views in the view tag so recycled rows skip the findViewById calls.
     */
    class ViewHolder {
        private ListView renwulist;
        private TextView title;
        private TextView time;
        private LinearLayout detailtext_L;
        private LinearLayout err_L;
        private LinearLayout success_L;
        private LinearLayout control_L;
        private TextView detail;
        private ImageView image;
        private TextView detailtext;
        private TextView ling;
        private TextView newling;
        private TextView jianglititle;
        private View lay_item_btn;
        private View lay_reward;
        private LinearLayout gold_L;
        private TextView gold;
        private ImageView goldimage;
        private LinearLayout carsh_L;
        private TextView carsh;
        private ImageView carshimage;
        private LinearLayout youhuiquan_L;
        private TextView youhuiquan;
        private ImageView youhuiquanimage;
        private LinearLayout member_L;
        private TextView member;
        private ImageView memberimage;
        private LinearLayout line1_L;
        private AutoNextLineLinearlayout line2_L;
        private TextView go;
    }

    /**
     * Callback from the sub-adapter: type 1 claims the task, 2 opens its target page, 3 claims the
     * given detail's reward; other values do nothing.
     */
    @Override
    public void itemAdapterClick(int type, RenWuBean.DataBean dataBean, RenWuBean.DataBean.TaskDetailsListBean taskBean) {
       if(type==1){
          //点击领取任务
           LingRenWu(dataBean);
       }else if(type==2){
           //点击去完成任务
           initGo(dataBean);
       }else if(type==3){
          //点击领取奖励
           GetListData(dataBean,taskBean);

       }
    }

    /**
     * Created without an explicit Looper, so it runs on the looper of the thread that constructs
     * the adapter. Code 1 shows the server-error string, 3 shows msg.obj, and 2 redraws the last
     * sub-adapter and calls freshInterFace.
     */
    Handler myhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    GlobalApp.showToast(context.getResources().getString(R.string.server_error));
                    break;
                case 2:
                    GlobalApp.showToast("领取成功");
                    if (assignMentItemAdapter != null) {
                        assignMentItemAdapter.notifyDataSetChanged();
                    }
                    freshInterFace.Refrash();
                    break;
                case 3:
                    GlobalApp.showToast(msg.obj.toString());
                    break;
            }
            // Returning false lets the Handler also run its own handleMessage after this callback.
            return false;
        }
    });
}
