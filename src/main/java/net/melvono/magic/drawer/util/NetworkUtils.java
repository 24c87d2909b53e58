/*
 * Reports whether the device has any connected network, asking the system connectivity service
 * through the application context.
 */
package net.melvono.magic.drawer.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import net.melvono.magic.drawer.BaseApp;

public class NetworkUtils {

    public static boolean isNetworkConnected() {
        boolean flag = false;
        ConnectivityManager connectivity = (ConnectivityManager) BaseApp.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or network list counts as offline. Otherwise the loop stops at the
        // first network that reports connected, so one connected interface among several is enough
        // to return true.
        if (ObjectUtils.isNull(connectivity)) {
            return flag;
        } else {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (ObjectUtils.isNull(info)) {
                return flag;
            }
            for (NetworkInfo networkInfo : info) {
                if (networkInfo.isConnected()) {
                    flag = true;
                    break;
                }
            }
            return flag;
        }
    }

}
