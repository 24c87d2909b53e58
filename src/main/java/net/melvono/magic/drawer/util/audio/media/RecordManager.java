package net.melvono.magic.drawer.util.audio.media;

import android.content.Context;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;

/**
 * 录音: 16kHz AMR-WB，供语音识别使用
 */
public class RecordManager {

    private static final int TICK_INTERVAL = 100;

    private static volatile RecordManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private RecordListener listener;
    private int maxDuration;
    private String savePath;
    private File recordFile;
    private long startTime;

    private final Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) return;
            if (listener != null) {
                listener.onRecordVolume(Math.min(100, recorder.getMaxAmplitude() * 100 / 32767));
                listener.onProgress((int) (SystemClock.elapsedRealtime() - startTime));
            }
            handler.postDelayed(this, TICK_INTERVAL);
        }
    };

    private RecordManager(Context context) {
        this.context = context.getApplicationContext();
    }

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
        if (recorder != null) {
            return;
        }
        File dir = savePath != null ? new File(savePath) : context.getCacheDir();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        recordFile = new File(dir, "record_" + System.currentTimeMillis() + ".amr");
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_WB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_WB);
            mediaRecorder.setAudioSamplingRate(16000);
            mediaRecorder.setAudioChannels(1);
            if (maxDuration > 0) {
                mediaRecorder.setMaxDuration(maxDuration * 1000);
            }
            mediaRecorder.setOutputFile(recordFile.getAbsolutePath());
            mediaRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        stopRecord();
                    }
                }
            });
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            mediaRecorder.release();
            recordFile.delete();
            if (listener != null) listener.onRecordError();
            return;
        }
        recorder = mediaRecorder;
        startTime = SystemClock.elapsedRealtime();
        if (listener != null) listener.onRecordStart();
        handler.postDelayed(tickTask, TICK_INTERVAL);
    }

    public void stopRecord() {
        if (recorder == null) {
            return;
        }
        handler.removeCallbacks(tickTask);
        MediaRecorder mediaRecorder = recorder;
        recorder = null;
        int duration = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // 录音太短，没有数据
            mediaRecorder.release();
            recordFile.delete();
            if (listener != null) listener.onRecordCancel();
            return;
        }
        mediaRecorder.release();
        if (listener != null) listener.onRecordReady(Uri.fromFile(recordFile), duration);
    }
}
