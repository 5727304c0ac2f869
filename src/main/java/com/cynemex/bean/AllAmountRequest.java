/*
 * Fetches one page of balance detail records. run posts to the main thread, which sends an xUtils
 * POST to Constants.SHOP_BALANCE_DETIS with the token, client headers, page number and a fixed
 * page size of 10. A non-empty reply is parsed by fastjson into WithdrawAllAmountJavaBean, each
 * PageList row is copied into a new object, and the resulting list goes to the callback's success.
 * An error or a cancellation goes to fail with a RuntimeException.
 */
package com.cynemex.bean;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.cynemex.base.Constants;
import com.cynemex.gtinterface.AllAmountRequestCallBack;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.TDevice;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 请求余额的具体实现
 */
public class AllAmountRequest extends Thread {
    /**
     * Bound to the main looper in the constructor, so posted work runs on the main thread
     * whichever thread builds or starts this object.
     */
    private Handler mHandler;
    private final String cookie;
    private int mPage;
    AllAmountRequestCallBack mCallBack;

    public AllAmountRequest(int page, String mcookie, AllAmountRequestCallBack callBack) {
        cookie = mcookie;
        mPage = page;
        mCallBack = callBack;
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Replaced with a fresh list when run executes and again on each success, so a list already
     * handed to success is not changed by later requests.
     */
    ArrayList<WithdrawAllAmountJavaBean.Data.PageList> mDataList;

    @Override
    public void run() {
        // This thread only posts and then ends; the request itself is built and issued from the
        // main thread.
        mHandler.post(() -> {
            mDataList = new ArrayList<>();

            RequestParams params = new RequestParams(Constants.SHOP_BALANCE_DETIS);
            params.addHeader("token", cookie);
            params.addBodyParameter("page", mPage+"");
            // Page size is fixed: an mPage of 3 is sent as page=3 with num=10, and the server
            // decides which rows that covers.
            params.addBodyParameter("num", 10+"");
            params.addHeader("Client-Version", TDevice.getVersionName());
            params.addHeader("Client-Channel", "ANDROID_QQSK");
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    DzqLogUtil.showLogE("HyData", result);

                    mDataList = new ArrayList<>();
                    // An empty body and a cancellation are both reported through fail, so a caller
                    // always gets a callback.
                    if (!TextUtils.isEmpty(result)) {
                        WithdrawAllAmountJavaBean bean = JSON.parseObject(result, WithdrawAllAmountJavaBean.class);
                        int status = bean.getStatus();
                        com.cynemex.bean.WithdrawAllAmountJavaBean.Data data = bean.getData();
                        int pageSize = data.getPageSize();
                        int pageTotal = data.getPageTotal();
                        List<com.cynemex.bean.WithdrawAllAmountJavaBean.Data.PageList> pageList = data.getPageList();
                        // Each row is rebuilt field by field rather than reused, so a field added
                        // to PageList is dropped unless it is also copied here.
                        for (int j = 0; j < pageList.size(); j++) {
                            com.cynemex.bean.WithdrawAllAmountJavaBean.Data.PageList row=new WithdrawAllAmountJavaBean.Data.PageList();
                            row.setAccountNumber(pageList.get(j).getAccountNumber());
                            row.setBalanceDetailsId(pageList.get(j).getBalanceDetailsId());
                            row.setBalanceType(pageList.get(j).getBalanceType());
                            row.setDescs(pageList.get(j).getDescs());
                            row.setGmtCreate(pageList.get(j).getGmtCreate());
                            row.setGmtModified(pageList.get(j).getGmtModified());
                            row.setIsFailure(pageList.get(j).getIsFailure());
                            row.setProcessType(pageList.get(j).getProcessType());
                            row.setRevenueAmount(pageList.get(j).getRevenueAmount());
                            row.setUserId(pageList.get(j).getUserId());
                            row.setBalanceDetailsId(pageList.get(j).getBalanceDetailsId());
                            DzqLogUtil.showLogE("HyData00", pageList.get(j).getRevenueAmount() + "");
                            mDataList.add(row);
                        }
                        if (mDataList != null) {
                            mCallBack.success(mDataList);
                        }
                    } else {
                        mCallBack.fail(new RuntimeException("fail"));
                    }
                }
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // The Throwable is discarded, so the caller gets the same generic message for
                    // every network or server error.
                    mCallBack.fail(new RuntimeException("fail"));
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    mCallBack.fail(new RuntimeException("fail"));
                }
                @Override
                public void onFinished() {
                }
            });
        });

    }
}
