/*
 * Dialog base that gives its window a transparent background and does not show while its Activity
 * is finishing.
 */
package net.melvono.magic.drawer.base;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import net.melvono.magic.drawer.util.ObjectUtils;

public class BaseDialog extends Dialog {
    public BaseDialog(Activity activity) {
        super(activity);
        setTransparentBackground();
    }


    private void setTransparentBackground() {
        Window window = getWindow();
        if (null != window) {
            // The fully transparent colour lets the dialog's own layout define its visible shape
            // and background.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
    }

    @Override
    public void show() {
        // show() is skipped only when the context is an Activity that is finishing. Every other
        // case shows the dialog, and any exception raised while showing is dropped.
        try {
            if (ObjectUtils.isNotNull(getContext())) {
                if (getContext() instanceof Activity) {
                    if (!((Activity) getContext()).isFinishing()) {
                        super.show();
                    }
                } else {
                    super.show();
                }
            } else {
                super.show();
            }
        } catch (Exception e) {

        }
    }
}
