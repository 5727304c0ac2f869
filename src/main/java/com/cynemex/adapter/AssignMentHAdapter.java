/*
 * Binds task rows from RenWuBean.DataBean entries into ListView items. Each item shows the task
 * name, expiry, description, reward badges, a claim status and a nested ListView of task details
 * driven by AssignMentItemHAdapter. getView branches on the task model: MULTIPLE_TASK rows take
 * their status from task-wide completion and list every detail, while LEVEL_TASK rows pick one
 * current level, show its single reward and pass only that level to the nested list. A parallel
 * countlist of 0/1 flags records which rows have their description expanded, toggled by tapping
 * the row's control area. Claim requests go out through GetListData over xUtils HTTP, and the
 * outcome comes back through myhandler, which shows a toast and, on success, redraws the list.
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
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.PriceShowUtil;
import com.cynemex.utils.StringUtils;
import com.cynemex.utils.TDevice;
import com.cynemex.bean.ResultBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The three lists are held by reference, not copied, so changes made while binding (member labels,
 * expand flags) land in the caller's own list objects.
 */
public class AssignMentHAdapter  extends BaseAdapter {
    private Context context;
    /**
     * getView reassigns this to the current row's task details, so between binds it refers to the
     * last bound row's list rather than to the list passed in.
     */
    private List<RenWuBean.DataBean.TaskDetailsListBean> itemlist;
    /**
     * Holds the single level chosen by the latest LEVEL_TASK bind; each such bind replaces it with
     * a new list, so nested adapters built for earlier rows keep their own one-item list.
     */
    private List<RenWuBean.DataBean.TaskDetailsListBean> getitemlist=new ArrayList<>();
    /**
     * One entry per row: getCount is its size, and every per-row lookup in getView and in the
     * click listeners indexes it by position.
     */
    private List<RenWuBean.DataBean>messagelist;
    /**
     * Nested adapter most recently built by getView; it is rebuilt only for MULTIPLE_TASK and
     * LEVEL_TASK rows, and a row with any other model receives whichever adapter the previous bind
     * left here.
     */
    private AssignMentItemHAdapter adapter;
    /**
     * Expand flags indexed like messagelist: 0 means the row's description is collapsed, 1 means
     * expanded; getView reads them and the control_L click flips them.
     */
    private ArrayList<Integer> countlist;
    private boolean show=false;
    /**
     * taskDetailId of the level chosen by the latest LEVEL_TASK bind; the ling click reads this
     * shared field at tap time, not a per-row copy.
     */
    private int detailid;
    public AssignMentHAdapter(Context context, List<RenWuBean.DataBean> messagelist, List<RenWuBean.DataBean.TaskDetailsListBean> itemlist, ArrayList<Integer> countlist) {
        this.context = context;
        this.messagelist = messagelist;
        this.itemlist = itemlist;
        this.countlist = countlist;
    }
    /**
     * Swaps in new lists by reference and asks the ListView to rebind every visible row; countlist
     * is read with the same positions as messagelist.
     */
    public void SetData( List<RenWuBean.DataBean> messagelist, List<RenWuBean.DataBean.TaskDetailsListBean> itemlist, ArrayList<Integer> countlist){
        this.messagelist=messagelist;
        this.itemlist=itemlist;
        this.countlist=countlist;
        notifyDataSetChanged();
    }
    /**
     * The row count follows messagelist alone; itemlist and countlist do not limit it.
     */
    @Override
    public int getCount() {
        return messagelist.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        boolean noRewardShown=true;
        DzqLogUtil.showLogE("sdsdsd","ssss");
        final ViewHolder holder;
        // A new row is inflated only when the ListView has none to recycle; its child views are
        // found once and cached in a ViewHolder kept as the view's tag, so later binds skip
        // findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_assignment, null, false);
            holder.renwulist=convertView.findViewById(R.id.renwulist);
            holder.control_L=convertView.findViewById(R.id.control_L);
            holder.detailtext_L=convertView.findViewById(R.id.detailtext_L);
            holder.detail=convertView.findViewById(R.id.detail);
            holder.image=convertView.findViewById(R.id.image);
            holder.go=convertView.findViewById(R.id.go);
            holder.success_L=convertView.findViewById(R.id.success_L);
            holder.err_L=convertView.findViewById(R.id.err_L);
            holder.detailtext=convertView.findViewById(R.id.detailtext);
            holder.ling=convertView.findViewById(R.id.ling);
            holder.jianglititle=convertView.findViewById(R.id.jianglititle);
            holder.title=convertView.findViewById(R.id.title);
            holder.time=convertView.findViewById(R.id.time);
            holder.gold_L=convertView.findViewById(R.id.gold_L);
            holder.gold=convertView.findViewById(R.id.gold);
            holder.goldimage=convertView.findViewById(R.id.goldimage);
            holder.carsh_L=convertView.findViewById(R.id.carsh_L);
            holder.carsh=convertView.findViewById(R.id.carsh);
            holder.carshimage=convertView.findViewById(R.id.carshimage);
            holder.youhuiquan_L=convertView.findViewById(R.id.youhuiquan_L);
            holder.youhuiquan=convertView.findViewById(R.id.youhuiquan);
            holder.youhuiquanimage=convertView.findViewById(R.id.youhuiquanimage);
            holder.member_L=convertView.findViewById(R.id.member_L);
            holder.member=convertView.findViewById(R.id.member);
            holder.memberimage=convertView.findViewById(R.id.memberimage);
            holder.line1_L=convertView.findViewById(R.id.line1_L);
            holder.line2_L=convertView.findViewById(R.id.line2_L);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Replace member level codes with their display names
        if (messagelist.get(position).getTaskRewardList()!=null){
            // The labels are written back into the row's own reward beans, so the next bind of the
            // same row finds labels instead of codes and no branch matches again. Codes not listed
            // here are left unchanged, and both FANS and 688NORMAL map to the same label.
            for (int i=0;i<messagelist.get(position).getTaskRewardList().size();i++){
                if ("FANS".equals(messagelist.get(position).getTaskRewardList().get(i).getSendMember())){
                    messagelist.get(position).getTaskRewardList().get(i).setSendMember("金卡");
                }else if ("NORMAL".equals(messagelist.get(position).getTaskRewardList().get(i).getSendMember())){
                    messagelist.get(position).getTaskRewardList().get(i).setSendMember("黑卡");
                }else if ("ULTIMATE".equals(messagelist.get(position).getTaskRewardList().get(i).getSendMember())){
                    messagelist.get(position).getTaskRewardList().get(i).setSendMember("旗舰店");
                }else if ("MANAGER".equals(messagelist.get(position).getTaskRewardList().get(i).getSendMember())){
                    messagelist.get(position).getTaskRewardList().get(i).setSendMember("大客户");
                }else if ("PARTNER".equals(messagelist.get(position).getTaskRewardList().get(i).getSendMember())){
                    messagelist.get(position).getTaskRewardList().get(i).setSendMember("合伙人");
                }else if ("EXPERIENCE".equals(messagelist.get(position).getTaskRewardList().get(i).getSendMember())){
                    messagelist.get(position).getTaskRewardList().get(i).setSendMember("体验会员");
                }else if ("688NORMAL".equals(messagelist.get(position).getTaskRewardList().get(i).getSendMember())){
                    messagelist.get(position).getTaskRewardList().get(i).setSendMember("金卡");
                }
            }
        }
        // From here on, the shared itemlist field points at this row's details; the LEVEL_TASK
        // branch below reads it to choose a level.
        itemlist=messagelist.get(position).getTaskDetailsList();
        // This check and those below call equals on taskModel (and here on globalComplete), so
        // every row needs non-null values for both.
        if (messagelist.get(position).getTaskModel().equals("MULTIPLE_TASK")){

            // For MULTIPLE_TASK rows, success_L shows only when globalComplete is exactly "100"
            // and userGetNum is above 0; every other case shows err_L, and go and ling are hidden
            // in all three branches.
            if (messagelist.get(position).getGlobalComplete().equals("100")){
                if (messagelist.get(position).getUserGetNum()>0){
                    holder.go.setVisibility(View.GONE);
                    holder.ling.setVisibility(View.GONE);
                    holder.success_L.setVisibility(View.VISIBLE);
                    holder.err_L.setVisibility(View.GONE);
                }else {
                    holder.go.setVisibility(View.GONE);
                    holder.ling.setVisibility(View.GONE);
                    holder.success_L.setVisibility(View.GONE);
                    holder.err_L.setVisibility(View.VISIBLE);
                }
            }else {
                holder.go.setVisibility(View.GONE);
                holder.ling.setVisibility(View.GONE);
                holder.success_L.setVisibility(View.GONE);
                holder.err_L.setVisibility(View.VISIBLE);
            }


        }
        // Listeners are replaced on every bind, so a recycled row's lambdas capture the current
        // position rather than the one it was first inflated for.
        holder.go.setOnClickListener((v)->{
            CommonUtils.goToMain(context,0);
        });
        // Sends a claim for this row: MULTIPLE_TASK passes "0" as the detail id, and LEVEL_TASK
        // passes detailid as it stands when tapped; other models send nothing.
        holder.ling.setOnClickListener((v)->{
            if (messagelist.get(position).getTaskModel().equals("MULTIPLE_TASK")){
                GetListData(""+messagelist.get(position).getTaskId(),"0");
            }else if (messagelist.get(position).getTaskModel().equals("LEVEL_TASK")){
                GetListData(""+messagelist.get(position).getTaskId(),""+detailid);
            }
        });
        holder.title.setText(messagelist.get(position).getTaskName());
        // When StringUtils.isEmpty reports gmtEnd empty, the row is labelled long-term; otherwise
        // the raw gmtEnd text is shown followed by the expiry suffix.
        if (StringUtils.isEmpty(messagelist.get(position).getGmtEnd())){
            holder.time.setText("任务时间："+"长期有效");
        }else {
            holder.time.setText("任务时间："+messagelist.get(position).getGmtEnd()+"到期");
        }
        // All four reward slots and both reward lines start hidden on every bind so a recycled row
        // never keeps badges from another task; the branches below only turn on what this row
        // needs.
        holder.gold_L.setVisibility(View.GONE);
        holder.carsh_L.setVisibility(View.GONE);
        holder.youhuiquan_L.setVisibility(View.GONE);
        holder.member_L.setVisibility(View.GONE);
        holder.line1_L.setVisibility(View.GONE);
        holder.line2_L.setVisibility(View.GONE);
        holder.detailtext.setText(messagelist.get(position).getTaskDesc());
        // MULTIPLE_TASK rewards go into fixed slots by list index: index 0 in gold_L, 1 in
        // carsh_L, 2 in youhuiquan_L and 3 in member_L. Each slot's icon and text follow that
        // reward's rewardType, and a type other than GOLD, RMB, COUPON or MEMBER leaves its slot
        // hidden.
        if (messagelist.get(position).getTaskModel().equals("MULTIPLE_TASK")){
            if (messagelist.get(position).getTaskRewardList()!=null){
                if (messagelist.get(position).getTaskRewardList().size()>0){
                    holder.jianglititle.setVisibility(View.VISIBLE);
                    // More than two rewards light both lines; youhuiquan_L is filled only when the
                    // list holds exactly three rewards and member_L only when it holds exactly
                    // four. Example: three rewards [GOLD, RMB, COUPON] show line1_L and line2_L
                    // and fill gold_L, carsh_L and youhuiquan_L, while member_L stays hidden.
                    if (messagelist.get(position).getTaskRewardList().size()>2){
                        holder.line1_L.setVisibility(View.VISIBLE);
                        holder.line2_L.setVisibility(View.VISIBLE);
                        // Each slot is tested against the four types with separate ifs; a reward
                        // carries one rewardType, so at most one of them matches.
                        if (messagelist.get(position).getTaskRewardList().get(0).getRewardType().equals("GOLD")){
                            holder.goldimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.goldimage));
                            holder.gold_L.setVisibility(View.VISIBLE);
                            // GOLD and RMB show the amount passed through
                            // PriceShowUtil.subZeroAndDot plus a coin or cash suffix, COUPON shows
                            // the coupon name, and MEMBER shows the sendMember label rewritten at
                            // the top of getView.
                            holder.gold.setText(PriceShowUtil.subZeroAndDot(messagelist.get(position).getTaskRewardList().get(0).getRewardAmount())+"金币");
                        }
                        if (messagelist.get(position).getTaskRewardList().get(0).getRewardType().equals("RMB")){
                            holder.goldimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.xianjinimage));
                            holder.gold_L.setVisibility(View.VISIBLE);
                            holder.gold.setText(PriceShowUtil.subZeroAndDot(messagelist.get(position).getTaskRewardList().get(0).getRewardAmount())+"现金");
                        }
                        if (messagelist.get(position).getTaskRewardList().get(0).getRewardType().equals("COUPON")){
                            holder.goldimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.assginyouhuiquanimage));
                            holder.gold_L.setVisibility(View.VISIBLE);
                            holder.gold.setText(""+messagelist.get(position).getTaskRewardList().get(0).getCouponName());
                        }
                        if (messagelist.get(position).getTaskRewardList().get(0).getRewardType().equals("MEMBER")){
                            holder.goldimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.memberimage));
                            holder.gold_L.setVisibility(View.VISIBLE);
                            holder.gold.setText(""+messagelist.get(position).getTaskRewardList().get(0).getSendMember());
                        }
                        if (messagelist.get(position).getTaskRewardList().get(1).getRewardType().equals("GOLD")){
                            holder.carshimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.goldimage));
                            holder.carsh_L.setVisibility(View.VISIBLE);
                            holder.carsh.setText(PriceShowUtil.subZeroAndDot(messagelist.get(position).getTaskRewardList().get(1).getRewardAmount())+"金币");
                        }
                        if (messagelist.get(position).getTaskRewardList().get(1).getRewardType().equals("RMB")){
                            holder.carshimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.xianjinimage));
                            holder.carsh_L.setVisibility(View.VISIBLE);
                            holder.carsh.setText(PriceShowUtil.subZeroAndDot(messagelist.get(position).getTaskRewardList().get(1).getRewardAmount())+"现金");
                        }
                        if (messagelist.get(position).getTaskRewardList().get(1).getRewardType().equals("COUPON")){
                            holder.carshimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.assginyouhuiquanimage));
                            holder.carsh_L.setVisibility(View.VISIBLE);
                            holder.carsh.setText(""+messagelist.get(position).getTaskRewardList().get(1).getCouponName());
                        }
                        if (messagelist.get(position).getTaskRewardList().get(1).getRewardType().equals("MEMBER")){
                            holder.carshimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.memberimage));
                            holder.carsh_L.setVisibility(View.VISIBLE);
                            holder.carsh.setText(""+messagelist.get(position).getTaskRewardList().get(1).getSendMember());
                        }
                        if (messagelist.get(position).getTaskRewardList().size()==3){
                            if (messagelist.get(position).getTaskRewardList().get(2).getRewardType().equals("GOLD")){
                                holder.youhuiquanimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.goldimage));
                                holder.youhuiquan_L.setVisibility(View.VISIBLE);
                                holder.youhuiquan.setText(PriceShowUtil.subZeroAndDot(messagelist.get(position).getTaskRewardList().get(2).getRewardAmount())+"金币");
                            }
                            if (messagelist.get(position).getTaskRewardList().get(2).getRewardType().equals("RMB")){
                                holder.youhuiquanimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.xianjinimage));
                                holder.youhuiquan_L.setVisibility(View.VISIBLE);
                                holder.youhuiquan.setText(PriceShowUtil.subZeroAndDot(messagelist.get(position).getTaskRewardList().get(2).getRewardAmount())+"现金");
                            }
                            if (messagelist.get(position).getTaskRewardList().get(2).getRewardType().equals("COUPON")){
                                holder.youhuiquanimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.assginyouhuiquanimage));
                                holder.youhuiquan_L.setVisibility(View.VISIBLE);
                                holder.youhuiquan.setText(""+messagelist.get(position).getTaskRewardList().get(2).getCouponName());
                            }
                            if (messagelist.get(position).getTaskRewardList().get(2).getRewardType().equals("MEMBER")){
                                holder.youhuiquanimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.memberimage));
                                holder.youhuiquan_L.setVisibility(View.VISIBLE);
                                holder.youhuiquan.setText(""+messagelist.get(position).getTaskRewardList().get(2).getSendMember());
                            }
                        }
                        if (messagelist.get(position).getTaskRewardList().size()==4){
                            if (messagelist.get(position).getTaskRewardList().get(3).getRewardType().equals("GOLD")){
                                holder.memberimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.goldimage));
                                holder.member_L.setVisibility(View.VISIBLE);
                                holder.member.setText(PriceShowUtil.subZeroAndDot(messagelist.get(position).getTaskRewardList().get(3).getRewardAmount())+"金币");
                            }
                            if (messagelist.get(position).getTaskRewardList().get(3).getRewardType().equals("RMB")){
                                holder.memberimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.xianjinimage));
                                holder.member_L.setVisibility(View.VISIBLE);
                                holder.member.setText(PriceShowUtil.subZeroAndDot(messagelist.get(position).getTaskRewardList().get(3).getRewardAmount())+"现金");
                            }
                            if (messagelist.get(position).getTaskRewardList().get(3).getRewardType().equals("COUPON")){
                                holder.memberimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.assginyouhuiquanimage));
                                holder.member_L.setVisibility(View.VISIBLE);
                                holder.member.setText(""+messagelist.get(position).getTaskRewardList().get(3).getCouponName());
                            }
                            if (messagelist.get(position).getTaskRewardList().get(3).getRewardType().equals("MEMBER")){
                                holder.memberimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.memberimage));
                                holder.member_L.setVisibility(View.VISIBLE);
                                holder.member.setText(""+messagelist.get(position).getTaskRewardList().get(3).getSendMember());
                            }
                        }
                    }else {
                        // One or two rewards fit on line1_L alone: index 0 goes to gold_L and,
                        // only when there are exactly two, index 1 goes to carsh_L.
                        holder.line1_L.setVisibility(View.VISIBLE);
                        if (messagelist.get(position).getTaskRewardList().get(0).getRewardType().equals("GOLD")){
                            holder.goldimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.goldimage));
                            holder.gold_L.setVisibility(View.VISIBLE);
                            holder.gold.setText(PriceShowUtil.subZeroAndDot(messagelist.get(position).getTaskRewardList().get(0).getRewardAmount())+"金币");
                        }
                        if (messagelist.get(position).getTaskRewardList().get(0).getRewardType().equals("RMB")){
                            holder.goldimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.xianjinimage));
                            holder.gold_L.setVisibility(View.VISIBLE);
                            holder.gold.setText(PriceShowUtil.subZeroAndDot(messagelist.get(position).getTaskRewardList().get(0).getRewardAmount())+"现金");
                        }
                        if (messagelist.get(position).getTaskRewardList().get(0).getRewardType().equals("COUPON")){
                            holder.goldimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.assginyouhuiquanimage));
                            holder.gold_L.setVisibility(View.VISIBLE);
                            holder.gold.setText(""+messagelist.get(position).getTaskRewardList().get(0).getCouponName());
                        }
                        if (messagelist.get(position).getTaskRewardList().get(0).getRewardType().equals("MEMBER")){
                            holder.goldimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.memberimage));
                            holder.gold_L.setVisibility(View.VISIBLE);
                            holder.gold.setText(""+messagelist.get(position).getTaskRewardList().get(0).getSendMember());
                        }
                        if (messagelist.get(position).getTaskRewardList().size()==2){
                            if (messagelist.get(position).getTaskRewardList().get(1).getRewardType().equals("GOLD")){
                                holder.carshimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.goldimage));
                                holder.carsh_L.setVisibility(View.VISIBLE);
                                holder.carsh.setText(PriceShowUtil.subZeroAndDot(messagelist.get(position).getTaskRewardList().get(1).getRewardAmount())+"金币");
                            }
                            if (messagelist.get(position).getTaskRewardList().get(1).getRewardType().equals("RMB")){
                                holder.carshimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.xianjinimage));
                                holder.carsh_L.setVisibility(View.VISIBLE);
                                holder.carsh.setText(PriceShowUtil.subZeroAndDot(messagelist.get(position).getTaskRewardList().get(1).getRewardAmount())+"现金");
                            }
                            if (messagelist.get(position).getTaskRewardList().get(1).getRewardType().equals("COUPON")){
                                holder.carshimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.assginyouhuiquanimage));
                                holder.carsh_L.setVisibility(View.VISIBLE);
                                holder.carsh.setText(""+messagelist.get(position).getTaskRewardList().get(1).getCouponName());
                            }
                            if (messagelist.get(position).getTaskRewardList().get(1).getRewardType().equals("MEMBER")){
                                holder.carshimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.memberimage));
                                holder.carsh_L.setVisibility(View.VISIBLE);
                                holder.carsh.setText(""+messagelist.get(position).getTaskRewardList().get(1).getSendMember());
                            }
                        }
                    }  }else {
                    // A MULTIPLE_TASK row with an empty or null reward list hides only the reward
                    // title; the slots and lines were already hidden above.
                    holder.jianglititle.setVisibility(View.GONE);
                }  }else {
                holder.jianglititle.setVisibility(View.GONE);

            }
        } if (messagelist.get(position).getTaskModel().equals("MULTIPLE_TASK")){

            // MULTIPLE_TASK rows hand the whole detail list and its size to the nested adapter, so
            // every step is listed.
            adapter = new AssignMentItemHAdapter(context,itemlist,itemlist.size(), messagelist.get(position).getTaskModel());
        }else  if (messagelist.get(position).getTaskModel().equals("LEVEL_TASK")){
            // A fresh list on each bind keeps earlier rows' nested adapters pointing at their own
            // chosen level.
            getitemlist=new ArrayList<>();
            // Pick the first level that is not yet completed or not yet claimed
            for (int i=0;i<itemlist.size();i++){
                // A level is chosen when taskComplete is not "100", or when it is "100" but
                // userGetNum is 0; completed and claimed levels are skipped. Example: [100
                // claimed, 100 unclaimed, 40] stops at index 1, and so does [100 claimed, 40, 0].
                if (!"100".equals(itemlist.get(i).getTaskComplete())){
                    getitemlist.add(itemlist.get(i));
                    detailid=itemlist.get(i).getTaskDetailId();
                    break;
                }if (itemlist.get(i).getUserGetNum()==0){
                    getitemlist.add(itemlist.get(i));
                    detailid=itemlist.get(i).getTaskDetailId();
                    break;

                }
            } if (getitemlist.size()==0){
                // When every level is completed and claimed, the last level is shown. Both this
                // step and the loop need a non-empty detail list, because get(itemlist.size()-1)
                // throws IndexOutOfBoundsException on an empty one.
                getitemlist.add(itemlist.get(itemlist.size()-1));
                detailid=itemlist.get(itemlist.size()-1).getTaskDetailId();
            } if ("100".equals(getitemlist.get(0).getTaskComplete())&&getitemlist.get(0).getUserGetNum()==0){
                // For the chosen level, "completed but unclaimed" and "not completed" both show
                // err_L, while completed with userGetNum above 0 shows success_L. A negative
                // userGetNum on a completed level matches none of the three, so the recycled
                // status stays as it was.
                holder.go.setVisibility(View.GONE);
                holder.ling.setVisibility(View.GONE);
                holder.success_L.setVisibility(View.GONE);
                holder.err_L.setVisibility(View.VISIBLE);
            }else if (!"100".equals(getitemlist.get(0).getTaskComplete())){
                holder.go.setVisibility(View.GONE);
                holder.ling.setVisibility(View.GONE);
                holder.success_L.setVisibility(View.GONE);
                holder.err_L.setVisibility(View.VISIBLE);
            }else if ("100".equals(getitemlist.get(0).getTaskComplete())&&getitemlist.get(0).getUserGetNum()>0){
                holder.go.setVisibility(View.GONE);
                holder.ling.setVisibility(View.GONE);
                holder.success_L.setVisibility(View.VISIBLE);
                holder.err_L.setVisibility(View.GONE);
            }
            // A LEVEL_TASK row shows only the chosen level's single reward, always in gold_L, and
            // these branches are else-ifs, so at most one runs.
            if (getitemlist.get(0).getRewardType().equals("GOLD")){
                noRewardShown=false;
                holder.goldimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.goldimage));
                holder.gold_L.setVisibility(View.VISIBLE);
                holder.gold.setText(PriceShowUtil.subZeroAndDot(getitemlist.get(0).getRewardAmount())+"金币");
            }
            else if (getitemlist.get(0).getRewardType().equals("RMB")){
                noRewardShown=false;
                holder.goldimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.xianjinimage));
                holder.gold_L.setVisibility(View.VISIBLE);
                holder.gold.setText(PriceShowUtil.subZeroAndDot(getitemlist.get(0).getRewardAmount())+"现金");
            }else if (getitemlist.get(0).getRewardType().equals("COUPON")){
                noRewardShown=false;
                holder.goldimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.assginyouhuiquanimage));
                holder.gold_L.setVisibility(View.VISIBLE);
                holder.gold.setText(""+getitemlist.get(0).getCouponName());
            }else if (getitemlist.get(0).getRewardType().equals("MEMBER")){
                noRewardShown=false;
                // The chosen level's member code is mapped to its display label the same way as
                // the row rewards above, writing the label back into the detail bean so later
                // binds show it unchanged.
                if ("FANS".equals(getitemlist.get(0).getSendMember())){
                    getitemlist.get(0).setSendMember("金卡");
                }else if ("NORMAL".equals(getitemlist.get(0).getSendMember())){
                    getitemlist.get(0).setSendMember("黑卡");
                }else if ("ULTIMATE".equals(getitemlist.get(0).getSendMember())){
                    getitemlist.get(0).setSendMember("旗舰店");
                }else if ("MANAGER".equals(getitemlist.get(0).getSendMember())){
                    getitemlist.get(0).setSendMember("大客户");
                }else if ("PARTNER".equals(getitemlist.get(0).getSendMember())){
                    getitemlist.get(0).setSendMember("合伙人");
                }else if ("EXPERIENCE".equals(getitemlist.get(0).getSendMember())){
                    getitemlist.get(0).setSendMember("体验会员");
                }else if ("688NORMAL".equals(getitemlist.get(0).getSendMember())){
                    getitemlist.get(0).setSendMember("金卡");
                }
                holder.goldimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.memberimage));
                holder.gold_L.setVisibility(View.VISIBLE);
                holder.gold.setText(""+getitemlist.get(0).getSendMember());
            }if (noRewardShown){
                // When the level's reward type matched none of the four, the reward line and its
                // title are hidden so the row shows no empty reward area.
                holder.line1_L.setVisibility(View.GONE);
                holder.jianglititle.setVisibility(View.GONE);
            }else {
                holder.line1_L.setVisibility(View.VISIBLE);
                holder.jianglititle.setVisibility(View.VISIBLE);
            }
            // The nested list receives only the chosen level, with a count of 1.
            adapter = new AssignMentItemHAdapter(context,getitemlist,1, messagelist.get(position).getTaskModel());
        } holder.renwulist.setAdapter(adapter);
        // Flips this row's flag and rebinds through notifyDataSetChanged; the guard ignores taps
        // on positions that have no flag in countlist.
        holder.control_L.setOnClickListener(v -> {
            if (position>=countlist.size()){
                return;
            }
            // Example: a collapsed row (flag 0) is set to 1 and rebinds expanded; a second tap
            // sets it back to 0 and it rebinds collapsed.
            if (countlist.get(position)==0){
                show=false;
                countlist.set(position,1);
                notifyDataSetChanged();
            }else {
                show=true;
                countlist.set(position,0);
                notifyDataSetChanged();
            }
        });
        // With an empty countlist this section is skipped, so detailtext_L, the label and the
        // arrow keep whatever a recycled row last showed; otherwise position must lie inside
        // countlist, since get(position) throws past its end.
        if (countlist.size()>0){
            // Flag 0 hides the description, shows the details label and loads assginup through
            // Glide with center crop; flag 1 shows the description, the collapse label and
            // assgindown.
            if (countlist.get(position)==0){
                holder.detailtext_L.setVisibility(View.GONE);
                holder.detail.setText("任务详情");
                Glide.with(context).load(R.mipmap.assginup).centerCrop().into(holder.image);
            }else {
                holder.detailtext_L.setVisibility(View.VISIBLE);
                holder.detail.setText("收起");
                Glide.with(context).load(R.mipmap.assgindown).centerCrop().into(holder.image);
            }

        }
        return convertView;
    }
    /**
     * Caches the row's child views, found once at inflation and reused for every later bind of the
     * same convert view.
     */
    class ViewHolder {
        private ListView renwulist;
        private LinearLayout control_L,detailtext_L;
        private LinearLayout success_L,err_L,line1_L,line2_L;
        private TextView detail;
        private ImageView image,goldimage,carshimage,youhuiquanimage,memberimage;
        private TextView go,ling,jianglititle,title,time,gold,carsh,youhuiquan,member,detailtext;
        private LinearLayout gold_L,carsh_L,youhuiquan_L,member_L;
    }
    /**
     * Posts a claim for a task, or one of its levels, to Constants.LINGRENWU with taskId and
     * taskDetailId as body parameters. The login token from CommonUtils.getToken, the app version
     * and a fixed client channel are sent as headers. Each outcome becomes a Message for myhandler
     * rather than touching views here.
     */
    public void GetListData(String taskid,String taskDetailId) {
        String url = Constants.LINGRENWU;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("taskId", taskid);
        params.addBodyParameter("taskDetailId", taskDetailId);
        params.addHeader("token", CommonUtils.getToken(context));
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_QQSK");
        // xUtils runs the request asynchronously and this method returns at once; only onSuccess
        // and onError produce a message, while cancellation and completion do nothing.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                try {
                    JSONObject resultJson = new JSONObject(result);
                    // A code equal to ResultBean.CODE_200 sends message 2 and anything else sends
                    // message 3, both carrying the server's msg text; if parsing throws, the
                    // exception is caught and no message is sent.
                    if (resultJson.getInt("") == ResultBean.CODE_200) {
                        Message message=new Message();
                        message.what=2;
                        message.obj = resultJson.getString("msg");
                        myhandler.sendMessage(message);
                    } else {
                        Message message=new Message();
                        message.what=3;
                        message.obj = resultJson.getString("msg");
                        myhandler.sendMessage(message);
                    }  } catch (final Exception ex) {

                }   }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request sends message 1, which shows the app's generic server error
                // string instead of any server text.
                myhandler.sendEmptyMessage(1);
            }
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }
            @Override
            public void onFinished() {
            }
        });
    }
    /**
     * Built in a field initialiser with the Handler(Callback) constructor, so it binds to the
     * Looper of the thread that constructs the adapter, which must have one; messages posted from
     * the HTTP callbacks are handled on that thread.
     */
    Handler myhandler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // What 1 is a failed request, 2 a claim the server accepted and 3 one it refused; the
            // toast text for 2 and 3 comes from msg.obj.
            switch (msg.what){
                case 1:
                    GlobalApp.showToast(context.getResources().getString(R.string.server_error));
                    break;
                case 2:
                    // This only rebinds rows from the current lists; nothing here reloads or
                    // updates the claimed task, so a row shows a new status only once its beans
                    // carry new values.
                    notifyDataSetChanged();
                    GlobalApp.showToast(msg.obj.toString());
                    break;
                case 3:
                    GlobalApp.showToast(msg.obj.toString());
                    break;

                default:
                    break;   }
            // Returning false lets Handler go on to its own handleMessage, which does nothing for
            // a plain Handler.
            return false;
        }
    });
}
