// Stand-in for AgentWeb 4.1.x (com.github.Justson.AgentWeb:agentweb-core, not served by Maven Central):
// AgentWeb, a WebView put into the app's container with a progress indicator over it, its settings, clients and
// download listener set, and back/key/life-cycle handling; built as
// with(activity).setAgentWebParent(..).useDefaultIndicator()...createAgentWeb().ready().go(url).
package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public final class AgentWeb {
    private final Activity mActivity;
    private final WebView mWebView;
    private final IAgentWebSettings mAgentWebSettings;
    private final android.webkit.WebViewClient mWebViewClient;
    private final android.webkit.WebChromeClient mWebChromeClient;
    private PermissionInterceptor mPermissionInterceptor; // the builder calls the app makes set none
    private final WebLifeCycle mWebLifeCycle;

    private AgentWeb(CommonBuilder builder) {
        mActivity = builder.activity;
        mWebView = new WebView(mActivity);
        FrameLayout frame = new FrameLayout(mActivity);
        frame.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ProgressBar indicator = null;
        if (builder.useDefaultIndicator) {
            indicator = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            int height = (int) (3 * mActivity.getResources().getDisplayMetrics().density);
            frame.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        builder.parent.addView(frame, builder.layoutParams);
        mAgentWebSettings = builder.agentWebSettings != null ? builder.agentWebSettings : new AbsAgentWebSettings() {
            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
            }
        };
        mWebViewClient = builder.webViewClient != null ? builder.webViewClient : new WebViewClient();
        WebChromeClient chromeClient = builder.webChromeClient != null ? builder.webChromeClient : new WebChromeClient();
        chromeClient.mIndicator = indicator;
        mWebChromeClient = chromeClient;
        mWebLifeCycle = new WebLifeCycle(mWebView);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    AgentWeb ready() {
        mAgentWebSettings.toSetting(mWebView);
        WebListenerManager manager = mAgentWebSettings instanceof WebListenerManager
                ? (WebListenerManager) mAgentWebSettings : null;
        if (mAgentWebSettings instanceof AbsAgentWebSettings) {
            ((AbsAgentWebSettings) mAgentWebSettings).bindAgentWeb(this);
        }
        if (manager != null) {
            manager.setDownloader(mWebView, new DefaultDownloadImpl(mActivity, mWebView, mPermissionInterceptor));
            manager.setWebChromeClient(mWebView, mWebChromeClient);
            manager.setWebViewClient(mWebView, mWebViewClient);
        } else {
            mWebView.setDownloadListener(new DefaultDownloadImpl(mActivity, mWebView, mPermissionInterceptor));
            mWebView.setWebChromeClient(mWebChromeClient);
            mWebView.setWebViewClient(mWebViewClient);
        }
        return this;
    }

    void go(String url) {
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    /** Goes back in the page history; false when there is nothing to go back to. */
    public boolean back() {
        // This only steps back in page history. AgentWeb's back() first lets an open full-screen
        // video close, and steps back only when nothing was closed.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public WebLifeCycle getWebLifeCycle() {
        return mWebLifeCycle;
    }

    public PermissionInterceptor getPermissionInterceptor() {
        return mPermissionInterceptor;
    }

    public static final class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            return new IndicatorBuilder(new CommonBuilder(activity, parent, layoutParams));
        }
    }

    public static final class IndicatorBuilder {
        private final CommonBuilder builder;

        IndicatorBuilder(CommonBuilder builder) {
            this.builder = builder;
        }

        public CommonBuilder useDefaultIndicator() {
            builder.useDefaultIndicator = true;
            return builder;
        }
    }

    public static final class CommonBuilder {
        private final Activity activity;
        private final ViewGroup parent;
        private final ViewGroup.LayoutParams layoutParams;
        private boolean useDefaultIndicator;
        private IAgentWebSettings agentWebSettings;
        private android.webkit.WebViewClient webViewClient;
        private WebChromeClient webChromeClient;

        CommonBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.activity = activity;
            this.parent = parent;
            this.layoutParams = layoutParams;
        }

        public CommonBuilder setAgentWebWebSettings(IAgentWebSettings agentWebSettings) {
            this.agentWebSettings = agentWebSettings;
            return this;
        }

        public CommonBuilder setWebViewClient(android.webkit.WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }
}
