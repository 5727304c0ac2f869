/*
 * Shows a paged SIPC record list that grows by one page per pull-up and restarts from page 1 on
 * pull-down. The statue field records which gesture started the current request (0 first load, 1
 * refresh, 2 load more), so the shared callbacks know which indicator to stop. Every success or
 * error ends in ListFinish. The go button opens MySIPCjiaoyiAct with type 1.
 */
package com.cynemex.activity.shop.sipc;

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
import com.cynemex.utils.PullListView;
import com.cynemex.utils.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SIPClistAct extends LxBaseActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener, RetrofitListener {

    private LinearLayout err_view;
    private PullToRefreshLayout mRefreshLayout;
    private PullListView mylist;
    private NewSIPClistAdapter adapter;
    /**
     * pageNum is the page the next request asks for.
     */
    private int pageNum = 1, statue = 0;
    private TextView go,errback;
    private SIPCDeailBean bean;
    /**
     * Backing list handed to the adapter. Pages are appended to it, and only a refresh clears it.
     */
    private ArrayList<SIPCDeailBean.DataBean.ListBean> beanlist = new ArrayList<>();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go:
                Intent intent = new Intent(SIPClistAct.this, MySIPCjiaoyiAct.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.errback:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sipclist;
    }

    @Override
    protected void initEventAndData() {
        err_view = (LinearLayout) findViewById(R.id.err_view);
        go = (TextView) findViewById(R.id.go);
        go.setOnClickListener(this);
        errback = (TextView) findViewById(R.id.errback);
        errback.setOnClickListener(this);
        setTitle("SIPC流水");
        mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        mRefreshLayout.setOnRefreshListener(this);
        mylist = (PullListView) findViewById(R.id.mylist);
        adapter = new NewSIPClistAdapter(SIPClistAct.this, beanlist);
        mylist.setAdapter(adapter);
        GetData();
    }

    private void GetData() {
        Controller2.getMyData(SIPClistAct.this, Constants.GETISNEWWALLETLISTMAINDETAIL, getquesMap(), SIPCDeailBean.class, this);
    }

    public Map<String, String> getquesMap() {
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("pageNum", pageNum + "");
        stringStringMap.put("pageSize", pageSize + "");
        return stringStringMap;
    }

    /**
     * Stops the indicator that matches type; 0, the first load, stops neither. It then shows
     * err_view and hides go when the list is empty, otherwise the reverse.
     */
    public void ListFinish(int type) {
        if (type == 1) {
            mRefreshLayout.refreshFinish(true);
        }
        if (type == 2) {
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
            // A missing or empty page adds nothing, but ListFinish below still stops the
            // indicator.
            if (bean.getData().getList() != null) {
                if (bean.getData().getList().size() > 0) {
                    beanlist.addAll(bean.getData().getList());
                    adapter.notifyDataSetChanged();
                }
            }
        }
        ListFinish(statue);
    }

    @Override
    public void onError(String ex) {
        // A failed load-more gives its page back, and the indicator and empty view are updated.
        if (statue == 2) {
            pageNum--;
        }
        ListFinish(statue);
        if ("服务器出错".equals(ex)) {
            return;
        } else {
            showToast(ex);
        }
    }

    @Override
    public void closeRefresh() {

    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        statue = 1;
        pageNum = 1;
        // Rows are cleared before the request so the first page replaces them instead of being
        // appended after them.
        beanlist.clear();
        adapter.notifyDataSetChanged();
        GetData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        statue = 2;
        // Advanced before the request, since getquesMap sends pageNum as it stands.
        pageNum++;
        GetData();
    }
}
