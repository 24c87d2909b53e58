/*
 * Forwards an event name to the TalkingData SDK with a numeric value of 0 and no parameter map.
 */
package net.melvono.magic.drawer.util;

import android.content.Context;

import com.tendcloud.tenddata.TalkingDataSDK;

public class Analytics {
    public static void trackEvent(Context context, String event, String eventLabel) {
        TalkingDataSDK.onEvent(context, event, 0, null);
    }
}
