// Stand-in for AgentWeb's com.just.agentweb.WebLifeCycle (Justson/AgentWeb, not served by any registry):
// the page lifecycle calls an AgentWeb passes on to its WebView.
package com.just.agentweb;

public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
