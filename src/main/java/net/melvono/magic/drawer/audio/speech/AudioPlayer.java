/*
 * Wraps one Android MediaPlayer and forwards its lifecycle to an optional PlayerListener. load()
 * resets the player and prepares it asynchronously, and the prepared callback starts playback by
 * itself, so loading is enough to play. The prepared and completed flags carry state between the
 * callbacks and the query methods, and release() must be the last call made on an instance.
 */
package net.melvono.magic.drawer.audio.speech;

import android.media.MediaPlayer;

public class AudioPlayer {
    private final String TAG=AudioPlayer.class.getName();
    private MediaPlayer mediaPlayer;
    /**
     * Set only by the prepared callback and cleared by load and release; isPlaying checks it
     * before asking the player.
     */
    private boolean prepared = false;
    private boolean completed;
    private PlayerListener listener;


    public AudioPlayer(){
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    completed = true;
                    if(listener!=null)listener.onCompletion(true);
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    completed = false;
                    if(listener!=null)listener.onError();
                    // Returning true marks the error as handled, so the player does not go on to
                    // fire the completion callback.
                    return true;
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    prepared = true;
                    // Playback begins here as soon as asynchronous preparation finishes, with no
                    // separate start() call needed.
                    mediaPlayer.start();
                    if(listener!=null)listener.onPrepared();
                }
            });
        }
    }

    public void setListener(PlayerListener playerListener){
        listener = playerListener;
    }

    public int getPosition(){
        return mediaPlayer.getCurrentPosition();
    }

    public int getDuration(){
        if(mediaPlayer.isPlaying()){
            return mediaPlayer.getDuration();
        }
        // Returns 0 whenever the player is not playing, including while paused.
        return 0;
    }


    public boolean isCompleted(){
        return completed;
    }

    public boolean isPlaying(){
        if(!prepared){
            return false;
        }
        return mediaPlayer.isPlaying();
    }

    public void pause(){
        completed = false;
        mediaPlayer.pause();
        if(listener!=null)listener.onPaused();
    }

    public void load(String path){
        try {
            completed = false;
            prepared = false;
            // Reset returns the player to its idle state, so a new data source may be set even
            // after an earlier file has played.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            // Returns at once; playback starts later from the prepared callback.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.toString();
        }
    }

    public void release(){
        if(mediaPlayer!=null){
            prepared = false;
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnPreparedListener(null);
            mediaPlayer.setOnInfoListener(null);
            mediaPlayer.setOnBufferingUpdateListener(null);
            mediaPlayer.release();
        }
    }

    public void seekTo(int pos){
        mediaPlayer.seekTo(pos);
    }

    public void start(){
        completed = false;
        mediaPlayer.start();
        // Reuses onPrepared to tell the listener that playback has resumed.
        if(listener!=null)listener.onPrepared();
    }

    public void stop(){
        try {
            mediaPlayer.stop();
            // Reports a stop as a completion with false, so listeners can tell it apart from a
            // natural end.
            if(listener!=null)listener.onCompletion(false);
        } catch (Exception e) {
            e.toString();
        }

    }

    public interface PlayerListener{
        public void onPrepared();
        public void onCompletion(boolean completed);
        public void onPaused();
        public void onError();
    }
}
