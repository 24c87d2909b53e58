// Stand-in for the Baidu TTS SDK (com.baidu.tts; a vendor jar with native code, not served by Maven Central):
// LoggerProxy, whether the SDK logs.
package com.baidu.tts.chainofresponsibility.logger;

import android.util.Log;

public class LoggerProxy {
    private static boolean printable;

    public static void printable(boolean enable) {
        printable = enable;
    }

    public static void d(String tag, String message) {
        if (printable) {
            Log.d(tag, message);
        }
    }
}
