/*
 * Builds and sends xUtils HTTP requests (GET, POST, PUT and DELETE) and hands each response to a
 * UserCallback, which parses it into the caller's class and reports to a RetrofitListener. Each
 * request method copies the caller's map into form fields, query parameters or a
 * fastjson-serialized JSON body. It then attaches a shared set of common headers built from the
 * login token, app version, share id, user agent and hashed device ids. That header map is static
 * shared state: it is built on first use and returned unchanged until resetHeaderParams clears and
 * rebuilds it. Every request method holds the Controller2 class lock while it builds and queues
 * the request, but the response arrives later, outside that lock.
 */
package com.cynemex.okhttputil;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.cynemex.base.Constants;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.MiIdHelper;
import com.cynemex.utils.TDevice;

import java.util.HashMap;
import java.util.Map;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * http的网络请求类
 */

public class Controller2 {

    /**
     * 公用参数
     */
    private static Map<String, String> headerParams;


    /**
     * 重置公用参数
     */
    public static void resetHeaderParams(Context context) {
        // Clearing the cache first makes getHeaderParams rebuild from current values. Call this
        // after the token, share id or device ids change, or requests keep sending the old ones.
        headerParams = null;
        getHeaderParams(context);
    }

    /**
     * 公用参数
     */
    public static Map<String, String> getHeaderParams(Context context) {

        // Only the first call, or the first after a reset, builds the map. Later calls return the
        // same instance, so every value read here, such as the token, stays fixed until
        // resetHeaderParams runs.
        if (headerParams == null) {
            //公用参数
            headerParams = new HashMap<>();
            String token = CommonUtils.getToken(context);
            headerParams.put("token", token);
            headerParams.put("Client-Version", TDevice.getVersionName());
            headerParams.put("Client-Channel", "ANDROID_QQSK");


            //头信息中加入商城商家id
            String shareId = CommonUtils.getShareId();
            // Shop-Id is the only header left out entirely when its value is empty; the id headers
            // below are sent as empty strings instead.
            if (!TextUtils.isEmpty(shareId)) {
                headerParams.put("Shop-Id", shareId);
            }

            headerParams.put("User-Agent", CommonUtils.getUserAgent(context));


            // Stays empty when no device id is known, so the imei_md5 header is still sent but
            // blank. Otherwise the id is lowercased before hashing and the hash is uppercased.
            String imeiMd5 = "";
            if (Constants.deviceId != null) {
                imeiMd5 = CommonUtils.md5(Constants.deviceId.toLowerCase()).toUpperCase();
            }

            headerParams.put("imei_md5", imeiMd5);

            String oaid = "";

            // getOaid is called twice, once for the null check and once for the value; a null
            // result leaves the oaid header blank.
            MiIdHelper idHelper = new MiIdHelper();
            if (idHelper.getOaid() != null) {
                oaid = idHelper.getOaid().toUpperCase();
            }
            headerParams.put("oaid", oaid);



            String andriodmd5 = "";

            // Unlike imei_md5, this hash is sent in whatever case md5 returns, with no
            // uppercasing.
            String andriodId = CommonUtils.getAndroidId(context);
            if (andriodId != null) {
                andriodmd5 = CommonUtils.md5(andriodId);
            }
            headerParams.put("androidid_MD5", andriodmd5);


        }

        return headerParams;
    }


    /**
     * Attaches the shared cached headers, building them first if they do not exist yet.
     */
    private static void addHeaderParams(Context context, RequestParams params) {
        Map<String, String> headers = getHeaderParams(context);
        addHeaderParams(context, params, headers);
    }

    /**
     * 添加通用请头参数
     * @param context
     * @param params
     * @param headers
     */
    private static void addHeaderParams(Context context, RequestParams params, Map<String, String> headers) {
        // A null params or header map turns this into a no-op, so the overload that takes caller
        // headers sends no common headers at all when given null.
        if (params != null && headers != null) {
            for (String key : headers.keySet()) {
                // 只记录键名，头信息中含有token
                DzqLogUtil.showLogE("cdj", "======addHeaderParams====key===" + key);
                params.addHeader(key, headers.get(key));
            }
        }
    }

    /**
     * get访问网络
     *
     * @param context  的context
     * @param url      的连接
     * @param map      的参数
     * @param <T>      数据类型用户返回gson转对象
     * @param dataBean row对象的class
     */
    public static <T> void getMyData(Context context, String url, Map map, Class<T> dataBean, RetrofitListener<T> listener) {

        // Takes the same class lock as the static synchronized methods, so only one request is
        // built at a time and the lazy header build is never run twice at once from these methods.
        synchronized (Controller2.class) {

            RequestParams params = new RequestParams(url);
            // Keys are cast to String, so a non-String key throws ClassCastException before
            // anything is sent; a null map sends no parameters.
            if (map != null) {
                for (Object key : map.keySet()) {
                    Object value = map.get(key);
                    //普通参数
                    params.addBodyParameter((String) key, value);
                    DzqLogUtil.showLogE("cdj", "======普通参数====key===" + key + "=======value===" + value);
                }
            }

            addHeaderParams(context, params);
            // Returns at once. The outcome comes later through UserCallback, which uses url only
            // for logging and dataBean to parse the response.
            x.http().get(params, new UserCallback<T>(context, url, dataBean, listener));

        }
    }

