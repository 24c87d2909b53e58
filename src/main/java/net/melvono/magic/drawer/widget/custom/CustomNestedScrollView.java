/*
 * A ScrollView whose touch scrolling can be switched off: while scrollEnable is false,
 * onTouchEvent consumes every event without passing it to ScrollView, so dragging does not scroll
 * it.
 */
package net.melvono.magic.drawer.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * @Description: 自定义的成为可以设置是否允许滑动的客制化的ScrollView
 */
public class CustomNestedScrollView extends ScrollView {

    /**
     * Starts false, so scrolling by touch is off until it is set here or through setScrollEnable.
     */
    public boolean scrollEnable = false;        // 是否允许滑动

    public CustomNestedScrollView(Context context) {
        super(context);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollEnable) {
            return super.onTouchEvent(ev);
        } else {
            // Returning true claims the event, so it is not offered to the parent's onTouchEvent
            // and the gesture stays with this view.
            return true;
        }
    }

    public void setScrollEnable(boolean enable) {
        this.scrollEnable = enable;
    }
}
