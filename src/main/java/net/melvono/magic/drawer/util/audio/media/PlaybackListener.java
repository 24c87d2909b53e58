/*
 * Playback callbacks with empty default bodies, so implementers override only the events they
 * need; onPlaybackSeek reports progress as a percentage.
 */
package net.melvono.magic.drawer.util.audio.media;

import android.net.Uri;

/**
 * 播放状态回调
 */
public interface PlaybackListener {

    default void onPlaybackStart(Uri uri) {
    }

    default void onPlaybackPause(Uri uri) {
    }

    default void onPlaybackStop(Uri uri) {
    }

    /**
     * 播放进度，百分比
     */
    default void onPlaybackSeek(int progress) {
    }

    default void onPlaybackPrepared() {
    }

    default void onPlaybackError() {
    }

    default void onPlaybackComplete() {
    }
}
