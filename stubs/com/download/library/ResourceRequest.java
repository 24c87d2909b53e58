// Stand-in for Justson's Downloader 4.1.x (AgentWeb's companion, com.download.library; not served by Maven Central):
// ResourceRequest, one download: an HTTP GET on a background thread into the app's Download folder, retried on
// failure, its progress and result reported to the listener on the main thread; the file is opened when done if
// asked to. (The progress notification of setEnableIndicator is not drawn by this stand-in.)
package com.download.library;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class ResourceRequest {
    private final Context mContext;
    private final Extra mExtra = new Extra();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    ResourceRequest(Context context) {
        mContext = context;
    }

    public ResourceRequest url(String url) {
        mExtra.mUrl = url;
        return this;
    }

    public ResourceRequest quickProgress() {
        mExtra.mQuickProgress = true;
        return this;
    }

    public ResourceRequest addHeader(String key, String value) {
        mExtra.mHeaders.put(key, value);
        return this;
    }

    public ResourceRequest setEnableIndicator(boolean enableIndicator) {
        mExtra.mEnableIndicator = enableIndicator;
        return this;
    }

    public ResourceRequest autoOpenIgnoreMD5() {
        mExtra.mAutoOpen = true;
        return this;
    }

    public ResourceRequest setRetry(int retry) {
        mExtra.mRetry = Math.max(0, retry);
        return this;
    }

    public ResourceRequest setBlockMaxTime(long blockMaxTime) {
        mExtra.mBlockMaxTime = blockMaxTime;
        return this;
    }

    public void enqueue(final DownloadListenerAdapter listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Throwable error = null;
                for (int attempt = 0; attempt <= mExtra.mRetry; attempt++) {
                    try {
                        download(listener);
                        error = null;
                        break;
                    } catch (IOException e) {
                        error = e;
                        Log.w("Downloader", "download of " + mExtra.mUrl + " failed (attempt " + (attempt + 1) + ")", e);
                    }
                }
                final Throwable result = error;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Uri path = result == null ? Uri.fromFile(mExtra.mFile) : null;
                        boolean handled = listener != null && listener.onResult(result, path, mExtra.mUrl, mExtra);
                        if (!handled && result == null && mExtra.mAutoOpen) {
                            open();
                        }
                    }
                });
            }
        }, "Downloader").start();
    }

    private void download(final DownloadListenerAdapter listener) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(mExtra.mUrl).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout((int) Math.min(Integer.MAX_VALUE, mExtra.mBlockMaxTime));
        for (Map.Entry<String, String> header : mExtra.mHeaders.entrySet()) {
            if (!TextUtils.isEmpty(header.getKey()) && !TextUtils.isEmpty(header.getValue())) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        try {
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + mExtra.mUrl);
            }
            final String disposition = connection.getHeaderField("Content-Disposition");
            final String mimetype = connection.getContentType();
            final long length = connection.getContentLength();
            File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (dir == null) {
                dir = new File(mContext.getCacheDir(), "download");
            }
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            mExtra.mFile = new File(dir, URLUtil.guessFileName(mExtra.mUrl, disposition, mimetype));
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onStart(mExtra.mUrl, "", disposition == null ? "" : disposition, mimetype == null ? "" : mimetype, length, mExtra);
                    }
                }
            });
            long start = SystemClock.elapsedRealtime(), lastReport = 0, downloaded = 0;
            long interval = mExtra.mQuickProgress ? 0 : 1200;
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(mExtra.mFile)) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    downloaded += n;
                    long now = SystemClock.elapsedRealtime();
                    if (listener != null && now - lastReport >= interval) {
                        lastReport = now;
                        final long done = downloaded, used = now - start;
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(mExtra.mUrl, done, length, used);
                            }
                        });
                    }
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    private void open() {
        String extension = MimeTypeMap.getFileExtensionFromUrl(mExtra.mFile.getName());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(mExtra.mFile), type == null ? "*/*" : type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            mContext.startActivity(intent);
        } catch (RuntimeException e) { // no app for the type, or a file:// uri refused (FileUriExposedException)
            Log.w("Downloader", "no app opens " + mExtra.mFile, e);
        }
    }
}
