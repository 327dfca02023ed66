/*
 * Reads this app's own package info and checks the foreground task. The two version getters ask
 * PackageManager about this package. The third method combines an EventBus subscriber check with
 * the top activity of the most recent running task.
 */
package com.brarania.app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.brarania.app.activity.ServiceReportActivity;
import com.brarania.app.bean.LocalSave;

import java.util.List;

import de.greenrobot.event.EventBus;

public class APKUtils {

    /**
     * Returns an empty string if the package manager cannot find this package.
     */
    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Returns 0 when the package info lookup fails.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * 服务报告页还在（订阅着 LocalSave），但不在最上层
     */
    public static boolean isServiceReportActivityRunButNotTop(Context context) {
        // With no LocalSave subscriber registered, this answers false without touching
        // ActivityManager.
        if (!EventBus.getDefault().hasSubscriberForEvent(LocalSave.class)) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        // An empty task list or an unknown top activity counts as "not on top", so both cases give
        // true.
        return tasks.isEmpty() || tasks.get(0).topActivity == null
                || !ServiceReportActivity.class.getName().equals(tasks.get(0).topActivity.getClassName());
    }
}
