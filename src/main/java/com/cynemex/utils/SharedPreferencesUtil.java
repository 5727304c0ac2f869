/*
 * Keeps app settings in a single private SharedPreferences file, with typed get/put helpers and
 * storage for whole objects. Each call opens the file again through getSharedPreferences, which
 * falls back to the application context when given null. Writes use commit(), which finishes
 * saving before it returns. Objects are turned into Java-serialized bytes and then Base64 text,
 * and they come back as Object for the caller to cast. The key constants name the entries other
 * classes read and write.
 */
package com.cynemex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.cynemex.base.GlobalApp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * SharedPreferences工具类
 */
public class SharedPreferencesUtil {

    /**
     * Part of the preferences file name. Changing it or the "com.cynemex" prefix points every key at
     * a new, empty file.
     */
    private static final String FILENAME = "HFKJ";

    /**
     * All keys below share one file, so each string must be unique. Two constants with the same
     * value would read and overwrite the same entry.
     */
    public static final String KEY_TOKEN = "mycookie";

    public static final String KEY_WWW = "www";

    /**
     * 安装app，key
     */
    public static final String KEY_INSTALL_YES = "key_install_yes";
    /**
     * 打开推送功能，key
     */
    public static final String KEY_OPEN_PUSH_YES = "key_open_push_yes";

    /**
     * 背面镜头，key
     */
    public static final String KEY_BACK_MIRROR = "key_back_mirror";

    /**
     * 前置镜头，key
     */
    public static final String KEY_FRONT_MIRROR = "key_front_mirror";

    /**
     * 分销说明 弹窗
     */
    public static final String KEY_PROMOTION_FEE_POP = "key_promotionfee_pop";

    /**
     * 搜索历史，key
     */
    public static final String KEY_SEARCH_HISTORY_KEYWORD = "key_search_history_keyword";


    /**
     * 搜索历史，key
     */
    public static final String KEY_SEARCH_HISTORY_KEYWORD_SHOPMANAGER = "key_search_history_keyword_shopmanager";


    public static final String KEY_SEARCH_HISTORY_KEYWORD_VISITER = "key_search_history_keyword_visiter";
    public static final String KEY_SEARCH_HISTORY_KEYWORD_VISITER1 = "key_search_history_keyword_visiter1";

    /**
     * 搜索历史，key
     */
    public static final String KEY_SEARCH_HISTORY_KEYWORD_FIND = "key_search_history_keyword_find";
    /**
     * 搜索历史，key
     */
    public static final String KEY_SEARCH_HISTORY_KEYWORD_ZHIBO = "key_search_history_keyword_zhibo";


    public static final String KEY_SIGN_IN_TIME = "key_sign_in_time";

    public static final String KEY_NEW_USER_TIME = "key_new_user_time";

    /**
     * 规格设置guide key
     * 是否显示规格设置引导
     */
    public static final String KEY_SPEC_SETTING_GUIDE = "key_spec_setting_guide";


    public static final String KEY_AGREE_USE = "key_agree_use";

    public static final String KEY_CERT_ID = "key_cert_id";


    //是否是第一次用app
    public static final String FIRST_OPEN = "first_open";

    public static final String KEY_HOME_GGG = "key_home_ggg";

    public static final String KEY_NEW_YEAR2021 = "key_new_year2021";

    public static final String KEY_USER_SESSION = "userSession";
    public static final String KEY_PARENT_ID = "parentId";

    public static final String KEY_VOUCHER_CENTER_PHONE = "key_voucher_center_phone";
    public static final String KEY_VOUCHER_CENTER_FUELCARD = "key_voucher_center_fuelcard";

    //发布素材页面引导
    public static final String KEY_FABU_SUCAI_GUIDE = "key_fabu_sucai_guide";
    //直播间商品
    public static final String KEY_ZHIBOROOM_GOODS_GUIDE = "key_zhiboroom_goods_guide";

    public static final String KEY_ZHIBO_SEARCH_GUIDE = "key_zhibo_search_guide";


    /**
     * Returns defValue when the key is absent. SharedPreferences throws ClassCastException if the
     * key holds a value of another type, and the same is true of the other getters.
     */
    public static String getString(Context context, String key, String defValue) {
        SharedPreferences shPreferences = getSharedPreferences(context);
        return shPreferences.getString(key, defValue);
    }


    public static void putString(Context context, String key, String value) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // commit() writes synchronously and returns a success flag, which is dropped here. On the
        // main thread the caller waits for the disk write, and the same holds for every setter
        // below.
        editor.commit();
    }


    public static int getInt(Context context, String key, int defValue) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        return sharedPreferences.getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static long getLong(Context context, String key, long defValue) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        return sharedPreferences.getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        return sharedPreferences.getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }


    /**
     * Both branches open the same file. With a null context, the result depends on
     * GlobalApp.getContext() returning a usable context.
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        SharedPreferences shPreferences;
        if (context != null) {
            shPreferences = context.getSharedPreferences(getFileName(context), Context.MODE_PRIVATE);
        } else {
            shPreferences = GlobalApp.getContext().getSharedPreferences(getFileName(GlobalApp.getContext()), Context.MODE_PRIVATE);
        }
        return shPreferences;
    }

    private static String getFileName(Context cx) {
        // The Context argument is unused, so every call gets the same name.
        return "com.cynemex" + FILENAME;
    }

    //保存对象
    public static void putBean(Context context, String key, Object obj){
        // Only the top-level object is checked here. A non-serializable field inside it makes
        // writeObject throw NotSerializableException, an IOException, which is rewrapped below.
        if (obj instanceof Serializable) {// obj必须实现Serializable接口
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream(baos);
                oos.writeObject(obj);
                // Flag 0 is Base64.DEFAULT, which pads and wraps lines. The result is stored as an
                // ordinary String entry, so getString on the same key returns this text.
                String string64 = new String(Base64.encode(baos.toByteArray(),0));
                SharedPreferences mSharedPreferences = getSharedPreferences(context);
                mSharedPreferences.edit().putString(key, string64).commit();
            } catch (IOException e) {
                // Both failure paths throw the unchecked IllegalArgumentException, so callers such
                // as SaveBeauty need no try block to compile, but a failure still ends the call.
                throw new IllegalArgumentException("the obj could not be serialized", e);
            }
        } else{
            throw new IllegalArgumentException("the obj must implement Serializble");
        }
    }

    //获取缓存对象
    public static Object getBean(Context context, String key){
        // Returns null for a missing key, a stored empty string, or any Exception along the way.
        // Failures are only printed, never thrown.
        Object result = null;
        try {
            String wordBase64 ;
            SharedPreferences mSharedPreferences = getSharedPreferences(context);
            // A key that holds a non-String value throws ClassCastException here, which is caught
            // below and yields null.
            wordBase64 = mSharedPreferences.getString(key, "");
            if (wordBase64.equals("")){
                return null;
            }
            // 将base64格式字符串还原成byte数组
            byte[] objBytes = Base64.decode(wordBase64.getBytes(), Base64.NO_PADDING);
            ByteArrayInputStream bais = new ByteArrayInputStream(objBytes);
            ObjectInputStream ois = new ObjectInputStream(bais);
            // 将byte数组转换成对象
            result = ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
