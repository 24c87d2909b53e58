// Stand-in for the TalkingData analytics SDK (vendor AAR, not served by Maven Central): a plain analytics service
// stand-in; events are logged, nothing is sent.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TalkingDataSDK {
    private static final String TAG = "TalkingData";
    private static boolean initialized;

    public static void init(Context context, String appId, String channelId, String custom) {
        initialized = true;
        Log.i(TAG, "init " + appId + " channel " + channelId);
    }

    public static void setReportUncaughtExceptions(boolean enabled) {
        Log.i(TAG, "report uncaught exceptions: " + enabled);
    }

    /** Turns off the collection of the configuration items in the mask. */
    public static void setConfigurationDisable(int mask) {
        Log.i(TAG, "configuration disabled: " + mask);
    }

    public static void onEvent(Context context, String eventId, double eventValue, Map<String, Object> params) {
        if (initialized) {
            Log.i(TAG, "event " + eventId + " " + eventValue + (params == null ? "" : " " + params));
        }
    }
}
