/*
 * Shows one tab of the user's coupon list, filtered by the status held in t (which must be set
 * before the view is built). Each onResume sends two requests: GetListData loads the coupons into
 * beanlist, and getListShareData loads a number that sets shareflag. Neither callback touches
 * views directly. Both post `what` codes to myhandler, whose callback pushes beanlist, t and
 * shareflag into the adapter and shows err_view when the list is empty.
 */
package com.cynemex.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cynemex.R;
import com.cynemex.adapter.MycenterCouponAdapter;
import com.cynemex.base.Constants;
import com.cynemex.base.GlobalApp;
import com.cynemex.bean.CenterYouhuiBean;
import com.cynemex.bean.IntBean;
import com.cynemex.bean.ResultBean;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class YouhuiCanUseChildFragment extends WebViewFragment {
    private ListView rcy_after_sales;
    private MycenterCouponAdapter adapter;
    private LinearLayout err_view;
    public int t; //0未使用 1已使用 2过期
    private View rootView;

    /**
     * Shared with the adapter and refilled in place. It is emptied only when a 200 response
     * arrives, so a failed request keeps the previous rows.
     */
    private ArrayList<CenterYouhuiBean.DataBean> beanlist = new ArrayList<>();
    /**
     * Starts true so the adapter built in InitView has a value before the share request answers.
     */
    private boolean shareflag = true;

    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle bundle) {
        rootView = inflater.inflate(R.layout.youhuiquanfragment, group, false);
        InitView(rootView);
        return rootView;
    }

    public void onResume() {
        super.onResume();
        GetListData();
        getListShareData();
    }

    private void InitView(View view) {
        rcy_after_sales = (ListView) view.findViewById(R.id.rcy_after_sales);
        // The adapter gets t and shareflag once here; later changes reach it only through SetData
        // in the handler's case 2.
        adapter = new MycenterCouponAdapter(getActivity(), beanlist, t, shareflag);
        rcy_after_sales.setAdapter(adapter);
        err_view = view.findViewById(R.id.err_view);
    }

    public void GetListData() {
        if (t == 1) {
            umPoint(getActivity(), "personalcenter_alreadyused");
        } else if (t == 2) {
            umPoint(getActivity(), "personalcenter_expired");
        }

        Map<String, String> map = new HashMap<>();
        // The server status is one higher than t: t=0 sends "1" and t=2 sends "3".
        map.put("stat", t + 1 + "");
        Controller2.getMyData(getContext(), Constants.NEWYOUHUIQUANLIST, map, CenterYouhuiBean.class, new RetrofitListener<CenterYouhuiBean>() {
            @Override
            public void onError(String message) {
                // On an error a toast is shown (3) and the empty-state view is updated (4) without
                // rebinding the adapter.
                myhandler.sendEmptyMessage(3);
                myhandler.sendEmptyMessage(4);
            }

            @Override
            public void onSuccess(CenterYouhuiBean bean) {
                if (bean.status == ResultBean.CODE_200) {
                    // Clearing before adding makes a refresh replace the rows. A null data field
                    // leaves the list empty, and case 2 then shows err_view.
                    beanlist.clear();
                    if (bean.data != null) {
                        beanlist.addAll(bean.data);
                    }

                    myhandler.sendEmptyMessage(2);
                } else {
                    myhandler.sendEmptyMessage(3);
                }
            }

            @Override
            public void closeRefresh() {

            }
        });
    }

    public void getListShareData() {
        Controller2.getMyData(getContext(), Constants.NEWYOUHUIQUANLISTSHARE, null, IntBean.class, new RetrofitListener<IntBean>() {
            @Override
            public void onError(String message) {
            }

            @Override
            public void onSuccess(IntBean bean) {
                if (bean.status == ResultBean.CODE_200) {
                    // Any nonzero number enables sharing: 1 or 5 gives true, 0 gives false. Each
                    // successful reply from either request rebinds the adapter, in whatever order
                    // they arrive.
                    shareflag = bean.data != 0;
                    myhandler.sendEmptyMessage(2);
                } else {
                    myhandler.sendEmptyMessage(3);
                }
            }

            @Override
            public void closeRefresh() {

            }
        });
    }

    /**
     * Built with a Callback and no explicit Looper, so it runs on the looper of the thread that
     * created the fragment. Code 2 rebinds and toggles err_view, 3 shows a request-error toast,
     * and 4 only toggles err_view.
     */
    Handler myhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    GlobalApp.showToast(R.string.server_error);
                    break;
                case 2:
                    adapter.SetData(getActivity(), beanlist, t, shareflag);
                    err_view.setVisibility(beanlist.size() == 0 ? View.VISIBLE : View.GONE);
                    break;
                case 3:
                    GlobalApp.showToast(R.string.request_error);
                    break;
                case 4:
                    err_view.setVisibility(beanlist.size() == 0 ? View.VISIBLE : View.GONE);
                    break;
            }
            return false;
        }
    });
}
