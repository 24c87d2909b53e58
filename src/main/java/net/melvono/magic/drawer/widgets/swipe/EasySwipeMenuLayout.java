/*
 * Lays the first child out at the layout's full width and the second child to its right, outside
 * the visible area. Horizontal drags change scrollX between 0 and the menu's width. On release,
 * setMenuState starts the Scroller toward open or closed, and computeScroll applies each animation
 * step.
 */
package net.melvono.magic.drawer.widgets.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 左滑显示右侧菜单的布局：第一个子 View 为内容，第二个为右侧菜单
 */
public class EasySwipeMenuLayout extends ViewGroup {

    /**
     * Drives the settling animation started by setMenuState; computeScroll reads it frame by
     * frame.
     */
    private final Scroller scroller;
    private final int touchSlop;
    /**
     * Where the gesture began; only used to check the drag against the touch slop.
     */
    private float downX;
    /**
     * Finger position at the previous event; each move scrolls by the difference from it.
     */
    private float lastX;
    private boolean dragging;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View getMenu() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int getMenuWidth() {
        View menu = getMenu();
        return menu == null ? 0 : menu.getMeasuredWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i == 0) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
            } else {
                // Child 0 is measured first, so height is already known here: the menu gets
                // whatever width it wants and exactly the content's height.
                measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        // At most two children are laid out; any further child is measured but never positioned.
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            View child = getChildAt(i);
            // The content takes the layout's own width, so the menu starts right of the visible
            // edge until scrollX brings it in.
            int childWidth = i == 0 ? getMeasuredWidth() : child.getMeasuredWidth();
            child.layout(left, 0, left + childWidth, getMeasuredHeight());
            left += childWidth;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once horizontal travel passes the slop, this layout takes the remaining events
                // and tells its parent not to intercept; shorter moves and taps stay with the
                // children.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Scrolling follows the finger: moving left by 30 px raises scrollX by 30. The
                // result is clamped to 0 through the menu width.
                int x = (int) (getScrollX() + lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(getMenuWidth(), x)), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Release past half the menu opens it: with a 200 px menu, scrollX 120 opens and
                // 80 closes.
                setMenuState(getScrollX() > getMenuWidth() / 2 ? SwipeAction.RIGHTOPEN : SwipeAction.CLOSE);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    public void setMenuState(SwipeAction action) {
        int target = action == SwipeAction.RIGHTOPEN ? getMenuWidth() : 0;
        // Animates from the current offset to the target with the Scroller's default duration;
        // invalidate makes computeScroll run.
        scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each frame moves to the Scroller's current x and redraws until the animation
            // finishes.
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }
}
