/*
 * Renders the sub-tasks of one task as rows, each with a title, two read-only progress bars and
 * number labels for achieved, settled and target amounts. For rows in "LEVEL_TASK" mode, it also
 * shows a reward line and exactly one action control, chosen from the task's claim state and
 * progress. Taps on the three clickable controls are passed to the registered ItemAdapterListener
 * with an action code plus the parent DataBean and row bean. The setters for the source page, the
 * level flag and the listener change how later getView calls render or act. Rows that are already
 * inflated keep the source-page colours they were created with.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.bean.RenWuBean;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.PriceShowUtil;

import java.text.DecimalFormat;
import java.util.List;

public class AssignMentItemAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, so getCount and getView always read its current contents.
     */
    private List<RenWuBean.DataBean.TaskDetailsListBean> messagelist;
    private RenWuBean.DataBean dataBean;// 包含了大任务信息

    /**
     * Only the exact value "LEVEL_TASK" turns on the reward line and the action controls in
     * getView.
     */
    private String taskModel;
    private int fromTaskPage=0;//从哪一个界面过来的任务详情 除了未领取页面的都是0，未领取页面的为2

    /**
     * Affects titles only: when true, only the row at position 0 shows a name.
     */
    private boolean isLevelTask;//此任务是否为多级任务 默认为false
    private ItemAdapterListener itemAdapterListener;

    public AssignMentItemAdapter(Context context, List<RenWuBean.DataBean.TaskDetailsListBean> messagelist, RenWuBean.DataBean dataBean, String taskModel) {
        super();
        this.context = context;
        this.messagelist = messagelist;
        this.dataBean = dataBean;
        this.taskModel = taskModel;
    }

    public void setFromTaskPage(int fromTaskPage) {
        this.fromTaskPage = fromTaskPage;
    }

    public void setLevelTask(boolean levelTask) {
        isLevelTask = levelTask;
    }

    public void setItemAdapterListener(ItemAdapterListener itemAdapterListener) {
        this.itemAdapterListener = itemAdapterListener;
    }

    @Override
    public int getCount() {
        return messagelist.size();
    }

    @Override
    public Object getItem(int position) {
        return messagelist.get(position);

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        private TextView title;

        private SeekBar myprogress;
        private TextView Cname;
        private TextView Tname;
        private SeekBar myprogress1;
        private TextView Pname;

        private TextView newling;
        private TextView go;
        private TextView ling;
        private TextView tv_reward;

        private View lay_child_btn, lay_child_reward;
        private ImageView imv_reward;

        private TextView tv_over;
    }

    /**
     * Reuses rows through a ViewHolder stored as the view tag, then rebinds every value from the
     * bean at position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_assignlist, null, false);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.myprogress = (SeekBar) convertView.findViewById(R.id.myprogress);
            holder.myprogress1 = (SeekBar) convertView.findViewById(R.id.myprogress1);
            holder.Cname = (TextView) convertView.findViewById(R.id.Cname);
            holder.Tname = (TextView) convertView.findViewById(R.id.Tname);
            holder.Pname = (TextView) convertView.findViewById(R.id.Pname);

            holder.newling = (TextView) convertView.findViewById(R.id.newling);
            holder.go = (TextView) convertView.findViewById(R.id.go);
            holder.ling = (TextView) convertView.findViewById(R.id.ling);
            holder.tv_reward = (TextView) convertView.findViewById(R.id.tv_reward);
            holder.lay_child_btn = convertView.findViewById(R.id.lay_child_btn);
            holder.lay_child_reward = convertView.findViewById(R.id.lay_child_reward);
            holder.imv_reward = (ImageView) convertView.findViewById(R.id.imv_reward);
            holder.tv_over = (TextView) convertView.findViewById(R.id.tv_over);

            // Runs only when a row is first inflated, so the source page must be set before the
            // list first draws; recycled rows keep their original styling.
            if (fromTaskPage==2){
                holder.myprogress.setProgressDrawable(context.getResources().getDrawable(R.drawable.assprogress_bar_layer_list3));// 设置已经达成的进度
                holder.myprogress1.setProgressDrawable(context.getResources().getDrawable(R.drawable.assprogress_bar_layer_list2));// 设置达成结算完成的进度
                holder.Pname.setTextColor(context.getResources().getColor(R.color.color_666));// 已完成的进度
                holder.Cname.setTextColor(context.getResources().getColor(R.color.color_666));// 已完成的进度
                holder.Tname.setTextColor(context.getResources().getColor(R.color.color_666));// 已完成的进度
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final RenWuBean.DataBean.TaskDetailsListBean messageBean = messagelist.get(position);

        // All three strings must parse as numbers, otherwise getView throws; the progress bars and
        // labels are built from these values.
        double target = Double.parseDouble(messageBean.getTaskTarget());// 总次数
        double achieved = Double.parseDouble(messageBean.getUserTarget());// 达成原
        double settled = Double.parseDouble(messageBean.getUserTargetPay());// 达成结算完成

        if (isLevelTask){
            // Blanking titles after the first row makes all rows read as levels under one heading.
            holder.title.setText(position==0?messageBean.taskDetailName:"");
        }else{
            holder.title.setText(messageBean.taskDetailName);
        }

        DecimalFormat format = new DecimalFormat("0.00");

        // Two-decimal text is the default for money tasks, e.g. 12.5 shows "12.50"; for BY_COUNT
        // it is overwritten with whole numbers, e.g. 3.0 shows "3".
        holder.Cname.setText(format.format(achieved) + "");// 达成原
        holder.Pname.setText(format.format(settled) + "");// 达成结算完成

        if (messageBean.getCountType().equals("BY_COUNT")) {//按次
            holder.Cname.setText((int) achieved + "");// 达成原
            holder.Pname.setText((int) settled + "");// 达成结算完成
            holder.Tname.setText((int) target + "");
        } else {//按金钱
            holder.Tname.setText(format.format(target) + "");
        }

        // The int casts truncate: a target of 9.99 gives a max of 9, and an achieved 4.7 gives
        // progress 4.
        holder.myprogress.setMax((int) target);// 设置达成原进度
        // Disabling the SeekBars keeps them as display-only bars the user cannot drag.
        holder.myprogress.setClickable(false);
        holder.myprogress.setEnabled(false);
        holder.myprogress.setProgress((int) achieved);

        holder.myprogress1.setMax((int) target);//设置完成的进度
        holder.myprogress1.setClickable(false);
        holder.myprogress1.setEnabled(false);
        holder.myprogress1.setProgress((int) settled);

        //多级任务
        if (taskModel != null && taskModel.equals("LEVEL_TASK")) {
            holder.lay_child_reward.setVisibility(View.VISIBLE);
            holder.lay_child_btn.setVisibility(View.VISIBLE);
            // A null or empty rewardType is stored back on the bean as "" so the equals chain
            // below never hits null; an unmatched type hides the reward line.
            if (!TextUtils.isEmpty(messageBean.rewardType)) {
            } else {
                messageBean.rewardType = "";
            }
            if (messageBean.rewardType.equals("GOLD")) {
                holder.imv_reward.setImageResource(R.mipmap.goldimage);
                holder.tv_reward.setText(PriceShowUtil.subZeroAndDot(messageBean.getRewardAmount()) + "金币");
            } else if (messageBean.rewardType.equals("RMB")) {
                holder.imv_reward.setImageResource(R.mipmap.xianjinimage);
                holder.tv_reward.setText(PriceShowUtil.subZeroAndDot(messageBean.getRewardAmount()) + "现金");
            } else if (messageBean.rewardType.equals("COUPON")) {
                holder.imv_reward.setImageResource(R.mipmap.assginyouhuiquanimage);
                holder.tv_reward.setText(messageBean.getCouponName() + "");
            } else if (messageBean.rewardType.equals("MEMBER")) {
                holder.imv_reward.setImageResource(R.mipmap.memberimage);
                holder.tv_reward.setText(CommonUtils.getMemberText(messageBean.getSendMember()));
            } else {
                holder.lay_child_reward.setVisibility(View.GONE);
            }
            //领取按钮处理
            holder.newling.setVisibility(View.GONE);
            holder.go.setVisibility(View.GONE);
            holder.ling.setVisibility(View.GONE);
            holder.tv_over.setVisibility(View.GONE);
            // The checks run in priority order. For example, with target 10, settled 10 and
            // taskComplete "90", no earlier check matches and the last branch shows the status
            // text.
            if (dataBean.ifGetTask == 0) {//未领取该任务
                holder.newling.setVisibility(View.VISIBLE);//领取任务
            } else if (messageBean.userGetNum > 0) {//已完成任务
                holder.tv_over.setText("已完成");
                holder.tv_over.setVisibility(View.VISIBLE);
            } else if ("100".equals(messageBean.taskComplete)) {//完成进度是100 允许领取子任务奖励
                holder.ling.setVisibility(View.VISIBLE);//去领取
            } else if (
                    settled < target//settled为达成结算完成数，target为总次数
            ) {//没有达成 仍然执行中
                holder.go.setVisibility(View.VISIBLE);//去达成
            } else {
                holder.tv_over.setText("待收货");
                holder.tv_over.setVisibility(View.VISIBLE);
            }
            //点击事件
            holder.newling.setOnClickListener(v -> {
                if (itemAdapterListener != null) {
                    itemAdapterListener.itemAdapterClick(1,dataBean, messageBean);//领取任务
                }
            });
            holder.go.setOnClickListener(v -> {
                if (itemAdapterListener != null) {
                    itemAdapterListener.itemAdapterClick(2,dataBean, messageBean);//去达成
                    // Logs whether a listener was present when the control was tapped.
                    DzqLogUtil.showLogE("ddddd","true");
                } else {
                    DzqLogUtil.showLogE("ddddd","false");
                }

            });
            holder.ling.setOnClickListener(v -> {
                if (itemAdapterListener != null) {
                    itemAdapterListener.itemAdapterClick(3,dataBean, messageBean);//领取奖励
                }
            });
        } else {
            //如果是其他任务 则隐藏子任务领取相关的内容
            holder.lay_child_reward.setVisibility(View.GONE);
            holder.lay_child_btn.setVisibility(View.GONE);
        }
        // Placed after both branches so that page 2 hides the action controls even in LEVEL_TASK
        // mode.
        if (fromTaskPage==2){
            holder.lay_child_btn.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Despite its name, the int parameter carries the action code 1, 2 or 3, not a list position.
     */
    public interface ItemAdapterListener {

        /**
         * @param position 1:领取任务 2:去达成 3:领取奖励
         * @param messageBean
         */
        void itemAdapterClick(int position,RenWuBean.DataBean dataBean,RenWuBean.DataBean.TaskDetailsListBean messageBean);
    }
}
