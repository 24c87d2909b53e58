/*
 * A HorizontalScrollView that reports when a scroll step would land near either end of its range,
 * with the over-scroll margin counted as part of that range. Each overScrollBy call works out the
 * target position, compares it with bounds widened by maxOverScrollX, notifies the listener, and
 * then hands every call to the base implementation to do the scroll.
 */
package net.melvono.magic.drawer.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class CustomerHs extends HorizontalScrollView {

    public CustomerHs(Context context) {
        this(context, null);
    }

    public CustomerHs(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomerHs(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private OnEdgeListener edgeListener;
    /**
     * Pixels inside each bound that already count as reaching it; stays 0 until setEdgeListener is
     * called.
     */
    private int edgeThreshold;

    public void setEdgeListener(OnEdgeListener listener, int threshold) {
        this.edgeListener = listener;
        this.edgeThreshold = threshold;
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        final int targetX = scrollX + deltaX;
        final int leftBound = -maxOverScrollX;
        final int rightBound = maxOverScrollX + scrollRangeX;

        // Example: scrollRangeX 1000, maxOverScrollX 0, threshold 20: targetX 985 is past 980 and
        // fires onReachRight, targetX 15 is below 20 and fires onReachLeft. The right edge is
        // tested first, so if the threshold makes both tests true only onReachRight fires. The
        // listener is called on every qualifying step, so it can fire many times during one drag.
        if (targetX > rightBound - edgeThreshold) {
            // Reached right edge
            if (edgeListener != null) edgeListener.onReachRight();
        } else if (targetX < leftBound + edgeThreshold) {
            // Reached left edge
            if (edgeListener != null) edgeListener.onReachLeft();
        }

        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    /**
     * Callback interface for reaching left/right edges.
     */
    public interface OnEdgeListener {
        void onReachLeft();

        void onReachRight();
    }
}
