/*
 * Collects app, device and network details and writes each one into the shared AppDataInfoBean
 * from AppInfo. init calls one private reader per field, and several readers catch their failures
 * and return an empty string, null or a default. Some values persist across calls: the client id
 * and udid are generated once and kept in default SharedPreferences, while the OAID and MAC
 * address are cached in static fields. The order inside init matters, because getUdid reads the
 * AndroidId field that getAndroidId sets earlier, and getAndroidId may itself create the stored
 * client id.
 */
package net.melvono.magic.drawer.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.preference.PreferenceManager;

import com.blankj.utilcode.util.SPUtils;

import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import app.support.HashUtils;
import app.support.EventReporter;
import app.support.HashUtils;
import app.support.LinkLauncher;
import net.melvono.magic.drawer.BaseApp;
import net.melvono.magic.drawer.base.SettingStore;

public class AppInitializer {
    /**
     * Cached OAID. Empty means nothing was found, so getOaid reads storage again on every call
     * until a non-empty value is stored.
     */
    private static String oaid = "";
    /**
     * Holds the last client id read or generated by getClientId. Every call overwrites it from
     * SharedPreferences, so it does not act as a cache.
     */
    private static String clientId = "";

    /**
     * Maps the active connection to a numeric code. LTE without roaming gives 5; the subtypes
     * listed in the 3G and 2G branches give 4 or 6, subject to the roaming checks written there;
     * anything else keeps the default 2. For example, an HSDPA connection yields 4, and an LTE
     * connection while roaming falls through every branch to 2.
     */
    private static int getApnType() {
        ConnectivityManager connectivityManager = (ConnectivityManager) BaseApp.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        int apnType = 2;
        // With no active network, the default 2 is returned before any type check.
        if (networkInfo == null) {
            return apnType;
        }
        int nType = networkInfo.getType();
        // Wi-Fi keeps the default value
        if (nType == ConnectivityManager.TYPE_MOBILE) {
            int subType = networkInfo.getSubtype();
            TelephonyManager telephonyManager = (TelephonyManager) BaseApp.getApp().getSystemService(Context.TELEPHONY_SERVICE);
            if (subType == TelephonyManager.NETWORK_TYPE_LTE
                    && !telephonyManager.isNetworkRoaming()) {
                apnType = 5;//4G
            } else if (subType == TelephonyManager.NETWORK_TYPE_UMTS
                    || subType == TelephonyManager.NETWORK_TYPE_HSDPA
                    || subType == TelephonyManager.NETWORK_TYPE_EVDO_0 && !telephonyManager.isNetworkRoaming()) {
                apnType = 4;//3G
            } else if (subType == TelephonyManager.NETWORK_TYPE_GPRS
                    || subType == TelephonyManager.NETWORK_TYPE_EDGE
                    || subType == TelephonyManager.NETWORK_TYPE_CDMA && !telephonyManager.isNetworkRoaming()) {
                apnType = 6;//2G
            }

        }
        return apnType;
    }

