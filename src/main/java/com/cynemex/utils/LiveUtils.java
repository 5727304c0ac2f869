/*
 * Turns live-room data into display text and screen navigation. A visitor count is shortened for
 * display, and a tapped room item is routed by its state. State 1 opens the booking screen
 * directly. States 2 and 0 first post the room id to the server through addCout, and the playback
 * screen opens only once the reply reports status 200. An optional finish flag closes the calling
 * activity after each launch.
 */
package com.cynemex.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.cynemex.activity.shop.live.PlayBackVideoAct;
import com.cynemex.activity.shop.live.ZhiboBookingAct;
import com.cynemex.base.Constants;
import com.cynemex.base.GlobalApp;
import com.cynemex.bean.ResultBean;
import com.cynemex.bean.ZhiboVisiterListBean;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class LiveUtils {
    /**
     * Counts below 10000 are returned as they are. Larger counts are divided by 10000, truncated
     * to one decimal place, passed through DoubleUtils.subZeroAndDot and given the suffix "w". For
     * example, 12345 becomes 1.2 and 19999 becomes 1.9 before the suffix, because ROUND_DOWN never
     * rounds up.
     */
    public  static  String getVisitorNum(int  visitor_num){
        if(visitor_num<10000){
            return visitor_num+"";
        }else{
            return DoubleUtils.subZeroAndDot(new BigDecimal(visitor_num).divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN).toString())+"w";
        }
    }
    /**
     * Behaves like the three-argument form with finish set to false, so the calling activity stays
     * open.
     */
    public static void clickZhiboItem(Activity activity, ZhiboVisiterListBean.DataBean.ListBean bean) {
        clickZhiboItem(activity,bean,false);

    }
    /**
     * A null activity or bean is ignored without any message. A state other than 0, 1 or 2 matches
     * no branch, so nothing happens.
     */
    public static void clickZhiboItem(Activity activity, ZhiboVisiterListBean.DataBean.ListBean bean, boolean finish) {
        if(activity==null||bean==null)return;
        if(bean.getState()==1){
            Intent intent=new Intent(activity, ZhiboBookingAct.class);
            // The whole bean is passed under "info", so the booking screen gets every field
            // without another request.
            intent.putExtra("info",bean);
            activity.startActivity(intent);
            if(finish)activity.finish();
        }else  if(bean.getState()==2){
            addCout(activity,bean,finish);
        }else if(bean.getState()==0){
            addCout(activity,bean,finish);
        }
    }

    /**
     * Sends the room id as the "roomId" field. All navigation happens later inside the
     * asynchronous callback, not when this method returns.
     */
    private  static void addCout(Activity activity, ZhiboVisiterListBean.DataBean.ListBean listBean, boolean finish) {
        if(activity==null||listBean==null)return;
        Map  map=new HashMap();
        map.put("roomId", listBean.getId()+"");
        Controller2.postMyData3(activity, Constants.GETZHIBOVISITERLISTINTERADD, map, ResultBean.class, new RetrofitListener<ResultBean>() {
            @Override
            public void closeRefresh() {

            }

            @Override
            public void onSuccess(ResultBean bean) {
                if(bean==null)return;
                if(bean.status==ResultBean.CODE_200){
                    // State 2 plays from the RTMP URL. State 0 needs a stream-back URL and shows a
                    // toast instead when that URL is null.
                    if(listBean.getState()==2){
                        String stream_publish_url=listBean.getRtmpplayURL();
                        Intent intent = new Intent(activity, PlayBackVideoAct.class);
                        intent.putExtra("stream_publish_url", stream_publish_url);
                        // Both branches pass the bean under "roomboby" along with the URL, so the
                        // player gets both the stream and the room details.
                        intent.putExtra("roomboby", listBean);
                        activity.startActivity(intent);
                        if(finish)activity.finish();
                    }else if(listBean.getState()==0){
                        if(listBean.getStreamBackUrl()!=null){
                            Intent intent = new Intent(activity, PlayBackVideoAct.class);
                            intent.putExtra("stream_publish_url", listBean.getStreamBackUrl());
                            intent.putExtra("roomboby", listBean);
                            activity.startActivity(intent);
                            if(finish)activity.finish();
                        }else{
                            GlobalApp.showToast("暂无回放");
                        }
                    }
                }else{
                    // For a non-200 status, the server message is shown only when it is non-empty.
                    if(!TextUtils.isEmpty(bean.msg)){
                        GlobalApp.showToast(bean.msg);
                    }
                }
            }
            @Override
            public void onError(String error_msg) {
                // A network failure with an empty message gives the user no feedback.
                if(!TextUtils.isEmpty(error_msg)){
                    GlobalApp.showToast(error_msg);
                }
            }
        });
    }
}
