/*
 * Thin wrappers that send custom analytics events through the Umeng MobclickAgent.
 */
package com.cynemex.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 友盟
 */
public class UmengUtils {

    /**
     * 友盟统计
     */
    public static void umPoint(Context mContext, String id, Map map) {
        MobclickAgent.onEventObject(mContext, id, map);
    }

    /**
     * 友盟统计，以事件 id 作为 type 参数
     */
    public static void umPoint(Context mContext,String id){
        Map<String, Object> map=new HashMap<>();
        // The event id is repeated as the "type" attribute, so the map carries exactly that one
        // entry.
        map.put("type",id);
        MobclickAgent.onEventObject(mContext, id, map);
    }
}
