/*
 * Sends requests to the pressure-test backend over the shared OkHttp client and reports each
 * outcome on the main thread. Every request goes through builder, which prefixes ROOT and adds the
 * Token header, and then through execute, which enqueues the call. Codes outside 2xx, read errors
 * and network failures all become onError; a successful body becomes onResponse.
 */
package com.brarania.app.util;

import android.os.Handler;
import android.os.Looper;

import com.brarania.app.api.Callback;
import com.brarania.app.config.Constants;
import com.icatch.panorama.ContextProvider;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 后台接口请求：相对路径拼在压力测试后台域名后面，带登录 Token，结果回到主线程。
 */
public class HttpUtils {

    /**
     * Resolved once, when the class is first used, by reading the domain file synchronously; it is
     * an empty string if that file cannot be read.
     */
    public static String ROOT = new DomainUtils(ContextProvider.get().getContext()).getPressureDomain();

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static Handler sHandler = new Handler(Looper.getMainLooper());

    public static void get(String path, Callback callback) {
        execute(builder(path).get(), callback);
    }

    public static void post(String path, String json, Callback callback) {
        execute(builder(path).post(RequestBody.create(JSON, json)), callback);
    }

    public static void post(String path, Callback callback) {
        // Sends an empty body with no content type, for POST endpoints that take no payload.
        execute(builder(path).post(RequestBody.create(null, new byte[0])), callback);
    }

    public static void upload(String path, List<String> paths, Callback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String p : paths) {
            File file = new File(p);
            // The first missing file ends the upload with onError before any request is sent, and
            // the call argument passed is null.
            if (!file.exists()) {
                sendError(null, new IOException(Constants.FILE_NOT_EXISTED), callback);
                return;
            }
            // Every file goes under the same form field name "file", each keeping its own file
            // name.
            body.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        execute(builder(path).post(body.build()), callback);
    }

    private static Request.Builder builder(String path) {
        // Constants.TOKEN is read each time a request is built, so a token changed after login
        // applies to later calls.
        return new Request.Builder().url(ROOT + path).header("Token", Constants.TOKEN);
    }

    private static void execute(Request.Builder builder, final Callback callback) {
        OkHttpUtils.getOkHttpClient().newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(call, e, callback);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    // isSuccessful covers codes 200 to 299; any other code reaches onError with
                    // the code in its message.
                    if (!response.isSuccessful()) {
                        sendError(call, new IOException("服务器错误：" + response.code()), callback);
                        return;
                    }
                    // The body is read here on OkHttp's background thread, because string() blocks
                    // on the network.
                    final String body = response.body().string();
                    sHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(body);
                        }
                    });
                } catch (IOException e) {
                    sendError(call, e, callback);
                } finally {
                    // Closes the response on every path, including the early return for a bad
                    // code.
                    response.close();
                }
            }
        });
    }

    private static void sendError(final Call call, final Exception e, final Callback callback) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e);
            }
        });
    }
}
