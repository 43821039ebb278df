/*
 * Wraps one shared Gson instance for turning JSON into objects and back, and
 * HttpCallback.parseResponse calls parseJSON on the network thread.
 */
package com.android.pinweilin.utils;

import com.google.gson.Gson;

public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T parseJSON(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static String toJSON(Object object) {
        return GSON.toJson(object);
    }
}
