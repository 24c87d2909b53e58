// Stand-in for AgentWeb 4.1.x (com.github.Justson.AgentWeb:agentweb-core, not served by Maven Central):
// DefaultDownloadImpl, the WebView's DownloadListener: asks the PermissionInterceptor, then builds the download
// request (createResourceRequest) and starts it (taskEnqueue).
package com.just.agentweb;

import android.Manifest;
import android.app.Activity;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.download.library.DownloadImpl;
import com.download.library.DownloadListenerAdapter;
import com.download.library.ResourceRequest;

public class DefaultDownloadImpl implements DownloadListener {
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private final Activity mActivity;
    private final PermissionInterceptor mPermissionInterceptor;

    public DefaultDownloadImpl(Activity activity, WebView webView, PermissionInterceptor permissionInterceptor) {
        mActivity = activity;
        mPermissionInterceptor = permissionInterceptor;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Only the interceptor is asked here: this stub never checks or requests the storage
        // permissions itself, unlike AgentWeb, which asks the user for missing ones before
        // downloading.
        if (mPermissionInterceptor != null && mPermissionInterceptor.intercept(url, STORAGE, "download")) {
            return;
        }
        taskEnqueue(createResourceRequest(url));
    }

    protected ResourceRequest createResourceRequest(@NonNull String url) {
        return DownloadImpl.getInstance().with(mActivity).url(url);
    }

    protected void taskEnqueue(@NonNull ResourceRequest resourceRequest) {
        resourceRequest.enqueue(new DownloadListenerAdapter());
    }
}
