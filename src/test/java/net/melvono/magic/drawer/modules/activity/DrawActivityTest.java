/*
 * Drives the drawing studio from the main screen: the draw tab, then simple draw. Tapping the
 * label under the tags shows a tip layer in the window's decor view. Tapping the tip removes the
 * layer and moves the pager from page 0 to page 1. Pressing back then shows a confirm button that
 * starts MainActivity with index 1 and finishes the studio. JUnit creates a fresh instance for
 * each test, so each test gets a new AppRun.
 */
package net.melvono.magic.drawer.modules.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The drawing studio's layers: the simple-draw tip leads to free dream (content click → free dream), and leaving
 * free dream offers the works square on the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawActivityTest {

    private final AppRun run = new AppRun();

    @After
    public void tearDown() {
        run.close();
    }

    @Test
    public void simplePaintingTipLeadsToFreeDreamAndLeavingOffersTheSquare() {
        Activity tabs = run.mainScreen();
        tabs.findViewById(R.id.ll_tab_draw).performClick();
        tabs.findViewById(R.id.ll_simple_draw).performClick();
        Activity activity = run.next();
        // Runs the work queued on the main looper so the pager and the layers exist before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.vp);
        View decor = activity.getWindow().getDecorView();
        assertEquals(0, pager.getCurrentItem());

        ViewGroup column = (ViewGroup) activity.findViewById(R.id.tag_layout).getParent();
        column.getChildAt(column.indexOfChild(activity.findViewById(R.id.tag_layout)) + 1).performClick(); // the label under the tags (each tag has a tv_draw_tag too)
        // The tip is looked up from the decor view because its layer sits in the window rather
        // than in the studio's content.
        View tip = decor.findViewById(R.id.tv_content);
        assertTrue(tip.isShown());
        tip.performClick();
        // Lets the layer's removal and the page change run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(decor.findViewById(R.id.tv_content)); // the tip layer is gone
        assertEquals(1, pager.getCurrentItem());

        // Back from free dream does not leave at once; it shows the works-square offer with
        // btn_confirm.
        activity.onBackPressed();
        View toSquare = decor.findViewById(R.id.btn_confirm);
        assertTrue(toSquare.isShown());
        toSquare.performClick();
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Index 1 selects the tab that the main screen shows the square on.
        assertEquals(1, main.getIntExtra("index", -1));
        assertTrue(activity.isFinishing());
    }
}
