// Stand-in for the APK channel reader (vendor AAR, not served by Maven Central): a plain channel service stand-in.
// No channel is written into this build's APK, so there is none to read.
package com.apk.channel.reader;

import android.content.Context;

public class ApkChannelReader {

    /** @return the APK's channel, or null when it carries none */
    public static ApkChannel readChannel(Context context) {
        return null;
    }
}
