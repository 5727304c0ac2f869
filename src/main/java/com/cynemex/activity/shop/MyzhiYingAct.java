/*
 * Lists the user's direct members (listName DIRECT) in a pull-to-refresh list whose header shows
 * summary counts and three sort tabs. Each load, GetData sends two requests, one for a page of
 * rows and one for the header summary. Both answers come back through onSuccess, which tells them
 * apart by bean type: rows are appended to datalist, which the adapter shares, and the summary
 * fills the header. Sort taps and pull-down reset to page 1 and clear the rows first, while
 * load-more only advances pageNum. Tapping a row makes the adapter call JumpD, and the detail
 * response opens a profile dialog built from Dbean.
 */
package com.cynemex.activity.shop;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.adapter.NewShopmanagerAdapter1;
import com.cynemex.base.Constants;
import com.cynemex.bean.TeamManagerDListBean;
import com.cynemex.bean.TeamManagerHeardListBean;
import com.cynemex.bean.TeamManagerListBean;
import com.cynemex.enums.UserRoleEnum;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CustomDialog;
import com.cynemex.utils.PullListView;
import com.cynemex.utils.PullToRefreshLayout;
import com.cynemex.view.CircleImageView;
import com.cynemex.view.LayErrorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the adapter's JumpDListener and as the RetrofitListener for every request it sends, so
 * row taps and all network results come back into this activity.
 */
public class MyzhiYingAct extends LxBaseActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener, RetrofitListener, NewShopmanagerAdapter1.JumpDListener {

