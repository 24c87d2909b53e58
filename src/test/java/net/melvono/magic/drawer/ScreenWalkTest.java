/*
 * Walks the app from a first launch through the privacy agreement, the new-user guide, each
 * content tab's button, the chat tab and the mine tab's entries, dispatching real motion events to
 * the window root. Before every touch, touch draws a frame and checks the whole window with
 * usable. It then asserts the target is pressed after the down event, so a view covered by another
 * one fails. opened checks each screen that a touch starts.
 */
package net.melvono.magic.drawer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.hubert.guide.core.GuideLayout;
import com.wl.android.magic.drawer.R;

import java.time.Duration;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The screens within three touches of the start on a phone of 360 by 740 dp, each touched where a finger would: every
 * control and text shown has a size and lies on the screen (or in a list or scroll view), and each touch gets there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class ScreenWalkTest {
    /**
     * false means no privacy acceptance, no launch and no clearing of the Room tables, so the walk
     * covers the privacy dialog too.
     */
    private final AppRun run = new AppRun(false);

    @After
    public void stop() {
        run.close();
    }

    @Test
    public void eachScreenNearTheStartIsUsableByTouch() {
        Activity splash = run.launch();
        AppRun.await(() -> splash.findViewById(R.id.btn_agree) != null);
        touch(splash.findViewById(R.id.btn_agree));
        touch(run.next().findViewById(R.id.ll_draw));
        Activity main = run.next();
        // Gives the main screen time to lay out and the guide time to appear before anything is
        // touched.
        run.idle(1000);
        // 新手引导盖住首页：点它卡片下的提示，它就走开
        touch(guideHint(main));
        for (int page : new int[]{R.id.ll_tab_copywriting, R.id.ll_tab_draw, R.id.ll_tab_dub}) {
            touch(main.findViewById(page));
            run.idle(1000);
            // Several pages may share btn_go, so onScreen picks the one that is visible.
            touch(onScreen(main, R.id.btn_go));
            opened();
        }
        touch(main.findViewById(R.id.ll_tab_ai));
        ((TextView) main.findViewById(R.id.et_input)).setText("你好");
        touch(main.findViewById(R.id.btn_send));
        run.idle(1000);
        touch(main.findViewById(R.id.ll_tab_mine));
        // Each entry is touched on main, and the screen it starts is then checked by opened.
        for (int entry : new int[]{R.id.ll_history_record, R.id.ll_dub_share, R.id.bg_vip_panel, R.id.ll_phone_login, R.id.avatar}) {
            touch(main.findViewById(entry));
            opened();
        }
    }

    /** The screen the last touch opened is usable. */
    private void opened() {
        // next waits for the started activity and makes it current.
        run.next();
        run.idle(500);
        // The decor view is checked, so everything in the window is covered, not just the content
        // layout.
        usable(run.current.getWindow().getDecorView());
    }

    /** Touches the middle of the view as a finger would, once it is checked usable. */
    private static void touch(View view) {
        View root = view.getRootView();
        frame(root);
        usable(root);
        Rect shown = new Rect();
        // getGlobalVisibleRect is false when no part of the view is on the screen; otherwise shown
        // holds only the visible part, so the touch lands in the middle of what shows.
        assertTrue(name(view) + " is off the screen", view.isShown() && view.getGlobalVisibleRect(shown));
        float x = shown.exactCenterX(), y = shown.exactCenterY();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding past the tap timeout lets a press that a scrolling parent defers take effect, so
        // isPressed shows the down event reached this view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout() + 50));
        assertTrue(name(view) + " is covered: the touch does not reach it", view.isPressed());
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppRun.idle();
    }

    /** Draws a frame, as the screen would: a ViewPager's scroll moves on while it draws. */
    private static void frame(View root) {
        // The bitmap matches the root's size; createBitmap throws if the width or height is 0.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** Each control and text shown under root has a size and, outside a list or scroll view, lies on the screen. */
    private static void usable(View root) {
        usable(root, false);
    }

    private static void usable(View view, boolean scrolls) {
        if (!view.isShown()) {
            return;
        }
        // A view counts as a control when it has a click listener or shows non-empty text; other
        // views are only searched for children.
        boolean control = view.hasOnClickListeners() || view instanceof TextView && ((TextView) view).getText().length() > 0;
        if (control) {
            assertTrue(name(view) + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
            // Inside a scrolling container a control may sit outside the window until scrolled to,
            // so only its size is checked there.
            assertTrue(name(view) + " is off the screen", scrolls || view.getGlobalVisibleRect(new Rect()));
        }
        if (view instanceof ViewGroup) {
            // Once true, it stays true for the whole subtree below.
            boolean inner = scrolls || view instanceof ScrollView || view instanceof NestedScrollView || view instanceof HorizontalScrollView
                    || view instanceof RecyclerView || view instanceof AbsListView || view instanceof ViewPager;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                usable(((ViewGroup) view).getChildAt(i), inner);
            }
        }
    }

    /** The click area the new-user guide lays under the card it points at. */
    private static View guideHint(Activity activity) {
        ViewGroup guide = (ViewGroup) find(activity.getWindow().getDecorView(), view -> view instanceof GuideLayout);
        // The guide's last child is taken as the click area.
        return guide.getChildAt(guide.getChildCount() - 1);
    }

    /** The first view with the id that shows on the activity's screen. */
    private static View onScreen(Activity activity, int id) {
        frame(activity.getWindow().getDecorView());
        // Returns the first match in depth-first order, after a frame has set scroll positions.
        return find(activity.getWindow().getDecorView(), view -> view.getId() == id && view.isShown() && view.getGlobalVisibleRect(new Rect()));
    }

    private static View find(View view, Predicate<View> wanted) {
        if (wanted.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), wanted);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String name(View view) {
        // Views without a positive id have no resource entry name, so their class name is used
        // instead.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.getClass().getSimpleName();
        return view.getContext().getClass().getSimpleName() + " " + id;
    }
}
