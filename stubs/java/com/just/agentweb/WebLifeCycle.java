// Stands in for AgentWeb's WebLifeCycle: the activity's pause/resume/destroy passed to the WebView.
package com.just.agentweb;

public interface WebLifeCycle {

    void onPause();

    void onResume();

    void onDestroy();
}
