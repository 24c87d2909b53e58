// Stand-in for the Baidu TTS SDK (com.baidu.tts; a vendor jar with native code, not served by Maven Central):
// TtsMode, where synthesis runs (the stand-in synthesises on the device in every mode).
package com.baidu.tts.client;

public enum TtsMode {
    ONLINE, MIX, OFFLINE
}
