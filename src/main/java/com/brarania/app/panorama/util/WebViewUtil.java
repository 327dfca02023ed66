package com.brarania.app.panorama.util;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Settings the panorama pages need on top of the web view's own: scripts, DOM storage, mixed
 * content and a page-wide viewport.
 */
public class WebViewUtil {

    private final WebView mWebView;

    public WebViewUtil(WebView webView) {
        mWebView = webView;
    }

    public void init() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }
}
