// Stand-in for Justson's Downloader 4.1.x (AgentWeb's companion, com.download.library; not served by Maven Central):
// DownloadImpl, where download requests start.
package com.download.library;

import android.content.Context;

public final class DownloadImpl {
    private static final DownloadImpl INSTANCE = new DownloadImpl();

    public static DownloadImpl getInstance() {
        return INSTANCE;
    }

    public ResourceRequest with(Context context) {
        return new ResourceRequest(context.getApplicationContext());
    }
}
