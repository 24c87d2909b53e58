/*
 * Looks up a string resource through LinkLauncher's application context.
 */
package net.melvono.magic.drawer.audio.speech;

import app.support.LinkLauncher;

public class StringRes {

    public static String getString(int resId){
        return LinkLauncher.getAppContext().getString(resId);
    }
}
