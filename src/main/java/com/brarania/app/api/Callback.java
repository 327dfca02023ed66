/*
 * Receives a request's outcome: the failed call with its exception, or the response as text.
 */
package com.brarania.app.api;

import okhttp3.Call;

//网络请求回调

public interface Callback {

    void onError(Call call, Exception e);

    void onResponse(String response);
}
