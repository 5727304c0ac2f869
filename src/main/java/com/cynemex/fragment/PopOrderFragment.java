/*
 * Lists orders for one status tab, chosen by type, loading them ten per page into a list the
 * fragment owns and its adapter shows. A resume or pull-down restarts at page 1 and clears the
 * list when the response arrives; a pull-up asks for the next page and appends it. The request
 * callback only updates the list and posts a code to myhandler, whose callback switches between
 * the list and the error view and ends the pull gesture.
 */
package com.cynemex.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynemex.R;
import com.cynemex.adapter.PopOrderAdapter;
import com.cynemex.base.Constants;
import com.cynemex.base.GlobalApp;
import com.cynemex.bean.PopOrderListBean;
import com.cynemex.bean.ResultBean;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.PullListView;
import com.cynemex.utils.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PopOrderFragment extends Fragment implements PullToRefreshLayout.OnRefreshListener
{
    /**
     * Order tab selector read by loaddata; null sends no orderStatus at all.
     */
    public String type;
    private View rootView;
    private PullListView orderlist;
    private PopOrderAdapter adapter;
    private int PAGE_SIZE = 10;

    private int mNextRequestPage = 1;
    private List<PopOrderListBean.DataBean.ListBean> data = new ArrayList<>();
    private boolean refresh = false;
    private View layErrorView;
    private PullToRefreshLayout mRefreshLayout;
    /**
     * Set by onResume and cleared by onRefresh; on success it keeps refreshFinish from being
     * called for a reload that no pull gesture started.
     */
    private boolean isRefreshload = false;
    /**
     * Whether the last response reported another page; once false, later responses are no longer
     * appended.
     */
    private boolean havenext = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.goldfragment, container, false);
        InitView(rootView);
        return rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        isRefreshload = true;

        refresh = true;
        havenext = true;
        mNextRequestPage = 1;
        loaddata();
    }

    private void InitView(View rootView)
    {
        mRefreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
        mRefreshLayout.setOnRefreshListener(this);
        orderlist = (PullListView) rootView.findViewById(R.id.ooolist);
        // The adapter wraps data directly, so changes to data show after notifyDataSetChanged.
        adapter = new PopOrderAdapter(getActivity(), data);
        orderlist.setAdapter(adapter);
        layErrorView = rootView.findViewById(R.id.lay_error_view);
    }

    private void loaddata()
    {
        Map<String, String> map = new HashMap<>();

        // Maps the tab to the server's orderStatus. Example: type "4" sends orderStatus 5 and type
        // "0" sends an empty value; an unknown type sends no orderStatus.
        if (type != null)
        {
            if (type.equals("0"))
            {
                map.put("orderStatus", "");
            } else if (type.equals("1"))
            {
                map.put("orderStatus", "0");
            } else if (type.equals("2"))
            {
                map.put("orderStatus", "2");
            } else if (type.equals("3"))
            {
                map.put("orderStatus", "3");
            } else if (type.equals("4"))
            {
                map.put("orderStatus", "5");
            }
        }

        map.put("page", "" + mNextRequestPage);
        map.put("num", "" + PAGE_SIZE);
        Controller2.getMyData(getContext(), Constants.ZHIBO_GETPOPORDERLIST, map, PopOrderListBean.class, new RetrofitListener<PopOrderListBean>()
        {
            @Override
            public void onSuccess(PopOrderListBean bean)
            {
                if (bean.getStatus() == ResultBean.CODE_200)
                {
                    if (refresh)
                    {
                        data.clear();

                        adapter.notifyDataSetChanged();
                    }
                    // havenext is updated before the rows are added, so the page that reports no
                    // next page is still appended; only later pages are skipped.
                    if (havenext)
                    {
                        havenext = bean.getData().isHasNextPage();
                        data.addAll(bean.getData().getList());
                        adapter.notifyDataSetChanged();
                    }
                    // Code 4 is posted whether or not rows were added, so every CODE_200 response
                    // still updates the views and ends a pull-up gesture.
                    myhandler.sendEmptyMessage(0x000004);
                } else
                {
                    myhandler.sendEmptyMessage(0x000003);
                }
            }

            @Override
            public void onError(String msg)
            {

                myhandler.sendEmptyMessage(0x000001);
            }

            @Override
            public void closeRefresh()
            {

            }
        });
    }

    /**
     * Bound to the looper of the thread that constructs the fragment; handles codes 1, 3 and 4
     * posted by loaddata.
     */
    Handler myhandler = new Handler(new Handler.Callback()
    {
        @Override
        public boolean handleMessage(Message message)
        {
            switch (message.what)
            {

                // Transport failure here and a non-200 status in code 3 both hide the list behind
                // the error view and call refreshFinish even for a resume reload.
                case 0x000001:
                    layErrorView.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.INVISIBLE);
                    if (refresh)
                    {
                        mRefreshLayout.refreshFinish(true);
                    } else
                    {
                        mRefreshLayout.loadMoreFinish(true);
                    }
                    GlobalApp.showToast(R.string.server_error);


                    break;
                case 0x000003:
                    layErrorView.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.INVISIBLE);
                    GlobalApp.showToast(R.string.request_error);
                    if (refresh)
                    {
                        mRefreshLayout.refreshFinish(true);
                    } else
                    {
                        mRefreshLayout.loadMoreFinish(true);
                    }

                    break;
                case 0x000004:
                    // Here an empty list also hides the refresh layout, not only shows the error
                    // view.
                    if (0 == data.size())
                    {
                        layErrorView.setVisibility(View.VISIBLE);
                        mRefreshLayout.setVisibility(View.INVISIBLE);
                    } else
                    {
                        layErrorView.setVisibility(View.INVISIBLE);
                        mRefreshLayout.setVisibility(View.VISIBLE);
                    }
                    if (refresh)
                    {
                        if (!isRefreshload)
                        {
                            mRefreshLayout.refreshFinish(true);
                        }
                    } else
                    {
                        mRefreshLayout.loadMoreFinish(true);
                    }
                    break;
            }
            return false;
        }
    });


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout)
    {
        // Pull-down clears isRefreshload so that code 4 ends the refresh animation.
        refresh = true;

        havenext = true;
        mNextRequestPage = 1;
        isRefreshload = false;
        loaddata();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout)
    {

        // Pull-up advances the page even after havenext became false; the response is then not
        // appended.
        refresh = false;

        mNextRequestPage++;
        loaddata();
    }

}
