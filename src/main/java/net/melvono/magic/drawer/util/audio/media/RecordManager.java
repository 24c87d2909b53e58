/*
 * Records microphone audio as 16 kHz, 16-bit mono PCM and produces a WAV file. startRecord opens
 * the recorder and spawns a thread that reads into a .pcm file, tracks bytes read and peak volume,
 * and ends at the optional length limit. A main-thread tick reports volume and elapsed time.
 * stopRecord joins the thread, releases the recorder, converts the file, and reports either a
 * ready WAV or a cancel. The fields shared between the thread and the main thread are volatile.
 */
package net.melvono.magic.drawer.util.audio.media;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.melvono.magic.drawer.audio.speech.WavWriter;

/**
 * 录音: AudioRecord 采集 16kHz 16bit 单声道 PCM，写成 WAV，供播放、变声与语音识别使用
 */
public class RecordManager {

    /**
     * With 2 bytes per sample, one second of audio takes 32000 bytes. The limit and duration
     * calculations all divide by that figure.
     */
    private static final int SAMPLE_RATE = 16000;
    /**
     * The gap in milliseconds between volume and progress callbacks.
     */
    private static final int TICK_INTERVAL = 100;

    private static volatile RecordManager instance;

    /**
     * Only the application context is stored, so the singleton does not keep any activity alive.
     */
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecordListener listener;
    private int maxDuration;
    private String savePath;
    private File recordFile;
    private AudioRecord audioRecord;
    private Thread recordThread;
    private volatile boolean recording;
    private volatile long recordedBytes;
    private volatile int volume;

    private final Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            if (audioRecord == null) return;
            if (listener != null) {
                listener.onRecordVolume(volume);
                // Elapsed milliseconds are computed as bytes*1000/32000, so 48000 bytes give 1500
                // ms.
                listener.onProgress((int) (recordedBytes * 1000 / (SAMPLE_RATE * 2)));
            }
            handler.postDelayed(this, TICK_INTERVAL);
        }
    };

    private RecordManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used. Any context passed later is ignored.
     */
    public static RecordManager getInstance(Context context) {
        if (instance == null) {
            synchronized (RecordManager.class) {
                if (instance == null) {
                    instance = new RecordManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * @param maxDuration 最长录音时长，秒
     */
    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    /**
     * @param savePath 录音文件存放的目录
     */
    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setRecordListener(RecordListener listener) {
        this.listener = listener;
    }

    public void startRecord() {
        // A second start while recording is ignored.
        if (audioRecord != null) {
            return;
        }
        File dir = savePath != null ? new File(savePath) : context.getCacheDir();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        final File file = new File(dir, "record_" + System.currentTimeMillis() + ".pcm");
        // The buffer is at least 3200 bytes, which is 100 ms of audio at 32000 bytes per second.
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 3200);
        final FileOutputStream out;
        final AudioRecord record;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                record.release();
                // Throwing here sends an uninitialized recorder down the same path as the other
                // failures: the file is deleted and onRecordError is called.
                throw new IOException("AudioRecord not initialized");
            }
            out = new FileOutputStream(file);
            record.startRecording();
        } catch (Exception e) {
            file.delete();
            if (listener != null) listener.onRecordError();
            return;
        }
        recordFile = file;
        audioRecord = record;
        recordedBytes = 0;
        recording = true;
        // For example, a 60 second limit gives 60*16000*2 = 1,920,000 bytes. The product is
        // computed as a long.
        final long maxBytes = maxDuration > 0 ? (long) maxDuration * SAMPLE_RATE * 2 : Long.MAX_VALUE;
        final byte[] buffer = new byte[bufferSize];
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (recording && recordedBytes < maxBytes) {
                        // Each read is capped at the bytes still allowed, so the file ends exactly
                        // at maxBytes.
                        int n = record.read(buffer, 0, (int) Math.min(buffer.length, maxBytes - recordedBytes));
                        // A negative count is an AudioRecord error code, and it ends the loop.
                        if (n < 0) break;
                        out.write(buffer, 0, n);
                        recordedBytes += n;
                        int peak = 0;
                        for (int i = 0; i + 1 < n; i += 2) {
                            // Each sample is two little-endian bytes joined into a signed short. A
                            // peak of -32768 gives a volume of 32768*100/32768 = 100, and silence
                            // gives 0.
                            peak = Math.max(peak, Math.abs((short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8))));
                        }
                        volume = peak * 100 / 32768;
                    }
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // If recording is still true, the loop ended because of the limit or a read error
                // rather than stopRecord, so stopRecord is posted to the main thread.
                if (recording) {
                    // 达到最长录音时长
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            stopRecord();
                        }
                    });
                }
            }
        }, "record-audio");
        recordThread.start();
        // onRecordStart is called only after the thread is running. The first tick arrives 100 ms
        // later.
        if (listener != null) listener.onRecordStart();
        handler.postDelayed(tickTask, TICK_INTERVAL);
    }

    /**
     * A second call, such as the one the thread posts after a manual stop, finds audioRecord null
     * and returns.
     */
    public void stopRecord() {
        if (audioRecord == null) {
            return;
        }
        handler.removeCallbacks(tickTask);
        recording = false;
        try {
            // Joining blocks the caller until the thread exits, which guarantees the .pcm file is
            // closed and recordedBytes is final before conversion.
            recordThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        audioRecord.stop();
        audioRecord.release();
        audioRecord = null;
        File wavFile = new File(recordFile.getParent(), recordFile.getName().replace(".pcm", ".wav"));
        // Zero bytes, or a failed conversion, ends in onRecordCancel instead of onRecordReady.
        if (recordedBytes == 0 || !WavWriter.convertPcmToWav(recordFile.getPath(), wavFile.getPath(), 1, SAMPLE_RATE, true)) {
            // 录音太短，没有数据
            recordFile.delete();
            if (listener != null) listener.onRecordCancel();
            return;
        }
        // The duration in seconds is truncated. For example, 47999 bytes report 1 second.
        if (listener != null) listener.onRecordReady(Uri.fromFile(wavFile), (int) (recordedBytes / (SAMPLE_RATE * 2)));
    }
}
