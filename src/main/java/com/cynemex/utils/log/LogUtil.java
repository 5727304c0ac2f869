package com.cynemex.utils.log;

import com.cynemex.utils.DzqLogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogUtil {

    /**
     * Logs a JSON object or array text indented, or the text as it is when it is not JSON.
     */
    public static void StringToJSON(String json) {
        String out = json;
        try {
            String t = json == null ? "" : json.trim();
            if (t.startsWith("{")) {
                out = new JSONObject(t).toString(2);
            } else if (t.startsWith("[")) {
                out = new JSONArray(t).toString(2);
            }
        } catch (JSONException e) {
            out = json;
        }
        DzqLogUtil.showLogE("json", out);
    }
}
