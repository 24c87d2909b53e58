/*
 * Sets up the shared OkGo HTTP client and sends the app's POST requests. Each request body is
 * joined with a block of device and app fields, serialized to JSON, encrypted with the sign key,
 * Base64-encoded and posted inside a {"data": ...} JSON object. Before sending, every post method
 * checks connectivity and reports an offline state through the callback's onError(null). The auth
 * variants add an Authorization header built from the stored token. init must run before any
 * request, since it installs the client with its timeouts, in-memory cookie store and custom DNS.
 */
package net.melvono.magic.drawer.base3;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import com.wl.android.magic.drawer.R;

import app.support.HashUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.MemoryCookieStore;

import okhttp3.OkHttpClient;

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
            // AppInfo is filled by AppInitializer; an empty version name is taken to mean it was
            // never filled, so initialization runs before any field is read.
            if (AppInfo.getInstance().AppVersionName == null || TextUtils.isEmpty(AppInfo.getInstance().AppVersionName)) {
                AppInitializer.init();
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
            // Seconds, not milliseconds: e.g. 12345678 ms becomes 12345 after integer division.
            queryMap.put("ts", System.currentTimeMillis() / 1000);
            queryMap.put("n", AppInfo.getInstance().AppName);
            queryMap.put("sng", AppInfo.getInstance().Surprise);
            queryMap.put("vc", AppInfo.getInstance().VersionCode);
            queryMap.put("ci", AppInfo.getInstance().UUID);
            queryMap.put("sign", AppInfo.getInstance().sign);
            queryMap.put("svc", AppInfo.getInstance().SDKVersion);
            dataMap.put("data", body);
            // The query block is itself a JSON string nested in the outer map, so the payload
            // holds an escaped JSON string under query next to the raw body under data.
            dataMap.put("query", JSON.toJSONString(queryMap));
            // Unlike buildEncryptedBody, the Base64 text is returned bare, without a wrapping JSON
            // object.
            return CryptoUtils.encodeBase64(CryptoUtils.encrypt(JSON.toJSONString(dataMap), HashUtils.getSignKey()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when an exception was caught; callers receive an empty string instead of an
        // exception.
        return "";
    }

    /**
     * Builds the same encrypted payload as encryptParams and wraps it as {"data": "<base64>"}, the
     * form the post methods upload. It also returns an empty string on any exception.
     */
    public static String buildEncryptedBody(String body) {
        try {
            if (AppInfo.getInstance().AppVersionName == null || TextUtils.isEmpty(AppInfo.getInstance().AppVersionName)) {
                AppInitializer.init();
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
            dataMap.put("query", JSON.toJSONString(queryMap));

            Map<String, Object> postData = new HashMap<>();
            String encodeData = CryptoUtils.encodeBase64(CryptoUtils.encrypt(JSON.toJSONString(dataMap), HashUtils.getSignKey()));
            postData.put("data", encodeData);
            return JSON.toJSONString(postData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns true when a connection exists. Otherwise it passes null to the callback's onError,
     * which ResponseHandler turns into -2 or -5 with the no-network text, and returns false so the
     * caller skips the request.
     */
    public static boolean checkNetworkAndCallback(ResponseHandler callback) {
        if (NetworkUtils.isNetworkConnected()) {
            return true;
        }
        if (ObjectUtils.isNotNull(callback)) {
            callback.onError(null);
        }
        return false;
    }

    /**
     * 初始化网络请求
     */
    public static void init() {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        // 配置超时时间
        client.readTimeout(60000L, TimeUnit.MILLISECONDS);
        client.writeTimeout(60000L, TimeUnit.MILLISECONDS);
        client.connectTimeout(60000L, TimeUnit.MILLISECONDS);
        // Cookies live only in memory, so they are lost when the process ends.
        client.cookieJar(new CookieJarImpl(new MemoryCookieStore()));
        // Routes lookups through CustomDns, which adds and ranks extra addresses for one gateway
        // host.
        client.dns(new CustomDns());

        OkGo httpInstance = OkGo.getInstance();
        // OkGo is initialized with the application before the custom client replaces its default
        // one.
        httpInstance.init(BaseApp.getApp());
        httpInstance.setOkHttpClient(client.build());
    }

    public static void postRequest(String url, String body, ResponseHandler callback) {
        if (!checkNetworkAndCallback(callback)) {
            return;
        }
        body = buildEncryptedBody(body);
        // retryCount(2) asks OkGo to retry a failed call, and the vapi header goes with every
        // request.
        OkGo.<String>post(url).retryCount(2).headers("vapi", "1").upString(body)
                .execute(callback);
    }

    /**
     * Same as postRequest, but it needs a stored token with both a type and an access token.
     * Without one the request is not sent and the callback gets onError(null) instead.
     */
    public static void postAuthRequest(String url, String body, ResponseHandler callback) {
        if (!checkNetworkAndCallback(callback)) {
            return;
        }
        body = buildEncryptedBody(body);
        String tokenBody;
        TokenBean tokenBean = SettingStore.getToken();
        if (ObjectUtils.isNotNull(tokenBean) && !TextUtils.isEmpty(tokenBean.getTokenType()) && !TextUtils.isEmpty(tokenBean.getAccessToken())) {
            tokenBody = tokenBean.getTokenType();
            // Type and token are joined by a space, e.g. type Bearer and token abc give "Bearer
            // abc".
            String tokenT = tokenBody + " " + tokenBean.getAccessToken();
            OkGo.<String>post(url).retryCount(2).headers("Authorization", tokenT).headers("vapi", "1").upString(body)
                    .execute(callback);
        } else if (ObjectUtils.isNotNull(callback)) {
            callback.onError(null);
        }
    }

    /**
     * Sends even when no token is stored, using an empty Authorization value. It adds the package
     * name as a pkg header and uploads the body with upJson rather than upString.
     */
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
        OkGo.<String>post(url).retryCount(2).headers("Authorization", tokenT).headers("vapi", "1").headers("pkg", AppInfo.getInstance().AppPackageName).upJson(body)
                .execute(callback);
    }
}
