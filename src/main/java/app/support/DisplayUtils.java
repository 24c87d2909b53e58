/*
 * Converts dp to px and reads the screen size from the context's DisplayMetrics. Conversion scales
 * either by the logical density or by the physical horizontal dpi over the 160 baseline.
 */
package app.support;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtils {

    /**
     * 将dp值转换成Px值
     */
    public static int dpToPx(Context context, float dpValue) {
        float density = getDensity(context);
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel; for example,
        // 10dp at density 2.75 gives 27.5 + 0.5, which becomes 28.
        return (int) (dpValue * density + 0.5f);
    }

    public static int dpToPxByXdpi(Context context, int dpValue) {
        float density = getXdpiScale(context);
        // Uses xdpi/160 instead of density, so the result follows the panel's real horizontal
        // pixel density; for example, xdpi 480 gives a scale of 3, and 10dp becomes 30px.
        return Math.round(dpValue * density);
    }

    public static float getXdpiScale(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.xdpi / 160f;
    }

    /**
     * 获取屏幕密度
     */
    public static float getDensity(Context context) {
        final DisplayMetrics metrics = context.getResources()
                .getDisplayMetrics();
        return metrics.density;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
