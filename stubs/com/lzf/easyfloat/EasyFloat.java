// Stand-in for EasyFloat 2.0.x (com.github.princekin-f:EasyFloat, not served by Maven Central): floating windows,
// each known by a tag, added to the WindowManager as an application overlay (only when the app may draw overlays),
// placed by gravity or location, draggable, and moved to a screen edge when dropped.
package com.lzf.easyfloat;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import java.util.HashMap;
import java.util.Map;

public class EasyFloat {
    private static final String DEFAULT_TAG = "default";
    private static final Map<String, View> floats = new HashMap<>();

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static void dismiss(String tag) {
        View view = floats.remove(tag == null ? DEFAULT_TAG : tag);
        if (view != null) {
            WindowManager wm = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
            wm.removeView(view);
        }
    }

    public static boolean isShow(String tag) {
        View view = floats.get(tag == null ? DEFAULT_TAG : tag);
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static class Builder {
        private final Context context;
        private View layoutView;
        private int layoutId;
        private OnInvokeView invokeView;
        private ShowPattern showPattern = ShowPattern.CURRENT_ACTIVITY;
        private SidePattern sidePattern = SidePattern.DEFAULT;
        private String tag = DEFAULT_TAG;
        private boolean dragEnable = true;
        private boolean hasEditText;
        private int gravity = Gravity.START | Gravity.TOP;
        private int layoutChangedGravity = Gravity.START | Gravity.TOP;
        private int locationX = -1, locationY = -1;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setLayout(View layoutView) {
            this.layoutView = layoutView;
            return this;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        public Builder setShowPattern(ShowPattern showPattern) {
            this.showPattern = showPattern;
            return this;
        }

        public Builder setSidePattern(SidePattern sidePattern) {
            this.sidePattern = sidePattern;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag == null ? DEFAULT_TAG : tag;
            return this;
        }

        public Builder setDragEnable(boolean dragEnable) {
            this.dragEnable = dragEnable;
            return this;
        }

        /** A float with an EditText must be able to take the keyboard's focus. */
        public Builder hasEditText(boolean hasEditText) {
            this.hasEditText = hasEditText;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /** Which edge stays put when the float's layout changes size. */
        public Builder setLayoutChangedGravity(int gravity) {
            this.layoutChangedGravity = gravity;
            return this;
        }

        public Builder setLocation(int x, int y) {
            this.locationX = x;
            this.locationY = y;
            return this;
        }

        public void show() {
            if (floats.containsKey(tag)) {
                Log.w("EasyFloat", "a float with the tag " + tag + " is already shown");
                return;
            }
            Context app = context.getApplicationContext();
            // Without overlay permission this stub logs and shows nothing. EasyFloat instead asks
            // for the permission and creates the float once it is granted.
            if (showPattern == ShowPattern.ALL_TIME && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(app)) {
                Log.w("EasyFloat", "no overlay permission: float " + tag + " not shown");
                return;
            }
            final WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
            // Every pattern except ALL_TIME becomes a TYPE_APPLICATION window here and stays up
            // when the app goes to the background. EasyFloat puts CURRENT_ACTIVITY floats inside
            // the activity's own layout and hides FOREGROUND floats while the app is in the
            // background.
            final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    showPattern == ShowPattern.ALL_TIME && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | (hasEditText ? 0 : WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE),
                    PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.START | Gravity.TOP;
            final FloatLayout root = new FloatLayout(context, wm, params);
            View content = layoutView != null ? layoutView : LayoutInflater.from(context).inflate(layoutId, root, false);
            root.addView(content);
            if (invokeView != null) {
                invokeView.invoke(content);
            }
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
            root.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST));
            if (locationX >= 0 && locationY >= 0) {
                params.x = locationX;
                params.y = locationY;
            } else {
                Rect out = new Rect();
                Gravity.apply(gravity, root.getMeasuredWidth(), root.getMeasuredHeight(), new Rect(0, 0, screenWidth, screenHeight), out, View.LAYOUT_DIRECTION_LTR);
                params.x = out.left;
                params.y = out.top;
            }
            wm.addView(root, params);
            floats.put(tag, root);
        }

        /** The float's root: drags the window when moved beyond the touch slop, and sends it to an edge on release. */
        private class FloatLayout extends FrameLayout {
            private final WindowManager wm;
            private final WindowManager.LayoutParams params;
            private final int touchSlop;
            private float downX, downY;
            private int startX, startY;
            private boolean dragging;

            FloatLayout(Context context, WindowManager wm, WindowManager.LayoutParams params) {
                super(context);
                this.wm = wm;
                this.params = params;
                this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
                addOnLayoutChangeListener(new OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                        int delta = (r - l) - (or - ol);
                        if (ol != or && delta != 0 && (layoutChangedGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.END) {
                            FloatLayout.this.params.x -= delta;
                            update();
                        }
                    }
                });
            }

            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                return dragEnable && track(ev);
            }

            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                if (dragEnable) {
                    track(ev);
                }
                return dragEnable || super.onTouchEvent(ev);
            }

            private boolean track(MotionEvent ev) {
                switch (ev.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = ev.getRawX();
                        downY = ev.getRawY();
                        startX = params.x;
                        startY = params.y;
                        dragging = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dx = ev.getRawX() - downX, dy = ev.getRawY() - downY;
                        if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                            dragging = true;
                        }
                        if (dragging) {
                            params.x = startX + (int) dx;
                            params.y = startY + (int) dy;
                            update();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Only RESULT_HORIZONTAL docks here, and the float jumps to the edge at
                        // once. EasyFloat also docks for its other side patterns and animates the
                        // move.
                        if (dragging && sidePattern == SidePattern.RESULT_HORIZONTAL) {
                            int screenWidth = getResources().getDisplayMetrics().widthPixels;
                            params.x = params.x + getWidth() / 2 < screenWidth / 2 ? 0 : screenWidth - getWidth();
                            update();
                        }
                        break;
                }
                return dragging;
            }

            private void update() {
                if (isAttachedToWindow()) {
                    wm.updateViewLayout(this, params);
                }
            }
        }
    }
}
