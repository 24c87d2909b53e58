/*
 * Drives the app inside Robolectric as a user would. The constructor marks the package as signed
 * and starts StandInServer. launch and open build an activity through show and record it in
 * current and shown. until, await and next advance the main looper in 100 ms ticks with short real
 * sleeps so the server's answers can arrive; until also opens every activity the app starts along
 * the way, so current tracks the screen in front, while await and idle only run the looper. Tests
 * must call close to stop the server.
 */
package net.melvono.magic.drawer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wl.android.magic.drawer.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.support.CountdownStore;
import net.melvono.magic.drawer.base.SettingStore;
import net.melvono.magic.drawer.dao.base.BaseRoomDatabase;
import net.melvono.magic.drawer.viewmodel.VipViewModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * Runs the app from its launcher against the stand-in backend as a user would, lets the main looper and the backend's
 * answers run, and follows the activities it starts.
 */
public final class AppRun {
    /**
     * Every shadowOf(app) call below reads this application's queue of started activities.
     */
    public final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by open, so it is the last activity shown through this class; it stays null until
     * launch or another open.
     */
    public Activity current;
    /** The controller of current (to pause and resume it). */
    public ActivityController<Activity> shown;

    /** Starts the stand-in and the app (privacy already agreed, as on a second start); returns once past the splash screen. */
    public AppRun() {
        this(true);
    }

