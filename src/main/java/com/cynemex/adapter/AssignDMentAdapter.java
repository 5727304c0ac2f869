/*
 * Binds each row of a task list: its title, expiry, description, an expandable detail panel, the
 * reward slots, the action button state and a nested list of task details. getView reads the row's
 * DataBean. For MULTIPLE_TASK rows it shows the whole reward list and the task-level claim state.
 * For LEVEL_TASK rows it picks one detail to show and stores that detail's id in idlist, which the
 * claim click reads later. Clicks start network calls (GetListData to claim a reward, LingRenWu to
 * take a task) whose outcomes reach myhandler as message codes; on success the handler refreshes
 * the static nested adapter and calls ReFreshInterFace with the row stored at click time.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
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
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.MacUtils;
import com.cynemex.utils.PriceShowUtil;
import com.cynemex.utils.StringUtils;
import com.cynemex.utils.TDevice;
import com.cynemex.view.AutoNextLineLinearlayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The lists are held by reference and never copied, so writes made here, such as the member-label
 * rewrite, idlist.set and the countlist toggle, land in the caller's own objects.
 */
public class AssignDMentAdapter extends BaseAdapter {

    /**
     * One entry per row; getCount returns its size, so every per-row lookup in getView indexes
     * this list by position.
     */
    private List<RenWuBean.DataBean> messagelist;
    /**
     * Replaced on each bind by the bound row's detail list, so outside getView it holds the
     * details of whichever row was bound last.
     */
    private List<RenWuBean.DataBean.TaskDetailsListBean> itemlist;
    /**
     * Per-row detail id of the LEVEL_TASK detail currently shown. getView writes it with
     * set(position, ...) and the claim click reads it, so it must hold at least as many entries as
     * messagelist.
     */
    public List<Integer> idlist;
    private boolean noRewardShown = true;
    /**
     * Static, so one reference is shared by every instance of this adapter. It is reassigned on
     * each MULTIPLE_TASK or LEVEL_TASK bind, and myhandler refreshes whatever it points to when a
     * claim or take succeeds.
     */
    public static AssignMentItemAdapter adapter;
    /**
     * Receives the reload request that myhandler sends after a successful reward claim or task
     * take.
     */
    private ReFreshInterFace freshInterFace;
    private Context context;
    /**
     * Per-row expand flag: 0 means collapsed, any other value means expanded. The control_L click
     * flips it between 0 and 1, and getView reads it to choose the panel state.
     */
    private  ArrayList<Integer> countlist;
    /**
     * Index, within its row's detail list, of the detail picked by the most recent LEVEL_TASK
     * bind. The claim click copies it into claimitemid as a starting value.
     */
    private  int itemid;
    /**
     * Detail id of that same picked detail; written into idlist for the row at the end of the
     * LEVEL_TASK branch.
     */
    private  int detailid;
    /**
     * Row whose take-task button was clicked last; passed to Refrash when message 4 arrives.
     */
    private int takenTaskPosition;
    /**
     * Detail index passed as the third argument of Refrash after a reward claim. For LEVEL_TASK
     * rows the claim click recomputes it by matching idlist's stored id against the row's details.
     */
    private int claimitemid;
    /**
     * Stores the references as given, with no copying and no null checks; getCount needs
     * messagelist to be non-null, and the two click paths need idlist and countlist.
     */
    public AssignDMentAdapter(Context context, List<RenWuBean.DataBean> messageLists, List<RenWuBean.DataBean.TaskDetailsListBean> itemlists, ReFreshInterFace freshInterFace, ArrayList<Integer> countlist,List<Integer> idlist) {
        this.context = context;
        this.messagelist = messageLists;
        this.itemlist = itemlists;
        this.freshInterFace = freshInterFace;
        this.countlist=countlist;
        this.idlist=idlist;
    }

    /**
     * Swaps the data and idlist but keeps countlist, so countlist must still match the new row
     * count once it is non-empty. notifyDataSetChanged then rebinds every visible row.
     */
    public void SetData(List<RenWuBean.DataBean> messageLists, List<RenWuBean.DataBean.TaskDetailsListBean> itemlists,List<Integer> idlist) {
        this.messagelist = messageLists;
        this.itemlist = itemlists;
        this.idlist=idlist;
        this.notifyDataSetChanged();
    }
    /**
     * Reload callback. This class calls Refrash with l = 1 and the claimed detail index after a
     * reward claim, and with l = 0 and itemid 0 after a task is taken.
     */
    public interface ReFreshInterFace {
        void Refrash(int position,int l,int itemid);
    }

