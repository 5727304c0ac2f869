/*
 * Searches team members by a text query, showing results in a paged pull-to-refresh list, and
 * opens a detail dialog for a tapped member. initFgBaseView binds the adapter to beanlist and
 * sends the first search; onRefresh and onLoadMore adjust pageNum and statue before searching
 * again. The list and detail requests share this listener, so onSuccess tells them apart by result
 * type: list pages are appended to beanlist, while a detail result is stored in Dbean and shown
 * through Dia. statue remembers which indicator must be closed once the response arrives.
 */
package com.cynemex.fragment;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.adapter.NewShopmanagerAdapter1;
import com.cynemex.base.Constants;
import com.cynemex.bean.TeamManagerDListBean;
import com.cynemex.bean.TeamManagerListBean;
import com.cynemex.enums.UserRoleEnum;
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

/*
搜索店铺管理界面
 */
public class RearchShopManagerFragment extends BaseFragment implements RetrofitListener, View.OnClickListener, PullToRefreshLayout.OnRefreshListener, NewShopmanagerAdapter1.JumpDListener {
    //分页
    private PullListView mylist;
    /**
     * Page numbering starts at 1; refresh resets it to 1 and load-more advances it.
     */
    private int pageNum = 1;
    private ArrayList<TeamManagerListBean.DataBean.ListBean> beanlist = new ArrayList<>();
    private PullToRefreshLayout mRefreshLayout;
    /**
     * Read each time a request map is built, so it should be set before the view is created,
     * because the first search is sent from initFgBaseView.
     */
    public String Sreachcontent;
    /**
     * Request mode: 0 idle, 1 refresh, 2 load-more; ListFinish and onError use it to pick which
     * indicator to close.
     */
    private int statue = 0;

    private NewShopmanagerAdapter1 adapter;
    private TeamManagerListBean bean;
    private LayErrorView layEmpty;
    private TeamManagerDListBean Dbean;



    @Override
    public void closeRefresh() {

    }

    @Override
    protected void initFgBaseView(View inflate) {
        layEmpty = inflate.findViewById(R.id.lay_empty);
        layEmpty.setDescText("抱歉，没有找到您想要的结果～");
        mRefreshLayout = (PullToRefreshLayout) inflate.findViewById(R.id.refresh_view);
        mRefreshLayout.setOnRefreshListener(this);
        mylist = inflate.findViewById(R.id.mylist);
        // The adapter is given beanlist itself, so clearing or appending to that list and then
        // calling notifyDataSetChanged is how the screen updates.
        adapter = new NewShopmanagerAdapter1(getActivity(), beanlist, 0, true, this);
        mylist.setAdapter(adapter);
        GetData();

    }

    private void GetData() {
        Controller2.getMyData(getActivity(), Constants.GETTEAMMANAGERSEARCHLIST, getquesMap(), TeamManagerListBean.class, this);
    }

    /**
     * Values are sent as strings, so pageNum 3 becomes "3".
     */
    public Map<String, String> getquesMap() {
        Map<String, String> map = new HashMap();
        map.put("search", Sreachcontent);
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        return map;
    }