    private PullListView mylist;
    /**
     * headerVariant picks the header variant. It is passed by value to the adapter at setup and read again for
     * the info icon and header text, so it has to be set before initEventAndData runs.
     */
    public int headerVariant = 0;
    private View HeadView, zhituititle;
    private TextView textone, texttwo, textthree, qijiantexttwo;
    private PullToRefreshLayout mRefreshLayout;
    private NewShopmanagerAdapter1 adapter;
    private TextView time, sale, mouthsale;
    private RelativeLayout time_R, sale_R, mouthsale_R;
    /**
     * Tri-state toggles for the three sort tabs: 0 means the tab is not selected, and 1 and 2
     * alternate on repeated taps of the selected tab. ChangeColor zeroes the other two whenever
     * one tab is tapped; at start-up dayflag and countflag are both 1.
     */
    private int dayflag = 1, buyflag = 0, countflag = 1;//列表请求
    /**
     * type and sort go straight into the list request. type starts as SALE_MONTH to match the tab
     * that ChangeColor(4) highlights at start-up, and listname is set in initEventAndData.
     */
    private String type = "SALE_MONTH", listname;//列表请求
    /**
     * pageNum is 1-based, and every sort tap and pull-down resets it to 1. statue records the last
     * gesture (0 none, 1 pull-down refresh, 2 load-more), and ListFinish uses it to tell
     * PullToRefreshLayout which animation ended.
     */
    private int sort = 1, pageNum = 1, statue = 0;
    private Drawable drawableRighe;
    private ImageView rsay;
    private LayErrorView layEmpty;
    /**
     * Handed to the adapter at construction and changed only in place (clear or addAll), with
     * notifyDataSetChanged after each change so the adapter sees the same list.
     */
    private ArrayList<TeamManagerListBean.DataBean.ListBean> datalist = new ArrayList<TeamManagerListBean.DataBean.ListBean>();
    private TeamManagerListBean bean;//列表
    private TeamManagerHeardListBean Hbean;//第一个接口
    /**
     * Latest member detail, which Dia() reads; onSuccess assigns it right before calling Dia().
     */
    private TeamManagerDListBean Dbean;//第二个接口

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.time_R:
                // sort is set before ChangeColor so the sale tabs can override it with their
                // toggled direction; the time tab only flips dayflag, so its requests always go
                // out with sort 1.
                sort = 1;
                type = "LAST_ACTIVE_TIME";
                ChangeColor(3);
                pageNum = 1;
                // The rows are cleared before GetData because onSuccess appends. Without the
                // clear, page 1 of the new order would land after the old rows.
                datalist.clear();
                adapter.notifyDataSetChanged();
                GetData();
                break;
            case R.id.sale_R:
                sort = 1;
                type = "SALE_COUNT";
                ChangeColor(2);
                datalist.clear();
                adapter.notifyDataSetChanged();
                pageNum = 1;
                GetData();
                break;
            case R.id.mouthsale_R:
                sort = 1;
                type = "SALE_MONTH";
                ChangeColor(1);
                datalist.clear();
                adapter.notifyDataSetChanged();
                pageNum = 1;
                GetData();
                break;
            case R.id.rsay:
                // Only headerVariant values 0, 1 and 2 open a dialog; any other value ignores the tap.
                if (headerVariant == 0) {
                    Dia(4);
                } else if (headerVariant == 1) {
                    Dia(5);
                } else if (headerVariant == 2) {
                    Dia(6);
                }
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopmanager;
    }

    @Override
    protected void initEventAndData() {
        setTitle("我的直营");

        zhituititle = findViewById(R.id.zhituititle);
        zhituititle.setVisibility(View.VISIBLE);

        layEmpty = (LayErrorView) findViewById(R.id.lay_empty);
        layEmpty.setDescText("暂无直营");

        mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        mRefreshLayout.setOnRefreshListener(this);
        mylist = (PullListView) findViewById(R.id.mylist);

        HeadView = LayoutInflater.from(MyzhiYingAct.this).inflate(R.layout.fragment_shopmanagerhead, null);
        textone = (TextView) HeadView.findViewById(R.id.textone);
        texttwo = (TextView) HeadView.findViewById(R.id.texttwo);
        textthree = (TextView) HeadView.findViewById(R.id.textthree);
        qijiantexttwo = (TextView) HeadView.findViewById(R.id.qijiantexttwo);

        time_R = (RelativeLayout) HeadView.findViewById(R.id.time_R);
        time_R.setOnClickListener(this);
        sale_R = (RelativeLayout) HeadView.findViewById(R.id.sale_R);
        sale_R.setOnClickListener(this);
        mouthsale_R = (RelativeLayout) HeadView.findViewById(R.id.mouthsale_R);
        mouthsale_R.setOnClickListener(this);
        time = (TextView) HeadView.findViewById(R.id.time);
        sale = (TextView) HeadView.findViewById(R.id.sale);
        mouthsale = (TextView) HeadView.findViewById(R.id.mouthsale);
        rsay = (ImageView) HeadView.findViewById(R.id.rsay);
        rsay.setOnClickListener(this);


        // Variant 2 swaps the second header line for qijiantexttwo. The choice is made once here,
        // so a later change to headerVariant does not re-toggle it.
        if (headerVariant == 2) {
            qijiantexttwo.setVisibility(View.VISIBLE);
            texttwo.setVisibility(View.GONE);
        } else {
            qijiantexttwo.setVisibility(View.GONE);
            texttwo.setVisibility(View.VISIBLE);
        }

        // Must be set before the first GetData, because both request maps send it as listName.
        listname = "DIRECT";
        mylist.addHeaderView(HeadView);
        // The adapter gets the shared datalist, the current headerVariant and this activity as its
        // JumpD callback.
        adapter = new NewShopmanagerAdapter1(MyzhiYingAct.this, datalist, headerVariant, true, this);
        mylist.setAdapter(adapter);
        // ChangeColor(4) only highlights the monthly tab with the down icon and sets sort to 1. It
        // leaves countflag at 1, so the first tap on that tab takes the countflag == 1 branch and
        // switches to sort 0 with the other icon.
        ChangeColor(4);
        GetData();
    }

    /**
     * 获取
     */
    private void GetData() {
        // Fires the page request and the header request together. Each answer reaches onSuccess on
        // its own, so ListFinish runs once per answer.
        Controller2.getMyData(this, Constants.GETTEAMMANAGERLIST, getquesMap(), TeamManagerListBean.class, this);
        Controller2.getMyData(this, Constants.GETTEAMMANAGERHEARDLIST, getquesHMap(), TeamManagerHeardListBean.class, this);

    }

    public Map<String, String> getquesMap() {
        Map<String, String> map = new HashMap<>();
        map.put("listName", listname);
        map.put("type", type);
        map.put("sort", sort + "");
        map.put("pageNum", pageNum + "");
        // Numbers go out as decimal strings, e.g. page 3 is sent as "3". pageSize is not declared
        // in this class and comes from the superclass.
        map.put("pageSize", pageSize + "");
        return map;
    }

    /**
     * The header summary needs only listName, so the same summary is requested again on every page
     * and sort change.
     */
    public Map<String, String> getquesHMap() {
        Map<String, String> map = new HashMap<>();
        map.put("listName", listname);
        return map;
    }

    /**
     * 加载完数据
     */
    public void ListFinish(int statue) {
        // statue 0 (initial load, or sort taps before any gesture) finishes neither animation;
        // only the empty-state toggle below runs. Sort taps leave statue unchanged, so they finish
        // whichever gesture last set it.
        if (statue == 1) {
            mRefreshLayout.refreshFinish(true);
        } else if (statue == 2) {
            mRefreshLayout.loadMoreFinish(true);
        }
        // HeadView sits inside mylist, so hiding the list for an empty result also hides the
        // summary and the sort tabs.
        if (datalist.size() == 0) {
            layEmpty.setVisibility(View.VISIBLE);
            mylist.setVisibility(View.GONE);
        } else {
            layEmpty.setVisibility(View.GONE);
            mylist.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点击变色
     */
    private void ChangeColor(int flag) {
        // Every call first resets all three labels to color_999 and both sale icons to the
        // default, then styles only the tab named by flag: 1 monthly, 2 cumulative, 3 time, 4
        // start-up.
        time.setTextColor(getResources().getColor(R.color.color_999));
        sale.setTextColor(getResources().getColor(R.color.color_999));
        mouthsale.setTextColor(getResources().getColor(R.color.color_999));

        drawableRighe = getResources().getDrawable(R.mipmap.default_sales_price);
        sale.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRighe, null);

        drawableRighe = getResources().getDrawable(R.mipmap.default_sales_price);
        mouthsale.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRighe, null);
        if (flag == 3) {
            countflag = 0;
            buyflag = 0;
            time.setTextColor(getResources().getColor(R.color.color_333));
            // The time tab has no icon and only flips dayflag between 1 and 2 (0 also becomes 1).
            // It never changes sort.
            if (dayflag == 1) {
                dayflag = 2;
            } else if (dayflag == 2) {
                dayflag = 1;
            } else if (dayflag == 0) {
                dayflag = 1;
            }
        } else if (flag == 2) {//累计销售
            countflag = 0;
            dayflag = 0;
            sale.setTextColor(getResources().getColor(R.color.color_333));
            // Worked example for the cumulative tab after start-up: buyflag 0 takes the last
            // branch, giving sort 1, buyflag 1 and the down icon. A second tap finds buyflag 1,
            // giving sort 0, buyflag 2 and the other icon. A third tap returns to sort 1 and
            // buyflag 1.
            if (buyflag == 1) {
                sort = 0;
                buyflag = 2;
                drawableRighe = getResources().getDrawable(R.mipmap.selection_sales_price);
                sale.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRighe, null);
            } else if (buyflag == 2) {
                sort = 1;
                buyflag = 1;
                drawableRighe = getResources().getDrawable(R.mipmap.selection_sales_price_down);
                sale.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRighe, null);
            } else if (buyflag == 0) {
                sort = 1;
                buyflag = 1;
                drawableRighe = getResources().getDrawable(R.mipmap.selection_sales_price_down);
                sale.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRighe, null);
            }
        } else if (flag == 1) {//销售
            buyflag = 0;
            dayflag = 0;
            mouthsale.setTextColor(getResources().getColor(R.color.color_333));
            // Same three-way toggle as the cumulative tab, driven by countflag and drawn on the
            // monthly label.
            if (countflag == 1) {
                sort = 0;
                countflag = 2;
                drawableRighe = getResources().getDrawable(R.mipmap.selection_sales_price);
                mouthsale.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRighe, null);
            } else if (countflag == 2) {
                sort = 1;
                countflag = 1;
                drawableRighe = getResources().getDrawable(R.mipmap.selection_sales_price_down);
                mouthsale.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRighe, null);
            } else if (countflag == 0) {
                sort = 1;
                countflag = 1;
                drawableRighe = getResources().getDrawable(R.mipmap.selection_sales_price_down);
                mouthsale.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRighe, null);
            }
        } else if (flag == 4) {//初始化第一次
            sort = 1;
            mouthsale.setTextColor(getResources().getColor(R.color.color_333));
            drawableRighe = getResources().getDrawable(R.mipmap.selection_sales_price_down);
            mouthsale.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRighe, null);
        }
    }

    //弹框
    private void Dia(int flag) {
        // Builds the info dialog from showshopmanager and hides its four LinearLayout sections,
        // leaving only title and content. Only flag 2 sets its own text. For any other flag,
        // including 4, 5 and 6 from the info icon, title and content keep whatever the layout
        // holds.
        View view = LayoutInflater.from(MyzhiYingAct.this).inflate(R.layout.showshopmanager, null, false);
        final Dialog dialog = CustomDialog.createDialog(this, view, Gravity.CENTER, true, false);

        TextView title = (TextView) view.findViewById(R.id.title);
        TextView content = (TextView) view.findViewById(R.id.content);
        LinearLayout nomal = (LinearLayout) view.findViewById(R.id.nomal);
        LinearLayout nomalone = (LinearLayout) view.findViewById(R.id.nomal1);
        LinearLayout manager = (LinearLayout) view.findViewById(R.id.manager);
        LinearLayout qijian = (LinearLayout) view.findViewById(R.id.qijiandian);
        content.setVisibility(View.VISIBLE);
        nomal.setVisibility(View.GONE);
        nomalone.setVisibility(View.GONE);
        manager.setVisibility(View.GONE);
        qijian.setVisibility(View.GONE);
        if (flag == 2) {
            title.setText("我的伙伴");
            content.setText("从自己为原点发展出去的所有会员数总和（包含已脱钩团队的会员数 ）");
        }
        TextView nknow = (TextView) view.findViewById(R.id.nknow);
        // The dialog is a local, and this listener on nknow is the only code that dismisses it.
        nknow.setOnClickListener(v -> dialog.dismiss());
    }

    private void Dia() {
        // Shows the profile of the member held in Dbean, so it must run only after Dbean has been
        // assigned.
        View view = LayoutInflater.from(MyzhiYingAct.this).inflate(R.layout.activity_shopdatadialog, null, false);
        final Dialog dialog = CustomDialog.createDialog(this, view, Gravity.CENTER, true, false);
        CircleImageView headview = (CircleImageView) view.findViewById(R.id.userimage);
        Glide.with(MyzhiYingAct.this).load(Dbean.getData().getHeadimgurl()).placeholder(R.mipmap.defhouziimage).into(headview);
        ImageView colse = (ImageView) view.findViewById(R.id.colse);
        colse.setOnClickListener(v -> dialog.dismiss());

        TextView username = (TextView) view.findViewById(R.id.username);
        username.setText(Dbean.getData().getNickName());

        TextView userole = (TextView) view.findViewById(R.id.userrole);
        // A role code that createUserRoleEnum cannot map yields null, and the role line is then
        // hidden.
        UserRoleEnum userRoleEnum = UserRoleEnum.createUserRoleEnum(Dbean.getData().getUserMemberRole());
        if (userRoleEnum != null) {
            userole.setVisibility(View.VISIBLE);
            userole.setText(userRoleEnum.getDesc());
        } else {
            userole.setVisibility(View.GONE);
        }

        TextView num = (TextView) view.findViewById(R.id.num);
        num.setVisibility(View.VISIBLE);
        num.setText("用户ID：" + Dbean.getData().getUserId());

        TextView phone = (TextView) view.findViewById(R.id.phone);
        // A null or empty mobile hides the phone line. The two time lines below are hidden only on
        // null, so an empty string would still show its label.
        if (Dbean.getData().getMobile() == null || Dbean.getData().getMobile().equals("")) {
            phone.setVisibility(View.GONE);
        } else {
            phone.setText("手机号：" + Dbean.getData().getMobile());
        }

        TextView count = (TextView) view.findViewById(R.id.count);
        // Both amounts are concatenated as returned, with no number formatting applied.
        count.setText("累计销售额：¥" + Dbean.getData().getSaleCount());

        TextView time = (TextView) view.findViewById(R.id.time);
        time.setText("月销售额：¥" + Dbean.getData().getSaleMonth());

        TextView thing = (TextView) view.findViewById(R.id.thing);//最后下单时间
        TextView thingone = (TextView) view.findViewById(R.id.thingone);//最后升级时间
        if (Dbean.getData().getLastActiveTime() == null) {
            thing.setVisibility(View.GONE);
        } else {
            thing.setText("最后下单时间：" + Dbean.getData().getLastActiveTime());
        }
        if (Dbean.getData().getGmtLicense() == null) {
            thingone.setVisibility(View.GONE);
        } else {
            thingone.setText("最后升级时间：" + Dbean.getData().getGmtLicense());
        }
    }

    @Override
    public void JumpD(int position) {
        Map<String, String> map = new HashMap<>();
        // position indexes datalist directly, as the adapter reports it, and the userId goes out
        // as a string.
        map.put("userId", datalist.get(position).getUserId() + "");
        // The TeamManagerDListBean answer arrives in onSuccess, which stores it and opens Dia().
        Controller2.getMyData(this, Constants.GETTEAMMANAGERDLIST, map, TeamManagerDListBean.class, this);
    }

    @Override
    public void onSuccess(Object object) {
        if (object instanceof TeamManagerListBean) {
            bean = (TeamManagerListBean) object;
            // A null or empty page appends nothing, so a load-more past the last page leaves the
            // rows unchanged while pageNum stays advanced.
            if (bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                datalist.addAll(bean.getData().getList());
                adapter.notifyDataSetChanged();
            }
        }
        if (object instanceof TeamManagerHeardListBean) {
            Hbean = (TeamManagerHeardListBean) object;
            // The header text is filled only for headerVariant == 0. Other variants keep the layout's text.
            if (headerVariant == 0) {//直营
                textone.setText("直营总数：" + Hbean.getData().getDirects() + "人");
                texttwo.setText("近三个月活跃直营人数：" + Hbean.getData().getThreeMonthActiveFans() + "人");
                textthree.setText("关于直营说明");
            }
        }
        // Runs for every success type. One GetData therefore ends the refresh or load-more
        // animation twice, and a detail response re-checks the empty view as well.
        ListFinish(statue);
        if (object instanceof TeamManagerDListBean) {
            Dbean = (TeamManagerDListBean) object;
            Dia();
        }
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
        // Errors also end the animation and re-check the empty view, so a failed page does not
        // leave the spinner running.
        ListFinish(statue);
    }

    @Override
    public void closeRefresh() {
        ListFinish(statue);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        //下拉刷新
        statue = 1;
        // Pull-down restarts from page 1 and clears the rows, so the appended results replace the
        // old list.
        pageNum = 1;
        datalist.clear();
        adapter.notifyDataSetChanged();
        GetData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        //加载更多
        statue = 2;
        // There is no upper bound: pageNum keeps rising with each load-more, even once pages come
        // back empty.
        pageNum++;
        GetData();
    }

}