    @Override
    public int getCount() {
        // Row count comes straight from messagelist; countlist and idlist are indexed by the same
        // positions.
        return messagelist.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself (boxed), not the bean, so callers of getItem get an Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids follow row order and shift when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        DzqLogUtil.showLogE("sdsdsd","ssss");
        // A new row inflates the layout once and caches its child views in a ViewHolder stored as
        // the view's tag; recycled rows reuse that holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_assignment, null, false);
            holder.renwulist = convertView.findViewById(R.id.renwulist);
            holder.control_L=convertView.findViewById(R.id.control_L);
            holder.detailtext_L=convertView.findViewById(R.id.detailtext_L);
            holder.detail=convertView.findViewById(R.id.detail);
            holder.image=convertView.findViewById(R.id.image);
            holder.go=convertView.findViewById(R.id.go);
            holder.success_L=convertView.findViewById(R.id.success_L);
            holder.detailtext=convertView.findViewById(R.id.detailtext);
            holder.ling=convertView.findViewById(R.id.ling);
            holder.newling=convertView.findViewById(R.id.newling);
            holder.jianglititle=convertView.findViewById(R.id.jianglititle);
            holder.err_L=convertView.findViewById(R.id.err_L);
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
            // A recycled holder still shows the previous row's state, so each visibility the bind
            // depends on has to be set again below.
            holder = (ViewHolder) convertView.getTag();
        }
        // Hidden first so that a recycled row does not keep the take-task button; the check at the
        // end of getView shows it again only for tasks not yet taken.
        holder.newling.setVisibility(View.GONE);
        //奖励信息处理
        if(messagelist.get(position).getTaskRewardList()!=null){
            for (int i=0;i<messagelist.get(position).getTaskRewardList().size();i++){
                if("FANS".equals(messagelist.get(position).getTaskRewardList().get(i).getSendMember())){
                    messagelist.get(position).getTaskRewardList().get(i).setSendMember("金卡");
                }else if("NORMAL".equals(messagelist.get(position).getTaskRewardList().get(i).getSendMember())){
                    messagelist.get(position).getTaskRewardList().get(i).setSendMember("黑卡");
                }else if("ULTIMATE".equals(messagelist.get(position).getTaskRewardList().get(i).getSendMember())){
                    messagelist.get(position).getTaskRewardList().get(i).setSendMember("旗舰店");
                }else if("MANAGER".equals(messagelist.get(position).getTaskRewardList().get(i).getSendMember())){
                    messagelist.get(position).getTaskRewardList().get(i).setSendMember("大客户");
                }else if("PARTNER".equals(messagelist.get(position).getTaskRewardList().get(i).getSendMember())){
                    messagelist.get(position).getTaskRewardList().get(i).setSendMember("合伙人");
                }else if("EXPERIENCE".equals(messagelist.get(position).getTaskRewardList().get(i).getSendMember())){
                    messagelist.get(position).getTaskRewardList().get(i).setSendMember("体验会员");
                }else if("688NORMAL".equals(messagelist.get(position).getTaskRewardList().get(i).getSendMember())){
                    messagelist.get(position).getTaskRewardList().get(i).setSendMember("金卡");
                }
            }
        }


        // With an empty countlist the detail panel keeps whatever state the recycled view had.
        if(countlist.size()>0){
            // Once countlist is non-empty it needs an entry for every row. A value of 0 collapses
            // the description and shows 任务详情 with the assginup image; any other value expands it
            // and shows 收起 with the assgindown image.
            if(countlist.get(position)==0){
                holder.detailtext_L.setVisibility(View.GONE);
                holder.detail.setText("任务详情");
                Glide.with(context).load(R.mipmap.assginup).centerCrop().into(holder.image);

            }else{
                holder.detailtext_L.setVisibility(View.VISIBLE);
                holder.detail.setText("收起");
                Glide.with(context).load(R.mipmap.assgindown).centerCrop().into(holder.image);
            }
        }

       // Reassigned on every bind; the MULTIPLE_TASK nested adapter and the LEVEL_TASK all-done
       // fallback read this row's details from it.
       itemlist=messagelist.get(position).getTaskDetailsList();
        // For MULTIPLE_TASK the button state comes from task-level fields: a claim count above 0
        // shows the claimed panel, otherwise a completion of exactly the string "100" shows the
        // claim button, and anything else shows the go button. LEVEL_TASK sets its state further
        // down, and the take-task check at the end can override both.
        if(messagelist.get(position).getTaskModel().equals("MULTIPLE_TASK")){
            if(messagelist.get(position).getUserGetNum()>0){
                //已领取
                holder.go.setVisibility(View.GONE);
                holder.ling.setVisibility(View.GONE);
                holder.success_L.setVisibility(View.VISIBLE);
                holder.err_L.setVisibility(View.GONE);

            }else {
                // A string comparison, so only the exact text "100" counts as complete; a value
                // such as "100.0" would show the go button.
                if("100".equals(messagelist.get(position).getGlobalComplete())){
                    //可以领取
                    holder.go.setVisibility(View.GONE);
                    holder.ling.setVisibility(View.VISIBLE);
                    holder.success_L.setVisibility(View.GONE);
                    holder.err_L.setVisibility(View.GONE);

                }else {
                    //去完成
                    holder.go.setVisibility(View.VISIBLE);
                    holder.ling.setVisibility(View.GONE);
                    holder.success_L.setVisibility(View.GONE);
                    holder.err_L.setVisibility(View.GONE);

                }

            }
        }



