// Stand-in for OkGo (not served): a request built fluently and run asynchronously over okhttp3, answering on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();

    protected Request(String url) {
        this.url = url;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    /** Builds the method and body part of the okhttp request for this url and params. */
    protected abstract okhttp3.Request.Builder createRequest();

    /**
     * onStart first; then, off the main thread, the call and convertResponse; then onSuccess or onError, and onFinish.
     * A status outside 2xx is an error whose Response carries that code.
     */
    public void execute(final Callback<T> callback) {
        runOnMain(() -> callback.onStart(this));
        okhttp3.Request request;
        try {
            okhttp3.Request.Builder builder = createRequest();
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            request = builder.build();
        } catch (RuntimeException e) {
            deliver(callback, com.lzy.okgo.model.Response.error(e, -1));
            return;
        }
        OkGo.client().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, com.lzy.okgo.model.Response.error(e, -1));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try (okhttp3.Response raw = response) {
                    if (!raw.isSuccessful()) {
                        deliver(callback, com.lzy.okgo.model.Response.error(new IOException("HTTP " + raw.code() + " " + raw.message()), raw.code()));
                        return;
                    }
                    T body = callback.convertResponse(raw);
                    deliver(callback, com.lzy.okgo.model.Response.success(body, raw.code()));
                } catch (Throwable t) {
                    deliver(callback, com.lzy.okgo.model.Response.error(t, response.code()));
                }
            }
        });
    }

    private static <T> void deliver(final Callback<T> callback, final com.lzy.okgo.model.Response<T> response) {
        MAIN.post(() -> {
            if (response.isSuccessful()) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
            callback.onFinish();
        });
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
