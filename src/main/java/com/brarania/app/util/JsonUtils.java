/*
 * Wraps one shared Gson instance so that callers never have to handle parse exceptions.
 */
package com.brarania.app.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson 转换；解析失败返回 null
 */
public class JsonUtils {

    private static Gson sGson = new Gson();

    public static String toJson(Object object) {
        return sGson.toJson(object);
    }

    /**
     * Null or empty text is turned away before it reaches Gson.
     */
    public static <T> T fromJson(String json, Type type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return sGson.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }
}
