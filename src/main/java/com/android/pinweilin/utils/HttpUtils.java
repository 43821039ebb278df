/*
 * Sends GET and POST requests through one shared OkHttpClient and hands each outcome to an
 * HttpCallback. Each public method builds a request, target rewrites its URL, and send adds
 * headers and enqueues the call. OkHttp runs the call on its own thread, where send parses the
 * body with the callback's parseResponse. send then posts exactly one of onError or onResponse to
 * the main looper. Non-2xx codes, parse exceptions and null parse results all arrive as onError.
 */
package com.android.pinweilin.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * HTTP requests whose answers reach an HttpCallback on the main thread. The system property
 * shop.server (e.g. http://127.0.0.1:8080) takes the place of each URL's scheme, host and port.
 */
public class HttpUtils {
    /**
     * Shared so that all requests reuse one connection pool and dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Bound to the main looper, so every callback method runs on the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static <T> void get(String url, Map<String, String> params, HttpCallback<T> callback) {
        get(url, null, params, callback);
    }

    public static <T> void get(String url, Map<String, String> headers, Map<String, String> params,
                               HttpCallback<T> callback) {
        HttpUrl.Builder builder = target(url).newBuilder();
        // Null params send the URL as given, and entries are appended after any query already in
        // url.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        send(new Request.Builder().url(builder.build()), headers, callback);
    }

    public static <T> void post(String url, Map<String, String> params, HttpCallback<T> callback) {
        post(url, null, params, callback);
    }

    public static <T> void post(String url, Map<String, String> headers, Map<String, String> params,
                                HttpCallback<T> callback) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null value is sent as an empty field, so {a=null} posts a=.
                body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        send(new Request.Builder().url(target(url)).post(body.build()), headers, callback);
    }

    private static HttpUrl target(String url) {
        // HttpUrl.get throws IllegalArgumentException on a malformed URL, on the caller's thread
        // and before anything is enqueued, so no callback runs.
        HttpUrl httpUrl = HttpUrl.get(url);
        String server = System.getProperty("shop.server");
        if (server == null || server.isEmpty()) {
            return httpUrl;
        }
        HttpUrl base = HttpUrl.get(server);
        // Only scheme, host and port are replaced, and path and query stay. A property without a
        // port takes its scheme's default, so an http server turns a URL's port 8443 into 80.
        return httpUrl.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }

    private static <T> void send(Request.Builder request, Map<String, String> headers,
                                 final HttpCallback<T> callback) {
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getValue() != null) {
                    // header replaces any earlier value of the same name, and null values are
                    // skipped rather than sent.
                    request.header(entry.getKey(), entry.getValue());
                }
            }
        }
        CLIENT.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // Connection failures, timeouts and cancellation land here, and the id
                        // argument is 0 in every call.
                        callback.onError(call, e, 0);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) {
                T parsed = null;
                Exception error = null;
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // string() reads the whole body into memory, and the close in finally releases
                    // the connection even when parsing throws.
                    parsed = callback.parseResponse(response.body().string());
                    if (parsed == null) {
                        throw new IOException("empty response");
                    }
                } catch (Exception e) {
                    error = e;
                } finally {
                    response.close();
                }
                final T result = parsed;
                final Exception failure = error;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure != null) {
                            callback.onError(call, failure, 0);
                        } else {
                            callback.onResponse(result, 0);
                        }
                    }
                });
            }
        });
    }
}
