package net.melvono.magic.drawer.base3;

import android.text.TextUtils;

import c.a.a.a;

import com.wl.android.magic.drawer.R;

import app.support.HashUtils;

import g.x;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.melvono.magic.drawer.BaseApp;
import net.melvono.magic.drawer.base.SettingStore;
import net.melvono.magic.drawer.bean.TokenBean;
import net.melvono.magic.drawer.util.AppInfo;
import net.melvono.magic.drawer.util.AppInitializer;
import net.melvono.magic.drawer.util.CryptoUtils;
import net.melvono.magic.drawer.util.NetworkUtils;
import net.melvono.magic.drawer.util.ObjectUtils;
import net.melvono.magic.drawer.util.ResourceUtils;

public class ApiClient {
    /**
     * 拼接加密数据体
     *
     * @param body 需要加密的正文
     * @return 拼接后可以直接提交的字符串
     */
    public static String encryptParams(String body) {
        try {
            if (AppInfo.getInstance().AppVersionName == null || TextUtils.isEmpty(AppInfo.getInstance().AppVersionName)) {
                AppInitializer.initAppInfo();
            }
            Map<String, Object> dataMap = new HashMap<>();
            Map<String, Object> queryMap = new HashMap<>();
            queryMap.put("av", AppInfo.getInstance().AppVersionName);
            queryMap.put("bundleid", AppInfo.getInstance().AppPackageName);
            queryMap.put("oaid", AppInfo.getInstance().OAID);
            queryMap.put("imei", AppInfo.getInstance().IMEI);
            queryMap.put("mac", AppInfo.getInstance().MacAddress);
            queryMap.put("ai", AppInfo.getInstance().AndroidId);
            queryMap.put("sv", AppInfo.getInstance().SDKIncremental);
            queryMap.put("mt", AppInfo.getInstance().SystemModel);
            queryMap.put("pid", ResourceUtils.getStringById(R.string.pid));
            queryMap.put("ns", AppInfo.getInstance().APNType);
            queryMap.put("c", AppInfo.getInstance().ChannelName);
            queryMap.put("ts", System.currentTimeMillis() / 1000);
            queryMap.put("n", AppInfo.getInstance().AppName);
            queryMap.put("sng", AppInfo.getInstance().Surprise);
            queryMap.put("vc", AppInfo.getInstance().VersionCode);
            queryMap.put("ci", AppInfo.getInstance().UUID);
            queryMap.put("sign", AppInfo.getInstance().sign);
            queryMap.put("svc", AppInfo.getInstance().SDKVersion);
            dataMap.put("data", body);
            dataMap.put("query", a.n(queryMap));
            return CryptoUtils.encodeBase64(CryptoUtils.encrypt(a.n(dataMap), HashUtils.getSignKey()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String buildEncryptedBody(String body) {
        try {
            if (AppInfo.getInstance().AppVersionName == null || TextUtils.isEmpty(AppInfo.getInstance().AppVersionName)) {
                AppInitializer.initAppInfo();
            }

            Map<String, Object> dataMap = new HashMap<>();
            Map<String, Object> queryMap = new HashMap<>();
            queryMap.put("av", AppInfo.getInstance().AppVersionName);
            queryMap.put("bundleid", AppInfo.getInstance().AppPackageName);
            queryMap.put("oaid", AppInfo.getInstance().OAID);
            queryMap.put("imei", AppInfo.getInstance().IMEI);
            queryMap.put("mac", AppInfo.getInstance().MacAddress);
            queryMap.put("ai", AppInfo.getInstance().AndroidId);
            queryMap.put("sv", AppInfo.getInstance().SDKIncremental);
            queryMap.put("mt", AppInfo.getInstance().SystemModel);
            queryMap.put("pid", ResourceUtils.getStringById(R.string.pid));
            queryMap.put("ns", AppInfo.getInstance().APNType);
            queryMap.put("c", AppInfo.getInstance().ChannelName);
            queryMap.put("ts", System.currentTimeMillis() / 1000);
            queryMap.put("n", AppInfo.getInstance().AppName);
            queryMap.put("sng", AppInfo.getInstance().Surprise);
            queryMap.put("vc", AppInfo.getInstance().VersionCode);
            queryMap.put("ci", AppInfo.getInstance().UUID);
            queryMap.put("sign", AppInfo.getInstance().sign);
            queryMap.put("svc", AppInfo.getInstance().SDKVersion);

            dataMap.put("data", body);
            dataMap.put("query", a.n(queryMap));

            Map<String, Object> postData = new HashMap<>();
            String encodeData = CryptoUtils.encodeBase64(CryptoUtils.encrypt(a.n(dataMap), HashUtils.getSignKey()));
            String encodeLog = "encodeData:" + encodeData;
            postData.put("data", encodeData);
            return a.n(postData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean checkNetworkAndCallback(ResponseHandler callback) {
        if (NetworkUtils.isNetworkConnected()) {
            return true;
        }
        if (ObjectUtils.isNotNull(callback)) {
            callback.b(null);
        }
        return false;
    }

    /**
     * 初始化网络请求
     */
    public static void initHttpClient() {
        x.b_2 client = new x.b_2();
        // 配置超时时间
        client.j(60000L, TimeUnit.MILLISECONDS);
        client.l(60000L, TimeUnit.MILLISECONDS);
        client.e(60000L, TimeUnit.MILLISECONDS);
        client.f(new c.k.a.f.a(new c.k.a.f.b.b_2()));
        client.g(new CustomDns());

        c.k.a.a httpInstance = c.k.a.a.h();
        httpInstance.k(BaseApp.getApp());
        httpInstance.m(client.c());
    }

    public static void postRequest(String url, String body, ResponseHandler callback) {
        if (!checkNetworkAndCallback(callback)) {
            return;
        }
        body = buildEncryptedBody(body);
        ((c.k.a.l.b_2) ((c.k.a.l.b_2) ((c.k.a.l.b_2) c.k.a.a.l(url).s(2)).q("vapi", "1")).w(body))
                .d(callback);
    }

    public static void postAuthRequest(String url, String body, ResponseHandler callback) {
        if (!checkNetworkAndCallback(callback)) {
            return;
        }
        body = buildEncryptedBody(body);
        String tokenBody;
        TokenBean tokenBean = SettingStore.getToken();
        if (ObjectUtils.isNotNull(tokenBean) && !TextUtils.isEmpty(tokenBean.getTokenType()) && !TextUtils.isEmpty(tokenBean.getAccessToken())) {
            tokenBody = tokenBean.getTokenType();
            String tokenT = tokenBody + " " + tokenBean.getAccessToken();
            ((c.k.a.l.b_2) ((c.k.a.l.b_2) ((c.k.a.l.b_2) ((c.k.a.l.b_2) c.k.a.a.l(url).s(2)).q("Authorization", tokenT)).q("vapi", "1")).w(body))
                    .d(callback);
        }
    }

    public static void postAuthRequestWithPkg(String url, String body, ResponseHandler callback) {
        if (!checkNetworkAndCallback(callback)) {
            return;
        }
        body = buildEncryptedBody(body);
        String tokenT = "";
        TokenBean tokenBean = SettingStore.getToken();
        if (ObjectUtils.isNotNull(tokenBean) && !TextUtils.isEmpty(tokenBean.getTokenType()) && !TextUtils.isEmpty(tokenBean.getAccessToken())) {
            tokenT = tokenBean.getTokenType();
            tokenT = tokenT + " " + tokenBean.getAccessToken();
        }
        ((c.k.a.l.b_2) ((c.k.a.l.b_2) ((c.k.a.l.b_2) ((c.k.a.l.b_2) ((c.k.a.l.b_2) c.k.a.a.l(url).s(2)).q("Authorization", tokenT)).q("vapi", "1")).q("pkg", AppInfo.getInstance().AppPackageName)).v(body))
                .d(callback);
    }
}
