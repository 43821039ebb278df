package com.android.pinweilin.utils;

import okhttp3.Call;

/**
 * Callback of HttpUtils: the response body is parsed with Gson into T, and both methods run on the
 * main thread.
 */
public abstract class HttpCallback<T> {
    /**
     * This is the class Gson builds from each body. It cannot be a generic type such as List<X>.
     */
    private final Class<T> type;

    protected HttpCallback(Class<T> type) {
        this.type = type;
    }

    /**
     * This runs on an OkHttp thread, not the main thread. Parse errors thrown here reach onError.
     */
    public T parseResponse(String body) {
        return GsonUtils.parseJSON(body, type);
    }

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