    /**
     * post访问网络
     *
     * @param context  的context
     * @param url      的连接
     * @param map      的参数
     * @param <T>      数据类型用户返回gson转对象
     * @param dataBean row对象的class
     */
    public static <T> void postMyData1(Context context, String url, Map map, Class<T> dataBean, RetrofitListener<T> listener) {
        synchronized (Controller2.class) {
            RequestParams params = new RequestParams(url);
            // Values go in as plain body parameters without setAsJsonContent, so this post is not
            // a JSON body the way postMyData's is.
            if (map != null) {
                for (Object key : map.keySet()) {
                    Object value = map.get(key);
                    //普通参数
                    params.addBodyParameter((String) key, value);
                    // 只记录键名，参数值可能含有个人信息
                    DzqLogUtil.showLogE("cdj", "======普通参数====key===" + key);
                }
            }

            addHeaderParams(context, params);

            x.http().post(params, new UserCallback<T>(context, url, dataBean, listener));
        }
    }

    /**
     * post访问网络
     *
     * @param context  的context
     * @param url      的连接
     * @param map      的参数
     * @param <T>      数据类型用户返回gson转对象
     * @param dataBean row对象的class
     */
    public static <T> void postMyData1(Context context, String url, Map map, Map<String, String> headerParams, Class<T> dataBean, RetrofitListener<T> listener) {
        synchronized (Controller2.class) {
            RequestParams params = new RequestParams(url);
            if (map != null) {
                for (Object key : map.keySet()) {
                    Object value = map.get(key);
                    //普通参数
                    params.addBodyParameter((String) key, value);
                    DzqLogUtil.showLogE("cdj", "======普通参数====key===" + key + "=======value===" + value);
                }
            }
            // Uses the caller's headerParams instead of the shared cache. The cache is neither
            // read nor built here, and null means the request carries no headers.
            addHeaderParams(context, params, headerParams);
            x.http().post(params, new UserCallback<T>(context, url, dataBean, listener));
        }
    }


    /**
     * post访问网络
     *
     * @param context  的context
     * @param url      的连接
     * @param map      的参数
     * @param <T>      数据类型用户返回gson转对象
     * @param dataBean row对象的class
     */
    public static <T> void postMyData3(Context context, String url, Map map, Class<T> dataBean, RetrofitListener<T> listener) {
        synchronized (Controller2.class) {

            RequestParams params = new RequestParams(url);
            // The JSON-content flag is set but no body content is given; the map entries go onto
            // the URL query string instead.
            params.setAsJsonContent(true);
            //普通参数
            if (map != null) {
                for (Object key : map.keySet()) {
                    Object value = map.get(key);
                    //普通参数
                    params.addQueryStringParameter((String) key, value);
                    DzqLogUtil.showLogE("cdj", "======普通参数====key===" + key + "=======value===" + value);
                }
            }
            addHeaderParams(context, params);
            x.http().post(params, new UserCallback<T>(context, url, dataBean, listener));

        }
    }


    /**
     * post访问网络
     *
     * @param context  的context
     * @param url      的连接
     * @param map      的参数
     * @param <T>      数据类型用户返回gson转对象
     * @param dataBean row对象的class
     */
    public static <T> void postMyData(Context context, String url, Map map, Class<T> dataBean, RetrofitListener<T> listener) {
        synchronized (Controller2.class) {
            RequestParams params = new RequestParams(url);
            params.setAsJsonContent(true);
            //普通参数
            Map body = new HashMap();
            if (map != null) {
                for (Object key : map.keySet()) {
                    Object value = map.get(key);
                    //普通参数
                    body.put((String) key, value);
                    DzqLogUtil.showLogE("cdj", "======普通参数====key===" + key + "=======value===" + value);
                }
            }
            // Copying into a fresh HashMap means a null or empty map still produces a body. For
            // example, null gives {} and a map holding id=5 gives {"id":5}.
            String strjson = JSON.toJSONString(body);

            params.setBodyContent(strjson);
            addHeaderParams(context, params);

            x.http().post(params, new UserCallback<T>(context, url, dataBean, listener));
        }
    }