        // The description is set on every bind, even while the panel is collapsed, so expanding
        // the row needs no extra work.
        holder.detailtext.setText(messagelist.get(position).getTaskDesc());
        // The go click reads messagelist at click time for the captured position and routes by
        // page type. Each check is a separate if, so only the branch whose constant equals the
        // page type runs.
        holder.go.setOnClickListener(v -> {
            //去完成
            if ("INDEX_PAGE".equals(messagelist.get(position).getPageType())) {
                CommonUtils.goToMain(context, 0);
            }
            if ("GOODS_DETAIL".equals(messagelist.get(position).getPageType())) {
                CommonUtils.goGoodsDetail(context, "" + messagelist.get(position).getPageParam(), null);
            }
            if ("LEVEL2_PAGE".equals(messagelist.get(position).getPageType())) {
                CommonUtils.goActivityPage(context, messagelist.get(position).getPageParam());
            }
            if ("GOODS_LIST".equals(messagelist.get(position).getPageType())) {
                CommonUtils.goGoodsSpuListOriginal(context, messagelist.get(position).getPageParam(), null);
            }

                // A link whose parameter contains the personal coupon page address opens the
                // coupon center. Any other link gets the user id appended with "&", so a parameter
                // of "…/a?x=1" opens as "…/a?x=1&userid=" followed by the id.
                if (TemplateEnum.LINK.type.equals(messagelist.get(position).getPageType())) {
                if (messagelist.get(position).getPageParam().contains("https://mall.shop.example/v2/coupon/personal")) {
                    //跳转到优惠券中心
                    CommonUtils.goReceiveDiscountAct(context);
                } else {
                    CommonUtils.goToWeb(context, messagelist.get(position).getPageParam() + "&userid=" + CommonUtils.getUserId(), "");
                }
            }
            // This page type opens the mini-program jump with the current user id instead of an
            // in-app page.
            if ("MAISHOU".equals(messagelist.get(position).getPageType())) {
                MacUtils.JumpSmall(context, CommonUtils.getUserId());
            }

        });
        // Records the clicked row in the fragment's static Listposition, which myhandler later
        // passes to Refrash. claimitemid starts from itemid, the detail index picked by the most
        // recent LEVEL_TASK bind.
        holder.ling.setOnClickListener(v->{
            AssignMentChildFragment.Listposition=position;
            claimitemid=itemid;
            //领取奖励
            if(messagelist.get(position).getTaskModel().equals("MULTIPLE_TASK")){
                GetListData(""+messagelist.get(position).getTaskId(),"0");

            }else if(messagelist.get(position).getTaskModel().equals("LEVEL_TASK")){
                // Finds where the stored detail id sits in this row's detail list so the refresh
                // gets a matching index. If no detail matches, claimitemid keeps the value copied
                // from itemid.
                for (int o=0;o<messagelist.get(position).getTaskDetailsList().size();o++){
                    if(messagelist.get(position).getTaskDetailsList().get(o).getTaskDetailId()==idlist.get(position)){
                        claimitemid=o;
                        break;
                    }
                }
                // The stored id is sent as text, so a detail id of 57 goes out as "57".
                GetListData(""+messagelist.get(position).getTaskId(),""+String.valueOf(idlist.get(position)));


            }

        });
        // Take-task click: remembers the row so that message 4 can refresh it, then asks the
        // server to assign the task.
        holder.newling.setOnClickListener(v->{

            takenTaskPosition=position;
            LingRenWu(messagelist.get(position).getTaskId());

        });
        holder.title.setText(messagelist.get(position).getTaskName());
        // An empty end date shows the task as valid long-term (长期有效); otherwise the date text is
        // followed by 到期.
        if(StringUtils.isEmpty(messagelist.get(position).getGmtEnd())){
            holder.time.setText("任务时间："+"长期有效");
        }else {
            holder.time.setText("任务时间："+messagelist.get(position).getGmtEnd()+"到期");
        }
        // All four reward slots and both slot rows are hidden on each bind. The branches below
        // show only the slots that have a known reward type, so a recycled row never keeps another
        // task's rewards.
        holder.gold_L.setVisibility(View.GONE);
        holder.carsh_L.setVisibility(View.GONE);
        holder.youhuiquan_L.setVisibility(View.GONE);
        holder.member_L.setVisibility(View.GONE);
        holder.line1_L.setVisibility(View.GONE);
        holder.line2_L.setVisibility(View.GONE);

