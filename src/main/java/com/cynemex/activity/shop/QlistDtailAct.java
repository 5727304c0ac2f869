/*
 * Shows the paged team list for the member whose id arrives in the "userid" extra, fetched through
 * Controller2 with this activity as the reply listener. Pull-to-refresh empties the list and asks
 * for page 1, and load-more asks for the next page. Each list reply is appended to beanlist, and
 * statue decides which pull indicator ListFinish closes. Tapping an entry calls JumpD, which
 * requests that member's details. The detail reply comes back through the same onSuccess and is
 * shown by Dia in a dialog.
 */
package com.cynemex.activity.shop;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.adapter.NewShopmanagerAdapter2;
import com.cynemex.base.Constants;
import com.cynemex.bean.TeamManagerDListBean;
import com.cynemex.bean.TeamManagerListBean;
import com.cynemex.enums.UserRoleEnum;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.CustomDialog;
import com.cynemex.utils.PullListView;
import com.cynemex.utils.PullToRefreshLayout;
import com.cynemex.view.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 旗舰店团队
 */

public class QlistDtailAct extends LxBaseActivity implements PullToRefreshLayout.OnRefreshListener, RetrofitListener, NewShopmanagerAdapter2.JumpDListener {
    private View layEmpty;
    private PullListView mylist;
    private NewShopmanagerAdapter2 adapter;
    /**
     * This list is handed to the adapter and changed in place. Every change is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<TeamManagerListBean.DataBean.ListBean> beanlist = new ArrayList<>();
    private PullToRefreshLayout mRefreshLayout;
    private int pageNum = 1;//当前第几页
    /**
     * 0 is the first load, where ListFinish closes no indicator and only updates the empty view.
     * It is 0 again once a list reply or an error has closed its indicator, so that a detail
     * reply closes none and a detail error steps no page back.
     */
    private int statue = 0;//0默认，1刷新，2加载更多
    private TeamManagerListBean bean;
    private TeamManagerDListBean Dbean;
    private String userid;//要查看的用户id

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qlistdetail;
    }

    @Override
    protected void initEventAndData() {
        setTitle("旗舰店团队明细");
        layEmpty = findViewById(R.id.lay_empty);
        mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        mRefreshLayout.setOnRefreshListener(this);
        mylist = (PullListView) findViewById(R.id.mylist);

        // If the extra is missing, userid falls back to an empty string, which is still sent as
        // userId.
        userid = getIntent().getExtras().getString("userid", "");
        adapter = new NewShopmanagerAdapter2(QlistDtailAct.this, beanlist, 0, true, this);
        mylist.setAdapter(adapter);
        GetData();
    }

    private void GetData() {
        // The reply is parsed as TeamManagerListBean and delivered to this activity's onSuccess or
        // onError.
        Controller2.getMyData(this, Constants.GETTEAMMANAGERQLIST, getquesMap(), TeamManagerListBean.class, this);
    }

    public Map<String, String> getquesMap() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userid);
        map.put("pageSize", pageSize + "");
        // Both paging values go out as decimal strings. For example, a second load-more after the
        // first page sends pageNum "3".
        map.put("pageNum", pageNum + "");
        return map;
    }

    /**
     * 刷新结束
     */
    public void ListFinish(int type) {
        if (type == 1) {
            mRefreshLayout.refreshFinish(true);
        } else if (type == 2) {
            mRefreshLayout.loadMoreFinish(true);
        }
        layEmpty.setVisibility(beanlist.size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        statue = 1;
        pageNum = 1;
        // The old rows are cleared before the request so that page 1 is not appended after them.
        // Notifying right away blanks the list while the request runs.
        beanlist.clear();
        adapter.notifyDataSetChanged();
        GetData();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        statue = 2;
        // The page number is advanced before the request. onError undoes this if the request
        // fails.
        pageNum = pageNum + 1;
        GetData();
    }

    @Override
    public void onSuccess(Object object) {
        if (object instanceof TeamManagerListBean) {
            bean = (TeamManagerListBean) object;
            // A null or empty page adds nothing, but ListFinish below still runs, so the indicator
            // closes and an empty first page shows layEmpty.
            if (bean.getData().getList() != null) {
                if (bean.getData().getList().size() > 0) {
                    beanlist.addAll(bean.getData().getList());
                    adapter.notifyDataSetChanged();
                }
            }
        }
        ListFinish(statue);
        if (object instanceof TeamManagerListBean) statue = 0;
        //获取用户明细
        if (object instanceof TeamManagerDListBean) {
            Dbean = (TeamManagerDListBean) object;
            Dia();
        }
    }

    @Override
    public void closeRefresh() {

    }

    @Override
    public void onError(String error) {
        // Only a failed load-more past page 1 steps back. For example, a failed request for page 3
        // restores pageNum to 2, so the next load-more asks for page 3 again.
        if (statue == 2 && pageNum > 1) pageNum = pageNum - 1;
        ListFinish(statue);
        statue = 0;
        showToast(error);
    }

    @Override
    public void JumpD(int postion) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", beanlist.get(postion).getUserId() + "");
        Controller2.getMyData(this, Constants.GETTEAMMANAGERDLIST, map, TeamManagerDListBean.class, this);
    }

    /**
     * Reads only Dbean, so it must run after onSuccess has stored the detail reply. Text rows
     * whose source value is null are hidden rather than filled.
     */
    private void Dia() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_shopdatadialog, null, false);
        Dialog dialog = CustomDialog.createDialog(this, view, Gravity.CENTER, true, false);
        ImageView colse = view.findViewById(R.id.colse);
        colse.setOnClickListener(view1 -> dialog.dismiss());
        CircleImageView userimage = view.findViewById(R.id.userimage);
        Glide.with(QlistDtailAct.this)
                .asBitmap()
                .load(Dbean.getData().getHeadimgurl())
                .placeholder(R.mipmap.defhouziimage)
                .into(userimage);
        TextView username = view.findViewById(R.id.username);
        username.setText(Dbean.getData().getNickName());
        TextView userrole = view.findViewById(R.id.userrole);
        // A role value that maps to no UserRoleEnum hides the role label.
        UserRoleEnum userRoleEnum = UserRoleEnum.createUserRoleEnum(Dbean.getData().getUserMemberRole());
        if (userRoleEnum != null) {
            userrole.setVisibility(View.VISIBLE);
            userrole.setText(userRoleEnum.getDesc());
        } else {
            userrole.setVisibility(View.GONE);
        }
        TextView num = view.findViewById(R.id.num);
        num.setVisibility(View.VISIBLE);
        num.setText("用户ID：" + Dbean.getData().getUserId());
        TextView phone = view.findViewById(R.id.phone);
        if (Dbean.getData().getMobile() == null) {
            phone.setVisibility(View.GONE);
        } else {
            phone.setText("手机号：" + Dbean.getData().getMobile());
        }
        TextView count = view.findViewById(R.id.count);
        count.setText("累计销售额：¥" + Dbean.getData().getSaleCount());
        TextView time = view.findViewById(R.id.time);
        time.setText("月销售额：¥" + Dbean.getData().getSaleMonth());
        // This checks the signed-in user's role from CommonUtils, not the shown member's role. For
        // "ULTIMATE" users, both sales lines are hidden even though their text was already set.
        if (CommonUtils.getUserRole().equals("ULTIMATE")) {
            count.setVisibility(View.GONE);
            time.setVisibility(View.GONE);
        }
        TextView thing = view.findViewById(R.id.thing);
        TextView thingone = view.findViewById(R.id.thingone);
        if (Dbean.getData().getLastActiveTime() == null) {
            thing.setVisibility(View.GONE);
        } else {
            thing.setText("最后下单时间：" + Dbean.getData().getLastActiveTime());
        }
        if (Dbean.getData().getGmtLicense() == null) {
            thingone.setVisibility(View.GONE);
        } else {
            thingone.setText("最近升级时间：" + Dbean.getData().getGmtLicense());
        }
    }
}
