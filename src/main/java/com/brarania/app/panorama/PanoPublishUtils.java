/*
 * Publishes panoramas to a remote service in two steps: login checks credentials and account
 * rules, and it hands back a LoginInfo that carries the token. uploadPano then sends that token as
 * the Token header through a fixed chain of stages: file upload through OSSUploadUtils, addPano,
 * checkPano polling and getPanoWork lookup. The server is not asked for an id of the new work, so
 * the later stages find it by matching four fields: customer name, customer phone, work name and
 * detail address. All stages share the static retryNum budget and the main-looper handler for
 * delayed re-polls.
 */
package com.brarania.app.panorama;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.icatch.panorama.ContextProvider;
import com.brarania.app.panorama.krpano100.BaseWorkResult;
import com.brarania.app.panorama.krpano100.LoginInfo;
import com.brarania.app.panorama.krpano100.ProcessWork;
import com.brarania.app.panorama.krpano100.PublishWork;
import com.brarania.app.panorama.krpano100.QueryWork;
import com.brarania.app.panorama.krpano100.WorkInfo;
import com.brarania.app.panorama.krpano100.WorkList;
import com.brarania.app.panorama.krpano100.WorkRecord;
import com.brarania.app.panorama.oss.OSSUploadUtils;
import com.brarania.app.panorama.oss.UploadFile;
import com.brarania.app.util.DomainUtils;
import com.brarania.app.util.JsonUtils;
import com.brarania.app.util.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PanoPublishUtils {
    /**
     * Shared by every stage and every call of this class. It is reset to 0 each time the chain
     * moves to a new stage, so each stage starts with a full retry budget.
     */
    private static int retryNum = 0;
    /**
     * Because retries need retryNum < maxRetry, a stage gets at most 3 extra attempts after its
     * first request, which makes 4 requests in all.
     */
    private static final int maxRetry = 3;
    /**
     * Results of login. onFailed gets either a fixed local message, the server's text, or an
     * exception message, and that exception message may be null.
     */
    public interface LoginListener {
        void onSuccess(LoginInfo user);
        void onFailed(String msg);
    }
    /**
     * expire_time must match this pattern exactly, otherwise parse throws and login reports the
     * exception message. The value is read in the device's default time zone.
     */
    private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Rejects empty phone or password at once, before any request is sent. Otherwise it posts
     * {"phone","password"} as JSON to /api/login and applies the account rules to a successful
     * reply.
     */
    public static void login(String phone, String password, final LoginListener listener) {
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            if (listener != null) {
                listener.onFailed("用户名或者密码不能为空");
            }
            return;
        }
        Map<String,String> data = new HashMap<>();
        data.put("phone", phone);
        data.put("password", password);
        OkHttpUtils.postString()
                .url(BASE_URL + "/api/login")
                .content(JsonUtils.toJson(data))
                .mediaType(okhttp3.MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (listener != null) {
                            listener.onFailed(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // A body that parses to no result is reported as a credentials error
                        // rather than as a parse error.
                        BaseWorkResult result = JsonUtils.fromJson(s, new TypeToken<BaseWorkResult<Object>>() {}.getType());
                        if (result == null){
                            if (listener != null) {
                                listener.onFailed("用户名或密码错误");
                            }
                            return;
                        }
                        if (result.isSuccess()) {
                            LoginInfo info = result.getUser();
                            // The token comes at the top level of the reply, not inside the user,
                            // so it is copied onto the LoginInfo that the caller receives.
                            info.setToken(result.getToken());
                            // The rules are checked in order: type must equal 3, status must not
                            // be 0, and expire_time must not be in the past. Only the first rule
                            // that fails is reported.
                            if (info.getType() != 3) {
                                if (listener != null) {
                                    listener.onFailed("该账户用户类型不能在手机端登录");
                                }
                            }
                            else if (info.getStatus() == 0) {
                                if (listener != null) {
                                    listener.onFailed("账户状态不正常");
                                }
                            }
                            else {
                                try {
                                    // Uses a strict after(), so an account whose expire time
                                    // equals the current instant still logs in.
                                    if (new Date().after(sdf.parse(info.getExpire_time()))) {
                                        if (listener != null) {
                                            listener.onFailed("账号已过期，请续费后再上传全景！");
                                        }
                                    }
                                    else {
                                        if (listener != null) {
                                            listener.onSuccess(info);
                                        }
                                    }
                                }
                                catch (Exception e) {
                                    if (listener != null) {
                                        listener.onFailed(e.getMessage());
                                    }
                                }

                            }
                        }

                        else {
                            // Prefers the msg field and falls back to message only when msg is
                            // null or empty. The same rule is used in every stage below.
                            if (TextUtils.isEmpty(result.getMsg())) {
                                if (listener != null) {
                                    listener.onFailed(result.getMessage());
                                }
                            }
                            else {
                                if (listener != null) {
                                    listener.onFailed(result.getMsg());
                                }
                            }
                        }
                    }
                });

    }
    /**
     * onProgress is called once per stage, and again on each network retry. onSuccess gets the
     * matched WorkRecord with pano_url already filled in.
     */
    public interface UploadListener {
        void onProgress(String msg);
        void onSuccess(WorkRecord workRecord);
        void onFailed(String msg);
    }
    /**
     * Read once when the class is initialised. Every endpoint and every pano_url built here is
     * prefixed with it.
     */
    private final static String BASE_URL = new DomainUtils(ContextProvider.get().getContext()).getPanoramaDomain();

    /**
     * Bound to the main looper, so the delayed re-polls in checkPano and getPanoWork run on the
     * main thread.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Registers a listener on the OSSUploadUtils instance and then starts the upload. The rest of
     * the chain only begins from onComplete, so it waits until the files are stored.
     */
    public static void uploadPano(Context context, final String token, final WorkInfo workInfo, List<UploadFile> uploadFiles, final UploadListener listener) {
        if (listener != null) {
            listener.onProgress("开始上传全景图片");
        }
        OSSUploadUtils.getInstance(context).setListener(new OSSUploadUtils.Listener() {
            @Override
            public void onFailed(String msg) {
                if (listener != null) {
                    listener.onFailed(msg);
                }
            }

            @Override
            public void onComplete(List<UploadFile> data) {
                // An empty result list counts as an upload failure, so no work is ever published
                // without images.
                if (data.isEmpty()) {
                    if (listener != null) {
                        listener.onFailed("全景图片上传失败");
                    }
                }
                else {
                    // Gives the add stage a full retry budget, whatever earlier calls left in the
                    // shared counter.
                    retryNum = 0;
                    addPano(token, workInfo, data, listener);
                }

            }

            @Override
            public void onProgress(String msg) {
                if (listener != null) {
                    listener.onProgress(msg);
                }
            }
        }).uploadFiles(uploadFiles);

    }
    /**
     * Creates the work on the server from the uploaded files. The WorkInfo fields filled in here
     * are the ones later used to find the work again, which is why null fields get defaults:
     * equals() is always called on the info side in checkPano and getPanoWork.
     */
    private static void addPano(final String token, WorkInfo info, final List<UploadFile>data, final UploadListener listener) {
        if (listener != null) {
            listener.onProgress("全景图片上传完成");
        }
        // A null info becomes a new WorkInfo. Each null field then gets a default: a fixed work
        // name, or an empty string for the other three. The later matching compares against these
        // exact values.
        final WorkInfo workInfo = info != null ? info : new WorkInfo();
        if (workInfo.getWorkName() == null) {
            workInfo.setWorkName("全景作品");
        }
        if (workInfo.getCustomerName() == null) {
            workInfo.setCustomerName("");
        }
        if (workInfo.getCustomerPhone() == null) {
            workInfo.setCustomerPhone("");
        }
        if (workInfo.getDetailAddress() == null) {
            workInfo.setDetailAddress("");
        }
        PublishWork work = new PublishWork();
        work.setName(workInfo.getWorkName());
        work.setCustomer_name(workInfo.getCustomerName());
        work.setCustomer_phone(workInfo.getCustomerPhone());
        work.setDetail_address(workInfo.getDetailAddress());
        // Fixed directory, category, industry, region and visibility values are sent with every
        // work. No parameter of this method can change them.
        work.setDir_id(0);
        work.setDir_name("根目录");
        work.setCate(13);
        work.setCate_name("水电");
        work.setIndustry(0);
        work.setIndustry_name("");
        work.setIs_public(1);
        work.setIs_pay_work(0);
        work.setRegion(0);
        work.setRegion_name("");
        work.setPic_tags(new ArrayList<String>());
        List<PublishWork.ImgsBean> beans = new ArrayList<>();
        // Each uploaded file becomes one image entry: the file name as imgname, the storage object
        // key as imgsrc, and the file size. The order of the upload result is kept.
        for (UploadFile file: data) {
            PublishWork.ImgsBean bean = new PublishWork.ImgsBean();
            bean.setImgname(file.getFileName());
            bean.setImgsrc(file.getObjectKey());
            bean.setFilesize(file.getFileSize());
            beans.add(bean);
        }
        work.setImgs(beans);
        work.setMimgs(new ArrayList<>());
        OkHttpUtils.postString()
                .url(BASE_URL + "/api/add/pic")
                .addHeader("Token", token)
                .content(JsonUtils.toJson(work))
                .mediaType(okhttp3.MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Only errors that needTry accepts are retried. retryNum is raised before
                        // the request is sent again. Example: with retryNum at 3 after three
                        // retries, the next retriable error goes to onFailed with the exception
                        // message.
                        if (needTry(e)) {
                            if (retryNum < maxRetry) {
                                retryNum++;
                                addPano(token, workInfo, data, listener);
                                if (listener != null) {
                                    listener.onProgress("网络状况不佳，正在重试...");
                                }
                            }
                            else {
                                if (listener != null) {
                                    listener.onFailed(e.getMessage());
                                }
                            }
                        }
                        else {
                            if (listener != null) {
                                listener.onFailed(e.getMessage());
                            }
                        }

                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // The data part of a successful reply is not read. Success only moves the
                        // chain on to polling.
                        BaseWorkResult result = JsonUtils.fromJson(s, new TypeToken<BaseWorkResult<Object>>() {}.getType());
                        if (result == null) {
                            if (listener != null) {
                                listener.onFailed("全景发布异常1:" + s);
                            }
                            return;
                        }
                        if (result.isSuccess()) {
                            // Resets the shared counter so that checkPano's network retries start
                            // from 0.
                            retryNum = 0;
                            checkPano(token, workInfo, listener);
                        }
                        else {
                            if (TextUtils.isEmpty(result.getMsg())) {
                                if (listener != null) {
                                    listener.onFailed(result.getMessage());
                                }
                            }
                            else {
                                if (listener != null) {
                                    listener.onFailed(result.getMsg());
                                }
                            }
                        }
                    }
                });
    }
    /**
     * Queries /api/work/asyncList, which is read here as the list of works still being processed.
     * A matching entry means processing continues. An empty list or no match sends the chain on to
     * getPanoWork.
     */
    private static void checkPano(final String token, final WorkInfo info, final UploadListener listener) {
        if (listener != null) {
            listener.onProgress("全景云端处理中...");
        }
        OkHttpUtils.post()
                .url(BASE_URL + "/api/work/asyncList")
                .addHeader("Token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Network retries here share retryNum. The 3000 ms re-poll further down
                        // does not touch it, so polling repeats for as long as a matching entry
                        // stays listed.
                        if (needTry(e)) {
                            if (retryNum < maxRetry) {
                                retryNum++;
                                checkPano(token, info, listener);
                                if (listener != null) {
                                    listener.onProgress("网络状况不佳，正在重试...");
                                }
                            }
                            else {
                                if (listener != null) {
                                    listener.onFailed(e.getMessage());
                                }
                            }
                        }
                        else {
                            if (listener != null) {
                                listener.onFailed(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        BaseWorkResult result = JsonUtils.fromJson(s, new TypeToken<BaseWorkResult<List<ProcessWork>>>() {}.getType());
                        if (result == null) {
                            if (listener != null) {
                                listener.onFailed("全景发布异常2:"+s);
                            }
                        }
                        else {
                            if (result.isSuccess()) {
                                // Raw BaseWorkResult needs this cast. The TypeToken above makes
                                // Gson build a List of ProcessWork objects.
                                List<ProcessWork> works = (List<ProcessWork>)result.getData();
                                if (!works.isEmpty()) {
                                    boolean findWork = false;
                                    for (ProcessWork work: works) {
                                        // All four fields must be equal for an entry to count as
                                        // this work. A different work with the same four values
                                        // would also keep the poll going.
                                        if (info.getCustomerName().equals(work.getCustomer_name())) {
                                            if (info.getCustomerPhone().equals(work.getCustomer_phone())) {
                                                if (info.getWorkName().equals(work.getName())) {
                                                    if (info.getDetailAddress().equals(work.getDetail_address())) {
                                                        findWork = true;
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // The work is still being processed on the server; poll again later
                                    if (findWork) {
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                checkPano(token, info, listener);
                                            }
                                        }, 3000);
                                    }
                                    else {
                                        // Both the no-match case and the empty-list case reset the
                                        // budget and go to the final lookup.
                                        retryNum = 0;
                                        getPanoWork(token, info, listener);
                                    }
                                }
                                else {
                                    retryNum = 0;
                                    getPanoWork(token, info, listener);
                                }

                            }
                            else {
                                if (TextUtils.isEmpty(result.getMsg())) {
                                    if (listener != null) {
                                        listener.onFailed(result.getMessage());
                                    }
                                }
                                else {
                                    if (listener != null) {
                                        listener.onFailed(result.getMsg());
                                    }
                                }
                            }
                        }
                    }
                });
    }
    /**
     * Requests page 1 of /api/work/dir with 10 records, newest first by create_time, with pid 0,
     * an empty name and an empty is_public filter. The new work is only found if it is among those
     * 10 records.
     */
    private static void getPanoWork(final String token, final WorkInfo info, final UploadListener listener) {
        QueryWork work = new QueryWork();
        work.setPid(0);
        work.setName("");
        work.setIs_public(new ArrayList<Integer>());
        QueryWork.OrderBean bean = new QueryWork.OrderBean();
        bean.setCreate_time("desc");
        work.setOrder(bean);
        work.setCurrent_page(1);
        work.setPer_page(10);
        OkHttpUtils.postString()
                .url(BASE_URL + "/api/work/dir")
                .addHeader("Token", token)
                .content(JsonUtils.toJson(work))
                .mediaType(okhttp3.MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (needTry(e)) {
                            if (retryNum < maxRetry) {
                                retryNum++;
                                getPanoWork(token, info, listener);
                                if (listener != null) {
                                    listener.onProgress("网络状况不佳，正在重试...");
                                }
                            }
                            else {
                                if (listener != null) {
                                    listener.onFailed(e.getMessage());
                                }
                            }
                        }
                        else {
                            if (listener != null) {
                                listener.onFailed(e.getMessage());
                            }
                        }

                    }

                    @Override
                    public void onResponse(String s, int i) {
                        BaseWorkResult result = JsonUtils.fromJson(s, new TypeToken<BaseWorkResult<WorkList>>() {}.getType());
                        if (result == null) {
                            if (listener != null) {
                                listener.onFailed("全景发布异常3:"+s);
                            }
                        }
                        else {
                            if (result.isSuccess()) {
                                // Collects diagnostics: the info as JSON, the raw response, and
                                // for each record the four comparison results. The text is logged,
                                // and it is also put into the final failure message when no record
                                // ever matches.
                                StringBuffer sb = new StringBuffer();
                                sb.append("info:");
                                sb.append(JsonUtils.toJson(info));
                                sb.append("\r\n");
                                sb.append("response:");
                                sb.append(s);
                                sb.append("\r\n");
                                // The cast relies on the WorkList TypeToken used above.
                                WorkList workList = (WorkList)result.getData();
                                for (WorkRecord record: workList.getRecords()) {
                                    sb.append("info.getCustomerName().equals(record.getCustomer_name()) = ");
                                    sb.append(info.getCustomerName().equals(record.getCustomer_name()));
                                    sb.append("info.getCustomerPhone().equals(record.getCustomer_phone()) = ");
                                    sb.append(info.getCustomerPhone().equals(record.getCustomer_phone()));
                                    sb.append("info.getWorkName().equals(record.getName())  = ");
                                    sb.append(info.getWorkName().equals(record.getName()));
                                    sb.append("info.getDetailAddress().equals(record.getDetail_address()) = ");
                                    sb.append(info.getDetailAddress().equals(record.getDetail_address()));
                                    // The first record, in newest-first order, that matches all
                                    // four fields wins. The method returns at once, so nothing is
                                    // logged and no retry is scheduled.
                                    if (info.getCustomerName().equals(record.getCustomer_name())) {
                                        if (info.getCustomerPhone().equals(record.getCustomer_phone())) {
                                            if (info.getWorkName().equals(record.getName())) {
                                                if (info.getDetailAddress().equals(record.getDetail_address())) {
                                                    // An is_pay_work of 0 links by numeric id, and any
                                                    // other value links by uuid. Example: id 42 gives
                                                    // BASE_URL + "/tour/42".
                                                    if (record.getIs_pay_work() == 0) {
                                                        record.setPano_url(BASE_URL + "/tour/" + record.getId());
                                                    }
                                                    else {
                                                        record.setPano_url(BASE_URL + "/viptour/" + record.getUuid());
                                                    }
                                                    if (listener != null) {
                                                        listener.onSuccess(record);
                                                    }
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                                // Only reached when none of the 10 records matched.
                                LogUtil.d(sb.toString());
                                // No match may only mean the list has not caught up yet. The query
                                // is repeated 3000 ms later, and it shares the budget of 3 with this
                                // stage's network retries.
                                if (retryNum < maxRetry) {
                                    retryNum++;
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            getPanoWork(token, info, listener);
                                        }
                                    }, 3000);
                                }
                                else {
                                    // When the budget is used up, the failure message carries the
                                    // whole diagnostic text, raw response included.
                                    if (listener != null) {
                                        listener.onFailed("全景发布异常4:"+sb.toString());
                                    }
                                }
                            }
                            else {
                                if (TextUtils.isEmpty(result.getMsg())) {
                                    if (listener != null) {
                                        listener.onFailed(result.getMessage());
                                    }
                                }
                                else {
                                    if (listener != null) {
                                        listener.onFailed(result.getMsg());
                                    }
                                }
                            }
                        }
                    }
                });
    }
    /**
     * Decides from the message text alone. It retries when the message is exactly "timeout", or
     * contains "failed to connect to", or contains "500" anywhere. A null message never retries.
     * Example: "HTTP 500" is retried, "Connection reset" is not.
     */
    private static boolean needTry(Exception e) {
        return "timeout".equals(e.getMessage()) || (e.getMessage() != null && e.getMessage().contains("failed to connect to"))
                || (e.getMessage() != null && e.getMessage().contains("500"));
    }

}
