/*
 * Classifies the active network as one of the strings "wifi", "5g", "4g", "3g", "2g", "mobile" or
 * "none". For a mobile connection, it maps the radio subtype to a generation.
 */
package net.melvono.magic.drawer.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import app.support.LinkLauncher;

/**
 * 当前网络类型: wifi / 5g / 4g / 3g / 2g / mobile / none
 */
public class NetworkTypes {

    public static String getNetworkType() {
        // The application context is used, so no caller's context is needed.
        ConnectivityManager connectivity = (ConnectivityManager) LinkLauncher.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        // A missing service, no active network, or a network that is not connected all give
        // "none".
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            // A connection that is neither Wi-Fi nor mobile, for example Ethernet, is also
            // reported as "mobile".
            return "mobile";
        }
        // For example, subtype HSPAP gives "3g" and EDGE gives "2g". Any subtype that is not
        // listed falls through to "mobile".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            default:
                return "mobile";
        }
    }
}
