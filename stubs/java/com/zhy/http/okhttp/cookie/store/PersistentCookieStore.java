// Stand-in for okhttputils' PersistentCookieStore: cookies kept in SharedPreferences, so they
// survive restarts; expired ones are dropped.
package com.zhy.http.okhttp.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class PersistentCookieStore implements CookieStore {

    private final SharedPreferences mPrefs;

    public PersistentCookieStore(Context context) {
        mPrefs = context.getSharedPreferences("CookiePrefsFile", Context.MODE_PRIVATE);
    }

    @Override
    public synchronized void add(HttpUrl url, List<Cookie> cookies) {
        SharedPreferences.Editor editor = mPrefs.edit();
        for (Cookie cookie : cookies) {
            editor.putString(cookie.domain() + "|" + cookie.path() + "|" + cookie.name(), cookie.toString());
        }
        editor.apply();
    }

    @Override
    public synchronized List<Cookie> get(HttpUrl url) {
        List<Cookie> list = new ArrayList<>();
        SharedPreferences.Editor editor = mPrefs.edit();
        for (Map.Entry<String, ?> e : mPrefs.getAll().entrySet()) {
            String domain = e.getKey().substring(0, e.getKey().indexOf('|'));
            Cookie cookie = Cookie.parse(new HttpUrl.Builder().scheme("http").host(domain).build(),
                    String.valueOf(e.getValue()));
            if (cookie == null || cookie.expiresAt() < System.currentTimeMillis()) {
                editor.remove(e.getKey());
            } else if (cookie.matches(url)) {
                list.add(cookie);
            }
        }
        editor.apply();
        return list;
    }
}
