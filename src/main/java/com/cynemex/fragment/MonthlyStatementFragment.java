/*
 * Loads a paged list of monthly income records for the period given by getStarTime and getEndTime
 * and shows them with IncomeSalesAdapter. lazyLoad runs on first visibility, builds the request
 * through the inherited setParams chain and asks Controller2 for the current page. onSuccess
 * merges the result into the retained bean and tags each new record's sales channel. It then shows
 * either this fragment's empty prompt or the host activity's data state, while setPromtView
 * switches load_box between the error text, the empty text and hidden.
 */
package com.cynemex.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.activity.MonthlyStatementActivity;
import com.cynemex.adapter.IncomeSalesAdapter;
import com.cynemex.base.Constants;
import com.cynemex.base.CustomActivity;
import com.cynemex.base.MessageEvent;
import com.cynemex.bean.IncomeListBean;
import com.cynemex.enums.OrderClientEnum;
import com.cynemex.enums.OrderTypeEnum;
import com.cynemex.enums.SalesChannelEnum;
import com.cynemex.okhttputil.Controller2;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MonthlyStatementFragment extends com.cynemex.base.BaseFragment {
    private RecyclerView mRecyclerView;
    /**
     * State codes for setPromtView. SHOW_DATA is also passed to the host activity's own
     * setPromtView.
     */
    public final int SHOW_ERR = 1;
    public final int SHOW_EMPTY = 2;
    public final int SHOW_DATA = 3;
    private boolean isRequest = false;
    /**
     * Page to request. A value of 1 means a first load, which starts the spinner and replaces
     * earlier data.
     */
    public int page = 1;
    private FrameLayout childBox;
    private CustomActivity msActiviy;
    private IncomeSalesAdapter adapter;
    private int pageNum = 10;
    /**
     * Number of records in the latest page received.
     */
    private int nowPageNum = 0;
    private TextView isEmpty, isTvErr;
    private RelativeLayout load_box;
    /**
     * Accumulated result: it is set from page 1, and each later page's records are appended to its
     * data list.
     */
    private IncomeListBean bean;
    @Override
    protected void initFgBaseView(View view) {
        mRecyclerView=view.findViewById(R.id.mRecyclerView);
        childBox=view.findViewById(R.id.childBox);
        initPrompt(view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        adapter=new IncomeSalesAdapter();
        mRecyclerView.setAdapter(adapter);
        // Under any other host, msActiviy stays null, and onSuccess then skips the activity's
        // prompt update.
        if(getActivity() instanceof MonthlyStatementActivity){
            msActiviy= (CustomActivity) getActivity();
        }
    }

    private void initPrompt(View view) {
        load_box = view.findViewById(R.id.load_box);
        isEmpty = view.findViewById(R.id.isEmpty);
        isTvErr = view.findViewById(R.id.isErr);
    }

    @Override
    public void lazyLoad() {
        if (page <= 1) {
            startRefresh();
        }
        // pageSize is sent from pageNum, which is 10, and the period bounds come from getStarTime
        // and getEndTime.
        setParams("differentConditionStatus","monthlyPendingIsSettled")
                .setParams("pageNumber", page + "")
                .setParams("pageSize", (pageNum) + "")
                .setParams("periodStartTime",""+getStarTime())
                .setParams("periodEndTime",""+getEndTime());
        Controller2.getMyData(getContext(), Constants.DIFFERENTINCOME, getParams(), IncomeListBean.class, this);
    }

    @Override
    public

    void onSuccess(Object o) {
        try {
            // A response of another type throws ClassCastException here. The catch prints it,
            // nothing updates, and isRequest is still cleared below.
            IncomeListBean mBean= (IncomeListBean) o;
            if (mBean!=null && mBean.getStatus() == CODE_200 ) {
                // Null data becomes an empty list, so size() and addAll below work; an empty first
                // page then shows the empty prompt.
                if(mBean.data==null){
                    mBean.data=  new ArrayList<>();
                }
                nowPageNum = mBean.getData().size();


                if (page == 1) {
                    bean=mBean;
                }else{
                    // This append requires a page-1 response to have arrived first, because bean
                    // is only assigned when page is 1.
                    bean.getData().addAll(mBean.data);
                }

                // The loop variable shadows the field bean, and only newly received records are
                // tagged. OrderTypeEnum.TYPE_19 orders get G_7805, buyer-client orders get G_7802,
                // and everything else gets a blank channel.
                for (IncomeListBean.DataBean bean:mBean.data){
                    if(bean.orderType==OrderTypeEnum.TYPE_19.getOrderType()){//动销订单
                        bean.salesChannel= SalesChannelEnum.G_7805.getCode();
                    }else if(bean.orderClient!=null&&bean.orderClient.equals(OrderClientEnum.TYPE_BUYER.type)){
                        //我的订单
                        bean.salesChannel= SalesChannelEnum.G_7802.getCode();
                    }else{
                        //销售订单
                        bean.salesChannel= "";
                    }
                }
                // The adapter receives the accumulated list, so it shows every page loaded so far.
                adapter.setNewData(bean.data);
                if(bean.data.size()<=0){
                    setPromtView(SHOW_EMPTY);
                }else if(msActiviy!=null){
                    msActiviy.setPromtView(SHOW_DATA);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        isRequest = false;
    }


    public void setPromtView(int state) {
        // Any other state, such as SHOW_DATA, hides load_box entirely.
        if (state == SHOW_ERR) {
            load_box.setVisibility(View.VISIBLE);
            isTvErr.setVisibility(View.VISIBLE);
            isEmpty.setVisibility(View.GONE);
        } else if (state == SHOW_EMPTY) {
            load_box.setVisibility(View.VISIBLE);
            isTvErr.setVisibility(View.GONE);
            isEmpty.setVisibility(View.VISIBLE);
        } else {
            load_box.setVisibility(View.GONE);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMoonEvent(MessageEvent event) {

    }
    @Override
    protected void onFragmentFirstVisible() {
        lazyLoad();
    }

    @Override
    public int getFgLayoutId() {
        return R.layout.fragment_monthly_statement;
    }
}
