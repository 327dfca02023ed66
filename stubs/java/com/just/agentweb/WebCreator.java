// Stands in for AgentWeb's WebCreator: gives the WebView AgentWeb made.
package com.just.agentweb;

import android.webkit.WebView;

public interface WebCreator {

    WebView getWebView();
}
