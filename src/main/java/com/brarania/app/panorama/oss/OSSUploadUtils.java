/*
 * Callers set a Listener and then call uploadFiles. The listener and the panorama domain are
 * captured at that moment, so a later setListener does not redirect a batch that is already
 * running. Each file is sent with a blocking PUT of its raw bytes, and progress, failure and
 * completion all pass through post or the main-thread Handler. genObjectKey is a static helper
 * that builds the key each UploadFile is sent under.
 */
package com.brarania.app.panorama.oss;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brarania.app.util.DomainUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads panorama images, one after another on a worker thread, to the new panorama platform's
 * object storage (PUT {panorama domain}/oss/{objectKey}). Every callback runs on the main thread.
 */
public class OSSUploadUtils {

    /**
     * Created lazily in getInstance and never cleared, so one OkHttp client and one Handler serve
     * every upload in the process.
     */
    private static OSSUploadUtils sInstance;
    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Context mContext;
    private Listener mListener;

    /**
     * Keeps only the application Context, so an Activity passed in is not held by the singleton.
     */
    private OSSUploadUtils(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * synchronized so that concurrent first calls build just one instance; later calls ignore
     * their context argument.
     */
    public static synchronized OSSUploadUtils getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new OSSUploadUtils(context);
        }
        return sInstance;
    }

    /**
     * Returns this so that setListener(...).uploadFiles(...) can be chained.
     */
    public OSSUploadUtils setListener(Listener listener) {
        mListener = listener;
        return this;
    }

    /**
     * A key under the user's folder, unique per upload, keeping the file's extension. For example
     * user 7 and "/sdcard/a.jpg" give "pano/7/3f2a...9c.jpg".
     */
    public static String genObjectKey(String userId, String localPath) {
        // The extension is taken only when the last dot comes after the last slash. For
        // "/sdcard/a.jpg" the dot is at 9 and the slash at 7, giving ".jpg", while "/sd.card/a"
        // has its dot before the slash and gets no suffix.
        int dot = localPath.lastIndexOf('.');
        String suffix = dot > localPath.lastIndexOf('/') && dot >= 0 ? localPath.substring(dot) : "";
        // The random UUID with its dashes removed gives 32 hex characters, so two uploads of the
        // same file still get different keys.
        return "pano/" + userId + "/" + UUID.randomUUID().toString().replace("-", "") + suffix;
    }

    /**
     * Stops at the first file that fails and reports it with onFailed; otherwise onComplete gets
     * every file.
     */
    public void uploadFiles(final List<UploadFile> files) {
        // Snapshot taken on the caller's thread; the worker and all its callbacks use this
        // listener even if setListener is called again.
        final Listener listener = mListener;
        final String domain = new DomainUtils(mContext).getPanoramaDomain();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<UploadFile> uploaded = new ArrayList<>();
                // The list is read from the worker thread while the upload runs, so it must stay
                // unchanged until a callback reports the end.
                for (int i = 0; i < files.size(); i++) {
                    UploadFile file = files.get(i);
                    // Counts from 1: the second of five files is announced as 2/5 before its PUT
                    // starts.
                    post(listener, "正在上传第" + (i + 1) + "/" + files.size() + "张全景图片", null);
                    Request request = new Request.Builder()
                            .url(domain + "/oss/" + file.getObjectKey())
                            .put(RequestBody.create(MediaType.parse("application/octet-stream"), new File(file.getLocalPath())))
                            .build();
                    // try-with-resources closes the Response and its body whether or not the
                    // status was successful.
                    try (Response response = mClient.newCall(request).execute()) {
                        // A non-2xx status ends the whole batch. Files already sent stay on the
                        // server, but onComplete is not called.
                        if (!response.isSuccessful()) {
                            post(listener, null, "全景图片上传失败：" + response.code());
                            return;
                        }
                    } catch (Exception e) {
                        // Any exception, such as a missing local file or a network error, passes
                        // its message to post and stops the batch.
                        post(listener, null, e.getMessage());
                        return;
                    }
                    // Only files whose PUT succeeded are added, so when the loop finishes this
                    // list matches the input in the same order.
                    uploaded.add(file);
                }
                // Reached only after every file has succeeded. An empty input skips the loop and
                // completes at once with an empty list.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onComplete(uploaded);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * A non-null failure is delivered as onFailed; otherwise progress is delivered as onProgress.
     */
    private void post(final Listener listener, final String progress, final String failure) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // With no listener set, events are dropped, but the upload itself still runs to
                // the end.
                if (listener == null) {
                    return;
                }
                if (failure != null) {
                    listener.onFailed(failure);
                } else {
                    listener.onProgress(progress);
                }
            }
        });
    }

    public interface Listener {
        void onFailed(String msg);

        void onComplete(List<UploadFile> uploaded);

        void onProgress(String msg);
    }
}
