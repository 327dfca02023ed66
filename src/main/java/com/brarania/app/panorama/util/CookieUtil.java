package com.brarania.app.panorama.util;

import android.webkit.CookieManager;
import android.webkit.WebView;

import java.util.List;

/**
 * Hands a login to web pages as cookies.
 */
public class CookieUtil {

    private static final CookieUtil sInstance = new CookieUtil();

    public static CookieUtil getInstance() {
        return sInstance;
    }

    /**
     * Sets each "k=v" of the "&"-joined cookies on every url. For example "a=1&b=2" sets the
     * cookies a and b.
     */
    public void syncCookie(WebView webView, List<String> urls, String cookies) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        for (String url : urls) {
            for (String cookie : cookies.split("&")) {
                cookieManager.setCookie(url, cookie);
            }
        }
        cookieManager.flush();
    }
}