    private static String getAndroidId() {
        String androidId = Settings.System.getString(BaseApp.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Falls back to the persistent client id when the system value is null, empty or the
        // all-zeros string, so the result is stable across launches even then.
        if (androidId == null || androidId.isEmpty() || androidId.equals("0000000000000000")) {
            androidId = getClientId();
        }
        return androidId;
    }

    private static String getAppName() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = BaseApp.getApp().getPackageManager().getPackageInfo(BaseApp.getApp()
                    .getPackageName(), 0);
            // Resolves the label through its resource id. A label given as literal text has
            // labelRes 0, so getString throws and the catch returns null.
            int labelRid = packageInfo.applicationInfo.labelRes;
            return BaseApp.getApp().getResources().getString(labelRid);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    private static String getPackageName() {
        String packageName = "";
        try {
            PackageInfo packageInfo = BaseApp.getApp().getPackageManager().getPackageInfo(BaseApp.getApp()
                    .getPackageName(), 0);
            packageName = packageInfo.packageName;
            // Both a null or empty name and any exception end as "", never null.
            if (packageName != null && packageName.length() > 0) {
                return packageName;
            }
            packageName = "";
        } catch (Exception e) {

        }
        return packageName;
    }

    public static String getAppVersionName() {
        String version = "";
        try {
            PackageInfo packageInfo = BaseApp.getApp().getPackageManager().getPackageInfo(BaseApp.getApp()
                    .getPackageName(), 0);
            version = packageInfo.versionName;
            // Same pattern as getPackageName: a null or empty versionName, or any exception, gives
            // "".
            if (version != null && version.length() > 0) {
                return version;
            }
            version = "";
        } catch (Exception e) {

        }
        return version;
    }

    public static String getClientId() {
        // Reads the id kept under "information_ci". On first use, or after app data is cleared, it
        // creates the id as the MD5 of a random UUID and saves it.
        clientId = PreferenceManager.getDefaultSharedPreferences(LinkLauncher.getAppContext()).getString("information_ci", "");

        if (TextUtils.isEmpty(clientId)) {
            // 保存ck [ci]
            clientId = HashUtils.md5(UUID.randomUUID().toString());
            // apply writes to disk asynchronously but updates the in-memory preferences at once,
            // so a later call in the same process already sees the new id.
            PreferenceManager.getDefaultSharedPreferences(LinkLauncher.getAppContext()).edit().putString("information_ci", clientId).apply();
        }
        return clientId;
    }

    private static String getImei() {
        String deviceId = "";
        try {
            TelephonyManager tm = (TelephonyManager) BaseApp.getApp().getSystemService(Context.TELEPHONY_SERVICE);
            // Any exception here, for example when the app lacks the phone-state permission, is
            // caught below and leaves "" as the result.
            deviceId = tm.getDeviceId();
            if (ObjectUtils.isEmpty(deviceId)) {
                deviceId = "";
            }
        } catch (Exception e) {
            deviceId = "";
            // The failure is reported as event 3000003 only when SettingStore has a user.
            if (SettingStore.getUser() != null) {
                EventReporter.trackEvent(BaseApp.getApp(), "3000003", "\u83b7\u53d6imei\u5d29\u6e83");
            }

        }
        return deviceId;
    }

    /**
     * Reads the Wi-Fi MAC address and caches the result.
     */
    private static String getMacAddress() {
        // A non-empty cached value is returned at once. An empty cache, including one left by an
        // earlier failed read, triggers a fresh lookup.
        if (!TextUtils.isEmpty(MacAddressCache.macAddress)) {
            return MacAddressCache.macAddress;
        }
        // From API 23 on, the address comes from the wlan0 interface instead of WifiManager.
        // Whatever that returns, "" or null included, is stored in the cache.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Android 6.0之后的方法
            return (MacAddressCache.macAddress = getWlanMacAddress());
        }

        // fallback do metodo antigo
        try {
            WifiManager wifi = (WifiManager) BaseApp.getApp().getSystemService(Context.WIFI_SERVICE);

            // A missing Wi-Fi service returns "" without caching, while missing connection info
            // caches "".
            if (wifi == null) {
                return "";
            }

            WifiInfo info = wifi.getConnectionInfo();
            String macAddress = info != null ? info.getMacAddress() : "";

            MacAddressCache.macAddress = macAddress;

            return macAddress;
        } catch (Throwable th) {
            // ignore
        }

        return "";
    }

