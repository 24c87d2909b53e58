/*
 * Works out screen height in pixels. Tall displays use the physical height, which includes the
 * system bars, and other displays use the app's display-metrics height. isLongScreen measures the
 * aspect ratio once and memoizes it. Real sizes are cached per orientation, so a WindowManager
 * query happens at most once for portrait and once for the other orientations.
 */
package net.melvono.magic.drawer.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import app.support.LinkLauncher;

public class ScreenUtils {

    /**
     * Once a slot is filled, it is reused for the rest of the process and is not refreshed.
     */
    private static volatile Point[] realSizeCache = new Point[2];

    public static int getScreenHeight(Context context) {
        if (!isLongScreen()) {
            return getDisplayHeight(context);
        }
        return getRealScreenHeight(context);
    }

    public static int getDisplayHeight(Context context) {
        if (context != null) {
            return context.getResources().getDisplayMetrics().heightPixels;
        }
        return 0;
    }

    /**
     * Before API 17, Display.getRealSize is unavailable, so the display-metrics height is used
     * instead.
     */
    public static int getRealScreenHeight(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return getDisplayHeight(context);
        }
        // Portrait sizes are cached at 0, other orientations at 1
        int index = 1;
        if ((context != null ? context.getResources().getConfiguration().orientation : context.getApplicationContext().getResources().getConfiguration().orientation) == Configuration.ORIENTATION_PORTRAIT) {
            index = 0;
        }
        if (realSizeCache[index] == null) {
            Display display = null;
            WindowManager wm = null;
            if (context != null) {
                wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            } else {
                wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            }
            if (wm == null) {
                return getDisplayHeight(context);
            }
            display = wm.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            realSizeCache[index] = point;
        }
        return realSizeCache[index].y;
    }

    private static volatile boolean longScreenChecked;
    private static volatile boolean longScreen;

    /**
     * The flag is set before any checks, so a false result is memoized too. That covers pre-API-21
     * devices and a missing WindowManager as well as normal screens.
     */
    public static boolean isLongScreen() {
        if (longScreenChecked) {
            return longScreen;
        }
        longScreenChecked = true;
        longScreen = false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return longScreen;
        }
        WindowManager wm = (WindowManager) LinkLauncher.getAppContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            float screenWidth = point.x;
            float screenHeight = point.y;
            float ratio;
            // The ratio is always the long side over the short side, so orientation does not
            // matter.
            if (screenWidth < screenHeight) {
                ratio = screenHeight / screenWidth;
            } else {
                ratio = screenWidth / screenHeight;
            }
            // For example, 1080x2160 gives 2.0 and counts as long, while 1080x1920 gives about
            // 1.78 and does not.
            if (ratio >= 1.97f) {
                longScreen = true;
            }
        }
        return longScreen;
    }

}
