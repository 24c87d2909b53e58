/*
 * Runs the app from its launcher activity through AppScreens against StandInServer, which starts
 * before and stops after every test. Accepting the privacy dialog must log in and open
 * NewGuideActivity, and a second launch must skip the dialog. Declining must finish the splash
 * with no further activity. A failed login must show the login error in a dialog. Started directly
 * with an index, the main screen must show only the tab that index names.
 */
package net.brisarex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.wl.android.magic.drawer.R;

import java.util.ArrayList;
import java.util.List;

import net.melvono.magic.drawer.home.guide.HomeGuideFragment;
import net.melvono.magic.drawer.home.mine.MineFragment;
import net.melvono.magic.drawer.modules.activity.FusionMainActivity;
import net.melvono.magic.drawer.util.TabConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** The app's start from the manifest's launcher, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final AppScreens screens = new AppScreens();

    @Before
    public void backendUp() {
        StandInServer.start();
    }

    @After
    public void backendDown() {
        StandInServer.stop();
    }

    /**
     * Waits up to 5 seconds for the privacy button to appear in the current activity. If it never
     * appears, this returns null and the caller's performClick fails the test.
     */
    private View privacyButton(int id) throws InterruptedException {
        screens.runUntil(() -> screens.current().findViewById(id) != null, 5000);
        return screens.current().findViewById(id);
    }

    @Test
    public void agreeLogsInAndOpensTheGuideThenASecondStartSkipsTheDialog() throws Exception {
        Activity splash = screens.launch();
        privacyButton(R.id.btn_agree).performClick();

        assertTrue(screens.runUntil(() -> screens.current() != splash, 20000));
        assertEquals("net.melvono.magic.drawer.modules.activity.NewGuideActivity", screens.current().getClass().getName());
        assertTrue(splash.isFinishing());

        // After 1.5 seconds the second splash has no agree button, yet it still moves on to
        // another screen within 20 seconds.
        Activity again = screens.launch();
        screens.run(1500);
        assertNull(again.findViewById(R.id.btn_agree));
        assertTrue(screens.runUntil(() -> screens.current() != again, 20000));
    }

    @Test
    public void disagreeClosesTheApp() throws Exception {
        Activity splash = screens.launch();
        privacyButton(R.id.btn_cancel).performClick();
        screens.run(1000);

        assertTrue(splash.isFinishing());
        // false here means the app started no further activity after the refusal.
        assertFalse(screens.followStarted());
    }

    @Test
    public void failedLoginShowsLoginError() throws Exception {
        // Makes the next login request fail with the given error code and message, so the splash
        // shows its error dialog instead of moving on.
        StandInServer.backend().failNext("/aigc/user/login", 5, "设备登录失败");
        Activity splash = screens.launch();
        privacyButton(R.id.btn_agree).performClick();

        assertTrue(screens.runUntil(() -> AppScreens.shownDialog() != null, 20000));
        Dialog dialog = AppScreens.shownDialog();
        List<String> texts = new ArrayList<>();
        AppScreens.collectTexts(dialog.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains(splash.getString(R.string.login_error)));
        assertFalse(screens.followStarted());
    }

    @Test
    public void mainScreenOpensTheTabItsStartIndexNames() throws Exception {
        // Sets up the tab configuration and starts the main activity directly, skipping the splash
        // and privacy flow.
        TabConfig.initTabConfig();
        FusionMainActivity.start(RuntimeEnvironment.getApplication(), FusionMainActivity.mineTabIndex);
        screens.followStarted();
        screens.run(500);

        Fragment home = null, mine = null;
        for (Fragment f : ((FragmentActivity) screens.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeGuideFragment) {
                home = f;
            } else if (f instanceof MineFragment) {
                mine = f;
            }
        }
        // home or mine is null if that fragment was never added, in which case these asserts
        // throw.
        assertTrue(home.isHidden());
        assertFalse(mine.isHidden());
    }
}
