/*
 * Shows a paged list of entries from the CENTERGOLD endpoint, posting the page number, the page
 * size and an empty transactionType, and appending each page's pageList to data. The refresh flag,
 * set by the last pull gesture, decides three things: whether a successful response replaces or
 * extends the list, whether a failure rolls the page counter back, and which animation loadEnd
 * stops. An empty result hides the list and shows the lay_empty view.
 */
package com.cynemex.activity.shop;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.cynemex.R;
import com.cynemex.adapter.CenterGoldAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.CenterGoldJavaBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.PullListView;
import com.cynemex.utils.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopGoldListAct extends LxBaseActivity implements PullToRefreshLayout.OnRefreshListener, View.OnClickListener {
    private PullToRefreshLayout mRefreshLayout;
    private PullListView orderlist;
    private CenterGoldAdapter adapter;
    private View layEmpty;

    private ImageView btn__back;
    public int t;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopgoldlist;
    }

    @Override
    protected void initEventAndData() {
        mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        mRefreshLayout.setOnRefreshListener(this);
        orderlist = (PullListView) findViewById(R.id.ooolist);
        // data is a field initializer, so it already exists when this runs, although it is
        // declared further down.
        adapter = new CenterGoldAdapter(this, data);
        orderlist.setAdapter(adapter);
        layEmpty = findViewById(R.id.lay_empty);
        btn__back = findViewById(R.id.btn__back);
        btn__back.setOnClickListener(this);
        // The first load runs with refresh still false, so it follows the load-more path: a
        // failure lowers mNextRequestPage from 1 to 0, and loadEnd calls loadMoreFinish.
        getData();
    }

    private int PAGE_SIZE = 10;
    private int mNextRequestPage = 1;
    private List<CenterGoldJavaBean.DataBean.PageListBean> data = new ArrayList<>();

    private void getData() {

        Map<String, String> map = new HashMap<>();
        map.put("transactionType", "");
        map.put("page", "" + mNextRequestPage);
        map.put("num", "" + PAGE_SIZE);

        Controller2.postMyData1(this, Constants.CENTERGOLD, map, CenterGoldJavaBean.class, new RetrofitListener<CenterGoldJavaBean>() {
            @Override
            public void onSuccess(CenterGoldJavaBean objects) {
                if (objects.status == CODE_200) {
                    // Old rows are cleared only once the refreshed page arrives, so a failed
                    // refresh leaves the previous list on screen.
                    if (refresh) {
                        data.clear();
                        adapter.notifyDataSetChanged();
                    }
                    if (objects.data != null) {
                        if (objects.data.pageList != null) {
                            data.addAll(objects.data.pageList);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // Checked after every successful page, so the empty view appears only when no
                    // rows have been collected at all.
                    if (data.size() == 0) {
                        mRefreshLayout.setVisibility(View.GONE);
                        layEmpty.setVisibility(View.VISIBLE);
                    } else {
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        layEmpty.setVisibility(View.GONE);
                    }
                    loadEnd();
                } else {
                    // A rejected load-more puts the counter back on the last page that loaded, for
                    // example from 3 to 2, so the next load-more retries page 3.
                    if (!refresh) {
                        mNextRequestPage--;
                    }
                    loadEnd();
                    openLogin(objects);
                }
            }

            @Override
            public void onError(String msg) {
                if (!refresh) {
                    mNextRequestPage--;
                }
                loadEnd();
                showToast(msg);
            }

            @Override
            public void closeRefresh() {

            }
        });
    }

    private void loadEnd() {
        if (refresh) {
            mRefreshLayout.refreshFinish(true);
        } else {
            mRefreshLayout.loadMoreFinish(true);
        }
    }

    /**
     * Starts false, so the initial load is handled like a load-more.
     */
    private boolean refresh = false;

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        refresh = true;
        mNextRequestPage = 1;
        getData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        refresh = false;
        mNextRequestPage++;
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn__back:
                finish();
                break;
        }
    }


    Handler myhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message 1 shows a server-error toast and message 3 the text carried in msg.obj, both
            // with the empty view; message 4 shows the empty view only when nothing has loaded and
            // the counter is at most 1. Every case ends the pull animation.
            switch (msg.what) {
                case 1:
                    layEmpty.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.INVISIBLE);
                    loadEnd();
                    showToast(R.string.server_error);
                    break;
                case 3:
                    layEmpty.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.INVISIBLE);
                    // msg.obj must be non-null here, or toString throws.
                    String errorMsg = msg.obj.toString();
                    showToast(errorMsg);
                    loadEnd();
                    break;
                case 4:
                    if (mNextRequestPage <= 1 && data.size() == 0) {
                        mRefreshLayout.setVisibility(View.GONE);
                        layEmpty.setVisibility(View.VISIBLE);
                    }
                    loadEnd();
                    break;
            }
            return false;
        }
    });

}