    /**
     * Starts the stand-in; with start, the app too as above, on empty Room tables. Without, the test readies the
     * stand-in and then starts the app itself (agreeAtTheStart, loginAsTheSplashDoes).
     */
    public AppRun(boolean start) {
        // an installed app is signed (AppInitializer sends the certificate's SHA-1); Robolectric's package is not
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(new byte[]{1, 2, 3, 4})};
        // Started before the app is launched below, and before a test that passes false readies
        // the server.
        StandInServer.start();
        if (start) {
            // the app's Room database is a static singleton that outlives a test: start each one empty
            BaseRoomDatabase.getInstance(app).clearAllTables();
            // Recorded before launch, so the splash skips the privacy dialog that agreeAtTheStart
            // taps through.
            CountdownStore.accept();
            Activity splash = launch();
            // until follows every activity the splash starts, so this returns once current is any
            // activity other than the splash; it fails the test after 600 ticks (60 s of looper
            // time) otherwise.
            until(() -> current != splash);
        }
    }

    /** Opens the manifest's launcher activity (the splash screen). */
    public Activity launch() {
        // The launcher activity is resolved from the manifest rather than named as a class;
        // setClassName then gives the intent the component that show loads by name.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        return open(main.setClassName(app, app.getPackageManager().resolveActivity(main, 0).activityInfo.name));
    }

    /** Launches the app on a first start and agrees to the privacy dialog: the screen that follows. */
    public Activity agreeAtTheStart() {
        Activity splash = launch();
        // The button exists only once the splash has laid out the privacy dialog. await does not
        // follow started activities, so next can pick up the one that agreeing starts.
        await(() -> splash.findViewById(R.id.btn_agree) != null);
        splash.findViewById(R.id.btn_agree).performClick();
        return next();
    }

    /** What the splash does once the privacy policy is agreed: SDKs, device login, user info and config. */
    public void loginAsTheSplashDoes() {
        // These are the splash's steps without any activity, in the same order: accept first, then
        // SDK setup, then login.
        CountdownStore.accept();
        BaseApp.initThirdPartySdks();
        VipViewModel vip = new VipViewModel();
        vip.login();
        // The LiveData value is polled until it is true, failing after 600 ticks.
        await(() -> Boolean.TRUE.equals(vip.getLoginSuccess().getValue()));
    }

    public String userId() {
        return SettingStore.getToken().getId();
    }

    /** Waits for the app to start an activity and shows it. */
    public Activity next() {
        // peek leaves the intent queued, so follow can still take it.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return follow();
    }

    /** Shows the activity the app started last. */
    public Activity follow() {
        // getNextStartedActivity takes the intent off the queue, so the next call sees the one
        // after it.
        return open(shadowOf(app).getNextStartedActivity());
    }

    /** From the guide the start shows: the home screen's mine tab, a tap on the avatar, the main screen it opens (MainActivity, its mine tab). */
    public Activity mainScreen() {
        // Each tap starts an activity that next waits for and makes current, so the later taps
        // land on the screen just opened.
        current.findViewById(R.id.ll_draw).performClick();
        next().findViewById(R.id.ll_tab_mine).performClick();
        current.findViewById(R.id.avatar).performClick();
        return next();
    }

    public Activity open(Intent intent) {
        // shown and current change together, keeping the controller matched to its activity.
        shown = show(intent);
        return current = shown.get();
    }

    /** Creates and shows the activity the intent names, without following it. */
    @SuppressWarnings("unchecked")
    public static ActivityController<Activity> show(Intent intent) {
        try {
            // setup runs create, start, post-create, resume and visible, so the activity is on
            // screen when returned. The class comes from the intent's component, so the intent
            // must name one.
            return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds, following the activities the app starts. */
    public void until(BooleanSupplier condition) {
        run(condition, this);
    }

    /** Runs the main looper (its clock too) until the condition holds, giving the stand-in's answers real time. */
    public static void await(BooleanSupplier condition) {
        run(condition, null);
    }

    private static void run(BooleanSupplier condition, AppRun following) {
        // The loop runs at most 600 ticks, which is 60 s of looper clock and about 12 s of real
        // time. The condition is checked before each tick, so one that is already true costs
        // nothing.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            tick();
            // Only when following: each started intent is taken off the queue and opened at once,
            // and intents without a component are dropped.
            Intent next = following == null ? null : shadowOf(following.app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                following.open(next);
            }
        }
        // Fails the test when the loop ran out with the condition still false.
        assertTrue(condition.getAsBoolean());
    }

    /** Runs the main looper until the app starts an activity of the class, without opening it. */
    public void untilStarted(Class<? extends Activity> cls) {
        // Compares the queued intent's class without taking the intent, so next or follow can
        // still open it afterwards.
        await(() -> shadowOf(app).peekNextStartedActivity() != null
                && cls.getName().equals(shadowOf(app).peekNextStartedActivity().getComponent().getClassName()));
    }

    /** Runs the main looper for about ms of app time without following anything. */
    public void idle(long ms) {
        // Rounds up to whole ticks: idle(250) runs three ticks, which is 300 ms of looper time.
        for (long t = 0; t < ms; t += 100) {
            tick();
        }
    }

    /** Runs what the main looper has due now. */
    public static void idle() {
        // Runs only the tasks already due. Unlike tick, it does not advance the clock, so delayed
        // posts stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 100 ms of the main looper's clock, 20 ms of real time. */
    private static void tick() {
        // Moving the looper's clock lets delayed posts fire; the real sleep gives the server's
        // answers wall-clock time to arrive before the next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the first shown row of a list whose item is of the given type; returns that item. */
    public static <T> T tapItem(RecyclerView list, Class<T> type) {
        // The item is read before the click, from the adapter position of the very row that is
        // tapped.
        await(() -> row(list, type) != null);
        View row = row(list, type);
        Object item = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(list.getChildAdapterPosition(row));
        row.performClick();
        return type.cast(item);
    }

    private static View row(RecyclerView list, Class<?> type) {
        // Lays the list out at 1080 by 4000 px so its rows exist even if it was never laid out;
        // only rows that fit in those 4000 px are searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; adapter != null && i < list.getChildCount(); i++) {
            int position = list.getChildAdapterPosition(list.getChildAt(i));
            // Skips children with no adapter position (-1) and positions outside the adapter's
            // data list.
            if (position >= 0 && position < adapter.getData().size() && type.isInstance(adapter.getItem(position))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The showing dialog's view with this id. */
    public static View inDialog(int id) {
        // getLatestDialog is the dialog created last; waiting until it is showing means the lookup
        // runs in the dialog on screen.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the last toast (ToastUtils shows it in a view of its own). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // Robolectric records no text for a toast with a view of its own, so the text is read from
        // that view's android.R.id.message.
        return toast.getView() == null ? ShadowToast.getTextOfLatestToast() : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    public void close() {
        // Must run after every test, because each constructor starts the server again.
        StandInServer.stop();
    }
}
