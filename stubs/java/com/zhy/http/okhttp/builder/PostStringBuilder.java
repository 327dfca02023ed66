// Stand-in for okhttputils' PostStringBuilder: a POST with a raw string body of the given media type.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {

    private String mContent;
    private MediaType mMediaType = MediaType.parse("text/plain;charset=utf-8");

    public PostStringBuilder content(String content) {
        mContent = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        mMediaType = mediaType;
        return this;
    }

    @Override
    public RequestCall build() {
        return new RequestCall(mRequest.url(mUrl).post(RequestBody.create(mMediaType, mContent)).build());
    }
}
