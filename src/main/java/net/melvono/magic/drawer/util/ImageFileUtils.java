/*
 * Writes bitmaps to PNG files and adds saved works to the device gallery. getSavePath chooses a
 * gallery file, and saveWorksImage writes it on an IO thread and then, back on the main thread,
 * either asks the media scanner to index it or shows a failure toast. The single-argument
 * saveBitmap writes to the app's cache directory instead and reports failure as an empty string.
 */
package net.melvono.magic.drawer.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.wl.android.magic.drawer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.support.LinkLauncher;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 作品图片的保存: 相册路径、写文件、通知相册扫描
 */
public class ImageFileUtils {

    /**
     * 新图片在相册目录(Pictures/应用名)下的路径，目录建不成时返回 null
     */
    public static String getSavePath(Context context) {
        // The folder is the public Pictures directory plus a subfolder named after the app's name
        // string.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), context.getString(R.string.app_name));
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // The name is based on milliseconds, so two calls in the same millisecond return the same
        // path.
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".png").getAbsolutePath();
    }

    /**
     * Returns false for a null bitmap or path, or when opening or writing the file fails. For PNG,
     * the quality value of 100 is ignored because PNG is lossless.
     */
    public static boolean saveBitmap(Context context, Bitmap bitmap, String path) {
        if (bitmap == null || path == null) return false;
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The result of mkdirs is not checked. If the folder is still missing, the
            // FileOutputStream constructor throws an IOException, and the method returns false.
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            boolean ok = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return ok;
        } catch (IOException e) {
            return false;
        } finally {
            // The stream is closed on every path, whether the write succeeded or not. An error
            // while closing does not change the result.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 把图片存到应用的缓存目录，返回其路径；失败时返回空串
     */
    public static String saveBitmap(Bitmap bitmap) {
        Context context = LinkLauncher.getAppContext();
        String path = new File(context.getCacheDir(), "IMG_" + System.currentTimeMillis() + ".png").getAbsolutePath();
        // A null bitmap makes the overload return false, so the caller receives "".
        return saveBitmap(context, bitmap, path) ? path : "";
    }

    /**
     * 通知相册扫描新保存的图片
     */
    public static void notifyGallery(Context context, File file) {
        // Passing null MIME types lets the scanner infer the type from the file, and passing no
        // callback means completion is not reported.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }

    /**
     * 在后台把作品图片存到 savePath，成功后通知相册，失败时提示
     */
    public static void saveWorksImage(Context context, Bitmap source, String savePath) {
        // Exactly one Boolean is emitted. The write runs on an IO thread, and both the result and
        // any error are handled on the main thread, where Toast can be shown.
        Flowable.create((FlowableOnSubscribe<Boolean>) emitter -> {
            // A null or empty path is reported as failure without touching the disk.
            if (TextUtils.isEmpty(savePath)) {
                emitter.onNext(false);
            } else {
                emitter.onNext(saveBitmap(context, source, savePath));
            }
            emitter.onComplete();
        }, BackpressureStrategy.BUFFER)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(aBoolean -> {
            if (aBoolean) {
                // The gallery is notified only after a successful write.
                notifyGallery(context, new File(savePath));
            } else {
                Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            }
        }, throwable -> Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show());
    }
}
