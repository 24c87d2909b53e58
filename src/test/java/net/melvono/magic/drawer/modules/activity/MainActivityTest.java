package net.melvono.magic.drawer.modules.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.draw.ui.DrawEntryFragment;
import net.melvono.magic.drawer.exhibition.ExhibitionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The main screen the drawing studio returns to: it shows the tab it is started with, and its draw tab opens the studio. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static boolean shown(MainActivity activity, Class<? extends Fragment> tab) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return !f.isHidden();
            }
        }
        return false;
    }

    @Test
    public void showsTheRequestedTabAndOpensTheStudio() {
        MainActivity.start(RuntimeEnvironment.getApplication(), 1);
        Intent square = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, square).setup();
        MainActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity, ExhibitionFragment.class));
        assertFalse(shown(activity, DrawEntryFragment.class));
        assertTrue(activity.findViewById(R.id.ll_tab_exhibition).isSelected());

        // the studio returns with start(context, 0): the same screen switches to the draw tab
        MainActivity.start(activity, 0);
        controller.newIntent(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity, DrawEntryFragment.class));
        assertFalse(shown(activity, ExhibitionFragment.class));
        assertFalse(activity.findViewById(R.id.ll_tab_exhibition).isSelected());

        activity.findViewById(R.id.ll_simple_draw).performClick();
        Intent studio = shadowOf(activity).getNextStartedActivity();
        assertEquals(DrawActivity.class.getName(), studio.getComponent().getClassName());
        assertEquals(0, studio.getIntExtra("fragment_index", -1));
    }
}