    /**
     * Takes a ready-made body string and sends it unchanged, so the caller is responsible for its
     * JSON form. Declaring the method synchronized takes the same class lock as the blocks in the
     * other methods.
     */
    public static synchronized <T> void postMyData_2(Context context, String url, String paramStr, Class<T> dataBean, RetrofitListener<T> listener) {
        RequestParams params = new RequestParams(url);
        params.setAsJsonContent(true);
        params.setBodyContent(paramStr);
        DzqLogUtil.showLogE("cdj", paramStr);
        addHeaderParams(context, params);

        x.http().post(params, new UserCallback<T>(context, url, dataBean, listener));

    }

    /**
     * put访问网络
     *
     * @param context  的context
     * @param url      的连接
     * @param map      的参数
     * @param <T>      数据类型用户返回gson转对象
     * @param dataBean row对象的class
     */
    public static <T> void PutMyData(Context context, String url, Map map, Class<T> dataBean, RetrofitListener<T> listener) {
        // Builds the body the same way as postMyData but sends it with the PUT method through
        // request().
        synchronized (Controller2.class) {
            RequestParams params = new RequestParams(url);
            params.setAsJsonContent(true);

            Map body = new HashMap();
            if (map != null) {
                for (Object key : map.keySet()) {
                    Object value = map.get(key);
                    //普通参数
                    body.put((String) key, value);
                    DzqLogUtil.showLogE("cdj", "======普通参数====key===" + key + "=======value===" + value);
                }
            }
            String strjson = JSON.toJSONString(body);

            //普通参数
            params.setBodyContent(strjson);


            addHeaderParams(context, params);
            x.http().request(HttpMethod.PUT, params, new UserCallback<T>(context, url, dataBean, listener));
        }
    }

    /**
     * put访问网络
     *
     * @param context  的context
     * @param url      的连接
     * @param str      的参数
     * @param <T>      数据类型用户返回gson转对象
     * @param dataBean row对象的class
     */
    public static synchronized <T> void PutMyData1(Context context, String url, String str, Class<T> dataBean, RetrofitListener<T> listener) {
        // PUT counterpart of postMyData_2: the string is sent as the body exactly as given.
        RequestParams params = new RequestParams(url);
        params.setAsJsonContent(true);

        DzqLogUtil.showLogE("cdj", "======普通参数" + str);

        //普通参数
        params.setBodyContent(str);


        addHeaderParams(context, params);
        x.http().request(HttpMethod.PUT, params, new UserCallback<T>(context, url, dataBean, listener));


    }


    /**
     * put访问网络
     *
     * @param context  的context
     * @param url      的连接
     * @param map      的参数
     * @param <T>      数据类型用户返回gson转对象
     * @param dataBean row对象的class
     */
    public static <T> void PutMyData3(Context context, String url, Map<String, String> map, Class<T> dataBean, RetrofitListener<T> listener) {
        synchronized (Controller2.class) {

            RequestParams params = new RequestParams(url);
            params.setAsJsonContent(true);
            //普通参数
            if (map != null) {
                // Keys and values are typed as String here, so no cast is needed. Each pair is
                // added to the query string of the PUT.
                for (String key : map.keySet()) {
                    String value = map.get(key);
                    //普通参数
                    DzqLogUtil.showLogE("cdj", "======普通参数====key===" + key + "=======value===" + value);
                    params.addQueryStringParameter(key, value);
                }
            }
            addHeaderParams(context, params);
            x.http().request(HttpMethod.PUT, params, new UserCallback<T>(context, url, dataBean, listener));

        }
    }


    /**
     * delete删除请求
     *
     * @param context  的context
     * @param url      的连接
     * @param map      的参数
     * @param <T>      数据类型用户返回gson转对象
     * @param dataBean row对象的class
     */
    public static <T> void DeleteMyData(Context context, String url, Map map, Class<T> dataBean, RetrofitListener<T> listener) {
        // Sends a DELETE whose JSON body is built the same way as postMyData's, so a null or empty
        // map still sends {}.
        synchronized (Controller2.class) {
            RequestParams params = new RequestParams(url);
            params.setAsJsonContent(true);

            //普通参数
            Map body = new HashMap();
            if (map != null) {
                for (Object key : map.keySet()) {
                    Object value = map.get(key);
                    //普通参数
                    body.put((String) key, value);
                    DzqLogUtil.showLogE("cdj", "======普通参数====key===" + key + "=======value===" + value);
                }
            }
            String strjson = JSON.toJSONString(body);
            DzqLogUtil.showLogE("cdj", "======普通参数====key===" + strjson);

            params.setBodyContent(strjson);
            addHeaderParams(context, params);
            x.http().request(HttpMethod.DELETE, params, new UserCallback<T>(context, url, dataBean, listener));

        }
    }


}
