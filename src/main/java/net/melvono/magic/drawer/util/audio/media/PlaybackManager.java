/*
 * A single shared MediaPlayer wrapper that plays one audio uri at a time and reports events to one
 * listener. play stops whatever is playing, prepares the new uri asynchronously, and starts it
 * once it is prepared. While audio plays, a task on the main looper reports progress as a
 * percentage. release clears the player, listener and uri together, and each player callback first
 * checks that its player is still the current one.
 */
package net.melvono.magic.drawer.util.audio.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * 全局唯一的音频播放器: 同一时间只播放一个音频
 */
public class PlaybackManager {

    /**
     * The gap in milliseconds between progress callbacks.
     */
    private static final int PROGRESS_INTERVAL = 200;

    private static volatile PlaybackManager instance;

    /**
     * Bound to the main looper, so progress callbacks always run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private PlaybackListener listener;
    private Uri uri;
    /**
     * True only between onPrepared and release. It guards calls that are only valid on a prepared
     * player.
     */
    private boolean prepared;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // The task stops rescheduling itself when playback pauses or ends. For example, at
            // position 15000 ms of a 60000 ms track it reports 15000*100/60000 = 25.
            if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
                int duration = mediaPlayer.getDuration();
                if (duration > 0 && listener != null) {
                    listener.onPlaybackSeek(mediaPlayer.getCurrentPosition() * 100 / duration);
                }
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    private PlaybackManager() {
    }

    public static PlaybackManager getInstance() {
        if (instance == null) {
            synchronized (PlaybackManager.class) {
                if (instance == null) {
                    instance = new PlaybackManager();
                }
            }
        }
        return instance;
    }

    public void play(Context context, Uri uri, PlaybackListener playbackListener) {
        // Stopping first gives the previous listener onPlaybackStop for its own uri before the
        // fields are replaced.
        stop();
        this.uri = uri;
        this.listener = playbackListener;
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Callbacks from a player that has since been replaced by another play call are
                // ignored.
                if (mp != mediaPlayer) return;
                prepared = true;
                if (listener != null) listener.onPlaybackPrepared();
                start();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp != mediaPlayer) return;
                handler.removeCallbacks(progressTask);
                // The listener is captured before release, because release sets the field to null.
                PlaybackListener l = listener;
                release();
                if (l != null) l.onPlaybackComplete();
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mp != mediaPlayer) return true;
                PlaybackListener l = listener;
                release();
                if (l != null) l.onPlaybackError();
                // Returning true marks the error as handled, so MediaPlayer does not also call
                // onCompletion.
                return true;
            }
        });
        try {
            player.setDataSource(context.getApplicationContext(), uri);
            player.prepareAsync();
        } catch (Exception e) {
            release();
            // The parameter is used here because release has already cleared the listener field.
            if (playbackListener != null) playbackListener.onPlaybackError();
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public void pause() {
        // Only a prepared player that is actually playing is paused, and the progress ticks stop
        // with it.
        if (isPlaying()) {
            mediaPlayer.pause();
            handler.removeCallbacks(progressTask);
            if (listener != null) listener.onPlaybackPause(uri);
        }
    }

    public void resume() {
        // Resumes only a prepared player that is not playing. It has no effect after stop or
        // completion, because the player is gone by then.
        if (mediaPlayer != null && prepared && !mediaPlayer.isPlaying()) {
            start();
        }
    }

    public void stop() {
        if (mediaPlayer == null) return;
        PlaybackListener l = listener;
        Uri stopped = uri;
        // stop is called on the MediaPlayer only once it is prepared. An unprepared player is
        // simply released.
        if (prepared) {
            mediaPlayer.stop();
        }
        release();
        if (l != null) l.onPlaybackStop(stopped);
    }

    private void start() {
        mediaPlayer.start();
        if (listener != null) listener.onPlaybackStart(uri);
        // Any pending tick is removed before a new one is posted, so a resume never leaves two
        // progress loops running.
        handler.removeCallbacks(progressTask);
        handler.postDelayed(progressTask, PROGRESS_INTERVAL);
    }

    /**
     * Safe to call repeatedly. After it runs, isPlaying is false and every public method except
     * play does nothing.
     */
    private void release() {
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        listener = null;
        uri = null;
    }
}
