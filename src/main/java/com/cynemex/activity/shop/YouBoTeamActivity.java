/*
 * Shows the user's team as a paged list inside a pull-to-refresh layout. Each load sends the page
 * number and the page size to getGroupsByUserId and appends the rows in the reply to dataList,
 * which the adapter displays. A pull-down resets to page 1 and sets refresh, so the next reply
 * replaces the rows. Outcomes go to myhandler as message codes, and it switches between the list
 * and the empty image.
 */
package com.cynemex.activity.shop;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.cynemex.R;
import com.cynemex.adapter.YouBoTeamAdapter;
import com.cynemex.base.Constants;
import com.cynemex.base.GlobalApp;
import com.cynemex.bean.YouBoTeamBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class YouBoTeamActivity extends LxBaseActivity implements PullToRefreshLayout.OnRefreshListener {

    private ImageView imvEmpty;
    private PullToRefreshLayout layRefresh;
    private ListView listContent;
    private ArrayList<YouBoTeamBean.ListBean> dataList = new ArrayList<>();
    private YouBoTeamAdapter adapter;


    /**
     * mNextRequestPage is the page the next loadData sends, starting at 1; hasNextPage is false
     * until a reply sets it.
     */
    private int PAGE_SIZE = 10;
    private boolean hasNextPage = false;
    private int mNextRequestPage = 1;
    /**
     * Set when a reply reaches onSuccess or onError. A body that parses to nothing, such as an
     * empty one, reaches neither, and closeRefresh then reports it as a failed request.
     */
    private boolean answered;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_youbo_team;
    }

    @Override
    protected void initEventAndData() {
        setTitle("有播团队");
        imvEmpty = (ImageView) findViewById(R.id.imv_empty);
        layRefresh = (PullToRefreshLayout) findViewById(R.id.lay_refresh);
        layRefresh.setOnRefreshListener(this);
        listContent = (ListView) findViewById(R.id.list_content);

        adapter = new YouBoTeamAdapter(this, dataList);
        listContent.setAdapter(adapter);
        loadData();
    }

    /**
     * Chooses which gesture loadFinish ends. The first load at start runs with it false, so that
     * load ends with loadMoreFinish.
     */
    private boolean refresh = false;

    private void loadFinish() {
        if (refresh) {
            layRefresh.refreshFinish(true);
        } else {
            layRefresh.loadMoreFinish(true);
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        refresh = true;
        // Example: with pages 1 to 3 shown, a pull-down asks for page 1 again, and its reply
        // replaces all rows.
        mNextRequestPage = 1;
        loadData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        refresh = false;
        // With no next page nothing is sent; loadFinish just ends the gesture.
        if (hasNextPage) {
            mNextRequestPage++;
            loadData();
        } else {
            GlobalApp.showToast("没有更多了");
            loadFinish();
        }
    }

    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", mNextRequestPage);
        params.put("size", PAGE_SIZE);
        // Cleared before each request so that closeRefresh can tell whether this reply was
        // answered.
        answered = false;
        Controller2.getMyData(this, Constants.getGroupsByUserId, params, YouBoTeamBean.class, new RetrofitListener<YouBoTeamBean>() {
            @Override
            public void onSuccess(YouBoTeamBean bean) {
                answered = true;
                if (bean != null) {
                    if (bean.status == CODE_200) {
                        if (bean.data != null) {
                            hasNextPage = bean.data.hasNextPage;
                            // Rows are dropped only when a refresh reply with data arrives; a
                            // load-more reply is appended after the rows already shown.
                            if (refresh) {
                                dataList.clear();
                                adapter.notifyDataSetChanged();
                            }
                            if (bean.data.list != null) {
                                dataList.addAll(bean.data.list);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // A 200 status sends code 4 even when data is null, and the list stays as
                        // it was.
                        myhandler.sendEmptyMessage(4);
                    } else {
                        myhandler.sendEmptyMessage(3);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                DzqLogUtil.showLogE("dzq", msg + "");
                answered = true;
                // A failed load-more gives its page back, so the next one asks for it again.
                if (!refresh && mNextRequestPage > 1) mNextRequestPage--;
                myhandler.sendEmptyMessage(1);
            }

            @Override
            public void closeRefresh() {
                // Runs after the call; code 3 goes out only when neither onSuccess nor onError
                // ran.
                if (!answered) {
                    myhandler.sendEmptyMessage(3);
                }
            }
        });
    }

    /**
     * Built on the constructing thread's Looper, which for an activity field is the main thread.
     * Codes 1 and 3 both hide the list even when rows are loaded, and differ only in the toast.
     * Code 4 shows the empty image only for an empty dataList.
     */
    Handler myhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    imvEmpty.setVisibility(View.VISIBLE);
                    layRefresh.setVisibility(View.INVISIBLE);
                    loadFinish();
                    showToast(R.string.server_error);
                    break;
                case 3:
                    imvEmpty.setVisibility(View.VISIBLE);
                    layRefresh.setVisibility(View.INVISIBLE);
                    loadFinish();
                    showToast(R.string.request_error);
                    break;
                case 4:
                    if (dataList.size() == 0) {
                        imvEmpty.setVisibility(View.VISIBLE);
                        layRefresh.setVisibility(View.INVISIBLE);
                    } else {
                        imvEmpty.setVisibility(View.INVISIBLE);
                        layRefresh.setVisibility(View.VISIBLE);
                    }
                    loadFinish();
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // for a plain Handler.
            return false;
        }
    });

}
