package net.melvono.magic.drawer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.wl.android.magic.drawer.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import net.brisarex.activity.SplashActivity;
import net.melvono.magic.drawer.base.SettingStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Runs the app from its launcher against the stand-in backend, as a user would, and follows the activities it starts. */
public final class AppDriver {
    public final Application app = RuntimeEnvironment.getApplication();
    private Activity current;

    public AppDriver() {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(new byte[]{1, 2, 3, 4})};
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)); // a device always has one
        StandInServer.start();
    }

    /** Launches the app, agrees to the privacy dialog and waits for the first screen after the device login. */
    public Activity start() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        current = splash;
        await(() -> splash.findViewById(R.id.btn_agree) != null || dialogView(R.id.btn_agree) != null);
        View agree = splash.findViewById(R.id.btn_agree) != null ? splash.findViewById(R.id.btn_agree) : dialogView(R.id.btn_agree);
        agree.performClick();
        return next();
    }

    /** The user id of the device login (for the stand-in's test-only actions). */
    public String userId() {
        return SettingStore.getToken().getId();
    }

    /** Waits for the app to start an activity and returns its intent. */
    public Intent nextIntent() {
        Intent[] started = new Intent[1];
        await(() -> started[0] != null || (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Waits for the app to start an activity, then creates and shows it. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T next() {
        Intent[] started = {nextIntent()};
        try {
            current = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(started[0].getComponent().getClassName()),
                    started[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return (T) current;
    }

    public Activity current() {
        return current;
    }

    /** Taps the item of a list (by its position; lays out the list first). */
    public static void tapItem(RecyclerView list, int position, int viewId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        View item = list.getLayoutManager().findViewByPosition(position);
        (viewId == 0 ? item : item.findViewById(viewId)).performClick();
    }

    /** The text of the last toast (ToastUtils shows it in a view of its own). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static View dialogView(int id) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog == null ? null : dialog.findViewById(id);
    }

    /** Runs the main looper (with its clock) until the condition holds, for at most about 30 s. */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Text of every visible TextView under a view (for finding what a screen shows). */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
