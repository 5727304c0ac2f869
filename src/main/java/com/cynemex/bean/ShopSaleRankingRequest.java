/*
 * Sends one page of a shop sales-ranking or rebate-ranking query as an xUtils POST and hands the
 * copied rows to a ShopSaleRankingRequestCallBack. The constructor only stores the query values
 * and builds a Handler on the main looper. run then posts all the work onto the main thread: it
 * picks the endpoint from the type, adds paging, date, filter and shop parameters and four
 * headers, and registers the response callback. On a non-empty body with a data object, fastjson
 * parses it and the rows plus saleTotal go to success. An empty body, missing data, a transport
 * error or a cancellation each go to fail with a generic RuntimeException.
 */
package com.cynemex.bean;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.cynemex.base.Constants;
import com.cynemex.base.GlobalApp;
import com.cynemex.gtinterface.ShopSaleRankingRequestCallBack;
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
public class ShopSaleRankingRequest extends Thread {

    /**
     * Set inside run on every execution, from mtype.
     */
    private String path;
    private final String mtype;
    private final String mStartDate;
    private final String mendDate;
    /**
     * Sent as the start parameter, with the page size fixed at 10 rows.
     */
    private int mPage;
    private final String mdate;
    private final String mshopOrMe;
    private final String mproductOrActivity;
    private final String mordernoState;
    private final String mmasterShopId;
    /**
     * Recreated at the start of each run, so rows from an earlier response are never handed to the
     * callback again.
     */
    ArrayList<ShopSaleRankingJavaBean.Data.SsrList> mDataList;
    /**
     * Receives success with the copied rows and total, or fail on an empty body, null data, an
     * error or a cancellation.
     */
    ShopSaleRankingRequestCallBack mCallBack;
    /**
     * Bound to the main looper, so the body posted in run executes on the main thread whichever
     * thread calls run.
     */
    private Handler mHandler;

    /**
     * Only stores the arguments, logs enddate and creates the handler; no request is made until
     * run.
     */
    public ShopSaleRankingRequest(int page, String type, String startdate, String enddate,String date,String shopOrme,String productOractivity,String ordernoState,String masterShopId, ShopSaleRankingRequestCallBack callBack
    ) {
        mtype = type;
        mendDate = enddate;
        mPage = page;
        mdate = date;
        mshopOrMe = shopOrme;
        mproductOrActivity = productOractivity;
        mordernoState = ordernoState;
        mmasterShopId = masterShopId;
        DzqLogUtil.showLogE("HyEnDate","mendDate:"+mendDate);
        mCallBack = callBack;
        mStartDate = startdate;
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void run() {
        // Everything from choosing the endpoint to registering the callback runs inside this post,
        // on the main thread.
        mHandler.post(
                () -> {
                    mDataList = new ArrayList<ShopSaleRankingJavaBean.Data.SsrList>();
                    // mtype "1" selects the sale-ranking endpoint, and any other value, for
                    // example "2", selects the rebate-ranking one; mtype must be non-null because
                    // equals is called on it.
                    if (mtype.equals("1")){
                        path= Constants.SHOP_SALERANKINGRESLIST;
                    }else{
                        path=Constants.SHOP_REBATERANKING_RESLIST;
                    }
                    RequestParams params = new RequestParams(path);
                    params.addBodyParameter("masterShopId",mmasterShopId);  //店铺Id
                    params.addBodyParameter("start",mPage+"");  // 加载页
                    params.addBodyParameter("num","10");  // 每页数量
                    params.addBodyParameter("startDate",mStartDate);
                    params.addBodyParameter("endDate",mendDate);
                    params.addBodyParameter("date",mdate); // 1  今天
                    params.addBodyParameter("productOrActivity",mproductOrActivity);
                    params.addBodyParameter("ordernoState",mordernoState);  //状态
                    params.addBodyParameter("shopOrMe",mshopOrMe);
                    // Each request carries the app version, the stored token, a fixed channel
                    // value and the session user id sent as Shop-Id.
                    params.addHeader("Client-Version", TDevice.getVersionName());
                    params.addHeader("token", CommonUtils.getToken(GlobalApp.getContext()));
                    params.addHeader("Client-Channel","ANDROID_QQSK");
                    params.addHeader("Shop-Id",CommonUtils.getUserId(Constants.userSession));
                    x.http().post(params, new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            DzqLogUtil.showLogE("HyData11",result);
                            // An empty body is reported through fail.
                            if (!TextUtils.isEmpty(result)) {
                                // Success is judged by whether data is present: a parsed body
                                // whose data is null goes to fail.
                                ShopSaleRankingJavaBean rankingJavaBean = JSON.parseObject(result, ShopSaleRankingJavaBean.class);
                                rankingJavaBean.getStatus();
                                ShopSaleRankingJavaBean.Data data = rankingJavaBean.getData();
                                if (data == null) {
                                    mCallBack.fail(new RuntimeException("fail"));
                                    return;
                                }
                                // saleTotal is passed unchanged to success alongside the rows.
                                double saleTotal = data.getSaleTotal();
                                DzqLogUtil.showLogE("HyData9",saleTotal+"");
                                List<ShopSaleRankingJavaBean.Data.SsrList> ssrList = data.getSsrList();
                                // Each parsed row is copied field by field into a fresh SsrList,
                                // keeping headimgurl, nickname, saleSum, shopName and userId.
                                for (int i = 0;i <ssrList.size();i++){
                                    ShopSaleRankingJavaBean.Data.SsrList row = new ShopSaleRankingJavaBean.Data.SsrList();

                                    row.setHeadimgurl(ssrList.get(i).getHeadimgurl());  //头像
                                    row.setNickname(ssrList.get(i).getNickname());
                                    row.setSaleSum(ssrList.get(i).getSaleSum());
                                    row.setShopName(ssrList.get(i).getShopName());
                                    row.setUserId(ssrList.get(i).getUserId());

                                    mDataList.add(row);
                                    // get(i) is the row just added, because the list starts empty
                                    // and gains exactly one row per index.
                                    DzqLogUtil.showLogE("HyData8",mDataList.get(i).getHeadimgurl()); //头像

                                }
                                if (mDataList != null){
                                    DzqLogUtil.showLogE("mDataList",mDataList.toString());
                                    // An empty ssrList still reaches success, with an empty list
                                    // and the parsed total.
                                    mCallBack.success(mDataList,saleTotal);
                                }


                            } else {
                                mCallBack.fail(new RuntimeException("fail"));
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            DzqLogUtil.showLogE("HyData","onError");
                            // ex is not passed on; the callback sees only a generic
                            // RuntimeException.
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
                }
        );

    }
}
