/*
 * Shows the shop's visit analytics: a header with a bar chart of viewed-goods categories above a
 * list ranking the viewed goods. Both are filled from one response, fetched at startup and again
 * on each pull-to-refresh. The statue field records which pull gesture is running, so ListFinish
 * can end the matching animation once data or an error arrives. Tapping a ranked item opens
 * ShopDataGoodsDetailAct with that item's spucode, while load-more never requests anything and
 * only ends its animation after a delay.
 */
package com.cynemex.activity.shop;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.adapter.NewShopdatafenAdapter1;
import com.cynemex.base.Constants;
import com.cynemex.bean.DataAnaBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.PullListView;
import com.cynemex.utils.PullToRefreshLayout;
import com.cynemex.view.VisualChartView;

import java.util.ArrayList;

public class ShopDataFenAct extends LxBaseActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener, RetrofitListener {
    private LinearLayout err_view;
    private TextView gotext;

    private VisualChartView chartView;
    private PullListView mylist;
    private View HeadView;
    private PullToRefreshLayout mRefreshLayout;
    private DataAnaBean bean;
    private LinearLayout head__L;
    private NewShopdatafenAdapter1 adapter;
    private ArrayList<DataAnaBean.DataBean.ViewedGoodsRankingBean> beanlist = new ArrayList<>();
    /**
     * Stays 0 until the first pull-to-refresh and is never set to 2 in this class, so the
     * load-more animation is ended through myhandler instead.
     */
    private int statue = 0;//1代表下拉刷新2代表下啦加载

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopdatafen;
    }

    @Override
    protected void initEventAndData() {
        setTitle("访问数据分析");
        err_view = findViewById(R.id.err_view);
        gotext = findViewById(R.id.gotext);
        gotext.setText("暂无访问数据");
        mRefreshLayout = findViewById(R.id.refresh_view);
        mRefreshLayout.setOnRefreshListener(this);
        mylist = findViewById(R.id.mylist);

        HeadView = LayoutInflater.from(this).inflate(R.layout.fragment_shopdatafenhead, null);
        head__L = HeadView.findViewById(R.id.head__L);
        chartView = HeadView.findViewById(R.id.chartView);

        // The header takes list position 0, so each list position is one more than its index in
        // the ranking data, which the click handler allows for.
        mylist.addHeaderView(HeadView, null, true);
        mylist.setHeaderDividersEnabled(false);
        adapter = new NewShopdatafenAdapter1(this, beanlist, 0);
        mylist.setAdapter(adapter);
        mylist.setOnItemClickListener((parent, view, as, l) -> {
            // position 0 is the header view
            if (as != 0) {
                Intent intent = new Intent(this, ShopDataGoodsDetailAct.class);
                // Reads from the last response rather than beanlist; both hold the same items in
                // the same order, because beanlist is cleared on refresh and refilled from that
                // response.
                intent.putExtra("id", "" + bean.getData().getViewedGoodsRanking().get(as - 1).getSpucode());
                startActivity(intent);
            }
        });

        GetData();
    }

    @Override
    public void onClick(View v) {
    }

    private void GetData() {
        Controller2.getMyData(this, Constants.GETVISITERDATAANALYSE, null, DataAnaBean.class, this);
    }


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        statue = 1;
        // Clearing before the request keeps onSuccess's addAll from appending the refreshed rows
        // after the old ones.
        beanlist.clear();
        adapter.notifyDataSetChanged();
        GetData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // No page is requested here: a worker thread waits two seconds and then posts message 2,
        // so the handler, created with the activity on the main thread, touches the view off the
        // worker thread.
        new Thread(() -> {
            try {
                Thread.sleep(2000);
                myhandler.sendEmptyMessage(2);

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();
    }

    Handler myhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {

            if (msg.what == 1) {
                mRefreshLayout.refreshFinish(true);
            }
            if (msg.what == 2) {
                mRefreshLayout.loadMoreFinish(true);
            }
            return false;
        }
    });

    @Override
    public void onSuccess(Object o) {
        if (o instanceof DataAnaBean) {
            bean = (DataAnaBean) o;
            // Rows are appended, not replaced; a null or empty ranking leaves the current list and
            // adapter as they were.
            if (bean.getData().getViewedGoodsRanking() != null && bean.getData().getViewedGoodsRanking().size() > 0) {
                beanlist.addAll(bean.getData().getViewedGoodsRanking());
                adapter.notifyDataSetChanged();
            }
            if (bean.getData().getViewedGoodsCategoryRanking() != null && bean.getData().getViewedGoodsCategoryRanking().size() > 0) {
                head__L.setVisibility(View.VISIBLE);
                chartView.setVisibility(View.VISIBLE);
                if (bean.getData().getViewedGoodsCategoryRanking().size() > 3) {
                    chartView.TeamloadBarData(this, bean.getData().getViewedGoodsCategoryRanking(), 5);
                } else {
                    // pad the chart with empty categories up to four bars
                    for (int i = bean.getData().getViewedGoodsCategoryRanking().size(); i < 4; i++) {
                        DataAnaBean.DataBean.ViewedGoodsCategoryRankingBean bean1 = new DataAnaBean.DataBean.ViewedGoodsCategoryRankingBean();
                        bean1.setCategoryName("");
                        bean1.setAllVisitView(0);
                        bean.getData().getViewedGoodsCategoryRanking().add(bean1);
                    }
                    chartView.TeamloadBarData(this, bean.getData().getViewedGoodsCategoryRanking(), 5);
                }
            } else {
                head__L.setVisibility(View.GONE);
            }
        }
        // Runs for every response, even one of another type, so the pull animation ends after any
        // success.
        ListFinish(statue);
    }

    public void ListFinish(int statue) {
        if (statue == 1) {
            mRefreshLayout.refreshFinish(true);
        }
        if (statue == 2) {
            mRefreshLayout.loadMoreFinish(true);
        }
        // The empty view appears only when both the goods list and the category ranking are empty;
        // categories alone keep the page from counting as empty.
        if (beanlist.size() == 0) {
            if (bean.getData().getViewedGoodsCategoryRanking() == null || bean.getData().getViewedGoodsCategoryRanking().size() == 0) {
                err_view.setVisibility(View.VISIBLE);
            } else {
                err_view.setVisibility(View.GONE);
            }
        } else {
            err_view.setVisibility(View.GONE);
        }
    }


    @Override
    public void onError(String msg) {
        showToast(msg);
        // A bean from an earlier success lets ListFinish judge the data already shown. Without
        // one, only a refresh shows the empty view, and a failed first load shows just the toast.
        if (bean != null) {
            ListFinish(statue);
        } else if (statue == 1) {
            mRefreshLayout.refreshFinish(true);
            err_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void closeRefresh() {

    }

}
