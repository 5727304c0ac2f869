/*
 * Shows a paged reward history list whose kind comes from the intent's "type" extra: 1 requests
 * GOLD, 2 RMB and 3 COUPON entries. Pull-to-refresh resets to page 1 and clears the lists, while
 * load-more advances the page and appends. Type 3 parses responses into RenWuJiangQBean and fills
 * dataQlist; every other type uses RenWuJiangBean and datalist. The adapter holds both lists, so
 * each successful response adds rows, calls notifyDataSetChanged, and then loadEnd closes the pull
 * indicator and toggles the empty view.
 */
package com.cynemex.activity.assignment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.adapter.AssignMentLAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.RenWuJiangBean;
import com.cynemex.bean.RenWuJiangQBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.PullListView;
import com.cynemex.utils.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssignmentListAct extends LxBaseActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener {

    /**
     * Sent as the "num" parameter, so each request asks for 10 rows.
     */
    private int PAGE_SIZE = 10;
    private int type;
    private RenWuJiangBean renWuBean;
    private RenWuJiangQBean renWuQBean;
    private AssignMentLAdapter adapter;
    private List<RenWuJiangBean.DataBean.PageListBean> datalist = new ArrayList<>();
    private List<RenWuJiangQBean.DataBean.PageListBean> dataQlist = new ArrayList<>();
    private View layErrorView;
    /**
     * True while the current request is a refresh (page 1, lists cleared first); false for
     * load-more, which appends and lets onError roll the page back.
     */
    private boolean freshflag = true;
    private int mNextRequestPage = 1;
    private PullToRefreshLayout mRefreshLayout;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_assignmentlist;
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
    protected void initEventAndData() {
        layErrorView = findViewById(R.id.lay_error_view);
        TextView tv_tool_title = (TextView) findViewById(R.id.tv_tool_title);
        // A missing extra falls back to 1; a value outside 1..3 leaves the title unchanged and
        // later sends no rewardType.
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            tv_tool_title.setText("金币明细");
        } else if (type == 2) {
            tv_tool_title.setText("现金明细");
        } else if (type == 3) {
            tv_tool_title.setText("优惠券明细");
        }
        ImageView btn__back = (ImageView) findViewById(R.id.btn__back);
        btn__back.setOnClickListener(this);
        mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        mRefreshLayout.setOnRefreshListener(this);
        PullListView ooolist = (PullListView) findViewById(R.id.ooolist);
        // The adapter gets the same list objects this activity fills, so adding to or clearing
        // them and then calling notifyDataSetChanged is how the screen updates.
        adapter = new AssignMentLAdapter(this, datalist, type, dataQlist);
        ooolist.setAdapter(adapter);
        GetData();

    }

    private void GetData() {
        // On refresh the old rows are removed before the request so page 1 replaces them instead
        // of being appended.
        if (freshflag) {
            datalist.clear();
            dataQlist.clear();
            adapter.notifyDataSetChanged();
        }
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + mNextRequestPage);
        map.put("num", "" + PAGE_SIZE);
        if (type == 1) {
            map.put("rewardType", "GOLD");
        } else if (type == 2) {
            map.put("rewardType", "RMB");
        } else if (type == 3) {
            map.put("rewardType", "COUPON");
        }
        if (type == 3) {
            Controller2.postMyData1(this, Constants.RENWUJIANGLIDETAIL, map, RenWuJiangQBean.class, new RetrofitListener<RenWuJiangQBean>() {
                @Override
                public void onSuccess(RenWuJiangQBean bean) {
                    // Any status other than CODE_200 goes to openLogin and skips loadEnd, so the
                    // indicator and empty view are not updated for that response.
                    if (bean.status == CODE_200) {
                        if (bean.getData() != null && bean.getData().getPageList() != null)
                            dataQlist.addAll(bean.getData().getPageList());
                        adapter.notifyDataSetChanged();
                        loadEnd();
                    } else
                        openLogin(bean);
                }

                @Override
                public void onError(String result) {
                    // Undoes the increment from onLoadMore when a later page fails: page 2 fails,
                    // the counter returns to 1, and the next load-more asks for 2 again.
                    if (!freshflag && mNextRequestPage > 1)
                        mNextRequestPage--;
                    showToast(result);
                }

                @Override
                public void closeRefresh() {
                }
            });
        } else {
            Controller2.postMyData1(this, Constants.RENWUJIANGLIDETAIL, map, RenWuJiangBean.class, new RetrofitListener<RenWuJiangBean>() {
                @Override
                public void onSuccess(RenWuJiangBean bean) {
                    if (bean.status == CODE_200) {
                        if (bean.getData() != null && bean.getData().getPageList() != null)
                            datalist.addAll(bean.getData().getPageList());
                        adapter.notifyDataSetChanged();
                        loadEnd();
                    } else
                        openLogin(bean);
                }

                @Override
                public void onError(String result) {
                    if (!freshflag && mNextRequestPage > 1)
                        mNextRequestPage--;
                    showToast(result);
                }

                @Override
                public void closeRefresh() {
                }
            });
        }
    }

    /**
     * Closes the indicator matching the request kind, then shows the error view only when the list
     * for the current type is empty.
     */
    private void loadEnd() {
        if (freshflag)
            mRefreshLayout.refreshFinish(true);
        else
            mRefreshLayout.loadMoreFinish(true);
        if (type == 3)
            layErrorView.setVisibility(dataQlist.size() == 0 ? View.VISIBLE : View.GONE);
        else
            layErrorView.setVisibility(datalist.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // The indicator is closed before the request starts; loadEnd calls refreshFinish again
        // once a successful response arrives.
        mRefreshLayout.refreshFinish(true);
        freshflag = true;
        mNextRequestPage = 1;
        GetData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        mRefreshLayout.loadMoreFinish(true);
        freshflag = false;
        mNextRequestPage++;
        GetData();
    }
}
