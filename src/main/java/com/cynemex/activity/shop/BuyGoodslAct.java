/*
 * Shows a paged list of purchase orders for the customer whose id arrives in the launching intent,
 * loading pages from GETVISITERBUYGOODSLIST through Controller2. The first page is requested on
 * creation. Pull-to-refresh restarts at page 1, and load-more asks for the next page. statue
 * records which of these three started the pending request. Each response ends in onSuccess or
 * onError, and both finish in ListFinish, which closes the matching gesture and shows the empty
 * view when nothing is listed.
 */
package com.cynemex.activity.shop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.adapter.BuyGoodsAdapter1;
import com.cynemex.base.Constants;
import com.cynemex.bean.BuyGoods1Bean;
import com.cynemex.enums.OrderClientEnum;
import com.cynemex.enums.SalesChannelEnum;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.PullListView;
import com.cynemex.utils.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BuyGoodslAct extends LxBaseActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener, RetrofitListener {
    private LinearLayout err_view;
    private String userid;

    /**
     * This is the list handed to the adapter at creation. It is cleared only by onRefresh and
     * grown only by onSuccess, and each change is followed by notifyDataSetChanged, so it holds
     * the fetched pages in request order.
     */
    private ArrayList<BuyGoods1Bean.DataBean.ListBean> beanlist = new ArrayList<BuyGoods1Bean.DataBean.ListBean>();
    private int pageNum = 1;
    private BuyGoodsAdapter1 adapter;
    private PullToRefreshLayout mRefreshLayout;
    /**
     * 0 means the first load, 1 a refresh and 2 a load-more; ListFinish and onError branch on this
     * value.
     */
    private int statue = 0;
    /**
     * Takes the server's isHasNextPage from the last appended page. While it is false, later
     * responses are not appended until onRefresh sets it true again.
     */
    private boolean hasnext = true;

    private BuyGoods1Bean bean;

    @Override
    protected void initEventAndData() {
        setTitle("购买记录");
        err_view = (LinearLayout) findViewById(R.id.err_view);
        TextView gotext = (TextView) findViewById(R.id.gotext);
        gotext.setText("暂无购买记录");
        // The launching intent must carry extras; when the userid key is missing, customerId is
        // sent as an empty string.
        userid = getIntent().getExtras().getString("userid", "");
        mRefreshLayout = findViewById(R.id.refresh_view);
        mRefreshLayout.setOnRefreshListener(this);
        PullListView mylist = (PullListView) findViewById(R.id.mylist);
        adapter = new BuyGoodsAdapter1(this, beanlist, 0);
        mylist.setAdapter(adapter);
        GetData();
    }


    @Override
    public void onClick(View v) {
    }


    private void GetData() {
        Controller2.getMyData(this, Constants.GETVISITERBUYGOODSLIST, getquesHMap(), BuyGoods1Bean.class, this);
    }

    //    获取请求参数
    public Map<String, String> getquesHMap() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + pageNum);
        map.put("customerId", userid);
        map.put("num", "" + pageSize);
        return map;
    }


    @Override
    public void onRefresh(PullToRefreshLayout view) {
        statue = 1;
        pageNum = 1;
        hasnext = true;
        // The list is cleared before the request is sent, so a failed refresh leaves it empty and
        // ListFinish shows err_view.
        beanlist.clear();
        adapter.notifyDataSetChanged();
        GetData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout view) {
        statue = 2;
        pageNum = pageNum + 1;
        GetData();
    }

    public void ListFinish(int statue) {
        if (statue == 1) {
            mRefreshLayout.refreshFinish(true);
        }
        if (statue == 2) {
            mRefreshLayout.loadMoreFinish(true);
        }
        if (beanlist.size() == 0) {
            err_view.setVisibility(View.VISIBLE);
        } else {
            err_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(Object object) {
        if (object instanceof BuyGoods1Bean) {
            bean = (BuyGoods1Bean) object;
            // A missing or empty page adds nothing but still falls through to ListFinish, so the
            // gesture is closed.
            if (bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                for (BuyGoods1Bean.DataBean.ListBean buy : bean.getData().getList()) {
                    if (buy.getOrderDetailsList() != null) {
                        // Inside this loop the variable bean shadows the field and is the order
                        // detail. Each detail copies its parent's orderType and gets a
                        // salesChannel: the G_7805 code for a POP SPU, else the G_7802 code when
                        // the parent's orderClient equals the buyer type, else an empty string.
                        for (BuyGoods1Bean.DataBean.ListBean.OrderDetailsListBean bean : buy.getOrderDetailsList()) {
                            bean.orderType = buy.orderType;
                            if (bean.isPopSpu) {
                                bean.salesChannel = SalesChannelEnum.G_7805.getCode();
                            } else if(buy.orderClient != null &&  buy.orderClient.equals(OrderClientEnum.TYPE_BUYER.type)){
                                bean.salesChannel = SalesChannelEnum.G_7802.getCode();
                            }else {
                                bean.salesChannel = "";
                            }
                        }
                    }
                }
                if (hasnext) {
                    beanlist.addAll(bean.getData().getList());
                    adapter.notifyDataSetChanged();
                    hasnext = bean.getData().isHasNextPage();
                }
            }
        }
        ListFinish(statue);
    }

    @Override
    public void onError(String error) {
        showToast(error);
        if (statue == 2) {
            // This undoes the increment from onLoadMore so the next load-more retries the same
            // page. For example, if page 3 fails, pageNum goes back to 2 and the retry asks for 3
            // again.
            pageNum = pageNum - 1;
        }
        ListFinish(statue);
    }

    @Override
    public void closeRefresh() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopgoodsdetail;
    }
}
