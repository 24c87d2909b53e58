// Stand-in for AgentWeb 4.1.x (com.github.Justson.AgentWeb:agentweb-core, not served by Maven Central):
// PermissionInterceptor, asked before a web page's action that needs permissions; true stops the action.
package com.just.agentweb;

public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}
