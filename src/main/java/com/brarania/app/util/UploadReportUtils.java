/*
 * Sends a queue of report upload tasks to the server one at a time and reports the combined
 * outcome to a single listener. Callers add tasks to the shared instance, set a listener, then
 * call startUpload. Each task the server accepts is removed from the head of the queue and the
 * next one is sent, so tasks go out in the order they were added. The first failure clears the
 * queue and passes its message on, so any later tasks are not sent.
 */
package com.brarania.app.util;

import com.google.gson.reflect.TypeToken;
import com.brarania.app.api.BaseApi;
import com.brarania.app.api.StringCallback;
import com.brarania.app.bean.UploadReportTask;
import com.brarania.app.event.ServiceEvent;
import com.brarania.app.model.BaseResult;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class UploadReportUtils {

    /**
     * Created lazily by getInstance; its task list and listener carry over from one upload run to
     * the next.
     */
    private static UploadReportUtils sUploadReportUtils;
    /**
     * Holds one listener at a time, and setListener replaces any earlier one; both notify methods
     * skip the call when it is null.
     */
    private UploadListener mListener;

    /**
     * Pending tasks in send order. The head is the task in flight, and it stays in the list until
     * its reply reports success.
     */
    private List<UploadReportTask> mTasks = new ArrayList<>();

    public static UploadReportUtils getInstance() {
        if (sUploadReportUtils == null)
            sUploadReportUtils = new UploadReportUtils();
        return sUploadReportUtils;
    }

    /**
     * Only queues the task; nothing is sent until startUpload. Returns this so calls chain, as in
     * getInstance().addTask(a).addTask(b).setListener(l).startUpload().
     */
    public UploadReportUtils addTask(UploadReportTask task) {
        mTasks.add(task);
        return this;
    }

    public UploadReportUtils setListener(UploadListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * An empty queue counts as success at once. Otherwise only the head is sent here, and the
     * callbacks send the rest.
     */
    public void startUpload() {
        if (mTasks.isEmpty()) {
            if (mListener != null)
                mListener.onSucceed();
        } else {
            upload(mTasks.get(0));
        }
    }

    /**
     * The task's step picks the endpoint. The four branches differ only in the request made, and
     * only the STEP_DAXX branch also posts an event on success.
     */
    private void upload(final UploadReportTask task) {
        if (task.getStep() == UploadReportTask.STEP_DAXX)
            BaseApi.updateServiceCard(task.getParam(), new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    // A transport error goes through notifyError, which also drops all remaining
                    // tasks.
                    notifyError(e.getMessage());
                }

                @Override
                public void onResponse(String response) {
                    // A null parse result is treated as a failure with a fixed message, so the
                    // result is never dereferenced when it is null.
                    BaseResult<Object> result = JsonUtils.fromJson(response, new TypeToken<BaseResult<Object>>() {
                    }.getType());
                    if (result == null) {
                        notifyError("系统错误");
                        return;
                    }
                    if (result.isSuccess()) {
                        // The updated service order is announced on the default EventBus before
                        // the queue advances, so subscribers hear of each accepted card update
                        // even if a later task fails.
                        EventBus.getDefault().post(new ServiceEvent(task.getServiceOrder()));
                        // The head is the task just confirmed. The empty check covers a queue
                        // already cleared meanwhile, for example by a call to notifyError.
                        if (!mTasks.isEmpty()) {
                            mTasks.remove(0);
                        }
                        // Trace with tasks A, B, C: A succeeds and is removed, then B is sent; if
                        // B fails, notifyError clears B and C and the listener gets B's message,
                        // so C is never sent.
                        if (mTasks.isEmpty())
                            notifySucceed();
                        else
                            upload(mTasks.get(0));

                    } else {
                        // A rejection from the server passes the server's own message to the
                        // listener.
                        notifyError(result.getMessage());
                    }
                }
            });
        else if (task.getStep() == UploadReportTask.STEP_SYXX) {
            // Same flow as the branch above, without the event post.
            BaseApi.uploadPressureReport(task.getParam(), new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    notifyError(e.getMessage());
                }

                @Override
                public void onResponse(String response) {
                    BaseResult<Object> result = JsonUtils.fromJson(response, new TypeToken<BaseResult<Object>>() {
                    }.getType());
                    if (result == null) {
                        notifyError("系统错误");
                        return;
                    }
                    if (result.isSuccess()) {
                        if (!mTasks.isEmpty()) {
                            mTasks.remove(0);
                        }
                        if (mTasks.isEmpty()) {
                            notifySucceed();
                        } else {
                            upload(mTasks.get(0));
                        }
                    } else {
                        notifyError(result.getMessage());
                    }
                }
            });
        } else if (task.getStep() == UploadReportTask.STEP_FWXX)
            BaseApi.uploadProprietorHouseInfo(task.getParam(), new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    notifyError(e.getMessage());
                }

                @Override
                public void onResponse(String response) {
                    BaseResult<Object> result = JsonUtils.fromJson(response, new TypeToken<BaseResult<Object>>() {
                    }.getType());
                    if (result == null) {
                        notifyError("系统错误");
                        return;
                    }
                    if (result.isSuccess()) {
                        if (!mTasks.isEmpty()) {
                            mTasks.remove(0);
                        }
                        if (mTasks.isEmpty()) {
                            notifySucceed();
                        } else {
                            upload(mTasks.get(0));
                        }
                    } else {
                        notifyError(result.getMessage());
                    }
                }
            });
        else if (task.getStep() == UploadReportTask.STEP_SQSH)
            BaseApi.applyReview(task.getParam(), new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    notifyError(e.getMessage());
                }

                @Override
                public void onResponse(String response) {
                    BaseResult<Object> result = JsonUtils.fromJson(response, new TypeToken<BaseResult<Object>>() {
                    }.getType());
                    if (result == null) {
                        notifyError("系统错误");
                        return;
                    }
                    if (result.isSuccess()) {
                        if (!mTasks.isEmpty()) {
                            mTasks.remove(0);
                        }
                        if (mTasks.isEmpty()) {
                            notifySucceed();
                        } else {
                            upload(mTasks.get(0));
                        }
                    } else {
                        notifyError(result.getMessage());
                    }
                }
            });
    }

    /**
     * The queue is cleared before the listener runs, so a later startUpload begins empty unless
     * new tasks are added. Because the method is public, outside code can also drop the queue and
     * report a failure.
     */
    public void notifyError(String msg) {
        mTasks.clear();
        if (mListener != null)
            mListener.onFailed(msg);
    }

    /**
     * Leaves the queue alone; the callbacks call this only once the queue is empty.
     */
    public void notifySucceed() {
        if (mListener != null)
            mListener.onSucceed();
    }

    /**
     * onSucceed comes once the last task succeeds or when the queue starts empty; onFailed carries
     * the message of the first failure.
     */
    public interface UploadListener {
        void onSucceed();

        void onFailed(String msg);
    }
}
