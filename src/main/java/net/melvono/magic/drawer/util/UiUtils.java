/*
 * Collects small UI helpers: a clipboard copy, a lookup from a frame prefix and a type to a
 * drawable, a measure of the space below a view, and a snapshot of a view as an opaque bitmap.
 * getBottomSpace relies on ScreenUtils for the full screen height.
 */
package net.melvono.magic.drawer.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.View;

import com.wl.android.magic.drawer.R;

import app.support.LinkLauncher;
import net.melvono.magic.drawer.model.PicFrameHolder;

public class UiUtils {

    /**
     * Replaces the current primary clip with plain text under the label "Label".
     */
    public static void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) LinkLauncher.getAppContext().getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Maps the frame prefix ("a" to "j") and a type code to one of three drawable variants. For
     * example, prefix "c" with type 2 returns ico_pic_frame_c_2.
     */
    public static int getFrameDrawable(PicFrameHolder resix, int type) {
        if (resix != null) {
            String prefix = resix.getFrame().getPrefix();
            // Type 1 selects the _1 variants.
            if (type == 1) {
                if (prefix.equals("a")) {
                    return R.drawable.ico_pic_frame_a_1;
                } else if (prefix.equals("b")) {
                    return R.drawable.ico_pic_frame_b_1;
                } else if (prefix.equals("c")) {
                    return R.drawable.ico_pic_frame_c_1;
                } else if (prefix.equals("d")) {
                    return R.drawable.ico_pic_frame_d_1;
                } else if (prefix.equals("e")) {
                    return R.drawable.ico_pic_frame_e_1;
                } else if (prefix.equals("f")) {
                    return R.drawable.ico_pic_frame_f_1;
                } else if (prefix.equals("g")) {
                    return R.drawable.ico_pic_frame_g_1;
                } else if (prefix.equals("h")) {
                    return R.drawable.ico_pic_frame_h_1;
                } else if (prefix.equals("i")) {
                    return R.drawable.ico_pic_frame_i_1;
                } else if (prefix.equals("j")) {
                    return R.drawable.ico_pic_frame_j_1;
                }
            } else if (type == 0) {
                // Type 0 selects the _3 variants.
                if (prefix.equals("a")) {
                    return R.drawable.ico_pic_frame_a_3;
                } else if (prefix.equals("b")) {
                    return R.drawable.ico_pic_frame_b_3;
                } else if (prefix.equals("c")) {
                    return R.drawable.ico_pic_frame_c_3;
                } else if (prefix.equals("d")) {
                    return R.drawable.ico_pic_frame_d_3;
                } else if (prefix.equals("e")) {
                    return R.drawable.ico_pic_frame_e_3;
                } else if (prefix.equals("f")) {
                    return R.drawable.ico_pic_frame_f_3;
                } else if (prefix.equals("g")) {
                    return R.drawable.ico_pic_frame_g_3;
                } else if (prefix.equals("h")) {
                    return R.drawable.ico_pic_frame_h_3;
                } else if (prefix.equals("i")) {
                    return R.drawable.ico_pic_frame_i_3;
                } else if (prefix.equals("j")) {
                    return R.drawable.ico_pic_frame_j_3;
                }
            } else {
                // Any other type, such as 2 or -1, selects the _2 variants.
                if (prefix.equals("a")) {
                    return R.drawable.ico_pic_frame_a_2;
                } else if (prefix.equals("b")) {
                    return R.drawable.ico_pic_frame_b_2;
                } else if (prefix.equals("c")) {
                    return R.drawable.ico_pic_frame_c_2;
                } else if (prefix.equals("d")) {
                    return R.drawable.ico_pic_frame_d_2;
                } else if (prefix.equals("e")) {
                    return R.drawable.ico_pic_frame_e_2;
                } else if (prefix.equals("f")) {
                    return R.drawable.ico_pic_frame_f_2;
                } else if (prefix.equals("g")) {
                    return R.drawable.ico_pic_frame_g_2;
                } else if (prefix.equals("h")) {
                    return R.drawable.ico_pic_frame_h_2;
                } else if (prefix.equals("i")) {
                    return R.drawable.ico_pic_frame_i_2;
                } else if (prefix.equals("j")) {
                    return R.drawable.ico_pic_frame_j_2;
                }

            }
        }
        // Returns -1 when the holder is null or the prefix is outside "a" to "j".
        return -1;
    }

    /**
     * Returns the number of pixels from the view's top edge down to the usable bottom. It then
     * subtracts the height that the full screen adds beyond the window metrics. For example, with
     * metrics height 2000, screen height 2160 and view top 1500: 2000 - 1500 - 160 = 340.
     */
    public static int getBottomSpace(Activity act, View view) {
        DisplayMetrics metric = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(metric);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int screen = ScreenUtils.getScreenHeight(act);
        return metric.heightPixels - location[1] - (screen - metric.heightPixels);
    }

    public static Bitmap captureView(View view) {
        //启用DrawingCache并创建位图
        view.setDrawingCacheEnabled(true);
        // Copies the cache bitmap so the copy survives when caching is turned off.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        //禁用DrawingCache否则会影响性能
        view.setDrawingCacheEnabled(false);
        Bitmap target = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);
        // Filling with white first, then drawing the copy on top, makes transparent regions of the
        // view come out white in the ARGB_8888 result.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, new Paint());
        return target;
    }

}
