/*
 * Records task progress on a server and shows the check-in and lottery popups. addTaskRecord posts
 * one record and, when the reply's message allows progress to be read, sets Constants.PAGE_RELOAD
 * before calling the listener. getTaskAccomplishNumber queries progress and passes on only the
 * inner data. The listener of either request is called only on a non-null, status-200 reply. The
 * popups' buttons route to goClockCenter and goLuckyDraw, which open web pages whose addresses end
 * with the current user id.
 */
package com.cynemex.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.base.Constants;
import com.cynemex.bean.AddTaskRecordBean;
import com.cynemex.bean.ResultBean;
import com.cynemex.bean.TaskProgressBean;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignInTaskUtils extends MultipleRequestsUtil {

    /**
     * 是否可以取任务进度
     *
     * @return true:给任务记录打完卡后 还可以取它的进度
     */
    public static boolean canGetRecord(String msg) {
        // A null message gives false, and so does any message that contains the failure text "失败"
        // anywhere in it.
        return msg != null && !msg.contains("失败");
    }

    /**
     * 添加1次任务记录
     *
     * @param sole 任务唯一标识
     */
    public static void addTaskRecord(Context context, String typeName, String sole, final MultipleRequestsUtil.RequestListener listener) {
        // The body nests a single taskInfo entry of sole plus goodsNumber 1 in a list beside the
        // type name, so each call records exactly one unit.
        Map<String, Object> bodyHashMap = new HashMap<>();
        bodyHashMap.put("taskTypeName", typeName);
        Map<String, Object> infoMap = new HashMap<>();
        infoMap.put("sole", sole);
        infoMap.put("goodsNumber", 1);
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(infoMap);
        bodyHashMap.put("taskInfo", list);
        Controller2.postMyData(context, Constants.addTaskRecord, bodyHashMap, AddTaskRecordBean.class, new RetrofitListener<AddTaskRecordBean>() {
            @Override
            public void onSuccess(AddTaskRecordBean data) {
                // The listener gets the whole bean, not its data field, and is skipped on a null
                // reply or any status other than 200.
                if (data != null && data.status == ResultBean.CODE_200) {
                    if (data.data != null && canGetRecord(data.data.msg)) {
                        // This is set before the listener runs, so the listener already sees the
                        // flag as true.
                        Constants.PAGE_RELOAD = true;
                    }
                    if (listener != null) {
                        listener.onSuccess(data);
                    }
                }
            }

            @Override
            public void onError(String e) {

            }

            @Override
            public void closeRefresh() {

            }
        });
    }

    public static void getTaskAccomplishNumber(Context context, String taskId, final MultipleRequestsUtil.RequestListener listener) {
        // Delegates with an empty taskInfo, which the overload below leaves out of the request.
        getTaskAccomplishNumber(context, taskId, "", listener);
    }

    public static void getTaskAccomplishNumber(Context context, String taskId, String taskInfo, final MultipleRequestsUtil.RequestListener listener) {
        // Returns without any request or listener call when there is no context or the id is null
        // or empty.
        if (context == null || TextUtils.isEmpty(taskId)) {
            return;
        }
        Map<String, Object> bodyHashMap = new HashMap<>();
        // taskId must be a decimal integer string: "12" is sent as 12, while "t12" makes parseInt
        // throw NumberFormatException before any request.
        bodyHashMap.put("taskId", Integer.parseInt(taskId));
        if (!TextUtils.isEmpty(taskInfo)) {
            bodyHashMap.put("taskInfo", taskInfo);
        }
        Controller2.getMyData(context, Constants.getTaskAccomplishNumber, bodyHashMap, TaskProgressBean.class, new RetrofitListener<TaskProgressBean>() {
            @Override
            public void onSuccess(TaskProgressBean data) {
                if (data != null && data.status == ResultBean.CODE_200) {
                    if (data.data != null) {
                        if (listener != null) {
                            // Unlike addTaskRecord, only the inner data object is passed on, and
                            // only when it is non-null.
                            listener.onSuccess(data.data);
                        }
                    }
                }
            }

            @Override
            public void onError(String e) {

            }

            @Override
            public void closeRefresh() {

            }
        });
    }

    /**
     * 签到弹窗，每天只弹一次
     *
     * @param type 弹窗类型,2、3 对应不同的样式
     */
    public static void showSignInPop(Context mContext, int type) {
        // The current date as a day string, compared with the stored one so the popup appears at
        // most once per day for this preference key.
        String currentTime = TimeUtlis.ms2DateOnlyDay(System.currentTimeMillis());
        if (currentTime.equals(SharedPreferencesUtil.getString(mContext, "key_sign_in_time", ""))) {
            return;
        }
        // The date is saved before the view is built, so an exception later in this method still
        // counts as today's showing.
        SharedPreferencesUtil.putString(mContext, "key_sign_in_time", currentTime);
        View signInPopView = LayoutInflater.from(mContext).inflate(R.layout.lay_sign_in_dialog, null, false);
        ImageView imv_sign_in_bg = signInPopView.findViewById(R.id.imv_sign_in_bg);
        TextView tv_ok = signInPopView.findViewById(R.id.tv_ok);
        // Types 2 and 3 resize the button and swap the background; any other type keeps the
        // layout's defaults.
        if (type == 2) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tv_ok.getLayoutParams();
            lp.width = TDevice.dp2px(200);
            lp.bottomMargin = TDevice.dp2px(30);
            tv_ok.setLayoutParams(lp);
            imv_sign_in_bg.setBackgroundResource(R.mipmap.ic_sign_in_bg2);
        } else if (type == 3) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tv_ok.getLayoutParams();
            lp.width = TDevice.dp2px(166);
            lp.bottomMargin = TDevice.dp2px(30);
            tv_ok.setLayoutParams(lp);
            imv_sign_in_bg.setBackgroundResource(R.mipmap.ic_sign_in_bg3);
            tv_ok.setTextColor(CommonUtils.getResColorValue(R.color.color_FD2903));
            tv_ok.setBackgroundResource(R.drawable.bg_white_radius22d5_shape);
        }
        Dialog dialog = CustomDialog.createDialog(mContext, signInPopView, Gravity.CENTER, false, false);
        // The button opens the task center first and then dismisses the dialog.
        tv_ok.setOnClickListener(v -> {
            goClockCenter(mContext);
            dialog.dismiss();
        });
    }

    /**
     * 额外获得抽奖机会弹窗
     *
     * @param count 额外获得的抽奖次数
     */
    public static void showLuckyDrawPop(Context mContext, String count) {
        View popView = LayoutInflater.from(mContext).inflate(R.layout.lay_task_s_dialog, null, false);
        TextView tv_text = popView.findViewById(R.id.tv_text);
        TextView tv_ok = popView.findViewById(R.id.tv_ok);
        // count is inserted as given, so a null count shows the text "null".
        tv_text.setText("额外获得" + count + "次抽奖机会");
        Dialog dialog = CustomDialog.createDialog(mContext, popView, Gravity.CENTER, false, true);
        tv_ok.setOnClickListener(v -> {
            goLuckyDraw(mContext);
            dialog.dismiss();
        });
    }

    /**
     * 打开抽奖页面
     */
    public static void goLuckyDraw(Context mContext) {
        if (mContext != null) {
            // The user id is appended straight onto the base address, and an empty second argument
            // is passed.
            CommonUtils.goToWeb1(mContext, Constants.luckyDraw + CommonUtils.getUserId(), "");
        }
    }

    /**
     * 打开任务中心
     */
    public static void goClockCenter(Context mContext) {
        if (mContext != null) {
            CommonUtils.goToWeb1(mContext, Constants.clockCenter + CommonUtils.getUserId(), "");
        }
    }
}
