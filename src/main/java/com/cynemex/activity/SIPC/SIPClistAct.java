/*
 * Shows SIPC records as a paged pull-to-refresh list, ten per page. initEventAndData loads page 1;
 * a refresh resets to page 1 and clears the list, and a load-more asks for the next page. statue
 * records which of these is running so that ListFinish stops the right indicator. Replies are
 * appended to beanlist, which the adapter shares. ListFinish then shows err_view with go hidden
 * when the list is empty, or shows go when the list has rows.
 */
package com.cynemex.activity.SIPC;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.adapter.NewSIPClistAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.SIPCDeailBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.AppManager;
import com.cynemex.utils.PullListView;
import com.cynemex.utils.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * SIPC流水
 */
public class SIPClistAct extends LxBaseActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener, RetrofitListener {
    private PullToRefreshLayout mRefreshLayout;
    private NewSIPClistAdapter adapter;
    private PullListView mylist;
    private int pageSize = 10;
    private int pageNum = 1;
    private TextView go;
    private TextView errback;
    private LinearLayout err_view;
    /**
     * 0 for the first load, 1 for a refresh, 2 for a load-more; set before each request and read
     * when it completes.
     */
    private int statue = 0;
    /**
     * The same list instance is handed to the adapter, so adding or clearing here and then calling
     * notifyDataSetChanged updates the rows.
     */
    private ArrayList<SIPCDeailBean.DataBean.ListBean> beanlist = new ArrayList<>();
    private SIPCDeailBean bean;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.errback:
                finish();
                break;
            case R.id.go:
                Intent intent;
                intent = new Intent(SIPClistAct.this, MySIPCjiaoyiAct.class);
                // The go button opens the trade screen as a transfer in.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void initEventAndData() {
        AppManager.getAppManager().addActivity(this);
        err_view = (LinearLayout) findViewById(R.id.err_view);
        go = (TextView) findViewById(R.id.go);
        go.setOnClickListener(this);
        errback = (TextView) findViewById(R.id.errback);
        errback.setOnClickListener(this);
        setTitle("SIPC流水");
        mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        mRefreshLayout.setOnRefreshListener(this);
        mylist = (PullListView) findViewById(R.id.mylist);
        adapter = new NewSIPClistAdapter(this, beanlist);
        mylist.setAdapter(adapter);
        GetData();
    }

    private void GetData() {
        Controller2.getMyData(this, Constants.GETISNEWWALLETLISTMAINDETAIL, getquesMap(), SIPCDeailBean.class, this);
    }

    public Map<String, String> getquesMap() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "" + pageSize);
        return map;
    }

    public void ListFinish(int statue) {
        // With statue 0, the first load, neither indicator is stopped.
        if (statue == 1) {
            mRefreshLayout.refreshFinish(true);

        }
        if (statue == 2) {
            mRefreshLayout.loadMoreFinish(true);
        }
        if (beanlist.size() == 0) {
            err_view.setVisibility(View.VISIBLE);
            go.setVisibility(View.GONE);
        } else {
            err_view.setVisibility(View.GONE);
            go.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(Object object) {
        if (object instanceof SIPCDeailBean) {
            bean = (SIPCDeailBean) object;
            // An empty or missing page adds no rows; only the indicator and the empty view are
            // updated.
            if (bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                beanlist.addAll(bean.getData().getList());
                adapter.notifyDataSetChanged();
            }
        }
        ListFinish(statue);
    }

    @Override
    public void onError(String msg) {
        ToastOut(msg);
        if (statue == 2) {
            // A failed load-more rolls pageNum back, so the next pull asks for the same page
            // again; failing on page 3 leaves pageNum at 2.
            pageNum--;
        }
        ListFinish(statue);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        statue = 1;
        pageNum = 1;
        // The list is cleared before the request, so it stays empty while the request runs, and on
        // failure err_view is shown.
        beanlist.clear();
        adapter.notifyDataSetChanged();
        GetData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        statue = 2;
        pageNum++;
        GetData();
    }

    @Override
    public void closeRefresh() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sipclist;
    }
}