    /**
     * Scans all interfaces for one named wlan0, ignoring case. No such interface gives "", and a
     * wlan0 without a hardware address gives null.
     */
    private static String getWlanMacAddress() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        return null;
                    }

                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        // %02X formats a negative byte by adding 256, so 0xFF prints as FF rather
                        // than a sign-extended value. Each pair gets a trailing colon.
                        res1.append(String.format("%02X:", b));
                    }

                    // Drops the final colon, so bytes 0A and 1B become "0A:1B:" and then "0A:1B".
                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    return res1.toString();
                }
            }
        } catch (Throwable th) {
            // ignore
        }

        return "";
    }

    private static String getOaid() {
        if (!TextUtils.isEmpty(oaid)) {
            return oaid;
        }
        // Reads the value saved under "save_oaid" through SPUtils' default store. An absent entry
        // yields "" and leaves the cache empty.
        oaid = SPUtils.getInstance().getString("save_oaid", "");
        return oaid;
    }

    private static String getSystemProperty(String propName) {
        try {
            Class<?> systemClass = Class.forName("android.os.SystemProperties");
            // Calls the static SystemProperties.get(String) by reflection; the receiver passed to
            // invoke is ignored for a static method. Any failure, a missing class included,
            // returns null.
            return systemClass.getMethod("get", String.class).invoke(systemClass, propName).toString();
        } catch (Throwable e) {
            return null;
        }
    }

    private static String getSdkIncremental() {
        return Build.VERSION.RELEASE;
    }

    private static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Hashes the first signing certificate with SHA-1 and writes the digest as uppercase hex pairs
     * separated by colons. Returns null when the package or the algorithm is not found.
     */
    public static String getSignature() {
        String sign = null;
        PackageInfo pkg = null;
        try {
            pkg = BaseApp.getApp().getPackageManager().getPackageInfo(BaseApp.getApp().getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] bytes = pkg.signatures[0].toByteArray();
            MessageDigest messageDigest;
            messageDigest = MessageDigest.getInstance("SHA1");
            byte[] digestBytes = messageDigest.digest(bytes);

            StringBuilder hexadecimalNumberBuilder = new StringBuilder();
            String hexadecimal;
            for (int i = 0; i < digestBytes.length; i++) {
                // Masking with 0xFF maps a negative byte into 0..255, so byte -1 gives "FF"
                // instead of "FFFFFFFF". A single digit such as "A" gets a leading 0 just below.
                hexadecimal = Integer.toHexString(digestBytes[i] & 0xFF).toUpperCase(Locale.US);
                if (hexadecimal.length() == 1) {
                    hexadecimalNumberBuilder.append("0");
                }
                hexadecimalNumberBuilder.append(hexadecimal);
                // insert a colon
                if (i != digestBytes.length - 1) {
                    hexadecimalNumberBuilder.append(":");
                }
            }
            sign = hexadecimalNumberBuilder.toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return sign;
    }

    private static String getAmapApiKey(){
        ApplicationInfo appInfo = null;
        try {
            appInfo = LinkLauncher.getAppContext().getPackageManager()
                    .getApplicationInfo(LinkLauncher.getAppContext().getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reads the string stored under the manifest meta-data key com.amap.api.v2.apikey; init
        // stores it in the Surprise field.
        String msg = appInfo.metaData.getString("com.amap.api.v2.apikey");
        return msg;
    }

    private static String getSystemModel() {
        return Build.MODEL;
    }

    private static String getUdid() {
        // Returns the udid saved under "save_udid". On first use it creates the udid as the MD5 of
        // AppInfo's AndroidId, or of a random UUID when that field is null or empty, and saves it.
        String udid = PreferenceManager.getDefaultSharedPreferences(LinkLauncher.getAppContext()).getString("save_udid", "");
        if (TextUtils.isEmpty(udid)) {
            String androidId = AppInfo.getInstance().AndroidId;
            if (androidId != null && !androidId.isEmpty()) {
                udid = HashUtils.md5(androidId);
            } else {
                udid = HashUtils.md5(UUID.randomUUID().toString());
            }
            PreferenceManager.getDefaultSharedPreferences(LinkLauncher.getAppContext()).edit().putString("save_udid", udid).apply();
        }
        return udid;
    }

    private static String getUserAgent() {
        // Builds a throwaway WebView only to read its default user agent. Android expects WebView
        // to be created on the UI thread, so init should be called from there.
        return new WebView(BaseApp.getApp()).getSettings().getUserAgentString();
    }

    private static long getVersionCode() {
        long versionCode = 0;
        Context context = LinkLauncher.getAppContext();
        try {
            PackageInfo packageInfo = context.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(),
                            0);
            // API 28 and up read the long version code, which also carries the major part; older
            // versions use the int field. A failed lookup leaves 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = packageInfo.getLongVersionCode();
            } else {
                versionCode = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    /**
     * Fills the shared bean's fields in the order below. Calling it again re-reads and overwrites
     * every field, while the persisted ids keep their stored values.
     */
    public static void init() {
        AppInfo.getInstance().AppVersionName = AppInitializer.getAppVersionName();
        AppInfo.getInstance().AppName = AppInitializer.getAppName();
        AppInfo.getInstance().AppPackageName = AppInitializer.getPackageName();
        AppInfo.getInstance().APNType = AppInitializer.getApnType();
        // Must run before getUdid, which derives the udid from this field.
        AppInfo.getInstance().AndroidId = AppInitializer.getAndroidId();
        AppInfo.getInstance().SDKIncremental = AppInitializer.getSdkIncremental();
        AppInfo.getInstance().SystemModel = AppInitializer.getSystemModel();
        AppInfo.getInstance().ChannelName = ChannelHelper.getChannel();
        AppInfo.getInstance().IMEI = AppInitializer.getImei();
        AppInfo.getInstance().OAID = AppInitializer.getOaid();
        AppInfo.getInstance().MacAddress = AppInitializer.getMacAddress();
        AppInfo.getInstance().UUID = AppInitializer.getUdid();
        AppInfo.getInstance().SDKVersion = AppInitializer.getSdkVersion();
        AppInfo.getInstance().UserAgent = AppInitializer.getUserAgent();
        AppInfo.getInstance().Surprise = AppInitializer.getAmapApiKey();
        AppInfo.getInstance().VersionCode = AppInitializer.getVersionCode();
        AppInfo.getInstance().RoMiui = AppInitializer.getSystemProperty("ro.miui.ui.version.name");
        // getClientId reads the stored id again, so this matches any id that getAndroidId created
        // above.
        AppInfo.getInstance().ClientId = AppInitializer.getClientId();
        AppInfo.getInstance().sign = AppInitializer.getSignature();
    }
}
