// Stand-in for AgentWeb 4.1.x (com.github.Justson.AgentWeb:agentweb-core, not served by Maven Central):
// IAgentWebSettings, which sets up a WebView's WebSettings.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public interface IAgentWebSettings<T extends WebSettings> {
    IAgentWebSettings toSetting(WebView webView);

    T getWebSettings();
}
