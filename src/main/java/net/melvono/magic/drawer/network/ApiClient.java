package net.melvono.magic.drawer.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.support.LinkLauncher;

import com.wl.android.magic.drawer.R;

import g.a0;
import g.b0;
import g.c0;
import g.e_2;
import g.v;
import g.x;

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
        if (!isNetworkAvailable()) {
            if (callback != null) {
                callback.onError(-2, StringRes.getString2(R.string.no_network));
            }
            return;
        }
        x client = new x();
        b0 requestBody = b0.d(v.c("application/json"), json);
        a0 request = null;
        if (data != null) {
            request = new a0.a().j(url)
                    //请求正常需要的头参数
                    .a("Authorization", data).a("vapi", "1").a("pkg", LinkLauncher.getAppContext().getPackageName())
                    .g(requestBody).b();
        } else {
            request = new a0.a().j(url)
                    //请求正常需要的头参数
                    .a("vapi", "1").a("pkg", LinkLauncher.getAppContext().getPackageName())
                    .g(requestBody).b();
        }
        e_2 call = client.q(request);
        try {
            c0 response = call.execute();
            if (response.K() && response.e() != null) {
                if (response.i() == 200) {
                    try {
                        callback.onSuccess(response.e().string());
                    } catch (IOException e) {
                        callback.onError(-1, "");
                        e.printStackTrace();
                    }
                } else if (response.i() == 401) {//未登录态
                    callback.onError(-1, StringRes.getString2(R.string.login_time_out));
                } else if (response.i() == 500) {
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
        new Thread(runnable).start();
    }
}
