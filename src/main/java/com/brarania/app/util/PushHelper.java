/*
 * Sets up Umeng push. preInit passes the app key and channel, and init repeats them with the
 * message secret and registers the device. Registration stores the returned token in
 * Constants.UMengTOKEN and logs both outcomes.
 */
package com.brarania.app.util;

import android.content.Context;

import com.brarania.app.ProjectApp;
import com.brarania.app.config.Constants;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

/**
 * 友盟推送初始化
 */
public class PushHelper {

    /**
     * These values are shared by preInit and init, so both calls use the same key and channel.
     */
    private static final String APP_KEY = "YOUR_UMENG_APP_KEY";
    private static final String MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";
    private static final String CHANNEL = "Umeng";

    public static void preInit(Context context) {
        UMConfigure.preInit(context, APP_KEY, CHANNEL);
    }

    public static void init(Context context) {
        UMConfigure.init(context, APP_KEY, CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, MESSAGE_SECRET);
        PushAgent.getInstance(context).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                LogUtil.d("友盟注册成功：" + deviceToken);
                // Other code reads the device token from this static field; it keeps its old value
                // when registration fails.
                Constants.UMengTOKEN = deviceToken;
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                LogUtil.d("友盟注册失败：" + errCode + " " + errDesc);
            }
        });
    }

    public static boolean isMainProcess(Context context) {
        // True when the current process name equals the package name, which is the name Android
        // gives the default process.
        return context.getPackageName().equals(ProjectApp.getInstance().getProcessName(context));
    }
}
