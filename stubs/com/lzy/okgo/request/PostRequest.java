// Stand-in for OkGo 3's PostRequest (com.lzy.net:okgo, not served): a POST with headers and a string body,
// sent asynchronously on OkGo's OkHttpClient, retried on I/O failure, answered on the main thread.
// As OkGo does, HTTP 404 and >= 500 count as errors; every other answer goes to onSuccess.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Request.Builder builder;
    private int retryCount;
    private RequestBody body = RequestBody.create(null, new byte[0]);

    public PostRequest(String url) {
        builder = new Request.Builder().url(url);
    }

    public PostRequest<T> retryCount(int count) {
        retryCount = count;
        return this;
    }

    public PostRequest<T> headers(String key, String value) {
        builder.header(key, value);
        return this;
    }

    public PostRequest<T> upString(String string) {
        body = RequestBody.create(MediaType.parse("text/plain;charset=utf-8"), string);
        return this;
    }

    public PostRequest<T> upJson(String json) {
        body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        return this;
    }

    /**
     * OkGo calls the callback's onStart before sending and onFinish after onSuccess or onError.
     * This stub calls neither of them: it only calls onSuccess or onError, on the main thread.
     */
    public void execute(final Callback<T> callback) {
        Call call = OkGo.getInstance().getOkHttpClient().newCall(builder.post(body).build());
        call.enqueue(new okhttp3.Callback() {
            private int tries;

            @Override
            public void onFailure(Call call, IOException e) {
                if (tries++ < retryCount && !call.isCanceled()) {
                    call.clone().enqueue(this);
                    return;
                }
                deliver(callback, Response.<T>error(e), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    int code = response.code();
                    if (code == 404 || code >= 500) {
                        deliver(callback, Response.<T>error(new IOException("HTTP " + code)), false);
                    } else {
                        deliver(callback, Response.success(callback.convertResponse(response)), true);
                    }
                } catch (Throwable e) {
                    deliver(callback, Response.<T>error(e), false);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <T> void deliver(final Callback<T> callback, final Response<T> response, final boolean success) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }
}
