/*
 * Sends JSON POST requests through OkHttp and reports each outcome to a ResponseCallback. postJson
 * first checks connectivity, then runs the call and reports the result on the calling thread.
 * postJsonAsync runs postJson on a new thread, so its callbacks arrive on that worker thread. Code
 * -2 means no network, and -1 covers every other failure reported here.
 */
package net.melvono.magic.drawer.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.support.LinkLauncher;

import com.wl.android.magic.drawer.R;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;

import net.melvono.magic.drawer.audio.speech.StringRes;

public class ApiClient {
    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable() {
        return hasActiveNetwork();
    }

    /**
     * 是否有可交互网络
     */
    public static boolean hasActiveNetwork() {
        // Uses the app-wide context from LinkLauncher, so callers pass none; any connected entry
        // counts, whatever its network type.
        ConnectivityManager cm = (ConnectivityManager) LinkLauncher.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo[] networkInfos = cm.getAllNetworkInfo();
        for (NetworkInfo netInfo : networkInfos) {
            if (netInfo.isConnected()) {
                return true;
            }
        }

        return false;
    }

    /**
     * post请求（application/json）
     */
    public static void postJson(final String url, final String data, final String json, final ResponseCallback callback) {
        // Fails fast with code -2 and the no_network text before any client is built.
        if (!isNetworkAvailable()) {
            if (callback != null) {
                callback.onError(-2, StringRes.getString(R.string.no_network));
            }
            return;
        }
        OkHttpClient client = new OkHttpClient();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        Request request = null;
        // A non-null data value is sent as the Authorization header; both branches add the vapi
        // and pkg headers.
        if (data != null) {
            request = new Request.Builder().url(url)
                    //请求正常需要的头参数
                    .addHeader("Authorization", data).addHeader("vapi", "1").addHeader("pkg", LinkLauncher.getAppContext().getPackageName())
                    .post(requestBody).build();
        } else {
            request = new Request.Builder().url(url)
                    //请求正常需要的头参数
                    .addHeader("vapi", "1").addHeader("pkg", LinkLauncher.getAppContext().getPackageName())
                    .post(requestBody).build();
        }
        Call call = client.newCall(request);
        try {
            // execute blocks until the response arrives, so on Android this must run off the main
            // thread, which postJsonAsync provides.
            Response response = call.execute();
            // Only status 200 yields onSuccess with the body text; 401 maps to the login_time_out
            // message, other codes give an empty message, and a null body triggers no callback.
            if (response.body() != null) {
                if (response.code() == 200) {
                    try {
                        callback.onSuccess(response.body().string());
                    } catch (IOException e) {
                        callback.onError(-1, "");
                        e.printStackTrace();
                    }
                } else if (response.code() == 401) {//未登录态
                    callback.onError(-1, StringRes.getString(R.string.login_time_out));
                } else {
                    callback.onError(-1, "");
                }
            }
        } catch (IOException e) {
            callback.onError(-1, "");
            e.printStackTrace();
        }
    }

    /**
     * 异步方法
     */
    public static void postJsonAsync(final String url, final String data, final String json, final ResponseCallback callback) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                postJson(url, data, json, callback);
            }
        };
        // Each call starts its own new thread.
        new Thread(runnable).start();
    }
}
