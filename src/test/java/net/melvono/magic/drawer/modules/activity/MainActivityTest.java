/*
 * Checks tab switching on the main screen reached from the app's start. After each tab tap the
 * test idles, then shown tells whether that tab's fragment is present and not hidden, and the tab
 * views' selected state is checked alongside. The mine tab is the one shown on arrival; each later
 * tap hides the previous fragment. The draw tab's simple-draw entry is checked only through the
 * intent it starts, which names DrawActivity and fragment_index 0.
 */
package net.melvono.magic.drawer.modules.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.AppRun;
import net.melvono.magic.drawer.draw.ui.DrawEntryFragment;
import net.melvono.magic.drawer.exhibition.ExhibitionFragment;
import net.melvono.magic.drawer.home.mine.MineInfoFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen from the app's start (home mine tab, avatar): it shows its mine tab, its tabs switch, its draw tab opens the studio. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final AppRun run = new AppRun();

    @After
    public void tearDown() {
        run.close();
    }

    /**
     * Only the first fragment of that class is looked at; a fragment never added gives false, as
     * does a hidden one.
     */
    private static boolean shown(MainActivity activity, Class<? extends Fragment> tab) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return !f.isHidden();
            }
        }
        return false;
    }

    @Test
    public void avatarOpensTheMineTabWhoseTabsLeadToTheSquareAndTheStudio() {
        MainActivity activity = (MainActivity) run.mainScreen();
        AppRun.idle();
        assertTrue(shown(activity, MineInfoFragment.class));
        assertTrue(activity.findViewById(R.id.ll_tab_mine).isSelected());

        activity.findViewById(R.id.ll_tab_exhibition).performClick();
        AppRun.idle();
        assertTrue(shown(activity, ExhibitionFragment.class));
        assertFalse(shown(activity, MineInfoFragment.class));
        assertTrue(activity.findViewById(R.id.ll_tab_exhibition).isSelected());

        activity.findViewById(R.id.ll_tab_draw).performClick();
        AppRun.idle();
        assertTrue(shown(activity, DrawEntryFragment.class));
        assertFalse(shown(activity, ExhibitionFragment.class));
        assertFalse(activity.findViewById(R.id.ll_tab_exhibition).isSelected());

        activity.findViewById(R.id.ll_simple_draw).performClick();
        // The started intent is only read from the shadow, not launched, so the studio itself
        // never runs in this test.
        Intent studio = shadowOf(activity).getNextStartedActivity();
        assertEquals(DrawActivity.class.getName(), studio.getComponent().getClassName());
        assertEquals(0, studio.getIntExtra("fragment_index", -1));
    }
}
