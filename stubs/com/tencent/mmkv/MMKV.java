// Stand-in for MMKV (com.tencent:mmkv; served, but its libmmkv.so can't load on the JVM): only initialize() is
// called by the app, which sets up MMKV's root directory under the app's files.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;

public class MMKV {
    /** @return the root directory, files/mmkv */
    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
