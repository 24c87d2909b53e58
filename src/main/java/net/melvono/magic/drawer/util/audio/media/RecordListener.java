package net.melvono.magic.drawer.util.audio.media;

import android.net.Uri;

/**
 * 录音状态回调
 */
public interface RecordListener {

    void onRecordStart();

    /**
     * 录音完成
     *
     * @param audioPath 录音文件
     * @param duration  时长，秒
     */
    void onRecordReady(Uri audioPath, int duration);

    void onRecordCancel();

    void onRecordPause(Uri uri);

    void onRecordError();

    /**
     * 音量 0~100
     */
    void onRecordVolume(int volume);

    /**
     * 已录制的时长，毫秒
     */
    void onProgress(int progress);
}
