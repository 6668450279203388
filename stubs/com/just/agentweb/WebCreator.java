// Stand-in for AgentWeb's com.just.agentweb.WebCreator (Justson/AgentWeb, not served by any registry):
// hands out the WebView an AgentWeb made.
package com.just.agentweb;

import android.webkit.WebView;

public interface WebCreator {
    WebView getWebView();
}
