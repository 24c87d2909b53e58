// Stand-in for the Baidu TTS SDK (com.baidu.tts; a vendor jar with native code, not served by Maven Central):
// SpeechSynthesizer. The stand-in needs the app id and key pair like the SDK, then synthesises on its own thread
// 16 kHz 16-bit mono PCM from the text: one voiced syllable per character (its vowel colour, tone and length taken
// from the character), pauses at spaces and punctuation, and a voice pitch set by the speaker (PARAM_SPEAKER), so that
// different text or speaker give different audio. synthesize() reports onSynthesizeStart, one
// onSynthesizeDataArrived per character and onSynthesizeFinish (it does not play, so no onSpeech* callbacks), or
// onError.
package com.baidu.tts.client;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "per";
    public static final String PARAM_AUDIO_RATE = "rate";
    public static final String AUDIO_BITRATE_PCM = "pcm";
    private static final int SAMPLE_RATE = 16000;
    private static final int MAX_TEXT_LENGTH = 1024;
    /** Voice pitch (Hz) of the speakers 0..5: woman, man, sunny man, gentle man, sexy girl, cute girl. */
    private static final float[] SPEAKER_F0 = {210f, 115f, 135f, 100f, 190f, 290f};
    /** First two formants (Hz) of the vowels a, e, i, o, u, ü. */
    private static final float[][] VOWELS = {{800, 1200}, {500, 1900}, {300, 2300}, {550, 900}, {320, 800}, {280, 1900}};
    private static final SpeechSynthesizer INSTANCE = new SpeechSynthesizer();

    private final Map<String, String> params = new HashMap<>();
    private Context context;
    private String appId, apiKey, secretKey;
    private SpeechSynthesizerListener listener;
    private boolean initialized;
    private int utterance;

    public static SpeechSynthesizer getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public int setAppId(String appId) {
        this.appId = appId;
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        this.apiKey = apiKey;
        this.secretKey = secretKey;
        return 0;
    }

    public int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    /** @return 0, or an error code when the context, app id or key pair is missing */
    public int initTts(TtsMode mode) {
        initialized = context != null && !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(apiKey) && !TextUtils.isEmpty(secretKey);
        LoggerProxy.d("SpeechSynthesizer", "initTts " + mode + ": " + initialized);
        return initialized ? 0 : -1;
    }

    public synchronized int synthesize(final String text) {
        final String id = String.valueOf(utterance++);
        final SpeechSynthesizerListener l = listener;
        final int speaker = parseSpeaker(params.get(PARAM_SPEAKER));
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (l == null) {
                    return;
                }
                if (!initialized) {
                    l.onError(id, new SpeechError(-101, "synthesizer not initialised (initTts)"));
                } else if (TextUtils.isEmpty(text) || text.length() > MAX_TEXT_LENGTH) {
                    l.onError(id, new SpeechError(-102, "text empty or longer than " + MAX_TEXT_LENGTH));
                } else {
                    l.onSynthesizeStart(id);
                    for (int i = 0; i < text.length(); i++) {
                        l.onSynthesizeDataArrived(id, syllable(text.charAt(i), speaker), i + 1, 0);
                    }
                    l.onSynthesizeFinish(id);
                }
            }
        }, "tts-synthesize").start();
        return 0;
    }

    private static int parseSpeaker(String value) {
        try {
            int speaker = Integer.parseInt(value);
            return speaker >= 0 && speaker < SPEAKER_F0.length ? speaker : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The PCM of one character: silence for spaces and punctuation, else a voiced syllable. */
    private static byte[] syllable(char c, int speaker) {
        boolean pause = Character.isWhitespace(c) || !Character.isLetterOrDigit(c);
        int n = SAMPLE_RATE * (pause ? 120 : 200 + 15 * (c / 24 % 6)) / 1000; // length: more bits of the character
        byte[] pcm = new byte[n * 2];
        if (pause) {
            return pcm;
        }
        float[] vowel = VOWELS[c % VOWELS.length];
        int tone = (c / VOWELS.length) % 4; // level, rising, dipping, falling
        float f0 = SPEAKER_F0[speaker], phase = 0;
        for (int i = 0; i < n; i++) {
            float t = (float) i / n;
            float contour = tone == 0 ? 1.1f : tone == 1 ? 0.9f + 0.35f * t : tone == 2 ? 1f - 0.6f * t * (1 - t) * 2 : 1.25f - 0.45f * t;
            float f = f0 * contour;
            phase += (float) (2 * Math.PI * f / SAMPLE_RATE);
            double sample = 0;
            for (int k = 1; k * f < 4000; k++) { // harmonics shaped by the vowel's two formants
                double hk = k * f;
                double gain = 1 / (1 + sq((hk - vowel[0]) / 150)) + 0.6 / (1 + sq((hk - vowel[1]) / 200));
                sample += gain * Math.sin(k * phase) / k;
            }
            double envelope = Math.min(1, t * 12) * Math.min(1, (1 - t) * 6);
            short s = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, sample * envelope * 9000));
            pcm[2 * i] = (byte) s;
            pcm[2 * i + 1] = (byte) (s >> 8);
        }
        return pcm;
    }

    private static double sq(double x) {
        return x * x;
    }
}
