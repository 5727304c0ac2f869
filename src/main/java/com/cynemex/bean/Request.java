/*
 * Requests one page of records from Constants.TIXIANCORD through Controller2.postMyData1, sending
 * page and num=10, and reports the parsed list and total amount to a RequestCallBack. Although it
 * extends Thread, run only posts a task to the main looper, so the map is built and postMyData1 is
 * called on the main thread. Only a response whose status equals WithdrawRecordBean.CODE_200
 * reaches the callback, and the onError and closeRefresh hooks do nothing.
 */
package com.cynemex.bean;

import android.os.Handler;
import android.os.Looper;

import com.cynemex.base.Constants;
import com.cynemex.base.GlobalApp;
import com.cynemex.gtinterface.RequestCallBack;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Request extends Thread {
    private Handler mHandler;
    ArrayList<WithdrawHistoryJavaBean.PageList> mDataList;
    RequestCallBack mCallBack;
    private int mPage;

    private final String cookie;

    public Request(int page, String cooki, RequestCallBack callBack) {
        cookie = cooki;
        mPage = page;
        mCallBack = callBack;
        mHandler = new Handler(Looper.getMainLooper());
    }

    public void run() {
        mHandler.post(() -> {
            Map<String, String> maps = new HashMap<>();
            // The page number is sent as text: page 3 gives {"page":"3","num":"10"}.
            maps.put("page", mPage + "");
            maps.put("num", "10");
            Controller2.postMyData1(GlobalApp.getContext(), Constants.TIXIANCORD, maps, WithdrawRecordBean.class, new RetrofitListener<WithdrawRecordBean>() {
                @Override
                public void onSuccess(WithdrawRecordBean bean) {
                    if (bean.status == WithdrawRecordBean.CODE_200) {
                        // Rebuilt on each accepted response; when data is null the callback
                        // receives an empty list and a total of 0.
                        mDataList = new ArrayList<>();
                        double totalAmout = 0;//总数
                        if (bean.data != null) {
                            WithdrawHistoryJavaBean history = bean.data;
                            totalAmout = history.getAmount();
                            if (history.getPageList() != null) {
                                mDataList.addAll(history.getPageList());
                            }
                        }
                        if (mCallBack != null) {
                            mCallBack.success(mDataList, totalAmout);
                        }
                    }
                }

                @Override
                public void onError(String error) {

                }

                @Override
                public void closeRefresh() {

                }
            });
        });

    }

}
