/*
 * Tests the home tab after the app's new-user guide. chooseOnTheGuide empties SceneCache, starts
 * AppRun, taps one of the guide's options, waits for FusionMainActivity and returns its
 * HomeGuideFragment. The page helper reads that fragment's child ScenePageFragments, and names
 * reads the scene names from a page's list adapter. overlay finds a GuideLayout among the window's
 * decor children and returns null when none is there. The tests check which pager item the choice
 * selects, what tapping the overlay does, how tab colours follow the pager and that an empty scene
 * list leaves everything empty.
 */
package net.melvono.magic.drawer.home.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.hubert.guide.core.GuideLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wl.android.magic.drawer.R;

import java.util.ArrayList;
import java.util.List;

import net.melvono.magic.drawer.AppRun;
import net.melvono.magic.drawer.bean.scene.Scene;
import net.melvono.magic.drawer.manager.SceneCache;
import net.melvono.magic.drawer.modules.activity.FusionMainActivity;
import net.melvono.magic.drawer.modules.activity.VipDialogActivity;
import net.melvono.magic.drawer.modules.activity.draw.AiDrawActivity;
import net.melvono.magic.drawer.viewmodel.SceneViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The home tab: the new-user guide's choice, its pages of scenes by tag, the guide overlay, tabs and swipes. */
@RunWith(RobolectricTestRunner.class)
public class HomeGuideTest {
    /**
     * Assigned only in chooseOnTheGuide, so every test calls it before tearDown closes the run.
     */
    private AppRun run;

    @After
    public void tearDown() {
        run.close();
    }

