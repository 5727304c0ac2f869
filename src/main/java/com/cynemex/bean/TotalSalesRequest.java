/*
 * Sends one page of a shop sales, rebate or today's-earnings query as an xUtils POST and delivers
 * the copied rows and two totals to a TotalSaleCallBack. The constructor only stores the query
 * values and builds a main-looper Handler. run posts all the work onto the main thread: it chooses
 * the endpoint from mType and mdate, adds paging, date, filter and shop parameters and four
 * headers, and registers the response callback. A body that parses with status 200 goes to
 * success; an empty body, any other status, a transport error or a cancellation each go to fail
 * with a generic RuntimeException.
 */
package com.cynemex.bean;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.cynemex.base.Constants;
import com.cynemex.base.GlobalApp;
import com.cynemex.gtinterface.TotalSaleCallBack;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.TDevice;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Starting this thread only posts the request onto the main looper, so the thread ends right after
 * the post.
 */
public class TotalSalesRequest extends Thread {

    private String path;
    private final String mType;
    private String mStartDate;
    private String mendDate;
    private int mPage;
    private final String mdate;
    private final String mshopOrMe;
    private final String mproductOrActivity;
    private final String mordernoState;
    private final String mmasterShopId;
    /**
     * Recreated at the start of each run, so rows from an earlier response are not sent again.
     */
    ArrayList<TotalSalesJavaBean.Data.SsaList> mDataList;
    /**
     * Receives success with the rows, saleAmount and saleNowDay, or fail with a generic
     * RuntimeException.
     */
    TotalSaleCallBack mCallBack;
    /**
     * Bound to the main looper, so the posted body runs on the main thread whichever thread calls
     * run.
     */
    private Handler mHandler;

    /**
     * Only stores the arguments and creates the handler; no request is made until run.
     */
    public TotalSalesRequest(int page, String type, String startdate, String enddate,String date,String shopOrme,String productOractivity,String ordernoState,String masterShopId,
                             TotalSaleCallBack callBack
    ) {
        mType = type;
        mendDate = enddate;
        mPage = page;
        mdate = date;
        mshopOrMe = shopOrme;
        mproductOrActivity = productOractivity;
        mordernoState = ordernoState;
        mmasterShopId = masterShopId;
        mCallBack = callBack;
        mStartDate = startdate;
        mHandler = new Handler(Looper.getMainLooper());       
    }

    @Override
    public void run() {
        // Choosing the path, building the request and registering the callback all happen inside
        // this post, on the main thread.
        mHandler.post(
                () ->  {
                    mDataList = new ArrayList<TotalSalesJavaBean.Data.SsaList>();

                    //销售
                    if (mType.equals("1")) {
                        // mType "1" picks the sale list; mType must be non-null because equals is
                        // called on it.
                        path= Constants.SHOP_SALELIST;
                        //返利
                    }else if (mType.equals("2")){
                        path=Constants.SHOP_REBATELIST;
                        // 今日收益
                        if (mdate != null && mdate.equals("1")){
                            // Today's earnings replace the rebate list only when mType is "2" and
                            // mdate is "1"; with mType "1", a date of "1" still uses the sale
                            // list.
                            path=Constants.SHOP_TODAY_EARNING;
                        }
                    }
    
                    // Any mType other than "1" or "2" leaves path unchanged: the value from an
                    // earlier run of this instance, or null on the first.
                    RequestParams params = new RequestParams(path);
                    params.addBodyParameter("masterShopId",mmasterShopId);  //店铺Id
                    params.addBodyParameter("start",mPage+"");  // 加载页
                    // Page size is fixed at 10 rows; page 3 sends start=3.
                    params.addBodyParameter("num","10");  // 每页数量
                    params.addBodyParameter("startDate",mStartDate);
                    params.addBodyParameter("endDate",mendDate);
                    params.addBodyParameter("date",mdate); // 1  今天
                    params.addBodyParameter("shopOrMe",mshopOrMe);
                    params.addBodyParameter("productOrActivity",mproductOrActivity);
                    params.addBodyParameter("ordernoState",mordernoState);  //状态
                    // Each request carries the app version, the stored token, a fixed channel
                    // value and the session user id sent as Shop-Id.
                    params.addHeader("Client-Version", TDevice.getVersionName());
                    params.addHeader("token", CommonUtils.getToken(GlobalApp.getContext()));
                    params.addHeader("Client-Channel","ANDROID_QQSK");
                    params.addHeader("Shop-Id",CommonUtils.getUserId(Constants.userSession));
    
    
                    x.http().post(params, new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            DzqLogUtil.showLogE("HyData11212",""+result);
                            // An empty body becomes null and joins the fail branch with any
                            // non-200 status; a status of 500, for example, fails even when data
                            // is present.
                            TotalSalesJavaBean saleJavaBean = TextUtils.isEmpty(result) ? null : JSON.parseObject(result,TotalSalesJavaBean.class);
                            if (saleJavaBean != null && saleJavaBean.getStatus() == ResultBean.CODE_200) {
        
                                // Both totals come from the same Data object and are passed
                                // unchanged to success.
                                double saleAmount = saleJavaBean.getData().getSaleAmount();
                                double saleNowDay = saleJavaBean.getData().getSaleNowDay();
    
                                List<TotalSalesJavaBean.Data.SsaList> ssaList = saleJavaBean.getData().getSsaList();
                                // Both branches call success the same way; an empty ssaList gives
                                // the callback an empty list and the parsed totals.
                                if (ssaList.size() > 0){
                                    // Every one of the five SsaList fields is copied, so each new
                                    // row holds the same values as the parsed row but is a
                                    // separate object.
                                    for (int i = 0; i < ssaList.size(); i++) {
                                        TotalSalesJavaBean.Data.SsaList row = new TotalSalesJavaBean.Data.SsaList();
                                        row.setGmtCreate(ssaList.get(i).getGmtCreate());  //下单时间
                                        row.setOrderNo(ssaList.get(i).getOrderNo());        //订单号
                                        row.setOrderAmount(ssaList.get(i).getOrderAmount());     //金额
                                        row.setOrderStatus(ssaList.get(i).getOrderStatus());     //状态
                                        row.setUserId(ssaList.get(i).getUserId());

                                        mDataList.add(row);
                                        // get(i) is the row just added, because the list starts
                                        // empty and gains one row per index.
                                        DzqLogUtil.showLogE("HyData12",mDataList.get(i).getGmtCreate());
                                    }
                                    if (mDataList != null){
                                        mCallBack.success(mDataList,saleAmount,saleNowDay);
                                    }
                                }else{
                                    mCallBack.success(mDataList,saleAmount,saleNowDay);
                                }
    
    
                            }else{
                                mCallBack.fail(new RuntimeException("fail"));
                            }
                        }
    
                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            // Only ex.toString() is logged; the callback gets a generic
                            // RuntimeException instead of ex.
                            DzqLogUtil.showLogE("HyData",ex.toString());
                            mCallBack.fail(new RuntimeException("fail"));
                        }
    
                        // Cancellation is reported through fail, like a transport error.
                        @Override
                        public void onCancelled(CancelledException cex) {
                            DzqLogUtil.showLogE("HyData","onCancelled");
                            mCallBack.fail(new RuntimeException("fail"));
                        }
    
                        @Override
                        public void onFinished() {
                            // Only logs; every result is delivered from the other three methods.
                            DzqLogUtil.showLogE("HyData","onFinished");
                        }
                    });
                    
                    
                });
    }
}
