/*
 * Turns an OkGo HTTP response into the callback's declared result type by reading that type from
 * the subclass's generic superclass and parsing the body with a configured Gson. Results wrapped
 * in ResponseBean are checked for a success status, while other types are returned as parsed. The
 * response is closed after each parse.
 */
package com.cynemex.lx.base;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.callback.AbsCallback;
import com.cynemex.lx.exception.ApiException;
import com.cynemex.utils.GsonUtil;
import com.cynemex.bean.ResultBean;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class JsonCallback<T> extends AbsCallback<T> {


    @Override
    public T convertResponse(Response response) throws Throwable {
        //泛型的实际类型
        Type genType = getClass().getGenericSuperclass();

        // The runtime class must directly extend JsonCallback with a concrete argument; an
        // anonymous JsonCallback<ResponseBean<String>> gives ResponseBean<String> here, with raw
        // type ResponseBean and inner argument String. A raw or indirect subclass fails this cast.
        Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];

        // A plain argument such as JsonCallback<String> is a Class, not a ParameterizedType, so it
        // is rejected here.
        if (!(type instanceof ParameterizedType)) throw new IllegalStateException("没有填写泛型参数");

        ParameterizedType parameterizedType = (ParameterizedType) type;
        Type rawType = parameterizedType.getRawType();
        //最里面的泛型
        Type typeArgument = parameterizedType.getActualTypeArguments()[0];

        ResponseBody body = response.body();
        // When there is no body, the callback receives null and nothing is parsed.
        if (body == null) return null;

        Gson gson = new GsonBuilder().serializeNulls().setDateFormat("yyyy-MM-dd HH:mm:ss").disableHtmlEscaping()
                .registerTypeAdapter(String.class, new GsonUtil.StringConverter())
                .create();
        JsonReader jsonReader = new JsonReader(body.charStream());
        // Any other generic type, e.g. List<String>, is parsed whole with no status check.
        if (rawType != ResponseBean.class){
            T t = gson.fromJson(jsonReader,type);
            response.close();
            return t;
        }else{
            // ResponseBean<Void> is parsed as VoidResponseBean and its convert() result is
            // returned, also without a status check.
            if (typeArgument == Void.class) {
                VoidResponseBean jsonResponse = gson.fromJson(jsonReader, type);
                response.close();
                return (T) jsonResponse.convert();
            }else {
                ResponseBean jsonResponse = gson.fromJson(jsonReader, type);
                response.close();
                int code = jsonResponse.getStatus();
                // Any status other than CODE_200 becomes an ApiException carrying the server
                // message, so the caller gets an error instead of a result.
                if (code != ResultBean.CODE_200) {
                    throw new ApiException(jsonResponse.getMsg());
                }
                return (T) jsonResponse;
            }
        }

    }
}
