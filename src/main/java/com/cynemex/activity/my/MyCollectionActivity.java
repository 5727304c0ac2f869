/*
 * Lists the user's saved collection items page by page and lets the user select and delete them in
 * an edit mode. GetDate posts the current page and appends the result to dataList, which the
 * adapter shares. The refresh flag decides whether old rows and the selection are cleared first,
 * and which pull indicator closes. The right title button toggles edit mode through the static
 * DelateFlag, the static Delate list holds the selected rows, and the static collectdelate button
 * sends them to Remove, which reloads from page 1. onDestroy resets these static fields so a later
 * instance starts clean.
 */
package com.cynemex.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.adapter.CenterColloectAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.CenterCollocetJavaBean;
import com.cynemex.bean.ResultBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.PullListView;
import com.cynemex.utils.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;

public class MyCollectionActivity extends LxBaseActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener {


    /**
     * Static edit-mode flag, set and cleared by onRightClick and reset in onDestroy.
     */
    public static boolean DelateFlag = false;
    /**
     * True while not editing; onRightClick flips it together with DelateFlag.
     */
    private boolean flag = true;
    private PullListView collectionList;
    private CenterColloectAdapter adapter;
    private PullToRefreshLayout mRefreshLayout;
    /**
     * Static list of selected rows, cleared on a successful refresh, after a delete and in
     * onDestroy.
     */
    public static ArrayList<CenterCollocetJavaBean.DataBean.PageListBean> Delate = new ArrayList<CenterCollocetJavaBean.DataBean.PageListBean>();
    /**
     * Static reference, set to null in onDestroy, which is why onRightClick checks it before use.
     */
    public static TextView collectdelate;
    private View layErrorView;
    private LinearLayout list_L;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.collectdelate) {
            // An empty selection only shows a toast, and no request is sent.
            if (Delate.size() > 0) {
                Remove();
            } else
                showToast("请选择要删除的收藏");
        }
    }

    private List<CenterCollocetJavaBean.DataBean.PageListBean> dataList = new ArrayList<>();

    @Override
    protected void initEventAndData() {
        setTitle("收藏");
        setRightTitle("编辑");
        list_L=findViewById(R.id.list_L);
        collectdelate = findViewById(R.id.collectdelate);
        collectdelate.setOnClickListener(this);
        mRefreshLayout = findViewById(R.id.refresh_view);
        mRefreshLayout.setOnRefreshListener(this);
        collectionList = findViewById(R.id.ooolist);
        adapter = new CenterColloectAdapter(this, dataList);
        collectionList.setAdapter(adapter);
        layErrorView = findViewById(R.id.lay_error_view);
        GetDate();

    }

    /**
     * Page sent in the request: load-more increments it, refresh and a delete reset it to 1, and a
     * failed load-more decrements it back.
     */
    private int page = 1;

    /**
     * True for page-1 reloads, where the response replaces the list; false for load-more, where it
     * is appended.
     */
    private boolean refresh = false;

    private void GetDate() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("page", page + "");
        map.put("num", pageSize + "");
        Controller2.postMyData1(this, Constants.COLLECTLIST, map, CenterCollocetJavaBean.class, new RetrofitListener<CenterCollocetJavaBean>() {
            @Override
            public void onSuccess(CenterCollocetJavaBean result) {
                if (result.status == CODE_200) {
                    // Clearing waits for a successful response, so a failed refresh keeps the old
                    // rows on screen.
                    if (refresh) {
                        dataList.clear();
                        Delate.clear();
                        collectdelate.setText("删除（0）");
                        adapter.notifyDataSetChanged();
                    }
                    if (result.data != null) {
                        if (result.data.pageList != null) {
                            dataList.addAll(result.data.pageList);
                        }
                    }
                    // If the list is still empty after the merge, the error view is shown instead
                    // of the list.
                    if (dataList.size() != 0) {
                        adapter.notifyDataSetChanged();
                        list_L.setVisibility(View.VISIBLE);
                        layErrorView.setVisibility(View.GONE);
                    } else {
                        list_L.setVisibility(View.GONE);
                        layErrorView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Undoes the load-more increment so the next pull asks for the same page
                    // again; for example, a failed move from page 2 to 3 goes back to 2.
                    if (!refresh && page > 1) page--;
                    openLogin(result);
                }
            }

            @Override
            public void onError(String msg) {
                if (!refresh && page > 1) page--;
                showToast(msg);
            }

            @Override
            public void closeRefresh() {
                // Closes whichever indicator started this request, as the refresh flag tells.
                if (refresh) {
                    mRefreshLayout.refreshFinish(true);
                } else {
                    mRefreshLayout.loadMoreFinish(true);
                }
            }
        });
    }

    private void Remove() {
        RequestParams params = null;
        String url = Constants.DELAETCOLLECTLIST;
        params = new RequestParams(url);
        // Joins the selected ids with a trailing comma; for example, ids 5 and 9 give "5,9,".
        StringBuilder info = new StringBuilder();
        for (int i = 0; i < Delate.size(); i++) {
            info.append(Delate.get(i).collectionId);
            info.append(",");
        }
        params.addBodyParameter("collectionIds", info + "");
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("collectionIds", info + "");
        Controller2.postMyData1(this, Constants.DELAETCOLLECTLIST, maps, ResultBean.class, new RetrofitListener<ResultBean>() {
            @Override
            public void onSuccess(ResultBean result) {
                if (result.status == CODE_200) {
                    showToast("删除成功");
                    // Removes each selected bean from dataList by equals, before the page-1 reload
                    // rebuilds the list.
                    for (int i = 0; i < Delate.size(); i++) {
                        dataList.remove(Delate.get(i));
                    }
                    Delate.clear();
                    adapter.notifyDataSetChanged();
                    collectdelate.setText("删除（0）");
                    // After a delete, reload from page 1 so the remaining items load without gaps
                    // from shifted server pages.
                    page = 1;
                    refresh = true;
                    GetDate();
                } else {
                    openLogin(result);
                }
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
            }

            @Override
            public void closeRefresh() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        collectdelate = null;
        DelateFlag = false;
        Delate.clear();
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        umPoint(this, "personalcenter_collection_edit");
        if (flag) {
            setRightTitle("取消");
            flag = false;
            DelateFlag = true;
            adapter.notifyDataSetChanged();
            if (collectdelate!=null) collectdelate.setVisibility(View.VISIBLE);
        } else {
            setRightTitle("编辑");
            flag = true;
            DelateFlag = false;
            adapter.notifyDataSetChanged();
            if (collectdelate!=null) collectdelate.setVisibility(View.GONE);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collection;
    }


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        page = 1;
        refresh = true;
        GetDate();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        refresh = false;
        page++;
        GetDate();
    }
}
