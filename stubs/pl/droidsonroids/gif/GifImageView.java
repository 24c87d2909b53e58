// Stand-in for android-gif-drawable's GifImageView (pl.droidsonroids.gif; its decoder is native code that can't load
// on the JVM): an ImageView that shows a GifDrawable set on it like any other drawable.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