    /**
     * num 1 closes the refresh indicator, 2 closes load-more, and any other value closes neither;
     * the empty view then appears only when no rows are held.
     */
    public void ListFinish(int num) {
        if (num == 1)
            mRefreshLayout.refreshFinish(true);
        if (num == 2)
            mRefreshLayout.loadMoreFinish(true);
        layEmpty.setVisibility(beanlist.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getFgLayoutId() {
        return R.layout.fragment_shopmanager;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
        // Clearing before the request makes page 1 replace the old rows instead of being appended
        // after them.
        statue = 1;
        pageNum = 1;
        beanlist.clear();
        adapter.notifyDataSetChanged();
        GetData();
    }


    @Override
    public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
        statue = 2;
        // Advanced before the request; a failed load-more steps it back in onError so the same
        // page is retried.
        pageNum++;
        GetData();

    }

    @Override
    public void onSuccess(Object o) {
        //表示列表
        if (o instanceof TeamManagerListBean) {
            bean = (TeamManagerListBean) o;
            // An empty page appends nothing, but ListFinish below still closes the indicator and
            // can show the empty view.
            if (bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                beanlist.addAll(bean.getData().getList());
                adapter.notifyDataSetChanged();
            }
        }
        // This runs for every successful response, including the detail response. A list response
        // resets statue once its indicator is closed.
        ListFinish(statue);
        if (o instanceof TeamManagerListBean) statue = 0;
        if (o instanceof TeamManagerDListBean) {
            //请求成功
            Dbean = (TeamManagerDListBean) o;
            Dia();
        }

    }

    @Override
    public void onError(String msg) {
        showToast(msg);
        // A failed load-more leaves the page to be requested again.
        if (statue == 2 && pageNum > 1) pageNum--;
        if (statue == 1) mRefreshLayout.refreshFinish(false);
        if (statue == 2) mRefreshLayout.loadMoreFinish(false);
        statue = 0;
    }

    @Override
    public void JumpD(int position) {
        Map<String, String> look = new HashMap<>();
        // position indexes beanlist, which holds the rows the adapter shows, so the member's
        // userId is sent to fetch details.
        look.put("userId", beanlist.get(position).getUserId() + "");
        Controller2.getMyData(getActivity(), Constants.GETTEAMMANAGERDLIST, look, TeamManagerDListBean.class, this);
    }


    /**
     * Inflates a fresh dialog view on each call, so fields hidden for one member never carry over
     * to the next; every value comes from Dbean, which is set just before this runs.
     */
    private void Dia() {
        View dialog_view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_shopdatadialog, null, false);
        final Dialog mCameraDialog = CustomDialog.createDialog(getActivity(), dialog_view, Gravity.CENTER, true, false);
        ImageView colse = dialog_view.findViewById(R.id.colse);
        colse.setOnClickListener(v -> mCameraDialog.dismiss());
        CircleImageView userimage = (CircleImageView) dialog_view.findViewById(R.id.userimage);
        Glide.with(getActivity()).load(Dbean.getData().getHeadimgurl()).into(userimage);
        TextView username = dialog_view.findViewById(R.id.username);
        username.setText(Dbean.getData().getNickName());
        TextView userrole = dialog_view.findViewById(R.id.userrole);
        UserRoleEnum ure = UserRoleEnum.createUserRoleEnum(Dbean.getData().getUserMemberRole());
        // The role row appears only when the role code maps to a known enum value.
        if (ure!=null) {
            userrole.setVisibility(View.VISIBLE);
            userrole.setText(ure.getDesc());
        }else{
            userrole.setVisibility(View.GONE);
        }
        TextView num=dialog_view.findViewById(R.id.num);
        num.setVisibility(View.VISIBLE);
        num.setText("用户ID："+Dbean.getData().getUserId());
        TextView phone = dialog_view.findViewById(R.id.phone);
        // Phone, last order time and upgrade time rows are hidden when their value is null,
        // instead of showing a label with "null".
        if (Dbean.getData().getMobile() == null) {
            phone.setVisibility(View.GONE);
        } else
            phone.setText("手机号：" + Dbean.getData().getMobile());
        TextView count = dialog_view.findViewById(R.id.count);
        count.setText("累计销售额：¥" + Dbean.getData().getSaleCount());
        TextView time = dialog_view.findViewById(R.id.time);
        time.setText("月销售额：¥" + Dbean.getData().getSaleMonth());
        TextView thing = dialog_view.findViewById(R.id.thing);
        if (Dbean.getData().getLastActiveTime() == null) {
            thing.setVisibility(View.GONE);
        } else
            thing.setText("最后下单时间：" + Dbean.getData().getLastActiveTime());
        TextView thingone = dialog_view.findViewById(R.id.thingone);
        if (Dbean.getData().getGmtLicense() == null) {
            thingone.setVisibility(View.GONE);
        } else
            thingone.setText("最近升级时间：" + Dbean.getData().getGmtLicense());
    }
}
