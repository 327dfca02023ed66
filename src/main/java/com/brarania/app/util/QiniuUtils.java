/*
 * Uploads a task's image files to Qiniu one at a time, saves each successful upload as an
 * UploadPicture row through LitePal, and then gives the listener the task's rows that are not yet
 * bound. The public startUpload sets the shared static state (sTask, sRun, sPaths) and starts the
 * private startUpload, which takes files from the head of sPaths and calls itself for the next
 * one. sRun works as a run counter: each new task increments it, and a callback from an earlier
 * run that sees a different value stops advancing the queue. All state is static, so only the most
 * recent task's queue is active.
 */
package com.brarania.app.util;

import android.os.Handler;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.brarania.app.ProjectApp;
import com.brarania.app.bean.UploadPhotoTask;
import com.brarania.app.bean.UploadPicture;
import com.brarania.app.config.Constants;
import com.brarania.app.model.ImageInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.litepal.LitePal;

public class QiniuUtils {

    public interface QiniuListener {
        void uploadSuccess(List<UploadPicture> paths);

        void uploadFailure(String message);
    }

    /**
     * Formats the current time to the millisecond for the middle part of each upload key.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
    private static UploadManager sUploadManager = new UploadManager();
    private static List<ImageInfo> sPaths = new ArrayList<>();
    private static UploadPhotoTask sTask;
    /**
     * Run counter that lets callbacks tell whether their task is still the current one.
     */
    private static int sRun;

    /**
     * Created with no Looper argument, so it binds to the looper of the thread that first loads
     * this class. Failure reports are posted through it.
     */
    private static Handler handler = new Handler();

    /**
     * Uploads the head of sPaths, removes it, then recurses on the next one. When the queue is
     * empty it reports the task's unbound records. A file that is missing, or already recorded
     * with the same gmtCreate and path, is skipped without uploading. An upload that finishes after
     * a newer task has started is recorded but leaves the newer task's queue alone.
     */
    private static void startUpload(final ImageInfo imageInfo, final String token, final QiniuListener listener) {
        // Captured now so the asynchronous completion can compare it with sRun later.
        final int run = sRun;
        File file = new File(imageInfo.getImgurl());
        // An existing row with the same creation time and path means this file was already
        // uploaded in an earlier run.
        UploadPicture picture = LitePal.where("datetime = ? and path = ?",
                String.valueOf(imageInfo.getGmtCreate()), imageInfo.getImgurl()).findFirst(UploadPicture.class);
        if (file.exists() && picture == null) {
            // Math.random() * 9 + 1 lies in [1, 10), so after multiplying by 100000 and
            // truncating, the value is a six-digit number from 100000 to 999999.
            int rand = (int) ((Math.random() * 9 + 1) * 100000);
            // For a panorama image the key is "panorama_" + phone + "_android_" + timestamp + "_"
            // + the six-digit number. Any other type uses "piping" as the prefix.
            String key = (imageInfo.getType() == Constants.IMG_TYPE_PANORMA ? "panorama" : "piping") + "_"
                    + PrefUtils.getUser(ProjectApp.getInstance()).getPhone() + "_android_" + sdf.format(new Date())
                    + "_" + rand;
            sUploadManager.put(imageInfo.getImgurl(), key, token, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    if (info.isOK()) {
                        UploadPicture picture = new UploadPicture();
                        picture.setDatetime(imageInfo.getGmtCreate());
                        picture.setRecordId(imageInfo.getRecordId());
                        picture.setPath(imageInfo.getImgurl());
                        picture.setRemark(imageInfo.getRemark());
                        picture.setType(imageInfo.getType());
                        picture.setKey(key);
                        // Saved before the run check, so an upload that finishes late is still
                        // recorded and the duplicate check will skip it next time.
                        picture.save();
                        if (run != sRun) {
                            return;
                        }
                        if (!sPaths.isEmpty()) {
                            sPaths.remove(0);
                        }
                        if (sPaths.isEmpty()) {
                            if (listener != null) {
                                listener.uploadSuccess(getUploadPicture());
                            }
                        } else {
                            startUpload(sPaths.get(0), token, listener);
                        }
                    } else if (run == sRun) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.uploadFailure(info.toString());
                                }
                            }
                        });
                    }
                }
            }, null);
        } else {
            if (!sPaths.isEmpty()) {
                sPaths.remove(0);
            }
            if (sPaths.isEmpty()) {
                if (listener != null) {
                    listener.uploadSuccess(getUploadPicture());
                }
            } else {
                startUpload(sPaths.get(0), token, listener);
            }
        }
    }

    /**
     * Incrementing sRun here makes the pending callbacks of any earlier task stop advancing the
     * queue.
     */
    public static synchronized void startUpload(UploadPhotoTask task, String token, QiniuListener listener) {
        sTask = task;
        sRun++;
        if (sTask.getPaths() == null) {
            if (listener != null) {
                listener.uploadFailure("NULL paths!");
            }
        } else {
            sPaths.clear();
            // With no files to upload, the task's existing unbound records are reported at once.
            if (sTask.getPaths().isEmpty()) {
                if (listener != null) {
                    listener.uploadSuccess(getUploadPicture());
                }
            } else {
                sPaths.addAll(sTask.getPaths());
                startUpload(sPaths.get(0), token, listener);
            }
        }
    }

    /**
     * Returns every unbound row for the current task's recordId and type, including rows saved in
     * earlier runs. Returns an empty list if no task has been started yet.
     */
    private static List<UploadPicture> getUploadPicture() {
        if (sTask == null) {
            return new ArrayList<>();
        } else {
            return LitePal.where("recordId = ? and type = ? and isBind = 0", String.valueOf(sTask.getRecordId()),
                    String.valueOf(sTask.getType())).find(UploadPicture.class);
        }
    }

}
