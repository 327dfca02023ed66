/*
 * Runs a queue of UploadPhotoTasks in order. For each task, QiniuUtils uploads the images, then
 * the keys and remarks of the task's unbound records are sent to the server with
 * updateReportImgInfo. If the server accepts them, the records are marked bound and the next task
 * starts. The head of mTasks is the task in progress, and it is removed only when that task
 * finishes. An expired token leads to fetching a new one and retrying the same task; any other
 * failure clears the queue and calls onFailed. Callers chain addTask and setListener, then call
 * startUpload.
 */
package com.brarania.app.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.brarania.app.api.BaseApi;
import com.brarania.app.api.StringCallback;
import com.brarania.app.bean.UpdateImage;
import com.brarania.app.bean.UploadPhotoTask;
import com.brarania.app.bean.UploadPicture;
import com.brarania.app.model.BaseResult;
import com.brarania.app.model.QiniuToken;
import com.brarania.app.model.RemarkInfo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.litepal.LitePal;

public class UploadPhotoUtils {

    public interface UploadListener {
        void onSucceed();

        void onFailed(String err);
    }

    private Context mContext;
    private UploadListener mListener;

    /**
     * Single shared instance. It keeps the Context from the first getInstance call, and later
     * calls' contexts are ignored.
     */
    private static UploadPhotoUtils sUploadPhotoUtils;

    private List<UploadPhotoTask> mTasks = new ArrayList<>();

    private UploadPhotoUtils(Context context) {
        mContext = context;
    }

    public static UploadPhotoUtils getInstance(Context context) {
        if (sUploadPhotoUtils == null) {
            sUploadPhotoUtils = new UploadPhotoUtils(context);
        }
        return sUploadPhotoUtils;
    }

    /**
     * Tasks with an empty path list are not queued.
     */
    public UploadPhotoUtils addTask(UploadPhotoTask task) {
        if (!task.getPaths().isEmpty()) {
            mTasks.add(task);
        }
        return this;
    }

    public UploadPhotoUtils setListener(UploadListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * An empty queue reports success at once.
     */
    public void startUpload() {
        if (mTasks.isEmpty()) {
            if (mListener != null) {
                mListener.onSucceed();
            }
        } else {
            uploadQiniu(mTasks.get(0));
        }
    }

    private void uploadQiniu(final UploadPhotoTask task) {
        // The token is read from preferences on every call, so a retry after a refresh uses the
        // new token.
        QiniuUtils.startUpload(task, PrefUtils.getQiniu(mContext), new QiniuUtils.QiniuListener() {
            @Override
            public void uploadSuccess(final List<UploadPicture> paths) {
                // No unbound records means there is nothing to report to the server, so the task
                // counts as done.
                if (paths == null || paths.isEmpty()) {
                    if (!mTasks.isEmpty()) {
                        mTasks.remove(0);
                    }
                    if (mTasks.isEmpty()) {
                        if (mListener != null) {
                            mListener.onSucceed();
                        }
                    } else {
                        uploadQiniu(mTasks.get(0));
                    }
                } else {
                    // Both lists are built from the same records in the same order, and each
                    // remark is tied to its image by the Qiniu key.
                    List<String> urls = new ArrayList<>();
                    List<RemarkInfo> remark = new ArrayList<>();
                    for (UploadPicture picture : paths) {
                        urls.add(picture.getKey());

                        RemarkInfo info = new RemarkInfo();
                        info.setInfo(picture.getRemark());
                        info.setKey(picture.getKey());
                        remark.add(info);
                    }

                    UpdateImage updateImage = new UpdateImage();
                    updateImage.setRecordId(task.getRecordId());
                    updateImage.setType(task.getType());
                    updateImage.setUrlList(urls);
                    updateImage.setRemarks(remark);

                    BaseApi.updateReportImgInfo(JsonUtils.toJson(updateImage), new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            notifyError(e.getMessage());
                        }

                        @Override
                        public void onResponse(String response) {
                            // A null result means the response could not be parsed.
                            BaseResult result = JsonUtils.fromJson(response, new TypeToken<BaseResult<Object>>() {
                            }.getType());
                            if (result == null) {
                                notifyError("系统错误");
                            } else {
                                if (result.isSuccess()) {
                                    // Marking the rows bound keeps getUploadPicture from returning
                                    // them again for this record and type.
                                    for (UploadPicture picture : paths) {
                                        picture.setBind(true);
                                    }
                                    LitePal.saveAll(paths);
                                    if (!mTasks.isEmpty()) {
                                        mTasks.remove(0);
                                    }
                                    if (mTasks.isEmpty()) {
                                        if (mListener != null) {
                                            mListener.onSucceed();
                                        }
                                    } else {
                                        uploadQiniu(mTasks.get(0));
                                    }
                                } else {
                                    notifyError(result.getMessage());
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void uploadFailure(String message) {
                // Only a failure whose text contains "expired token" starts a token refresh. The
                // retry repeats the same task, and files already recorded in LitePal are skipped
                // as duplicates.
                if (!TextUtils.isEmpty(message) && message.contains("expired token")) {
                    BaseApi.retrieveQiniuToken(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            notifyError(e.getMessage());
                        }

                        @Override
                        public void onResponse(String response) {
                            BaseResult<QiniuToken> result = JsonUtils.fromJson(response,
                                    new TypeToken<BaseResult<QiniuToken>>() {
                                    }.getType());
                            if (result == null) {
                                notifyError("获取上传token错误");
                            } else {
                                if (result.isSuccess()) {
                                    // The new token is stored before the retry, because
                                    // uploadQiniu reads it from preferences.
                                    PrefUtils.setQiniuToken(mContext, result.getData().getUp_token());
                                    uploadQiniu(task);
                                } else {
                                    notifyError(result.getMessage());
                                }
                            }
                        }
                    });
                } else {
                    notifyError(message);
                }
            }
        });
    }

    /**
     * Clears the whole queue, so tasks after the failed one are dropped. The listener is kept for
     * the next startUpload.
     */
    public void notifyError(String message) {
        mTasks.clear();
        if (mListener != null) {
            mListener.onFailed(message);
        }
    }

}
