// Stand-in for the Baidu TTS SDK (com.baidu.tts; a vendor jar with native code, not served by Maven Central):
// SpeechSynthesizerListener, the synthesis (and playback) callbacks, called on the synthesizer's thread.
package com.baidu.tts.client;

public interface SpeechSynthesizerListener {
    void onSynthesizeStart(String utteranceId);

    /** @param audioData 16 kHz 16-bit mono PCM; @param progress the number of characters synthesised so far */
    void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress, int engineType);

    void onSynthesizeFinish(String utteranceId);

    void onSpeechStart(String utteranceId);

    void onSpeechProgressChanged(String utteranceId, int progress);

    void onSpeechFinish(String utteranceId);

    void onError(String utteranceId, SpeechError speechError);
}
