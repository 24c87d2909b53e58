// Stand-in for AgentWeb 4.1.x (com.github.Justson.AgentWeb:agentweb-core, not served by Maven Central):
// WebViewClient, the app's hook into page loading (a plain android.webkit.WebViewClient here).
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
