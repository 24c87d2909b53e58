// Stand-in for android-gif-drawable's GifDrawable (pl.droidsonroids.gif; served, but its decoder is native code,
// libpl_droidsonroids_gif.so, that can't load on the JVM): a GIF resource decoded by the platform's ImageDecoder
// (an AnimatedImageDrawable on a device), drawn in its place and started, paused or stopped on request.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ImageDecoder;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.io.IOException;

public class GifDrawable extends Drawable implements Animatable {
    private final Drawable frames;
    private boolean playing;

    public GifDrawable(Resources res, int id) throws IOException {
        try {
            frames = ImageDecoder.decodeDrawable(ImageDecoder.createSource(res, id));
        } catch (Resources.NotFoundException e) {
            throw new IOException(e);
        }
        frames.setCallback(new Callback() {
            @Override
            public void invalidateDrawable(Drawable who) {
                invalidateSelf();
            }

            @Override
            public void scheduleDrawable(Drawable who, Runnable what, long when) {
                scheduleSelf(what, when);
            }

            @Override
            public void unscheduleDrawable(Drawable who, Runnable what) {
                unscheduleSelf(what);
            }
        });
    }

    @Override
    public void start() {
        playing = true;
        if (frames instanceof Animatable) {
            ((Animatable) frames).start();
        }
    }

    /** Stops at the current frame; start() goes on from there. */
    public void pause() {
        stop();
    }

    @Override
    public void stop() {
        playing = false;
        if (frames instanceof Animatable) {
            ((Animatable) frames).stop();
        }
    }

    @Override
    public boolean isRunning() {
        return playing;
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void draw(Canvas canvas) {
        frames.draw(canvas);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        frames.setBounds(bounds);
    }

    @Override
    public int getIntrinsicWidth() {
        return frames.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return frames.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        frames.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        frames.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
