/*
 * Shows a filtered, paged list of gold transaction records with pull-to-refresh and load-more.
 * onCreateView inflates the layout, binds the list to an adapter over the shared data list and
 * fires the first request. onRefresh and onLoadMore adjust mNextRequestPage and the refresh flag,
 * then call loaddata again. Request callbacks fill data and send a numbered message to myhandler,
 * which switches between the list and the error view and closes the matching spinner.
 */
package com.cynemex.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynemex.R;
import com.cynemex.adapter.CenterGoldAdapter;
import com.cynemex.base.Constants;
import com.cynemex.base.GlobalApp;
import com.cynemex.bean.CenterGoldJavaBean;
import com.cynemex.bean.ResultBean;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.PullListView;
import com.cynemex.utils.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoldChildFragment extends WebViewFragment implements PullToRefreshLayout.OnRefreshListener {
    private PullToRefreshLayout mRefreshLayout;
    /**
     * Filter selector read by loaddata on every request: 0 sends an empty transactionType, 1–4
     * each send a type and call umPoint with a tab-specific key, and any other value sends no
     * transactionType at all.
     */
    public int t;
    private View rootView;
    private PullListView orderlist;
    private CenterGoldAdapter adapter;
    private int PAGE_SIZE = 10;  //设置默认每页显示的条数
    private int mNextRequestPage = 1; //接下来默认要请求第一页的数据
    /**
     * Shared with the adapter by reference, so changes made here appear after
     * notifyDataSetChanged.
     */
    private List<CenterGoldJavaBean.DataBean.PageListBean> data = new ArrayList<>();
    private View layErrorView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.goldfragment, container, false);
        InitView(rootView);
        loaddata();
        return rootView;
    }

    private void InitView(View rootView) {
        mRefreshLayout = rootView.findViewById(R.id.refresh_view);
        mRefreshLayout.setOnRefreshListener(this);
        orderlist = (PullListView) rootView.findViewById(R.id.ooolist);
        adapter = new CenterGoldAdapter(getActivity(), data);
        orderlist.setAdapter(adapter);

        layErrorView = rootView.findViewById(R.id.lay_error_view);
    }

    private void loaddata() {
        Map<String, String> params = new HashMap<>();
        if (t == 0) {
            params.put("transactionType", "");

        } else if (t == 1) {
            params.put("transactionType", "CONSUMPTION");
            umPoint(getActivity(),"personalcenter_consumption");

        } else if (t == 2) {
            params.put("transactionType", "REFUND");
            umPoint(getActivity(),"personalcenter_refund");

        } else if (t == 3) {
            params.put("transactionType", "SALEWARD");
            umPoint(getActivity(),"personalcenter_sale");

        } else if (t == 4) {
            params.put("transactionType", "SYSTEMREWARD");
            umPoint(getActivity(),"personalcenter_system");

        }
        // Page and size are sent as strings; for example, the third load-more after the first load
        // sends page=4 and num=10.
        params.put("page",  "" + mNextRequestPage);
        params.put("num", "" + PAGE_SIZE);
        Controller2.postMyData1(getContext(),Constants.CENTERGOLD,params,CenterGoldJavaBean.class,(new RetrofitListener<CenterGoldJavaBean>() {
            @Override
            public void onSuccess(CenterGoldJavaBean bean) {
                if(bean.status == ResultBean.CODE_200){
                    // A refresh answer replaces the list; a load-more answer appends to it.
                    if(refresh){
                        data.clear();
                        adapter.notifyDataSetChanged();
                    }
                    if(bean.data!=null && bean.data.pageList!=null){
                        data.addAll(bean.data.pageList);
                    }
                    adapter.notifyDataSetChanged();
                    // Message codes: 4 means success, 3 means a non-200 status, and 1 means a
                    // transport error from onError.
                    myhandler.sendEmptyMessage(4);
                } else {
                    myhandler.sendEmptyMessage(3);
                }
            }

            @Override
            public void onError(String s) {
                myhandler.sendEmptyMessage(1);
            }

            @Override
            public void closeRefresh() {

            }
        }));

    }

    /**
     * Starts false, so the first load from onCreateView is finished as a load-more and appends to
     * the still-empty list.
     */
    private boolean refresh = false;

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        refresh = true;
        mNextRequestPage = 1;
        loaddata();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        refresh = false;
        // Incremented before the request; a network failure steps it back.
        mNextRequestPage++;
        loaddata();
    }

    /**
     * Created without an explicit Looper, so it binds to the thread that constructs the fragment
     * and runs the view updates there.
     */
    Handler myhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // The error view replaces the list only when refreshing or when there are no
                    // rows; a failed load-more over existing rows leaves them visible.
                    if (refresh || data.isEmpty()) {
                        layErrorView.setVisibility(View.VISIBLE);
                        mRefreshLayout.setVisibility(View.INVISIBLE);
                    }
                    if (refresh) {
                        mRefreshLayout.refreshFinish(true);
                    } else {
                        // Undoes onLoadMore's increment without going below page 1, so the next
                        // load-more retries the same page.
                        if (mNextRequestPage > 1) {
                            mNextRequestPage--;
                        }
                        mRefreshLayout.loadMoreFinish(true);
                    }
                    GlobalApp.showToast(R.string.server_error);
                }
                break;
                case 3: {
                    // A non-200 status hides the list even when earlier pages are already loaded.
                    layErrorView.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.INVISIBLE);
                    GlobalApp.showToast(R.string.request_error);
                    if(refresh){
                        mRefreshLayout.refreshFinish(true);
                    }else{
                        mRefreshLayout.loadMoreFinish(true);
                    }
                }
                break;
                case 4: {
                    // A success with no rows at all uses the error view as the empty state.
                    if(data.size()==0){
                        layErrorView.setVisibility(View.VISIBLE);
                        mRefreshLayout.setVisibility(View.INVISIBLE);
                    }else {
                        layErrorView.setVisibility(View.INVISIBLE);
                        mRefreshLayout.setVisibility(View.VISIBLE);
                    }
                    if(refresh){
                        mRefreshLayout.refreshFinish(true);
                    }else{
                        mRefreshLayout.loadMoreFinish(true);
                    }
                }
                break;
            }
            return false;
        }
    });
}