        // MULTIPLE_TASK fills the four generic slots (gold_L, carsh_L, youhuiquan_L, member_L) in
        // order from reward entries 0 to 3, whatever the slot names say. For example, [COUPON,
        // GOLD, MEMBER] puts the coupon name in slot one, the gold amount with 金币 in slot two and
        // the member label in slot three, and shows both slot rows. Entries after the fourth are
        // not shown.
        if(messagelist.get(position).getTaskModel().equals("MULTIPLE_TASK")){
            if(messagelist.get(position).getTaskRewardList().size()>0){
                holder.jianglititle.setVisibility(View.VISIBLE);
                // Three or more rewards use both slot rows; one or two rewards use only line1_L.
                if(messagelist.get(position).getTaskRewardList().size()>2){
                    holder.line1_L.setVisibility(View.VISIBLE);
                    holder.line2_L.setVisibility(View.VISIBLE);
                    // Each reward type picks its own icon and text: GOLD and RMB show the amount
                    // passed through subZeroAndDot with 金币 or 现金 appended, COUPON shows the coupon
                    // name, and MEMBER shows the label rewritten earlier. An unknown type leaves
                    // the slot hidden.
                    if(messagelist.get(position).getTaskRewardList().get(0).getRewardType().equals("GOLD")){
                        holder.goldimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.goldimage));
                        holder.gold_L.setVisibility(View.VISIBLE);
                        holder.gold.setText(PriceShowUtil.subZeroAndDot(messagelist.get(position).getTaskRewardList().get(0).getRewardAmount())+"金币");
                    }
                    if(messagelist.get(position).getTaskRewardList().get(0).getRewardType().equals("RMB")){
                        holder.goldimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.xianjinimage));
                        holder.gold_L.setVisibility(View.VISIBLE);
                        holder.gold.setText(PriceShowUtil.subZeroAndDot(messagelist.get(position).getTaskRewardList().get(0).getRewardAmount())+"现金");
                    }
                    if(messagelist.get(position).getTaskRewardList().get(0).getRewardType().equals("COUPON")){
                        holder.goldimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.assginyouhuiquanimage));
                        holder.gold_L.setVisibility(View.VISIBLE);
                        holder.gold.setText(""+messagelist.get(position).getTaskRewardList().get(0).getCouponName());
                    }
                    if(messagelist.get(position).getTaskRewardList().get(0).getRewardType().equals("MEMBER")){
                        holder.goldimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.memberimage));
                        holder.gold_L.setVisibility(View.VISIBLE);
                        holder.gold.setText(""+messagelist.get(position).getTaskRewardList().get(0).getSendMember());
                    }


                    if(messagelist.get(position).getTaskRewardList().get(1).getRewardType().equals("GOLD")){
                        holder.carshimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.goldimage));
                        holder.carsh_L.setVisibility(View.VISIBLE);
                        holder.carsh.setText(PriceShowUtil.subZeroAndDot(messagelist.get(position).getTaskRewardList().get(1).getRewardAmount())+"金币");
                    }
                    if(messagelist.get(position).getTaskRewardList().get(1).getRewardType().equals("RMB")){
                        holder.carshimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.xianjinimage));
                        holder.carsh_L.setVisibility(View.VISIBLE);
                        holder.carsh.setText(PriceShowUtil.subZeroAndDot(messagelist.get(position).getTaskRewardList().get(1).getRewardAmount())+"现金");
                    }
                    if(messagelist.get(position).getTaskRewardList().get(1).getRewardType().equals("COUPON")){
                        holder.carshimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.assginyouhuiquanimage));
                        holder.carsh_L.setVisibility(View.VISIBLE);
                        holder.carsh.setText(""+messagelist.get(position).getTaskRewardList().get(1).getCouponName());
                    }
                    if(messagelist.get(position).getTaskRewardList().get(1).getRewardType().equals("MEMBER")){
                        holder.carshimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.memberimage));
                        holder.carsh_L.setVisibility(View.VISIBLE);
                        holder.carsh.setText(""+messagelist.get(position).getTaskRewardList().get(1).getSendMember());
                    }



                    // With exactly three rewards only the third slot is filled here; the
                    // four-reward case below fills the third and the fourth.
                    if(messagelist.get(position).getTaskRewardList().size()==3){
                        if(messagelist.get(position).getTaskRewardList().get(2).getRewardType().equals("GOLD")){
                            holder.youhuiquanimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.goldimage));
                            holder.youhuiquan_L.setVisibility(View.VISIBLE);
                            holder.youhuiquan.setText(PriceShowUtil.subZeroAndDot(messagelist.get(position).getTaskRewardList().get(2).getRewardAmount())+"金币");
                        }
                        if(messagelist.get(position).getTaskRewardList().get(2).getRewardType().equals("RMB")){
                            holder.youhuiquanimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.xianjinimage));
                            holder.youhuiquan_L.setVisibility(View.VISIBLE);
                            holder.youhuiquan.setText(PriceShowUtil.subZeroAndDot(messagelist.get(position).getTaskRewardList().get(2).getRewardAmount())+"现金");
                        }
                        if(messagelist.get(position).getTaskRewardList().get(2).getRewardType().equals("COUPON")){
                            holder.youhuiquanimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.assginyouhuiquanimage));
                            holder.youhuiquan_L.setVisibility(View.VISIBLE);
                            holder.youhuiquan.setText(""+messagelist.get(position).getTaskRewardList().get(2).getCouponName());
                        }
                        if(messagelist.get(position).getTaskRewardList().get(2).getRewardType().equals("MEMBER")){
                            holder.youhuiquanimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.memberimage));
                            holder.youhuiquan_L.setVisibility(View.VISIBLE);
                            holder.youhuiquan.setText(""+messagelist.get(position).getTaskRewardList().get(2).getSendMember());
                        }


                    }
                    if(messagelist.get(position).getTaskRewardList().size()==4){
                        if(messagelist.get(position).getTaskRewardList().get(2).getRewardType().equals("GOLD")){
                            holder.youhuiquanimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.goldimage));
                            holder.youhuiquan_L.setVisibility(View.VISIBLE);
                            holder.youhuiquan.setText(PriceShowUtil.subZeroAndDot(messagelist.get(position).getTaskRewardList().get(2).getRewardAmount())+"金币");
                        }
                        if(messagelist.get(position).getTaskRewardList().get(2).getRewardType().equals("RMB")){
                            holder.youhuiquanimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.xianjinimage));
                            holder.youhuiquan_L.setVisibility(View.VISIBLE);
                            holder.youhuiquan.setText(PriceShowUtil.subZeroAndDot(messagelist.get(position).getTaskRewardList().get(2).getRewardAmount())+"现金");
                        }
                        if(messagelist.get(position).getTaskRewardList().get(2).getRewardType().equals("COUPON")){
                            holder.youhuiquanimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.assginyouhuiquanimage));
                            holder.youhuiquan_L.setVisibility(View.VISIBLE);
                            holder.youhuiquan.setText(""+messagelist.get(position).getTaskRewardList().get(2).getCouponName());
                        }
                        if(messagelist.get(position).getTaskRewardList().get(2).getRewardType().equals("MEMBER")){
                            holder.youhuiquanimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.memberimage));
                            holder.youhuiquan_L.setVisibility(View.VISIBLE);
                            holder.youhuiquan.setText(""+messagelist.get(position).getTaskRewardList().get(2).getSendMember());
                        }


                        if(messagelist.get(position).getTaskRewardList().get(3).getRewardType().equals("GOLD")){
                            holder.memberimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.goldimage));
                            holder.member_L.setVisibility(View.VISIBLE);
                            holder.member.setText(PriceShowUtil.subZeroAndDot(messagelist.get(position).getTaskRewardList().get(3).getRewardAmount())+"金币");
                        }
                        if(messagelist.get(position).getTaskRewardList().get(3).getRewardType().equals("RMB")){
                            holder.memberimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.xianjinimage));
                            holder.member_L.setVisibility(View.VISIBLE);
                            holder.member.setText(PriceShowUtil.subZeroAndDot(messagelist.get(position).getTaskRewardList().get(3).getRewardAmount())+"现金");
                        }
                        if(messagelist.get(position).getTaskRewardList().get(3).getRewardType().equals("COUPON")){
                            holder.memberimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.assginyouhuiquanimage));
                            holder.member_L.setVisibility(View.VISIBLE);
                            holder.member.setText(""+messagelist.get(position).getTaskRewardList().get(3).getCouponName());
                        }
                        if(messagelist.get(position).getTaskRewardList().get(3).getRewardType().equals("MEMBER")){
                            holder.memberimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.memberimage));
                            holder.member_L.setVisibility(View.VISIBLE);
                            holder.member.setText(""+messagelist.get(position).getTaskRewardList().get(3).getSendMember());
                        }


                    }

                }else{
                    // One or two rewards: the first slot is filled from entry 0, and the second
                    // slot only when there are exactly two entries.
                    holder.line1_L.setVisibility(View.VISIBLE);
                    if(messagelist.get(position).getTaskRewardList().get(0).getRewardType().equals("GOLD")){
                        holder.goldimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.goldimage));
                        holder.gold_L.setVisibility(View.VISIBLE);
                        holder.gold.setText(PriceShowUtil.subZeroAndDot(messagelist.get(position).getTaskRewardList().get(0).getRewardAmount())+"金币");
                    }
                    if(messagelist.get(position).getTaskRewardList().get(0).getRewardType().equals("RMB")){
                        holder.goldimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.xianjinimage));
                        holder.gold_L.setVisibility(View.VISIBLE);
                        holder.gold.setText(PriceShowUtil.subZeroAndDot(messagelist.get(position).getTaskRewardList().get(0).getRewardAmount())+"现金");
                    }
                    if(messagelist.get(position).getTaskRewardList().get(0).getRewardType().equals("COUPON")){
                        holder.goldimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.assginyouhuiquanimage));
                        holder.gold_L.setVisibility(View.VISIBLE);
                        holder.gold.setText(""+messagelist.get(position).getTaskRewardList().get(0).getCouponName());
                    }
                    if(messagelist.get(position).getTaskRewardList().get(0).getRewardType().equals("MEMBER")){
                        holder.goldimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.memberimage));
                        holder.gold_L.setVisibility(View.VISIBLE);
                        holder.gold.setText(""+messagelist.get(position).getTaskRewardList().get(0).getSendMember());
                    }


                    if(messagelist.get(position).getTaskRewardList().size()==2){
                        if(messagelist.get(position).getTaskRewardList().get(1).getRewardType().equals("GOLD")){
                            holder.carshimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.goldimage));
                            holder.carsh_L.setVisibility(View.VISIBLE);
                            holder.carsh.setText(PriceShowUtil.subZeroAndDot(messagelist.get(position).getTaskRewardList().get(1).getRewardAmount())+"金币");
                        }else  if(messagelist.get(position).getTaskRewardList().get(1).getRewardType().equals("RMB")){
                            holder.carshimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.xianjinimage));
                            holder.carsh_L.setVisibility(View.VISIBLE);
                            holder.carsh.setText(PriceShowUtil.subZeroAndDot(messagelist.get(position).getTaskRewardList().get(1).getRewardAmount())+"现金");
                        }else if(messagelist.get(position).getTaskRewardList().get(1).getRewardType().equals("COUPON")){
                            holder.carshimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.assginyouhuiquanimage));
                            holder.carsh_L.setVisibility(View.VISIBLE);
                            holder.carsh.setText(""+messagelist.get(position).getTaskRewardList().get(1).getCouponName());
                        }
                        else if(messagelist.get(position).getTaskRewardList().get(1).getRewardType().equals("MEMBER")){
                            holder.carshimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.memberimage));
                            holder.carsh_L.setVisibility(View.VISIBLE);
                            holder.carsh.setText(""+messagelist.get(position).getTaskRewardList().get(1).getSendMember());
                        }
                    }


                }

            }else{
                // jianglititle is made visible again above when rewards exist, or by the LEVEL_TASK branch.
                holder.jianglititle.setVisibility(View.GONE);

            }

        }

        // Holds at most one detail: the single LEVEL_TASK step that this row shows and passes to
        // its nested adapter.
        List<RenWuBean.DataBean.TaskDetailsListBean>listdata=new ArrayList<>();
        if(messagelist.get(position).getTaskModel().equals("MULTIPLE_TASK")){

            // MULTIPLE_TASK rows list every detail of the task in the nested list.
            adapter = new AssignMentItemAdapter(context, itemlist,messagelist.get(position),messagelist.get(position).getTaskModel());
        }else if(messagelist.get(position).getTaskModel().equals("LEVEL_TASK")){
            noRewardShown=true;
            // Picks the first detail that is either not complete, or complete with a claim count
            // other than 1. For details [A complete and claimed once, B complete and unclaimed, C
            // at 40], B is picked and gets the claim button; for [A complete and claimed once, B
            // at 40], B is picked and gets the go button.
            for (int o=0;o<messagelist.get(position).getTaskDetailsList().size();o++){
                if(!"100".equals(messagelist.get(position).getTaskDetailsList().get(o).getTaskComplete())){
                    listdata.add(messagelist.get(position).getTaskDetailsList().get(o));
                    itemid=o;
                    detailid=messagelist.get(position).getTaskDetailsList().get(o).getTaskDetailId();
                    break;
                }else{
                    if(messagelist.get(position).getTaskDetailsList().get(o).getUserGetNum()!=1){
                        listdata.add(messagelist.get(position).getTaskDetailsList().get(o));
                        itemid=o;
                        detailid=messagelist.get(position).getTaskDetailsList().get(o).getTaskDetailId();
                        break;
                    }
                }
            }

            // When every detail is complete and claimed once, the last detail is shown. itemlist
            // is this row's detail list, set earlier in the bind, so detailid comes from that same
            // last element.
            if(listdata.size()==0){
                //已全部完成
                itemid=messagelist.get(position).getTaskDetailsList().size()-1;
                listdata.add(messagelist.get(position).getTaskDetailsList().get( messagelist.get(position).getTaskDetailsList().size()-1));
                detailid=itemlist.get(messagelist.get(position).getTaskDetailsList().size()-1).getTaskDetailId();
            }
            // Button state for the picked detail: complete and never claimed shows the claim
            // button, not complete shows the go button, and complete with a claim count above 0
            // shows the claimed panel.
            if("100".equals(listdata.get(0).getTaskComplete())&&listdata.get(0).getUserGetNum()==0){
                //可以领取
                holder.go.setVisibility(View.GONE);
                holder.ling.setVisibility(View.VISIBLE);
                holder.success_L.setVisibility(View.GONE);
                holder.err_L.setVisibility(View.GONE);
            }else if(!"100".equals(listdata.get(0).getTaskComplete())){
                //去完成
                holder.go.setVisibility(View.VISIBLE);
                holder.ling.setVisibility(View.GONE);
                holder.success_L.setVisibility(View.GONE);
                holder.err_L.setVisibility(View.GONE);
            }else if("100".equals(listdata.get(0).getTaskComplete())&&listdata.get(0).getUserGetNum()>0){
                //已完成
                holder.go.setVisibility(View.GONE);
                holder.ling.setVisibility(View.GONE);
                holder.success_L.setVisibility(View.VISIBLE);
                holder.err_L.setVisibility(View.GONE);
            }

            //奖励
            if(listdata.get(0).getRewardType().equals("GOLD")){
                // noRewardShown is a field, not a local. It is reset to true at the start of each
                // LEVEL_TASK bind and set to false when the shown detail has a known reward type,
                // so only such rows take the "has reward" branch below.
                noRewardShown=false;
                holder.goldimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.goldimage));
                holder.gold_L.setVisibility(View.VISIBLE);
                holder.gold.setText(PriceShowUtil.subZeroAndDot(listdata.get(0).getRewardAmount())+"金币");
            }else if(listdata.get(0).getRewardType().equals("RMB")){
                noRewardShown=false;
                holder.goldimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.xianjinimage));
                holder.gold_L.setVisibility(View.VISIBLE);
                holder.gold.setText(PriceShowUtil.subZeroAndDot(listdata.get(0).getRewardAmount())+"现金");
            }else if(listdata.get(0).getRewardType().equals("COUPON")){
                //有优惠券
                noRewardShown=false;
                holder.goldimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.assginyouhuiquanimage));
                holder.gold_L.setVisibility(View.VISIBLE);
                holder.gold.setText(""+listdata.get(0).getCouponName());
            }else if(listdata.get(0).getRewardType().equals("MEMBER")){
                //会员奖励
                noRewardShown=false;
                // Same code-to-label rewrite as the reward list above, applied to the detail bean
                // itself, so a later bind finds the label and changes nothing.
                if("FANS".equals(listdata.get(0).getSendMember())){
                    listdata.get(0).setSendMember("金卡");
                }else if("NORMAL".equals(listdata.get(0).getSendMember())){
                    listdata.get(0).setSendMember("黑卡");
                }else if("ULTIMATE".equals(listdata.get(0).getSendMember())){
                    listdata.get(0).setSendMember("旗舰店");
                }else if("MANAGER".equals(listdata.get(0).getSendMember())){
                    listdata.get(0).setSendMember("大客户");
                }else if("PARTNER".equals(listdata.get(0).getSendMember())){
                    listdata.get(0).setSendMember("合伙人");
                }else if("EXPERIENCE".equals(listdata.get(0).getSendMember())){
                    listdata.get(0).setSendMember("体验会员");
                }else if("688NORMAL".equals(listdata.get(0).getSendMember())){
                    listdata.get(0).setSendMember("金卡");
                }
                holder.goldimage.setImageDrawable(context.getResources().getDrawable(R.mipmap.memberimage));
                holder.gold_L.setVisibility(View.VISIBLE);
                holder.gold.setText(""+listdata.get(0).getSendMember());
            }

            // With no known reward, the first slot row and the reward title are both hidden;
            // otherwise both are shown.
            if(noRewardShown){
                //无奖励
                holder.line1_L.setVisibility(View.GONE);
                holder.jianglititle.setVisibility(View.GONE);
            }else{
                holder.line1_L.setVisibility(View.VISIBLE);
                holder.jianglititle.setVisibility(View.VISIBLE);

            }

            // The nested list shows only the picked detail. idlist then records its id so that the
            // claim click sends the id of the step the user sees.
            adapter = new AssignMentItemAdapter(context, listdata,messagelist.get(position),messagelist.get(position).getTaskModel());
            idlist.set(position,detailid);
        }
        adapter.setFromTaskPage(1);
        // The nested ListView gets the adapter built for this row, which is also the one the
        // static field now holds.
        holder.renwulist.setAdapter(adapter);
        // Toggles this row between collapsed (0) and expanded (1) and rebinds the whole list. A
        // position that countlist does not cover, including every position when countlist is
        // empty, ignores the click.
        holder.control_L.setOnClickListener(v->{
            //展开、收起
            if(position>=countlist.size()){
                return;
            }
            if(countlist.get(position)==0){
                countlist.set(position,1);
                notifyDataSetChanged();
            }else{
                countlist.set(position,0);
                notifyDataSetChanged();
            }

        });

        // Runs last, so for a task the user has not taken yet it overrides every button state set
        // above and shows only the take-task button.
        if(messagelist.get(position).getIfGetTask()==0){
            holder.go.setVisibility(View.GONE);
            holder.ling.setVisibility(View.GONE);
            holder.success_L.setVisibility(View.GONE);
            holder.err_L.setVisibility(View.GONE);
            holder.newling.setVisibility(View.VISIBLE);

        }
        return convertView;
    }

    /**
     * Claims a reward by posting taskId and taskDetailId as form fields with token, client
     * version, channel and user-agent headers. Status 200 sends message 2 and any other status
     * sends message 3 with the server's msg. A transport error sends message 1. If parsing the
     * reply throws, the exception is caught and no message is sent, so no toast appears.
     */
    public void GetListData(String taskId,String taskDetailId) {

        String url;
        url = Constants.LINGRENWU;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("taskId",taskId);
        params.addBodyParameter("taskDetailId", taskDetailId);
        params.addHeader("token", CommonUtils.getToken(context));
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_QQSK");
        // The default user-agent lookup needs a Context, which is why the adapter's context is
        // passed in.
        params.addHeader("User-Agent", WebSettings.getDefaultUserAgent(context));
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {

                try {

                    JSONObject object = new JSONObject(result);
                    // getInt and getString throw when a key is missing, which lands in the catch
                    // below with no message sent.
                    if (object.getInt("status") == ResultBean.CODE_200) {
                        Message message = new Message();
                        message.what = 2;
                        message.obj = object.getString("msg");
                        myhandler.sendMessage(message);
                    } else {

                        Message message = new Message();
                        message.what = 3;
                        message.obj = object.getString("msg");
                        myhandler.sendMessage(message);

                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any transport failure shows the generic server-error toast through message 1.
                myhandler.sendEmptyMessage(1);

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {


            }
        });
    }

      //新任务领取
    public void LingRenWu(int taskId) {
        // Takes a task: sends taskId as a string parameter to the take-task endpoint. A 200 status
        // sends message 4; any other status sends message 3 carrying the server's msg; an error
        // sends message 1.
        Map<String, String> params = new HashMap<>();
        params.put("taskId","" +taskId);
        Controller2.getMyData(context, Constants.LINGQURENWU, params, ResultBean.class, new RetrofitListener<ResultBean>() {
            @Override
            public void onSuccess(ResultBean bean) {
                if (bean.status == ResultBean.CODE_200) {
                    myhandler.sendEmptyMessage(4);
                } else {
                    Message message = new Message();
                    message.what = 3;
                    message.obj = bean.msg;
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
     * Built with the Callback-only constructor, so it runs on the Looper of the thread that
     * creates the adapter. Both network callbacks talk to the UI only through these message codes.
     */
    Handler myhandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            // Codes: 1 shows the server-error string, 2 means a reward was claimed, 3 shows the
            // server's message text, and 4 means a task was taken.
            switch (msg.what) {

                case 1:
                    GlobalApp.showToast(context.getResources().getString(R.string.server_error));
                    break;

                case 2:
                    GlobalApp.showToast("领取成功");
                    // This refreshes the nested adapter of the last bound row, then asks the
                    // listener to reload using the row stored at click time and the detail index
                    // of that row, also stored at click time.
                    adapter.notifyDataSetChanged();
                    freshInterFace.Refrash(AssignMentChildFragment.Listposition,1,claimitemid);

                    break;
                case 3:
                    // Carries the msg text from either request path when the status is not 200.
                    GlobalApp.showToast(msg.obj.toString());
                    break;
                // After a task is taken, the nested adapter of the last bound row is refreshed
                // before the reload request goes out.
                case 4:
                    GlobalApp.showToast("领取成功");
                    adapter.notifyDataSetChanged();
                    // takenTaskPosition was set when the take-task button was clicked, so the
                    // listener reloads that row.
                    freshInterFace.Refrash(takenTaskPosition,0,0);

                    break;


            }
            // Returning false lets the Handler's own handleMessage run afterwards as well.
            return false;
        }
    });
    /**
     * Caches the row's child views, looked up once per inflated row. gold_L, carsh_L, youhuiquan_L
     * and member_L act as reward slots one to four in getView, whatever reward type their names
     * suggest.
     */
    class ViewHolder {

        private ListView renwulist;
        private LinearLayout control_L;
        private LinearLayout detailtext_L;
        private TextView detail;
        private ImageView image;
        private TextView go;
        private LinearLayout success_L;
        private TextView detailtext;
        private TextView ling;
        private TextView jianglititle;
        private TextView newling;
        private LinearLayout err_L;
        private TextView title;
        private TextView time;
        private LinearLayout gold_L;
        private TextView gold;
        private ImageView  goldimage;
        private LinearLayout carsh_L;
        private TextView carsh;
        private ImageView  carshimage;
        private LinearLayout  youhuiquan_L;
        private TextView youhuiquan;
        private ImageView  youhuiquanimage;
        private LinearLayout member_L;
        private TextView member;
        private ImageView  memberimage;
        /**
         * Row for the first reward slots; getView shows it whenever any reward is listed, and for
         * LEVEL_TASK rows only when the picked detail has a known reward type.
         */
        private LinearLayout line1_L;
        /**
         * Second slot row; getView shows it only for MULTIPLE_TASK rows with more than two
         * rewards.
         */
        private AutoNextLineLinearlayout line2_L;
    }




}
