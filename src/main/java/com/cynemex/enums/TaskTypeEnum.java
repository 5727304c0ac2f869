/*
 * Describes the task types a user can complete. Each constant ties a display name to two string
 * resource ids, one for the success text and one for the in-progress text, and to a mipmap image
 * resource. createUserRoleEnum turns a task name received as text back into its constant, and the
 * getters feed the resource ids to the UI.
 */
package com.cynemex.enums;

import android.text.TextUtils;

import com.cynemex.R;

/**
 * 描述：任务类型
 */
public enum TaskTypeEnum {

    /**
     * The constructor arguments are, in order, the name used for lookup, the success string, the
     * in-progress string and the image resource.
     */
    DOWNLOAD_MATERIAL("下载素材", R.string.task_share_material_s, R.string.task_share_material, R.mipmap.ic_task_d_material),
    PUBLISH_MATERIAL("发布素材", R.string.task_publish_material_s, R.string.task_publish_material, R.mipmap.ic_task_p_material),
    BUY_GOODS("购买商品", R.string.task_buy_goods_s, R.string.task_buy_goods, R.mipmap.ic_task_buy_good),
    SHARE_GOODS("分享商品", R.string.task_share_goods_s, R.string.task_share_goods, R.mipmap.ic_task_share_good),
    BROWSE_GOODS("浏览商品", R.string.task_browse_goods_s, R.string.task_browse_goods, R.mipmap.ic_task_browse_good);

    //标识
    private String taskName;
    /**
     * These are compiled resource ids from R, not text, so they must be resolved through a Context
     * or Resources before display.
     */
    private int taskSuccessId;
    private int taskInProgressId;
    private int taskImgId;

    public String getTaskName() {
        return taskName;
    }

    public int getTaskSuccessId() {
        return taskSuccessId;
    }

    public int getTaskInProgressId() {
        return taskInProgressId;
    }

    public int getTaskImgId() {
        return taskImgId;
    }

    TaskTypeEnum(String taskName, int taskSuccessId, int taskInProgressId, int taskImgId) {
        this.taskName = taskName;
        this.taskSuccessId = taskSuccessId;
        this.taskInProgressId = taskInProgressId;
        this.taskImgId = taskImgId;
    }

    /**
     * Matches on taskName, the display string, not on the constant name. The input must equal one
     * of the names exactly, or the result is null, as it also is for null or empty input.
     */
    public static TaskTypeEnum createUserRoleEnum(String taskName) {
        if (TextUtils.isEmpty(taskName)) {
            return null;
        }
        for (TaskTypeEnum tte : TaskTypeEnum.values()) {
            if (taskName.equals(tte.taskName)) {
                return tte;
            }
        }
        return null;
    }
}
