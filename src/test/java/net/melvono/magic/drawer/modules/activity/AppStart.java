package net.melvono.magic.drawer.modules.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.wl.android.magic.drawer.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import net.brisarex.activity.SplashActivity;
import net.melvono.magic.drawer.base.SettingStore;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Starts the app as a user does (launcher, privacy dialog agreed, device login) against the stand-in, and drives screens. */
abstract class AppStart {
    final Application app = RuntimeEnvironment.getApplication();
    /** The screen the start led to. */
    Activity first;
    String userId;

    @Before
    public void startApp() {
        // an installed app is signed (AppInitializer sends the certificate's SHA-1); Robolectric's package is not
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(new byte[]{1, 2, 3, 4})};
        StandInServer.start();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(() -> splash.getWindow().getDecorView().findViewById(R.id.btn_agree) != null);
        splash.getWindow().getDecorView().findViewById(R.id.btn_agree).performClick();
        first = next(splash);
        userId = SettingStore.getToken().getId();
    }

    @After
    public void stopBackend() {
        StandInServer.stop();
    }

    /** Waits for the activity that from started, then creates and shows it. */
    static Activity next(Activity from) {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return show(shadowOf(from).getNextStartedActivity()).get();
    }

    @SuppressWarnings("unchecked")
    static ActivityController<Activity> show(Intent intent) {
        try {
            return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the first shown row of a list whose item is of the given type; returns that item. */
    static <T> T tapItem(RecyclerView list, Class<T> type) {
        await(() -> row(list, type) != null);
        View row = row(list, type);
        Object item = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(list.getChildAdapterPosition(row));
        row.performClick();
        return type.cast(item);
    }

    private static View row(RecyclerView list, Class<?> type) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; adapter != null && i < list.getChildCount(); i++) {
            int position = list.getChildAdapterPosition(list.getChildAt(i));
            if (position >= 0 && position < adapter.getData().size() && type.isInstance(adapter.getItem(position))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The showing dialog's view with this id. */
    static View inDialog(int id) {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.findViewById(id);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the last toast (ToastUtils shows it in a view of its own). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return toast.getView() == null ? ShadowToast.getTextOfLatestToast() : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Runs the main looper (and its clock) until the condition holds, giving the stand-in's answers real time. */
    static void await(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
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
