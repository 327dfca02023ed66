/*
 * Implements the update library's HttpManager with OkHttpUtils. Each method builds a request, runs
 * it asynchronously and passes the outcome to the library's callback. Errors reach the callback
 * only as e.getMessage(), which can be null.
 */
package com.brarania.app.util;

import com.vector.update_app.HttpManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 自定义异步请求
 */
public class UpdateAppHttpUtil implements HttpManager {

    @Override
    public void asyncGet(String url, Map<String, String> params, final Callback callBack) {
        // The params map is attached to the GET request.
        OkHttpUtils.get().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                callBack.onResponse(response);
            }
        });
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, final Callback callBack) {
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                callBack.onResponse(response);
            }
        });
    }

    @Override
    public void download(String url, String path, String fileName, final FileCallback callback) {
        // FileCallBack writes the response body to fileName inside the path directory, then hands
        // the finished File to onResponse.
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(path,fileName) {
            @Override
            public void inProgress(float progress, long total, int id) {
                // Calls the base method first, then forwards progress and total bytes.
                super.inProgress(progress, total, id);
                callback.onProgress(progress,total);
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onError(e.getMessage());
            }

            @Override
            public void onResponse(File file, int id) {
                callback.onResponse(file);
            }

            @Override
            public void onBefore(Request request, int id) {
                // Notifies the caller just before the request starts.
                super.onBefore(request, id);
                callback.onBefore();
            }
        });
    }
}
