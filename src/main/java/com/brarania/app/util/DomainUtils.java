/*
 * Reads server domains from a properties file in the assets and hands them out either
 * synchronously or through a callback. Both paths share the static sProperties. The synchronous
 * getters load it once and reuse it, while getDomain reloads it on a worker thread on every call
 * and replaces the cached copy. Missing keys and read failures come back as empty strings, and
 * isNewPanoramaPlatform treats those as no match.
 */
package com.brarania.app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 服务器域名：压力测试后台和全景平台的地址，来自随应用发布的 assets/domain.properties。
 */
public class DomainUtils {

    private static final String FILE_NAME = "domain.properties";

    public static class DomainInfo {
        private String pressure_domain;
        private String panorama_domain;

        @Override
        public String toString() {
            return "DomainInfo{pressure_domain=" + pressure_domain + ", panorama_domain=" + panorama_domain + "}";
        }
    }

    public interface onDomainInfoCallBack {
        void onFailed(String msg);

        void onSucceeded(DomainInfo data);
    }

    /**
     * Cache shared by all instances; it stays null until the first successful load.
     */
    private static Properties sProperties;

    private Context mContext;

    public DomainUtils(Context context) {
        // Keeps the application context when there is one, so the instance does not hold on to an
        // Activity.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private Properties load() throws IOException {
        Properties properties = new Properties();
        InputStream in = mContext.getAssets().open(FILE_NAME);
        try {
            properties.load(in);
        } finally {
            in.close();
        }
        return properties;
    }

    /**
     * A failed load leaves the cache null, so the next call tries to read the file again.
     */
    private String get(String key) {
        if (sProperties == null) {
            try {
                sProperties = load();
            } catch (IOException e) {
                return "";
            }
        }
        return sProperties.getProperty(key, "");
    }

    /**
     * 在后台线程读取域名，结果回到主线程
     */
    public void getDomain(final onDomainInfoCallBack callBack) {
        // The Handler is built on the calling thread but bound to the main looper, so both
        // callbacks run on the main thread whatever thread called getDomain.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    sProperties = load();
                    final DomainInfo info = new DomainInfo();
                    info.pressure_domain = sProperties.getProperty("pressure_domain", "");
                    info.panorama_domain = sProperties.getProperty("panorama_domain", "");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSucceeded(info);
                        }
                    });
                } catch (final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailed(e.getMessage());
                        }
                    });
                }
            }
        }).start();
    }

    public String getPressureDomain() {
        return get("pressure_domain");
    }

    public String getPanoramaDomain() {
        return get("panorama_domain");
    }

    public boolean isNewPanoramaPlatform(String url) {
        String domain = getPanoramaDomain();
        // With the domain "abc", the url "abcdef" gives true; an empty configured domain gives
        // false for every url, and so does a null url.
        return url != null && !domain.isEmpty() && url.startsWith(domain);
    }
}
