/*
 * Shows short messages through one Toast that is reused across calls. A new message replaces the
 * text of the toast on screen instead of queuing a second one.
 */
package net.melvono.magic.drawer.util;

import android.view.Gravity;
import android.widget.Toast;

import net.melvono.magic.drawer.BaseApp;

public class ToastUtils {

    private static Toast toast;

    /**
     * Created lazily with the application context and kept for the life of the process.
     */
    private static Toast getToast() {
        if (ObjectUtils.isNull(toast)) {
            synchronized (ToastUtils.class) {
                if (ObjectUtils.isNull(toast)) {
                    toast = Toast.makeText(BaseApp.getApp(), "", Toast.LENGTH_SHORT);
                }
            }
        }
        return toast;
    }

    public static void show(CharSequence msg) {
        showToast(Toast.LENGTH_LONG, msg);
    }

    private static void showToast(int mode, CharSequence msg) {
        try {
            Toast tst = getToast();
            // Messages made only of spaces are skipped. A null message throws inside the try block
            // and is only logged.
            if (ObjectUtils.isNotNull(tst) && ObjectUtils.isNotEmpty(msg.toString().replaceAll(" ", ""))) {
                tst.setText(msg);
                tst.setDuration(Toast.LENGTH_SHORT);
                // Shown at the bottom of the screen, 100 pixels above the edge, with the short
                // duration.
                tst.setGravity(Gravity.BOTTOM, 0, 100);
                tst.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
