// Stand-in for SoundTouch's Android wrapper (net.surina.soundtouch.SoundTouch; its libsoundtouch.so can't load on
// the JVM), in Java: processFile() reads a 16-bit PCM WAV, changes its tempo without changing its pitch (WSOLA time
// stretching: overlapping windowed frames, each shifted to where it best continues the previous one) and its pitch
// by semitones (stretching further, then resampling), and writes the result as a WAV of the same format.
package net.surina.soundtouch;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class SoundTouch {
    private static String errorString = "";
    private float tempo = 1f;
    private float pitchSemiTones;

    public void setTempo(float tempo) {
        this.tempo = tempo;
    }

    public void setPitchSemiTones(float pitch) {
        this.pitchSemiTones = pitch;
    }

    public static String getErrorString() {
        return errorString;
    }

    /** @return 0 on success, -1 on failure (see getErrorString()) */
    public int processFile(String inputFile, String outputFile) {
        try {
            ByteBuffer wav = ByteBuffer.wrap(readAll(new File(inputFile))).order(ByteOrder.LITTLE_ENDIAN);
            if (wav.getInt(0) != 0x46464952 || wav.getInt(8) != 0x45564157) { // "RIFF", "WAVE"
                throw new IOException("not a WAV file: " + inputFile);
            }
            int channels = 0, sampleRate = 0, bits = 0, pos = 12;
            float[][] x = null;
            while (pos + 8 <= wav.limit() && x == null) {
                int id = wav.getInt(pos), size = wav.getInt(pos + 4);
                if (id == 0x20746d66) { // "fmt "
                    if (wav.getShort(pos + 8) != 1) throw new IOException("not PCM: " + inputFile);
                    channels = wav.getShort(pos + 10);
                    sampleRate = wav.getInt(pos + 12);
                    bits = wav.getShort(pos + 22);
                } else if (id == 0x61746164) { // "data"
                    // Only 16-bit samples are accepted here. SoundTouch's own WAV reader also
                    // takes other sample sizes, such as 8-bit.
                    if (bits != 16 || channels < 1) throw new IOException("only 16-bit PCM is supported: " + inputFile);
                    int frames = Math.min(size, wav.limit() - pos - 8) / (2 * channels);
                    x = new float[channels][frames];
                    for (int i = 0; i < frames; i++) {
                        for (int c = 0; c < channels; c++) {
                            x[c][i] = wav.getShort(pos + 8 + 2 * (i * channels + c)) / 32768f;
                        }
                    }
                }
                pos += 8 + size + (size & 1);
            }
            if (x == null) throw new IOException("no data chunk: " + inputFile);
            double rate = Math.pow(2, pitchSemiTones / 12.0);
            float[][] y = resample(stretch(x, tempo / rate, sampleRate), rate);
            writeWav(outputFile, y, sampleRate);
            return 0;
        } catch (IOException | RuntimeException e) {
            errorString = e.toString();
            return -1;
        }
    }

    /** Time stretching by WSOLA: the output is 1/speed as long, at the same pitch. */
    private static float[][] stretch(float[][] x, double speed, int sampleRate) {
        int n = x[0].length;
        if (Math.abs(speed - 1) < 1e-3 || n == 0) return x;
        // Fixed 40 ms frames and a ±10 ms search replace SoundTouch's sequence, seek-window and
        // overlap settings. By default, SoundTouch tunes those settings from the tempo.
        int frame = Math.max(64, sampleRate * 40 / 1000), hop = frame / 2, tolerance = sampleRate * 10 / 1000;
        int outLength = (int) (n / speed);
        float[][] out = new float[x.length][outLength + frame];
        float[] window = new float[frame];
        for (int i = 0; i < frame; i++) window[i] = (float) (0.5 - 0.5 * Math.cos(2 * Math.PI * i / frame));
        int previous = 0;
        for (int k = 0; k * hop < outLength; k++) {
            int position = (int) (k * hop * speed);
            if (k > 0) { // shift the frame to where it best matches the natural continuation of the previous one
                int natural = previous + hop, best = 0;
                double bestScore = Double.NEGATIVE_INFINITY;
                for (int d = -tolerance; d <= tolerance; d++) {
                    int p = position + d;
                    if (p < 0 || p + hop > n || natural + hop > n) continue;
                    double score = 0;
                    for (int i = 0; i < hop; i += 2) score += x[0][p + i] * x[0][natural + i];
                    if (score > bestScore) {
                        bestScore = score;
                        best = d;
                    }
                }
                position += best;
            }
            position = Math.max(0, Math.min(position, n - 1));
            for (int c = 0; c < x.length; c++) {
                for (int i = 0; i < frame && position + i < n; i++) {
                    out[c][k * hop + i] += window[i] * x[c][position + i];
                }
            }
            previous = position;
        }
        for (int c = 0; c < x.length; c++) out[c] = java.util.Arrays.copyOf(out[c], outLength);
        return out;
    }

    /** Reads the signal at a step of rate: 1/rate as long, every frequency times rate. */
    private static float[][] resample(float[][] y, double rate) {
        // Samples are linearly interpolated between neighbours with no anti-alias filtering.
        // SoundTouch's rate transposer low-pass filters the signal as part of resampling.
        if (Math.abs(rate - 1) < 1e-6) return y;
        int length = (int) (y[0].length / rate);
        float[][] z = new float[y.length][length];
        for (int c = 0; c < y.length; c++) {
            for (int i = 0; i < length; i++) {
                double p = i * rate;
                int j = (int) p;
                float next = j + 1 < y[c].length ? y[c][j + 1] : y[c][j];
                z[c][i] = (float) (y[c][j] + (next - y[c][j]) * (p - j));
            }
        }
        return z;
    }

    private static void writeWav(String file, float[][] y, int sampleRate) throws IOException {
        int channels = y.length, frames = y[0].length, dataSize = frames * channels * 2;
        ByteBuffer b = ByteBuffer.allocate(44 + dataSize).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(0x46464952).putInt(36 + dataSize).putInt(0x45564157);
        b.putInt(0x20746d66).putInt(16).putShort((short) 1).putShort((short) channels).putInt(sampleRate)
                .putInt(sampleRate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16);
        b.putInt(0x61746164).putInt(dataSize);
        for (int i = 0; i < frames; i++) {
            for (int c = 0; c < channels; c++) {
                b.putShort((short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(y[c][i] * 32768f))));
            }
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(b.array());
        }
    }

    private static byte[] readAll(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int r; (r = in.read(buffer)) != -1; ) out.write(buffer, 0, r);
            return out.toByteArray();
        }
    }
}
