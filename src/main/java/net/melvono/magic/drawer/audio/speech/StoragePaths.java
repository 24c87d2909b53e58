/*
 * Resolves the app's file root from the application context and creates directories on demand.
 */
package net.melvono.magic.drawer.audio.speech;

import android.content.Context;

import java.io.File;

import app.support.LinkLauncher;

/**
 * 应用存放音频等文件的根目录
 */
public class StoragePaths {

    /**
     * 根目录，以 "/" 结尾: 应用的外部文件目录，没有时用内部文件目录
     */
    public static String getRootDir() {
        Context context = LinkLauncher.getAppContext();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // The trailing slash lets callers append a file name directly, as in root plus "a.mp3".
        return dir.getAbsolutePath() + "/";
    }

    public static void ensureDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
