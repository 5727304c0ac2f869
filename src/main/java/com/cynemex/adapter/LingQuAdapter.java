/*
 * Shows task rows, each with a title, up to three reward slots and an action button whose label
 * depends on the list type given at construction. For each row, the reward member codes are first
 * rewritten in place to display labels. Then the first reward fills slot one and the second fills
 * slot two. A third or later reward only brings up a fixed "more rewards" slot. Views are reused
 * through a tag-held holder, so the reward area and slot visibilities are set again on each bind.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.bean.HomeRenWuBean;
import com.cynemex.utils.PriceShowUtil;

import java.util.List;

public class LingQuAdapter extends BaseAdapter {
    private Context context;
    private List<HomeRenWuBean.DataBean.ListBean> beanlist;
    /**
     * Picks the button label: 0 and 1 each have a label. Any other value leaves the button text as
     * inflated, or as the recycled view last had it.
     */
    private int index;
    public LingQuAdapter(Context context, List<HomeRenWuBean.DataBean.ListBean> beanlist, int index) {
        this.context = context;
        this.beanlist = beanlist;
        this.index = index;
    }

    @Override
    public int getCount() {
        return beanlist.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.myrenwuitem, null, false);
            viewHolder.go = (TextView) view.findViewById(R.id.go);
            viewHolder.title = (TextView) view.findViewById(R.id.title);
            viewHolder.jiang_L = (LinearLayout) view.findViewById(R.id.jiang_L);
            viewHolder.one_L = (LinearLayout) view.findViewById(R.id.one_L);
            viewHolder.image = (ImageView) view.findViewById(R.id.image);
            viewHolder.text = (TextView) view.findViewById(R.id.text);
            viewHolder.two_L = (LinearLayout) view.findViewById(R.id.two_L);
            viewHolder.image1 = (ImageView) view.findViewById(R.id.image1);
            viewHolder.text1 = (TextView) view.findViewById(R.id.text1);
            viewHolder.three_L = (LinearLayout) view.findViewById(R.id.three_L);
            viewHolder.image2 = (ImageView) view.findViewById(R.id.image2);
            viewHolder.text2 = (TextView) view.findViewById(R.id.text2);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        HomeRenWuBean.DataBean.ListBean listBean = beanlist.get(i);
        viewHolder.title.setText(listBean.getTaskName());

        // A null or empty reward list hides the whole reward area instead, in the else branch
        // below.
        if (listBean.getTaskRewardList() != null && listBean.getTaskRewardList().size() != 0) {
            // a recycled row may have had the reward area hidden
            viewHolder.jiang_L.setVisibility(View.VISIBLE);
            // The codes are replaced on the shared beans themselves. A later bind of the same row
            // therefore finds labels, not codes, and no branch matches again. Codes not listed are
            // left as they are. FANS and 688NORMAL both end up with the same label.
            for (int k = 0; k <listBean.getTaskRewardList().size();k++ ){
                HomeRenWuBean.DataBean.ListBean.TaskRewardListBean taskRewardListBean = listBean.getTaskRewardList().get(k);
                if ("FANS".equals(taskRewardListBean.getSendMember())){
                    taskRewardListBean.setSendMember("金卡");
                }else  if ("NORMAL".equals(taskRewardListBean.getSendMember())){
                    taskRewardListBean.setSendMember("黑卡");
                }else  if ("ULTIMATE".equals(taskRewardListBean.getSendMember())){
                    taskRewardListBean.setSendMember("旗舰店");
                }else  if ("MANAGER".equals(taskRewardListBean.getSendMember())){
                    taskRewardListBean.setSendMember("大客户");
                }else  if ("PARTNER".equals(taskRewardListBean.getSendMember())){
                    taskRewardListBean.setSendMember("合伙人");
                }else  if ("EXPERIENCE".equals(taskRewardListBean.getSendMember())){
                    taskRewardListBean.setSendMember("体验会员");
                }else  if ("688NORMAL".equals(taskRewardListBean.getSendMember())){
                    taskRewardListBean.setSendMember("金卡");
                }
            }
            // The four checks on the first reward's type match at most one value. Whichever
            // matches shows slot one and hides slots two and three; the blocks below open them
            // again when more rewards exist. GOLD and RMB show the amount with a unit suffix,
            // COUPON shows the coupon name and MEMBER shows the member label.
            if ("GOLD".equals(listBean.getTaskRewardList().get(0).getRewardType())) {
                viewHolder.one_L.setVisibility(View.VISIBLE);
                viewHolder.two_L.setVisibility(View.GONE);
                viewHolder.three_L.setVisibility(View.GONE);
                viewHolder.image.setImageResource(R.mipmap.goldimage);
                viewHolder.text.setText( PriceShowUtil.subZeroAndDot(listBean.getTaskRewardList().get(0).getRewardAmount())+ "金币");
            }
            if ("RMB".equals(listBean.getTaskRewardList().get(0).getRewardType())) {
                viewHolder.one_L.setVisibility(View.VISIBLE);
                viewHolder.two_L.setVisibility(View.GONE);
                viewHolder.three_L.setVisibility(View.GONE);
                viewHolder.image.setImageResource(R.mipmap.xianjinimage);
                viewHolder.text.setText( PriceShowUtil.subZeroAndDot(listBean.getTaskRewardList().get(0).getRewardAmount())+ "现金");
            }
            if ("COUPON".equals(listBean.getTaskRewardList().get(0).getRewardType())) {
                viewHolder.one_L.setVisibility(View.VISIBLE);
                viewHolder.two_L.setVisibility(View.GONE);
                viewHolder.three_L.setVisibility(View.GONE);
                viewHolder.image.setImageResource(R.mipmap.assginyouhuiquanimage);
                viewHolder.text.setText(listBean.getTaskRewardList().get(0).getCouponName());
            }
            if ("MEMBER".equals(listBean.getTaskRewardList().get(0).getRewardType())) {
                viewHolder.one_L.setVisibility(View.VISIBLE);
                viewHolder.two_L.setVisibility(View.GONE);
                viewHolder.three_L.setVisibility(View.GONE);
                viewHolder.image.setImageResource(R.mipmap.memberimage);
                // This is the label written by the rewrite loop above, so that loop has to run
                // before this block.
                viewHolder.text.setText(listBean.getTaskRewardList().get(0).getSendMember());
            }
        // Must run after the first-reward block, because that block hides slot two and this one
        // shows it again. Example: rewards [GOLD, COUPON] give the gold amount in slot one and the
        // coupon name in slot two, with slot three hidden.
        if (listBean.getTaskRewardList().size() >=2){
            if ("GOLD".equals(listBean.getTaskRewardList().get(1).getRewardType())) {
                viewHolder.one_L.setVisibility(View.VISIBLE);
                viewHolder.two_L.setVisibility(View.VISIBLE);
                viewHolder.three_L.setVisibility(View.GONE);
                viewHolder.image1.setImageResource(R.mipmap.goldimage);
                viewHolder.text1.setText(PriceShowUtil.subZeroAndDot(listBean.getTaskRewardList().get(1).getRewardAmount()) + "金币");
            }
            if ("RMB".equals(listBean.getTaskRewardList().get(1).getRewardType())) {
                viewHolder.one_L.setVisibility(View.VISIBLE);
                viewHolder.two_L.setVisibility(View.VISIBLE);
                viewHolder.three_L.setVisibility(View.GONE);
                viewHolder.image1.setImageResource(R.mipmap.xianjinimage);
                viewHolder.text1.setText( PriceShowUtil.subZeroAndDot(listBean.getTaskRewardList().get(1).getRewardAmount())+ "现金");
            }
            if ("COUPON".equals(listBean.getTaskRewardList().get(1).getRewardType())) {
                viewHolder.one_L.setVisibility(View.VISIBLE);
                viewHolder.two_L.setVisibility(View.VISIBLE);
                viewHolder.three_L.setVisibility(View.GONE);
                viewHolder.image1.setImageResource(R.mipmap.assginyouhuiquanimage);
                viewHolder.text1.setText(listBean.getTaskRewardList().get(1).getCouponName());
            }
            // beanlist.get(i) is the same bean as listBean.
            if ("MEMBER".equals(beanlist.get(i).getTaskRewardList().get(1).getRewardType())) {
                viewHolder.one_L.setVisibility(View.VISIBLE);
                viewHolder.two_L.setVisibility(View.VISIBLE);
                viewHolder.three_L.setVisibility(View.GONE);
                viewHolder.image1.setImageResource(R.mipmap.memberimage);
                viewHolder.text1.setText(listBean.getTaskRewardList().get(1).getSendMember());
            }
            }
        // With three or more rewards, the third slot shows a fixed image and text rather than any
        // reward's data. For [GOLD, RMB, COUPON, MEMBER], the row shows gold, cash and the fixed
        // slot; the coupon and member rewards do not appear in the row.
        if (listBean.getTaskRewardList().size() > 2) {
            viewHolder.one_L.setVisibility(View.VISIBLE);
            viewHolder.two_L.setVisibility(View.VISIBLE);
            viewHolder.three_L.setVisibility(View.VISIBLE);
            viewHolder.image2.setImageResource(R.mipmap.assginmore);
            viewHolder.text2.setText("更多奖励点击查看详情");
        }
        }else {
            viewHolder.jiang_L.setVisibility(View.GONE);
        }
        if (index == 0){
            viewHolder.go.setText("去领取");
        }else if (index == 1 ){
            viewHolder.go.setText("去完成");
        }
        return view;
    }

    class ViewHolder {
        private TextView go;
        private ImageView image;
        private TextView text1;
        private TextView title;
        private LinearLayout jiang_L;
        private LinearLayout one_L;
        private TextView text;
        private LinearLayout two_L;
        private ImageView image1;
        private ImageView image2;
        private LinearLayout three_L;
        private TextView text2;
    }
}
