// Stands in for com.tencent.bugly.Bugly (crashreport_upgrade, not usable here):
// init goes straight to the served crashreport.
package com.tencent.bugly;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

public class Bugly {

    public static void init(Context context, String appId, boolean debug) {
        CrashReport.initCrashReport(context, appId, debug);
    }
}
