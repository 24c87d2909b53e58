// Stand-in for Umeng's common SDK (com.umeng.umsdk:common; its libumeng-spy.so can't load on the JVM): a plain
// analytics service stand-in that records its configuration and sends nothing.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static boolean logEnabled;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String appkey, String channel) {
        if (logEnabled) Log.i("UMConfigure", "preInit " + appkey + " channel " + channel);
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        if (logEnabled) Log.i("UMConfigure", "init " + appkey + " channel " + channel + " device " + deviceType);
    }
}
