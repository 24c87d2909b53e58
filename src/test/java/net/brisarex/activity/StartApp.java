package net.brisarex.activity;

import android.view.View;

import com.wl.android.magic.drawer.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

/**
 * The README's start command (mvn -q test -Dtest=StartApp): the app in its host, against the stand-in backend.
 * Launches the manifest's launcher activity, agrees to the privacy dialog, follows the screens the app opens, prints
 * after each step the activity showing and its visible texts, and writes target/start-screen.png of the last screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private final AppScreens screens = new AppScreens();

    private void step(String what) {
        System.out.println("== " + what + "\n   " + screens.describe());
    }

    @Test
    public void start() throws Exception {
        StandInServer.start();
        try {
            android.app.Activity launcher = screens.launch();
            step("launch");
            // This waits up to 5 s of wall time for the privacy dialog's agree button.
            screens.runUntil(() -> screens.current().findViewById(R.id.btn_agree) != null, 5000);
            step("privacy dialog");
            screens.current().findViewById(R.id.btn_agree).performClick();
            step("agree");
            // It moves on once another activity is current or a dialog is showing, such as a login
            // error, with a 20 s cap.
            screens.runUntil(() -> screens.current() != launcher || AppScreens.shownDialog() != null, 20000);
            step("login, user info, config");
            // Only the first visible choice is tapped.
            for (int id : new int[]{R.id.ll_copy_writing, R.id.ll_draw, R.id.ll_dub}) {
                View choice = screens.current().findViewById(id);
                if (choice != null && choice.getVisibility() == View.VISIBLE) {
                    choice.performClick();
                    // The condition never holds, so the full 3 s runs while started activities are
                    // followed.
                    screens.runUntil(() -> false, 3000);
                    step("choose " + screens.current().getResources().getResourceEntryName(id));
                    break;
                }
            }
            // Unlike the choices, every visible tab is tapped in turn.
            for (int id : new int[]{R.id.ll_tab_ai, R.id.ll_tab_mine}) {
                View tab = screens.current().findViewById(id);
                if (tab != null && tab.getVisibility() == View.VISIBLE) {
                    tab.performClick();
                    screens.runUntil(() -> false, 3000);
                    step("tab " + screens.current().getResources().getResourceEntryName(id));
                }
            }
            File png = new File("target/start-screen.png");
            screens.screenshot(png);
            System.out.println("== screen of the last step: " + png.getAbsolutePath());
        } finally {
            StandInServer.stop();
        }
    }
}
