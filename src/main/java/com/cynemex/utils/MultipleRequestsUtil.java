/*
 * Static helpers wrap recurring backend requests so that screens can fire them with just a Context
 * and a small callback. Most methods build a string-keyed parameter map (or pass null), then hand
 * it to one of Controller2's GET, POST or DELETE methods together with the bean class to parse the
 * response into. Some pass the caller's RetrofitListener straight through. Others wrap it in an
 * anonymous RetrofitListener that filters the parsed bean and then calls GetQRimgListener with an
 * image URL or RequestListener with a bean. No state is kept between calls.
 */
package com.cynemex.utils;

import android.content.Context;

import com.cynemex.base.Constants;
import com.cynemex.bean.CollectCard2021Bean;
import com.cynemex.bean.ExpenditureUpgradeMsgBean;
import com.cynemex.bean.MyTeacherBean;
import com.cynemex.bean.NewGoodDetialBean;
import com.cynemex.bean.QRbean;
import com.cynemex.bean.ResultBean;
import com.cynemex.bean.SelectUserMemberInfoBean;
import com.cynemex.bean.UserInformationBean;
import com.cynemex.bean.VisitUserBean;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 处理复用请求 方便调用
 */
public class MultipleRequestsUtil {
    /**
     * Requests a mini-program QR image for a goods item. The scene joins the share id and spuId
     * with a hyphen, so share id "u7" and spuId "123" give "u7-123". The listener fires only when
     * the response is non-null and its status equals ResultBean.CODE_200. Because onError and
     * closeRefresh are empty, a failed request or another status never reaches the caller.
     */
    public static void getGoodsQRimg(Context context, String spuId, GetQRimgListener listener) {
        String shareId = CommonUtils.getShareId();
        Map<String, String> map = new HashMap<>();
        map.put("scene", shareId + "-" + spuId);
        map.put("appType", "WXMA_KXSC");
        map.put("page", Constants.goodsMini);
        Controller2.postMyData3(context, Constants.GETQR, map, QRbean.class, new RetrofitListener<QRbean>() {
            @Override
            public void onSuccess(QRbean qRbean) {
                if (qRbean != null && qRbean.getStatus() == ResultBean.CODE_200 && listener != null) {
                    listener.onSuccess(qRbean.getData().getImageUrl());
                }
            }

            @Override
            public void closeRefresh() {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * This is the same QR request with page Constants.buyerZoneMini. Its scene is the current
     * user's id followed by the target userId, for example "5-42".
     */
    public static void getBuyerZoneQRimg(Context context, String userId, GetQRimgListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("scene", CommonUtils.getUserId() + "-" + userId);
        map.put("appType", "WXMA_KXSC");
        map.put("page", Constants.buyerZoneMini);
        Controller2.postMyData3(context, Constants.GETQR, map, QRbean.class, new RetrofitListener<QRbean>() {
            @Override
            public void onSuccess(QRbean qRbean) {
                if (qRbean != null && qRbean.getStatus() == ResultBean.CODE_200 && listener != null) {
                    listener.onSuccess(qRbean.getData().getImageUrl());
                }
            }

            @Override
            public void closeRefresh() {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * This overload appends activityCode as a third hyphen-separated part, for example
     * "u7-123-A1". Page, appType and success filtering match the two-argument version.
     */
    public static void getGoodsQRimg(Context context, String spuId, String activityCode, GetQRimgListener listener) {
        String shareId = CommonUtils.getShareId();
        Map<String, String> map = new HashMap<>();
        map.put("scene", shareId + "-" + spuId + "-" + activityCode);
        map.put("appType", "WXMA_KXSC");
        map.put("page", Constants.goodsMini);
        Controller2.postMyData3(context, Constants.GETQR, map, QRbean.class, new RetrofitListener<QRbean>() {
            @Override
            public void onSuccess(QRbean qRbean) {
                if (qRbean != null && qRbean.getStatus() == ResultBean.CODE_200 && listener != null) {
                    listener.onSuccess(qRbean.getData().getImageUrl());
                }
            }

            @Override
            public void closeRefresh() {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * 生成直播二维码
     *
     * @param liveId
     * @param listener
     */
    public static void getLiveQRimg(Context context, String liveId, String teacherId, GetQRimgListener listener) {
        String shareId = CommonUtils.getShareId();
        Map<String, String> map = new HashMap<>();
        // The scene has five hyphen-joined parts in a fixed order: liveId, a literal 1, the share
        // id, teacherId and the channel code. For example, liveId "9", share id "u7", teacher "t2"
        // and channel "c" give "9-1-u7-t2-c".
        map.put("scene", liveId + "-1-" + shareId + "-" + teacherId + "-" + CommonUtils.getChannelCode());
        map.put("appType", "WXMA_KXSC");
        map.put("page", Constants.liveMini);
        Controller2.postMyData3(context, Constants.GETQR, map, QRbean.class, new RetrofitListener<QRbean>() {
            @Override
            public void onSuccess(QRbean qRbean) {
                if (qRbean != null && qRbean.getStatus() == ResultBean.CODE_200 && listener != null) {
                    listener.onSuccess(qRbean.getData().getImageUrl());
                }
            }

            @Override
            public void closeRefresh() {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Posts with no parameters. The callback receives only the data field, not the whole bean, and
     * only when the status is CODE_200 and data is non-null.
     */
    public static void getVisitsByUserId(Context context, RequestListener listener){
        Controller2.postMyData1(context, Constants.SUREUPUSER, null, VisitUserBean.class, new RetrofitListener<VisitUserBean>() {
            @Override
            public void onSuccess(VisitUserBean visitUserBean) {
                if (visitUserBean != null && visitUserBean.status == ResultBean.CODE_200 && visitUserBean.data != null) {
                    if (listener != null){
                        listener.onSuccess(visitUserBean.data);
                    }
                }
            }

            @Override
            public void closeRefresh() {
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    public static void selectUserMemberInfo(Context context, RequestListener listener){
        // Passes null for closeRefreshListener, so only the success callback can fire.
        selectUserMemberInfo(context, listener,null);
    }

    /**
     * Unlike the POST helpers, this uses GET. The listener gets the whole bean with no status
     * check, so callers must read the status themselves.
     */
    public static void selectUserMemberInfo(Context context, RequestListener listener,RequestListener closeRefreshListener){
        Controller2.getMyData(context, Constants.selectUserMemberInfo, null, SelectUserMemberInfoBean.class, new RetrofitListener<SelectUserMemberInfoBean>() {
            @Override
            public void onSuccess(SelectUserMemberInfoBean selectUserMemberInfoBean) {
                if (selectUserMemberInfoBean != null && listener != null) {
                    listener.onSuccess(selectUserMemberInfoBean);
                }
            }

            @Override
            public void closeRefresh() {
                // closeRefreshListener is called from closeRefresh with null, not from onSuccess. It carries
                // no data and only marks that closeRefresh ran.
                if (closeRefreshListener != null) {
                    closeRefreshListener.onSuccess(null);
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Forwards the whole UserInformationBean on any non-null response. No status check is made, so
     * a non-200 reply still reaches the listener.
     */
    public static void getUserInformation(Context context, RequestListener listener){
        Controller2.postMyData1(context, Constants.MINE_INFORMATION, null, UserInformationBean.class, new RetrofitListener<UserInformationBean>() {
            @Override
            public void onSuccess(UserInformationBean userInformationBean) {
                if (userInformationBean != null) {
                    if (listener != null){
                        listener.onSuccess(userInformationBean);
                    }
                }
            }

            @Override
            public void closeRefresh() {
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * 获取预估返利
     * @param context
     * @param spuCode
     * @param listener
     */
    public static void getRebateAmount(Context context, String spuCode, RequestListener listener){
        // Only spuCode varies. ifBuySelf and from are always sent as the fixed strings "FALSE" and
        // "2".
        Map<String, String> map = new HashMap<>();
        map.put("spuCode", spuCode);
        map.put("ifBuySelf", "FALSE");
        map.put("from", "2");
        // The raw ResultBean is forwarded without checking its status.
        Controller2.getMyData(context, Constants.REBATEAMOUNT, map, ResultBean.class, new RetrofitListener<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                if (resultBean != null && listener != null){
                    listener.onSuccess(resultBean);
                }
            }

            @Override
            public void closeRefresh() {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * 查询商品信息
     * @param spuid
     * @param spucode
     * @param listener
     */
    public static void getGoodsSpuInfo(Context context, String spuid, String spucode, RetrofitListener listener){
        // When both ids are empty, the method returns before any request is made. The listener is
        // never called in that case, so the caller gets neither success nor error.
        if (StringUtils.isEmpty(spuid) && StringUtils.isEmpty(spucode)){
            return;
        }
        Map<String, String> map = new HashMap<>();
        // spuId takes precedence. When both are given, only spuId is sent, and spuCode is used
        // only when spuId is empty.
        if (StringUtils.isEmpty(spuid)){
            map.put("spuCode", spucode);
        } else {
            map.put("spuId", spuid);
        }
        map.put("channel", "APP");
        map.put("userId", CommonUtils.getUserId());
        // The caller's untyped listener is passed straight through. Its onSuccess therefore
        // receives a NewGoodDetialBean, and its closeRefresh and onError run whenever Controller2
        // invokes them.
        Controller2.getMyData(context, Constants.newShopDetail, map, NewGoodDetialBean.class, listener);
    }

    /**
     * 获取上传token
     * @param listener
     */
    public static void getAppUploadToken(Context context, RetrofitListener<ResultBean> listener){
        // Posts with no parameters to a fixed absolute address rather than a Constants path. The
        // caller's listener receives the ResultBean unfiltered.
        Controller2.postMyData3(context, "https://file.shop.example/Image/getAppUploadToken", null, ResultBean.class, listener);
    }

    public static void userFollow(Context context, boolean follow, String followUserId, RetrofitListener<ResultBean> listener){
        Map<String, String> map = new HashMap<>();
        map.put("followUserId", followUserId);
        // A true follow sends POST and a false one sends DELETE. Both go to the same
        // Constants.FOLLOW path with the same followUserId map.
        if (follow) {
            Controller2.postMyData(context, Constants.FOLLOW, map, ResultBean.class, listener);
        } else {
            Controller2.DeleteMyData(context, Constants.FOLLOW, map, ResultBean.class, listener);
        }
    }

    /**
     * get 我的老师
     */
    public static void findMyTeacherUserInfo(Context context, RequestListener listener) {
        // Uses GET with no parameters and forwards any non-null MyTeacherBean without a status
        // check.
        Controller2.getMyData(context, Constants.GETMYTEACHER, null, MyTeacherBean.class, new RetrofitListener<MyTeacherBean>() {
            @Override
            public void onSuccess(MyTeacherBean myTeacherBean) {
                if (myTeacherBean != null && listener != null){
                    listener.onSuccess(myTeacherBean);
                }
            }

            @Override
            public void closeRefresh() {

            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * 超卡升级省钱卡提示
     */
    public static void expenditureUpgradeMsg(Context context, String statisticalAmount, String msgType, RequestListener listener) {
        // statisticalAmount and msgType are sent as given, beside the fixed channel
        // "ANDROID_QQSK".
        Map<String,String> map = new HashMap<>();
        map.put("statisticalAmount", statisticalAmount);
        map.put("channel", "ANDROID_QQSK");
        map.put("msgType", msgType);
        Controller2.postMyData1(context, Constants.expenditureUpgradeMsg, map, ExpenditureUpgradeMsgBean.class, new RetrofitListener<ExpenditureUpgradeMsgBean>() {
            @Override
            public void onSuccess(ExpenditureUpgradeMsgBean bean) {
                // Any non-null bean is forwarded, whatever its status.
                if (bean != null && listener != null) {
                    listener.onSuccess(bean);
                }
            }

            @Override
            public void closeRefresh() {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * 判断是否可以领取集卡
     * @param context
     * @param listener
     */
    public static void findCollectCardTime(Context context, RequestListener listener) {
        // Uses GET with no parameters. Any non-null CollectCard2021Bean reaches the listener
        // unchecked, so deciding whether a card can be claimed is left to the caller.
        Controller2.getMyData(context, Constants.findCollectCardTime, null, CollectCard2021Bean.class, new RetrofitListener<CollectCard2021Bean>() {
            @Override
            public void onSuccess(CollectCard2021Bean collectCardTimeBean) {
                if (collectCardTimeBean != null && listener != null) {
                    listener.onSuccess(collectCardTimeBean);
                }
            }

            @Override
            public void closeRefresh() {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * The body is empty. It makes no request and takes no listener, so calling it has no effect.
     */
    public static void getYzxmActiveConfig(Context context) {
    }

    /**
     * Used only by the QR helpers. It receives the image URL from the response data, and only
     * after a non-null response with status CODE_200.
     */
    public interface GetQRimgListener {
        void onSuccess(String imgurl);
    }

    /**
     * An untyped callback whose argument depends on the caller. It may be a whole response bean,
     * the data field of VisitUserBean, or null when selectUserMemberInfo reports closeRefresh, so
     * receivers must cast and null-check.
     */
    public interface RequestListener {
        void onSuccess(Object o);
    }
}
