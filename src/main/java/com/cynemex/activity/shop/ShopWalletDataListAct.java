/*
 * Shows a retailer's paged income and expense records from one of two server lists, chosen by the
 * "type" extra. Type 1 loads wallet records. Any other type loads one-time-purchase income orders,
 * filtered to cash for 2 or gold for 3. initEventAndData wires the views and sends the first
 * request. Pull-to-refresh and load-more adjust page and refresh and then call GetDate again. The
 * RetrofitListener callbacks add the results to the two lists shared with the adapter,
 * closeRefresh ends whichever gesture the refresh flag names, and loadEnd swaps between the list
 * and the error view.
 */
package com.cynemex.activity.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.activity.OrderDetailActivity;
import com.cynemex.activity.ZfbWithdrawHistory;
import com.cynemex.adapter.ShopwalletdatalistAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.InComeBean;
import com.cynemex.bean.ShopAccountListBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.PullListView;
import com.cynemex.utils.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 零售商收支明细列表页
 * */
public class ShopWalletDataListAct extends LxBaseActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener, RetrofitListener {
    /**
     * Picks the data source, the row list and the click behaviour; it is read once from the intent
     * and defaults to 1.
     */
    private int type;
    private ImageView btn__back;
    private PullListView orderlist;
    private ShopwalletdatalistAdapter adapter;
    private TextView tv_tool_title;
    private View layErrorView;

