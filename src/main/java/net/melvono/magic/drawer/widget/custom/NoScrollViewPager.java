/*
 * A ViewPager that pages only while enableScroll is true; it starts false. While disabled it does
 * not intercept touches, so child views still receive them, and it does not handle them itself,
 * swallowing any touch that reaches its own onTouchEvent.
 */
package net.melvono.magic.drawer.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * @Classname: NoScrollViewPager
 * @Description: 不滚动的 ViewPager
 */
public class NoScrollViewPager extends ViewPager {

    private boolean enableScroll;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isEnableScroll() {
        return enableScroll;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (enableScroll) {
            return super.onInterceptTouchEvent(event);
        } else {
            // Not intercepting leaves the gesture to the child views, so they keep working while
            // paging is off.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (enableScroll) {
            return super.onTouchEvent(event);
        } else {
            // True consumes the event, so it is not passed up to the parent.
            return true;
        }
    }

    public void setEnableScroll(boolean enableScroll) {
        this.enableScroll = enableScroll;
    }
}
