/*
 * Shows the goods a given user has browsed as a pull-to-refresh list, under a header with that
 * user's avatar, name, WeChat number, phone and role tag. The user id comes from the launching
 * intent's "userid" extra. GetData posts it with pageNum through Controller2, with this activity
 * as the callback, and the result arrives in onSuccess or onError. statue records whether a
 * request came from a refresh (1) or a load-more (2), so listFinish can close the matching
 * indicator. hasnext stops new rows being appended once the server reports no further page.
 */
package com.cynemex.activity.shop;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.adapter.NewShopGoodsDetailAdapter1;
import com.cynemex.base.Constants;
import com.cynemex.bean.ShopGoodsDetailBean;
import com.cynemex.enums.UserRoleEnum;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.PullListView;
import com.cynemex.utils.PullToRefreshLayout;
import com.shehuan.niv.NiceImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

//浏览的商品的详情
public class ShopGoodsDetailAct extends LxBaseActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener, RetrofitListener {
    private PullToRefreshLayout mRefreshLayout;
    private PullListView mylist;
    private LinearLayout err_view;
    private TextView gotext;
    private View HeadView;
    private NewShopGoodsDetailAdapter1 adapter;
    /**
     * Rows backing the adapter; list position i maps to beanlist index i - 1 because the header
     * takes position 0.
     */
    private ArrayList<ShopGoodsDetailBean.DataBean.BrowseGoodsListBean.ListBean> beanlist = new ArrayList<>();
    /**
     * 1-based page sent as "page": reset to 1 on refresh, raised on load-more, and lowered again
     * when a load-more fails.
     */
    private int pageNum = 1;
    /**
     * 0 until the first pull, then 1 for refresh and 2 for load-more. It never returns to 0, so
     * listFinish closes no indicator for the first load.
     */
    private int statue = 0;
    private String userid;
    private NiceImageView userimage;
    private TextView name;
    private ImageView userrole;
    private TextView num;
    private TextView phone;
    private TextView time;
    private ShopGoodsDetailBean bean;
    /**
     * Set from the last appended page's hasNextPage. While it is false, rows from later pages are
     * dropped until a refresh sets it back to true.
     */
    private boolean hasnext = true;

    @Override
    public void closeRefresh() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopgoodsdetail1;
    }

    @Override
    protected void initEventAndData() {
        setTitle("浏览的商品");
        err_view = findViewById(R.id.err_view);
        gotext = findViewById(R.id.gotext);
        gotext.setText("暂无商品详情");
        // getExtras() is used directly, so the activity must be started with an extras bundle; a
        // missing "userid" key gives an empty string.
        userid = getIntent().getExtras().getString("userid", "");
        mRefreshLayout = findViewById(R.id.refresh_view);
        mRefreshLayout.setOnRefreshListener(this);
        mylist = findViewById(R.id.mylist);
        HeadView = LayoutInflater.from(this).inflate(R.layout.fragment_shopgoodsdetailhead, null);
        name = HeadView.findViewById(R.id.name);
        userrole = HeadView.findViewById(R.id.userrole);
        userimage = HeadView.findViewById(R.id.userimage);
        num = HeadView.findViewById(R.id.num);
        phone = HeadView.findViewById(R.id.phone);
        time = HeadView.findViewById(R.id.time);
        time.setVisibility(View.GONE);
        mylist.addHeaderView(HeadView);
        adapter = new NewShopGoodsDetailAdapter1(this, beanlist, 0);
        mylist.setAdapter(adapter);

        // position 0 is the header view
        mylist.setOnItemClickListener((adapterView, view, i, l) -> {
            if (i != 0) {
                CommonUtils.goGoodsDetail(mActivity,
                        beanlist.get(i - 1).getSpuId() + "", null);
            }
        });

        GetData();
    }

    @Override
    public void onClick(View view) {
    }

    private void GetData() {
        Controller2.getMyData(this, Constants.GETVISITERGOODSLIST, getquesHMap(), ShopGoodsDetailBean.class, this);
    }

    public Map<String, String> getquesHMap() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userid);
        params.put("page", pageNum + "");
        params.put("num", pageSize + "");
        return params;
    }

    /**
     * flag true means the request failed or the status was not 200, so only the indicator is
     * closed and the empty view keeps its last state. With flag false, err_view is shown exactly
     * when beanlist is empty after the response.
     */
    public void listFinish(boolean flag) {
        if (statue == 1) {
            mRefreshLayout.refreshFinish(true);
        } else if (statue == 2) {
            mRefreshLayout.loadMoreFinish(true);
        }
        if (!flag) {
            err_view.setVisibility(beanlist.size() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        statue = 1;
        pageNum = 1;
        hasnext = true;
        GetData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        statue = 2;
        pageNum++;
        GetData();

    }

    @Override
    public void onSuccess(Object o) {
        if (o instanceof ShopGoodsDetailBean) {
            bean = (ShopGoodsDetailBean) o;
            if (bean.getStatus() == CODE_200) {
                // The first page replaces the list, so the clear comes before new rows are
                // appended, both on the initial load and on a refresh.
                if (pageNum == 1) {
                    beanlist.clear();
                    adapter.notifyDataSetChanged();
                }
                if (bean.getData() == null) {
                    // With null data, the header fill below is skipped.
                    listFinish(false);
                    return;
                }
                if (bean.getData().getBrowseGoodsList().getList() != null && bean.getData().getBrowseGoodsList().getList().size() > 0) {
                    // Example: page 2 reports hasNextPage false, so hasnext drops. A later
                    // load-more still requests page 3, but its rows are not appended.
                    if (hasnext) {
                        beanlist.addAll(bean.getData().getBrowseGoodsList().getList());
                        adapter.notifyDataSetChanged();
                        hasnext = bean.getData().getBrowseGoodsList().isHasNextPage();
                    }
                }
                // The header is filled again from every successful page, not only the first.
                Glide.with(this).load(bean.getData().getHeadimgurl()).placeholder(R.mipmap.defhouziimage).into(userimage);
                name.setText(bean.getData().getUserName());
                if (TextUtils.isEmpty(bean.getData().getWeixinNumber())) {
                    num.setVisibility(View.GONE);
                } else {
                    num.setVisibility(View.VISIBLE);
                    num.setText("微信号：" + bean.getData().getWeixinNumber());
                }
                if (TextUtils.isEmpty(bean.getData().getLoginMobile())) {
                    phone.setVisibility(View.GONE);
                } else {
                    phone.setVisibility(View.VISIBLE);
                    phone.setText("手机号：" + bean.getData().getLoginMobile());
                }
                UserRoleEnum ure = UserRoleEnum.createUserRoleEnum(bean.getData().getUserMemberRole());
                if (ure != null) {
                    userrole.setVisibility(View.VISIBLE);
                    userrole.setImageResource(ure.getTagResId());
                } else {
                    userrole.setVisibility(View.GONE);
                }
                listFinish(false);
            } else {
                // A non-200 status toasts and closes the indicator without touching the empty view.
                showToast(bean.msg);
                listFinish(true);
            }
        }
    }

    @Override
    public void onError(String content) {
        showToast(content);
        // Only a load-more raised pageNum, so only it is undone, and the next pull asks for the
        // same page again.
        if (statue == 2) {
            pageNum--;
        }
        listFinish(true);
    }
}