    /** Starts the app and picks a feature on the new-user guide; returns the home tab. */
    private HomeGuideFragment chooseOnTheGuide(int choice) throws Exception {
        // the scene cache is a process-wide singleton that outlives a test: start as a fresh process does
        SceneCache.getInstance().setScenes(new ArrayList<>());
        run = new AppRun();
        // run.current is the guide screen, where the choice id names a tappable view.
        run.current.findViewById(choice).performClick();
        run.until(() -> run.current instanceof FusionMainActivity);
        // Takes the first HomeGuideFragment among the activity's fragments and fails the test if
        // there is none.
        for (Fragment f : ((FragmentActivity) run.current).getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeGuideFragment) {
                return (HomeGuideFragment) f;
            }
        }
        throw new AssertionError("no home tab");
    }

    private static List<String> names(ScenePageFragment page) {
        List<String> names = new ArrayList<>();
        // The page's view must already exist, or getView is null. The adapter is cast to
        // BaseQuickAdapter and each item is read as a Scene.
        for (Object scene : ((BaseQuickAdapter<?, ?>) ((RecyclerView) page.getView().findViewById(R.id.rv_list)).getAdapter()).getData()) {
            names.add(((Scene) scene).getName());
        }
        return names;
    }

    /**
     * Returns the first child fragment of home that is an instance of the given class. A subclass
     * also matches.
     */
    private static ScenePageFragment page(HomeGuideFragment home, Class<? extends ScenePageFragment> type) {
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (ScenePageFragment) f;
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /**
     * Looks only at direct children of the decor view. Tests treat null as "overlay never shown or
     * already dismissed".
     */
    private GuideLayout overlay() {
        ViewGroup decor = (ViewGroup) run.current.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof GuideLayout) {
                return (GuideLayout) decor.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void theGuidesChoiceShowsItsPageAndTheOverlayLeadsIntoItsFirstScene() throws Exception {
        HomeGuideFragment home = chooseOnTheGuide(R.id.ll_draw);
        // Choosing draw on the guide selects pager item 1.
        assertEquals(1, ((ViewPager) home.getView().findViewById(R.id.vp)).getCurrentItem());
        ScenePageFragment draw = page(home, DrawFragment.class);
        // The overlay appears after the scenes load, so the test waits for it before reading the
        // page.
        run.until(() -> overlay() != null);
        assertEquals(List.of("AI绘画", "头像生成"), names(draw));

        // Child 1 of the overlay opens the page's first scene. AiDrawActivity gets that scene's
        // name as title and 1001 as both scene_id and type, and the overlay is then removed.
        overlay().getChildAt(1).performClick();
        run.untilStarted(AiDrawActivity.class);
        Intent opened = shadowOf(run.app).getNextStartedActivity();
        assertEquals("AI绘画", opened.getStringExtra("title"));
        assertEquals(1001, opened.getIntExtra("scene_id", 0));
        assertEquals(1001, opened.getIntExtra("type", 0));
        assertNull(overlay());
    }

    @Test
    public void forcePayModeSendsANonVipFromTheGuideToTheVipDialog() throws Exception {
        // The server is started and both config flags are set before chooseOnTheGuide starts the
        // app, so they are in place when the app starts and reads its config.
        StandInServer.start();
        StandInServer.backend().config().put("forcePayMode", 1);
        StandInServer.backend().config().put("showVipPayDialog", 1);
        chooseOnTheGuide(R.id.ll_dub);
        run.until(() -> overlay() != null);

        // Child 0 of the overlay, with forced pay on and a non-VIP user, starts VipDialogActivity
        // instead of a scene. The overlay stays in place.
        overlay().getChildAt(0).performClick();
        run.untilStarted(VipDialogActivity.class);
        assertTrue(overlay() != null);
    }

    @Test
    public void tabsAndSwipesSwitchThePagesEachListingItsOwnScenes() throws Exception {
        HomeGuideFragment home = chooseOnTheGuide(R.id.ll_copy_writing);
        ViewPager pager = home.getView().findViewById(R.id.vp);
        LinearLayout copyTab = home.getView().findViewById(R.id.ll_tab_copywriting);
        LinearLayout dubTab = home.getView().findViewById(R.id.ll_tab_dub);
        // Scene lists load asynchronously; once the dub page has its two scenes, the copywriting
        // page is expected to hold 15.
        run.until(() -> names(page(home, DubFragment.class)).size() == 2);
        assertEquals(15, names(page(home, CopyWritingFragment.class)).size());
        assertEquals(List.of("文字配音", "变声"), names(page(home, DubFragment.class)));
        assertEquals(0, pager.getCurrentItem());

        // A tab click moves the pager: the dub tab selects item 2 and its label turns white.
        dubTab.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(Color.WHITE, ((TextView) dubTab.getChildAt(0)).getCurrentTextColor());
        // setCurrentItem acts like a swipe. The tabs follow the pager, so the copywriting label
        // turns white and the dub label returns to the unselected colour.
        pager.setCurrentItem(0);
        assertEquals(Color.WHITE, ((TextView) copyTab.getChildAt(0)).getCurrentTextColor());
        assertEquals(Color.parseColor("#FF9183AC"), ((TextView) dubTab.getChildAt(0)).getCurrentTextColor());
    }

    @Test
    public void anEmptySceneListLeavesThePagesEmptyWithoutAnOverlay() throws Exception {
        StandInServer.start();
        // Emptying the backend's scenes before the app starts makes the scene list come back
        // empty.
        StandInServer.backend().scenes().clear();
        HomeGuideFragment home = chooseOnTheGuide(R.id.ll_copy_writing);
        // Gets the SceneViewModel scoped to the home fragment, to tell when the scene list has
        // arrived.
        SceneViewModel scenes = new ViewModelProvider(home).get(SceneViewModel.class);
        run.until(() -> scenes.getScenes().getValue() != null);
        // After the value arrives, a further 500 ms lets any page update or overlay reaction run
        // before the checks.
        run.idle(500);

        assertTrue(names(page(home, CopyWritingFragment.class)).isEmpty());
        assertTrue(names(page(home, DrawFragment.class)).isEmpty());
        assertTrue(names(page(home, DubFragment.class)).isEmpty());
        assertNull(overlay());
        assertEquals(View.VISIBLE, home.getView().getVisibility());
    }
}
