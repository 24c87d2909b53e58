// Stand-in for Kuaishou's channel SDK (vendor AAR, not served by Maven Central): a plain channel service stand-in.
// No Kuaishou sub-channel is written into this build's APK.
package com.kuaishou.channel.sdk;

import android.content.Context;

public class KuaishouChannelReader {

    /** @return the Kuaishou sub-channel, or null when there is none */
    public static String getChannel(Context context) {
        // This stub always returns null, whatever the APK carries, so callers always take the
        // no-sub-channel path.
        return null;
    }
}
