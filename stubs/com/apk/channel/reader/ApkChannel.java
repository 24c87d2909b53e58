// Stand-in for the APK channel reader (vendor AAR, not served by Maven Central): the channel written into the APK.
package com.apk.channel.reader;

public class ApkChannel {
    private final String name;
    private final String extra;

    public ApkChannel(String name, String extra) {
        this.name = name;
        this.extra = extra;
    }

    public String getName() {
        return name;
    }

    public String getExtra() {
        return extra;
    }
}
