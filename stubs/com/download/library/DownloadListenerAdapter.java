// Stand-in for Justson's Downloader 4.1.x (AgentWeb's companion, com.download.library; not served by Maven Central):
// DownloadListenerAdapter, the callbacks of a download (start, progress, result), all run on the main thread.
package com.download.library;

import android.net.Uri;

public class DownloadListenerAdapter implements DownloadingListener {

    public void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, Extra extra) {
    }

    @Override
    public void onProgress(String url, long downloaded, long length, long usedTime) {
    }

    /** @return true if the listener handled the result itself (the downloaded file is then not opened) */
    public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
        return false;
    }
}
