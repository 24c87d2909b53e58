package net.melvono.magic.drawer.modules.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.wl.android.magic.drawer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The drawing studio's layers: the simple-draw tip leads to free dream (content click → free dream), and leaving
 * free dream offers the works square on the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawActivityTest {

    @Test
    public void simplePaintingTipLeadsToFreeDreamAndLeavingOffersTheSquare() {
        // a user left behind by an earlier test (a VIP draws in free dream only) is not this test's
        net.melvono.magic.drawer.base.SettingStore.setUser(null);
        DrawActivity.start(RuntimeEnvironment.getApplication(), 0);
        DrawActivity activity = Robolectric.buildActivity(DrawActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.vp);
        View decor = activity.getWindow().getDecorView();
        assertEquals(0, pager.getCurrentItem());

        activity.findViewById(R.id.tv_draw_tag).performClick();
        View tip = decor.findViewById(R.id.tv_content);
        assertTrue(tip.isShown());
        tip.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(decor.findViewById(R.id.tv_content)); // the tip layer is gone
        assertEquals(1, pager.getCurrentItem());

        activity.onBackPressed();
        View toSquare = decor.findViewById(R.id.btn_confirm);
        assertTrue(toSquare.isShown());
        toSquare.performClick();
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(1, main.getIntExtra("index", -1));
        assertTrue(activity.isFinishing());
    }
}
