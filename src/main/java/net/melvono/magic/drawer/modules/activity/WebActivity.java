package net.melvono.magic.drawer.modules.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import c.g.a.h_2;
import app.view.binding.WebLayoutBinding;

import com.blankj.utilcode.util.k;
import com.blankj.utilcode.util.r;
import com.download.library.DownloadingListener;
import com.download.library.Extra;
import com.download.library.ResourceRequest;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultDownloadImpl;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebListenerManager;
import com.just.agentweb.WebViewClient;
import com.wl.android.magic.drawer.R;
import com.yanzhenjie.permission.k.f_2;
import com.yanzhenjie.permission.k.g_2;

import net.melvono.magic.drawer.dialog.StoragePermissionDialog;
import net.melvono.magic.drawer.base.BaseActivity;
import net.melvono.magic.drawer.util.ActivityStack;

public class WebActivity extends BaseActivity<WebLayoutBinding> implements StoragePermissionDialog.StoragePermissionListener {
    protected AgentWeb agentWeb;

    protected Toolbar toolbar;
    protected FrameLayout container;
    protected TextView titleView;
    private String title;

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // only report errors of the main frame's current page
            if (request.isForMainFrame()) {
                if (request.getUrl().toString().equals(view.getUrl())) {
                    super.onReceivedError(view, request, error);
                }
            }
        }

    };
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            uploadMessage = valueCallback;
            openImageChooser();
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            uploadMessage = valueCallback;
            openImageChooser();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            if (k.b(f_2.a)) {
                uploadMessageAboveL = filePathCallback;
                openImageChooser();
                return true;
            } else {
                showPermissionDialog();
                return false;
            }
        }
    };

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != 1001 || null == uploadMessageAboveL) return;

        Uri[] uris = null;
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    uris = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        uris[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    uris = new Uri[]{Uri.parse(dataString)};
            }
        }

        uploadMessageAboveL.onReceiveValue(uris);
        uploadMessageAboveL = null;
    }

    private void openImageChooser() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1001) {
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (uploadMessageAboveL != null) {
                handleFileChooserResult(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    public static void openWebPage(final Activity activity, String title, String url) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("URL", url);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        toolbar = binding.toolbar;
        titleView = binding.tvTitle;
        container = binding.container;
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().t(true);
            getSupportActionBar().u(true);
            getSupportActionBar().w(" ");
        }
        title = getIntent().getStringExtra("TITLE");
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.this.finish();
            }
        });
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(container, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setAgentWebWebSettings(createAgentWebSettings())
                .setWebViewClient(webViewClient)
                .setWebChromeClient(webChromeClient)
                .createAgentWeb().ready().go(getUrl());

    }

    @Override
    protected void initStatusBar() {
        h_2 mImmersionBar = h_2.h0(this);
        mImmersionBar.e0();
        mImmersionBar.b0(true);
        mImmersionBar.C(c.g.a.b_2.FLAG_HIDE_NAVIGATION_BAR); //隐藏底部NavigationBar
        mImmersionBar.n(false);
        mImmersionBar.D();
    }

    public IAgentWebSettings createAgentWebSettings() {
        return new AbsAgentWebSettings() {
            private AgentWeb mAgentWeb;

            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
                this.mAgentWeb = agentWeb;
            }

            @Override
            public WebListenerManager setDownloader(WebView webView, final DownloadListener downloadListener) {
                final Context context = WebActivity.this;
                return super.setDownloader(webView, new DefaultDownloadImpl(WebActivity.this, webView, this.mAgentWeb.getPermissionInterceptor()) {
                    @Override
                    protected ResourceRequest createResourceRequest(@NonNull String url) {
                        final ResourceRequest res = com.download.library.DownloadImpl.getInstance().with(context.getApplicationContext());
                        res.url(url);
                        res.quickProgress();
                        res.addHeader("", "");
                        res.setEnableIndicator(true);
                        res.autoOpenIgnoreMD5();
                        res.setRetry(5);
                        res.setBlockMaxTime(100000L);
                        return res;
                    }

                    @Override
                    protected void taskEnqueue(@NonNull ResourceRequest resourceRequest) {
                        resourceRequest.enqueue(new com.download.library.DownloadListenerAdapter() {
                            @Override
                            @DownloadingListener.MainThread
                            public void onProgress(@NonNull String path, long current, long total, long speed) {
                                super.onProgress(path, current, total, speed);
                            }

                            @Override
                            public boolean onResult(Throwable throwable, @Nullable Uri path, String url, @NonNull Extra extra) {
                                return super.onResult(throwable, path, url, extra);
                            }

                            @Override
                            public void onStart(@NonNull String url, @NonNull String userAgent, @NonNull String contentDisposition, @NonNull String mimetype, long contentLength, @NonNull Extra extra) {
                                super.onStart(url, userAgent, contentDisposition, mimetype, contentLength, extra);
                                r.p("下载开始...");
                            }
                        });
                    }
                });
            }
        };
    }

    @SuppressLint("WrongConstant")
    private void requestStoragePermission() {
        g_2 request = com.yanzhenjie.permission.b_2.b(this).a().a(f_2.a);
        request.b(list -> {
        });
        request.c(list -> {
        });
        request.start();
    }

    private StoragePermissionDialog permissionDialog;

    private void showPermissionDialog() {
        if (permissionDialog == null) {
            permissionDialog = new StoragePermissionDialog(this, this);
            permissionDialog.setMessage(getString(R.string.tip_send_pic_storage_perm));
        }
        if (!permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }

    @Override
    public void onConfirm() {
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        requestStoragePermission();
    }

    @Override
    public void onCancel() {
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
    }

    public String getUrl() {
        return getIntent().getStringExtra("URL");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (!agentWeb.back()) {
            finish();
        }
    }

    @Override
    protected WebLayoutBinding createBinding() {
        return WebLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        agentWeb.getWebLifeCycle().onDestroy();
        ActivityStack.remove(this);
    }

    @Override
    protected void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (this.agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
