// Stands in for AgentWeb's DefaultWebClient, of which the app only names OpenOtherPageWays.
// This stand-in never opens other apps, whichever way is set.
package com.just.agentweb;

public class DefaultWebClient {

    public enum OpenOtherPageWays {
        DISALLOW
    }
}
