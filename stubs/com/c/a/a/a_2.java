/*
 * Stand-in for the asynchronous HTTP client that the app was built with, which is not served under
 * this name; OkHttp does the HTTP work. When the system property youtube.url is set (such as
 * http://127.0.0.1:8080), requests for https://www.youtube.com go to that base instead.
 */
package com.c.a.a;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class a_2 {
    private static final OkHttpClient client = new OkHttpClient();
    private final Headers.Builder headers = new Headers.Builder();
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    /** Adds a header to each request. */
    public void a(String name, String value) {
        headers.add(name, value);
    }

    /** Sends a GET off the main thread and hands its answer to the handler on the main thread. */
    public void a(String url, final f handler) {
        String base = System.getProperty("youtube.url");
        if (base != null) {
            url = url.replace("https://www.youtube.com", base);
        }
        Request request = new Request.Builder().url(url).headers(headers.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(handler, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                if (!response.isSuccessful()) {
                    fail(handler, body, new IOException("HTTP " + response.code()));
                    return;
                }
                try {
                    final JSONArray array = new JSONArray(body);
                    mainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            handler.a(array);
                        }
                    });
                } catch (JSONException e) {
                    fail(handler, body, e);
                }
            }
        });
    }

    private void fail(final f handler, final String body, final Throwable throwable) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                handler.a(body, throwable);
            }
        });
    }
}
