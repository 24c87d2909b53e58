package net.brisarex.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Drives the app as a user would under Robolectric: launches the manifest's launcher activity, lets the main looper
 * (and the stand-in backend's replies) run, follows each activity the app starts, and reads what is on screen.
 */
final class AppScreens {

    private final Application app = RuntimeEnvironment.getApplication();
    private Activity current;

    AppScreens() {
        // an installed app is signed; Robolectric's package of the app has no signature of its own
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("3082010a0282010100c3a5")};
    }

    /** Launches the activity the manifest declares as MAIN/LAUNCHER. */
    Activity launch() throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // This requires a MAIN/LAUNCHER activity in this package, or info is null.
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        main.setClassName(app, info.activityInfo.name);
        return start(main);
    }

    /** Runs the main looper (its delayed posts included) for about ms of app time, giving network replies real time. */
    void run(long ms) throws InterruptedException {
        // Each slice advances the looper clock by 50 ms and sleeps 5 ms of real time, so
        // background threads can deliver replies. ms rounds up to a multiple of 50: run(1000) is
        // 20 slices, about 100 ms of wall time.
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    /** Runs until the condition holds (checked between slices), at most timeoutMs of wall time. */
    boolean runUntil(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        // The timeout counts wall time, not looper time. The condition is checked once more after
        // the deadline.
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            if (condition.getAsBoolean()) {
                return true;
            }
            run(100);
            // At most one started activity is followed per pass.
            followStarted();
        }
        return condition.getAsBoolean();
    }

    /** If the app started an activity, creates it, shows it and makes it the current one. */
    boolean followStarted() {
        // getNextStartedActivity removes the intent, so each start is followed once. An intent
        // without a component is dropped and reported as false.
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return false;
        }
        try {
            start(next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup drives the activity through create, start and resume. The previous current
        // activity is left as it was.
        current = Robolectric.buildActivity(cls, intent).setup().get();
        return current;
    }

    Activity current() {
        return current;
    }

    /** The showing dialog (a platform Dialog), or null. */
    static Dialog shownDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only the latest dialog is checked, so an older dialog that is still showing reads as
        // none.
        return d != null && d.isShowing() ? d : null;
    }

    /** "ActivityName: text | text ..." for the current activity, its layers and a showing dialog. */
    String describe() {
        if (current == null) {
            return "(nothing launched)";
        }
        List<String> texts = new ArrayList<>();
        collectTexts(current.getWindow().getDecorView(), texts);
        Dialog dialog = shownDialog();
        if (dialog != null) {
            texts.add("[dialog]");
            collectTexts(dialog.getWindow().getDecorView(), texts);
        }
        String state = current.isFinishing() ? " (finishing)" : "";
        return current.getClass().getSimpleName() + state + ": " + String.join(" | ", texts);
    }

    static void collectTexts(View view, List<String> out) {
        // A view that is invisible or gone hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A view with no area on screen, such as one off-screen or of zero size, is skipped.
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are dropped. Newlines become spaces so each text stays on one output
            // line.
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the current activity's window into a PNG (real pixels under @GraphicsMode(NATIVE)). */
    void screenshot(File file) throws Exception {
        View root = current.getWindow().getDecorView();
        // Before layout the size can be 0, and createBitmap rejects 0, so each side is at least 1
        // px.
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path must have a parent directory; target/start-screen.png does.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
