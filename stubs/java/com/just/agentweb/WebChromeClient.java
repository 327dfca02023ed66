// Stands in for AgentWeb's WebChromeClient: the app's chrome client, which AgentWeb calls on
// from its own (progress bar, file chooser).
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
