/*
 * Shows one of three team-member lists, chosen by t (0, 1 or 2), as a paged pull-to-refresh list
 * with a summary header, sort columns and two dialogs. initFgBaseView builds the header, sets
 * listname and the empty text from t, and starts the first load. Every load, sort tap, refresh or
 * load-more goes through GetData, which sends a paged list request and a header-count request.
 * Both responses reach onSuccess, which appends rows or fills header texts, then calls ListFinish
 * to close the pull indicator and switch between the list and the empty view. A row tap calls
 * JumpD, whose detail response opens the member dialog.
 */
package com.cynemex.fragment;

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
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.CustomDialog;
import com.cynemex.utils.PullListView;
import com.cynemex.utils.PullToRefreshLayout;
import com.cynemex.view.CircleImageView;
import com.cynemex.view.LayErrorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShopManagerFragment extends BaseFragment implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener, RetrofitListener, NewShopmanagerAdapter1.JumpDListener {
    public int t; //区分是显示普通店主、旗舰店主、大客户经理
   private PullToRefreshLayout mRefreshLayout;
    private PullListView mylist;
    private ImageView rsay;
    private NewShopmanagerAdapter1 adapter;
    //标示筛选
    private int dayflag = 1;
    /**
     * Sale-total column toggle: 0 while another column is active, 1 after a tap that sent sort=1,
     * 2 after a tap that sent sort=0; dayflag and countflag follow the same 0/1/2 scheme and only
     * ChangeColor flips them.
     */
    private int buyflag = 0;
    /**
     * Starts at 1 because the month column is the default highlighted sort, so the first tap on
     * that column flips sort to 0.
     */
    private int countflag = 1;
    //控制当前页
    private int pageNum = 1;
    ////控制是上拉还是下拉
    private int statue = 0;


    //上下拉刷新的列表
    private ArrayList<TeamManagerListBean.DataBean.ListBean> datalist = new ArrayList<>();
    //文件全局对象
    private TeamManagerListBean bean;
    private TeamManagerHeardListBean Hbean;
    /**
     * Detail of the member last tapped; set in onSuccess just before Dia() reads it.
     */
    private TeamManagerDListBean Dbean;
    //初始化控件
    private RelativeLayout time_R, sale_R, mouthsale_R;
    private TextView textone, texttwo, textthree, qijiantexttwo, time, gotext, sale, mouthsale;
    private View HeadView;
    //时间、销售额、近一月单量，昨日下单字段控制
    private Drawable drawableRighe;
    /**
     * Sort field sent as the type parameter; starts at SALE_MONTH to match the month column that
     * ChangeColor(4) highlights on first load.
     */
    private String type = "SALE_MONTH";
    /**
     * Sort direction sent with each list request; onClick resets it to 1, and ChangeColor may then
     * flip it to 0.
     */
    private int sort = 1;
    /**
     * List key sent in both requests, set from t in initFgBaseView; it stays null if t is not 0, 1
     * or 2.
     */
    private String listname;
    //判断用户当前角色
    private String userRole;
    private LayErrorView layEmpty;

    @Override
    public int getFgLayoutId() {
        return R.layout.fragment_shopmanager;
    }


    @Override
    public void onClick(View v) {
        // Each sort tap resets sort and type, lets ChangeColor update the highlight and possibly
        // flip sort, then empties the list and restarts from page 1, so old rows never mix with
        // the new order. statue is left unchanged, so ListFinish still finishes whichever pull
        // happened last.
        switch (v.getId()) {
            case R.id.time_R:
                sort = 1;
                type = "LAST_ACTIVE_TIME";
                // ChangeColor(3) leaves sort untouched, so the time sort is always sent with
                // sort=1.
                ChangeColor(3);
                pageNum = 1;
                datalist.clear();
                adapter.notifyDataSetChanged();
                GetData();
                break;
            case R.id.sale_R:
                sort = 1;
                type = "SALE_COUNT";
                // Example: coming from the default month sort, the first tap finds buyflag 0 and
                // sends sort=1 with the down icon. A second tap finds 1 and sends sort=0 with the
                // selection_sales_price icon. A third tap returns to sort=1.
                ChangeColor(2);
                datalist.clear();
                adapter.notifyDataSetChanged();
                pageNum = 1;
                GetData();
                break;
            case R.id.mouthsale_R:
                sort = 1;
                type = "SALE_MONTH";
                // Example: after the first load countflag is still 1, so the first tap on this
                // already highlighted column sends sort=0, and the next tap sends sort=1 again.
                ChangeColor(1);
                datalist.clear();
                adapter.notifyDataSetChanged();
                pageNum = 1;
                GetData();
                break;
            case R.id.rsay:
                // Opens the help dialog for the current list kind; any other value of t opens
                // nothing.
                if (t == 0) {
                    Dia(4);
                } else if (t == 1) {
                    Dia(5);
                } else if (t == 2) {
                    Dia(6);
                }
                break;
        }

    }

    @Override
    protected void initFgBaseView(View rootView) {

        // Role is read once here; onSuccess and Dia compare it against ULTIMATE and MANAGER.
        userRole = CommonUtils.getUserRole();
        layEmpty = (LayErrorView) rootView.findViewById(R.id.lay_empty);

        mRefreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
        mRefreshLayout.setOnRefreshListener(this);
        mylist = (PullListView) rootView.findViewById(R.id.mylist);
        // Inflated without a parent and added as a list header, so it scrolls with the rows and is
        // hidden along with the list when ListFinish shows the empty view.
        HeadView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_shopmanagerhead, null);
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
        // Flagship lists use a separate second-line label, so only one of the two is visible, and
        // onSuccess writes into the matching one.
        if (t == 1) {
            qijiantexttwo.setVisibility(View.VISIBLE);
            texttwo.setVisibility(View.GONE);
        } else {
            qijiantexttwo.setVisibility(View.GONE);
            texttwo.setVisibility(View.VISIBLE);
        }
        //根据 t 判断列表类型和空页提示
        if (t == 0) {
            listname = "NORMAL";
            layEmpty.setDescText("暂无普通店主");
        } else if (t == 1) {
            listname = "ULTIMATE";
            layEmpty.setDescText("暂无旗舰店主");
        } else if (t == 2) {
            listname = "MANAGER";
            layEmpty.setDescText("暂无大客户经理");
        }
        mylist.addHeaderView(HeadView);

        // The adapter holds datalist itself, so every clear or addAll on it must be followed by
        // notifyDataSetChanged. This fragment is passed as the row-tap listener (JumpD).
        adapter = new NewShopmanagerAdapter1(getActivity(), datalist, t, true, this);
        mylist.setAdapter(adapter);

        // Case 4 only highlights the month column and sets sort=1; it leaves countflag at 1.
        ChangeColor(4);
        //第一次进来立即加载数据，默认按月销售额排序
        GetData();
    }

    /**
     * Sends two independent requests built from the current paging and sort state. Their responses
     * may arrive in either order, and each ends in ListFinish, so the pull indicator is closed by
     * whichever comes back first.
     */
    private void GetData() {
        // The list request has its own listener so that a failed load-more can step pageNum back
        // before the shared onError runs; success and closeRefresh are forwarded unchanged.
        Controller2.getMyData(getActivity(), Constants.GETTEAMMANAGERLIST, getquesMap(), TeamManagerListBean.class, new RetrofitListener<TeamManagerListBean>() {
            @Override
            public void onSuccess(TeamManagerListBean result) {
                ShopManagerFragment.this.onSuccess(result);
            }

            @Override
            public void onError(String msg) {
                // A failed load-more page is requested again by the next load-more.
                if (statue == 2 && pageNum > 1) {
                    pageNum--;
                }
                ShopManagerFragment.this.onError(msg);
            }

            @Override
            public void closeRefresh() {
                ShopManagerFragment.this.closeRefresh();
            }
        });
        // Header counts are fetched again with every page, with this fragment as listener, so an
        // error here reaches onError without changing pageNum.
        Controller2.getMyData(getActivity(), Constants.GETTEAMMANAGERHEARDLIST, getquesHMap(), TeamManagerHeardListBean.class, this);
    }

    /**
     * Example: t=0 after one load-more sends listName=NORMAL, type=SALE_MONTH, sort=1, pageNum=2
     * and the page size, all as strings.
     */
    public Map<String, String> getquesMap() {
        Map<String, String> params = new HashMap<>();
        params.put("listName", listname);
        params.put("type", type);
        params.put("sort", sort + "");
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        return params;
    }

    public Map<String, String> getquesHMap() {
        Map<String, String> params = new HashMap<>();
        params.put("listName", listname);
        return params;
    }

    /**
     * Status 1 closes the pull-down spinner, 2 closes the load-more footer, and 0 (the first load)
     * closes neither. The empty view then replaces the list whenever datalist has no rows, which
     * hides the header too.
     */
    public void ListFinish(int status) {
        if (status == 1) {
            mRefreshLayout.refreshFinish(true);
        }
        if (status == 2) {
            mRefreshLayout.loadMoreFinish(true);
        }

        if (datalist.size() == 0) {
            layEmpty.setVisibility(View.VISIBLE);
            mylist.setVisibility(View.GONE);
        } else {
            layEmpty.setVisibility(View.GONE);
            mylist.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout view) {
        statue = 1;
        pageNum = 1;
        datalist.clear();
        adapter.notifyDataSetChanged();
        GetData();
    }

    /**
     * Sets all three column labels to grey and both price icons to their default, then highlights
     * column c (1 month, 2 sale total, 3 time, 4 initial month) and advances its flag. Other
     * columns' flags go to 0, so returning to one starts again at sort=1. Must run after onClick
     * sets sort=1, because cases 1 and 2 may overwrite it.
     */
    private void ChangeColor(int c) {
        time.setTextColor(getResources().getColor(R.color.color_999));
        sale.setTextColor(getResources().getColor(R.color.color_999));
        mouthsale.setTextColor(getResources().getColor(R.color.color_999));
        drawableRighe = getResources().getDrawable(R.mipmap.default_sales_price);
        sale.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRighe, null);
        drawableRighe = getResources().getDrawable(R.mipmap.default_sales_price);
        mouthsale.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRighe, null);

        // The time column has no icon; its flag only alternates between 1 and 2, and sort keeps
        // the value onClick gave it.
        if (c == 3) {//判断时间的点击
                countflag = 0;
                buyflag = 0;
                time.setTextColor(getResources().getColor(R.color.color_333));
                if (dayflag == 1) {
                    dayflag = 2;
                } else if (dayflag == 2) {
                    dayflag = 1;
                } else if (dayflag == 0) {
                    dayflag = 1;
                }
        } else if (c == 2) {
                countflag = 0;
                dayflag = 0;
                sale.setTextColor(getResources().getColor(R.color.color_333));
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
        } else if (c == 1) {
            buyflag = 0;
            dayflag = 0;
            mouthsale.setTextColor(getResources().getColor(R.color.color_333));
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
        } else if (c == 4) {
            sort = 1;
            mouthsale.setTextColor(getResources().getColor(R.color.color_333));
            drawableRighe = getResources().getDrawable(R.mipmap.selection_sales_price_down);
            mouthsale.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRighe, null);
        }

    }

    @Override
    public void onLoadMore(PullToRefreshLayout view) {
        statue = 2;
        // Advanced before the request and stepped back if the list request fails. Only onRefresh
        // and sort taps reset it to 1.
        pageNum++;
        GetData();
    }

    @Override
    public void onSuccess(Object object) {
        if (object instanceof TeamManagerListBean) {
            bean = (TeamManagerListBean) object;
            if (bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                datalist.addAll(bean.getData().getList());
                adapter.notifyDataSetChanged();
            }
        }
        if (object instanceof TeamManagerHeardListBean) {
            Hbean = (TeamManagerHeardListBean) object;
            if (t == 0) {
                textone.setText("普通店主总数：" + Hbean.getData().getNormals() + "人");
                texttwo.setText("直推普通店主：" + Hbean.getData().getDirectNormals() + "人");
                textthree.setText("关于普通店主说明");
            } else if (t == 1) {
                // For the flagship list the header text depends on the viewer's role; roles other
                // than ULTIMATE and MANAGER leave the header texts as they were.
                if (userRole.equals("ULTIMATE")) {
                    textone.setText("旗舰店主总数(团队旗舰店总数)：" + Hbean.getData().getUltimates() + "/15");
                    qijiantexttwo.setText("直营旗舰店主总数：" + Hbean.getData().getDirectUltimates() + "/7");
                    textthree.setText("关于普旗舰店主说明");
                } else if (userRole.equals("MANAGER")) {
                    textone.setText("旗舰店主总数(团队旗舰店总数)：" + Hbean.getData().getUltimates() + "人");
                    qijiantexttwo.setText("直营旗舰店主总数：" + Hbean.getData().getDirectUltimates() + "人");
                    textthree.setText("关于普旗舰店主说明");
                }

            } else if (t == 2) {
                textone.setText("客户经理(公司)总数：" + Hbean.getData().getManagers() + "人");
                texttwo.setText("直推客户经理：" + Hbean.getData().getDirectManagers() + "人");
                textthree.setText("关于客户经理说明");
            }

        }
        // Runs for every response type, including the detail response, so the pull indicators and
        // the empty view are updated after each.
        ListFinish(statue);
        // The detail dialog is built only after Dbean has been replaced, since Dia() reads it.
        if (object instanceof TeamManagerDListBean) {
            Dbean = (TeamManagerDListBean) object;
            Dia();
        }
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
        ListFinish(statue);
    }

    @Override
    public void closeRefresh() {
        ListFinish(statue);
    }

    @Override
    public void JumpD(int position) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", datalist.get(position).getUserId() + "");
        Controller2.getMyData(getActivity(), Constants.GETTEAMMANAGERDLIST, params, TeamManagerDListBean.class, this);
    }

    /**
     * Builds the help dialog from t and the viewer's role. The normal list shows nomal1 to
     * ULTIMATE and MANAGER viewers and nomal to others. The flagship list shows qijiandian, except
     * to ULTIMATE viewers, who get qijiandian1. The manager list shows manager.
     */
    private void Dia(int type) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.showshopmanager, null, false);
        Dialog TeamDialog = CustomDialog.createDialog(getActivity(), view, Gravity.CENTER, true, false);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView content = (TextView) view.findViewById(R.id.content);
        LinearLayout nomal = (LinearLayout) view.findViewById(R.id.nomal);
        LinearLayout nomal1 = (LinearLayout) view.findViewById(R.id.nomal1);
        LinearLayout manager = (LinearLayout) view.findViewById(R.id.manager);
        LinearLayout qijiandian = (LinearLayout) view.findViewById(R.id.qijiandian);
        LinearLayout qijiandian1 = (LinearLayout) view.findViewById(R.id.qijiandian1);
        if (t == 0) {
            title.setText("普通店主");
            content.setVisibility(View.GONE);
            //根据登录用户角色显示不同说明
            if (userRole.equals("MANAGER") || userRole.equals("ULTIMATE")) {
                nomal1.setVisibility(View.VISIBLE);
                nomal.setVisibility(View.GONE);
            } else {
                nomal.setVisibility(View.VISIBLE);

                nomal1.setVisibility(View.GONE);
            }

            manager.setVisibility(View.GONE);
            qijiandian.setVisibility(View.GONE);
        } else if (t == 1) {
            title.setText("旗舰店主");
            content.setVisibility(View.GONE);
            nomal.setVisibility(View.GONE);
            nomal1.setVisibility(View.GONE);
            manager.setVisibility(View.GONE);
            qijiandian.setVisibility(View.VISIBLE);
            //根据登录用户角色显示不同说明
            if (userRole.equals("ULTIMATE")) {
                qijiandian1.setVisibility(View.VISIBLE);
                qijiandian.setVisibility(View.GONE);
            }
        } else if (t == 2) {
            title.setText("大客户经理");
            content.setVisibility(View.GONE);
            nomal.setVisibility(View.GONE);
            nomal1.setVisibility(View.GONE);
            manager.setVisibility(View.VISIBLE);

            qijiandian.setVisibility(View.GONE);
        }


        TextView nokonw = (TextView) view.findViewById(R.id.nknow);

        // The dialog local is effectively final, so the lambda can capture it and dismiss on tap.
        nokonw.setOnClickListener(v -> TeamDialog.dismiss());
    }

    /**
     * Builds the member detail dialog from Dbean. The rows for mobile, last active time and
     * licence time are hidden when those values are missing, and the role row is hidden when the
     * role code maps to no UserRoleEnum.
     */
    private void Dia() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_shopdatadialog, null, false);
        Dialog DDialog = CustomDialog.createDialog(getActivity(), view, Gravity.CENTER, true, false);
        CircleImageView userimage = (CircleImageView) view.findViewById(R.id.userimage);
        // Glide shows the default avatar placeholder until the head image has loaded.
        Glide.with(getActivity()).load(Dbean.getData().getHeadimgurl()).placeholder(R.mipmap.defhouziimage).into(userimage);
        ImageView colse = view.findViewById(R.id.colse);
        colse.setOnClickListener(v -> DDialog.dismiss());
        TextView username = (TextView) view.findViewById(R.id.username);
        username.setText(Dbean.getData().getNickName());
        TextView userrole = (TextView) view.findViewById(R.id.userrole);
        UserRoleEnum userRoleEnum = UserRoleEnum.createUserRoleEnum(Dbean.getData().getUserMemberRole());
        if (userRoleEnum != null) {
            userrole.setVisibility(View.VISIBLE);
            userrole.setText(userRoleEnum.getDesc());
        } else {
            userrole.setVisibility(View.GONE);
        }

        TextView num = (TextView) view.findViewById(R.id.num);
        num.setVisibility(View.VISIBLE);
        num.setText("用户ID：" + Dbean.getData().getUserId());

        TextView phone = (TextView) view.findViewById(R.id.phone);
        if (Dbean.getData().getMobile() == null || Dbean.getData().getMobile().equals("")) {
            phone.setVisibility(View.GONE);
        } else {
            phone.setText("手机号：" + Dbean.getData().getMobile());
        }

        TextView count = (TextView) view.findViewById(R.id.count);
        count.setText("累计销售额：¥" + Dbean.getData().getSaleCount());

        // This local time shadows the header field of the same name, so the header view is not
        // touched here.
        TextView time = (TextView) view.findViewById(R.id.time);
        time.setText("月销售额：¥" + Dbean.getData().getSaleMonth());

        TextView thing = (TextView) view.findViewById(R.id.thing);
        if (Dbean.getData().getLastActiveTime() == null) {
            thing.setVisibility(View.GONE);
        } else {
            thing.setText("最后下单时间：" + Dbean.getData().getLastActiveTime());
        }

        TextView thingone = (TextView) view.findViewById(R.id.thingone);
        if (Dbean.getData().getGmtLicense() == null) {
            thingone.setVisibility(View.GONE);
        } else {
            thingone.setText("最后升级时间：" + Dbean.getData().getGmtLicense());
        }


    }

}
