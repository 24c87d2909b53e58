// Stand-in for Toutiao's (ByteDance) channel SDK (vendor AAR, not served by Maven Central): a plain channel service
// stand-in. No Toutiao sub-channel is written into this build's APK.
package com.toutiao.channel.sdk;

import android.content.Context;

public class ToutiaoChannelReader {

    /** @return the Toutiao sub-channel, or null when there is none */
    public static String getChannel(Context context) {
        return null;
    }
}
