// Stand-in for okhttputils' builder base (com.zhy.http.okhttp.builder.OkHttpRequestBuilder): url and headers.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Request;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {

    protected String mUrl;
    protected final Request.Builder mRequest = new Request.Builder();

    @SuppressWarnings("unchecked")
    public T url(String url) {
        mUrl = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addHeader(String key, String value) {
        // Keeps every value of a repeated header name, while okhttputils keeps only the last.
        mRequest.addHeader(key, value);
        return (T) this;
    }

    public abstract RequestCall build();
}
