/*
 * Sets up process-wide services once at application start and then offers the latest location and
 * a few string helpers to the rest of the app. onCreate runs the setup in order: crash reporting,
 * the BLE AppManager and its UUIDs, logging, location updates, WeChat share settings, the saved
 * login, an activity-lifecycle hook, routing, the local database, the shared HTTP client and push.
 * The location listener writes fields that getLocation and the getSelected getters read, so these
 * give defaults or null until a fix arrives. Constants.isFront goes true on any activity resume
 * and false when onTrimMemory reports the UI hidden.
 */
package com.brarania.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.fly2think.blelib.AppManager;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.mob.MobSDK;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.brarania.app.config.Constants;
import com.brarania.app.model.AccountInfo;
import com.brarania.app.service.LocationService;
import com.brarania.app.util.PrefUtils;
import com.brarania.app.util.PushHelper;
import com.tencent.bugly.Bugly;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.cookie.CookieJarImpl;
import com.zhy.http.okhttp.cookie.store.PersistentCookieStore;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.litepal.LitePal;

public class ProjectApp extends Application {
    /**
     * Assigned in onCreate, so getInstance returns null before the application has been created.
     */
    private static ProjectApp mInstance;
    /**
     * Stays null until onCreate builds it and gives it the service and characteristic UUIDs.
     */
    public AppManager manager = null;
    public int currentVolume;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the location service below is created and started.
        LocationClient.setAgreePrivacy(true);
        // Assigned early so that code run later in onCreate can already reach the instance through
        // getInstance.
        mInstance = this;
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        manager = new AppManager(getApplicationContext());
        MobSDK.submitPolicyGrantResult(true, null);
        // The read and write services use the same UUID, while the notify and write
        // characteristics use different ones.
        manager.setReadServiceUUID("0000fff0-0000-1000-8000-00805f9b34fb");
        manager.setWriteServiceUUID("0000fff0-0000-1000-8000-00805f9b34fb");
        manager.setNotifyUUID("0000fff3-0000-1000-8000-00805f9b34fb");
        manager.setWriteUUID("0000fff1-0000-1000-8000-00805f9b34fb");
        FormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .tag("SMART")   //日志标识
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));

        //注册定位的相关服务
        locationService = new LocationService(getApplicationContext());
        // The listener is registered before the options are set and start is called, so the first
        // fix already reaches mListener.
        locationService.registerListener(mListener);
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.start();
        MobSDK.init(this);
        // The two share maps differ only in Id and SortId. Both take AppId and AppSecret from
        // BuildConfig and have ShareByAppClient set to "false".
        HashMap<String, Object> wechat = new HashMap<String, Object>();
        wechat.put("Id", "1");
        wechat.put("SortId", "1");
        wechat.put("AppId", BuildConfig.AppKey);
        wechat.put("AppSecret", BuildConfig.AppSecret);
        wechat.put("ShareByAppClient", "false");
        wechat.put("Enable", "true");
        ShareSDK.setPlatformDevInfo(Wechat.NAME, wechat);
        HashMap<String, Object> wechatMoments = new HashMap<String, Object>();
        wechatMoments.put("Id", "2");
        wechatMoments.put("SortId", "2");
        wechatMoments.put("AppId", BuildConfig.AppKey);
        wechatMoments.put("AppSecret", BuildConfig.AppSecret);
        wechatMoments.put("ShareByAppClient", "false");
        wechatMoments.put("Enable", "true");
        ShareSDK.setPlatformDevInfo(WechatMoments.NAME, wechatMoments);

        // With no saved account, Constants.TOKEN and sAccountBean keep whatever values they
        // already held.
        AccountInfo info = PrefUtils.getAccountInfo(this);
        if (info != null) {
            Constants.TOKEN = info.getToken();
            Constants.sAccountBean = info.getAccount();
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }


        // Only onActivityResumed does work. Together with onTrimMemory it tracks whether the app
        // is in front.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                Constants.isFront = true;
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });

        ARouter.init(this);
        LitePal.initialize(this);
        // The persistent store keeps cookies across restarts. The client gets 10-second connect,
        // read and write timeouts and is handed to OkHttpUtils, so its requests share the same
        // cookies and limits.
        CookieJarImpl cookieJar = new CookieJarImpl(new PersistentCookieStore(getApplicationContext()));
        //设置超时
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .cookieJar(cookieJar)
                .build();

        OkHttpUtils.initClient(okHttpClient);
        // preInit runs on the main thread in every process. The full push init happens only in
        // initPushSDK.
        PushHelper.preInit(this);
        initPushSDK();
    }

    private void initPushSDK() {
        // The full init runs only in the main process, on a new thread so that onCreate is not
        // held up.
        if (PushHelper.isMainProcess(this)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PushHelper.init(getApplicationContext());
                }
            }).start();
        }
    }


    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // TRIM_MEMORY_UI_HIDDEN arrives when all of the app's UI has left the screen. isFront
        // stays false until the next activity resume.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Constants.isFront = false;
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here, before onCreate, so that classes in secondary dex files can already be
        // loaded when onCreate runs.
        MultiDex.install(this);
    }

    public static ProjectApp getInstance() {
        return mInstance;
    }

    /*****
     * 定位结果回调
     *
     */
    private String locationText;
    /**
     * These defaults are returned until the first successful fix replaces them.
     */
    private String selectedProvince = "北京市";
    private String selectedCity = "北京市";
    private String selectedCounty = "东城区";
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                int code = location.getLocType();
                // On a server error nothing changes and the previous values stay.
                if (code == BDLocation.TypeServerError) {
                } else {
                    // The address is stored only when it is non-empty, with "中国" removed. For
                    // example, "中国北京市东城区" becomes "北京市东城区".
                    if(!TextUtils.isEmpty(location.getAddrStr())){
                        setLocation(location.getAddrStr().replace("中国", ""));
                    }
                    // These fields are overwritten on every fix that is not a server error, even
                    // when the fix lacks them.
                    selectedProvince = location.getProvince();
                    selectedCity = location.getCity();
                    selectedCounty = location.getDistrict();
                }
            }
        }
    };

    /**
     * Returns null until a fix with a non-empty address has arrived.
     */
    public String getLocation() {
        return locationText;
    }

    public void setLocation(String location) {
        this.locationText = location;
    }

    private LocationService locationService;

    public String getSelectedProvince() {
        return selectedProvince;
    }

    public String getSelectedCity() {
        return selectedCity;
    }

    public String getSelectedCounty() {
        return selectedCounty;
    }


    private void initPieWebView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(this);
            if (!BuildConfig.APPLICATION_ID.equals(processName)) {
                WebView.setDataDirectorySuffix(getString(processName, processName));
            }
        }
    }

    /**
     * Finds the entry whose pid matches this process. Returns null for a null context or when no
     * entry matches.
     */
    public String getProcessName(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = manager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo process : runningAppProcesses) {
            if (process.pid == android.os.Process.myPid()) {
                return process.processName;
            }
        }
        return null;
    }

    /**
     * A string of only whitespace counts as empty, the same as null.
     */
    public boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * For example, getString("  ", "x") returns "x", while getString("a", "x") returns "a".
     */
    public String getString(String str, String defaultValue) {
        return isEmpty(str) ? defaultValue : str;
    }
}
