// Stand-in for the Baidu TTS SDK (com.baidu.tts; a vendor jar with native code, not served by Maven Central):
// SpeechError, an error of the synthesizer.
package com.baidu.tts.client;

public class SpeechError {
    public int code;
    public String description;

    public SpeechError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public String toString() {
        return "(" + code + ")" + description;
    }
}
