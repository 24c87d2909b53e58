package net.melvono.magic.drawer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.support.CountdownStore;
import net.melvono.magic.drawer.base.SettingStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * Runs the app from its launcher against the stand-in backend (privacy already agreed, as on a second start),
 * lets the main looper and the backend's answers run, and follows each activity the app starts.
 */
public final class AppRun {
    public final Application app = RuntimeEnvironment.getApplication();
    public Activity current;

    /** Starts the stand-in and the app; returns once the start has led past the splash screen. */
    public AppRun() throws Exception {
        // an installed app is signed; Robolectric's package is not
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(new byte[]{1, 2, 3, 4})};
        StandInServer.start();
        CountdownStore.accept();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        Activity splash = open(main.setClassName(app, info.activityInfo.name));
        until(() -> current != splash);
    }

    public String userId() {
        return SettingStore.getToken().getId();
    }

    public Activity open(Intent intent) throws Exception {
        current = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        return current;
    }

    /** Runs the main looper (delayed posts included) until the condition holds, following started activities. */
    public void until(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                open(next);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Runs the main looper until the app starts an activity of the class, without opening it. */
    public void untilStarted(Class<? extends Activity> cls) throws Exception {
        BooleanSupplier started = () -> shadowOf(app).peekNextStartedActivity() != null
                && cls.getName().equals(shadowOf(app).peekNextStartedActivity().getComponent().getClassName());
        for (int i = 0; i < 300 && !started.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(started.getAsBoolean());
    }

    /** Runs the main looper for about ms of app time without following anything. */
    public void idle(long ms) throws Exception {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The text of the last toast (ToastUtils shows it in a view of its own). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    public void close() {
        StandInServer.stop();
    }
}
