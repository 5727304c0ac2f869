/*
 * Static helpers for login checks and for routing a banner or template tap to a screen.
 * advertisingToActivity compares the type against TemplateEnum codes and, for some targets, first
 * calls isLoginPop. isLoginPop treats a non-empty stored token as logged in; otherwise it shows a
 * dialog offering login and returns false straight away.
 */
package com.cynemex.base;

import android.content.Context;

import com.cynemex.R;
import com.cynemex.activity.common.VoucherCenterActivity;
import com.cynemex.activity.home.BuyerZoneActivity;
import com.cynemex.enums.TemplateEnum;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.CustomDialog;
import com.cynemex.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class ActivityHelper {

    /**
     * 登录返回true false
     * @param context
     * @return
     */
    public static boolean isLogin(Context context) {
        // Login state comes only from whether the stored token string is non-empty; the token is
        // not checked against the server.
        return !StringUtils.isEmpty(CommonUtils.getToken(context));
    }
    /**
     * 登录返回true 弹出
     * @param context
     * @return
     */
    public static boolean isLoginPop(Context context){
        if (isLogin(context)){
            return true;
        }
        // The dialog does not block: false is returned at once, the cancel button does nothing,
        // and the confirm button opens the login screen.
        CustomDialog.showDialog(context,context.getString(R.string.app_tip),context.getString(R.string.app_should_login),context.getString(R.string.cancel),context.getString(R.string.str_login),
                v -> {

        },v -> {
                    CommonUtils.goToLoginOnly(context);
                });
        return false;
    }
    /**
     * 跳转页面
     * @param type
     * @param link
     */
    public static void advertisingToActivity( Context mContext,String type, String link) {
        // A null context or type does nothing. Recharge, activity, coupon and link targets require
        // login; buyer zone, goods detail, goods list and discount targets open without it.
        if (mContext != null && type != null) {
            if (type.equals(TemplateEnum.MAISHOU.type)) {
                CommonUtils.openActivity(mContext, BuyerZoneActivity.class, null);
            } else if (type.equals(TemplateEnum.RECHARGE.type)) {
                if (!isLoginPop(mContext))return;
                CommonUtils.openActivity(mContext, VoucherCenterActivity.class, null);
            } else if (type.equals(TemplateEnum.GOODSDETAIL.type)) {
                CommonUtils.goGoodsDetail(mContext, link, null);
            } else if (type.equals(TemplateEnum.GOODSLIST.type)) {
                CommonUtils.goGoodsSpuListOriginal(mContext, link, null);
            } else if (type.equals(TemplateEnum.ACTIVITY.type)) {
                if (!isLoginPop(mContext))return;
                CommonUtils.goActivityPage(mContext, link);
            } else if (type.equals(TemplateEnum.DISCOUNT.type)) {
                CommonUtils.goActivityPage(mContext, link);
            } else if (type.equals(TemplateEnum.COUPON.type)) {
                //领券中心
                if (!isLoginPop(mContext))return;
                CommonUtils.goReceiveDiscountAct(mContext);
            } else if (type.equals(TemplateEnum.LINK.type) || type.equals(TemplateEnum.LINKURL.type)) {
                //如果需要登陆，先弹出登陆框提示先去登陆
                if (!isLoginPop(mContext))return;
                // Link targets need a non-null link. A link containing the personal-coupon address
                // opens the coupon screen, and one containing the live-list address posts
                // MessageEvent(2) to EventBus instead of opening a page.
                if (link.contains("https://mall.shop.example/v2/coupon/personal")) {
                    CommonUtils.goReceiveDiscountAct(mContext);
                } else if (link.contains("https://mall.shop.example/v2/home/goLiveVideoList")) {
                    //直播主页
                    EventBus.getDefault().post(new MessageEvent(2));
                } else {
                    /**链接后追加userid参数*/
                    if (!link.contains("shangzhibo.tv")) {
                         // Appends the user id with the correct separator: a link "a?x=1" becomes
                         // "a?x=1&userid=ID", while "a" becomes "a?userid=ID". Links containing
                         // shangzhibo.tv are passed on unchanged.
                         if (link.contains("?")) {
                             link = link + "&userid=" + CommonUtils.getUserId();

                         } else {
                             link = link + "?userid=" + CommonUtils.getUserId();
                         }
                     }
                     CommonUtils.goToWeb(mContext, link, "");
                }

            }
        }
    }
}
