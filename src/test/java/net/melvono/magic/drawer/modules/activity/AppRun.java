package net.melvono.magic.drawer.modules.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.wl.android.magic.drawer.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.support.CountdownStore;
import net.melvono.magic.drawer.BaseApp;
import net.melvono.magic.drawer.viewmodel.VipViewModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Runs the app under Robolectric as a user would: follows the activities it starts, lets its looper and the stand-in run. */
final class AppRun {
    final Application app = RuntimeEnvironment.getApplication();
    ActivityController<? extends Activity> current;

    AppRun() {
        // an installed app is signed; Robolectric's package of the app is not
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(new byte[]{1, 2, 3, 4})};
    }

    /** Launches the manifest's launcher activity and agrees to the privacy dialog: the screen that follows. */
    Activity agreeAtTheStart() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        main.setClassName(app, app.getPackageManager().resolveActivity(main, 0).activityInfo.name);
        start(main);
        await(() -> current.get().findViewById(R.id.btn_agree) != null);
        current.get().findViewById(R.id.btn_agree).performClick();
        return next();
    }

    /** What the splash does once the privacy policy is agreed: SDKs, device login, user info and config. */
    void loginAsTheSplashDoes() {
        CountdownStore.accept();
        BaseApp.initThirdPartySdks();
        VipViewModel vip = new VipViewModel();
        vip.login();
        await(() -> Boolean.TRUE.equals(vip.getLoginSuccess().getValue()));
    }

    /** Waits for the app to start an activity and shows it. */
    Activity next() {
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return follow();
    }

    /** Shows the activity the app started last. */
    Activity follow() {
        return start(shadowOf(app).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            current = Robolectric.buildActivity(cls, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return current.get();
    }

    /** The text of the last toast (ToastUtils shows it in a view of its own). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (its clock too) until the condition holds, giving the stand-in's answers real time. */
    static void await(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
