package com.cynemex.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * One shared Gson for the server's answers: a number, boolean, object or array met where a
 * string is expected is kept as its JSON text.
 */
public class GsonUtil {

    private static Gson gson;

    public static Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder().serializeNulls().setDateFormat("yyyy-MM-dd HH:mm:ss").disableHtmlEscaping()
                    .registerTypeAdapter(String.class, new StringConverter())
                    .create();
        }
        return gson;
    }

    public static String toJsonStr(Object object) {
        return getGson().toJson(object);
    }

    public static <T> T toObj(String json, Class<T> cls) {
        return getGson().fromJson(json, cls);
    }

    public static class StringConverter implements JsonDeserializer<String> {

        @Override
        public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            return json.isJsonPrimitive() ? json.getAsString() : json.toString();
        }
    }
}