    /**
     * Reset to true on every click and cleared once a withdrawal record has opened its own page,
     * so the order-detail jump below is skipped for it.
     */
    private boolean JumpFlag = true;
    /**
     * True while a pull-to-refresh request is pending, false for the first load and for load-more;
     * it decides whether a response replaces or appends rows and which finish call closeRefresh
     * makes.
     */
    private boolean refresh = false;
    private int page = 1;
    /**
     * Rows for type 1; the other types fill data1 instead, so only one list grows for a given
     * screen.
     */
    private List<ShopAccountListBean.DataBean.PageListBean> data;
    private List<InComeBean.DataBean> data1;
    private PullToRefreshLayout mRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_walletdetaillist;
    }

    {
        // Built in the instance initializer so both lists exist before initEventAndData hands them
        // to the adapter; later code only clears and adds to them, never reassigns them, so
        // notifyDataSetChanged shows the new rows.
        data = new ArrayList<>();
        data1 = new ArrayList<>();
    }

    @Override
    protected void initEventAndData() {
        type = getIntent().getIntExtra("type", 1);
        btn__back = (ImageView) findViewById(R.id.btn__back);
        btn__back.setOnClickListener(this);
        tv_tool_title = (TextView) findViewById(R.id.tv_tool_title);
        tv_tool_title.setText(getIntent().getExtras().getString("title", ""));

        mRefreshLayout = ((PullToRefreshLayout) findViewById(R.id.refresh_view));
        mRefreshLayout.setOnRefreshListener(this);
        orderlist = (PullListView) findViewById(R.id.ooolist);
        // The clicked position indexes whichever list matches type, and every jump carries the
        // current user id as masterShopId.
        orderlist.setOnItemClickListener((parent, view, position, id) -> {
            JumpFlag = true;
            Bundle bundle = new Bundle();
            bundle.putString("masterShopId", CommonUtils.getUserId());
            if (type == 1) {
                // 带 sipc 描述或无单号的记录不跳转
                ShopAccountListBean.DataBean.PageListBean bean = data.get(position);
                if (!TextUtils.isEmpty(bean.getAccountNumber()) && (bean.getDescs() == null || !bean.getDescs().toLowerCase().contains("sipc"))) {
                    // 提现类记录进入提现详情页，其余进入订单详情页
                    String processType = bean.getProcessType();
                    if (processType != null && (processType.equals("WITHDRAWAL") || processType.equals("WITHDRAWALFAIL"))) {
                        bundle.putBoolean("isGetHttp", true);
                        bundle.putString("withdrawNo", bean.getAccountNumber());
                        CommonUtils.openActivity(mActivity, ZfbWithdrawHistory.class, bundle);

                        // Stops the order-detail jump below from also opening for this withdrawal
                        // record.
                        JumpFlag = false;
                    }
                    if (JumpFlag) {
                        bundle.putString("OrderNo", bean.getAccountNumber());
                        CommonUtils.openActivity(mActivity, OrderDetailActivity.class, bundle);
                    }
                } else {
                    JumpFlag = false;
                }
            } else {
                if (!TextUtils.isEmpty(data1.get(position).getOrderNo())) {
                    bundle.putString("OrderNo", data1.get(position).getOrderNo());
                    CommonUtils.openActivity(mActivity, OrderDetailActivity.class, bundle);
                }
            }
        });
        adapter = new ShopwalletdatalistAdapter(this, data, data1, type);
        orderlist.setAdapter(adapter);
        layErrorView = findViewById(R.id.lay_error_view);
        GetDate();
    }

    private void GetDate() {
        // Type 1 sends a GET with getquesHMap; every other type posts its own map to the
        // income-order endpoint.
        if (type == 1) {
            Controller2.getMyData(this, Constants.GETISNEWWALLETLIST, getquesHMap(), ShopAccountListBean.class, this);
        } else {
            Map mHashMap = new HashMap<>();
            mHashMap.put("settType", "ONCEBUY");
            // This request uses the key pageNumber, while the type 1 request built in getquesHMap
            // uses pageNum.
            mHashMap.put("pageNumber", page + "");
            mHashMap.put("pageSize", pageSize + "");
            // A type other than 2 or 3 sends no cash or gold filter.
            if (type == 2) {
                mHashMap.put("cashOrGoldStatus", "cash");
            } else if (type == 3) {
                mHashMap.put("cashOrGoldStatus", "gold");
            }
            Controller2.postMyData1(this, Constants.GETINCOMEORDERLIST, mHashMap, InComeBean.class, this);
        }
    }

    /**
     * Returns an empty map for any type other than 1.
     */
    public Map<String, String> getquesHMap() {
        Map<String, String> mHashMap = new HashMap<>();
        if (type == 1) {
            mHashMap.put("pageNum", page + "");
            mHashMap.put("pageSize", pageSize + "");
        }
        return mHashMap;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn__back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Page goes back to 1, but the old rows stay on screen until a successful response clears
        // them in onSuccess.
        page = 1;
        refresh = true;
        GetDate();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        refresh = false;
        // The page is advanced before the request; onSuccess and onError step it back if the
        // request fails.
        page++;
        GetDate();
    }

    private void loadEnd(boolean status) {
        if (status) {
            adapter.notifyDataSetChanged();
        }
        // With no rows at all the list is hidden and the error view is shown; a load-more that
        // adds nothing keeps the list visible because earlier rows remain.
        mRefreshLayout.setVisibility(status ? View.VISIBLE : View.GONE);
        layErrorView.setVisibility(status ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onSuccess(Object obj) {
        if (obj instanceof ShopAccountListBean) {
            ShopAccountListBean bean = (ShopAccountListBean) obj;
            if (bean.getStatus() == CODE_200) {
                // Both lists are cleared only when a successful refresh reply arrives, so a failed
                // refresh leaves the previous rows in place.
                if (refresh) {
                    data.clear();
                    data1.clear();
                    adapter.notifyDataSetChanged();
                }
                if (bean.getData() != null && bean.getData().getPageList() != null) {
                    data.addAll(bean.getData().getPageList());
                }
                loadEnd(data.size() != 0);
            } else {
                // Example: a load-more from page 2 asks for page 3; if the status is not 200, page
                // returns to 2 so the next load-more asks for 3 again, and page never drops below
                // 1.
                if (!refresh && page > 1) {
                    page--;
                }
                openLogin(bean);
            }
        } else if (obj instanceof InComeBean) {
            InComeBean bean = (InComeBean) obj;
            if (bean.status == CODE_200) {
                if (refresh) {
                    data.clear();
                    data1.clear();
                    adapter.notifyDataSetChanged();
                }
                if (bean.getData() != null && bean.getData().size() > 0) {
                    data1.addAll(bean.getData());
                }
                loadEnd(data1.size() != 0);
            } else {
                if (!refresh && page > 1) {
                    page--;
                }
                openLogin(bean);
            }
        }
    }

    @Override
    public void onError(String msg) {
        // Same rollback as for a non-200 reply, so a failed load-more can be retried with the same
        // page number.
        if (!refresh && page > 1) {
            page--;
        }
        showToast(msg);
    }

    @Override
    public void closeRefresh() {
        // The first load runs with refresh false, so it ends through loadMoreFinish.
        if (refresh) {
            mRefreshLayout.refreshFinish(true);
        } else {
            mRefreshLayout.loadMoreFinish(true);
        }
    }
}
